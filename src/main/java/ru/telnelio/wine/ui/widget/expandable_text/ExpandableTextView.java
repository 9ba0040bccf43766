/*
 * A text view that cuts long text after a set number of lines, ends it with a marker string drawn
 * as a tappable read-more image, and can expand again. The full text is kept in the view tag.
 * Truncation waits for the next global layout so line positions exist, then cuts at a space,
 * appends the marker and covers it with a ClickableSpan and an ImageSpan. A tap restores the full
 * text from the tag. Then it either appends a second marker, so the text can collapse again, or
 * truncates back to maxLines.
 */
package ru.telnelio.wine.ui.widget.expandable_text;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import ru.telnelio.wine.R;

public class ExpandableTextView
		extends AppCompatTextView {

	private ImageSpan			readMoreSpan;
	private int 				maxLines = 3;
	private boolean 			shouldCollapse;

	public ExpandableTextView(Context context, AttributeSet attr) {
		super(context, attr);
		initReadMoreSpan();
	}

	private SpannableStringBuilder buildSpannable(String text, int lineEndIndex, String trimCollapsedText, boolean isCollapsed) {
		SpannableStringBuilder ssb = new SpannableStringBuilder(text);

		// Only the first occurrence of the marker gets the spans; text without it comes back as a
		// plain spannable.
		if (text.contains(trimCollapsedText)) {
			ssb.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					if (isCollapsed) {
						// Setting the same layout params again requests a new layout, so the
						// listener added by applyTruncation gets a layout pass to run on.
						setLayoutParams(getLayoutParams());
						setText(getTag().toString(), TextView.BufferType.SPANNABLE);
						invalidate();
						if (shouldCollapse) {
							// A negative line count skips the cutting branch and, with isCollapsed
							// false, only appends the collapse marker after the full text.
							applyTruncation(-maxLines, "%\u2116%",false);
						}
					} else {
						setLayoutParams(getLayoutParams());
						setText(getTag().toString(), TextView.BufferType.SPANNABLE);
						invalidate();
						applyTruncation(maxLines, "%@%",true);
					}
				}
			}, text.indexOf(trimCollapsedText), text.indexOf(trimCollapsedText) + trimCollapsedText.length(), 33);
			ssb.setSpan(readMoreSpan, text.indexOf(trimCollapsedText), text.indexOf(trimCollapsedText) + trimCollapsedText.length(), 17);
		}

		return ssb;
	}

	private void initReadMoreSpan() {
		Drawable d = getResources().getDrawable(R.drawable.ic_text_read_more);
		d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		readMoreSpan = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
	}

	private void applyTruncation(final int lineEndIndex, final String trimCollapsedText, final boolean isCollapsed) {
		// The tag holds the untruncated text. It is set only while empty, so it keeps the text
		// given to setTruncatedText.
		if (getTag() == null) {
			setTag(getText());
		}
		getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						ViewTreeObserver obs = getViewTreeObserver();
						obs.removeOnGlobalLayoutListener(this);
						// A line count of 0 means leave the text as it is.
						if (lineEndIndex == 0) {
							return;
						}
						if (lineEndIndex > 0 && (getLineCount() >= lineEndIndex)) {
							int lineEndPos  = getLayout().getLineEnd(lineEndIndex - 1);
							int lastSpacePos = getText().subSequence(0, lineEndPos - trimCollapsedText.length()).toString().lastIndexOf(" ");
							String newText = getText().subSequence(0, lastSpacePos + 1) + trimCollapsedText;
							setText(newText);
							// LinkMovementMethod is needed for the ClickableSpan to receive taps.
							setMovementMethod(LinkMovementMethod.getInstance());
							setText(buildSpannable(getText().toString(), lineEndIndex, trimCollapsedText, isCollapsed), BufferType.SPANNABLE);
						} else if (!isCollapsed) {
							// Expanded case: the marker goes after the last line, so the whole
							// text stays visible.
							int lineEndPos = getLayout().getLineEnd(getLayout().getLineCount() - 1);
							String newText = getText().subSequence(0, lineEndPos) + " " + trimCollapsedText;
							setText(newText);
							setMovementMethod(LinkMovementMethod.getInstance());
							setText(buildSpannable(getText().toString(), lineEndPos, trimCollapsedText, isCollapsed), BufferType.SPANNABLE);
						}
					}
				});
	}

	public void setTruncatedText(final CharSequence text, final int maxLines, final boolean shouldCollapse) {
		this.maxLines = maxLines;
		this.shouldCollapse = shouldCollapse;
		// Clearing the tag lets applyTruncation store this new text as the full text.
		setTag(null);
		setText(text);
		applyTruncation(maxLines, "%@%", true);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
	}
}
