package app.catalog3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder as DelegateScope
import app.ui.binding.FrameContentBinding

/**
 * Builds the adapter delegate that shows a CatalogProductUserRatingItem.
 */
object UserRatingDelegates {

    fun createRatingDelegate(): AdapterDelegate {
        return AdapterDelegate(
            inflater = RatingParentInflater,
            inflateBinding = ::inflateRatingBinding,
            isForViewType = { item, _, _ -> item is CatalogProductUserRatingItem },
            bind = ::bindRatingDelegate,
        )
    }

    private fun inflateRatingBinding(inflater: LayoutInflater, root: ViewGroup): FrameContentBinding {
        return FrameContentBinding.inflate(inflater, root, false)
    }

    private fun bindRatingDelegate(scope: DelegateScope) {
        scope.onBind { bindRatingItem(scope, it) }
    }


    /**
     * Payloads are ignored. The count and its separator dot are shown or hidden together, so a
     * zero count leaves only the value.
     */
    private fun bindRatingItem(scope: DelegateScope, ignored: List<*>?) {
        val binding = scope.binding as FrameContentBinding
        val item = scope.item as CatalogProductUserRatingItem
        binding.valueText.text = item.value
        binding.ratingCount.text = item.formattedCount
        binding.ratingCount.visibility = if (item.hasCount) View.VISIBLE else View.GONE
        binding.dotSymbol.visibility = if (item.hasCount) View.VISIBLE else View.GONE
    }

    private val RatingParentInflater: (ViewGroup) -> LayoutInflater = { LayoutInflater.from(it.context) }

}
