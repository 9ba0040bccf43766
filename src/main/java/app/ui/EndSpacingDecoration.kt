/*
 * Adds right-hand spacing after every item except the last, and no spacing at all when the list
 * holds exactly one item.
 */
package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EndSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        if (state.itemCount == 1)
            return

        val position = parent.getChildAdapterPosition(view)

        // Position 0 is matched first, so with two items the first still gets spacing and the
        // second returns early; NO_POSITION falls to else and also gets spacing.
        when (position) {
            0 -> {
                outRect.right = spacing
            }
            state.itemCount - 1 -> {
                return
            }
            else -> outRect.right = spacing
        }
    }
}
