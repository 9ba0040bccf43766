/*
 * Turns the given substrings of a TextView's text into clickable spans, each calling its own
 * listener. It then installs LinkMovementMethod so the spans receive taps, and sets the text as
 * spannable.
 */
package app.ui

import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

fun TextView.setClickableLinks(vararg links: Pair<String, View.OnClickListener>) {
    val spannableString = SpannableString(this.text)
    var startIndexOfLink = -1
    for (link in links) {
        val clickableSpan: ClickableSpan = object : ClickableSpan() {

            override fun onClick(view: View) {

                // Moving the selection to 0 and invalidating clears the highlight that
                // LinkMovementMethod leaves on the tapped link.
                Selection.setSelection((view as TextView).text as Spannable, 0)

                view.invalidate()

                link.second.onClick(view)

            }

            override fun updateDrawState(textPaint: TextPaint) {

                // This keeps the link colour but skips the default ClickableSpan styling, so links
                // are drawn without an underline.
                textPaint.color = textPaint.linkColor

            }

        }
        // Each search starts one past the previous match, so every phrase must occur after the
        // match of the phrase before it, and repeated phrases are taken in text order.
        startIndexOfLink = this.text.toString().indexOf(link.first, startIndexOfLink + 1)
        spannableString.setSpan(
            clickableSpan, startIndexOfLink, startIndexOfLink + link.first.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    movementMethod = LinkMovementMethod.getInstance()
    setText(spannableString, TextView.BufferType.SPANNABLE)
}
