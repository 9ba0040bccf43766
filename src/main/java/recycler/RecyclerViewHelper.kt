package recycler

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets a horizontal list come to rest on an item, not between two.
 */
class RecyclerViewHelper : LinearSnapHelper() {
    fun attach(recyclerView: RecyclerView) = attachToRecyclerView(recyclerView)
}
