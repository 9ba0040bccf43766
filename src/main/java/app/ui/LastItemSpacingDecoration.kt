/*
 * Adds bottom spacing, given in dp and converted to px once at construction, below list items. It
 * can skip the last item, and it leaves GFItem rows of HomeFragment's HomeAdapter without spacing.
 */
package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import welnevel.GFItem
import app.home.HomeFragment

class LastItemSpacingDecoration(spacing: Int, private val includeLast: Boolean = true) : RecyclerView.ItemDecoration() {
    private val spacing: Int = dpToPx(spacing)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val isLast = position == state.itemCount - 1
        val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>? = parent.adapter
        val currentPosition = parent.getChildAdapterPosition(view)
        // Only a HomeAdapter is checked for GFItem; any other adapter, or a view at NO_POSITION,
        // gets the normal spacing.
        val lastgif = adapter is HomeFragment.HomeAdapter && currentPosition != RecyclerView.NO_POSITION &&
            adapter.items[currentPosition] is GFItem
        // When includeLast is true, both branches set the same value, so every item that is not a
        // GFItem gets the spacing.
        if (!lastgif) {
            if (!isLast)
                outRect.bottom = spacing
            else if (includeLast)
                outRect.bottom = spacing
        }
    }
}
