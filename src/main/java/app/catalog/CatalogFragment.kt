/*
 * Shows a product catalog: a scrolling product list under a pinned row of filter and sorting
 * chips, driven by ProductListViewModel. Taps on list rows, chips and bottom sheets become
 * CatalogViewEvent or CartEvent values passed to viewModel.handleEvent. The view model answers
 * with CatalogViewState, drawn in renderState, and with one-off UiEvents handled in onEvent.
 * Filter sheets report back through child fragment result listeners registered in
 * onViewInitialized, keyed by fixed strings that each sheet must post under. After each render,
 * the list's top padding is set to the measured height of the pinned filter area, so the first row
 * starts below it.
 */
package app.catalog

import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.cart.CartEffect
import app.cart.CartEvent
import app.cart.handleCartEvent
import app.ui.tinted.ActiveFilterDelegates
import app.ui.tinted.BannerDelegates
import app.ui.tinted.FilterChipDelegates
import app.ui.tinted.createBackgroundTintDelegate
import app.catalog.model.ItemDiffCallback
import app.web.WebPageParams
import ui.filterlist.FiltersListScreenArgument
import ui.filterlist.FiltersListBottomSheet
import app.filter.rangecombo.RangeComboScreenArgument
import app.filter.rangecombo.RangeComboBottomSheet
import filters.FilterFullScreenListScreenArgument
import app.mapscreen.MapMode
import app.mapscreen.ScreenArguments
import app.multilist.MultiListArguments
import app.multilist.MultiListBottomSheet
import app.product4.ProductCardArguments
import app.adapter.DelegatesAdapter
import app.catalog3.HeaderDelegate
import app.catalog3.ProductItemDelegates
import app.home.CarouselProduct
import app.catalog3.ProductVerticalItem
import app.catalog2.CatalogQuickFilterItem
import app.range.RangeArguments
import app.range.RangeBottomSheet
import app.ui.EndSpacingDecoration
import app.ui.setHostTitle
import app.ui.base.BaseStateFragment
import app.ui.base.ImagePicker
import app.ui.base.Editable2
import app.ui.base.UiEvent
import app.ui.base.createIntent
import app.ui.base.getScreenArguments
import app.ui.base.setScreenArguments
import app.util2.applyItemSpacing
import app.util2.dpToPx
import app.util2.Analytics
import app.util2.toSpanned
import app.util2.setAdapterWhileAttached
import app.util2.addOnScrollCallbacks
import app.viewbinding.fragmentViewBinding
import picker.PickerItem
import picker.QuantityPickerDialog
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.FragmentCatalogBinding
import ru.telnelio.wine.features.container.ContainerActivity
import ru.telnelio.wine.features.product_card.ProductCardActivity
import ru.telnelio.wine.features.web.WebActivity
import ru.telnelio.wine.features.evrenix.host.EvreNixActivity
import sorting.SortingBottomSheet
import sorting.SortItem
import sorting.SortingScreenArgument

/**
 * Must be created through newInstance so that getScreenArguments<CatalogArguments>() has arguments
 * to read. The view model factory, isStandalone and renderState all read them.
 */
class CatalogFragment : BaseStateFragment<CatalogViewState>(R.layout.fragment_catalog), Editable2 {

    /**
     * Bound from requireView, so it is only usable while the view exists. updatePadding and the
     * delayed chip scroll check isAdded and view before touching it.
     */
    private val binding by fragmentViewBinding { fragment -> FragmentCatalogBinding.bind(fragment.requireView()) }

    /**
     * Built through createViewModelFactory, so the screen arguments must already be set when the
     * view model is first accessed.
     */
    override val viewModel by viewModels<ProductListViewModel>(factoryProducer = { createViewModelFactory() })

