/*
 * Renders the shopping cart screen from CartViewState and turns user actions into events for
 * CartViewModel. Each new state passes through onRender into bindViewState, which fills four
 * DelegatesAdapter lists and the price summary, coupon, bonus, gift, referral and growing-discount
 * views, then switches between the cart layout and the empty layout. One-off UiEvents arrive in
 * onEvent and start activities, dialogs, snackbars or sharing. Clicks, scrolls, swipes and
 * lifecycle callbacks are forwarded through handleEvent as CartScreenEvent or CartEvent values.
 * The floating buttonLayout slides in and out with scroll position, and buttonLayoutVisible
 * records the direction of its last slide so the animation is not replayed.
 */
package cart

import app.adapter.DelegatesAdapter
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import app.ui.base.BaseStateFragment
import base.HasViewModel
import app.ui.base.UiEvent
import app.ui.base.createIntent
import app.ui.base.getScreenArguments
import app.ui.base.setScreenArguments
import app.bonus.sheet.MoreBonusesBottomSheet
import app.cart.CartEffect
import app.cart.CartEvent
import app.cart.handleCartEvent
import app.cart.ui.createCartAdapter as cartItemDelegate
import app.cart.ui.createSimpleCartAdapter as giftDelegate
import cartinfo.CartInfoDialog
import app.cart2.CartItemItem
import app.cart2.GiftItem
import app.cart2.ReferralBannerItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.config.ConfigProvider
import app.ui.binding.FragmentCartBinding
import app.ui.binding.LinearDividerBinding
import app.catalog.model.ItemDiffCallback
import app.ui.isVisibleOnScreen
import app.ui.setHostTitle
import app.product.delegate.createDelegate as cartProductDelegate
import app.infodialog.InfoDialogArguments
import app.infodialog.InfoDialogFragment
import kotlin.math.abs
import app.logging.Logger
import app.mapscreen.MapMode
import app.mapscreen.ScreenArguments
import picker.PickerItem
import picker.QuantityPickerDialog
import app.product4.ProductCardArguments
import promo.PromoBottomSheet
import ru.telnelio.wine.R
import ru.telnelio.wine.features.auth.AuthActivity
import ru.telnelio.wine.features.cart.items.CartGrowingDiscountBannerItem
import ru.telnelio.wine.features.cart.similar.CartSimilarActivity
import ru.telnelio.wine.features.check_out.CheckOutActivity
import ru.telnelio.wine.features.core.ContainerScreen
import ru.telnelio.wine.features.product_card.ProductCardActivity
import ru.telnelio.wine.features.evrenix.host.EvreNixActivity
import ru.telnelio.wine.utils.plugin.eventCartScreenShareClick
import ru.telnelio.wine.utils.plugin.eventNamePromoBannerClick
import ru.telnelio.wine.utils.plugin.eventSimilarItemListAppear
import app.text.SimpleTextWatcher
import app.user.InitialDataEntity
import app.util2.Analytics
import app.util2.DateRangeFormatter
import app.util2.setOnDebouncedClickListener
import app.home.CarouselProduct
import app.util2.createHeaders
import app.util2.errorOptions
import app.util2.toSpanned
import app.util2.loadImage
import app.util2.showIconSnackbar
import app.viewbinding.fragmentViewBinding
import app.factory.lazyViewModel

/**
 * Serves as both the HasViewModel host, through the viewModel getter, and the renderer of
 * CartViewState through BaseStateFragment; it reads CartScreenArguments in onViewInitialized and
 * in createViewModel.
 */
class CartFragment : BaseStateFragment<CartViewState>(R.layout.fragment_cart), HasViewModel<CartViewModel>, ContainerScreen {

    /**
     * Built on first access through the application's core component. The Application must
     * implement ConfigProvider and the screen arguments must be CartScreenArguments, or the
     * casts in createViewModel throw.
     */
    private val cartViewModel: CartViewModel by lazyViewModel { createViewModel() }

    /**
     * Binds the already inflated fragment_cart layout; the lambda calls requireView, so the first
     * access must happen while the fragment has a view.
     */
    private val binding: FragmentCartBinding by fragmentViewBinding { fragment ->
        FragmentCartBinding.bind(fragment.requireView())
    }

    /**
     * Built on first access. cartItemsAdapter and unavailableAdapter use the same cart item
     * delegate, but each gets its own set of callbacks.
     */
    private val cartItemsAdapter: DelegatesAdapter by lazy { createCartListAdapter() }
    private val unavailableAdapter: DelegatesAdapter by lazy { createUnavailableAdapter() }
    /**
     * One adapter instance serves both rvGFEmpty and rvGFFirst, so setting gfAdapter.items fills
     * both lists at once.
     */
    private val gfAdapter: DelegatesAdapter by lazy { createCartAdapter() }
    /**
     * Holds rows only when the gift's terms are archived; otherwise the gift shows as a banner and
     * this list is hidden.
     */
    private val giftAdapter: DelegatesAdapter by lazy { createPromoAdapter() }

    /**
     * Keeps the last promo sheet shown so showPromoSheet can dismiss it before opening a new one.
     */
    private var sheetFragment: PromoBottomSheet? = null
    /**
     * Despite its name, this holds the referral bonuses sheet opened by openReferralSheet, kept so
     * it can be dismissed before a new one is shown.
     */
    private var infoDialog: MoreBonusesBottomSheet? = null

    /**
     * True after showButtonLayout and false after hideButtonLayout. The slide animations use
     * fillAfter and leave visibility unchanged, so the view's visibility alone does not show
     * whether the layout is on screen.
     */
    private var buttonLayoutVisible: Boolean = false

