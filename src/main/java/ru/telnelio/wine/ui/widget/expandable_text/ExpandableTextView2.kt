package ru.telnelio.wine.ui.widget.expandable_text

import android.content.Context
import android.util.AttributeSet

/**
 * An ExpandableTextView that takes its text, line limit and collapse flag in one call and then
 * runs onTextSet.
 */
class ExpandableTextView2(context: Context, attrs: AttributeSet?) : ExpandableTextView(context, attrs) {

    fun setExpandableText(text: CharSequence, maxLines: Int, expanded: Boolean, onTextSet: Runnable) {
        setTruncatedText(text, maxLines, expanded)
        onTextSet.run()
    }
}
