/*
 * Shows the booking screen for one product at one shop point. User input goes to BookingViewModel
 * as BookingEvent2 values, and each ViewState it sends back is drawn through onState. initViews
 * reads the productId and shopItem extras, sends the first load events and places a map fragment
 * at the shop's coordinates. renderViewState switches between the booking form and the success
 * frames and rebuilds the image pager. onEvent turns one-off BookingEvent values into analytics
 * calls, revenue reporting or navigation to the order card.
 */
package ru.telnelio.wine.features.booking

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.view.View
import app.factory.lazyViewModel
import app.logging.Logger
import app.ui.base.BaseActivity
import app.ui.base.UiEvent
import app.ui.base.createIntent
import app.util2.loadImage
import app.util2.setOnDebouncedClickListener
import app.catalog.model.ItemDiffCallback
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import gallery.GalleryItem
import gallery.galleryDelegate
import by.kirich1409.viewbindingdelegate.internal.findRootView
import app.viewbinding.viewBinding
import solvaria.SolvaRiaArguments
import solvaria.SolvaRiaFragment
import fullscreen.gallery.FullScreenGalleryScreenArguments
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.Revenue
import product.statistic.ViewState
import shop.ShopItem
import java.text.DecimalFormat
import java.util.Currency
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.ActivityBookingBinding
import android.widget.Toast
import ru.telnelio.wine.features.full_screen_gallery.FullScreenGalleryActivity
import ru.telnelio.wine.features.orders.details.OrderCardActivity
import ru.telnelio.wine.utils.plugin.eCommerceOrder
import ru.telnelio.wine.utils.plugin.eCommercePurchaseFB
import ru.telnelio.wine.utils.plugin.eventBookedScreenAppear
import ru.telnelio.wine.utils.plugin.eventBookedScreenClick

class BookingActivity : BaseActivity<Any>(R.layout.activity_booking) {

    companion object

    /**
     * The binding is created through BookingActivityBindingFactory, which binds to the activity's
     * root view rather than inflating a new layout.
     */
    private val binding by viewBinding(BookingActivityBindingFactory())
    /**
     * Built lazily from the application's component, so the Application object must implement
     * ConfigProvider or the cast throws on first access.
     */
    override val viewModel: BookingViewModel by lazyViewModel {
        (application as ConfigProvider).config.appComponent.bookingViewModelFactory().create()
    }

    class BookingActivityBindingFactory : (Activity) -> ActivityBookingBinding {
        override fun invoke(activity: Activity): ActivityBookingBinding {
            return ActivityBookingBinding.bind(findRootView(activity))
        }
    }

    override fun getSnackbarAnchor(): View = binding.root

    /**
     * Every state from the view model is expected to be a ViewState; any other type makes this
     * cast throw ClassCastException.
     */
    override fun onState(state: Any) {
        renderViewState(state as ViewState)
    }

