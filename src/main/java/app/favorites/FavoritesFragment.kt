/*
 * Shows the user's favorite items in a two-column grid with a sorting footer and a header, and
 * turns every tap on an item into a cart event for the ViewModel. Each rendered state runs through
 * renderState, which replaces the adapter items and restyles the footer from the colors and flags
 * in the state. Item clicks from the adapter delegates, scroll positions, resume and sorting
 * results from the bottom sheet all go back as events to the same ViewModel. UI effects come back
 * through onEvent and are handed to handleCartEvent. The adapter is built lazily and needs an
 * attached activity, so it is first touched in onViewInitialized.
 */
package app.favorites

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DelegatesAdapter
import app.home.CarouselProduct
import app.cart.CartEffect
import app.cart.CartEvent
import app.cart.handleCartEvent
import app.cart.empty.authButtonDelegate
import app.cart.empty.catalogButtonDelegate
import app.catalog.model.ItemDiffCallback
import app.catalog.model.ListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.catalog3.HeaderDelegate
import app.catalog3.ProductVerticalItem
import app.catalog3.ProductItemDelegates
import app.config.ConfigProvider
import sorting.SortItem
import app.factory.FragmentFactoryProvider
import app.mapscreen.MapMode
import app.mapscreen.ScreenArguments
import app.product.delegate.productAdapterDelegate
import app.product4.ProductCardArguments
import app.ui.isVisibleOnScreen
import app.ui.setHostTitleRes
import app.ui.base.BaseStateFragment
import app.ui.base.StateView
import app.ui.base.UiEvent
import app.ui.base.createIntent
import app.ui.binding.ConstraintRecyclerBinding
import app.util2.Analytics
import app.util2.addOnScrollCallbacks
import app.util2.applyItemSpacing
import app.util2.setOnDebouncedClickListener
import app.viewbinding.fragmentViewBinding
import sorting.SortingBottomSheet
import sorting.SortingScreenArgument
import picker.QuantityPickerDialog
import picker.PickerItem
import ui.favorites.FavoriteAuthItem
import ui.favorites.FavoriteEmptyItem
import ui.favorites.FavoriteTitleAdapterDelegate
import ui.favorites.FavoriteTitleItem
import ru.telnelio.wine.R
import ru.telnelio.wine.features.auth.AuthActivity
import ru.telnelio.wine.features.product_card.ProductCardActivity
import ru.telnelio.wine.features.evrenix.host.EvreNixActivity

/**
 * Favorites screen: a two-column grid of items from FavoritesViewModel with a sorting footer, and
 * cart effects handed to handleCartEvent.
 */
