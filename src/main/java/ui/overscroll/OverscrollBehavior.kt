package ui.overscroll

/**
 * Moves a view past its bounds and back: by a drag distance, by a fling, or straight to the
 * nearest bound.
 */
interface OverscrollBehavior {
    fun fling(velocity: Float)
    fun animateBy(distance: Float)
    fun snapToBounds()
}
