/*
 * An autocomplete text field that shows a right-hand clear icon while it is focused and not empty,
 * and a done icon when it is unfocused and marked complete. The constructor installs a text
 * watcher and a focus listener, which swap the right drawable. Showing the clear icon also
 * installs a touch listener that calls the clear listener when a touch lifts over the icon. The
 * class takes the view's own focus listener, so callers pass theirs to
 * setInnerOnFocusChangeListener, and it runs after the icon update.
 */
package ru.telnelio.wine.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import ru.telnelio.wine.R;

public class TextInputAutoCompleteClearableTextView extends AppCompatAutoCompleteTextView {
	/////////////////////////////////////////////////////////////////////////
	// Fields
	/////////////////////////////////////////////////////////////////////////
	private boolean complete = false;
	/**
	 * Default clear action: emptying the text sends the watcher down its empty branch, which also
	 * removes the icon.
	 */
	private OnClearListener defaultClearListener = new OnClearListener() {
		@Override
		public void onClear() {
			TextInputAutoCompleteClearableTextView.this.setText("");
		}
	};

	protected OnFocusChangeListener innerOnFocusChangeListener;
	private OnClearListener clearListener = defaultClearListener;
	/**
	 * Field initializers run after the super constructor and before setupListeners, so both icons
	 * exist before any listener can show them.
	 */
	public Drawable clearIcon = getResources().getDrawable(R.drawable.ic_clear_auto_complete);
	public Drawable doneIcon = getResources().getDrawable(R.drawable.ic_autocomplete_done);
	/////////////////////////////////////////////////////////////////////////
	// Lifecycle
	/////////////////////////////////////////////////////////////////////////
	public TextInputAutoCompleteClearableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupListeners();
	}
	/////////////////////////////////////////////////////////////////////////
	// Public Methods
	/////////////////////////////////////////////////////////////////////////
	public void clearCompoundDrawables() {
		// Dropping the touch listener with the drawables stops taps near the right edge from
		// clearing once the icon is gone.
		setCompoundDrawables(null, null, null, null);
		setOnTouchListener(null);
	}
	/////////////////////////////////////////////////////////////////////////
	// Package Private Methods
	/////////////////////////////////////////////////////////////////////////
	void setupListeners() {
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Typing shows the clear icon only while focused; any edit also removes a done
				// icon, which comes back only on the next loss of focus.
				if (editable.length() > 0 && hasFocus()) {
					clearCompoundDrawables();
					showClearIcon();
				} else {
					clearCompoundDrawables();
				}
			}
		});
		setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				if (getText().length() > 0 && b) {
					clearCompoundDrawables();
					showClearIcon();
				} else {
					clearCompoundDrawables();
					// On losing focus, the done icon replaces the clear icon when
					// setComplete(true) was called.
					if (complete) {
						showDoneIcon();
					}
				}
				// The caller's listener runs after the icons are updated, so it sees the new
				// drawable state.
				OnFocusChangeListener listener = innerOnFocusChangeListener;
				if (listener != null) {
					listener.onFocusChange(view, b);
				}
			}
		});
	}

	@Override
	public boolean isSuggestionsEnabled() {
		return false;
	}

	public void showClearIcon() {
		setCompoundDrawablesWithIntrinsicBounds(null, null, clearIcon, null);
		setOnTouchListener(touchListener);
	}

	private OnTouchListener touchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			// Index 2 of the compound drawables is the right one; with no right icon the touch is
			// ignored.
			if (getCompoundDrawables()[2] == null) {
				return false;
			}
			if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
				return false;
			}
			// Hit zone example: width 400, right padding 16, icon width 48 gives taps with x above
			// 336. Returning false lets normal text touch handling still run.
			if (motionEvent.getX() > getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()) {
				clearListener.onClear();
			}
			return false;
		}
	};

	public void showDoneIcon() {
		setCompoundDrawablesWithIntrinsicBounds(null, null, doneIcon, null);
	}

	public OnFocusChangeListener getInnerOnFocusChangeListener() {
		return innerOnFocusChangeListener;
	}

	/**
	 * While focused, only the flag changes; the icon follows on the next focus change.
	 */
	public void setComplete(boolean complete) {
		this.complete = complete;

		if(!hasFocus()) {
			if(complete)
				showDoneIcon();
			else
				clearCompoundDrawables();
		}
	}

	/**
	 * Only later calls to showClearIcon and the hit test use the new drawable; an icon already
	 * shown stays.
	 */
	public void setImgClearButton(Drawable imgClearButton) {
		this.clearIcon = imgClearButton;
	}

	public void setInnerOnFocusChangeListener(OnFocusChangeListener innerOnFocusChangeListener) {
		this.innerOnFocusChangeListener = innerOnFocusChangeListener;
	}

	/**
	 * Replaces the default action of emptying the text.
	 */
	public void setOnClearListener(OnClearListener listener) {
		clearListener = listener;
	}

	/////////////////////////////////////////////////////////////////////////
	// Inner and Anonymous Classes
	/////////////////////////////////////////////////////////////////////////
	public interface OnClearListener {
		void onClear();
	}
}
