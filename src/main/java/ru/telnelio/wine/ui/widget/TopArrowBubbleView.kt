/*
 * A plain FrameLayout with no behaviour of its own; @JvmOverloads generates the one-, two- and
 * three-argument constructors that Java and inflation call.
 */
package ru.telnelio.wine.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class TopArrowBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
