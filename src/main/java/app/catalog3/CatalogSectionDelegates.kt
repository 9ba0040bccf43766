/*
 * Builds the list delegate for a product section with tabs, where each section row holds two
 * nested horizontal lists: tabs above and products below. When a view holder is created, it gets
 * its own product adapter, tab adapter, spacing and click wiring. On every bind, the current item
 * pushes its title, products, tabs and placeholder state into them. Product clicks are wrapped in
 * a CarouselProduct whose source depends on the section name. Tab clicks move the product list
 * back to its start before being forwarded. Header clicks go to the section's deep link or, when
 * there is none, to the more callback.
 */
package app.catalog3

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.meltanor.CircleItem
import app.catalog.model.ItemDiffCallback
import app.catalog4.HorizontalProductItem
import app.catalog4.HorizontalProductListWithTabsItem
import app.catalog4.HorizontalProductTabItem
import app.home.CarouselProduct
import app.ui.EndSpacingDecoration
import app.ui.StartSnapHelper
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder as DelegateScope
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.catalog.model.ListItem
import app.adapter.DelegatesAdapter
import app.ui.binding.RecyclerListBinding
import app.util2.setShimmerVisible
import app.util2.setOnDebouncedClickListener
import app.util2.dpToPx
import versioninfo.VersionInfoDelegates

object CatalogSectionDelegates {

