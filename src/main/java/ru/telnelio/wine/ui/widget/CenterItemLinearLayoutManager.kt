/*
 * LinearLayoutManager that, after each layout pass, shifts a lone item sideways so it sits
 * centered; any other item count is left as laid out.
 */
package ru.telnelio.wine.ui.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CenterItemLinearLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        if (itemCount == 1) {
            val child = getChildAt(0) ?: return
            val width = width
            val childWidth = getDecoratedMeasuredWidth(child)
            // Example: width 1080 and a 400-wide child at left 0 give dx 340, so the child moves
            // to span 340..740.
            val dx = (width - childWidth) / 2 - child.left
            child.offsetLeftAndRight(dx)
        }
    }
}
