/*
 * Shows one event's detail screen, built from EventDetailViewModel state. onState fills the
 * collapsing header, status, calendar shortcut, description, price, date, product carousel,
 * booking button and venue block with a static map. User actions from the carousel, dialogs and
 * buttons go to viewModel.handleEvent, and one-off results come back through onEvent for
 * navigation and cart effects. The MapView gets no lifecycle calls until the first state with a
 * point sets mapCreated. The sign-up and shop dialogs are held in fields so that a new one
 * replaces the previous one.
 */
package ru.telnelio.wine.features.events.detail

import app.adapter.DelegatesAdapter
import android.content.Intent
import android.provider.CalendarContract
import android.view.View
import androidx.core.view.isVisible
import app.ui.base.BaseActivity
import app.ui.base.UiEvent
import app.ui.base.createIntent
import app.ui.base.getScreenArguments
import app.home.CarouselProduct
import app.cart.CartEffect
import app.cart.CartEvent
import app.cart.handleCartEvent
import app.catalog4.HorizontalProductItem
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.appbar.AppBarLayout
import app.catalog.model.ItemDiffCallback
import eventdetail.EventDetailArguments
import eventdetail.EventDetailViewState
import app.eventsignup.EventSignUpFragment
import app.eventsignup.EventSignUpScreenArguments
import app.mapscreen.MapMode
import app.mapscreen.ScreenArguments
import app.mapscreen.ShopItemScreenArgument
import app.shops.metro.setMetroItems
import picker.PickerItem
import picker.QuantityPickerDialog
import app.product4.ProductCardArguments
import app.catalog3.createDelegate
import app.config.ConfigProvider
import ru.telnelio.wine.R
import ru.telnelio.wine.databinding.ActivityEventCardBinding
import ru.telnelio.wine.features.auth.AuthActivity
import ru.telnelio.wine.features.product_card.ProductCardActivity
import ru.telnelio.wine.features.web.WebActivity
import ru.telnelio.wine.features.evrenix.host.EvreNixActivity
import ru.telnelio.wine.utils.plugin.eventEventAddToCalendar
import ru.telnelio.wine.utils.plugin.eventYClientsScreenAppear
import shop.ShopItem
import shop.details.ShopDetailsDialog
import app.ui.EndSpacingDecoration
import app.ui.DpConverter
import app.ui.dpToPx
import ui.getNavigationIconView
import app.util2.dpToPx
import app.util2.loadImage
import app.util2.cachedOptions
import app.util2.getStatusBarHeight
import app.util2.showIconSnackbar
import by.kirich1409.viewbindingdelegate.viewBinding
import app.factory.lazyViewModel
import app.web.WebPageParams

class EventDetailActivity : BaseActivity<EventDetailViewState>(R.layout.activity_event_card) {

    companion object {
        /**
         * Spacing in dp, converted to pixels for the end-spacing decoration of the product list.
         */
        private const val DEFAULT_SPACING = 8
    }

    private val binding: ActivityEventCardBinding by viewBinding(ActivityEventCardBinding::bind)
    /**
     * Built on first access from the screen arguments carried by the launching intent, through the
     * factory on the app component; the application object must implement ConfigProvider or the
     * cast throws.
     */
    override val viewModel: EventDetailViewModel by lazyViewModel {
        val args: EventDetailArguments = getScreenArguments()
        (application as ConfigProvider).config.appComponent.eventDetailViewModelFactory()
                .create(args)
    }
    private val adapter by lazy { createAdapter() }

    /**
     * Kept so that a repeated tap dismisses the open sign-up dialog before a new one is shown,
     * instead of stacking them.
     */
    private var reserveDialog: EventSignUpFragment? = null
    private var storeDialog: ShopDetailsDialog? = null
    /**
     * Set once onState has forwarded onCreate and onResume to the MapView; the lifecycle overrides
     * check it so the map never receives onResume, onPause or onDestroy before onCreate.
     */
    private var mapCreated = false

    override fun getSnackbarAnchor(): View = binding.root

