/*
 * Shows the home feed: view-model state arrives in onRender, its block list goes into HomeAdapter,
 * and a two-column grid lays it out, with only GFItem rows sharing a line. Taps inside the blocks
 * reach HomeAdapter's handlers, which mostly turn them into HomeEvent or CartEvent values for
 * HomeViewModel. One-off ScreenAction and CartEffect events coming back through onEvent start
 * activities or open dialogs and sheets. After each list update and each scroll the fragment
 * reports the adapter positions on screen as OnItemScrolled. The EmptyAction dialog is kept in
 * qrDialog and qrBinding so later QR, message or error events can act on it, and the activity
 * window carries FLAG_SECURE while the QR dialog is open.
 */
package app.home

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.zxing.WriterException

import app.adapter2.createSubjectDelegate
import app.cart.CartEffect
import app.cart.CartEvent
import app.cart.handleCartEvent
import app.catalog.model.ItemDiffCallback
import app.catalog.model.ListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import welnevel.GFItem
import app.catalog3.CatalogSectionDelegates
import app.catalog4.HorizontalProductListWithTabsItem
import app.catalog4.HorizontalProductTabItem
import app.adapter.DelegatesAdapter
import app.factory.FragmentFactoryProvider
import app.quavazo.createDelegate as createQuavaZoDelegate
import app.lastarticle.ArticleListDelegates
import app.logging.Logger
import app.notifications.createNotificationDelegate
import app.orders.HomeScreenOrderItem
import app.orders.OrderListDelegate
import app.popular.createListDelegate
import app.product.delegate.createDelegate as createFeedDelegate
import app.product.delegate.productAdapterDelegate
import app.product4.ProductCardArguments
import app.promo2.PromoCardArguments
import app.rating.highRatingDelegate
import app.elbevan.create as createElbeVanDelegate
import app.elbevan.ElbeVanItem
import app.sets.SetItem
import app.sets.SetListDelegates
import app.stories.createStoriesDelegate
import app.ui.SectionSpacingDecoration
import app.ui.isVisibleOnScreen
import app.ui.base.BaseStateFragment
import app.ui.base.Cancellable
import app.ui.base.UiEvent
import app.ui.base.createIntent
import app.ui.base.setScreenArguments
import app.ui.combo.Banner
import app.ui.combo.createComboBannerListDelegate
import app.ui.text.resolve
import app.util2.Analytics
import app.util2.DateRangeFormatter
import app.util2.setOnDebouncedClickListener
import app.viewbinding.fragmentViewBinding
import app.web.WebPageParams
import app.mapscreen.MapMode
import app.mapscreen.ScreenArguments
import banner.event.createDelegate as createEventItemDelegate
import selmetro.selmeTroDelegate
import selmetro.SelmeTroItem
import syvabex.SelmeTroArgument
import syvabex.SelmeTroBottomSheet
import picker.PickerItem
import picker.QuantityPickerDialog
import profile.ui.createTextItemDelegate
import pelrarel.createSamplingListDelegate
import app.config.ConfigProvider
import ru.telnelio.wine.R
import ru.telnelio.wine.databinding.FragmentHomeBinding
import app.ui.binding.FrameIconTextBinding
import app.ui.binding.ImageTextBinding6
import ru.telnelio.wine.features.auth.AuthActivity
import ru.telnelio.wine.features.container.ContainerActivity
import ru.telnelio.wine.features.orders.details.OrderCardActivity
import ru.telnelio.wine.features.product_card.ProductCardActivity
import ru.telnelio.wine.features.promo.PromoCardActivity
import ru.telnelio.wine.features.web.WebActivity
import ru.telnelio.wine.features.evrenix.host.EvreNixActivity
import ru.telnelio.wine.utils.plugin.eventElbeVanClick
import ru.telnelio.wine.utils.plugin.eventPersonalBannerClick

/**
 * Implements Cancellable so that cancelAction scrolls the feed back to the top; the base class's
 * state type is Any, and onRender casts it to HomeViewState.
 */
class HomeFragment : BaseStateFragment<Any>(R.layout.fragment_home), Cancellable {

    /**
     * Dialog built by showCloseableDialog; it is kept so that a later QR event or error event can
     * dismiss it before showing its own dialog.
     */
    private var qrDialog: AlertDialog? = null
    /**
     * Views of that closeable dialog; ShowNewNoQrDialog writes its message here, and
     * onDialogCancelled sets it to null, after which the safe call drops such messages.
     */
    private var qrBinding: FrameIconTextBinding? = null

