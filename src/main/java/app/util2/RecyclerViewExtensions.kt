/*
 * Extension helpers that change the RecyclerView or View they are called on: padding in dp,
 * callbacks for the last visible item on scroll, releasing the adapter on detach, height taken
 * from screen width, item spacing and timed smooth scrolling. None of them share state.
 */
package app.util2

import ru.telnelio.wine.R

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.logging.Logger

/** set padding in dp */
fun RecyclerView.setHorizontalPaddingDp(start: Float, end: Float) {
    setPadding(context.dpToPx(start), 0, context.dpToPx(end), 0)
    // Lets items draw into the padding, so the first and last items can scroll under it.
    clipToPadding = false
    requestLayout()
}

fun RecyclerView.addOnScrollCallbacks(
    onScroll: (itemPos: Int) -> Unit,
    onScrollDown: (itemPos: Int) -> Unit = {}
) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Any layout manager that is not a LinearLayoutManager throws on the first scroll
            // event.
            val lastVisibleItemPosition =
                when (val layoutManager = recyclerView.layoutManager) {
                    is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
                    else -> throw UnsupportedOperationException("LayoutManager not supported")
                }

            // NO_POSITION means no item is visible, for example with an empty adapter, and then
            // both callbacks are skipped. onScroll fires for every scroll direction, but
            // onScrollDown fires only when dy is positive.
            if (lastVisibleItemPosition != RecyclerView.NO_POSITION) {
                onScroll(lastVisibleItemPosition)
                if (dy > 0) {
                    onScrollDown(lastVisibleItemPosition)
                }
            }
        }
    })
}

fun RecyclerView.setAdapterWhileAttached(
    recyclerViewAdapter: RecyclerView.Adapter<*>
) {
    adapter = recyclerViewAdapter
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {

        override fun onViewAttachedToWindow(v: View) {

        }

        // Runs once: the listener removes itself, so a later reattach does not restore the
        // adapter.
        override fun onViewDetachedFromWindow(v: View) {
            adapter = null
            removeOnAttachStateChangeListener(this)
        }
    })
}

fun View.setHeightByScreenFraction(marginStart: Float, marginEnd: Float, fraction: Float) {
    // Height comes from screen width. For example, width 1080 px, margins of 40 px each and
    // fraction 0.5 give (1080-40-40)*0.5 = 500 px.
    layoutParams.height = context.resources.displayMetrics.widthPixels
        .minus(context.dpToPx(marginStart))
        .minus(context.dpToPx(marginEnd))
        .times(fraction)
        .toInt()
    requestLayout()
}


/**
 * adds equal start and end spacing around each item
 */
fun RecyclerView.applyItemSpacing() {
    // The same dimension is used for both start and end spacing.
    val itemSpacing = R.dimen.margin_7

    val spaceDecoration = ItemSpacingDecoration(
        top = 0,
        end = resources.getDimensionPixelSize(itemSpacing),
        start = resources.getDimensionPixelSize(itemSpacing),
        bottom = 0
    )
    invalidateItemDecorations()
    clipToPadding = false
    addItemDecoration(spaceDecoration)
}


/**
 * RecyclerView already has a member smoothScrollToPosition(Int), and Kotlin prefers the member, so
 * this extension runs only when duration or onFinish is passed.
 */
fun RecyclerView.smoothScrollToPosition(
    position: Int,
    duration: Int = 160,
    onFinish: () -> Unit = {}
) {
    try {
        val scroller = object : LinearSmoothScroller(this.context) {
            override fun getVerticalSnapPreference(): Int {
                // The target item ends up aligned with the bottom edge of the list.
                return LinearSmoothScroller.SNAP_TO_END
            }

            override fun calculateTimeForScrolling(dx: Int): Int {
                // Returns the fixed duration for every distance, so scroll time does not grow with
                // dx.
                return duration
            }

            override fun onStop() {
                super.onStop()
                // Called whenever the scroller stops, after the base class has finished its own
                // stop handling.
                onFinish()
            }
        }
        scroller.targetPosition = position
        // With no layout manager nothing starts and onFinish never runs. Exceptions are logged as
        // warnings, not rethrown.
        layoutManager?.startSmoothScroll(scroller)
    } catch (ex: Exception) {
        Logger.logWarn("FAILED TO SMOOTH SCROLL: ${ex.message}")
    }
}