class FavoritesFragment : BaseStateFragment<FavoritesViewState>(R.layout.fragment_constraint_recycler_view),
    StateView {

    /**
     * Binds from requireView, so the binding can only be read while the fragment's view exists.
     */
    private val binding by fragmentViewBinding { fragment ->
        ConstraintRecyclerBinding.bindViews(fragment.requireView())
    }

    /**
     * The factory is only used when no ViewModel is stored for this fragment yet; after that the
     * existing instance is returned and provideViewModel is not called again.
     */
    override val viewModel by viewModels<FavoritesViewModel> {
        FragmentFactoryProvider(this) { provideViewModel() }.invoke()
    }
    /**
     * Created on first access, which calls requireActivity, so it must not be read before the
     * fragment is attached.
     */
    val adapter by lazy { createAdapter() }

    private fun createAdapter() = FavoritesAdapter(viewModel, requireActivity()) { showCatalog() }

    override fun onRender(state: FavoritesViewState) = renderState(state)

    /**
     * The adapter is set before the grid layout manager, whose span lookup asks this same adapter
     * for item classes.
     */
    override fun onViewInitialized() {
        activity?.setHostTitleRes(R.string.favorites_with_count)
        binding.recyclerView.adapter = adapter
        with(binding.recyclerView) {
            // Every scroll reports a position to the ViewModel, while downward scrolls also
            // collect the indices of the items actually visible on screen.
            addOnScrollCallbacks(
                onScroll = { position ->
                    viewModel.handleEvent(FavoritesEvent.OnScrolled(position))
                },
                onScrollDown = { position ->
                    reportVisibleItems(
                        this,
                    )
                },
            )
        }
        // Two spans per row: a span size of 1 fills half a row and 2 fills the whole row.
        val gridLayoutManager: GridLayoutManager = GridLayoutManager(context, 2)
        // Title, auth and empty items take the whole row
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // For example, a FavoriteTitleItem at position 0 gets 2 and takes a full row, while
            // product cards get 1 and sit two per row; position must be inside the adapter's
            // current item list.
            override fun getSpanSize(position: Int): Int {
                return when (adapter.getItemClass(position)) {
                    FavoriteTitleItem::class.java,
                    FavoriteAuthItem::class.java,
                    FavoriteEmptyItem::class.java -> 2

                    else -> 1
                }
            }
        }
        binding.recyclerView.layoutManager = gridLayoutManager
        context?.let {
            binding.recyclerView.setBackgroundColor(it.getColor(R.color.backgroundF3))
        }
        binding.recyclerView.applyItemSpacing()

        // Registered on childFragmentManager, the same manager the sorting sheet is shown on in
        // renderState, so the result arrives here; a bundle without the list is ignored, and
        // toList passes a fresh copy to the ViewModel.
        childFragmentManager.setFragmentResultListener(
            "SortingBottomSheet.RESULT_KEY",
            this,
        ) { _, bundle ->
            bundle.getParcelableArrayList<SortItem>("SortingBottomSheet.FILTERS_KEY")
                ?.let {
                    viewModel.handleEvent(FavoritesEvent.OnSortingApplied(it.toList()))
                }
        }
    }

    /**
     * Only CartEffect is handled here; any other UiEvent is silently dropped.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            is CartEffect -> handleCartEvent(
                event = event,
                launcher = null,
                rootView = binding.root,
                supportFragmentManager = childFragmentManager,
                screenName = "favorites page",
                selectShop = { openEvreNix(it as CartEffect.ShowReserve) },
            )
        }
    }

    /**
     * Runs on every state, so the footer click listener is replaced each time and always opens the
     * sheet with the sorting of the latest state.
     */
    private fun renderState(viewState: FavoritesViewState) {
        adapter.setItems(viewState.items)
        with(binding.headerItem.root) {
            isVisible = viewState.showGravityField
        }
        with(binding.footerItem) {
            secondImage.imageTintList = requireContext().getColorStateList(viewState.sortingTintRes)
            // mutate gives this view its own drawable state, so the tint does not spread to other
            // views that share the same background drawable.
            ivBackground.background.mutate().setTint(
                requireContext().getColor(
                    viewState.sortingTextColorRes,
                ),
            )
            thirdImage.imageTintList = requireContext().getColorStateList(
                viewState.sortingBorderRes,
            )
            // The footer stays hidden when the state has no sorting, yet its listener is still
            // set.
            root.isVisible = viewState.hasSorting
            root.setOnDebouncedClickListener {
                SortingBottomSheet.newInstance(SortingScreenArgument(viewState.sorting)).apply {
                    if (!isAdded) {
                        show(this@FavoritesFragment.childFragmentManager, SortingBottomSheet::class.java.simpleName)
                    }
                }
            }
        }
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so the cast holds for the grid set in
     * onViewInitialized.
     */
    private fun reportVisibleItems(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()

        val visibleIndices = mutableListOf<Int>()

        // For example, with first 2 and last 5, positions 2 to 5 are checked and only those whose
        // view passes isVisibleOnScreen are sent.
        for (i in first..last) {
            // Positions that are not laid out have no view holder and are skipped.
            val item = recyclerView.findViewHolderForAdapterPosition(i)?.itemView
            if (item != null && item.isVisibleOnScreen()) {
                visibleIndices.add(i)
            }
        }

        viewModel.handleEvent(FavoritesEvent.OnItemScrolledDown(visibleIndices))
    }

    private fun showCatalog() {
        showToast()
    }

    private fun openItemPicker(item: CarouselProduct) {
        showQuantityPicker(item)
    }

    /**
     * Opens the map screen in product reserve mode for the id carried by the effect;
     * startActivityForResult sends any result back to this fragment under this request code.
     */
    private fun openEvreNix(it: CartEffect.ShowReserve) {
        startActivityForResult(
            createIntent(
                requireActivity(),
                EvreNixActivity::class.java,
                ScreenArguments(
                    MapMode.PRODUCT_RESERVE,
                    it.id,
                    null,
                    true,
                    false,
                    0,
                )),
            623,
        )
    }

    /**
     * The catalog button only shows a placeholder message and does not navigate anywhere.
     */
    private fun showToast() {
        Analytics.showToast(
            requireContext(),
            getString(R.string.favorites_catalog_placeholder),
        )
    }

    /**
     * The picker starts at the current cart quantity and is bounded by the available quantity; the
     * chosen value decides the event type.
     */
    private fun showQuantityPicker(item: CarouselProduct) {
        val dialog = QuantityPickerDialog.newInstance(
            PickerItem(quantity = item.product.quantity, availableQuantity = item.product.availableQuantity),
            object : QuantityPickerDialog.OnQuantitySelectedListener {
                override fun onQuantitySelected(quantity: Int) {
                    // For example, with 3 in the cart, choosing 5 sends OnProductIncreased with 5,
                    // while choosing 3 or 2 sends OnProductDecreased with that number, so an
                    // unchanged count counts as a decrease.
                    if (quantity > item.product.quantity) {
                        viewModel.handleEvent(CartEvent.OnProductIncreased(item, newQuantity = quantity))
                    } else {
                        viewModel.handleEvent(CartEvent.OnProductDecreased(item, newQuantity = quantity))
                    }
                }
            },
        )
        // Shown on the activity's manager, unlike the sorting sheet, which is shown on the child
        // manager.
        dialog.show(requireActivity().supportFragmentManager, dialog.tag)
    }

    private fun provideViewModel(): FavoritesViewModel {
        // Throws ClassCastException if the application class does not implement ConfigProvider.
        return (requireActivity().application as ConfigProvider).config.appComponent.favoritesViewModelProvider().viewModel
    }

    override fun onResume() {
        super.onResume()
        // Sent after super.onResume on every resume, including the return from another screen.
        viewModel.handleEvent(FavoritesEvent.OnResume)
    }

    companion object {
        fun newInstance() = FavoritesFragment()
    }

    /**
     * Inner class so its click handlers can call the fragment's openItemPicker; each delegate is
     * cast to the list type DelegatesAdapter expects.
     */
    inner class FavoritesAdapter(
        viewModel: FavoritesViewModel,
        context: Context,
        showCatalog: () -> Unit,
    ) : DelegatesAdapter(ItemDiffCallback) {

        init {
            delegatesManager.addDelegate(catalogButtonDelegate { showCatalog() } as AdapterDelegate<List<ListItem>>)
            // The auth button starts AuthActivity directly instead of going through the ViewModel.
            delegatesManager.addDelegate(authButtonDelegate { openAuth(context) } as AdapterDelegate<List<ListItem>>)
            // Every product click becomes a CartEvent, except the card click, which opens the
            // product card screen directly; the subscribe id is cast to Long and throws if it has
            // another type.
            delegatesManager.addDelegate(
                ProductItemDelegates.createProductDelegate(
                    onBuyClicked = { carouselProduct ->
                        viewModel.handleEvent(
                            CartEvent.OnBuyClicked(carouselProduct),
                        )
                    },
                    onIncreaseClicked = { carouselProduct ->
                        viewModel.handleEvent(
                            CartEvent.OnProductIncreased(carouselProduct),
                        )
                    },
                    onRemoveClicked = { carouselProduct ->
                        viewModel.handleEvent(
                            CartEvent.OnProductDecreased(carouselProduct),
                        )
                    },
                    onFavoriteClicked = { carouselProduct ->
                        viewModel.handleEvent(CartEvent.OnFavoriteClicked(carouselProduct))
                    },
                    onReserveClicked = { carouselProduct ->
                        viewModel.handleEvent(CartEvent.OnReserveClicked(carouselProduct.product.bitrixId))
                    },
                    onCardClicked = { product -> openProductCard(context, product) },
                    onSubscribeClicked = { id ->
                        viewModel.handleEvent(CartEvent.OnSubscribeClicked(id as Long))
                    },
                    onCountClicked = { showItemMenu(it) },
                ) as AdapterDelegate<List<ListItem>>,
            )
            // Title rows use this delegate, and the span lookup gives them a full row.
            delegatesManager.addDelegate(FavoriteTitleAdapterDelegate.createTitleDelegate())
            // The second product delegate routes its clicks through the private helpers below, and
            // its count click opens the same quantity picker.
            delegatesManager.addDelegate(
                productAdapterDelegate(
                    onAddToCartClicked = { addToCart(viewModel, it) },
                    onIncreaseQuantityClicked = { editItem(viewModel, it) },
                    onDecreaseQuantityClicked = { removeItem(viewModel, it) },
                    onReserveClicked = { toggleFavorite(viewModel, it) },
                    onProductClicked = { openDetails(viewModel, it) },
                    onSubscribeClicked = { removeFromFavorites(viewModel, it) },
                    onFavoriteClicked = { selectItem(viewModel, it) },
                    onCountClicked = { showItemOptions(it) },
                    highlighted = false,
                ) as AdapterDelegate<List<ListItem>>,
            )
            delegatesManager.addDelegate(HeaderDelegate.createHeaderDelegate())
        }

        private fun addToCart(viewModel: FavoritesViewModel, item: CarouselProduct) {
            viewModel.handleEvent(CartEvent.OnBuyClicked(item))
        }

        private fun editItem(viewModel: FavoritesViewModel, item: CarouselProduct) {
            viewModel.handleEvent(CartEvent.OnProductIncreased(item))
        }

        private fun removeItem(viewModel: FavoritesViewModel, item: CarouselProduct) {
            viewModel.handleEvent(CartEvent.OnProductDecreased(item))
        }

        /**
         * Reserve and subscribe events carry only the product's bitrixId, not the whole item.
         */
        private fun toggleFavorite(viewModel: FavoritesViewModel, item: CarouselProduct) {
            viewModel.handleEvent(CartEvent.OnReserveClicked(item.product.bitrixId))
        }

        private fun openDetails(viewModel: FavoritesViewModel, item: CarouselProduct) {
            viewModel.handleEvent(CartEvent.OnProductClicked(item))
        }

        private fun removeFromFavorites(viewModel: FavoritesViewModel, item: CarouselProduct) {
            viewModel.handleEvent(CartEvent.OnSubscribeClicked(item.product.bitrixId))
        }

        private fun selectItem(viewModel: FavoritesViewModel, item: CarouselProduct) {
            viewModel.handleEvent(CartEvent.OnFavoriteClicked(item))
        }

        private fun showItemOptions(item: CarouselProduct) {
            openItemPicker(item)
        }

        private fun showItemMenu(item: CarouselProduct) {
            openItemPicker(item)
        }

        /**
         * Returns the runtime class of the item at that position, which the span lookup compares
         * to the full-row item types; a position outside the list throws.
         */
        fun getItemClass(position: Int): Class<out Any> {
            return items[position]::class.java
        }

        /**
         * The context passed in is the host activity, so the product card starts as a normal
         * activity launch with no options bundle.
         */
        private fun openProductCard(context: Context, product: ProductVerticalItem) {
            ContextCompat.startActivity(
                context,
                createIntent(context, ProductCardActivity::class.java, ProductCardArguments(product.bitrixId)),
                null,
            )
        }

        /**
         * Starts the auth screen with a plain intent that carries no extras.
         */
        private fun openAuth(context: Context) {
            ContextCompat.startActivity(context, Intent(context, AuthActivity::class.java), null)
        }
    }
}
