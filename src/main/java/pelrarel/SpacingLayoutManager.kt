/*
 * Lays out all items in a single row. It measures every child first, then places them left to
 * right with equal gaps before, between and after them. When gaps at the default size would
 * overflow the width, each gap shrinks to an equal share of the space that is left.
 */
package pelrarel

import androidx.recyclerview.widget.RecyclerView

internal class SpacingLayoutManager(private val spacing: Int) : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams() =
            RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
            )

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Each pass detaches every view and adds each item again from position zero.
        this.detachAndScrapAttachedViews(recycler)
        var totalItemWidth = 0
        (0 until itemCount).forEach { index ->
            val view = recycler.getViewForPosition(index)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            totalItemWidth += getDecoratedMeasuredWidth(view)
        }

        // Shrink the gaps evenly when the items and the default spacing don't fit the width
        val spaceLeft = width - totalItemWidth
        // Example: with width 300 and three items of 80 each, the items total 240, and
        // 4×16+240=304 exceeds 300, so each gap becomes 60/4=15.
        val spacing = if ((itemCount + 1)
                        * spacing + totalItemWidth > width
        ) {
            spaceLeft / (itemCount + 1)
        } else {
            spacing
        }

        var offsetX = spacing
        (0 until itemCount).forEach { index ->
            getChildAt(index)!!.let { child ->
                val width = getDecoratedMeasuredWidth(child)
                layoutDecorated(
                        child,
                        offsetX,
                        0,
                        offsetX + width,
                        getDecoratedMeasuredHeight(child)
                )
                offsetX += width + spacing
            }
        }
    }
}