    /**
     * Every state rebinds the whole screen; no partial diffing happens here beyond what the
     * adapters do.
     */
    override fun onRender(state: CartViewState) {
        bindViewState(state)
    }

    /**
     * Runs once per view. Handlers are method references, so the listeners hold no state of their
     * own.
     */
    override fun onViewInitialized() {
        // Set fragment title
        activity?.setHostTitle((getScreenArguments() as CartScreenArguments).title)

        with(binding) {
            rvCartAvailable.setHasTransientState(false)

            rvCartAvailable.adapter = cartItemsAdapter
            rvCartNotAvailable.adapter = unavailableAdapter
            rvCartGift.adapter = giftAdapter
            rvGFEmpty.adapter = gfAdapter
            // Uses the same adapter as rvGFEmpty, so both lists always show the same gfItems.
            rvGFFirst.adapter = gfAdapter

            btnHelp.setOnClickListener(::onHelpClick)
            btnTooltip.setOnClickListener(::onTooltipClicked)

            // Filled once with the scroll view's hit rect, then passed to every scroll callback,
            // where getLocalVisibleRect overwrites it with the visible part of the checked view.
            val rect = Rect()
            scrollView.getHitRect(rect)
            scrollView.setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                    onCartScrollChanged(
                        rect,
                        v,
                        scrollX,
                        scrollY,
                        oldScrollX,
                        oldScrollY,
                    )
                },
            )

