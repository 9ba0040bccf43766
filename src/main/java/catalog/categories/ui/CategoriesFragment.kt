/*
 * Shows a two-column grid of choices, categories, text items and product cards from
 * CategoryViewModel's state, and sends user actions back to it as CartEvent or CategoriesEvent.
 * onViewInitialized sets the title, the grid and the scroll listener once, and onRender then
 * replaces the adapter's items on each new state. Product card actions become cart events, and the
 * cart effects that come back through onEvent go to handleCartEvent. A reserve effect opens the
 * map activity in product-reserve mode. Every scroll reports which positions have visible views,
 * and category id 0 marks a free category that cannot be edited.
 */
package catalog.categories.ui

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cart.CartEffect
import app.cart.CartEvent
import app.cart.handleCartEvent
import welnevel.GFItem
import app.catalog.model.ItemDiffCallback
import app.factory.lazyViewModel
import app.home.CarouselProduct
import app.mapscreen.MapMode
import app.mapscreen.ScreenArguments
import app.product.delegate.productAdapterDelegate
import app.adapter.DelegatesAdapter
import app.ui.base.BaseStateFragment
import app.ui.base.Editable2
import app.ui.base.UiEvent
import app.ui.base.createIntent
import app.ui.base.getScreenArguments
import app.ui.base.setScreenArguments
import app.ui.dpToPx
import app.ui.setHostTitle
import app.ui.setMargins
import app.viewbinding.fragmentViewBinding
import picker.PickerItem
import picker.QuantityPickerDialog
import profile.ui.createTextItemDelegate
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.FragmentWithRecyclerBinding
import app.catalog.model.ListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ru.telnelio.wine.features.container.ContainerActivity
import ru.telnelio.wine.features.evrenix.host.EvreNixActivity
import ru.telnelio.wine.utils.plugin.eventCatalogScreenAppear

class CategoriesFragment : BaseStateFragment<CategoriesViewState>(layoutRes = R.layout.fragment_with_recycler), Editable2 {

    companion object {

        /**
         * Stores the arguments on the fragment so that the view model factory, onViewInitialized,
         * isFreeCategory and canEdit can read them later through getScreenArguments.
         */
        fun newInstance(arguments: CategoriesScreenArguments): CategoriesFragment {
            val fragment = CategoriesFragment()
            fragment.setScreenArguments(arguments)
            return fragment
        }
    }

    /**
     * The application must implement ConfigProvider, otherwise this cast throws; the
     * factory receives this screen's CategoriesScreenArguments.
     */
    override val viewModel: CategoryViewModel by lazyViewModel {
        val config = (requireActivity().application as ConfigProvider).config
        config.appComponent
            .categoryViewModelFactory()
            .create(getScreenArguments())
    }

    /**
     * Binds to the fragment's existing view, so it can only be read while that view exists,
     * because requireView throws otherwise.
     */
    private val binding: FragmentWithRecyclerBinding by fragmentViewBinding { fragment ->
        FragmentWithRecyclerBinding.bind(fragment.requireView())
    }

    /**
     * Lazy, and it captures viewModel, so the first access also resolves the view model; taps on
     * choice and category items pass their string to openDeepLink.
     */
    val adapter: CategoriesAdapter by lazy { CategoriesAdapter(
        viewModel = viewModel,
        showCategory = { openDeepLink(it) }
    ) }

    /** Read by the container's toolbar: in search mode the main toolbar gives way to the search toolbar. */
    var isSearchMode: Boolean = false

    /**
     * The loading panel stays visible until the state reports isLoaded, and the 12dp side margins
     * on the list are set again on every render.
     */
    override fun onRender(viewState: CategoriesViewState) = with(binding) {
        // Change panel visibility
        panel.root.visibility = if (viewState.isLoaded) View.GONE else View.VISIBLE

        adapter.items = viewState.items
        items.setMargins(dpToPx(12), 0, dpToPx(12), 0)
    }

    override fun onViewInitialized() = with(binding) {
        // Set title from screen arguments
        val arguments = getScreenArguments<CategoriesScreenArguments>()
        // The host title is only replaced for a non-empty title with a positive id, so a free
        // category (id 0) keeps the host's current title.
        if (arguments.title.isNotEmpty() && arguments.categoryId > 0) {
            activity?.setHostTitle(arguments.title)
        }
        // Hide button
        button.visibility = View.GONE

        // setup list
        val spanCount = 2
        val layoutManager = GridLayoutManager(context, spanCount)
        // GFItem rows take one of the two spans and all other items take both. For example, text,
        // GFItem, GFItem, GFItem lays out as a full-width text row, a row of two GFItems and a row
        // with one GFItem.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Looks up items[position] through the adapter, so the position must lie inside the
            // current item list.
            override fun getSpanSize(position: Int): Int = when (adapter.getItemClass(position)) {
                GFItem::class.java -> 1
                else ->  2
            }
        }

        items.adapter = adapter
        items.layoutManager = layoutManager

