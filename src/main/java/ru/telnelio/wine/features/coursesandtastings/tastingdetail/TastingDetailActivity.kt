/*
 * Shows the detail screen for one tasting event. The view model publishes TastingDetailViewState,
 * and onState binds its EventDetailItem into the header, description, venue block, FAQ pager,
 * photo pager, product carousel, certificate banner and booking button. onEvent reacts to one-off
 * navigation events and cart effects. User actions flow the other way: they become CartEvent or
 * TastingDetailUiEvent values sent through viewModel.handleEvent. The adapters are created once,
 * but click listeners and tab mediators are rebound on every state that carries an event, so
 * fields keep the previous mediators and sheets so they can be detached or dismissed before
 * replacements appear.
 */
package ru.telnelio.wine.features.coursesandtastings.tastingdetail

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.provider.CalendarContract
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import app.ui.base.BaseActivity
import app.ui.base.UiEvent
import app.ui.base.createIntent
import app.ui.base.getScreenArguments
import by.kirich1409.viewbindingdelegate.viewBinding
import app.home.CarouselProduct
import app.cart.CartEffect
import app.cart.CartEvent
import app.cart.handleCartEvent
import app.calvario.CalvarioArguments
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.adapter.DelegatesAdapter
import app.ui.EndSpacingDecoration
import app.ui.DpConverter
import app.catalog.model.ItemDiffCallback
import app.event.CalvarioItem
import app.event.EventCertificateItem
import app.event.EventDetailItem
import app.eventsignup.EventSignUpFragment
import app.eventsignup.EventSignUpScreenArguments
import app.util2.cachedOptions
import app.util2.createHeaders
import app.util2.DateRangeFormatter.dialPhone
import app.util2.dpToPx
import app.util2.DateRangeFormatter.fromHtml
import app.util2.getStatusBarHeight
import app.util2.loadImage
import app.util2.setOnDebouncedClickListener
import app.util2.Analytics.openLink
import app.util2.setHeightByScreenFraction
import app.util2.setHorizontalPaddingDp
import androidx.core.view.updatePadding
import app.util2.showIconSnackbar
import app.gallery.FullScreenImageArguments
import app.ui.filter.HallHintSheet
import app.catalog4.HorizontalProductItem
import app.navigation.NavigationChooser.navigateWithChooser
import picker.PickerItem
import picker.QuantityPickerDialog
import app.product4.ProductCardArguments
import app.catalog3.createDelegate
import app.config.ConfigProvider
import ru.telnelio.wine.databinding.ActivityTastingDetailBinding
import ru.telnelio.wine.features.auth.AuthActivity
import ru.telnelio.wine.features.coursesandtastings.tastingdetail.calvario.CalvarioActivity
import ru.telnelio.wine.features.fullscreen.FullScreenImageActivity
import ru.telnelio.wine.features.product_card.ProductCardActivity
import ru.telnelio.wine.features.web.WebActivity
import ru.telnelio.wine.features.evrenix.host.EvreNixActivity
import ru.telnelio.wine.service.repository.entities.api.shared.MetroApi
import ru.telnelio.wine.ui.widget.font.SimpleTextView
import ru.telnelio.wine.utils.plugin.eventEventAddToCalendar
import ru.telnelio.wine.utils.plugin.eventEventCallClick
import ru.telnelio.wine.utils.plugin.eventYClientsScreenAppear
import app.mapscreen.MapMode
import app.mapscreen.ScreenArguments
import app.tasting.detail.TastingDetailArguments
import app.tasting.detail.TastingDetailViewState
import app.tasting.detail.GalleryDelegates
import app.tasting.detail.ProductDelegates
import app.web.WebPageParams

class TastingDetailActivity : BaseActivity<TastingDetailViewState>(2131558473) {

    private val binding by viewBinding(ActivityTastingDetailBinding::bind)

    /**
     * The hall hint sheet currently shown, or null before the first tap. showInfoSheet dismisses
     * it before creating another, so only one such sheet is on screen at a time.
     */
    private var storeInfoSheet: HallHintSheet? = null

