/*
 * Builds an adapter delegate that shows a PersonalDataChangeDescription as spanned text with
 * clickable links, then restyles each link span so it draws without an underline.
 */
package app.delegates

import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView
import app.listitems.PersonalDataChangeDescription
import app.ui.binding.SingleTextBinding
import app.util2.toSpanned
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

object PersonalDataDelegates {
    fun createDelegate(): AdapterDelegate<List<Any>> {

        return adapterDelegateViewBinding<PersonalDataChangeDescription, Any, SingleTextBinding>(
            { layoutInflater, parent -> SingleTextBinding.inflate(layoutInflater, parent, false) }
        ) {
            // This is set once when the view is created, not in bind; without it the link spans
            // would not respond to taps.
            binding.personalDataChangeDescription.movementMethod = LinkMovementMethod.getInstance()

            bind {
                binding.personalDataChangeDescription.text = item.description.toSpanned()
                // This must run after the text is assigned, because it copies whatever text the
                // view holds at that moment.
                binding.personalDataChangeDescription.removeLinkUnderlines()
            }
        }
    }
}
// Replaces every link span with one that is drawn without an underline.
private fun TextView.removeLinkUnderlines() {
    val spannable = SpannableString(text)

    for (span in spannable.getSpans(0, spannable.length, URLSpan::class.java)) {
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        val url = span.url

        val yourCustomSpan = object : URLSpan(url) {

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }

        spannable.setSpan(yourCustomSpan, start, end, 0)
    }

    // The spans were added to a copy and not to the view's own text, so they only take effect once
    // the copy is assigned back here.
    text = spannable
}
