/*
 * Runs a product card screen: a RecyclerView filled through a delegate adapter, a buy panel, a
 * toolbar with a menu and a bottom navigation bar, all driven by ProductCardViewModel. Clicks in
 * list items, the menu, the footer and the quantity pickers become ProductCardEvent, CartEvent or
 * QuantityEvent values sent to the view model. The base activity hands rendered state to onState
 * and one-off UiEvent values to onEvent, which opens screens, dialogs and sheets. Three activity
 * result launchers are registered as fields, so they exist before the activity starts, and they
 * turn returned results back into events.
 */
package ru.telnelio.wine.features.product_card

import app.addreview.AddReviewScreenArguments
import app.adapter.DelegatesAdapter
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import galvavel.GalvaVelDelegate.createDelegate as notesAdapterDelegate
import app.ui.base.BaseActivity
import app.ui.base.UiEvent
import app.ui.base.createIntent
import app.ui.base.getScreenArguments
import app.bonus.sheet.MoreBonusesBottomSheet
import app.buybutton.BuyButtonState
import app.buybutton.QuantityEvent
import app.buybutton.bindBuyButton
import app.product.delegate.createDelegate as productCarouselAdapterDelegate
import app.cart.CartEffect
import app.cart.CartEvent
import app.cart.handleCartEvent
import rating.createBadgeDelegate as characteristicsAdapterDelegate
import cloud.mindbox.mobile_sdk.Mindbox
import cloud.mindbox.mobile_sdk.models.operation.Ids
import cloud.mindbox.mobile_sdk.models.operation.request.OperationBodyRequest
import cloud.mindbox.mobile_sdk.models.operation.request.ProductRequest
import cloud.mindbox.mobile_sdk.models.operation.request.ViewProductRequest
import productdescription.ProductDescriptionDelegate
import productdescription.ProductDescriptionContainerDelegate.create as descriptionHeaderAdapterDelegate
import app.catalog.model.ItemDiffCallback
import app.bonus.sheet.MoreBonusesBottomSheet as DiscountDetailsSheet
import app.adapter.delegates.createDividerDelegate as dividerAdapterDelegate
import app.adapter.delegates.createSpacerDelegate as spacerAdapterDelegate
import app.util2.AlertDialogButton
import app.util2.Analytics
import app.util2.setOnDebouncedClickListener
import app.util2.showAlertDialog
import app.util2.showSnackbar
import app.util2.vibrateTick
import gastronomy.filterDelegate as filterLinksAdapterDelegate
import fullscreen.gallery.FullScreenGalleryScreenArguments
import talvotra.ui.TalvoTraListDelegate.createDelegate as hintsAdapterDelegate
import app.home.CarouselProduct
import app.taste.createDelegate as infoAdapterDelegate
import app.infodialog.InfoDialogFragment
import app.infodialog.InfoDialogArguments
import app.product.characteristic.createCharacteristicListDelegate as linksAdapterDelegate
import app.delivery.DeliveryContainerDelegates.containerDelegate as deliveryAdapterDelegate
import app.mapscreen.MapMode
import app.mapscreen.ScreenArguments
import moreinfo.moreInfoAdapterDelegate
import app.ui.dialogs.handleMenuItem
import app.ui.dialogs.setupToolbar
import picker.PickerItem
import picker.QuantityPickerDialog
import app.product.ProductCardDelegates
import app.pricelist.createDelegate as promoAdapterDelegate
import productdescription.ProductImageTextDelegate.create as propertiesAdapterDelegate
import rating.RatingBadgeItem
import rating.createUserRatingDelegate
import app.module.session.ReportOnReceiptFragment
import product.feedback.ReviewsAdapterDelegate.createReviewsDelegate as reviewsAdapterDelegate
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.ActivityProductCardBinding
import ru.telnelio.wine.features.auth.AuthActivity
import ru.telnelio.wine.features.full_screen_gallery.FullScreenGalleryActivity
import ru.telnelio.wine.features.reviews.ReviewsActivity
import ru.telnelio.wine.features.reviews.ReviewsArguments
import ru.telnelio.wine.features.reviews.add_review.AddReviewActivity
import ru.telnelio.wine.features.evrenix.host.EvreNixActivity
import ru.telnelio.wine.utils.plugin.eventProductShieldClick
import tags.tagsAdapterDelegate
import app.taste.createDelegate as tasteAdapterDelegate
import app.ui.text.resolve
import obtador.ProductCardTextBottomSheetArguments
import obtador.ObtaDorSheet
import app.valletec.ValleTecAdapterDelegate.createDelegate as titleAdapterDelegate
import app.viewbinding.viewBinding
import by.kirich1409.viewbindingdelegate.internal.findRootView
import app.factory.lazyViewModel
import app.vintage.createVintagesDelegate
import app.ui.isVisibleOnScreen
import java.util.ArrayList