    override fun initViews() {
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = ""
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        // Fades and shifts the title while the app bar collapses
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val initialOffset = verticalOffset * 1.5f / appBarLayout.totalScrollRange + 1
            // The toolbar background stays fully transparent at every offset, so only the
            // collapsing content shows behind it.
            binding.toolbar.background.alpha = 0
            // verticalOffset runs from 0 down to -totalScrollRange, so this alpha goes from 1 when
            // expanded, to 0 at two thirds of the range, to -0.5 when fully collapsed.
            binding.infoText.alpha = initialOffset
            // Shift is zero while expanded and grows as the offset falls: at 0 it is (image height
            // + text height) / 2.75 upward, and at full collapse it is 1.5 times that.
            binding.infoText.translationY = -((binding.imageTastingDetail.measuredHeight + binding.infoText.measuredHeight) / 2.75f) * (1 - initialOffset)
            // Moves the title right by up to 46 dp at the same rate as the upward shift.
            binding.infoText.translationX = dpToPx(46).toFloat() * (1 - initialOffset)
            val view = binding.toolbar.getNavigationIconView()
            // Evaluates to -1 when expanded and 0 at two thirds of the range. It reaches 1 only at
            // full collapse, where initialOffset -0.5 is doubled to -1 and negated, so the icon
            // fades in over the last third.
            view?.alpha = -(if (initialOffset < 0) initialOffset * 2 else initialOffset)
        })

        // With no item animator, quantity or cart updates pushed through setItems redraw rows
        // without change animations.
        binding.rvProducts.itemAnimator = null
        binding.rvProducts.addItemDecoration(EndSpacingDecoration(dpToPx(DEFAULT_SPACING.toFloat())))
        binding.rvProducts.adapter = adapter
    }

    override fun onEvent(event: UiEvent) {
        // Only the two detail events are matched here; anything else falls through to the cart
        // check below.
        when (event) {
            is EventDetailSingleEvent.ShowProduct -> {
                val intent = createIntent(this, ProductCardActivity::class.java, ProductCardArguments(event.id))
                startActivity(intent)
            }
            EventDetailSingleEvent.ShowAuth -> {
                startActivity(Intent(this, AuthActivity::class.java))
            }
        }
        if (event is CartEffect) {
            // Cart effects get the product list and fragment manager, and a ShowReserve effect is
            // routed to openEvreNixForResult.
            handleCartEvent(event, null, binding.rvProducts, supportFragmentManager, { openEvreNixForResult(it as CartEffect.ShowReserve) }, screenName = "event page")
        }
    }

    override fun onResume() {
        super.onResume()
        if (mapCreated) binding.map.onResume()
        binding.root.requestLayout()
    }

    override fun onPause() {
        // Map is paused before the activity's own pause handling, and only if it was ever created.
        if (mapCreated) binding.map.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        if (mapCreated) binding.map.onDestroy()
        super.onDestroy()
    }

    /**
     * Every state redraws the whole screen and reassigns click listeners, so each listener
     * captures the latest event and point.
     */
    override fun onState(viewState: EventDetailViewState) {
        val binding = binding
        val item = viewState.event
        // With no event yet, the event views keep their previous content, while the venue block
        // and progress are still updated below.
        if (item != null) {
            binding.infoText.text = item.name
            binding.toolbar.title = item.name
            binding.imageTastingDetail.loadImage(item.image, options = cachedOptions)
            if (item.eventStatus.isNotEmpty()) {
                binding.layoutStatus.isVisible = true
                binding.statusText.text = item.eventStatus
            } else {
                binding.layoutStatus.isVisible = false
            }
            binding.layoutCalendar.isVisible = item.showCalendar
            if (item.showCalendar) {
                // Logs the calendar analytics event, then opens the system calendar insert screen
                // with begin, end and title filled in, leaving the user to confirm.
                binding.layoutCalendar.setOnClickListener {
                    eventEventAddToCalendar(item.formatGuests, item.id.toString(), item.name, item.price)

                    val intent: Intent = Intent(Intent.ACTION_INSERT)
                            .setData(CalendarContract.Events.CONTENT_URI)
                            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, item.getStartMillis())
                            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, item.getEndMillis())
                            .putExtra(CalendarContract.Events.TITLE, item.name)
                    startActivity(intent)
                }
            }
            binding.textTastingDetailDescription.isVisible = item.description.isNotEmpty()
            binding.dividerTastingDetailFirst.isVisible = item.description.isNotEmpty()
            binding.textTastingDetailDescription.setTruncatedText(item.description, 3, true)
            // Price and date rows, with their titles, are shown only for a non-null, non-empty
            // value.
            binding.textTastingDetailPriceTitle.isVisible = !item.price.isNullOrEmpty()
            binding.textTastingDetailPrice.isVisible = !item.price.isNullOrEmpty()
            binding.textTastingDetailPrice.text = item.price
            binding.textTastingDetailDateAndTimeTitle.isVisible = !item.date.isNullOrEmpty()
            binding.textTastingDetailDateAndTime.isVisible = !item.date.isNullOrEmpty()
            binding.textTastingDetailDateAndTime.text = item.date
            // The wines section is hidden for an empty list, but setItems still runs so the
            // adapter is cleared.
            binding.layoutWines.isVisible = viewState.products.isNotEmpty()
            adapter.setItems(viewState.products)

            // Hidden for events that can't be booked. Once isWrite is set the button is disabled
            // and reads message_ok; otherwise it uses the server text, or supper_party when that
            // is empty.
            binding.textAsButtonTastingDetail.isVisible = item.bookable
            binding.textAsButtonTastingDetail.isEnabled = !item.isWrite
            binding.textAsButtonTastingDetail.text = when {
                item.isWrite -> getString(R.string.message_ok)
                item.button.isNotEmpty() -> item.button
                else -> getString(R.string.supper_party)
            }

            binding.textAsButtonTastingDetail.setOnClickListener {
                // Branches are checked in order. A non-empty url wins. Otherwise a YClients link
                // is used only when the flag is set and the link is non-empty, so a flag with an
                // empty link falls through to the sign-up dialog.
                when {
                    item.url.isNotEmpty() -> startActivity(createIntent(this, WebActivity::class.java, WebPageParams(item.url)))
                    item.yClients && item.yClientsLink.isNotEmpty() -> {
                        eventYClientsScreenAppear(item.formatGuests, item.name, item.id.toString(), item.price)
                        startActivity(createIntent(this, WebActivity::class.java, WebPageParams(item.yClientsLink)))
                    }
                    else -> {
                        reserveDialog?.dismiss()
                        reserveDialog = null
                        val signUpListener = object : EventSignUpFragment.SignUpListener {
                            override fun onSuccess(name: String?) {
                                // Reports success to the view model; the snackbar with the
                                // returned name is shown only when the name is non-null.
                                viewModel.handleEvent(EventDetailUiEvent.OnWriteSuccess)
                                if (name != null) {
                                    binding.root.showIconSnackbar(name, true, topMargin = getStatusBarHeight())
                                }
                            }
                        }
                        // Passes point id 0 when the event has no point.
                        reserveDialog = EventSignUpFragment.newInstance(EventSignUpScreenArguments(item.id,
                                item.point?.pointId ?: 0, item.formatGuests, item.name, item.price), signUpListener)
                        reserveDialog?.show(supportFragmentManager, EventSignUpFragment::class.java.simpleName)
                    }
                }
            }
        }
        // The venue block depends only on viewState.point; when it is null the place views are
        // left as they were.
        val store = viewState.point
        if (store != null) {
            binding.textTastingDetailPlaceTitle.isVisible = true
            binding.textTastingDetailPlace.isVisible = true
            binding.dividerTastingDetailSecond.isVisible = true
            binding.textTastingDetailPlace.text = store.name
            // Address title and row are hidden for an empty address, though the text is still
            // assigned.
            binding.textTastingDetailAddressTitle.isVisible = store.address.isNotEmpty()
            binding.layoutTastingDetailAddress.isVisible = store.address.isNotEmpty()
            binding.titleText.text = store.address
            binding.layoutTastingDetailAddress.setOnClickListener {
                showStoreDialog(store)
            }

            binding.recyclerViewCourseDetailStoreItemMetro.setMetroItems(store.metroStations)
            // The MapView only renders once onCreate and onResume are forwarded, and both are
            // called here on the first state that has a point.
            if (!mapCreated) {
                binding.map.onCreate(null)
                binding.map.onResume()
                mapCreated = true
            }
            // Runs on every state that has a point. showStoreOnMap clears the map first, so
            // repeated states leave a single marker.
            binding.map.getMapAsync { googleMap ->
                googleMap.uiSettings.setAllGesturesEnabled(false)
                googleMap.uiSettings.isCompassEnabled = false
                googleMap.uiSettings.isIndoorLevelPickerEnabled = false
                googleMap.uiSettings.isMapToolbarEnabled = false
                googleMap.uiSettings.isMyLocationButtonEnabled = false
                googleMap.uiSettings.isRotateGesturesEnabled = false
                googleMap.uiSettings.isScrollGesturesEnabled = false
                googleMap.uiSettings.isScrollGesturesEnabledDuringRotateOrZoom = false
                googleMap.uiSettings.isTiltGesturesEnabled = false
                googleMap.uiSettings.isZoomControlsEnabled = false
                googleMap.uiSettings.isZoomGesturesEnabled = false
                showStoreOnMap(googleMap, store)
            }
        }
        // Progress follows isLoading. A reserve tap in the carousel also shows it early, and the
        // next state decides whether it stays.
        this.binding.layoutProgress.root.isVisible = viewState.isLoading
    }

    /**
     * Every callback casts the clicked item to HorizontalProductItem, so any other item type in
     * the list would throw ClassCastException. Cart actions wrap the item as a CarouselProduct
     * from OrdinaryBackendSource.
     */
    private fun createAdapter(): DelegatesAdapter {
        return DelegatesAdapter(
                ItemDiffCallback,
                createDelegate(
                        onAddToCartClicked = {
                            viewModel.handleEvent(CartEvent.OnBuyClicked(CarouselProduct(it as HorizontalProductItem, CarouselProduct.ProductSource.OrdinaryBackendSource)))
                        },
                        onIncreaseQuantityClicked = {
                            viewModel.handleEvent(CartEvent.OnProductIncreased(CarouselProduct(it as HorizontalProductItem, CarouselProduct.ProductSource.OrdinaryBackendSource)))
                        },
                        onDecreaseQuantityClicked = {
                            viewModel.handleEvent(CartEvent.OnProductDecreased(CarouselProduct(it as HorizontalProductItem, CarouselProduct.ProductSource.OrdinaryBackendSource)))
                        },
                        onReserveClicked = {
                            binding.layoutProgress.root.isVisible = true
                            viewModel.handleEvent(CartEvent.OnReserveClicked((it as HorizontalProductItem).bitrixId))
                        },
                        onProductClicked = {
                            viewModel.handleEvent(EventDetailUiEvent.OnProductClicked(it as HorizontalProductItem))
                        },
                        onSubscribeClicked = {
                            viewModel.handleEvent(CartEvent.OnSubscribeClicked((it as HorizontalProductItem).bitrixId))
                        },
                        onFavoriteClicked = {
                            viewModel.handleEvent(CartEvent.OnFavoriteClicked(CarouselProduct(it as HorizontalProductItem, CarouselProduct.ProductSource.OrdinaryBackendSource)))
                        },
                        onCountClicked = {
                            showQuantityDialog(it as HorizontalProductItem)
                        },
                )
        )
    }

    private fun openEvreNixForResult(it: CartEffect.ShowReserve) {
        // Opens the reserve map for the product id from the effect, with request code 623.
        val intent = createIntent(this, EvreNixActivity::class.java,
                ScreenArguments(MapMode.PRODUCT_RESERVE, it.id, null, true, false, 0))
        startActivityForResult(intent, 623)
    }

    private fun showQuantityDialog(item: HorizontalProductItem) {
        // The picker is seeded with the row's current quantity and its available quantity.
        val pickerItem = PickerItem(item.quantity, item.availableQuantity)
        val dialog = QuantityPickerDialog.newInstance(pickerItem, object : QuantityPickerDialog.OnQuantitySelectedListener {
            override fun onQuantitySelected(quantity: Int) {
                // A larger choice sends an increase carrying the new total; an equal or smaller
                // one sends a decrease. For example, with current 2, choosing 5 sends increase
                // with newQuantity 5, and choosing 2 sends decrease with 2.
                if (quantity > item.quantity) {
                    viewModel.handleEvent(CartEvent.OnProductIncreased(CarouselProduct(item, CarouselProduct.ProductSource.OrdinaryBackendSource), newQuantity = quantity))
                    return
                }
                viewModel.handleEvent(CartEvent.OnProductDecreased(CarouselProduct(item, CarouselProduct.ProductSource.OrdinaryBackendSource), quantity))
            }
        })
        dialog.show(supportFragmentManager, dialog.tag)
    }

    private fun showStoreDialog(store: ShopItem) {
        // Any open shop dialog is dismissed first, so map and address taps never stack two of
        // them.
        storeDialog?.dismiss()
        storeDialog = null

        storeDialog = ShopDetailsDialog.newInstance(ShopItemScreenArgument(store, MapMode.DEFAULT, false, null))

        storeDialog?.show(supportFragmentManager, ShopDetailsDialog::class.java.simpleName)
    }

    private fun showStoreOnMap(googleMap: GoogleMap, point: ShopItem) {
        // Removes the previous marker before adding the current point's marker.
        googleMap.clear()

        val options = MarkerOptions().position(point.location)
                .icon(DpConverter.toBitmapDescriptor(this, R.drawable.ic_map_marker))
                .anchor(0.5f, 1f)

        googleMap.addMarker(options)
        // Centres the camera on the shop at zoom 15 without animation.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point.location, 15f))
        googleMap.setOnMapClickListener {
            showStoreDialog(point)
        }
        googleMap.setOnMarkerClickListener {
            showStoreDialog(point)
            // Returning true consumes the marker click, so the map skips its default marker
            // handling and only the shop dialog appears.
            true
        }
    }
}
