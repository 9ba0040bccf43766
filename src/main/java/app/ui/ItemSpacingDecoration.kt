/*
 * Adds the same spacing below and to the right of every item, unless the list has exactly one
 * item.
 */
package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration(private val spacing: Int): RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // A single item keeps the offsets set by the super call.
        if (state.itemCount == 1)
            return

        outRect.bottom = spacing
        outRect.right = spacing
    }
}