/**
 * The layout id goes to BaseActivity, and initViews also calls setContentView with the bound root;
 * both refer to activity_product_card.
 */
class ProductCardActivity : BaseActivity<ProductCardViewState>(R.layout.activity_product_card) {

    /**
     * The binding is created lazily from the activity's root view, so it must not be read before
     * the content view is in place.
     */
    private val binding by viewBinding { activity ->
        ActivityProductCardBinding.bind(findRootView(activity))
    }

    /**
     * Built lazily on first access from the factory on the application's config component. This
     * requires the Application to implement ConfigProvider, and the factory gets the screen
     * arguments the activity was opened with.
     */
    override val viewModel: ProductCardViewModel by lazyViewModel {
        (application as ConfigProvider).config
            .appComponent
            .productCardViewModelFactory()
            .create(getScreenArguments())
    }

    /**
     * Built while the activity is constructed, but every callback reads viewModel only when a
     * click happens, so the lazy view model is not created here. Each delegate renders one kind of
     * item from viewState.items, and ItemDiffCallback lets setItems update only the rows that
     * changed.
     */
    private val adapter = DelegatesAdapter(
        ItemDiffCallback,
        ProductCardDelegates.createDelegate(
            { viewModel.handleEvent(ProductCardEvent.OnClosePopUpClicked) },
            { items, position, gallery, sharedView ->
                val options = if (sharedView != null) {
                    // When the clicked cell supplies an extra view, two shared elements animate:
                    // the gallery and that view, each matched by a transition name from a string
                    // resource. Otherwise only the gallery takes part.
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                        this,
                        Pair.create(gallery, getString(2131951929)),
                        Pair.create(sharedView, getString(2131952301)),
                    )
                } else {
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                        this,
                        Pair.create(gallery, getString(2131951929)),
                    )
                }
                // The options bundle carries the shared-element transition into the gallery
                // screen, and position picks the image it opens on; items is copied into a list
                // for the arguments.
                startActivity(
                    createIntent(
                        this,
                        FullScreenGalleryActivity::class.java,
                        FullScreenGalleryScreenArguments(items.toList(), position),
                    ),
                    options.toBundle(),
                )
            },
            { shield ->
                eventProductShieldClick(shield.shieldLabel)
                // The shield label goes to the analytics plugin first, then the click goes to the
                // view model.
                viewModel.handleEvent(ProductCardEvent.OnShieldClicked(shield))
            },
            { viewModel.handleEvent(ProductCardEvent.MoreInfoClicked) },
            { index -> viewModel.handleEvent(ProductCardEvent.OnGallerySwiped(index)) },
        ),
        createVintagesDelegate { id -> viewModel.handleEvent(ProductCardEvent.OnAnalogClicked(id)) },
        tagsAdapterDelegate { tag -> viewModel.handleEvent(ProductCardEvent.TagClicked(tag.id)) },
        createUserRatingDelegate(
            { rating ->
                // A product without the user's own rating opens the rating flow
                if ((rating.rating ?: 0f) == 0f) {
                    // A null rating is read as 0f and lands here; a rating of 4.5 takes the else
                    // branch and opens all reviews instead.
                    viewModel.handleEvent(ProductCardEvent.OnStayReviewClicked)
                } else {
                    viewModel.handleEvent(ProductCardEvent.OnShowAllReviewsClicked)
                }
            },
            { details -> viewModel.handleEvent(ProductCardEvent.OnRatingClicked(details)) },
        ),
        ProductDescriptionDelegate.create(),
        reviewsAdapterDelegate(
            { viewModel.handleEvent(ProductCardEvent.OnShowAllReviewsClicked) },
            { reaction -> viewModel.handleEvent(ProductCardEvent.OnReviewDisliked(reaction)) },
            { reaction -> viewModel.handleEvent(ProductCardEvent.OnReviewLiked(reaction)) },
            { review ->
                startActivity(
                    createIntent(this, AddReviewActivity::class.java, AddReviewScreenArguments(review.bitrixId))
                )
            },
        ),
        linksAdapterDelegate { link ->
            openFilter(link.deeplink)
            // One link click does two things: it opens the filter deeplink in the app, and it
            // reports the link's name and value to the view model for analytics.
            viewModel.handleEvent(ProductCardEvent.LinkClicked(ProductCardEvent.LinkClicked.Analytics(link.name, link.value))
            )
        },
        deliveryAdapterDelegate { delivery -> viewModel.handleEvent(ProductCardEvent.OnShowStoresForDeliveryClicked(delivery.bitrixId)) },
        dividerAdapterDelegate(),
        infoAdapterDelegate { text ->
            val sheet = InfoDialogFragment.newInstance(InfoDialogArguments(getString(2131952800), InfoDialogArguments.InfoText.OrdinaryText(text)))
            // The sheet title comes from a string resource and the body is the clicked text.
            sheet.show(supportFragmentManager, sheet.tag)
        },
        filterLinksAdapterDelegate { filter -> openFilter(filter) },
        productCarouselAdapterDelegate(
            { item -> viewModel.dispatch(CartEvent.OnProductClicked(item)) },
            { item -> viewModel.dispatch(CartEvent.OnBuyClicked(item, false)) },
            { item -> viewModel.dispatch(CartEvent.OnProductIncreased(item)) },
            { item -> viewModel.dispatch(CartEvent.OnProductDecreased(item)) },
            { },
            { },
            { item -> viewModel.dispatch(CartEvent.OnFavoriteClicked(item)) },
            { item -> showProductQuantityPicker(item) },
        ),
        propertiesAdapterDelegate(),
        titleAdapterDelegate(),
        promoAdapterDelegate(
            { promo ->
                DiscountDetailsSheet.newInstance(promo.title, promo.text)
                    .show(supportFragmentManager, DiscountDetailsSheet::class.java.name)
            },
            { title, subtitle ->
                ObtaDorSheet.newInstance(
                    ProductCardTextBottomSheetArguments(
                        title,
                        subtitle,
                    )
                ).show(supportFragmentManager, null)
            },
        ),
        tasteAdapterDelegate(),
        characteristicsAdapterDelegate { characteristic ->
            viewModel.handleEvent(ProductCardEvent.OnRatingClicked(characteristic))
        },
        notesAdapterDelegate(),
        descriptionHeaderAdapterDelegate(),
        hintsAdapterDelegate { hint ->
            val sheet = InfoDialogFragment.newInstance(InfoDialogArguments(hint.name, InfoDialogArguments.InfoText.OrdinaryText(hint.hintText.orEmpty())))
            // A hint with no text still opens a sheet, with an empty body, because a null hintText
            // becomes "".
            sheet.show(supportFragmentManager, sheet.tag)
        },
        spacerAdapterDelegate(),
        moreInfoAdapterDelegate { viewModel.handleEvent(ProductCardEvent.MoreInfoClicked) },
    )

    /**
     * This launcher is shared by ShowMapForSelectShop and the cart's selectShop callback, so any
     * store picked on the map comes back through onEvreNixResult.
     */
    private val evreNixLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::onEvreNixResult
    )

    /**
     * Its result goes to onConfirmResult; only RESULT_OK leads to an event.
     */
    private val confirmLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::onConfirmResult
    )

    /**
     * Handed to handleCartEvent as its launcher; a RESULT_OK return is reported as CartConfirmed.
     */
    private val shareLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::onShareResult
    )

    /**
     * Called by the base activity to set up views; the adapter and the scroll listener must be
     * attached before any state arrives.
     */
    override fun initViews() {
        setContentView(binding.root)

        // Highlights the catalog tab, because this screen does not appear as its own tab.
        binding.bottomNav.bottomNavigation.menu.findItem(R.id.navigation_item_catalog).isChecked = true

        // The adapter is attached before attachScrollListener, so the listener's position lookups
        // match this adapter.
        binding.recyclerView.adapter = adapter
        // Item animations are turned off, so the frequent setItems calls from onState swap rows
        // without animating them.
        binding.recyclerView.itemAnimator = null
        setupToolbar(binding.toolbar)
        // Forces onPrepareOptionsMenu to run so the favourite icon matches the current state.
        invalidateOptionsMenu()
        attachScrollListener()

        // Set up bottom navigation click listener
        binding.bottomNav.bottomNavigation.setOnItemSelectedListener { menuItem ->
            handleMenuItem(menuItem)
        }

        // Only ACTION_DOWN is reported, so each gesture on the footer sends one OnScreenClicked.
        // Returning false leaves the touch unconsumed, so the footer's children still get it.
        binding.footer.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                viewModel.handleEvent(ProductCardEvent.OnScreenClicked)
            }
            false
        }
    }

    /**
     * Handles ProductCardAction and CartEffect values; any other UiEvent falls through without
     * effect.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            is ProductCardAction -> when (event) {
                is ProductCardAction.ShowErrorDialog -> {
                    // The message is resolved against resources at show time, and the button label
                    // is a string resource id.
                    showAlertDialog(
                        message = event.text.resolve(resources),
                        positiveButton = AlertDialogButton(2131952428) {
                            // Only errors flagged with finishActivityOnClose close the screen when
                            // the button is pressed; other errors leave it open.
                            if (event.finishActivityOnClose) {
                                finish()
                            }
                        },
                    )
                }
                is ProductCardAction.ShowAllReviews -> {
                    startActivity(
                        createIntent(
                            this,
                            ReviewsActivity::class.java,
                            ReviewsArguments(
                                ReviewsArguments.ReviewType.ProductReviewType(event.id)
                            )
                        )
                    )
                }

                is ProductCardAction.ShowAuth -> {
                    // Opens the auth screen with a plain intent and no extras.
                    val intent = Intent(this, AuthActivity::class.java)
                    event.showAfter
                    startActivity(intent)
                }

                is ProductCardAction.ShareProduct -> {
                    // Shares the product as plain text: the title goes in as the subject and the
                    // URL as the body, and a chooser lets the user pick the target app.
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
                    intent.putExtra(Intent.EXTRA_SUBJECT, event.title)
                    intent.putExtra(Intent.EXTRA_TEXT, event.url)

                    startActivity(
                        Intent.createChooser(
                            intent,
                            getString(R.string.vacancy_share_using),
                        )
                    )
                }

                is ProductCardAction.ShowMapForSelectShop -> {
                    // Opens the map in PRODUCT_RESERVE mode for this product; the store picked
                    // there returns through evreNixLauncher.
                    val intent = createIntent(
                        this,
                        EvreNixActivity::class.java,
                        ScreenArguments(MapMode.PRODUCT_RESERVE, event.bitrixId, null, false, false),
                    )
                    evreNixLauncher.launch(intent)
                }

                is ProductCardAction.ShowAddReview -> {
                    startActivity(
                        createIntent(this, AddReviewActivity::class.java, AddReviewScreenArguments(event.id))
                    )
                }
                // CloseScreen is a single object, so it is matched by equality and not with "is".
                ProductCardAction.CloseScreen -> finish()
                is ProductCardAction.ShowSubscribeDialog -> {
                    // The subscribe sheet is shown under a fixed tag, keyed by the product's
                    // bitrixId.
                    ReportOnReceiptFragment.create(
                        event.bitrixId,
                    ).show(supportFragmentManager, "ReportOnReceiptBottomSheetDialogFragment")
                }

                ProductCardAction.ScrollTop -> {
                    // Jumps to the first item without a smooth-scroll animation.
                    binding.recyclerView.scrollToPosition(0)
                }

                is ProductCardAction.Vibrate -> {
                    // Tick is the only vibration type handled here.
                    when (event.type) {
                        is ProductCardAction.Vibrate.VibrationType.Tick -> {
                            vibrateTick()
                        }
                    }
                }

                is ProductCardAction.ShowRatingBottomSheet -> {
                    showRatingDialog(
                        event.rating
                    )
                }

                is ProductCardAction.ShowPromoBottomSheet -> MoreBonusesBottomSheet
                    .newInstance(event.arguments.title, event.arguments.text)
                    .show(supportFragmentManager, MoreBonusesBottomSheet::class.java.name)

                is ProductCardAction.SendMindBoxAnalytics -> {
                    // Reports a product view to the Mindbox SDK, using the id carried by the
                    // event.
                    sendViewProductOperation(event.id)
                }
            }

            is CartEffect -> {
                // Heights are read when the effect arrives; a view that has not been laid out yet
                // reports 0.
                val bottomNavHeight = binding.bottomNav.root.height
                val buyLayoutHeight = binding.buyLayout.root.height
                // On API 35 and above, the system navigation bar height is subtracted from the
                // bottom navigation height. The result is combined with the buy layout height and
                // passed to handleCartEvent as snackbarColor.
                val needAddBottomPadding = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    bottomNavHeight - getNavigationBarHeight(this)
                } else {
                    bottomNavHeight
                } + buyLayoutHeight
                // Shared cart-effect handling. Its selectShop reserve map differs from
                // ShowMapForSelectShop only in the flag set to true and an extra trailing 0, and
                // it takes the id from CartEffect.ShowReserve.
                handleCartEvent(
                    event = event,
                    launcher = shareLauncher,
                    rootView = binding.root,
                    supportFragmentManager = supportFragmentManager,
                    selectShop = { effect ->
                        evreNixLauncher.launch(
                            createIntent(
                                this,
                                EvreNixActivity::class.java,
                                ScreenArguments(MapMode.PRODUCT_RESERVE, (effect as CartEffect.ShowReserve).id, null, true, false, 0),
                            )
                        )
                    },
                    snackbarColor = needAddBottomPadding,
                    screenName = "product page",
                )
            }
        }
    }

    /**
     * Snackbars from the base activity attach to the coordinator layout, not to the root view.
     */
    override fun getSnackbarAnchor(): View = binding.productCoordinatorLayout

    /**
     * Used by the scroll listener to keep only rows that are actually on screen.
     */
    fun isViewVisible(view: View): Boolean = view.isVisibleOnScreen()

    /**
     * The icon of the favourite item is set later, in onPrepareOptionsMenu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.product_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Close and share go to the view model at once. The favourite tap reaches it 200 ms later
     * through a main-thread Handler; the superclass result is returned in every case.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.item_close -> viewModel.handleEvent(ProductCardEvent.OnClosePopUpClicked)
            R.id.menu_share -> viewModel.handleEvent(ProductCardEvent.OnShareClicked)
        }

        when (item.itemId) {
            R.id.item_favourite -> {
                Handler(Looper.getMainLooper()).postDelayed({
                    viewModel.handleEvent(ProductCardEvent.OnFavoriteClicked)
                }, 200)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Reads the current wineState value each time the menu is prepared, so it shows whatever state
     * the last invalidateOptionsMenu call saw.
     */
    override fun onPrepareOptionsMenu(
        menu: Menu
    ): Boolean {
        val favoriteItem = menu.findItem(R.id.item_favourite)
        favoriteItem.setIcon(
            if (viewModel.wineState.value.isFavorite) {
                R.drawable.heart_filled_white
            } else {
                R.drawable.heart_white
            }
        )
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Called when a quantity is picked in the buy button's quantity dialog.
     *
     * @param quantity Selected quantity.
     */
    fun applyQuantity(quantity: Int, priceButtonItem: BuyButtonState) {
        // The product is copied with the picked quantity and the old quantity goes out as
        // previousQuantity. From 5, picking 7 sends Increase(2), picking 3 sends Decrease(2), and
        // picking 5 sends Decrease(0).
        viewModel.handleEvent(QuantityEvent.OnChangeQuantity(
                product = priceButtonItem.copy(
                    quantity = quantity,
                ),
                quantityChangeType = if (quantity > priceButtonItem.quantity) {
                    QuantityEvent.OnChangeQuantity.QuantityChangeType.Increase(
                        count = quantity - priceButtonItem.quantity,
                    )
                } else {
                    QuantityEvent.OnChangeQuantity.QuantityChangeType.Decrease(
                        count = priceButtonItem.quantity - quantity
                    )
                },
                previousQuantity = priceButtonItem.quantity,
            )
        )
    }

    /**
     * Runs on every new state: the list is diffed, the title and menu are refreshed, then the
     * loading layer, buy panel, badges and toolbar label are updated.
     */
    override fun onState(viewState: ProductCardViewState) {
        adapter.setItems(viewState.items)

        // The toolbar title is wrapped in a SpannableString before it is given to the action bar.
        val tittle = SpannableString(viewState.toolbarState.title)
        supportActionBar?.title = tittle

        // Refresh the favourite icon in the options menu
        invalidateOptionsMenu()

        with(binding) {
            // The loading layout covers the list while the state is loading.
            loadingLayout.root.isVisible = viewState.isLoading
            // The panel's visibility follows hasBuyButtonState, and the panel is only rebound when
            // buyButtonState is not null.
            buyLayout.root.isVisible = viewState.hasBuyButtonState
            viewState.buyButtonState?.let { state ->
                buyLayout.bindBuyButton(
                    state,
                    { event -> viewModel.dispatch(event) },
                    { item -> showBuyButtonQuantityPicker(item) },
                    { event -> viewModel.dispatch(event) },
                    { event -> viewModel.dispatch(event) },
                    { colorRes -> getColor(colorRes) },
                    resources,
                ) {
                    // A tap on an unavailable product is reported to the view model, and a toast
                    // with a string resource is shown.
                    viewModel.handleEvent(ProductCardEvent.UnavailableProductClicked)
                    Analytics.showToast(this@ProductCardActivity, getString(2131951803))
                }
            }

            // The badge's visibility and its count come from two separate state fields.
            bottomNav.cartBadge.isVisible = viewState.hasCartItems
            bottomNav.cartBadge.text = viewState.cartCount.toString()
            bottomNav.newNotificationsIndicator.isVisible = viewState.hasUnreadMessages
            toolbarTitle.text = viewState.articleLabel.resolve(resources)
            // The listener is set again on every state, so a tap copies the article from the
            // latest state.
            toolbarTitle.setOnDebouncedClickListener {
                copyArticle(this@ProductCardActivity, viewState.article)
            }
        }
    }

    /**
     * Passes the store id and name from the result extras. When the map returns no data, both
     * arrive as null.
     */
    private fun onEvreNixResult(result: ActivityResult) {
        viewModel.handleEvent(ProductCardEvent.OnStoreForReserveSelected(
                result.data?.getStringExtra("storeId"),
                result.data?.getStringExtra("store_name"),
            )
        )
    }

    /**
     * Any result other than RESULT_OK is ignored.
     */
    private fun onConfirmResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            viewModel.handleEvent(ProductCardEvent.OnShowAllReviewsClicked)
        }
    }

    /**
     * Any result other than RESULT_OK is ignored.
     */
    private fun onShareResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            viewModel.handleEvent(ProductCardEvent.CartConfirmed)
        }
    }

    private fun openFilter(filter: String) {
        // The suffix starts with "&", so it joins an existing query string; for example, "x?y=1"
        // becomes "x?y=1&new_window=true".
        Analytics.openLink(this, filter + "&new_window=true")
    }

    /**
     * The picker is bounded by the product's current and available quantities, and
     * QuantityListener turns the pick into a cart event.
     */
    private fun showProductQuantityPicker(item: CarouselProduct) {
        val dialog = QuantityPickerDialog.newInstance(
            PickerItem(item.product.quantity, item.product.availableQuantity),
            QuantityListener(item, this),
        )
        dialog.show(supportFragmentManager, dialog.tag)
    }

    /**
     * Used by the buy panel: the picker runs from the current quantity up to maxQuantity, and the
     * pick goes through applyQuantity.
     */
    private fun showBuyButtonQuantityPicker(item: BuyButtonState) {
        val dialog = QuantityPickerDialog.newInstance(
            PickerItem(item.quantity, item.maxQuantity),
            object : QuantityPickerDialog.OnQuantitySelectedListener {
                override fun onQuantitySelected(quantity: Int) {
                    applyQuantity(quantity, item)
                }
            },
        )
        dialog.show(supportFragmentManager, dialog.tag)
    }

    /**
     * Missing hint titles or texts become empty strings, so the sheet always opens.
     */
    private fun showRatingDialog(rating: RatingBadgeItem) {
        val sheet = InfoDialogFragment.newInstance(
            InfoDialogArguments(rating.hintTitle.orEmpty(), InfoDialogArguments.InfoText.OrdinaryText(rating.hintText.orEmpty()))
        )
        sheet.show(supportFragmentManager, sheet.tag)
    }

    /**
     * The article is used both as the clip label and as its text, then a snackbar with a string
     * resource confirms the copy.
     */
    private fun copyArticle(context: Context, article: String) {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val data = ClipData.newPlainText(article, article)
        manager.setPrimaryClip(data)
        binding.root.showSnackbar(getString(2131952601))
    }

    /**
     * Returns the bottom navigation bar inset in pixels. On API 30 and above it ignores
     * visibility, so a hidden bar still counts.
     */
    private fun getNavigationBarHeight(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val currentWindowMetrics = windowManager.currentWindowMetrics
            val insets = currentWindowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars())
            return insets.bottom
        }
        // Before API 30, the platform's navigation_bar_height dimension is read instead.
        val resources = context.resources
        val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the resource is missing, and in that case the method
        // returns 0.
        if (identifier > 0) {
            return resources.getDimensionPixelSize(identifier)
        }
        return 0
    }

    /**
     * Reports the adapter positions of the items that are visible on screen after each scroll.
     */
    private fun attachScrollListener() {
        // Runs on every scroll callback, and RecyclerView also calls onScrolled with zero deltas
        // after a layout that changes the scroll range.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Assumes the RecyclerView uses a LinearLayoutManager; the cast fails with any
                // other layout manager.
                val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
                val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                val visiblePositions = ArrayList<String>()
                // With an empty list both lookups return NO_POSITION (-1). The range -1..-1 has
                // one value, whose holder is null, so nothing is added.
                for (position in firstVisiblePosition..lastVisiblePosition) {
                    val holder = recyclerView.findViewHolderForAdapterPosition(position)
                    if (holder != null && isViewVisible(holder.itemView)) {
                        // Positions are sent as strings; for example, when rows 2 to 4 are laid
                        // out but only 2 and 3 are on screen, the list is ["2", "3"].
                        visiblePositions.add(position.toString())
                    }
                }
                // Sent on every callback, even when the list is empty.
                viewModel.handleEvent(ProductCardEvent.OnBuyScrolledVisible(visiblePositions))
            }
        })
    }

    private fun sendViewProductOperation(id: String) {
        // Sends the "Mobile.ViewProduct" operation without waiting for it, with the product id
        // keyed under "website".
        Mindbox.executeAsyncOperation(
            this,
            "Mobile.ViewProduct",
            OperationBodyRequest(
                viewProduct = ViewProductRequest(ProductRequest(Ids("website" to id))),
            ),
        )
    }

    /**
     * Quantity selection event listener.
     */
    class QuantityListener(
        private val item: CarouselProduct,
        private val host: ProductCardActivity,
    ) : QuantityPickerDialog.OnQuantitySelectedListener {

        /**
         * The split compares the pick with the carousel product's current quantity: with 2 in the
         * cart, picking 3 dispatches OnProductIncreased with newQuantity 3.
         */
        override fun onQuantitySelected(quantity: Int) {
            // Same split as applyQuantity: a pick equal to the quantity goes out as
            // OnProductDecreased, carrying the picked quantity as afterLoadingQuantity.
            if (quantity > item.product.quantity) {
                // The target quantity is sent as newQuantity, not as a difference.
                host.viewModel.dispatch(
                    CartEvent.OnProductIncreased(
                        productItem = item,
                        newQuantity = quantity,
                    )
                )
            } else {
                // Picking 1 with 2 in the cart sends OnProductDecreased with newQuantity 1.
                host.viewModel.dispatch(
                    CartEvent.OnProductDecreased(
                        productItem = item,
                        newQuantity = quantity,
                    )
                )
            }
        }

    }
}