    override fun initViews() {
        val screen = binding
        setContentView(screen.root)
        setSupportActionBar(screen.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = ""
        supportActionBar?.setHomeAsUpIndicator(R.drawable.arrow_back)

        screen.toolbar.setNavigationOnClickListener { goBack() }

        // The two extras are handled independently, so either one can be absent; the product load
        // is dispatched before the quantity load when both are present.
        val bundle = intent.extras
        if (bundle != null) {
            if (bundle.containsKey("productId")) {
                viewModel.handleEvent(BookingEvent2.OnProductLoad(bundle.getLong("productId")))
            }

            if (bundle.containsKey("shopItem")) {
                val item = bundle.getParcelable<ShopItem>("shopItem")
                if (item != null) {
                    // Passes the shop point and its stock quantity to the view model, which then
                    // decides whether the add and remove buttons are enabled.
                    viewModel.handleEvent(BookingEvent2.OnLoadQuantity(item.pointId, item.quantity))
                    screen.detailText.text = item.name
                    screen.typeText.text = item.address
                    tryDrawCoordinates(item)
                }
            }
        }

        // ORing in the flag keeps any paint flags already set and makes dateText, which shows the
        // old price, always render struck through.
        screen.dateText.paintFlags = screen.dateText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        screen.quantityRemove.setOnDebouncedClickListener { onQuantityRemoveClick(it) }
        screen.quantityAdd.setOnDebouncedClickListener { onQuantityAddClick(it) }
        screen.btnBooking.setOnDebouncedClickListener { onBookClick(it) }
        screen.btnOrderDetail.setOnDebouncedClickListener { onOrderDetailClick(it) }
        screen.btnToMain.setOnDebouncedClickListener { onToMainClick(it) }
    }

    override fun onEvent(event: UiEvent) {
        // Events other than the three handled here, such as ShowError, are ignored by this screen.
        when (event) {
            is BookingEvent.SendStatisticToServer -> {
                val productInfo = event.data
                // Cashback percent is computed from bonus points relative to price; for example
                // 150 points on a price of 1000 gives 150 * 100 / 1000 = 15, and no bonus points
                // gives 0.
                val discount = if (event.productEntity.itemAddPoints > 0) {
                    event.productEntity.itemAddPoints * 100 / event.productEntity.price
                } else 0
                eventBookedScreenAppear(
                    bitrixId = productInfo.itemId,
                    productDiscount = productInfo.productDiscount,
                    available = productInfo.available,
                    productPrice = productInfo.productPrice,
                    productName = productInfo.productName,
                    stars = productInfo.stars,
                    reviewCount = productInfo.reviewCount,
                    manufacturer = event.productEntity.manufacturer,
                    increasedCashbackPercent = discount,
                    isGift = event.productEntity.isGiftForPromo,
                    staticUnificator = event.productEntity.staticUnificator,
                    unificator = event.productEntity.unificator,
                    sectionId = event.productEntity.sectionId.toString(),
                    itemId = event.productEntity.article,
                    reserved = event.productEntity.canReserved.toString(),
                    isGalvaVel = event.productEntity.galvaVel != null,
                    isHaveAnalogs = event.productEntity.vintage?.isNotEmpty() == true,
                    extendedRating = event.productEntity.characteristics.associate { it.title to it.values.joinToString { value -> value.value } },
                    isCustomerChoice = event.productEntity.isGiftForPromo,
                    isFineRear = event.productEntity.fineRare,
                    isGiftForPromo = event.productEntity.isGiftForPromo,
                    specPrice = event.productEntity.isSet,
                    categoryName1 = event.productEntity.section ?: ""
                )
            }
            is BookingEvent.OpenOrderDetailPage -> {
                val intent = Intent(this, OrderCardActivity::class.java)
                intent.putExtra("itemId", event.itemId.toString())
                startActivity(intent)
                // Finishing removes the booking screen from the back stack, so pressing back on
                // the order card does not return here.
                finish()
            }
            is BookingEvent.SendStatisticSuccessToServer -> {
                val productInfo = event.data
                eventBookedScreenClick(
                    bitrixId = productInfo.itemId,
                    productDiscount = productInfo.productDiscount,
                    available = productInfo.available,
                    productPrice = productInfo.productPrice,
                    productName = productInfo.productName,
                    stars = productInfo.stars,
                    reviewCount = productInfo.reviewCount,
                    volume = productInfo.volume,
                    quantity = productInfo.itemsCount,
                    sum = productInfo.checkoutSum,
                    orderId = productInfo.orderId,
                    place = binding.detailText.text.toString(),
                    staticUnificator = event.productEntity.staticUnificator,
                    unificator = event.productEntity.unificator,
                    sectionId= event.productEntity.sectionId.toString(),
                    isHaveAnalogs = event.productEntity.vintage?.isNotEmpty() == true
                )
                // The e-commerce and revenue reports run only when the order id is non-null; the
                // plain click event above is sent either way.
                productInfo.orderId?.let { orderId ->
                    eCommerceOrder(orderId, event.city, event.productEntity.country, event.productEntity.article, event.productEntity.name, event.productEntity.oldPrice, event.productEntity.price, productInfo.itemsCount!!.toInt())
                    eCommercePurchaseFB(orderId, event.productEntity.article, event.productEntity.name, event.productEntity.price, event.productEntity.type, productInfo.itemsCount.toInt())
                    reportRevenue(orderId, productInfo.itemsCount.toInt(), event.productEntity.price * productInfo.itemsCount.toInt())
                }
            }
            else -> {}
        }
    }

    fun renderViewState(viewState: ViewState) {
        val screen = binding
        // The section view is shown as a loading indicator while isLoading is true.
        screen.section.root.visibility = if (viewState.isLoading) View.VISIBLE else View.GONE
        val format = DecimalFormat()
        // The DecimalFormat uses default-locale grouping, and with the separator hidden a whole
        // price such as 1500 prints without a trailing decimal mark.
        format.isDecimalSeparatorAlwaysShown = false

        screen.ratingText.text = viewState.productName

        screen.priceText.text = viewState.styleVolume(getColor(R.color.green_pay))

        var text: String = format.format(viewState.oldPrice) + " ₽"
        screen.dateText.text = text
        screen.dateText.visibility = if (viewState.isPriceChanged) View.VISIBLE else View.GONE
        screen.titleText.visibility = if (viewState.showDiff) View.VISIBLE else View.GONE
        // With diff 15 this yields "- 15%"; the doubled percent sign is the literal escape in
        // String.format.
        text = String.format("- %s%%", viewState.diff)
        screen.titleText.text = text

        screen.subtitleText.visibility = if (viewState.showDiscountDiff) View.VISIBLE else View.GONE

        // The custom-price text is only written when a group name exists; otherwise subtitleText
        // keeps whatever text it had before.
        if (viewState.groupCatchName != null) {
            screen.subtitleText.text = getString(R.string.card_group_custom_price, viewState.diff, viewState.groupCatchName)
        }

        text = format.format(viewState.price) + " ₽"
        screen.countText.text = text
        val selectText = getString(R.string.product_card_book, viewState.buyCnt)
        screen.nameText.text = selectText

        screen.quantityRemove.isEnabled = viewState.hasMultiple

        screen.quantityAdd.isEnabled = viewState.hasRemaining

        // The success page shows frameTop and hides the form in frameMiddle, and the action bar is
        // hidden as well.
        if (viewState.showSuccessPage) {
            supportActionBar?.hide()
            screen.frameTop.visibility = View.VISIBLE
            screen.frameMiddle.visibility = View.GONE
        } else {
            screen.frameTop.visibility = View.GONE
            screen.frameMiddle.visibility = View.VISIBLE
        }

        screen.footerText.text = viewState.reservedNewMessageApi.successfullyReserved
        screen.infoText.text = viewState.reservedNewMessageApi.successfullyReservedDescription

        // The first image becomes the order thumbnail; each relative image path is prefixed with
        // staticUrl both here and for the pager.
        if (viewState.productImages.isNotEmpty()) {
            val url = viewState.staticUrl + viewState.productImages[0]
            screen.ivProductsOrder.loadImage(url)
        }
        setupImages(viewState.productImages.map {
            viewState.staticUrl + it
        })
    }

    private fun onBookClick(view: View) {
        viewModel.handleEvent(BookingEvent2.OnReserveClick)
    }

    private fun goBack() {
        onBackPressed()
    }

    private fun onQuantityAddClick(view: View) {
        viewModel.handleEvent(BookingEvent2.OnIncrementQuantity)
    }

    private fun onOrderDetailClick(view: View) {
        viewModel.handleEvent(BookingEvent2.OnOrderLoad)
    }

    private fun onToMainClick(view: View) {
        // This button only shows a toast and does not navigate anywhere.
        Toast.makeText(this, getString(R.string.developing), Toast.LENGTH_SHORT).show()
    }

    private fun onQuantityRemoveClick(view: View) {
        viewModel.handleEvent(BookingEvent2.OnDecrementQuantity)
    }

    private fun tryDrawCoordinates(item: ShopItem) {
        // bySimple and partner are always opposite values taken from the same flag, and the map
        // opens centred on the shop at zoom 15.
        val fragment = SolvaRiaFragment.newInstance(
            SolvaRiaArguments(
                bySimple = item.isBySimple,
                partner = !item.isBySimple,
                preLat = item.latitude,
                preLon = item.longitude,
                preZoom = 15.0f
            )
        )
        // replace drops any fragment already in map_container, so calling this again leaves a
        // single map tagged "map".
        supportFragmentManager.beginTransaction()
            .replace(R.id.map_container, fragment, "map")
            .commit()
    }

    private fun setupImages(images: List<String>) {
        // A new adapter is created on every render that has images; an empty list leaves the
        // current pager adapter untouched.
        if (images.isNotEmpty()) {
            binding.pager.adapter = AsyncListDifferDelegationAdapter(ItemDiffCallback, galleryDelegate {
                // The tapped position and the full URL list go to the full-screen gallery, so it
                // opens on the same image.
                openGallery(images, it)
            }).apply { items = images.map { GalleryItem(it, false) } }
        }
    }

    private fun openGallery(images: List<String>, position: Int) {
        startActivity(
            createIntent(this,
                FullScreenGalleryActivity::class.java,
                FullScreenGalleryScreenArguments(
                    images = images,
                    position = position
                )
            )
        )
    }

    /**
     * Converts the total amount into a per-unit price in micros; for example an amount of 3000 for
     * quantity 2 gives 1500 * 1000000 = 1500000000. Any exception while building or sending the
     * revenue, including division by a zero quantity, is logged instead of propagated.
     */
    private fun reportRevenue(orderId: String?, quantity: Int, amount: Int) {
        @Suppress("DEPRECATION")
        try {
            // Unit price is passed in micros
            val revenue = Revenue.newBuilder((amount / quantity).toLong() * 1000000, Currency.getInstance("RUB"))
                .withProductID(orderId)
                .withQuantity(quantity)
                .withPayload("{\"OrderID\":" + orderId + "}")
                .build()
            val reporter = AppMetrica.getReporter(applicationContext, "YOUR_APPMETRICA_API_KEY")
            reporter.reportRevenue(revenue)
        } catch (ex: Exception) {
            Logger.logError(ex)
        }
    }
}