    /**
     * Lazy, so it is first built when onViewInitialized attaches it. It holds product, banner and
     * header rows, compared by ItemDiffCallback. Most product row callbacks forward a CartEvent to
     * the view model. Card taps open the product screen directly, and count taps open the quantity
     * picker instead of sending an event.
     */
    private val itemsAdapter by lazy {
        DelegatesAdapter(
            ItemDiffCallback,
            ProductItemDelegates.createProductDelegate(
                onBuyClicked = ::onAddItem,
                onIncreaseClicked = ::onUpdateItemCount,
                onRemoveClicked = ::onItemQuantityChanged,
                onFavoriteClicked = ::onItemTapped,
                onReserveClicked = ::onProductOpened,
                onCardClicked = ::openProductCard,
                onSubscribeClicked = ::onCounterRequested,
                onCountClicked = ::onProductDetails,
            ),
            BannerDelegates.createBannerDelegate { url ->
                handleDeeplink(url)
            },
            HeaderDelegate.createHeaderDelegate()
        )
    }

    /**
     * The full-screen filter list opens only when the view model replies with
     * CatalogCommand.ShowFilters in onEvent, not from this click directly.
     */
    private fun onFiltersClicked() {
        viewModel.handleEvent(CatalogViewEvent.FiltersClick)
    }

    /**
     * The chip row adapter. An active filter chip opens its editor on tap or clears the filter on
     * remove. The tinted item opens the sorting sheet with its sort list. The plain chip sends
     * FiltersClick.
     */
    private val filterAdapter by lazy {
        DelegatesAdapter(
            ItemDiffCallback, // Используем тот же DiffCallback
            ActiveFilterDelegates.createActiveFilterDelegate(
                onClick = ::onCardClick,
                onRemoveFilterItem = ::onCardRemove
            ),
            createBackgroundTintDelegate(
                onClick = ::showOptionsSheet
            ),
            FilterChipDelegates.createChipDelegate(::onFiltersClicked)
        )
    }

    /**
     * Activity result launchers must be registered before the fragment is started, which is why
     * both are field initializers. This one is handed to handleCartEvent as the launcher for cart
     * flows.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::onScanResult
    )

    /**
     * Launched from onEvent with the current filters, category and item count. A non-null result
     * is applied as ApplyFilters.
     */
    private val scannerLauncher = registerForActivityResult(
        FiltersResultContract(),
        ::onFiltersResultCallback
    )