    /**
     * The sign-up sheet opened by buyOrSubscribe in the non-yClients branch. It is dismissed and
     * replaced the same way as storeInfoSheet.
     */
    private var bookingSheet: EventSignUpFragment? = null

    /**
     * onState can run many times, and each run with FAQ items attaches a new mediator. This field
     * keeps the last one so it can be detached first, leaving only one mediator linking faqDots to
     * vpFaq.
     */
    private var faqTabMediator: TabLayoutMediator? = null

    /**
     * Same role as faqTabMediator, but for tabsSecondary and the photo pager. It is replaced on
     * every state that carries an event.
     */
    private var productTabMediator: TabLayoutMediator? = null

    /**
     * The factory ignores modelClass and always returns createViewModel's result, hence the
     * unchecked cast. Because viewModels caches the instance per activity, the factory runs only
     * when no view model is stored yet.
     */
    override val viewModel: TastingDetailViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = createViewModel() as T
        }
    }

    /**
     * Adapter for the photo pager. The value a photo delegate reports on tap is forwarded as the
     * index that openFullScreenImage opens at.
     */
    private val photoAdapter by lazy {
        DelegatesAdapter(
            ItemDiffCallback,
            GalleryDelegates.createDelegate { photo -> openFullScreenImage(photo) }
        )
    }

    /**
     * Adapter for the FAQ pager. It has no click callbacks and receives items only when event.faq
     * is not empty.
     */
    private val faqAdapter by lazy {
        DelegatesAdapter(
            ItemDiffCallback,
            ProductDelegates.createDelegate()
        )
    }

    /**
     * The eight callbacks are positional, so their order must match createDelegate's parameters.
     * Each casts to HorizontalProductItem and would throw ClassCastException for any other item
     * type.
     */
    private val productAdapter by lazy {
        DelegatesAdapter(
            ItemDiffCallback,
            createDelegate(
                { item -> dispatchBuy(item as HorizontalProductItem) },
                { item -> dispatchIncrease(item as HorizontalProductItem) },
                { item -> dispatchDecrease(item as HorizontalProductItem) },
                { item -> dispatchReserve(item as HorizontalProductItem) },
                { item -> dispatchItemSelected(item as HorizontalProductItem) },
                { item -> dispatchOpenProduct(item as HorizontalProductItem) },
                { item -> dispatchFavorite(item as HorizontalProductItem) },
                { item -> showQuantityPicker(item as HorizontalProductItem) }
            )
        )
    }

    /**
     * The application must implement ConfigProvider, otherwise the cast throws. The view
     * model is built from the TastingDetailArguments passed to this screen.
     */
    private fun createViewModel(): TastingDetailViewModel {
        val coreComponent = (application as ConfigProvider).config.appComponent
        val factory = coreComponent.tastingDetailViewModelFactory()
        return factory.create(getScreenArguments<TastingDetailArguments>())
    }

    /**
     * Buy, increase, decrease and favorite all wrap the item in a CarouselProduct tagged
     * OrdinaryBackendSource before handing it to the cart handling in the view model.
     */
    private fun dispatchBuy(item: HorizontalProductItem) {
        viewModel.handleEvent(
            CartEvent.OnBuyClicked(
                CarouselProduct(
                    item,
                    CarouselProduct.ProductSource.OrdinaryBackendSource
                )
            )
        )
    }

    private fun dispatchIncrease(item: HorizontalProductItem) {
        viewModel.handleEvent(
            CartEvent.OnProductIncreased(
                CarouselProduct(
                    item,
                    CarouselProduct.ProductSource.OrdinaryBackendSource
                )
            )
        )
    }

    private fun dispatchDecrease(item: HorizontalProductItem) {
        viewModel.handleEvent(
            CartEvent.OnProductDecreased(
                CarouselProduct(
                    item,
                    CarouselProduct.ProductSource.OrdinaryBackendSource
                )
            )
        )
    }

    private fun dispatchReserve(item: HorizontalProductItem) {
        // Shows the loading overlay at once, before any new state arrives. The next onState sets
        // it again from viewState.isLoading.
        binding.rootLayout.root.isVisible = true
        viewModel.handleEvent(
            CartEvent.OnReserveClicked(item.bitrixId)
        )
    }

    private fun dispatchItemSelected(item: HorizontalProductItem) {
        // Unlike the other product callbacks, selection is sent as a screen-specific
        // TastingDetailUiEvent rather than a CartEvent.
        viewModel.handleEvent(TastingDetailUiEvent.OnProductClicked(item)
        )
    }

    private fun dispatchOpenProduct(item: HorizontalProductItem) {
        // Only the bitrixId is sent, wrapped as OnSubscribeClicked.
        viewModel.handleEvent(
            CartEvent.OnSubscribeClicked(item.bitrixId)
        )
    }

    private fun dispatchFavorite(item: HorizontalProductItem) {
        viewModel.handleEvent(
            CartEvent.OnFavoriteClicked(
                CarouselProduct(
                    item,
                    CarouselProduct.ProductSource.OrdinaryBackendSource
                )
            )
        )
    }

    override fun initViews() {
        // layout stable | layout fullscreen
        window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // A transparent status bar lets the header image draw underneath it. onState may later
        // switch the bar to black.
        window?.statusBarColor = Color.TRANSPARENT

        setContentView(binding.root)

        setupScrollListener()
        // Because the layout is drawn fullscreen, the app bar is padded by the status bar height
        // so its buttons sit below the bar.
        binding.layoutAppbar.updatePadding(top = getStatusBarHeight())

        binding.ivBack.setOnDebouncedClickListener {
            onBackPressed()
        }

        // With no item animator, quantity and price changes rebind rows in place without change
        // animations.
        binding.rvProducts.itemAnimator = null
        binding.rvProducts.addItemDecoration(
            EndSpacingDecoration(dpToPx(8f))
        )
        binding.rvProducts.adapter = productAdapter

        binding.pagerSecond.apply {
            setHeightByScreenFraction(16f, 28f, 0.6329114f)
            // ViewPager2's first child is its internal RecyclerView. Padding it while disabling
            // clipToPadding lets neighbouring pages peek in at the sides, and
            // MarginPageTransformer adds a 12dp gap between pages.
            val pages = getChildAt(0) as RecyclerView
            pages.setHorizontalPaddingDp(16f, 28f)
            pages.clipToPadding = false
            val pageMarginPx = pages.context.dpToPx(12f)
            val pagerOffset = MarginPageTransformer(pageMarginPx)
            setPageTransformer(pagerOffset)
            adapter = photoAdapter
        }
        // Gets the same peek-and-margin setup as the photo pager but keeps its layout height.
        binding.vpFaq.apply {
            val pages = getChildAt(0) as RecyclerView
            pages.setHorizontalPaddingDp(16f, 28f)
            pages.clipToPadding = false
            val pageMarginPx = pages.context.dpToPx(12f)
            val pagerOffset = MarginPageTransformer(pageMarginPx)
            setPageTransformer(pagerOffset)
            adapter = faqAdapter
        }
    }

    /**
     * One Rect is reused for every scroll callback, so scrolling allocates nothing.
     * getLocalVisibleRect overwrites it and returns true while any part of tvHeaderName is still
     * on screen; that Boolean is what OnTitleScrolled carries.
     */
    private fun setupScrollListener() {
        val hitRect = Rect()
        binding.layoutItems.setOnScrollChangeListener(
            View.OnScrollChangeListener { _, _, _, _, _ ->
                binding.layoutItems.getHitRect(hitRect)
                viewModel.handleEvent(TastingDetailUiEvent.OnTitleScrolled(binding.tvHeaderName.getLocalVisibleRect(hitRect)))
            }
        )
    }

    override fun getSnackbarAnchor(): View = binding.root

    /**
     * The when has no else branch, so other events pass through it untouched. CartEffect is
     * checked separately afterwards, so any cart effect also reaches handleCartEvent.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            is TastingDetailSingleEvent.ShowProduct -> {
                startActivity(
                    createIntent(this,
                        ProductCardActivity::class.java,
                        ProductCardArguments(event.id)
                    )
                )
            }
            TastingDetailSingleEvent.ShowAuth -> {
                startActivity(
                    Intent(this, AuthActivity::class.java)
                )
            }
        }

        if (event is CartEffect) {
            handleCartEvent(
                event,
                null,
                binding.rvProducts,
                supportFragmentManager,
                {
                    // Invoked for the reserve effect: the effect is cast to CartEffect.ShowReserve
                    // and its id opens EvreNixActivity in PRODUCT_RESERVE mode for a result.
                    startActivityForResult(
                        createIntent(this,
                            EvreNixActivity::class.java,
                            ScreenArguments(MapMode.PRODUCT_RESERVE, (it as CartEffect.ShowReserve).id, null, true, false, 0)
                        ),
                        623
                    )
                },
                screenName = "event page"
            )
        }
    }

    /**
     * The toolbar style and the loading overlay are applied on every state. All event-dependent
     * views are bound only when viewState.event is non-null, so a state without an event leaves
     * them as they were.
     */
    override fun onState(viewState: TastingDetailViewState) {
        if (viewState.isToolbarTransparent) {
            // Passing resource 0 clears the app bar background so the header shows through.
            binding.layoutAppbar.setBackgroundResource(0)
            window?.statusBarColor = Color.TRANSPARENT
        } else {
            binding.layoutAppbar.setBackgroundResource(2131100647)
            window?.statusBarColor = Color.BLACK
        }
        val event = viewState.event
        if (event != null) {
            binding.layoutItems.isVisible = true
            // Listeners are set again on each state so every lambda captures the latest event
            // rather than the first one.
            binding.ivShare.setOnDebouncedClickListener { shareTasting(event) }
            binding.ivHeader.loadImage(event.image, cachedOptions)
            binding.tvHeaderFormatGuests.text = event.formatGuests
            binding.tvHeaderFormatGuests.isVisible = event.formatGuests.isNotEmpty()
            binding.tvHeaderName.text = event.name
            binding.tvHeaderName.isVisible = event.name.isNotEmpty()
            binding.tvHeaderPrice.text = event.price
            // Price is the only header text checked with isNullOrEmpty, so a null price also hides
            // the view.
            binding.tvHeaderPrice.isVisible = !event.price.isNullOrEmpty()
            // LinkMovementMethod makes links inside the HTML description tappable; setting text
            // alone would render them without click handling.
            binding.textDetail6.movementMethod = LinkMovementMethod.getInstance()
            binding.textDetail6.linksClickable = true
            binding.textDetail6.text = fromHtml(event.description)
            if (event.eventStatus.isNotEmpty()) {
                binding.layoutStatus.isVisible = true
                binding.textDetail19.text = event.eventStatus
            } else {
                binding.layoutStatus.isVisible = false
            }
            binding.textDetail20.text = event.point?.name
            // Comparing with true also covers a null point, which hides the tasting room row.
            binding.layoutTastingRoom.isVisible = event.point?.hall == true
            binding.layoutTastingRoom.setOnDebouncedClickListener { showInfoSheet(event) }
            binding.textDetail4.text = event.date
            binding.tvAddToCalendar.isVisible = event.showCalendar
            binding.tvAddToCalendar.setOnDebouncedClickListener { addToCalendar(event) }
            binding.textDetail2.text = event.point?.address
            event.point?.metro
                ?.let { metros -> binding.rvMetro.bindMetro(metros) }
            binding.tvRout.setOnDebouncedClickListener { openMap(event) }
            binding.tvPhone.text = event.point?.phone?.text
            binding.tvPhone.setOnDebouncedClickListener { callStore(event) }
            if (event.faq.isEmpty()) {
                binding.tvFaqTitle.isVisible = false
                binding.vpFaq.isVisible = false
                binding.faqDots.isVisible = false
            } else {
                binding.tvFaqTitle.isVisible = true
                binding.vpFaq.isVisible = true
                binding.faqDots.isVisible = true
                faqAdapter.items = event.faq
                faqTabMediator?.detach()
                // The old mediator is detached on the line above before this one attaches, so the
                // dots are not driven by two mediators.
                faqTabMediator = TabLayoutMediator(binding.faqDots, binding.vpFaq, ::configureFaqTab)
                    .also { it.attach() }
            }
            if (event.suitableFor.isEmpty()) {
                binding.tvSuitableForTitle.isVisible = false
                binding.tvSuitableFor.isVisible = false
            } else {
                binding.tvSuitableForTitle.isVisible = true
                binding.tvSuitableFor.isVisible = true
                binding.tvSuitableFor.text = fromHtml(event.suitableFor)
            }
            // The wines title stays visible when either the description text or the product list
            // has content; for example, empty text plus two products still shows the title above
            // the carousel.
            binding.tvWinesDescriptionTitle.isVisible = event.winesDescription.isNotEmpty() || viewState.products.isNotEmpty()
            binding.tvWinesDescription.isVisible = event.winesDescription.isNotEmpty()
            binding.tvWinesDescription.text = fromHtml(event.winesDescription)
            if (viewState.products.isEmpty()) {
                binding.rvProducts.isVisible = false
                binding.layoutDisclaimer.isVisible = false
            } else {
                binding.rvProducts.isVisible = true
                productAdapter.items = viewState.products
                if (event.processDescription.isNotEmpty()) {
                    binding.layoutDisclaimer.isVisible = true
                    binding.textDetail7.text = event.processDescription
                }
            }
            binding.ratingView.setup(event.showButton, 5, true) {}
            photoAdapter.items = event.morePhotos
            // Recreated on every state with an event, even when the photos did not change, after
            // detaching the previous mediator.
            productTabMediator?.detach()
            val defaultConfigureTab =
                TabLayoutMediator(binding.tabsSecondary, binding.pagerSecond, ::configureProductTab)
            defaultConfigureTab.attach()
            productTabMediator = defaultConfigureTab
            binding.textDetail12.text = event.ageLimitText
            binding.tvPublicOffer.setOnDebouncedClickListener { openWebPage(event) }
            binding.buyLayoutBackground.isVisible = event.bookable
            binding.buyButton.isVisible = event.bookable
            // The button stays visible for bookable events but is disabled while event.isWrite is
            // true.
            binding.buyButton.isEnabled = !event.isWrite
            binding.price.text = event.price
            binding.buyButtonTitle.text = event.button
            binding.buyButtonTitleCenter.text = event.button
            // For yClients events the title is drawn beside the price; otherwise a centered title
            // replaces both.
            if (event.yClients) {
                binding.buyButtonTitleCenter.isVisible = false
                binding.buyButtonTitle.isVisible = true
                binding.price.isVisible = true
            } else {
                binding.buyButtonTitleCenter.isVisible = true
                binding.buyButtonTitle.isVisible = false
                binding.price.isVisible = false
            }
            binding.buyButton.setOnDebouncedClickListener { buyOrSubscribe(event) }
            event.certificateBanner?.let { extra ->
                binding.viewCertificate.isVisible = true
                binding.textDetail24.text = extra.text
                binding.btnCertificate.text = extra.buttonText
                // The background image is requested with headers built from its own URL and
                // delivered to BackgroundTarget rather than an ImageView.
                Glide.with(this)
                    .load(GlideUrl(extra.backgroundImage, createHeaders(extra.backgroundImage)))
                    .into(BackgroundTarget(binding))
                binding.ivBgPromo.loadImage(extra.image)
                binding.btnCertificate.setOnDebouncedClickListener { openCertificate(extra) }
            }
            // The calvario block is shown only when the event has a calvario, and tapping it opens
            // that profile.
            binding.layoutCalvario.isVisible = event.calvario != null
            event.calvario?.let { calvario ->
                binding.textCount.text = calvario.name
                binding.textTitle.text = calvario.jobTitle
                binding.calvarioAvatar.loadImage(
                    calvario.miniPhoto,
                    com.bumptech.glide.request.RequestOptions.circleCropTransform().placeholder(2131231142).error(2131231142)
                )
                binding.layoutCalvario.setOnDebouncedClickListener { openCalvarioProfile(calvario) }
            }
        }
        // The overlay follows isLoading, including in states that carry no event.
        binding.rootLayout.root.isVisible = viewState.isLoading
    }

    /**
     * Puts a Glide-loaded drawable on frameBottom's background, a view Glide cannot target
     * directly. onLoadCleared does nothing, so the background stays after the request is cleared.
     */
    private class BackgroundTarget(private val binding: ActivityTastingDetailBinding) :
        CustomTarget<Drawable>() {

        override fun onLoadCleared(placeholder: Drawable?) {}

        override fun onResourceReady(
            resource: Drawable,
            transition: Transition<in Drawable>?
        ) {
            binding.frameBottom.background = resource
        }
    }

    /**
     * TabLayoutMediator requires a configuration callback. Leaving the tab untouched creates tabs
     * with no text or icon, so they act only as page dots.
     */
    private fun configureFaqTab(tab: TabLayout.Tab, i: Int) {

    }

    private fun configureProductTab(tab: TabLayout.Tab, i: Int) {

    }

    private fun openFullScreenImage(index: Int) {
        // Reads the photo list from the current view model state rather than from the event, and
        // does nothing when that list is null.
        val morePhotos = viewModel.state.value.morePhotos
        if (morePhotos != null) {
            startActivity(
                createIntent(this,
                    FullScreenImageActivity::class.java,
                    FullScreenImageArguments(index, morePhotos)
                )
            )
        }
    }

    private fun showQuantityPicker(item: HorizontalProductItem) {
        // The picker starts from the item's current quantity and is given its available quantity.
        val dialog = QuantityPickerDialog
            .newInstance(PickerItem(item.quantity, item.availableQuantity), QuantityListener(item, this))
        dialog.show(supportFragmentManager, dialog.tag)
    }

    private class QuantityListener(
        private val item: HorizontalProductItem,
        private val activity: TastingDetailActivity
    ) : QuantityPickerDialog.OnQuantitySelectedListener {
        override fun onQuantitySelected(quantity: Int) {
            // Equal counts take the decrease branch. For example, with quantity 2, picking 5 sends
            // OnProductIncreased with newQuantity 5, while picking 2 or 1 sends OnProductDecreased
            // with that value.
            if (quantity > item.quantity) {
                activity.viewModel.handleEvent(
                    CartEvent.OnProductIncreased(
                        CarouselProduct(
                            item,
                            CarouselProduct.ProductSource.OrdinaryBackendSource
                        ), newQuantity = quantity
                    )
                )
            } else {
                activity.viewModel.handleEvent(
                    CartEvent.OnProductDecreased(
                        CarouselProduct(
                            item,
                            CarouselProduct.ProductSource.OrdinaryBackendSource
                        ), quantity
                    )
                )
            }
        }
    }

    private fun shareTasting(event: EventDetailItem) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        // FLAG_ACTIVITY_NEW_DOCUMENT lets the share target open as its own task entry in recents.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        intent.putExtra(Intent.EXTRA_SUBJECT, event.name)
        intent.putExtra(Intent.EXTRA_TEXT, event.link)
        startActivity(Intent.createChooser(intent, getString(2131952650)))
    }

    private fun showInfoSheet(event: EventDetailItem) {
        val hallHint = event.hallHint
        // A tap does nothing when the event carries no hall hint.
        if (hallHint != null) {
            storeInfoSheet?.dismiss()
            storeInfoSheet = null
            storeInfoSheet = HallHintSheet.newInstance(hallHint)
            storeInfoSheet?.show(supportFragmentManager, HallHintSheet::class.java.simpleName)
        }
    }

    private fun addToCalendar(event: EventDetailItem) {
        // The analytics event is logged before the calendar intent starts.
        eventEventAddToCalendar(event.type, event.itemId, event.name, event.price)

        // ACTION_INSERT on the Events URI opens a calendar app's editor prefilled with the times
        // and title; nothing is saved until the user confirms there.
        val intent = Intent(Intent.ACTION_INSERT)
            .setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.getStartMillis())
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.getEndMillis())
            .putExtra(CalendarContract.Events.TITLE, event.name)
        startActivity(intent)
    }

    private fun openMap(event: EventDetailItem) {
        // Missing coordinates fall back to 0.0 for both latitude and longitude.
        navigateWithChooser(
            this,
            null,
            null,
            event.point?.latitude ?: 0.0,
            event.point?.longitude ?: 0.0
        )
    }

    private fun callStore(event: EventDetailItem) {
        // The call click is logged even when the point has no phone number and no dialer opens.
        eventEventCallClick(event.type, event.itemId, event.name, event.price)
        event.point
            ?.phone
            ?.number
            ?.let { number ->
                dialPhone(this, number)
            }
    }

    private fun openWebPage(event: EventDetailItem) {
        startActivity(
            createIntent(this, WebActivity::class.java, WebPageParams(event.ageLimitLink, useDocsViewer = true))
        )
    }

    private fun openCertificate(extra: EventCertificateItem) {
        // Only a linkType of exactly "url" opens the in-app WebActivity; any other value,
        // including null, goes to openLink. A null link becomes an empty string either way.
        if (extra.linkType == "url") {
            startActivity(
                createIntent(this,
                    WebActivity::class.java, WebPageParams(extra.link ?: "", true)
                )
            )
        } else {
            openLink(this, extra.link.orEmpty())
        }
    }

    private fun openCalvarioProfile(calvario: CalvarioItem) {
        startActivity(
            createIntent(this, CalvarioActivity::class.java, CalvarioArguments(calvario))
        )
    }

    private fun buyOrSubscribe(event: EventDetailItem) {
        // yClients events open their booking link in a web page; all others use the in-app sign-up
        // sheet.
        if (event.yClients) {
            startActivity(
                createIntent(this, WebActivity::class.java, WebPageParams(event.yClientsLink))
            )
            eventYClientsScreenAppear(event.type, event.name, event.itemId, event.price)
        } else {
            bookingSheet?.dismiss()
            bookingSheet = null
            val screenArguments = EventSignUpScreenArguments(
                event.id, event.point?.pointId ?: 0,
                event.type, event.name, event.price
            )
            bookingSheet = EventSignUpFragment.newInstance(screenArguments, SuccessListener(this))
            bookingSheet?.show(supportFragmentManager, EventSignUpFragment::class.java.simpleName)
        }
    }

    /**
     * After a successful sign-up it notifies the view model first, then shows the message as a
     * snackbar below the status bar only when one was returned.
     */
    private class SuccessListener(private val activity: TastingDetailActivity) :
        EventSignUpFragment.SignUpListener {
        override fun onSuccess(message: String?) {
            activity.viewModel.handleEvent(TastingDetailUiEvent.OnEventSignUp)
            if (message != null) {
                activity.binding.root.showIconSnackbar(
                    message, true,
                    topMargin = activity.getStatusBarHeight()
                )
            }
        }
    }

    /**
     * Clears the flexbox before inflating one label per metro, so repeated states do not stack
     * duplicates. Each label's start icon is tinted with that station's parseColor.
     */
    private fun FlexboxLayout.bindMetro(metros: List<MetroApi>) {
        removeAllViews()
        for (i in metros.indices) {
            (LayoutInflater.from(context)
                .inflate(2131558701, this, false) as SimpleTextView).apply {
                setCompoundDrawablesWithIntrinsicBounds(
                    DpConverter.tint(ContextCompat.getDrawable(context, 2131231513), metros[i].parseColor),
                    null, null, null
                )
                text = metros[i].name
                this@bindMetro.addView(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Forces a fresh layout pass each time the screen returns to the foreground.
        binding.root.requestLayout()
    }

    companion object
}