            // Scrolling the empty-cart layout always hides buttonLayout without animation and
            // reports which gf rows are visible in rvGFEmpty.
            layoutEmpty.setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                    onGiftScrollChanged(
                        v,
                        scrollX,
                        scrollY,
                        oldScrollX,
                        oldScrollY,
                    )
                },
            )

            btnPromo.setOnClickListener(::showPromoSheet)

            etCoupon.onFocusChangeListener = View.OnFocusChangeListener(::onCouponFocusChanged)

            // Any edit clears the error and success marks and restores the normal background. This
            // includes setText calls from SetCoupon and from bindViewState, not only typing.
            etCoupon.addTextChangedListener(
                object : SimpleTextWatcher() {
                    override fun afterTextChanged(s: Editable) {
                        super.afterTextChanged(s)
                        etCoupon.setBackgroundResource(R.drawable.bg_read_only)
                        tvCouponError.visibility = View.GONE
                        tvCouponSuccess.visibility = View.GONE
                    }
                },
            )
            btnApplyCoupon.setOnClickListener(::onApplyCouponClick)
            // Both btnCheckout and btnCheckoutBottom end up sending OnCheckOut(true); btnShare
            // sends OnShareCart through onSelectAllBottomClick.
            btnCheckout.setOnClickListener(::onSelectAllClick)
            btnShare.setOnClickListener(::onSelectAllBottomClick)
            btnCheckoutBottom.setOnClickListener(::onCheckoutClick)

            // Adds strike-through to the existing paint flags without clearing the other flags.
            tvSumOldBottom.paintFlags = tvSumOldBottom.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            swipeRefresh.setOnRefreshListener(::onRefreshSwipe)
            // Closing the cart hint only hides the share hint views; no event reaches the view
            // model.
            ivCartHintClose.setOnDebouncedClickListener(onClicked = ::onNoOpAction)
            ivGrowingDiscountBannerQuestion.setOnDebouncedClickListener(onClicked = ::onBannerQuestionClick)
        }
    }

    /**
     * CartOutput cases are handled first. Any event that is also a CartEffect is then passed to
     * handleCartEvent, whose callback opens the shop picker for ShowReserve. Events matching
     * neither kind are ignored.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            is CartOutput.NavigateAuth -> {
                startActivity(Intent(requireContext(), AuthActivity::class.java))
            }

            is CartOutput.NavigateCheckout -> {
                startActivity(Intent(context, CheckOutActivity::class.java))
            }

            is CartOutput.SetCoupon -> {
                binding.etCoupon.setText(event.text)
            }

            is CartOutput.ShowEmpty -> with(binding) {
                // Shows the empty layout and hides the buttons, but leaves scrollView's visibility
                // as the last state set it.
                layoutEmpty.visibility = View.VISIBLE
                buttonLayout.visibility = View.GONE
            }

            is CartOutput.ShowError -> {
                // The error comes from the view model as an event, not from state, so a later edit
                // in the field clears it through the text watcher.
                showCouponError()
            }

            is CartOutput.ShowInfo -> {
                CartInfoDialog.newInstance(event.info)
                    .show(requireActivity().supportFragmentManager, CartInfoDialog::class.java.name)
            }

            is CartOutput.ShowMessage -> {
                binding.root.showIconSnackbar(event.message, true, true)
            }

            is CartOutput.ShareCart -> {
                shareCart(event.url)
            }

            else -> Unit
        }
        // Tested after the when block, so an event that is both a CartOutput and a CartEffect
        // would go through both paths.
        if (event is CartEffect) {
            handleCartEvent(
                event,
                null,
                binding.root,
                childFragmentManager,
                { openShopPicker(it as CartEffect.ShowReserve) },
                screenName = "cart page",
            )
        }
    }

    override val viewModel: CartViewModel get() = cartViewModel

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        inflater.inflate(R.menu.activity_cart, menu)
        // Inflates the clear-cart menu before calling super; bindViewState decides through
        // setHasOptionsMenu whether the menu is requested at all.
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Clearing the cart first asks for confirmation; the event is sent only from the dialog's
        // yes button.
        if (item.itemId == R.id.action_clear_cart) {
            showClearCartDialog()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Every return to the foreground asks for a refresh with true, while a swipe sends false;
        // this class does not use the flag itself.
        cartViewModel.handleEvent(CartScreenEvent.OnRefresh(true))
    }

    override fun onStop() {
        // Sent before super.onStop, while the fragment still counts as started.
        cartViewModel.handleEvent(CartScreenEvent.OnStop)
        super.onStop()
    }

    /**
     * Resolves the factory from the application config's appComponent and hands it the screen
     * arguments; it is reached only through the lazyViewModel delegate.
     */
    private fun createViewModel(): CartViewModel {
        val application = requireActivity().application
        return (application as ConfigProvider)
            .config
            .appComponent
            .cartViewModelFactory()
            .create(getScreenArguments() as CartScreenArguments)
    }

    /**
     * Rebinds the screen from one state: views that depend on the summary only when cartItem is
     * present, then the lists, the cart/empty switch, banners and finally the loading overlay. Any
     * view a branch does not touch keeps what the previous state set.
     */
    fun bindViewState(viewState: CartViewState) {
        with(binding) {
            gfAdapter.items = viewState.gfItems
            layoutGFEmpty.visibility = if (viewState.gfItems.isNotEmpty()) View.VISIBLE else View.GONE

            // The clear-cart menu is offered only while there is at least one available or
            // unavailable item.
            setHasOptionsMenu(viewState.availableItems.isNotEmpty() || viewState.notAvailableItems.isNotEmpty())
            // Without a summary, the price, coupon, bonus, gift and delivery views keep their
            // previous values.
            viewState.cartItem?.let { summary ->
                layoutEmpty.visibility = View.GONE
                // Below the minimum sum (the server's min-sum banner), both checkout buttons are disabled
                // whatever isCartAvailable says. For example, max 3000 and price 2200 show a remaining amount of "800".
                if (summary.minSumBanner) {
                    layoutMinSum.visibility = View.VISIBLE
                    progressMinSum.max = summary.cartMinPrice
                    progressMinSum.progress = summary.cartPrice

                    // The remaining amount is the minimum minus the current price, passed as a
                    // string into the resource text and turned into styled text by toSpanned.
                    val textInfo = getString(R.string.cart_progress_title, (summary.cartMinPrice - summary.cartPrice).toString())
                    tvMinSum.text = textInfo.toSpanned()
                    btnCheckoutBottom.isEnabled = false
                    btnCheckout.isEnabled = false
                } else {
                    layoutMinSum.visibility = View.GONE
                    // Outside the min-sum case, both buttons follow cartAvailable together.
                    btnCheckoutBottom.isEnabled = summary.cartAvailable
                    btnCheckout.isEnabled = summary.cartAvailable
                }
                layoutReferral.visibility = if (summary.referralBanner) View.VISIBLE else View.GONE
                if (viewState.availableItems.isNotEmpty()) {
                    // cartQuantity is used both to pick the plural form and as the formatted
                    // number. These three labels update only when there are available items, so
                    // otherwise they keep older text.
                    tvItemsCount.text = resources.getQuantityString(R.plurals.quantity_x_of_y, summary.cartQuantity, summary.cartQuantity)
                    tvItemsCountBottom.text = resources.getQuantityString(R.plurals.quantity_x_of_y, summary.cartQuantity, summary.cartQuantity)
                    tvItemsCountTotal.text = resources.getQuantityString(R.plurals.quantity_x_of_y, summary.cartQuantity, summary.cartQuantity)
                }
                // Always updated, even when the available list is empty.
                tvItemsCountAvailable.text = resources.getQuantityString(R.plurals.quantity_x_of_y, summary.cartQuantityAvailable, summary.cartQuantityAvailable)

                with(etCoupon) {
                    if (summary.coupon.isNotEmpty()) {
                        // setText fires the text watcher, which hides tvCouponSuccess, so the
                        // success mark must be shown after setText, as the next lines do.
                        setText(summary.coupon)
                        btnApplyCoupon.setText(R.string.remove_coupon)
                        tvCouponSuccess.visibility = View.VISIBLE
                    } else {
                        // With no coupon, the field's text is left as the user typed it; only the
                        // button label and success mark change.
                        tvCouponSuccess.visibility = View.GONE
                        // This label is also what onApplyCouponClick compares against to choose
                        // between applying and removing.
                        btnApplyCoupon.setText(R.string.apply_coupon)
                    }
                }

                tvSumOld.text = viewState.oldPriceText
                tvSum.text = viewState.priceText

                tvSumBottom.text = viewState.priceText
                tvSumOldBottom.text = viewState.oldPriceText

                // Shown only when there is a real saving. For example, 2500 old and 2200 current
                // shows it, while equal prices hide it. The top tvSumOld is not toggled here.
                tvSumOldBottom.visibility = if (summary.cartPriceOld > summary.cartPrice) View.VISIBLE else View.GONE

                layoutDiscountLoyalty.visibility = if (summary.discountLoyalty > 0) View.VISIBLE else View.GONE
                tvDiscountLoyalty.text = viewState.discountLoyaltyText

                // discountCart is a string; a value that does not parse as an Int counts as 0 and
                // hides the row. For example, "150" shows it, while "12.5" or "abc" hides it.
                layoutDiscount.visibility = if ((summary.discountCart.toIntOrNull() ?: 0) > 0) View.VISIBLE else View.GONE
                tvDiscount.text = viewState.discountCartText
                // Bonus text appears only for a positive addPoints; zero or negative values hide
                // the whole block.
                if (summary.addPoints > 0) {
                    layoutBonuses.visibility = View.VISIBLE
                    if (summary.isCashback) {
                        // The plural form is chosen by the bonus count, which the text shows with cityName.
                        val text = resources.getQuantityString(R.plurals.cart_bonus_earned, abs(summary.addPoints), abs(summary.addPoints), viewState.cityName)
                        tvIncreasedCashback.text = text
                        // The gradient runs from the left edge to the measured text width, and
                        // down to the text size, so the three colors spread diagonally across the
                        // text. A null positions array spaces them evenly, and CLAMP repeats the
                        // end colors beyond that span.
                        val textWidth: Float = tvIncreasedCashback.paint.measureText(text)
                        val textShader: Shader =
                            LinearGradient(
                                0f,
                                0f,
                                textWidth,

                                tvIncreasedCashback.textSize,
                                intArrayOf(
                                    Color.parseColor("#E40F7E"),
                                    Color.parseColor("#4A0348"),
                                    Color.parseColor("#28282A"),
                                ),
                                null,
                                Shader.TileMode.CLAMP,
                            )
                        tvIncreasedCashback.paint.shader = textShader
                        tvBonuses.visibility = View.GONE
                        layoutIncreasedCashback.visibility = View.VISIBLE
                    } else {
                        // Outside cashback, the same plural text goes to tvBonuses without a
                        // gradient, and the cashback row is hidden.
                        tvBonuses.text = resources.getQuantityString(R.plurals.cart_bonus_earned, abs(summary.addPoints), abs(summary.addPoints), viewState.cityName)
                        tvBonuses.visibility = View.VISIBLE
                        layoutIncreasedCashback.visibility = View.GONE
                    }
                } else {
                    layoutBonuses.visibility = View.GONE
                }

                // With no gift, the banner is hidden; rvCartGift keeps its previous visibility.
                if (viewState.giftItem == null) {
                    giftContainer.visibility = View.GONE
                }

                viewState.giftItem?.let { gift ->
                    if (gift.termsArchived) {
                        // Archived terms switch the gift from the banner to a plain list of gift
                        // items.
                        giftAdapter.items = viewState.giftItems
                        rvCartGift.visibility = View.VISIBLE
                        giftContainer.visibility = View.GONE
                    } else {
                        giftBanner.tvGiftText.setTextColor(gift.parsedTextColor)
                        giftBanner.tvGiftText.text = gift.giftBasketText

                        // The gift picture uses loadImage with errorOptions, unlike the background
                        // below, which goes through Glide with headers.
                        giftBanner.ivCartGift.loadImage(gift.giftPicture, errorOptions)

                        // The background loads asynchronously with headers from createHeaders for
                        // the same URL. The drawable is applied only if the view still exists.
                        Glide.with(requireContext())
                            .load(GlideUrl(gift.giftBgImg, createHeaders(gift.giftBgImg)))
                            .into(object : CustomTarget<Drawable?>() {
                                override fun onResourceReady(
                                    resource: Drawable,
                                    transition: Transition<in Drawable?>?
                                ) {
                                    if (view != null) {
                                        binding.giftBanner.giftBackground.background = resource
                                    }
                                }

                                // Nothing keeps the drawable, so there is nothing to release when
                                // Glide clears the load.
                                override fun onLoadCleared(placeholder: Drawable?) {}
                            })

                        // Re-registered on every render, which replaces the previous listener with
                        // one bound to the current gift.
                        giftContainer.setOnDebouncedClickListener(onClicked = { onPromoBannerClick(gift, it) })
                        rvCartGift.visibility = View.GONE
                        giftContainer.visibility = View.VISIBLE
                    }
                }

                layoutOnlyDelivery.visibility = if (summary.onlyDelivery) View.VISIBLE else View.GONE
                // A missing message chain yields null, which leaves the TextView empty.
                tvOnlyDelivery.text = viewState.defaultMessage?.messages?.onlyDelivery
            }
            layoutAvailable.visibility =
                if (viewState.availableItems.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // Discards pooled view holders on every render, so rows of the available list are
            // rebuilt rather than reused from the pool.
            rvCartAvailable.recycledViewPool.clear()
            // Assigned on every render, with or without a summary.
            cartItemsAdapter.items = viewState.availableItems
            layoutNotAvailable.visibility = if (viewState.notAvailableItems.isNotEmpty()) View.VISIBLE else View.GONE
            unavailableAdapter.items = viewState.notAvailableItems

            viewState.cartMessageItem?.let { cartMessage ->
                tvHasSimilar.text = cartMessage.hasSimilarButtonText
                tvNoSimilar.text = cartMessage.noSimilarItemText
                tvWithoutDiscount.text = cartMessage.withoutDiscount
            }

            // The cart/empty switch waits until loading finishes, so an empty list during loading
            // does not show the empty layout.
            if (viewState.isLoaded) {
                if (viewState.availableItems.isEmpty() && viewState.notAvailableItems.isEmpty()) {
                    scrollView.visibility = View.GONE
                    buttonLayout.visibility = View.GONE
                    layoutEmpty.visibility = View.VISIBLE
                    rvGFFirst.visibility = View.GONE
                    dividerShareGf.visibility = View.GONE
                    // buttonLayout is already GONE here, but if it had been slid in,
                    // hideButtonLayout resets the flag so the next scroll starts from the hidden
                    // state.
                    if (buttonLayoutVisible) {
                        hideButtonLayout(buttonLayout)
                    }
                } else {
                    scrollView.visibility = View.VISIBLE
                    buttonLayout.visibility = View.VISIBLE
                    layoutEmpty.visibility = View.GONE
                    rvGFFirst.visibility = View.VISIBLE
                    dividerShareGf.visibility = View.VISIBLE
                }
            }

            viewState.cartMessageItem?.cartShareTooltip?.let { msg ->
                tvDefaultMessage.text = msg
            }

            // The increased-cashback click and the referral banner both need defaultMessage;
            // without it their content and listeners stay as previously set.
            viewState.defaultMessage?.let { initialData ->
                layoutIncreasedCashback.setOnClickListener { openReferralSheet(initialData) }

                viewState.referralBanner?.let { referralBanner ->
                    ivReferral.loadImage(referralBanner.bannerImage)
                    tvReferralTitle.text = referralBanner.title
                    btnReferral.text = referralBanner.buttonText

                    tvReferralTitle.setTextColor(referralBanner.titleColor)

                    btnReferral.setOnDebouncedClickListener(onClicked = { onReferralLinkClick(referralBanner, it) })

                    // Loaded with the same header helper as the gift background;
                    // ReferralImageTarget applies the result only while the fragment is added.
                    Glide.with(requireContext())
                        .load(GlideUrl(referralBanner.image, createHeaders(referralBanner.image)))
                        .into(ReferralImageTarget())
                }
            }

            layoutGrowingDiscountBanner.visibility =
                if (viewState.cartGrowingDiscountBannerItem == null) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            viewState.cartGrowingDiscountBannerItem?.let { growingDIscountBanner: CartGrowingDiscountBannerItem ->
                tvGrowingDiscountBannerTitle.text = viewState.tvGrowingDiscountBannerTitle

                // An unparseable color string makes parseColor throw; the exception is logged and
                // the previous background is kept.
                try {
                    layoutGrowingDiscountBannerContent.setBackgroundColor(Color.parseColor(viewState.tvGrowingDiscountBannerBackgroundColor))
                } catch (ex: Exception) {
                    Logger.logDebugThrowable(ex)
                }

                // The step dots are rebuilt each render; without removeAllViews they would pile up
                // with every state.
                layoutGrowingDiscountPoints.removeAllViews()

                // Each step is compared by its percent value with fillSteps. For example, steps 5,
                // 10 and 15 with fillSteps 10 style 5 and 10 as accumulated in grey, and 15 as
                // still ahead in blue.
                growingDIscountBanner.steps.forEach { percentPoint: Int ->
                    val dividerBinding = LinearDividerBinding.inflate(layoutInflater, null, false)
                    dividerBinding.titleText.text = "$percentPoint%"

                    if (percentPoint > growingDIscountBanner.fillSteps) {
                        dividerBinding.divider.setBackgroundResource(R.drawable.selector_for_current_discount_percentage_point_dot)
                        dividerBinding.titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_blue))
                    } else {
                        dividerBinding.divider.setBackgroundResource(R.drawable.selector_for_accumulated_discount_percentage_point_dot)
                        dividerBinding.titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_grey_640))
                    }

                    // Zero width with weight 1 splits the row evenly among all steps.
                    dividerBinding.root.layoutParams =
                        LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)

                    layoutGrowingDiscountPoints.addView(dividerBinding.root)
                }
            }

            // The loading overlay is the inverse of isLoaded and is set on every render.
            layoutLoading.root.visibility = if (viewState.isLoaded) View.GONE else View.VISIBLE
        }
    }

    /**
     * Opens the same help link as onHelpClick; without a context nothing happens.
     */
    private fun onTooltipClicked(view: View?) {
        context?.let {
            Analytics.openLink(it, getString(R.string.help_url))
        }
    }

    /**
     * While the cart list is shown, any visible part of btnCheckout slides the floating
     * buttonLayout out, and once it scrolls off, buttonLayout slides in. The flag stops the same
     * animation from restarting on each scroll step. Visible gf rows are reported on every call.
     */
    private fun onCartScrollChanged(
        r: Rect,
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        with(binding) {
            if (scrollView.visibility == View.VISIBLE) {
                if (btnCheckout.getLocalVisibleRect(r)) {
                    if (buttonLayoutVisible) {
                        hideButtonLayout(buttonLayout)
                    }
                } else {
                    if (!buttonLayoutVisible) {
                        showButtonLayout(buttonLayout)
                    }
                }

                // For users who are not authorized, seeing any part of layoutShare shows the share
                // hint and sends OnCartHintShown, which happens on every scroll callback while it
                // stays in view.
                if (layoutShare.getLocalVisibleRect(r) && !cartViewModel.isAuthorized()) {
                    cartViewModel.handleEvent(CartScreenEvent.OnCartHintShown)
                    layoutShareHint.visibility = View.VISIBLE
                    layoutShareHintBubble.visibility = View.VISIBLE
                }
            } else {
                // With the cart list hidden, buttonLayout is hidden directly, with no animation
                // and no change to buttonLayoutVisible.
                buttonLayout.visibility = View.GONE
            }
            reportVisibleCartItems()
        }
    }

    private fun onGiftScrollChanged(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        // Hidden on every scroll of the empty layout, whatever buttonLayoutVisible says.
        binding.buttonLayout.visibility = View.GONE
        reportVisibleGiftItems()
    }

    /**
     * Dismisses any earlier promo sheet first, so at most one sheet opened from here stays on
     * screen.
     */
    private fun showPromoSheet(view: View?) {
        sheetFragment?.dismiss()
        sheetFragment = null

        sheetFragment = PromoBottomSheet.newInstance().also {
            it.show(requireActivity().supportFragmentManager, PromoBottomSheet::class.java.name)
        }
    }

    private fun onCouponFocusChanged(
        view: View?,
        hasFocus: Boolean,
    ) {
        if (hasFocus) {
            // Waits 150 milliseconds after the coupon field gains focus, then scrolls through
            // scrollDownForKeyboard; losing focus does nothing.
            Handler(Looper.getMainLooper()).postDelayed({
                scrollDownForKeyboard()
            }, 150)
        }
    }

    private fun scrollDownForKeyboard() {
        // scrollBy is relative, so each focus adds another 150 pixels of scroll.
        binding.scrollView.scrollBy(0, 150)
    }

    /**
     * Picks apply or remove by comparing the button label with the apply_coupon string set in
     * bindViewState. Applying sends the trimmed text, so " SALE10 " becomes "SALE10", and hides
     * the keyboard. Removing clears the field first, which fires the watcher, then sends
     * OnPromoCodeClear.
     */
    private fun onApplyCouponClick(view: View?) {
        with(binding) {
            tvCouponSuccess.visibility = View.GONE
            if (btnApplyCoupon.text.toString() == getString(R.string.apply_coupon)) {
                cartViewModel.handleEvent(CartScreenEvent.OnPromoCodeChanged(etCoupon.text.toString().trim()))
                DateRangeFormatter.hideKeyboard(activity)
            } else {
                etCoupon.setText("")
                cartViewModel.handleEvent(CartScreenEvent.OnPromoCodeClear)
            }
        }
    }

    private fun onSelectAllClick(view: View?) {
        cartViewModel.handleEvent(CartScreenEvent.OnCheckOut(true))
    }

    private fun onSelectAllBottomClick(view: View?) {
        cartViewModel.handleEvent(CartScreenEvent.OnShareCart)
    }

    private fun onCheckoutClick(view: View?) {
        cartViewModel.handleEvent(CartScreenEvent.OnCheckOut(true))
    }

    /**
     * Collects adapter positions in rvGFEmpty whose item views pass isVisibleOnScreen and sends
     * them as strings. Positions without a bound view holder are skipped, and with no adapter only
     * position 0 is checked.
     */
    private fun reportVisibleGiftItems() {
        val r = Rect()
        binding.layoutEmpty.getHitRect(r)
        val visibleArrayList = arrayListOf<String>()
        for (position in 0 until (binding.rvGFEmpty.adapter?.run { this.itemCount or 1 } ?: 1)) {
            binding.rvGFEmpty.findViewHolderForAdapterPosition(position)?.let { viewHolder ->
                if (viewHolder.itemView.isViewFullyVisible()) {
                    visibleArrayList.add(position.toString())
                }
            }
        }
        cartViewModel.handleEvent(CartScreenEvent.OnItemEmptyScrolled(visibleArrayList))
    }

    /**
     * Hides the refresh spinner right after sending the event, without waiting for the refresh to
     * finish.
     */
    private fun onRefreshSwipe() {
        cartViewModel.handleEvent(CartScreenEvent.OnRefresh(false))
        binding.swipeRefresh.isRefreshing = false
    }

    /**
     * Works like reportVisibleGiftItems, but reads rvGFFirst and sends OnItemScrolled.
     */
    private fun reportVisibleCartItems() {
        val r = Rect()
        binding.scrollView.getHitRect(r)
        val visibleArrayList = arrayListOf<String>()
        for (position in 0 until (binding.rvGFFirst.adapter?.run { this.itemCount or 1 } ?: 1)) {
            binding.rvGFFirst.findViewHolderForAdapterPosition(position)?.let { viewHolder ->
                if (viewHolder.itemView.isViewFullyVisible()) {
                    visibleArrayList.add(position.toString())
                }
            }
        }
        cartViewModel.handleEvent(CartScreenEvent.OnItemScrolled(visibleArrayList))
    }

    /**
     * Despite the name, this closes the share hint by hiding both of its views.
     */
    private fun onNoOpAction(it: View) = with(binding) {
        layoutShareHint.visibility = View.GONE
        layoutShareHintBubble.visibility = View.GONE
    }

    /**
     * Shows the error mark that any later edit clears through the text watcher in
     * onViewInitialized.
     */
    private fun showCouponError() = with(binding) {
        tvCouponError.visibility = View.VISIBLE
        etCoupon.setBackgroundResource(R.drawable.bg_read_only_error)
        tvCouponError.setText(R.string.coupon_error2)
    }

    private fun onBannerQuestionClick(it: View) {
        cartViewModel.handleEvent(CartScreenEvent.OnGrowingDiscountClicked)
    }

    /**
     * Sends the analytics event first, then shares the URL as plain text through a chooser whose
     * title is the URL itself.
     */
    private fun shareCart(url: String) {
        eventCartScreenShareClick()
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, url)
        }
        startActivity(Intent.createChooser(shareIntent, url))
    }

    /**
     * The picker starts from the product's current and available quantity, and the choice comes
     * back through CartQuantityListener.
     */
    private fun showQuantityPicker(item: CarouselProduct) {
        val picker = QuantityPickerDialog.newInstance(
            PickerItem(item.product.quantity, item.product.availableQuantity),
            CartQuantityListener(item),
        )
        picker.show(requireActivity().supportFragmentManager, picker.tag)
    }

    /**
     * Applies the referral background only while the fragment is added, since the load can finish
     * after the fragment is detached.
     */
    private inner class ReferralImageTarget : CustomTarget<Drawable?>() {
        override fun onResourceReady(
            resource: Drawable,
            transition: Transition<in Drawable?>?,
        ) {
            if (isAdded) {
                binding.layoutReferral.background = resource
            }
        }

        override fun onLoadCleared(placeholder: Drawable?) {}
    }

    /**
     * Compares the chosen quantity with the product's quantity captured when the picker opened. A
     * larger value sends OnProductIncreased; an equal or smaller one sends OnProductDecreased. For
     * example, with 3 in the cart, choosing 5 increases, and choosing 3 again decreases with
     * newQuantity 3.
     */
    inner class CartQuantityListener(
        private val productItem: CarouselProduct,
    ) : QuantityPickerDialog.OnQuantitySelectedListener {

        override fun onQuantitySelected(quantity: Int) {
            if (quantity > productItem.product.quantity) {
                cartViewModel.handleEvent(
                    CartEvent.OnProductIncreased(
                        productItem = productItem,
                        newQuantity = quantity,
                    ),
                )
            } else {
                cartViewModel.handleEvent(
                    CartEvent.OnProductDecreased(
                        productItem = productItem,
                        newQuantity = quantity,
                    ),
                )
            }
        }
    }

    /**
     * Opens the product card only while a context exists; otherwise the tap is dropped.
     */
    private fun openProductCard(id: Long) {
        context?.let {
            startActivity(
                createIntent(
                    context = it,
                    clazz = ProductCardActivity::class.java,
                    screenArguments = ProductCardArguments(id = id),
                ),
            )
        }
    }

    /**
     * Opens the map screen in PRODUCT_RESERVE mode for the reserve effect's id and asks for a
     * result under REQUEST_CODE_SELECT_SHOP.
     */
    private fun openShopPicker(item: CartEffect.ShowReserve) {
        val args =
            ScreenArguments(
                MapMode.PRODUCT_RESERVE,
                item.id,
                null,
                true,
                false,
                0,
            )
        startActivityForResult(
            createIntent(
                requireActivity(),
                EvreNixActivity::class.java,
                args,
            ),
            REQUEST_CODE_SELECT_SHOP,
        )
    }

    /**
     * Slides the view down by its own height over 200 ms. For example, a 120 pixel tall layout
     * ends 120 pixels lower. fillAfter keeps it there while it stays VISIBLE and keeps its layout
     * space.
     */
    private fun hideButtonLayout(v: View) {
        buttonLayoutVisible = false
        val animate: Animation = TranslateAnimation(
            0F,
            0F,
            0F,
            v.height.toFloat(),
        )
        animate.duration = 200
        animate.fillAfter = true
        v.startAnimation(animate)
    }

    /**
     * Reverse of hideButtonLayout: it starts one height below and ends at its laid-out position,
     * setting the flag first.
     */
    private fun showButtonLayout(v: View) {
        buttonLayoutVisible = true
        val animate: Animation = TranslateAnimation(
            0F,
            0F,
            v.height.toFloat(),
            0F,
        )
        animate.duration = 200
        animate.fillAfter = true
        v.startAnimation(animate)
    }

    /**
     * Product delegate for the gf lists. Both onNoOpItemClick slots discard their callbacks, and
     * the quantity picker opens from showQuantityPicker.
     */
    private fun createCartAdapter(): DelegatesAdapter {
        return DelegatesAdapter(
            ItemDiffCallback,
            cartProductDelegate(
                ::onItemDeleteClick,
                ::onItemCheckedChange,
                ::onItemQuantityChange,
                ::onItemMoveClick,
                ::onNoOpItemClick,
                ::onNoOpItemClick,
                ::onNotifyMeClick,
                ::showQuantityPicker,
            ),
        )
    }

    /**
     * The callbacks below map delegate actions to CartEvent types as written here: delete sends
     * OnProductClicked, checked sends OnBuyClicked, quantity sends OnProductIncreased, move sends
     * OnProductDecreased, and notify sends OnFavoriteClicked.
     */
    private fun onItemDeleteClick(it: CarouselProduct) {
        cartViewModel.handleEvent(CartEvent.OnProductClicked(it))
    }

    private fun onItemCheckedChange(it: CarouselProduct) {
        cartViewModel.handleEvent(CartEvent.OnBuyClicked(it))
    }

    private fun onItemQuantityChange(it: CarouselProduct) {
        cartViewModel.handleEvent(CartEvent.OnProductIncreased(it))
    }

    private fun onNoOpItemClick(it: CarouselProduct) {
    }

    private fun onItemMoveClick(it: CarouselProduct) {
        cartViewModel.handleEvent(CartEvent.OnProductDecreased(it))
    }

    private fun onNotifyMeClick(it: CarouselProduct) {
        cartViewModel.handleEvent(CartEvent.OnFavoriteClicked(it))
    }

    /**
     * Logs the similar-items analytics event, then opens the similar-items screen with the item's
     * id, staticUnificator and quantity as extras under the keys shown.
     */
    private fun onItemRemoveRequested(item: CartItemItem) {
        eventSimilarItemListAppear(
            item.id.toString(),
            item.article,
            item.name,
            item.price.toString(),
            item.diff.toString(),
        )
        startActivity(
            Intent(requireContext(), CartSimilarActivity::class.java).apply {
                putExtra("id_for_delete", item.id)
                putExtra("static_unifier", item.staticUnificator)
                putExtra("quantity", item.quantity)
            },
        )
    }

    /**
     * The cart is cleared only from the yes button, which dismisses the dialog before sending
     * OnClearCart; no closes it without an event.
     */
    private fun showClearCartDialog() {
        val mBuilder = androidx.appcompat.app.AlertDialog.Builder(requireContext())
        val mView = layoutInflater.inflate(R.layout.dialog_clear_cart, null)
        mBuilder.setView(mView)
        val mAlertDialog = mBuilder.create()

        with(mView) {
            findViewById<Button>(R.id.btnYes).setOnClickListener {
                mAlertDialog.dismiss()
                cartViewModel.handleEvent(CartScreenEvent.OnClearCart)
            }
            findViewById<Button>(R.id.btnNo).setOnClickListener {
                mAlertDialog.dismiss()
            }
        }

        mAlertDialog.show()
    }

    /**
     * Callbacks for the available list: opening a product, changing quantity, OnClickFavorites,
     * similar items, and an info dialog.
     */
    private fun createCartListAdapter(): DelegatesAdapter {
        return DelegatesAdapter(
            ItemDiffCallback,
            cartItemDelegate(
                ::openProductFromItem,
                ::onItemChangeRequested,
                ::onItemRemoveFromList,
                ::onSimilarItemsClick,
                ::showInfoDialog,
            ),
        )
    }

    private fun openProductFromItem(id: Long) {
        openProductCard(id)
    }

    /**
     * Forwards the delegate's change type and quantity unchanged to the view model.
     */
    private fun onItemChangeRequested(
        item: CartItemItem,
        type: CartScreenEvent.OnChangeQuantity.QuantityChangeType,
        quantity: Int,
    ) {
        cartViewModel.handleEvent(CartScreenEvent.OnChangeQuantity(item, type, quantity))
    }

    /**
     * Despite the name, this sends OnClickFavorites for the item.
     */
    private fun onItemRemoveFromList(it: CartItemItem) {
        cartViewModel.handleEvent(CartScreenEvent.OnClickFavorites(it))
    }

    private fun onSimilarItemsClick(it: CartItemItem) {
        onItemRemoveRequested(it)
    }

    /**
     * Shown on the child fragment manager without a tag, so repeated taps can stack several
     * dialogs.
     */
    private fun showInfoDialog(
        title: String,
        subtitle: String,
    ) {
        InfoDialogFragment.newInstance(
            InfoDialogArguments(
                title,
                InfoDialogArguments.InfoText.OrdinaryText(subtitle),
            ),
        )
            .show(childFragmentManager, null)
    }

    /**
     * The unavailable list gets its own callbacks, but each sends the same event as its
     * counterpart for the available list.
     */
    private fun createUnavailableAdapter(): DelegatesAdapter {
        return DelegatesAdapter(
            ItemDiffCallback,
            cartItemDelegate(
                ::openUnavailableProduct,
                ::onGiftItemChanged,
                ::onItemRemoved,
                ::onSimilarItemsRequested,
                ::showHintDialog,
            ),
        )
    }

    private fun openUnavailableProduct(id: Long) {
        openProductCard(id)
    }

    private fun onGiftItemChanged(
        item: CartItemItem,
        type: CartScreenEvent.OnChangeQuantity.QuantityChangeType,
        quantity: Int,
    ) {
        cartViewModel.handleEvent(CartScreenEvent.OnChangeQuantity(item, type, quantity))
    }

    private fun onItemRemoved(it: CartItemItem) {
        cartViewModel.handleEvent(CartScreenEvent.OnClickFavorites(it))
    }

    private fun onSimilarItemsRequested(it: CartItemItem) {
        onItemRemoveRequested(it)
    }

    private fun showHintDialog(
        title: String,
        subtitle: String,
    ) {
        InfoDialogFragment.newInstance(
            InfoDialogArguments(
                title,
                InfoDialogArguments.InfoText.OrdinaryText(subtitle),
            ),
        )
            .show(childFragmentManager, null)
    }

    /**
     * The gift list only opens product cards; it has no quantity or removal callbacks.
     */
    private fun createPromoAdapter(): DelegatesAdapter {
        return DelegatesAdapter(
            ItemDiffCallback,
            giftDelegate(::openProductFromGift),
        )
    }

    private fun openProductFromGift(id: Long) {
        openProductCard(id)
    }

    /**
     * Opens the banner's deeplink, then logs a promo click with the banner name, a fixed "0" and
     * the cart page screen name.
     */
    private fun onPromoBannerClick(
        item: GiftItem,
        it: View,
    ) {
        Analytics.openLink(
            requireContext(),
            item.deeplink,
        )
        val promoName = item.name
        eventNamePromoBannerClick(
            promoName.ifEmpty { "" },
            "0",
            "cart page",
        )
    }

    /**
     * Only opens the referral deeplink; no analytics event is sent here.
     */
    private fun onReferralLinkClick(
        item: ReferralBannerItem,
        it: View,
    ) {
        Analytics.openLink(requireContext(), item.deeplink)
    }

    /**
     * Dismisses the previous referral sheet before showing a new one, and passes the two message
     * texts, which may be null, straight to the sheet.
     */
    private fun openReferralSheet(initialData: InitialDataEntity) {
        infoDialog?.dismiss()
        infoDialog = null

        infoDialog =
            MoreBonusesBottomSheet.newInstance(
                initialData.messages?.authorizationText,
                initialData.messages?.noBonusesAtBySimple,
            ).also {
                it.show(requireActivity().supportFragmentManager, MoreBonusesBottomSheet::class.java.name)
            }
    }

    /**
     * Delegates to isVisibleOnScreen; the two reporting methods use it to decide which positions
     * count as seen.
     */
    private fun View.isViewFullyVisible(): Boolean {
        return isVisibleOnScreen()
    }

    /**
     * Same help link as onTooltipClicked; with no context attached, the click does nothing.
     */
    private fun onHelpClick(view: View?) {
        context?.let {
            Analytics.openLink(it, getString(R.string.help_url))
        }
    }

    companion object {
        private const val REQUEST_CODE_SELECT_SHOP = 623

        /**
         * Stores the arguments on the new fragment, so that getScreenArguments can later return
         * the CartScreenArguments that onViewInitialized and createViewModel cast to.
         */
        fun newInstance(arguments: CartScreenArguments): CartFragment {
            return CartFragment().apply {
                setScreenArguments(arguments)
            }
        }
    }
}