    /**
     * Only HorizontalProductListWithTabsItem entries are claimed by the on check, and every holder
     * this delegate creates captures the same callbacks.
     */
    fun createCatalogDelegate(
        onClickLink: (String) -> Unit,
        onClickMore: (Any) -> Unit,
        onTabClicked: (Any, HorizontalProductTabItem) -> Unit,
        onProductClicked: (CarouselProduct) -> Unit,
        onAddToCartClicked: (CarouselProduct) -> Unit,
        onIncreaseQuantityClicked: (CarouselProduct) -> Unit,
        onDecreaseQuantityClicked: (CarouselProduct) -> Unit,
        onReserveClicked: (CarouselProduct) -> Unit,
        onSubscribeClicked: (CarouselProduct) -> Unit,
        onFavoriteClicked: (CarouselProduct) -> Unit,
        onCountClicked: (CarouselProduct) -> Unit,
    ): AdapterDelegate<List<ListItem>> {
        // The block runs once per created view holder, not once per bind. Everything built in
        // bindSectionViews lives as long as that holder and is reused for every section it later
        // shows.
        return adapterDelegateViewBinding<HorizontalProductListWithTabsItem, ListItem, RecyclerListBinding>(
            layoutInflater = ParentInflater,
            viewBinding = ::inflateBinding,
            on = { item, _, _ -> item is HorizontalProductListWithTabsItem },
            block = { bindSectionViews(onAddToCartClicked, onIncreaseQuantityClicked, onDecreaseQuantityClicked, onReserveClicked, onProductClicked, onSubscribeClicked, onFavoriteClicked, onCountClicked, onClickLink, onTabClicked, onClickMore, this) }
        )
    }

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches the item view itself.
     */
    private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup): RecyclerListBinding {
        return RecyclerListBinding.inflate(layoutInflater, root, false)
    }

    /**
     * Sets up one holder: it builds the nested adapters, configures both horizontal lists and the
     * header click, then registers bindSectionState to run on each bind.
     */
    private fun bindSectionViews(
        onAddToCartClicked: (CarouselProduct) -> Unit,
        onIncreaseQuantityClicked: (CarouselProduct) -> Unit,
        onDecreaseQuantityClicked: (CarouselProduct) -> Unit,
        onReserveClicked: (CarouselProduct) -> Unit,
        onProductClicked: (CarouselProduct) -> Unit,
        onSubscribeClicked: (CarouselProduct) -> Unit,
        onFavoriteClicked: (CarouselProduct) -> Unit,
        onCountClicked: (CarouselProduct) -> Unit,
        onClickLink: (String) -> Unit,
        onTabClicked: (Any, HorizontalProductTabItem) -> Unit,
        onClickMore: (Any) -> Unit,
        scope: DelegateScope<HorizontalProductListWithTabsItem, RecyclerListBinding>,
    ) {

        // Products and version-info circles share one inner list. The casts assume each inner
        // delegate passes back only its own item type. Every product action except favorite takes
        // its source from the section name.
        val itemAdapter = DelegatesAdapter(
            diffCallback = ItemDiffCallback,
            delegates = *arrayOf(
                createDelegate(
                    onAddToCartClicked = { dispatchNameClickOne(scope, onAddToCartClicked, it as HorizontalProductItem) },
                    onIncreaseQuantityClicked = { dispatchNameClickTwo(scope, onIncreaseQuantityClicked, it as HorizontalProductItem) },
                    onDecreaseQuantityClicked = { dispatchNameClickThree(scope, onDecreaseQuantityClicked, it as HorizontalProductItem) },
                    onReserveClicked = { dispatchNameClickFour(scope, onReserveClicked, it as HorizontalProductItem) },
                    onProductClicked = { dispatchNameClickFive(scope, onProductClicked, it as HorizontalProductItem) },
                    onSubscribeClicked = { dispatchNameClickSix(scope, onSubscribeClicked, it as HorizontalProductItem) },
                    onFavoriteClicked = { dispatchDefaultClick(onFavoriteClicked, it as HorizontalProductItem) },
                    onCountClicked = { dispatchNameClickSeven(scope, onCountClicked, it as HorizontalProductItem) }
                ),
                VersionInfoDelegates.createDelegate(
                    onClick = { dispatchItemClick(onClickLink, it as CircleItem) }
                )
            )
        )

        // Tab items come from a single delegate, and a click on one is routed through
        // scrollToTopAndSelect.
        val tabAdapter = DelegatesAdapter(
            diffCallback = ItemDiffCallback,
            delegates = *arrayOf(ShieldSnippetDelegate.createDelegate(
                onClicked = { scrollToTopAndSelect(scope, onTabClicked, it) }
            ))
        )

        val binding = scope.binding

        binding.secondaryList.addItemDecoration(EndSpacingDecoration(scope.context.dpToPx(4f)))
        // With no item animator, the list replacements done in bindSectionState are applied
        // without change animations.
        binding.secondaryList.itemAnimator = null
        binding.secondaryList.adapter = tabAdapter
        // EndSpacingDecoration receives a gap already converted to pixels: 4 dp between tabs here
        // and 8 dp between products below.
        StartSnapHelper(Gravity.START).attachToRecyclerView(binding.secondaryList)

        binding.items.addItemDecoration(EndSpacingDecoration(scope.context.dpToPx(8f)))
        binding.items.itemAnimator = null
        binding.items.adapter = itemAdapter
        StartSnapHelper(Gravity.START).attachToRecyclerView(binding.items)

        binding.header.root.setOnDebouncedClickListener { onViewClick(scope, onClickMore, onClickLink, it) }

        // scope.item is read at bind time, so the same holder shows the right data when it is
        // recycled for another section.
        scope.bind { bindSectionState(scope, itemAdapter, tabAdapter, it) }
    }



    /**
     * Copies the current item into the holder's views. The payload list is never read, so every
     * bind redraws the whole section. While item.empty is true, the toolbar, the actions and all
     * shimmer placeholders are shown; otherwise they are hidden.
     */
    private fun bindSectionState(
        scope: DelegateScope<HorizontalProductListWithTabsItem, RecyclerListBinding>,
        itemAdapter: DelegatesAdapter,
        tabAdapter: DelegatesAdapter,
        ignored: List<Any>? = null
    ) {
        val binding = scope.binding
        val item = scope.item

        binding.header.titleText.text = item.name
        binding.secondaryList.visibility = if (item.hasMultipleTabs) View.VISIBLE else View.GONE

        // Both lists are replaced on every bind, so a recycled holder never keeps the previous
        // section's products or tabs.
        itemAdapter.setItems(item.showingItems)
        tabAdapter.setItems(item.tabs)



        binding.toolbar.visibility = if (item.empty) View.VISIBLE else View.GONE

        binding.row1.shimmerLayout.setShimmerVisible(item.empty)
        binding.row2.shimmerLayout.setShimmerVisible(item.empty)
        binding.row3.shimmerLayout.setShimmerVisible(item.empty)
        binding.header.firstPanel.shimmer.setShimmerVisible(item.empty)
        binding.header.secondPanel.shimmer.setShimmerVisible(item.empty)

        binding.actions.visibility = if (item.empty) View.VISIBLE else View.GONE

        binding.row5.shimmerLayout.setShimmerVisible(item.empty)
        binding.row7.shimmerLayout.setShimmerVisible(item.empty)
        binding.row8.shimmerLayout.setShimmerVisible(item.empty)
        binding.row6.shimmerLayout.setShimmerVisible(item.empty)
        binding.row4.shimmerLayout.setShimmerVisible(item.empty)


        // The title and icon follow hasItems rather than empty, so they are controlled separately
        // from the placeholders.
        binding.header.titleText.visibility = if (item.hasItems) View.VISIBLE else View.GONE
        binding.header.imageView.visibility = if (item.hasItems) View.VISIBLE else View.GONE



    }

    /**
     * Moves the product list back to position 0 before forwarding, so the newly picked tab's
     * products start from the first one. The callback receives the section item bound at click
     * time.
     */
    private fun scrollToTopAndSelect(scope: DelegateScope<HorizontalProductListWithTabsItem, RecyclerListBinding>, onTabClicked: (Any, HorizontalProductTabItem) -> Unit, clickedTab: HorizontalProductTabItem) {
        val binding = scope.binding
        binding.items.scrollToPosition(0)
        onTabClicked(scope.item, clickedTab)
    }


    private fun onViewClick(scope: DelegateScope<HorizontalProductListWithTabsItem, RecyclerListBinding>, onClickMore: (Any) -> Unit, onClickLink: (String) -> Unit, ignored: View) {
        val item = scope.item
        // onClickLink returns Unit, which is never null, so onClickMore runs only when deepLink is
        // null.
        item.deepLink?.run(onClickLink) ?: onClickMore(scope.item)
    }

    /**
     * The inflater comes from the parent's context, so item views are inflated with that context.
     */
    private val ParentInflater: (ViewGroup) -> LayoutInflater = { LayoutInflater.from(it.context) }

    /**
     * A circle without an appDeepLink does nothing on click.
     */
    private fun dispatchItemClick(onClickLink: (String) -> Unit, item: CircleItem) {
        item.appDeepLink?.let(onClickLink)
    }

    /**
     * Favorite clicks always use OrdinaryBackendSource, even when the section has a name.
     */
    private fun dispatchDefaultClick(onClickLink: (CarouselProduct) -> Unit, item: HorizontalProductItem) {
        onClickLink(CarouselProduct(item, CarouselProduct.ProductSource.OrdinaryBackendSource))
    }

    /**
     * Handles add-to-cart clicks. A non-null section name tags the product with KsnSource carrying
     * that name; for example, the name "Deals" gives KsnSource("Deals"). A null name falls back to
     * OrdinaryBackendSource.
     */
    private fun dispatchNameClickOne(delegateScope: DelegateScope<HorizontalProductListWithTabsItem, RecyclerListBinding>, onClickLink: (CarouselProduct) -> Unit, item: HorizontalProductItem) {
        val name = delegateScope.item.name
        if (name != null) {
            onClickLink(CarouselProduct(item, CarouselProduct.ProductSource.KsnSource(name)))
        } else {
            onClickLink(CarouselProduct(item, CarouselProduct.ProductSource.OrdinaryBackendSource))
        }

    }

    /**
     * Applies the same source rule as dispatchNameClickOne, for increase-quantity clicks.
     */
    private fun dispatchNameClickTwo(delegateScope: DelegateScope<HorizontalProductListWithTabsItem, RecyclerListBinding>, onClickLink: (CarouselProduct) -> Unit, item: HorizontalProductItem) {
        val name = delegateScope.item.name
        if (name != null) {
            onClickLink(CarouselProduct(item, CarouselProduct.ProductSource.KsnSource(name)))
        } else {
            onClickLink(CarouselProduct(item, CarouselProduct.ProductSource.OrdinaryBackendSource))
        }
    }

    /**
     * Applies the same source rule as dispatchNameClickOne, for decrease-quantity clicks.
     */
    private fun dispatchNameClickThree(delegateScope: DelegateScope<HorizontalProductListWithTabsItem, RecyclerListBinding>, onClickLink: (CarouselProduct) -> Unit, item: HorizontalProductItem) {
        val name = delegateScope.item.name
        if (name != null) {
            onClickLink(CarouselProduct(item, CarouselProduct.ProductSource.KsnSource(name)))
        } else {
            onClickLink(CarouselProduct(item, CarouselProduct.ProductSource.OrdinaryBackendSource))
        }
    }

    /**
     * Applies the same source rule as dispatchNameClickOne, for reserve clicks.
     */
    private fun dispatchNameClickFour(delegateScope: DelegateScope<HorizontalProductListWithTabsItem, RecyclerListBinding>, onClickLink: (CarouselProduct) -> Unit, item: HorizontalProductItem) {
        val name = delegateScope.item.name
        if (name != null) {
            onClickLink(CarouselProduct(item, CarouselProduct.ProductSource.KsnSource(name)))
        } else {
            onClickLink(CarouselProduct(item, CarouselProduct.ProductSource.OrdinaryBackendSource))
        }
    }

    /**
     * Applies the same source rule as dispatchNameClickOne, for product clicks.
     */
    private fun dispatchNameClickFive(delegateScope: DelegateScope<HorizontalProductListWithTabsItem, RecyclerListBinding>, onClickLink: (CarouselProduct) -> Unit, item: HorizontalProductItem) {
        val name = delegateScope.item.name
        if (name != null) {
            onClickLink(CarouselProduct(item, CarouselProduct.ProductSource.KsnSource(name)))
        } else {
            onClickLink(CarouselProduct(item, CarouselProduct.ProductSource.OrdinaryBackendSource))
        }
    }

    /**
     * Applies the same source rule as dispatchNameClickOne, for subscribe clicks.
     */
    private fun dispatchNameClickSix(delegateScope: DelegateScope<HorizontalProductListWithTabsItem, RecyclerListBinding>, onClickLink: (CarouselProduct) -> Unit, item: HorizontalProductItem) {
        val name = delegateScope.item.name
        if (name != null) {
            onClickLink(CarouselProduct(item, CarouselProduct.ProductSource.KsnSource(name)))
        } else {
            onClickLink(CarouselProduct(item, CarouselProduct.ProductSource.OrdinaryBackendSource))
        }
    }

    /**
     * Applies the same source rule as dispatchNameClickOne, for count clicks.
     */
    private fun dispatchNameClickSeven(delegateScope: DelegateScope<HorizontalProductListWithTabsItem, RecyclerListBinding>, onClickLink: (CarouselProduct) -> Unit, item: HorizontalProductItem) {
        val name = delegateScope.item.name
        if (name != null) {
            onClickLink(CarouselProduct(item, CarouselProduct.ProductSource.KsnSource(name)))
        } else {
            onClickLink(CarouselProduct(item, CarouselProduct.ProductSource.OrdinaryBackendSource))
        }
    }


}