    /**
     * The lambda reaches the application's dependency graph through requireActivity, so it can
     * only run while the fragment is attached, and the cast throws if the application does not
     * implement ConfigProvider.
     */
    private val factoryProvider = FragmentFactoryProvider(this) {
        (requireActivity().application as ConfigProvider)
            .config
            .appComponent
            .homeViewModelOwner()
            .homeViewModel()
    }

    /**
     * Created on first access through the factory above; viewModels scopes it to this fragment, so
     * it outlives view recreation and configuration changes.
     */
    override val viewModel: HomeViewModel by viewModels { factoryProvider.invoke() }

    /**
     * Bound to the fragment's root view through requireView, so it is valid only while the view
     * exists.
     */
    private val binding: FragmentHomeBinding by fragmentViewBinding { FragmentHomeBinding.bind(it.requireView()) }

    /**
     * Created on first use in onViewInitialized or renderViewState; the lazy instance lives as
     * long as the fragment, and onDestroyView only detaches it from the list.
     */
    val adapter: HomeAdapter by lazy { createAdapter() }

    /**
     * Tells the view model the screen was resumed, attaches the scroll listener, then configures
     * the list and pull-to-refresh.
     */
    override fun onViewInitialized() {
        viewModel.handleEvent(HomeEvent.OnFragmentResumed)
        setupScrollListener()

        // Items whose class is exactly GFItem take one of the two spans, so two of them sit side
        // by side; every other block takes both spans and fills its row. For example, positions
        // holding a banner, a GFItem, a GFItem and a banner lay out as three rows.
        val feedLayoutManager = GridLayoutManager(context, 2)
        feedLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter.getItemClass(position) == GFItem::class.java) 1 else 2
            }
        }
        // With no item animator, diffed updates replace rows without change animations.
        binding.items.itemAnimator = null
        binding.items.addItemDecoration(SectionSpacingDecoration(spacing = 24))
        binding.items.layoutManager = feedLayoutManager
        binding.items.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener { onRefreshed(binding) }
    }

    /**
     * Passes onRetryClicked as the adapter's showQr callback, so a QR tap in the stories block
     * ends in HomeEvent.OnQrClicked.
     */
    private fun createAdapter(): HomeAdapter {
        return HomeAdapter(viewModel, requireActivity(), childFragmentManager, ::onRetryClicked)
    }

    private fun onRetryClicked() {
        viewModel.handleEvent(HomeEvent.OnQrClicked)
    }

    /**
     * The cast throws if anything other than a HomeViewState is delivered.
     */
    override fun onRender(state: Any) {
        renderViewState(state as HomeViewState)
    }

    /**
     * Handles one-off events from the view model: ScreenAction values drive navigation and
     * dialogs, and CartEffect values go to the shared cart handler.
     */
    override fun onEvent(event: UiEvent) {
        if (event is ScreenAction) {
            when (event) {
                is ScreenAction.EmptyAction -> showCloseableDialog()
                is ScreenAction.WebScreen -> startActivity(
                    createIntent(
                        requireContext(),
                        WebActivity::class.java,
                        WebPageParams(event.url, true)
                    )
                )
                is ScreenAction.ExternalBrowser ->
                    Analytics.openLink(requireContext(), event.url)
                is ScreenAction.ShowProduct ->
                    startActivity(
                        createIntent(
                            requireContext(),
                            ProductCardActivity::class.java,
                            ProductCardArguments(event.productId)
                        )
                    )
                is ScreenAction.ShowOrder -> {
                    // The order id travels as a String extra named itemId, not through
                    // createIntent and typed arguments as the other screens do.
                    startActivity(
                        Intent(context, OrderCardActivity::class.java)
                            .putExtra("itemId", event.orderId.toString())
                    )
                }
                ScreenAction.ShowAuth ->
                    startActivity(
                        Intent(context, AuthActivity::class.java)
                    )
                is ScreenAction.ShowPromoDetailed -> {
                    startActivity(
                        createIntent(
                            requireContext(),
                            PromoCardActivity::class.java,
                            PromoCardArguments(event.promoId)
                        )
                    )
                }
                ScreenAction.QrNotEmitted -> showErrorDialog()
                is ScreenAction.ShowNewNoQrDialog -> qrBinding?.textView?.text =
                    event.message.resolve(resources)
                is ScreenAction.ShowQrDialog -> {
                    // Any closeable dialog from EmptyAction is dismissed first, so the QR dialog
                    // does not open on top of it.
                    qrDialog?.dismiss()
                    showQrDialog(event.loyaltyId, event.qrMessage)
                }
                ScreenAction.CheckNotificationEnabled -> {
                    // The view model receives EnableSmsNotification only when notifications are
                    // allowed at both app and channel level; otherwise the event ends here without
                    // any feedback.
                    if (hasNotificationsEnabled()) {
                        viewModel.handleEvent(HomeEvent.EnableSmsNotification)
                    }
                }
            }
        }
        // The reserve lambda casts its argument to CartEffect.ShowReserve, which throws if
        // handleCartEvent ever passes it another effect type.
        if (event is CartEffect) {
            // Cart effects are routed with "home page" as the analytics name. A reserve effect
            // opens the wine-shop map through openEvreNix.
            handleCartEvent(
                event,
                null,
                binding.root,
                childFragmentManager,
                { openEvreNix(it as CartEffect.ShowReserve) },
                screenName = "home page"
            )
        }
    }

    /**
     * Opens EvreNixActivity in PRODUCT_RESERVE mode for the effect's id, with the remaining
     * ScreenArguments values fixed, and starts it for a result under request code 623.
     */
    private fun openEvreNix(effect: CartEffect.ShowReserve) {
        val arguments = ScreenArguments(
            MapMode.PRODUCT_RESERVE,
            effect.id,
            null,
            true,
            false,
            0
        )
        val intent = createIntent(requireActivity(), EvreNixActivity::class.java, arguments)
        startActivityForResult(intent, 623)
    }

    /**
     * Closes any closeable dialog, then shows a one-button alert with a fixed message; its button
     * closes only this alert, and the alert is not stored anywhere, so nothing else can dismiss
     * it.
     */
    private fun showErrorDialog() {
        qrDialog?.dismiss()
        AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            .setMessage("Something went wrong, please try again later")
            .setPositiveButton(R.string.ok_button, ::dismissDialog)
            .show()
    }

    /**
     * Matches the DialogInterface.OnClickListener shape so it can be passed as a function
     * reference; the pressed button is ignored.
     */
    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * From Android O on, the result is true only if the app-level switch is on and no channel has
     * importance NONE: one muted channel makes the whole check false, and with no channels at all
     * it is true. Before O there are no channels, and only the compat app-level check is used.
     */
    private fun hasNotificationsEnabled(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = activity?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (!manager.areNotificationsEnabled()) {
                return false
            }

            for (channel: NotificationChannel in manager.notificationChannels) {
                if (channel.importance == NotificationManager.IMPORTANCE_NONE) {
                    return false
                }
            }
            true
        } else {
            NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        }
    }

    /**
     * Runs when the screen is asked to cancel and smoothly scrolls back to the first block.
     */
    override fun cancelAction() {
        binding.items.smoothScrollToPosition(0)
    }

    /**
     * Pause and resume are forwarded after the base class runs; OnFragmentResumed, sent from
     * onViewInitialized, is a separate event.
     */
    override fun onPause() {
        super.onPause()
        viewModel.handleEvent(HomeEvent.OnPause)
    }

    override fun onResume() {
        super.onResume()
        viewModel.handleEvent(HomeEvent.OnResume)
    }

    /**
     * The adapter is detached before the base call so that the RecyclerView of the dying view
     * drops its reference to the fragment-scoped adapter; the same adapter instance is attached
     * again when a new view is set up.
     */
    override fun onDestroyView() {
        binding.items.adapter = null
        super.onDestroyView()
    }

    /**
     * As an inner class it can call the fragment's private members; it registers one delegate per
     * block type and turns each delegate callback into a HomeEvent or CartEvent for the passed
     * view model, or into direct navigation.
     */
    inner class HomeAdapter constructor(
        viewModel: HomeViewModel,
        context: Context,
        childFragmentManager: FragmentManager,
        showQr: () -> Unit,
    ) : DelegatesAdapter(ItemDiffCallback) {
        /**
         * Each delegate binds one kind of block and receives the callbacks wired below; follow
         * each handler to the event it sends, not to its name.
         */
        init {
            delegatesManager.addDelegate(
                createNotificationDelegate(
                    onCloseClicked = {
                        onScreenShown(viewModel)
                    },
                )
            )
            // The clicked item is cast to Banner, which throws for any other type.
            delegatesManager.addDelegate(
                createComboBannerListDelegate(
                    onBannerItemClicked = { banner ->
                        onComboBannerTapped(viewModel, banner as Banner)
                    },
                ),
            )
            // The stories block reports load success and load failure to the view model and hands
            // its QR tap to showQr.
            delegatesManager.addDelegate(
                createStoriesDelegate(
                    onLoaded = {
                        onSearchOpened(viewModel)
                    },
                    onErrorLoaded = {
                        onStoriesError(viewModel)
                    },
                    onQrClicked = {
                        onQrClicked(showQr)
                    }
                )
            )
            delegatesManager.addDelegate(
                createSubjectDelegate(
                ) as AdapterDelegate<List<ListItem>>,
            )
            delegatesManager.addDelegate(
                createSamplingListDelegate(
                ),
            )
            // The event banner delegate gets the same home page screen name that cart effects use.
            delegatesManager.addDelegate(
                createEventItemDelegate("home page"),
            )
            delegatesManager.addDelegate(
                createQuavaZoDelegate(
                ),
            )
            // Catalog sections open links and See all pages directly, send tab switches and
            // product taps as HomeEvent values and cart actions as CartEvent values. For example,
            // the reserve callback goes through onFavoriteClicked, which sends
            // CartEvent.OnReserveClicked, and the favorite callback goes through onDetailsClicked,
            // which sends CartEvent.OnFavoriteClicked.
            delegatesManager.addDelegate(
                CatalogSectionDelegates.createCatalogDelegate(
                    onClickLink = { link ->
                        onLinkClicked(context, link)
                    },
                    onClickMore = { item ->
                        onSeeAllClicked(context, item as HorizontalProductListWithTabsItem)
                    },
                    onTabClicked = { item, tab ->
                        onTabSelected(viewModel, item as HorizontalProductListWithTabsItem, tab)
                    },
                    onProductClicked = { product ->
                        onProductOpened(viewModel, product)
                    },
                    onAddToCartClicked = { product ->
                        onBuyTapped(viewModel, product)
                    },
                    onIncreaseQuantityClicked = { product ->
                        onAddClicked(viewModel, product)
                    },
                    onDecreaseQuantityClicked = { product ->
                        onBuyClicked(viewModel, product)
                    },
                    onReserveClicked = { product ->
                        onFavoriteClicked(viewModel, product)
                    },
                    onSubscribeClicked = { product ->
                        onFavoriteRemoved(viewModel, product)
                    },
                    onFavoriteClicked = { product ->
                        onDetailsClicked(viewModel, product)
                    },
                    onCountClicked = { product ->
                        onCounterClicked(this@HomeFragment, product)
                    },
                ),
            )
            delegatesManager.addDelegate(
                ArticleListDelegates.createArticleListDelegate(
                ),
            )
            delegatesManager.addDelegate(
                highRatingDelegate(
                ),
            )
            // An order tap goes through onCategoryClicked, which sends HomeEvent.OnOrderClicked
            // with the tapped order item.
            delegatesManager.addDelegate(
                OrderListDelegate(
                    onOrderTap = { orders ->
                        onCategoryClicked(viewModel, orders)
                    },
                ),
            )
            delegatesManager.addDelegate(
                createElbeVanDelegate(
                    onClick = { elbeVan ->
                        onElbeVanClicked(this@HomeFragment, context, elbeVan)
                    },
                ),
            )
            delegatesManager.addDelegate(
                createListDelegate(),
            )
            // A set tap goes through onNewsClicked, which sends HomeEvent.OnSetClicked.
            delegatesManager.addDelegate(
                SetListDelegates.createDelegate(
                    onItemClicked = { news ->
                        onNewsClicked(viewModel, news)
                    },
                ),
            )
            // In the feed product delegate, the increase callback goes through onRemoveClicked,
            // which sends CartEvent.OnProductIncreased, the decrease callback sends
            // OnProductDecreased, and the counter callback calls the fragment's onCounterRequested
            // directly.
            delegatesManager.addDelegate(
                createFeedDelegate(
                    onProductClicked = { product ->
                        onProductTapped(viewModel, product)
                    },
                    onAddToCartClicked = { product ->
                        onAddWithAnalytics(viewModel, product)
                    },
                    onIncreaseQuantityClicked = { product ->
                        onRemoveClicked(viewModel, product)
                    },
                    onDecreaseQuantityClicked = { product ->
                        onDecrementClicked(viewModel, product)
                    },
                    onReserveClicked = { product: CarouselProduct ->
                        onReserveClicked(viewModel, product)
                    },
                    onSubscribeClicked = { product: CarouselProduct ->
                        onSubscribeClicked(viewModel, product)
                    },
                    onFavoriteClicked = { product: CarouselProduct ->
                        onFavoriteToggled(viewModel, product)
                    },
                    onCountClicked = { product: CarouselProduct ->
                        onCounterRequested(product)
                    }
                ),
            )
            // A second product delegate with highlighted set to true; each of its callbacks ends
            // in the same event as the matching callback of the feed delegate above.
            delegatesManager.addDelegate(
                productAdapterDelegate(
                    onAddToCartClicked = { product ->
                        onAddToCartClicked(viewModel, product)
                    },
                    onIncreaseQuantityClicked = { product ->
                        onQuantityIncreased(viewModel, product)
                    },
                    onDecreaseQuantityClicked = { product ->
                        onQuantityDecreased(viewModel, product)
                    },
                    onReserveClicked = { product: CarouselProduct ->
                        onReserveTapped(viewModel, product)
                    },
                    onProductClicked = { product: CarouselProduct ->
                        onProductClicked(viewModel, product)
                    },
                    onSubscribeClicked = { product: CarouselProduct ->
                        onSubscribeTapped(viewModel, product)
                    },
                    onFavoriteClicked = { product: CarouselProduct ->
                        onFavoriteTapped(viewModel, product)
                    },
                    onCountClicked = { product: CarouselProduct ->
                        onCounterClicked(this@HomeFragment, product)
                    },
                    highlighted = true
                ) as AdapterDelegate<List<ListItem>>,
            )
            delegatesManager.addDelegate(
                selmeTroDelegate(
                    onClicked = { offer ->
                        onSelmeTroClicked(childFragmentManager, offer as SelmeTroItem)
                    },
                ),
            )
            delegatesManager.addDelegate(
                createTextItemDelegate(
                ),
            )
        }

        /**
         * Runtime class of the item at the position, read by the span lookup; a position outside
         * items throws.
         */
        fun getItemClass(position: Int): Class<*> = items[position].javaClass

        private fun onScreenShown(viewModel: HomeViewModel) =
            viewModel.handleEvent(HomeEvent.OnNotificationClosed)

        private fun onComboBannerTapped(viewModel: HomeViewModel, banner: Banner) =
            viewModel.handleEvent(HomeEvent.OnPromoClicked(banner))

        private fun onAddClicked(viewModel: HomeViewModel, product: CarouselProduct) =
            viewModel.handleEvent(CartEvent.OnProductIncreased(product))

        private fun onBuyClicked(viewModel: HomeViewModel, product: CarouselProduct) =
            viewModel.handleEvent(CartEvent.OnProductDecreased(product))

        private fun onFavoriteClicked(viewModel: HomeViewModel, product: CarouselProduct) =
            viewModel.handleEvent(CartEvent.OnReserveClicked(product.product.bitrixId))

        private fun onFavoriteRemoved(viewModel: HomeViewModel, product: CarouselProduct) =
            viewModel.handleEvent(CartEvent.OnSubscribeClicked(product.product.bitrixId))

        private fun onDetailsClicked(viewModel: HomeViewModel, product: CarouselProduct) =
            viewModel.handleEvent(CartEvent.OnFavoriteClicked(product))

        private fun onCategoryClicked(viewModel: HomeViewModel, orders: HomeScreenOrderItem) =
            viewModel.handleEvent(HomeEvent.OnOrderClicked(orders))

        /**
         * Does nothing when the item has no deep link. Otherwise it logs the click, then a link
         * starting with http opens inside ContainerActivity and any other link goes to
         * Analytics.openLink; the cast throws if the host activity is not a ContainerActivity.
         */
        private fun onElbeVanClicked(fragment: HomeFragment, context: Context, elbeVan: ElbeVanItem) {
            val deepLink = elbeVan.deeplink ?: return
            eventElbeVanClick(elbeVan.text, deepLink)
            if (deepLink.startsWith("http")) {
                (fragment.activity as ContainerActivity).openEvreNixUrl(deepLink)
            } else {
                Analytics.openLink(context, deepLink)
            }
        }

        private fun onNewsClicked(viewModel: HomeViewModel, news: SetItem) =
            viewModel.handleEvent(HomeEvent.OnSetClicked(news))

        private fun onSearchOpened(viewModel: HomeViewModel) =
            viewModel.handleEvent(HomeEvent.OnStoriesLoaded)

        private fun onProductTapped(viewModel: HomeViewModel, product: CarouselProduct) =
            viewModel.handleEvent(HomeEvent.OnProductClicked(product))

        private fun onAddWithAnalytics(viewModel: HomeViewModel, product: CarouselProduct) =
            viewModel.handleEvent(CartEvent.OnBuyClicked(product))

        private fun onRemoveClicked(viewModel: HomeViewModel, product: CarouselProduct) =
            viewModel.handleEvent(CartEvent.OnProductIncreased(product))

        private fun onDecrementClicked(viewModel: HomeViewModel, product: CarouselProduct) =
            viewModel.handleEvent(CartEvent.OnProductDecreased(product))

        private fun onReserveClicked(viewModel: HomeViewModel, product: CarouselProduct) =
            viewModel.handleEvent(CartEvent.OnReserveClicked(product.product.bitrixId))

        private fun onSubscribeClicked(viewModel: HomeViewModel, product: CarouselProduct) =
            viewModel.handleEvent(CartEvent.OnSubscribeClicked(product.product.bitrixId))

        private fun onFavoriteToggled(viewModel: HomeViewModel, product: CarouselProduct) =
            viewModel.handleEvent(CartEvent.OnFavoriteClicked(product))

        private fun onAddToCartClicked(viewModel: HomeViewModel, product: CarouselProduct) =
            viewModel.handleEvent(CartEvent.OnBuyClicked(product))

        private fun onQuantityIncreased(viewModel: HomeViewModel, product: CarouselProduct) =
            viewModel.handleEvent(CartEvent.OnProductIncreased(product))

        private fun onStoriesError(viewModel: HomeViewModel) =
            viewModel.handleEvent(HomeEvent.OnStoriesError)

        private fun onQuantityDecreased(viewModel: HomeViewModel, product: CarouselProduct) =
            viewModel.handleEvent(CartEvent.OnProductDecreased(product))

        private fun onReserveTapped(viewModel: HomeViewModel, product: CarouselProduct) =
            viewModel.handleEvent(CartEvent.OnReserveClicked(product.product.bitrixId))

        private fun onProductClicked(viewModel: HomeViewModel, product: CarouselProduct) =
            viewModel.handleEvent(HomeEvent.OnProductClicked(product))

        private fun onSubscribeTapped(viewModel: HomeViewModel, product: CarouselProduct) =
            viewModel.handleEvent(CartEvent.OnSubscribeClicked(product.product.bitrixId))

        private fun onFavoriteTapped(viewModel: HomeViewModel, product: CarouselProduct) =
            viewModel.handleEvent(CartEvent.OnFavoriteClicked(product))

        /**
         * Reaches the fragment's private onCounterRequested through the passed fragment, so both
         * product delegates open the same quantity picker.
         */
        private fun onCounterClicked(fragment: HomeFragment, product: CarouselProduct) =
            fragment.onCounterRequested(product)

        /**
         * Logs the click with the segment id as a string and the title, then shows the sheet under
         * its class's simple name only when no fragment with that tag is present, so a tap while
         * the sheet is already present adds no second one. The new instance is created before the
         * check and dropped when one exists.
         */
        private fun onSelmeTroClicked(childFragmentManager: FragmentManager, offer: SelmeTroItem) {
            eventPersonalBannerClick(offer.segmentId.toString(), offer.title)
            val bottomSheet = SelmeTroBottomSheet.newInstance(SelmeTroArgument(offer))
            if (childFragmentManager.findFragmentByTag(SelmeTroBottomSheet::class.java.simpleName) == null) {
                bottomSheet.show(childFragmentManager, SelmeTroBottomSheet::class.java.simpleName)
            }
        }

        private fun onQrClicked(showQr: () -> Unit) =
            showQr.invoke()

        private fun onLinkClicked(context: Context, link: String) =
            Analytics.openLink(context, link)

        /**
         * The link is the configured catalog service URL followed by /?title= and the section name
         * passed through DateRangeFormatter.urlEncode.
         */
        private fun onSeeAllClicked(context: Context, item: HorizontalProductListWithTabsItem) =
            Analytics.openLink(context,
                context.getString(R.string.configurable_catalog_service_url) +
                        "/?title=${DateRangeFormatter.urlEncode(item.name)}")

        /**
         * Sends both the section and the tapped tab in HomeEvent.OnTabClicked.
         */
        private fun onTabSelected(
            viewModel: HomeViewModel,
            item: HorizontalProductListWithTabsItem,
            tab: HorizontalProductTabItem
        ) =
            viewModel.handleEvent(HomeEvent.OnTabClicked(item, tab))

        private fun onProductOpened(viewModel: HomeViewModel, product: CarouselProduct) =
            viewModel.handleEvent(HomeEvent.OnProductClicked(product))

        private fun onBuyTapped(viewModel: HomeViewModel, product: CarouselProduct) =
            viewModel.handleEvent(CartEvent.OnBuyClicked(product))
    }

    /**
     * Hands the new block list to the adapter with refreshVisibleItems as the setItems callback,
     * so visible positions are reported again even though no scroll happened. The loading overlay
     * is visible only while isLoading is true.
     */
    fun renderViewState(viewState: HomeViewState) {
        adapter.setItems(viewState.blocks) {
            refreshVisibleItems()
        }
        binding.includedBinding.root.visibility = if (viewState.isLoading) View.VISIBLE else View.GONE
    }

    /**
     * A failure while reading views here is logged instead of escaping from the setItems callback;
     * reports triggered by scrolling call reportVisibleItems directly, without this guard.
     */
    private fun refreshVisibleItems() {
        try {
            reportVisibleItems(binding.items)
        } catch (t: Exception) {
            Logger.logError(t, "Error reporting visible items")
        }
    }

    /**
     * Sends the adapter positions that the layout manager reports as visible and whose views pass
     * isVisibleOnScreen, skipping positions without a bound holder. For example, if positions 2 to
     * 5 are laid out but view 5 fails the check, the event carries 2, 3 and 4. With no laid-out
     * rows both ends are NO_POSITION, -1, the lookup for -1 finds no holder, and an empty list is
     * sent.
     */
    private fun reportVisibleItems(recyclerView: RecyclerView) {

        // GridLayoutManager extends LinearLayoutManager, so this cast holds for the grid set up in
        // onViewInitialized.
        val lm = recyclerView.layoutManager as LinearLayoutManager
        val startPosition = lm.findFirstVisibleItemPosition()
        val endPosition = lm.findLastVisibleItemPosition()
        val visibleItems = ArrayList<Int>()
        for (i in startPosition..endPosition) {
            val holder = recyclerView.findViewHolderForAdapterPosition(i)
            if (holder != null) {
                val view = holder.itemView
                if (isItemVisible(view)) {
                    visibleItems.add(i)
                }
            }
        }
        viewModel.handleEvent(HomeEvent.OnItemScrolled(visibleItems))
    }

    private fun isItemVisible(view: View): Boolean {
        return view.isVisibleOnScreen()
    }

    /**
     * Each onScrolled callback, including the ones RecyclerView sends after layout changes with
     * zero deltas, triggers a full visibility report, so the view model can receive many
     * OnItemScrolled events during one fling.
     */
    private fun setupScrollListener() {
        binding.items.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                onRecyclerScrolled(recyclerView)
            }
        })
    }

    private fun onRecyclerScrolled(recyclerView: RecyclerView) =
        reportVisibleItems(recyclerView)

    /**
     * Entry point for the feed delegate's counter callback and for the adapter's onCounterClicked.
     */
    private fun onCounterRequested(product: CarouselProduct) {
        showCounterSheet(product)
    }

    /**
     * Opens the quantity picker seeded with the product's cart quantity and available quantity on
     * the activity's fragment manager instead of childFragmentManager. pickerFragment.tag is read
     * before the fragment is added, so the tag passed to show is null.
     */
    private fun showCounterSheet(product: CarouselProduct) {
        val pickerFragment = QuantityPickerDialog.newInstance(
            PickerItem(
                product.product.quantity,
                product.product.availableQuantity
            ),
            object : QuantityPickerDialog.OnQuantitySelectedListener {
                override fun onQuantitySelected(quantity: Int) {
                    // A quantity above the cart quantity sends an increase carrying the new quantity;
                    // an equal or lower one sends a decrease. For example, with the cart quantity 3,
                    // picking 5 sends OnProductIncreased with newQuantity 5, and picking 3 or 2
                    // sends OnProductDecreased with that value.
                    if (quantity > product.product.quantity) {
                        viewModel.handleEvent(
                            CartEvent.OnProductIncreased(productItem = product, newQuantity = quantity)
                        )
                    } else {
                        viewModel.handleEvent(
                            CartEvent.OnProductDecreased(product, quantity)
                        )
                    }
                }
            }
        )
        pickerFragment.show(requireActivity().supportFragmentManager, pickerFragment.tag)
    }

    /**
     * Runs however the QR dialog closes and clears FLAG_SECURE from the activity window again.
     */
    private fun onQrDismissed(dialog: DialogInterface) =
        setSecureFlag(false)

    /**
     * FLAG_SECURE keeps the window out of screenshots and hides it in the recent-apps preview; the
     * safe calls make this a no-op when the fragment has no activity.
     */
    private fun setSecureFlag(secure: Boolean) {
        if (secure) {
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        } else {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    private fun onQrCloseClicked(dialog: AlertDialog, view: View) = dialog.dismiss()

    /**
     * The spinner is hidden right after the event is sent, so the pull indicator never waits for
     * the reload; loading then shows through the isLoading overlay in renderViewState.
     */
    private fun onRefreshed(binding: FragmentHomeBinding) {
        viewModel.handleEvent(HomeEvent.OnRefresh)
        binding.swipeRefresh.isRefreshing = false
    }

    /**
     * Secures both the dialog's own window and the activity window, since each window carries its
     * own flag; onQrDismissed clears the activity flag again. The QR bitmap is sized by the
     * qr_card_size dimension, and if encoding fails the warning is logged and the dialog still
     * opens with only the message. The right image closes it.
     */
    private fun showQrDialog(loyaltyId: String, qrMessage: String) {
        val builder = AlertDialog.Builder(requireActivity())
        // This local binding shadows the fragment's view binding inside this method.
        val binding = ImageTextBinding6.inflate(layoutInflater)
        builder.setView(binding.root)

        val dialog = builder.create()
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setSecureFlag(true)

        binding.label.text = qrMessage
        dialog.setOnDismissListener(::onQrDismissed)

        try {
            val qr = DateRangeFormatter.generateQrCode(loyaltyId, resources.getDimensionPixelSize(R.dimen.qr_card_size))
            binding.leftImage.setImageBitmap(qr)
        } catch (e: WriterException) {
            Logger.logWarnThrowable(e)
        }

        binding.rightImage.setOnClickListener { view -> onQrCloseClicked(dialog, view) }
        dialog.show()
    }

    /**
     * Builds the dialog for EmptyAction and stores it and its views in qrDialog and qrBinding, so
     * later ShowNewNoQrDialog events can change its text and QR or error events can dismiss it;
     * each call replaces both fields.
     */
    private fun showCloseableDialog() {
        val builder = AlertDialog.Builder(requireContext())
        qrBinding = FrameIconTextBinding.inflate(layoutInflater)
        builder.setView(qrBinding?.root)

        qrDialog = builder.create()
        qrDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Only cancellation, by back press or outside tap, clears qrBinding; closing through the
        // icon calls dismiss, which does not fire the cancel listener.
        qrDialog?.setOnCancelListener(::onDialogCancelled)

        // The debounced listener guards the close icon against rapid repeated taps.
        qrBinding?.imageView?.setOnDebouncedClickListener {
            qrDialog?.dismiss()
        }

        qrDialog?.show()
    }

    /**
     * With the binding dropped, later ShowNewNoQrDialog events change nothing; qrDialog itself
     * stays set.
     */
    private fun onDialogCancelled(dialog: DialogInterface) {
        qrBinding = null
    }

    companion object {

        /**
         * The screen arguments are attached through setScreenArguments before the fragment is
         * returned to be added.
         */
        fun newInstance(screenArguments: HomeScreenArguments): HomeFragment {
            val fragment = HomeFragment()
            fragment.setScreenArguments(screenArguments)
            return fragment
        }
    }
}
