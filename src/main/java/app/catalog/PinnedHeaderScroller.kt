/*
 * Slides a top container with a RecyclerView's scrolling and keeps the list's top padding equal to
 * the part of the container still on screen. Two paths feed slideTopContainer: scroll callbacks
 * registered in init, and touch moves forwarded through onTouchEvent. Touch moves act only once
 * the list is at its top, and there they can pull the container fully into view. Scrolling the
 * content forward hides the container completely. Scrolling back away from the list top uncovers
 * only the pinned element's height. The atTop flag is shared by both paths.
 */
package app.catalog

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class PinnedHeaderScroller(
    private val pinnedContainerElement: View,
    private val topContainer: View,
    private val itemsList: RecyclerView
) {
    /**
     * The finger y of the previous touch event; each move is measured against it.
     */
    private var lastTouchY: Float = 0F
    /**
     * Set once the list can no longer scroll up, and cleared only when content scrolls forward
     * with a positive moveY.
     */
    private var atTop: Boolean = false

    // Moves the top container along with the scroll and keeps the list padded below it.
    private fun slideTopContainer(moveY: Float, edgeOnly: Boolean) {
        // Touch deltas above 300 px are dropped, so a jump in finger position does not snap the
        // container.
        if (edgeOnly && abs(moveY) > 300) {
            return
        }
        with(topContainer) {
            translationY = if (moveY > 0) {
                ((translationY - moveY)
                    .takeIf { it > -height.toFloat() }
                    ?: -height.toFloat())
                    .also { atTop = false }
            } else {
                val newTranslationY = translationY - moveY
                // Example: height 200, pinned 50, translation -200, moveY -30 gives -170. A
                // further -40 would reach -130 with its bottom at 70, above 50, so it clamps at
                // -150.
                val scrollOutBounds = height - pinnedContainerElement.height
                val newBottomPosition = newTranslationY + height
                atTop = atTop.takeIf { it } ?: !itemsList.canScrollVertically(-1)
                if (atTop) {
                    newTranslationY.takeIf { newBottomPosition <= height } ?: 0F
                } else {
                    newTranslationY.takeIf { newBottomPosition <= pinnedContainerElement.height }
                        ?: -scrollOutBounds.toFloat()
                }
            }

            // The padding follows the visible height: in the example, 200 + -150 = 50.
            itemsList.setPadding(0, (height + translationY).toInt(), 0, 0)
        }
    }

    init {
        itemsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                slideTopContainer(dy.toFloat(), false)
            }
        })
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaY =
                    event.y - lastTouchY
                        .also { lastTouchY = event.y }
                atTop = atTop.takeIf { it } ?: !itemsList.canScrollVertically(-1)
                if (atTop) {
                    slideTopContainer(-deltaY, true)
                }
            }
        }
        // Returning true consumes every event passed in.
        return true
    }

    companion object
}
