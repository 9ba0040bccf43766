/*
 * Builds the list delegate for CatalogProductUserRatingItem rows. It inflates a
 * FrameContentBinding for each view holder and, on every bind, copies the rating text and the
 * preformatted count into it. The count text and the index view are hidden together whenever the
 * count is not positive.
 */
package app.catalog3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.FrameContentBinding
import app.catalog.model.ListItem

object UserRatingDelegates {

    fun createRatingDelegate(): AdapterDelegate<List<ListItem>> {
        return adapterDelegateViewBinding<CatalogProductUserRatingItem, ListItem, FrameContentBinding>(
            layoutInflater = RatingParentInflater,
            viewBinding = ::inflateRatingBinding,
            on = { item, _, _ -> item is CatalogProductUserRatingItem },
            block = { bindRatingDelegate(this) },
        )
    }

    /**
     * Inflates without attaching, because the RecyclerView adds the item view itself.
     */
    private fun inflateRatingBinding(inflater: LayoutInflater, root: ViewGroup): FrameContentBinding {
        return FrameContentBinding.inflate(inflater, root, false)
    }

    private fun bindRatingDelegate(scope: AdapterDelegateViewBindingViewHolder<CatalogProductUserRatingItem, FrameContentBinding>) {
        scope.bind { bindRatingItem(scope, it) }
    }


    /**
     * The payload list is ignored, so even a partial rebind redraws every field. Example: a count
     * of 0 hides secondaryText and index, leaving only primaryText visible.
     */
    private fun bindRatingItem(scope: AdapterDelegateViewBindingViewHolder<CatalogProductUserRatingItem, FrameContentBinding>, ignored: List<*>?) {
        val binding = scope.binding
        val item = scope.item
        binding.primaryText.text = item.value
        binding.secondaryText.text = item.formattedCount
        binding.secondaryText.visibility = if (item.hasCount) View.VISIBLE else View.GONE
        binding.index.visibility = if (item.hasCount) View.VISIBLE else View.GONE
    }

    /**
     * The inflater comes from the parent's context, so the row is inflated with that context.
     */
    private val RatingParentInflater: (ViewGroup) -> LayoutInflater = { LayoutInflater.from(it.context) }

}
