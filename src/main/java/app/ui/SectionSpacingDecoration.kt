/*
 * Sets bottom spacing between HomeAdapter sections. A GFItem gets none, a StoriesItem and any item
 * directly above one get the spacing minus 8 dp, and all other items get the full spacing. Any
 * other adapter, or a view without a position, also gets the full spacing.
 */
package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import welnevel.GFItem
import app.home.HomeFragment
import app.stories.StoriesItem

class SectionSpacingDecoration(spacing: Int) : RecyclerView.ItemDecoration() {
    private val bottomSpacing: Int = dpToPx(spacing)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>? = parent.adapter
        val position = parent.getChildAdapterPosition(view)
        if (adapter is HomeFragment.HomeAdapter && position != RecyclerView.NO_POSITION) {
            when (val item = adapter.items[position]) {
                is GFItem -> return
                is StoriesItem -> outRect.bottom = bottomSpacing - dpToPx(8)
                else ->
                    if (adapter.items.size <= position + 1 || adapter.items[position + 1] !is StoriesItem)
                        outRect.bottom = bottomSpacing
                    else
                        outRect.bottom = bottomSpacing - dpToPx(8)
            }
        } else
            outRect.bottom = bottomSpacing
    }
}