    /**
     * Builds the view model from this fragment's screen arguments. The application must implement
     * ConfigProvider, or the cast throws.
     */
    private fun createViewModelFactory(): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        // The cast to T is unchecked. modelClass is ignored, so every request gets the object
        // built by productListViewModelFactory.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val application = requireActivity().application as ConfigProvider
            return application.config.appComponent.productListViewModelFactory()
                .create(getScreenArguments<CatalogArguments>()) as T
        }
    }

    private fun onScanResult(result: ActivityResult) {
        result.resultCode
    }

    /**
     * A null result sends nothing, so the current filters stay as they were.
     */
    private fun onFiltersResultCallback(result: FilterFullScreenListScreenArgument?) {
        if (result != null) {
            viewModel.handleEvent(CatalogViewEvent.ApplyFilters(result.filters))
        }
    }

    private fun onAddItem(item: CarouselProduct) {
        viewModel.handleEvent(CartEvent.OnBuyClicked(item))
    }

    private fun onUpdateItemCount(item: CarouselProduct) {
        viewModel.handleEvent(CartEvent.OnProductIncreased(item))
    }

    private fun onItemQuantityChanged(item: CarouselProduct) {
        viewModel.handleEvent(CartEvent.OnProductDecreased(item))
    }

    private fun onItemTapped(item: CarouselProduct) {
        viewModel.handleEvent(CartEvent.OnFavoriteClicked(item))
    }

    private fun onProductOpened(item: CarouselProduct) {
        // Only the product's id is sent. A later CartEffect.ShowReserve reaching handleCartEvents
        // leads to openEvreNix.
        viewModel.handleEvent(CartEvent.OnReserveClicked(item.product.bitrixId))
    }

    /**
     * Bypasses the view model and passes only the item's id to the product card activity.
     */
    private fun openProductCard(product: ProductVerticalItem) {
        val arguments = ProductCardArguments(product.bitrixId)
        startActivity(createIntent(requireContext(), ProductCardActivity::class.java, arguments))
    }

    /**
     * The id arrives untyped from the delegate and is cast to Long. A null or non-Long value makes
     * the cast throw.
     */
    private fun onCounterRequested(id: Any?) {
        viewModel.handleEvent(CartEvent.OnSubscribeClicked(id as Long))
    }

    private fun onProductDetails(item: CarouselProduct) {
        showQuantityPicker(item)
    }

    /**
     * Any link starting with "http" opens in WebActivity, with true as the second WebPageParams
     * argument. Links starting with "https" pass the same test. Anything else goes to
     * Analytics.openLink.
     */
    private fun handleDeeplink(deeplink: String) {
        if (deeplink.startsWith("http")) {
            val params = WebPageParams(deeplink, true)
            startActivity(createIntent(requireContext(), WebActivity::class.java, params))
        } else {
            Analytics.openLink(requireContext(), deeplink)
        }
    }

    private fun onCardRemove(quickFilter: CatalogQuickFilterItem) {
        viewModel.handleEvent(CatalogViewEvent.ClearFilter(quickFilter))
    }

    /**
     * The tag check stops a second sorting sheet from opening while one with the same tag is still
     * attached, so repeated taps do not stack sheets.
     */
    private fun showOptionsSheet(sortings: List<SortItem>) {
        val sheet = SortingBottomSheet.newInstance(SortingScreenArgument(sortings))
        if (childFragmentManager.findFragmentByTag(SortingBottomSheet::class.java.simpleName) == null) {
            sheet.show(childFragmentManager, SortingBottomSheet::class.java.simpleName)
        }
    }

    /**
     * Picks the editor by filter kind. Four kinds open a bottom sheet, whose result returns
     * through the matching listener in onViewInitialized. A selectable item is toggled in place
     * with no sheet.
     */
    private fun onCardClick(quickFilter: CatalogQuickFilterItem) {
        when (val type = quickFilter.type) {
            is FilterItem.CheckList -> showListFilter(quickFilter, type)
            is FilterItem.Range -> showRangeFilter(type, quickFilter)
            is FilterItem.RangeCombo -> showRangeComboFilter(type, quickFilter)
            is FilterItem.MultiList -> showMultiListFilter(type, quickFilter)
            is FilterItem.SelectableItem -> {
                // The item with id "express" is never toggled here. It always sends
                // DisableExpressBooking, whatever its checked flag.
                if (type.id == "express") {
                    viewModel.handleEvent(CatalogViewEvent.DisableExpressBooking)
                    return
                }
                // Переключаем состояние фильтра-переключателя
                if (type.checked) {
                    // Both branches send a copy of the chip with a copied type. The item the
                    // adapter holds is left unchanged until the view model renders new state.
                    viewModel.handleEvent(
                        CatalogViewEvent.FilterChange(quickFilter.copy(type = type.copy(checked = false)))
                    )
                    return
                }
                viewModel.handleEvent(
                    CatalogViewEvent.FilterChange(quickFilter.copy(type = type.copy(checked = true)))
                )
            }
        }
    }

    private fun showListFilter(quickFilter: CatalogQuickFilterItem, type: FilterItem.CheckList) {
        val sheet = FiltersListBottomSheet.newInstance(
            FiltersListScreenArgument(quickFilter.title, type, type.isHaveSearch, quickFilter)
        )
        // All four filter sheets share the tag "FilterBottomSheet", so while any one of them is
        // attached, no other filter sheet opens.
        if (childFragmentManager.findFragmentByTag("FilterBottomSheet") == null) {
            sheet.show(childFragmentManager, "FilterBottomSheet")
        }
    }

    private fun showRangeFilter(type: FilterItem.Range, quickFilter: CatalogQuickFilterItem) {
        val sheet = RangeBottomSheet.newInstance(RangeArguments(type, quickFilter))
        if (childFragmentManager.findFragmentByTag("FilterBottomSheet") == null) {
            sheet.show(childFragmentManager, "FilterBottomSheet")
        }
    }

    private fun showMultiListFilter(type: FilterItem.MultiList, quickFilter: CatalogQuickFilterItem) {
        val sheet = MultiListBottomSheet.newInstance(MultiListArguments(type, quickFilter))
        if (childFragmentManager.findFragmentByTag("FilterBottomSheet") == null) {
            sheet.show(childFragmentManager, "FilterBottomSheet")
        }
    }

    private fun showRangeComboFilter(type: FilterItem.RangeCombo, quickFilter: CatalogQuickFilterItem) {
        val sheet = RangeComboBottomSheet.newInstance(RangeComboScreenArgument(type, quickFilter))
        if (childFragmentManager.findFragmentByTag("FilterBottomSheet") == null) {
            sheet.show(childFragmentManager, "FilterBottomSheet")
        }
    }

    /**
     * The picker gets the item's current and available quantities. The listener keeps the item as
     * it was at opening time for the later comparison. The dialog is shown on the activity's
     * fragment manager, not the child one.
     */
    private fun showQuantityPicker(item: CarouselProduct) {
        val dialog = QuantityPickerDialog.newInstance(
            PickerItem(item.product.quantity, item.product.availableQuantity),
            RangeSelectionListener(item, this)
        )
        dialog.show(requireActivity().supportFragmentManager, dialog.tag)
    }

    /**
     * Called only from the selectShop callback in handleCartEvents, which first casts its argument
     * to CartEffect.ShowReserve.
     */
    private fun openEvreNix(effect: CartEffect.ShowReserve) {
        val arguments = ScreenArguments(MapMode.PRODUCT_RESERVE, effect.id, null, true, false, 0)
        startActivityForResult(createIntent(requireContext(), EvreNixActivity::class.java, arguments), 623)
    }

    /**
     * Called from the layout listener added in renderState, which can run after the view is gone.
     * The list jumps to the top only when the padding actually changes. For example, padding
     * growing from 120 to 168 px scrolls to position 0, while a repeat render at 168 px keeps the
     * scroll.
     */
    private fun updatePadding(filtersHeight: Int) {
        if (isAdded && view != null) {
            val paddingTop = binding.items.paddingTop
            binding.items.setPadding(0, filtersHeight, 0, 0)
            if (paddingTop != filtersHeight) {
                binding.items.scrollToPosition(0)
            }
        }
    }

    /**
     * True only when the screen was opened with a Search request type.
     */
    fun isStandalone(): Boolean =
        getScreenArguments<CatalogArguments>().catalogRequestType is CatalogArguments.CatalogRequestType.Search

    override fun onRender(state: CatalogViewState) = renderState(state)

    /**
     * Each result key and inner bundle key must match what the corresponding sheet posts. A
     * missing parcelable sends nothing. With this fragment as lifecycle owner, results are
     * delivered only while it is at least started.
     */
    override fun onViewInitialized() {
        childFragmentManager.setFragmentResultListener("FiltersListBottomSheet.RESULT_KEY", this) { _, bundle ->
            bundle.getParcelable<CatalogQuickFilterItem>("filters")?.let {
                viewModel.handleEvent(CatalogViewEvent.FilterChange(it))
            }
        }

        childFragmentManager.setFragmentResultListener("RangeComboBottomSheet.RESULT_KEY", this) { _, bundle ->
            bundle.getParcelable<CatalogQuickFilterItem>("range_combo")?.let {
                viewModel.handleEvent(CatalogViewEvent.FilterChange(it))
            }
        }

        childFragmentManager.setFragmentResultListener("RangeBottomSheet.RESULT_KEY", this) { _, bundle ->
            bundle.getParcelable<CatalogQuickFilterItem>("filter")?.let {
                viewModel.handleEvent(CatalogViewEvent.FilterChange(it))
            }
        }

        childFragmentManager.setFragmentResultListener("MultiListBottomSheet.RESULT_KEY", this) { _, bundle ->
            bundle.getParcelable<CatalogQuickFilterItem>("MultiListBottomSheet.FILTER_KEY")?.let {
                viewModel.handleEvent(CatalogViewEvent.FilterChange(it))
            }
        }

        // Sorting returns the whole sort list, copied into a plain List for SortingChange.
        childFragmentManager.setFragmentResultListener("SortingBottomSheet.RESULT_KEY", this) { _, bundle ->
            bundle.getParcelableArrayList<SortItem>("SortingBottomSheet.FILTERS_KEY")?.let {
                viewModel.handleEvent(CatalogViewEvent.SortingChange(it.toList()))
            }
        }

        with(binding) {
            // Animations are off for both lists, so new items from each render appear without item
            // animation.
            filterItems.itemAnimator = null
            filterItems.addItemDecoration(EndSpacingDecoration(requireContext().dpToPx(6f)))
            filterItems.setAdapterWhileAttached(filterAdapter)

            items.addOnScrollCallbacks(onScroll = { position ->
                viewModel.handleEvent(CatalogViewEvent.ItemVisible(position))
            })
            items.itemAnimator = null
            items.applyItemSpacing()
            items.setAdapterWhileAttached(itemsAdapter)

            val scroller = PinnedHeaderScroller(
                this@CatalogFragment.binding.filtersBackground,
                this@CatalogFragment.binding.topElementsContainer,
                this@CatalogFragment.binding.items,
            )

            // Every touch on the list is also fed to the pinned header scroller. Returning false
            // leaves the event to the list itself, so scrolling still works.
            items.setOnTouchListener { _, event ->
                scroller.onTouchEvent(event)
                false
            }
        }
    }

    /**
     * Handles one-off events. Cart effects go to the shared cart handler, and catalog commands act
     * on the views or launch screens.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            is CartEffect -> handleCartEvents(event)
            is CatalogCommand -> when (event) {
                CatalogCommand.ScrollFiltersToStart -> {
                    // The scroll runs 25 ms later. The check skips it if the fragment has lost its
                    // view by then.
                    binding.filterItems.postDelayed({
                        if (isAdded && view != null) {
                            binding.filterItems.smoothScrollToPosition(0)
                        }
                    }, 25)
                }

                is CatalogCommand.ShowFilters -> {
                    scannerLauncher.launch(
                        FilterFullScreenListScreenArgument(event.filters, event.categoryId, event.itemCount, event.catalogRequestType)
                    )
                }

                is CatalogCommand.ShowDeepLink -> {
                    // Uses the same "http" prefix rule as handleDeeplink, but WebPageParams is
                    // built from the url alone.
                    event.deepLink.takeIf { it.startsWith("http") }?.let { link ->
                        val params = WebPageParams(url = link)
                        startActivity(createIntent(requireContext(), WebActivity::class.java, params))
                    } ?: run {
                        Analytics.openLink(requireContext(), event.deepLink)
                    }
                    // Clearing pops this list, so it comes after the link is opened with its context.
                    (parentFragment as? ImagePicker)?.clearImage()
                }
            }
        }
    }

    /**
     * Passes every cart effect to handleCartEvent with the child fragment manager, the root view
     * for messages, and the screen name "category page".
     */
    private fun handleCartEvents(event: CartEffect) {
        handleCartEvent(
            event = event,
            launcher = resultLauncher,
            rootView = binding.root,
            supportFragmentManager = childFragmentManager,
            selectShop = { openEvreNix(it as CartEffect.ShowReserve) },
            screenName = "category page"
        )
    }

    /**
     * Each call does four things. It replaces both adapters' item lists, updates the title, and
     * sets view visibility and texts. It then adds a one-shot layout listener that resizes the
     * list's top padding. Chip decorations are invalidated so EndSpacingDecoration is applied
     * again to the new chip set.
     */
    fun renderState(viewState: CatalogViewState) {
        itemsAdapter.items = viewState.items
        filterAdapter.items = viewState.displayItems
        binding.filterItems.invalidateItemDecorations()

        // A title starting with "barcode" is replaced by the localized barcode string. In a
        // ContainerActivity opened with a Search request, the title goes to setTitleText.
        // Otherwise it goes to setHostTitle, and is skipped when there is no activity.
        viewState.title?.let {
            val activity = requireActivity()
            if (activity is ContainerActivity && getScreenArguments<CatalogArguments>().catalogRequestType is CatalogArguments.CatalogRequestType.Search) {
                if (it.startsWith("barcode")) {
                    activity.setTitleText(getString(R.string.barcode))
                } else {
                    activity.setTitleText(it)
                }
            } else {
                if (it.startsWith("barcode")) {
                    this@CatalogFragment.activity?.setHostTitle(getString(R.string.barcode))
                } else {
                    this@CatalogFragment.activity?.setHostTitle(it)
                }
            }
        }

        // Captured once, so the layout listener below reads the same binding that was rendered.
        val viewBinding = binding
        with(viewBinding) {
            filterItemsRoot.root.isVisible = viewState.isFullScreen
            items.isVisible = viewState.hasItems
            tvEmptyFiltered.isVisible = viewState.showNoFilters
            filterItems.isVisible = viewState.isFiltersVisible

            tvEmpty.isVisible = viewState.showAdditionalText
            tvEmpty.text = viewState.additionalText?.toSpanned()

            additionalTitle.isVisible = viewState.showAdditionalTitle
            additionalTitle.text = viewState.additionalTitle?.toSpanned()

            progressBottom.isVisible = viewState.isItemsLoading
        }

        // A new listener is added on every render, and the whole step is skipped when there is no
        // window. The padding is the container height plus its translationY. For example, a height
        // of 200 with translationY -80 gives a padding of 120.
        val decorView = activity?.window?.decorView
        decorView?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // убираем подписку, чтобы не срабатывало многократно
                decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

                // вот здесь topElementsContainer уже измерился
                val filtersHeight = viewBinding.topElementsContainer.height +
                    viewBinding.topElementsContainer.translationY.toInt()
                updatePadding(filtersHeight)
            }
        })
    }

    /**
     * Compares the picked quantity with the quantity the item had when the picker opened. With 3
     * in the cart, picking 5 sends OnProductIncreased with newQuantity 5. Picking 3 or less, equal
     * included, sends OnProductDecreased.
     */
    class RangeSelectionListener(
        private val item: CarouselProduct,
        private val fragment: CatalogFragment,
    ) : QuantityPickerDialog.OnQuantitySelectedListener {

        override fun onQuantitySelected(quantity: Int) {
            if (quantity > item.product.quantity) {
                fragment.viewModel.handleEvent(
                    CartEvent.OnProductIncreased(
                        productItem = item,
                        newQuantity = quantity,
                    )
                )
            } else {
                fragment.viewModel.handleEvent(
                    CartEvent.OnProductDecreased(
                        productItem = item,
                        newQuantity = quantity,
                    )
                )
            }
        }
    }

    /**
     * Always reports the screen as editable.
     */
    override fun canEdit(): Boolean = true

    /**
     * Sends SyncExpressBooking on every resume, including when the product card, web or map
     * activity closes.
     */
    override fun onResume() {
        super.onResume()
        viewModel.handleEvent(CatalogViewEvent.SyncExpressBooking)
    }

    companion object {

        /**
         * Arguments are set before the fragment is added, because the view model factory,
         * isStandalone and renderState all read them.
         */
        fun newInstance(arguments: CatalogArguments): CatalogFragment {
            return CatalogFragment().also {
                it.setScreenArguments(arguments)
            }
        }
    }

}
