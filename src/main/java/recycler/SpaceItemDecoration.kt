/*
 * Adds a left gap before every item but the first and paints that gap in the given color.
 */
package recycler

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps [space] pixels between the items of a horizontal list and fills the gap with [color].
 */
class SpaceItemDecoration(private val space: Int, color: Int) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 and views without an adapter position (-1) get no gap; with space 8, item 1
        // starts 8 pixels after item 0 ends.
        if (parent.getChildAdapterPosition(view) > 0) outRect.left = space
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) <= 0) continue
            // The rectangle spans the child's height and the space pixels left of it, exactly the
            // offset set above.
            c.drawRect((child.left - space).toFloat(), child.top.toFloat(), child.left.toFloat(), child.bottom.toFloat(), paint)
        }
    }
}
