package app.welvetro

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page while scrolling down, once the last few rows come into view, as long as
 * more pages exist and none is loading.
 */
abstract class EndlessScrollListener(private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {

    abstract fun hasMorePages(): Boolean

    abstract fun isLoading(): Boolean

    abstract fun loadMoreItems()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy <= 0 || isLoading() || !hasMorePages()) return
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - VISIBLE_THRESHOLD) {
            loadMoreItems()
        }
    }

    private companion object {
        const val VISIBLE_THRESHOLD = 5
    }
}