        // Must run after the layout manager is set, because reportVisibleItems casts it to
        // LinearLayoutManager; GridLayoutManager extends that class, so the cast holds.
        attachScrollListener()
        eventCatalogScreenAppear()
    }

    /**
     * Only CartEffect is handled and other events are ignored; the selectShop callback casts its
     * argument to CartEffect.ShowReserve before opening the map.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            is CartEffect -> handleCartEvent(
                event = event,
                launcher = null, // не используем в категориях
                rootView = binding.root,
                supportFragmentManager = childFragmentManager,
                selectShop = { openEvreNix(it as CartEffect.ShowReserve) },
                screenName = "category page"
            )
        }
    }

    private fun attachScrollListener() {
        // Add visible items listener
        binding.items.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            // Runs for each scroll step, so the visible-position report is sent often while the
            // user scrolls.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                reportVisibleItems(recyclerView)
            }
        })
    }

    private fun reportVisibleItems(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager

        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

        val visibleItemsPositions = mutableListOf<Int>()
        for (position in firstVisiblePosition..lastVisiblePosition) {
            // A position with no bound view holder gives a null view and is skipped, as is a view
            // that is not VISIBLE. For example, first 3 and last 6 checks 3, 4, 5 and 6 and
            // reports only those that pass.
            val itemView = recyclerView.findViewHolderForAdapterPosition(position)?.itemView
            if (itemView?.visibility == View.VISIBLE) {
                visibleItemsPositions.add(position)
            }
        }

        // Sent on every call, even when the list of positions is empty.
        viewModel.handleEvent(CategoriesEvent.OnItemScrolled(visibleItemsPositions))
    }

    private fun openDeepLink(deepLink: String) {
        (activity as? ContainerActivity)?.openEvreNixUrl(deepLink)
    }

    private fun showQuantityDialog(item: CarouselProduct) {
        // The picker starts from the product's current quantity and also gets its available
        // quantity.
        val dialog = QuantityPickerDialog.newInstance(
            PickerItem(item.product.quantity, item.product.availableQuantity),
            object : QuantityPickerDialog.OnQuantitySelectedListener {
                override fun onQuantitySelected(quantity: Int) {
                    // Above the current quantity counts as an increase; equal or lower is sent as a
                    // decrease.
                    if (quantity > item.product.quantity) {
                        // Example: with a current quantity of 3, picking 5 sends
                        // OnProductIncreased with 5, while picking 3 or 2 sends OnProductDecreased
                        // with that value.
                        viewModel.handleEvent(CartEvent.OnProductIncreased(
                            productItem = item,
                            newQuantity = quantity
                        ))
                    } else {
                        viewModel.handleEvent(CartEvent.OnProductDecreased(
                            productItem = item,
                            newQuantity = quantity
                        ))
                    }
                }
            }
        )
        // Shown on the activity's fragment manager rather than this fragment's child manager.
        dialog.show(requireActivity().supportFragmentManager, dialog.tag)
    }

    private fun openEvreNix(it: CartEffect.ShowReserve) {
        val guid = it.id
        // Opens the map in product-reserve mode for the product id carried by the reserve effect.
        val arguments = ScreenArguments(
            mapMode = MapMode.PRODUCT_RESERVE,
            productDetailedId = guid,
            null,
            true,
            false,
            0
        )
        val intent = createIntent(requireActivity(), EvreNixActivity::class.java, arguments)
        startActivityForResult(intent, 623)
    }

    /**
     * The suppression covers the casts of each delegate to AdapterDelegate<List<ListItem>> in
     * init.
     */
    @Suppress("UNCHECKED_CAST")
    inner class CategoriesAdapter(viewModel: CategoryViewModel, showCategory: (String) -> kotlin.Unit) : DelegatesAdapter(
        diffCallback = ItemDiffCallback
    ) {
        init {
            // Choice and category delegates share the showCategory route. In the product delegate
            // each card action becomes a CartEvent, reserve and subscribe send only the product's
            // bitrixId, and count taps open the quantity dialog.
            delegatesManager.addDelegate(createChoiceDelegate { showCategory(it) })
            delegatesManager.addDelegate(createCategoryDelegate { showCategory(it) })
            delegatesManager.addDelegate(createTextItemDelegate() as AdapterDelegate<List<ListItem>>)
            delegatesManager.addDelegate(productAdapterDelegate(
                onAddToCartClicked = { viewModel.handleEvent(CartEvent.OnBuyClicked(it)) },
                onIncreaseQuantityClicked = { viewModel.handleEvent(CartEvent.OnProductIncreased(it)) },
                onDecreaseQuantityClicked = { viewModel.handleEvent(CartEvent.OnProductDecreased(it)) },
                onReserveClicked = { viewModel.handleEvent(CartEvent.OnReserveClicked(it.product.bitrixId)) },
                onProductClicked = { viewModel.handleEvent(CartEvent.OnProductClicked(it)) },
                onSubscribeClicked = { viewModel.handleEvent(CartEvent.OnSubscribeClicked(it.product.bitrixId)) },
                onFavoriteClicked = { viewModel.handleEvent(CartEvent.OnFavoriteClicked(it)) },
                onCountClicked = { showQuantityDialog(it) },
                highlighted = true
            ) as AdapterDelegate<List<ListItem>>)
        }

        /**
         * Used by the span lookup, and it throws for a position outside items.
         */
        fun getItemClass(position: Int): Class<*> {
            return items[position].javaClass
        }
    }

    /**
     * This and canEdit are opposite tests on the same id. Id 0 is free and not editable, and any
     * other id, negative ones included, is editable, though only positive ids set the title.
     */
    val isFreeCategory: Boolean
        get() = getScreenArguments<CategoriesScreenArguments>().categoryId == 0

    override fun canEdit(): Boolean = getScreenArguments<CategoriesScreenArguments>().categoryId != 0
}
