/*
 * Creates the delegate for a row holding a horizontal ViewPager2 of promo and banner cards. When a
 * holder is created, the pager gets its height, side padding, page margin and its own inner
 * AsyncListDifferDelegationAdapter. Each bind then hands the row's banner list to that inner
 * adapter. It also shows or hides the shimmer placeholders and the title depending on whether the
 * list is empty. One click callback serves both inner card types.
 */
package app.ui.combo

import app.catalog.model.ItemDiffCallback
import app.catalog.model.ListItem
import app.ui.binding.PagerTabsBinding
import app.util2.setShimmerVisible
import app.util2.dpToPx
import app.util2.setHeightByScreenFraction
import app.util2.setHorizontalPaddingDp
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun createComboBannerListDelegate(onBannerItemClicked: (ListItem) -> Unit): AdapterDelegate<List<ListItem>> =
    adapterDelegateViewBinding<ComboBannerListItems, ListItem, PagerTabsBinding>(
        layoutInflater = ComboBannerListInflater::createInflater,
        viewBinding = ::inflateComboBannerListBinding,
    ) {
        // Each row holder gets its own inner adapter. The lazy is forced right away when the
        // pager's adapter is set below, so setup and every later bind share one instance.
        val innerAdapter = lazy {
            createInnerAdapter(onBannerItemClicked)
        }

        binding.pager.apply {
            setHeightByScreenFraction(16f, 28f, 0.6329114f)

            // ViewPager2 hosts its pages in an internal RecyclerView at index 0
            val recyclerView = getChildAt(0) as RecyclerView

            recyclerView.setHorizontalPaddingDp(16f, 28f)
            // Lets the RecyclerView draw pages into its padding, so the edges of neighbouring
            // pages stay visible beside the current page.
            recyclerView.clipToPadding = false

            // MarginPageTransformer expects pixels, so the 12 dp gap is first converted with this
            // screen's density.
            val pageMargin = recyclerView.context.dpToPx(12f)

            setPageTransformer(MarginPageTransformer(pageMargin))

            adapter = getInnerAdapter(innerAdapter)
        }

        bind {
            updateComboBannerItems(item, binding, innerAdapter)
        }
    }

/**
 * Both delegates accept the ListItem callback, because a function taking the supertype fits
 * wherever a function taking ComboPromoItem or ComboBannerItem is expected.
 */
private fun createInnerAdapter(onBannerItemClicked: (ListItem) -> Unit): AsyncListDifferDelegationAdapter<ListItem> =
    AsyncListDifferDelegationAdapter<ListItem>(
        ItemDiffCallback,
        createPromoDelegate(onBannerItemClicked),
        createBannerDelegate(onBannerItemClicked),
    )

private fun getInnerAdapter(innerAdapter: Lazy<AsyncListDifferDelegationAdapter<ListItem>>): AsyncListDifferDelegationAdapter<ListItem> {
    return innerAdapter.value
}

private fun inflateComboBannerListBinding(
    layoutInflater: LayoutInflater,
    root: ViewGroup,
): PagerTabsBinding = PagerTabsBinding.inflate(layoutInflater, root, false)

private object ComboBannerListInflater {
    fun createInflater(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}

private fun updateComboBannerItems(
    item: ComboBannerListItems,
    binding: PagerTabsBinding,
    innerAdapter: Lazy<AsyncListDifferDelegationAdapter<ListItem>>,
) {
    // setItems diffs the new list against the old one off the main thread using ItemDiffCallback,
    // so unchanged cards are kept rather than rebuilt.
    getInnerAdapter(innerAdapter).setItems(item.banners)
    binding.secondTab.shimmerLayout.setShimmerVisible(item.isEmpty)
    binding.firstTab.shimmerLayout.setShimmerVisible(item.isEmpty)
    // INVISIBLE rather than GONE keeps the title's space, so the row height stays the same while
    // the banner list is empty.
    binding.titleText.visibility =
        if (item.hasBanners) View.VISIBLE else View.INVISIBLE
}
