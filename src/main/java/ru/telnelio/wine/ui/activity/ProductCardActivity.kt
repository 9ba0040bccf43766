/*
 * Builds the product detail screen from a ProductDetailedEntity supplied by ProductCardPresenter,
 * and sends user actions back to that presenter. onCreate reads the product id from the launch
 * extras, attaches click and scroll listeners, and starts the presenter. The presenter then calls
 * back into view methods such as initLists, showProductDetails, showTasteCharacteristics and
 * showDeliveryBlock. showProductDetails stores the entity in productDetails and its id in
 * lastTagId. Sections guarded by isTagChanged and markViewTagged rebuild only when a view's
 * stamped id differs, while price, cart, review and analytics parts run on every call. A
 * multi-image pager auto-advances with indicator dots, and scrolling collapses the toolbar and
 * slides in a bottom panel.
 */
package ru.telnelio.wine.ui.activity

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.dynamicyield.dyapi.DYApi
import com.dynamicyield.engine.DYPageContext

import java.text.DecimalFormat

import kotlin.math.roundToInt

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import adapter.ProductAnalogsAdapter
import adapter.ProductDeliveryBlockRecyclerVewAdapter
import adapter.ProductImagesPagerAdapter
import adapter.ProductReviewsAdapter
import analytics.AnalyticsProvider
import base.BaseMvpActivity
import composition.FeedCompositionFragment
import delivery.DeliveryMessage
import di.MvpComponent
import dialog.NotifyMeDialog
import dialog.TasteMatchDialog
import helpers.CatalogIntents
import helpers.ClickDebounce
import helpers.DebouncedClickListener
import helpers.DeepLinks
import inject.Provider
import message.MessageType
import message.SnackBarAction
import mvp.ProductCardPresenter
import mvp.ProductCardView
import product.ProductDetailedEntity
import product.ProductFoodEntity
import product.ProductReviewEntity
import product.ProductTasteCharacteristicEntity
import recycler.RecyclerLayoutState
import shops.ShopsMode
import state.DialogState
import state.SnackBarState
import svg.SvgLoader
import taste.TasteAccordEntity
import views.ViewIds

import ru.telnelio.wine.R
import ru.telnelio.wine.features.evrenix.EvreNixActivity
import ru.telnelio.wine.ui.widget.expandable_text.ExpandableTextView
import ru.telnelio.wine.ui.widget.font.SimpleButton
import ru.telnelio.wine.ui.widget.font.SimpleTextView
import ru.telnelio.wine.ui.widget.recyclerview.SimpleRecyclerView
import ru.telnelio.wine.utils.ImageSize
import ru.telnelio.wine.utils.ViewAnimations
import ru.telnelio.wine.utils.plugin.AFPlugin
import ru.telnelio.wine.utils.plugin.DYPlugin
import ru.telnelio.wine.utils.plugin.eCommerceAddCartItem
import ru.telnelio.wine.utils.plugin.eCommerceAddToCartFB
import ru.telnelio.wine.utils.plugin.eCommerceAddToWishlistCartFB
import ru.telnelio.wine.utils.plugin.eCommerceOpenCardFB
import ru.telnelio.wine.utils.plugin.eCommerceProduct
import ru.telnelio.wine.utils.plugin.eventLabelClick
import ru.telnelio.wine.utils.plugin.eventLabelDetailClick
import ru.telnelio.wine.utils.plugin.eventNameAddToCartClick
import ru.telnelio.wine.utils.plugin.eventProductScreenAppear
import ru.telnelio.wine.utils.plugin.eventProductScreenLikeClick
import ru.telnelio.wine.utils.plugin.eventProductScreenReviewClick

/**
 * Acts both as the MVP view for ProductCardPresenter and as the page-change listener of its own
 * image pager. reloadImagesInit registers it as that listener, and showPhotos removes it before
 * applying a new image set, so the listener is never attached twice.
 */
class ProductCardActivity : BaseMvpActivity<ProductCardView, ProductCardPresenter>(), ProductCardView,
    ViewPager.OnPageChangeListener {

    /**
     * Becomes true once scrolling passes the product name. The scroll listener checks it so the
     * toolbar colour animation, the menu refresh and the auto-slide pause run only on the crossing
     * itself, not on every scroll event.
     */
    private var toolbarCollapsed = false
    /**
     * Tracks whether the bottom panel is slid in. slideUp and slideDown set it, and the scroll
     * listener compares against it, so each slide animation starts once per crossing of the rating
     * block instead of restarting on every pixel scrolled.
     */
    private var infoPanelVisible = false
    /**
     * Controls the favourite menu icon. setFavorite writes it, and onPrepareOptionsMenu reads it
     * after invalidateOptionsMenu.
     */
    private var favorite: Boolean = false
    /**
     * Dot views under the image pager, one per image. The array is assigned only in showPhotos
     * when more than one image arrives, so every read must be guarded by a non-zero
     * indicatorCount.
     */
    private lateinit var indicators: Array<ImageView?>
    /**
     * Length of the indicators array. onPageSelected loops up to this value. It starts at zero, so
     * that loop never touches the lateinit array before showPhotos has built it.
     */
    private var indicatorCount = 0
    /**
     * True only while the pager holds more than one image. reloadImagesInit sets it, and
     * showPhotos clears it for a single image. onResume, restartAutoSlide and the scroll listener
     * check it before rescheduling autoSlideTask.
     */
    private var autoSlideEnabled = false
    /**
     * Handle returned by the pager visibility animation. The previous handle is passed to
     * disposeSubscription before a new one is stored, and each new handle is registered through
     * addSubscription.
     */
    private var pagerSubscription: a4.c_2? = null
    /**
     * Handle for the analog list update. It is replaced the same way as pagerSubscription: the old
     * one is disposed, then the new one is registered with addSubscription.
     */
    private var analogSubscription: a4.c_2? = null
    /**
     * Handle for the review list update. It is disposed and replaced each time showProductDetails
     * rebinds a non-empty review list.
     */
    private var reviewsSubscription: a4.c_2? = null
    /**
     * Composition fragment added under the tag FragmentCompositions. onCreate recovers it by that
     * tag after recreation, so showCompositionFragment updates the recovered fragment instead of
     * creating a second one.
     */
    private var compositionFragment: FeedCompositionFragment? = null
    /**
     * Product id stamped onto views by markViewTagged. It is set at the very start of
     * showProductDetails, so every isTagChanged check in that method compares against the product
     * currently being bound.
     */
    private var lastTagId: Long? = null
    /**
     * Latest entity received by showProductDetails. The analytics helpers, addToCart, the review
     * navigation and the taste-match logic read it, and most of them do nothing while it is still
     * null.
     */
    private var productDetails: ProductDetailedEntity? = null
    /**
     * Holds the analog list's adapter and layout state under the key AnalogLayoutState for
     * R.id.analog. It receives onCreate with the saved bundle, saveState in onSaveInstanceState,
     * and release in onDestroy.
     */
    private val analogLayoutState =
        RecyclerLayoutState<ProductAnalogsAdapter, RecyclerLayoutState.Holder<ProductAnalogsAdapter>>(
            "AnalogLayoutState", R.id.analog
        )
    /**
     * Same lifecycle as analogLayoutState, for the review list under the key ReviewLayoutState.
     * Its adapter exists only after initLists has installed a factory and called setup.
     */
    private val reviewLayoutState =
        RecyclerLayoutState<ProductReviewsAdapter, RecyclerLayoutState.Holder<ProductReviewsAdapter>>(
            "ReviewLayoutState", R.id.reviews_list
        )
    /**
     * Page id used by trackScreenView. While it is empty, no page view is sent.
     */
    private var screenName: String = ""

    // Switches the image pager to the next page every 4 seconds
    private val autoSlideTask: Runnable = object : Runnable {
        // The pager is advanced only when the pager and its adapter exist and there are at least
        // two pages, so with fewer pages the self-posting chain stops. Example: with 3 pages, page
        // 2 wraps to page 0 and any other page moves to currentItem + 1, with smooth scrolling.
        override fun run() {
            if (findViewById<ViewPager>(ViewIds.imagesPager) != null && findViewById<ViewPager>(ViewIds.imagesPager).adapter != null) {
                val adapter = findViewById<ViewPager>(ViewIds.imagesPager).adapter!!
                if (adapter.count >= 2) {
                    findViewById<ViewPager>(ViewIds.imagesPager).setCurrentItem(
                        if (findViewById<ViewPager>(ViewIds.imagesPager).currentItem == findViewById<ViewPager>(ViewIds.imagesPager).adapter!!.count - 1) 0 else findViewById<ViewPager>(ViewIds.imagesPager).currentItem + 1,
                        true
                    )
                    // The task posts itself again, so a single post keeps the slideshow running
                    // until removeCallbacks(autoSlideTask) is called. Every place that schedules
                    // it removes pending copies first, so only one chain runs at a time.
                    findViewById<ViewPager>(ViewIds.imagesPager).postDelayed(this, 4000L)
                }
            }
        }
    }
    /**
     * Product id read from the launch extras. It stays null when the activity starts without
     * extras and is then passed as null to checkAvailability.
     */
    private var itemId: Long? = null
    /**
     * Only one taste-match dialog is kept. A tap on the match badge dismisses the previous
     * instance before creating and showing a new one.
     */
    private var tasteMatchDialog: TasteMatchDialog? = null
    /**
     * Single notify-me dialog instance, replaced the same way in showNotifyMeDialog.
     */
    private var notifyMeDialog: NotifyMeDialog? = null

    /**
     * Returned by currentPresenter(). Because it is lateinit, it must be assigned before
     * onCreate's first currentPresenter() call, or that call throws.
     */
    lateinit var cardPresenter: ProductCardPresenter

    lateinit var presenterProvider: Provider<ProductCardPresenter>

    override fun currentPresenter(): ProductCardPresenter {
        return cardPresenter
    }

    /**
     * Returns presenterProvider.get() directly. Whether this is the same instance as cardPresenter
     * depends on the provider, not on this class.
     */
    fun providePresenter(): ProductCardPresenter {
        return presenterProvider.get()
    }

    /**
     * Marks the catalog navigation item as the selected one while this screen is shown.
     */
    override fun selectedNavigationId(): Int {
        return R.id.catalog
    }

    override fun coordinatorLayout(): CoordinatorLayout {
        return findViewById(ViewIds.productCardCoordinator)
    }

    /**
     * The non-null assertion throws if the back-arrow drawable cannot be resolved.
     */
    override fun navigationIcon(): Drawable {
        return ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_black_24px)!!
    }

    /**
     * setContentView must come before every findViewById below. currentPresenter().start() runs
     * only after all click and scroll listeners are attached. The product load, however, is
     * requested before the layout states and listeners are set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_card)
        val extras = intent.extras
        if (extras != null) {
            // Bundle.getLong returns 0 when the key is missing, so extras without itemId request
            // product 0 rather than leaving itemId null.
            itemId = extras.getLong("itemId")
            currentPresenter().setProductId(itemId)
            currentPresenter().loadProduct(itemId)
        }
        // Both list states receive the possibly null saved bundle here. The matching saveState
        // calls are in onSaveInstanceState, and the release calls in onDestroy.
        analogLayoutState.onCreate(this, savedInstanceState)
        reviewLayoutState.onCreate(this, savedInstanceState)
        // Adds the strike-through flag to the old price view's existing paint flags, so the
        // previous price is drawn crossed out without losing other flags.
        findViewById<SimpleTextView>(ViewIds.oldPriceText).paintFlags =
            findViewById<SimpleTextView>(ViewIds.oldPriceText).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // The gradient spans exactly the measured pixel width of the matching-taste string in this
        // view's paint, and vertically its text size. If the string changed, this width would need
        // to be measured again to keep the gradient aligned.
        val width = findViewById<SimpleTextView>(ViewIds.matchingTasteTitle).paint.measureText(
            getString(R.string.matching_taste)
        )
        val textShader: Shader = LinearGradient(
            0f, 0f, width, findViewById<SimpleTextView>(ViewIds.matchingTasteTitle).textSize, intArrayOf(
                Color.parseColor("#1cadd3"),
                Color.parseColor("#28ff5b")
            ), null, Shader.TileMode.CLAMP
        )
        // Setting a shader on the TextView's paint fills the glyphs with the gradient instead of
        // the plain text colour.
        findViewById<SimpleTextView>(ViewIds.matchingTasteTitle).paint.shader = textShader
        // The fragment manager can already hold the composition fragment only after recreation.
        // Re-binding it here keeps showCompositionFragment from adding a duplicate under the same
        // tag.
        if (savedInstanceState != null) {
            compositionFragment =
                supportFragmentManager.findFragmentByTag("FragmentCompositions") as FeedCompositionFragment?
        }
        // Passes the possibly null itemId from the extras, not productDetails.id, so availability
        // can be checked before details arrive.
        findViewById<SimpleButton>(ViewIds.availabilityButton).setOnClickListener { view ->
            currentPresenter().checkAvailability(itemId)
        }
        // Colour 0 is fully transparent, so the toolbar title stays hidden until
        // setToolbarState(true) fades it in after the user scrolls past the product name.
        toolbar().setTitleTextColor(0)
        // Any tap on the content area hides the floating discount banner opened from the
        // growing-discount badge.
        findViewById<LinearLayout>(ViewIds.contentLayout).setOnClickListener { v ->
            findViewById<CardView>(ViewIds.discountBannerCard).visibility = View.GONE
        }
        // Uses two separate thresholds based on the current y positions of views. Scrolling past
        // the product name collapses the toolbar and pauses auto-slide. Scrolling past the rating
        // block slides in the bottom panel. Moving back above either threshold reverses its
        // effect.
        findViewById<NestedScrollView>(ViewIds.scrollView).setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                if (scrollY > findViewById<SimpleTextView>(ViewIds.productNameText).y) {
                    if (!toolbarCollapsed) {
                        toolbarCollapsed = true
                        supportActionBar?.x(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_black_24px))
                        // Makes the system call onPrepareOptionsMenu again, so the menu is rebuilt
                        // for the collapsed state.
                        invalidateOptionsMenu()
                        setToolbarState(true)
                        // The slideshow stops while the images are scrolled out of view. It is
                        // only rescheduled in the expand branch or on resume.
                        if (autoSlideEnabled) {
                            if (findViewById<ViewPager>(ViewIds.imagesPager) != null) {
                                findViewById<ViewPager>(ViewIds.imagesPager)!!.removeCallbacks(autoSlideTask)
                            }
                        }
                    }
                } else if (toolbarCollapsed) {
                    toolbarCollapsed = false
                    supportActionBar?.x(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_black_24px))
                    invalidateOptionsMenu()
                    setToolbarState(false)
                    // Pending posts are removed before rescheduling, so returning to the top never
                    // starts a second auto-slide chain. The new post waits the full 4000 ms.
                    if (findViewById<ViewPager>(ViewIds.imagesPager) != null) {
                        findViewById<ViewPager>(ViewIds.imagesPager)!!.removeCallbacks(autoSlideTask)
                        if (autoSlideEnabled) findViewById<ViewPager>(ViewIds.imagesPager)!!.postDelayed(autoSlideTask, 4000L)
                    }
                }
                // The bottom panel uses the rating block's position, which is a different
                // threshold from the toolbar's product-name check above.
                if (scrollY > findViewById<RelativeLayout>(ViewIds.ratingLayout).y) {
                    if (!infoPanelVisible) {
                        slideUp(findViewById<FrameLayout>(ViewIds.bottomPanel))
                    }
                } else if (infoPanelVisible) {
                    slideDown(findViewById<FrameLayout>(ViewIds.bottomPanel))
                }
            })
        // The all-reviews button, the write-review button and, when votes exist, the rating bar
        // and vote text all lead to presenter.openReviews.
        findViewById<FrameLayout>(ViewIds.allReviewsButton).setOnClickListener { view ->
            currentPresenter().openReviews()
        }
        findViewById<FrameLayout>(ViewIds.extraInfoLayout).setOnClickListener { view ->
            currentPresenter().openExtraInfo()
        }
        findViewById<SimpleButton>(ViewIds.writeReviewButton).setOnClickListener { view ->
            currentPresenter().openReviews()
        }
        // The main and bottom add-to-cart buttons pass true, which allows the growing discount.
        // The increase buttons below pass false, so repeat additions never request it.
        findViewById<LinearLayout>(ViewIds.addToCartLayout).setOnClickListener(object : DebouncedClickListener(ClickDebounce.DEFAULT_INTERVAL) {
            override fun onDebouncedClick(v: View) {
                addToCart(true)
            }
        })
        findViewById<LinearLayout>(ViewIds.addToCartBottomLayout).setOnClickListener(object : DebouncedClickListener(ClickDebounce.DEFAULT_INTERVAL) {
            override fun onDebouncedClick(v: View) {
                addToCart(true)
            }
        })
        // Each increase tap adds one unit with the discount flag off, even for products that have
        // a growing discount.
        findViewById<LinearLayout>(ViewIds.cartIncreaseLayout).setOnClickListener(object : DebouncedClickListener(ClickDebounce.DEFAULT_INTERVAL) {
            override fun onDebouncedClick(v: View) {
                addToCart(false)
            }
        })
        findViewById<LinearLayout>(ViewIds.cartIncreaseBottomLayout).setOnClickListener(object : DebouncedClickListener(ClickDebounce.DEFAULT_INTERVAL) {
            override fun onDebouncedClick(v: View) {
                addToCart(false)
            }
        })
        // Closing only hides the message. showDeliveryBlock, or a later showProductDetails with
        // non-empty delivery text, makes it visible again.
        findViewById<AppCompatImageView>(ViewIds.deliveryMessageClose).setOnClickListener { v ->
            findViewById<FrameLayout>(ViewIds.deliveryMessageLayout).visibility = View.GONE
        }
        currentPresenter().start()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflates the share and favourite items. Their icon state is applied afterwards in
        // onPrepareOptionsMenu.
        menuInflater.inflate(R.menu.menu_product_card, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The list states are released after the base class has finished its own destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        analogLayoutState.release()
        reviewLayoutState.release()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.menu_share) {
            currentPresenter().share()
        }
        // The favourite toggle is posted to the main looper and runs 200 ms after the tap, not
        // inside this callback. The icon changes only when the presenter later calls setFavorite.
        if (id == R.id.menu_favorite) {
            val h = Handler(Looper.getMainLooper())
            h.postDelayed({ currentPresenter().toggleFavorite() }, 200L)
        }
        // Share and favourite still fall through to the base implementation, which also handles
        // every other item, such as navigation.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only records the flag. The icon changes when the invalidated menu is prepared again.
     */
    override fun setFavorite(isFavorite: Boolean) {
        favorite = isFavorite
        invalidateOptionsMenu()
    }

    /**
     * The favourite item may be missing, hence the safe call. The filled or outline icon is chosen
     * from the favorite field.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val result = super.onPrepareOptionsMenu(menu)
        val fav = menu.findItem(R.id.menu_favorite)
        fav?.setIcon(if (favorite) R.drawable.ic_menu_favorite_filled else R.drawable.ic_menu_favorite)
        return result
    }

    /**
     * Precondition: showProductDetails must have run, because every value here is read through
     * productDetails!!. The article, id, name, price and stock arguments are not used. The like
     * event is always sent; the wishlist e-commerce event is sent only when the item has just
     * become a favourite.
     */
    override fun trackWishlistToggle(
        favorite: Boolean, article: String, productId: Long, name: String,
        price: Double, inStock: Boolean
    ) {
        eventProductScreenLikeClick(
            productDetails!!.id.toString(),
            productDetails!!.priceForOne.toString(),
            productDetails!!.inStock.toString(),
            productDetails!!.price.toString(),
            productDetails!!.name,
            productDetails!!.rating.toString(),
            (productDetails!!.reviews?.size ?: 0).toString(),
            productDetails!!.brand,
            productDetails!!.capacity.toString(),
            productDetails!!.vintage.toString()
        )
        // Removing an item from favourites sends no e-commerce event.
        if (favorite) {
            eCommerceAddToWishlistCartFB(
                productDetails!!.article,
                productDetails!!.name,
                productDetails!!.category,
                productDetails!!.price,
                productDetails!!.brand,
                productDetails!!.country?.name
            )
        }
    }

    /**
     * Auto-slide is scheduled from scratch on every resume, with pending posts removed first.
     * onPause removes them again, so each resume/pause pair leaves exactly one chain running or
     * none.
     */
    override fun onResume() {
        super.onResume()
        if (autoSlideEnabled) {
            if (findViewById<ViewPager>(ViewIds.imagesPager) != null) {
                findViewById<ViewPager>(ViewIds.imagesPager)!!.removeCallbacks(autoSlideTask)
                findViewById<ViewPager>(ViewIds.imagesPager)!!.postDelayed(autoSlideTask, 4000L)
            }
        }

        // Dynamic Yield
        trackScreenView()
    }

    /**
     * Callbacks are removed before super.onPause, so the pager never advances while the screen is
     * paused.
     */
    override fun onPause() {
        if (findViewById<ViewPager>(ViewIds.imagesPager) != null) findViewById<ViewPager>(ViewIds.imagesPager)!!.removeCallbacks(
            autoSlideTask
        )
        super.onPause()
    }

    /**
     * Both list states write into the bundle before the superclass saves its own state into the
     * same bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        analogLayoutState.saveState(outState)
        reviewLayoutState.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Only a successful result for REQUEST_DELIVERED_STORE that carries a storeId triggers a
     * reservation. Any other result, including a cancelled store pick, goes to the base class. The
     * request is started by the delivery block's reserve button in showProductDetails.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_DELIVERED_STORE && resultCode == Activity.RESULT_OK && data != null && data.hasExtra("storeId")) {
            currentPresenter().reserveInStore(data.getStringExtra("storeId"))
        } else {
            super.handleActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Crashlytics receives the literal class name and the AF provider receives the plugin's
     * product-card screen value. Every other provider gets null.
     */
    override fun getScreenName(provider: AnalyticsProvider): String? {
        return when (provider) {
            AnalyticsProvider.CRASHLYTICS -> "ProductCardActivity"
            AnalyticsProvider.AF -> AFPlugin.SCREENS.PRODUCT_CARD_ACTIVITY.getValue()
            else -> null
        }
    }

    /**
     * Sends a Dynamic Yield page view. Its context holds the city short name from the common
     * parameters and a one-element array containing screenName. Nothing is sent while screenName
     * is empty.
     */
    private fun trackScreenView() {
        if (screenName.isNotEmpty()) {
            val pageIdArray = JSONArray()
            pageIdArray.put(screenName)
            DYApi.getInstance().trackPageView(
                DYPlugin.SCREENS.PRODUCT_CARD_ACTIVITY.getValue(),
                DYPageContext(
                    DYPlugin.getCommonParams().getCityShortName(),
                    3,
                    pageIdArray
                )
            )
        }
    }

    /**
     * Animates from the toolbar's current background colour, so a reversal half-way through starts
     * where the previous animation stopped. Collapsing moves the background toward colorToolbar
     * and fades the title in from transparent. Expanding moves the background toward transparent
     * and fades the title out. Both run together over 300 ms. The cast requires the toolbar
     * background to be a ColorDrawable.
     */
    private fun setToolbarState(collapsed: Boolean) {
        val color = (toolbar().background as ColorDrawable).color
        val backgroundTo = if (collapsed) ContextCompat.getColor(this, R.color.colorToolbar) else 0
        val titleFrom = if (collapsed) 0 else ContextCompat.getColor(this, R.color.sim_toolbarText)
        val titleTo = if (collapsed) ContextCompat.getColor(this, R.color.sim_toolbarText) else 0
        val backgroundAnimator = ValueAnimator.ofObject(ArgbEvaluator(), color, backgroundTo)
        backgroundAnimator.addUpdateListener { animator ->
            toolbar().setBackgroundColor(animator.animatedValue as Int)
        }
        val titleAnimator = ValueAnimator.ofObject(ArgbEvaluator(), titleFrom, titleTo)
        titleAnimator.addUpdateListener { animator ->
            toolbar().setTitleTextColor(animator.animatedValue as Int)
        }
        val set = AnimatorSet()
        set.playTogether(backgroundAnimator, titleAnimator)
        set.duration = 300L
        set.start()
    }

    /**
     * Does nothing until a product is loaded. cartCount is increased locally before the presenter
     * is asked, whatever the request's outcome. The discount flag is true only when the product
     * has a growing discount and the tap came from an add-to-cart button. For example,
     * growingDiscount true with an increase button still sends false.
     */
    private fun addToCart(withDiscount: Boolean) {
        if (productDetails != null) {
            productDetails!!.cartCount++
            currentPresenter().addToCart(1, productDetails!!.growingDiscount && withDiscount)
        }
    }

    /**
     * Scores one taste axis: 1.0 for equal values, 0.8 when they differ by exactly one, and 0.0
     * when they differ by more or when either side is missing. Example: accord 4 against
     * characteristic 3 gives 0.8; 5 against 3 gives 0.
     */
    private fun accordScore(accord: TasteAccordEntity?, characteristic: ProductTasteCharacteristicEntity?): Double {
        var score = 0.0
        if (accord != null && characteristic != null) {
            if (accord.value == characteristic.value) {
                score = 1.0
            } else if (accord.value - characteristic.value == 1 || accord.value - characteristic.value == -1) {
                score = 0.8
            }
        }
        return score
    }

    /**
     * Pairs the user's accords with the product's characteristics on four axes, where aromaticity
     * and tannins share one slot, then turns the summed score (0 to 4) into a percentage badge. If
     * a list has several entries for one slot, the last one wins.
     */
    private fun showTasteMatch(
        accords: ArrayList<TasteAccordEntity>,
        characteristics: List<ProductTasteCharacteristicEntity>
    ) {
        var sweetnessAccord: TasteAccordEntity? = null
        var sournessAccord: TasteAccordEntity? = null
        var aromaticityAccord: TasteAccordEntity? = null
        var bodyAccord: TasteAccordEntity? = null
        for (accord in accords) {
            when (accord.code) {
                "aromaticity", "tannins" -> aromaticityAccord = accord
                "body" -> bodyAccord = accord
                "sourness" -> sournessAccord = accord
                "sweetness" -> sweetnessAccord = accord
            }
        }
        var sweetness: ProductTasteCharacteristicEntity? = null
        var sourness: ProductTasteCharacteristicEntity? = null
        var aromaticity: ProductTasteCharacteristicEntity? = null
        var body: ProductTasteCharacteristicEntity? = null
        for (characteristic in characteristics) {
            when (characteristic.code) {
                "aromaticity", "tannins" -> aromaticity = characteristic
                "body" -> body = characteristic
                "sourness" -> sourness = characteristic
                "sweetness" -> sweetness = characteristic
            }
        }
        // Example: sweetness and body match exactly, while sourness and aromaticity are one step
        // off, giving 1 + 0.8 + 0.8 + 1 = 3.6.
        val score = accordScore(sweetnessAccord, sweetness) + accordScore(sournessAccord, sourness) +
                accordScore(aromaticityAccord, aromaticity) + accordScore(bodyAccord, body)
        // The steps are: exactly 4.0 gives 100; above 3.7 gives 95; above 3.5 gives 90; above 3.3
        // gives 85; above 3.1 gives 80; anything else gives 0. So 3.6 maps to 90, four one-off
        // axes (3.2) map to 80, and any axis scoring 0 caps the sum at 3.0, which yields 0.
        val percent = if (score == 4.0) {
            100
        } else if (score > 3.7) {
            95
        } else if (score > 3.5) {
            90
        } else if (score > 3.3) {
            85
        } else if (score > 3.1) {
            80
        } else {
            0
        }
        // Every non-zero percentage is at least 80, so this test hides the badge exactly when the
        // lookup returned 0.
        if (percent > 70) {
            findViewById<LinearLayout>(ViewIds.tasteMatchLayout)?.visibility = View.VISIBLE
            findViewById<SimpleTextView>(ViewIds.tasteMatchPercentText)?.text = percent.toString()
            // Each tap builds a new dialog from the current characteristics, the accords and the
            // percentage text shown in the badge, after dismissing any previous dialog.
            findViewById<LinearLayout>(ViewIds.tasteMatchLayout)?.setOnClickListener { view ->
                tasteMatchDialog?.dismiss()
                tasteMatchDialog = null
                tasteMatchDialog = TasteMatchDialog.newInstance(
                    ArrayList(characteristics), accords,
                    findViewById<SimpleTextView>(ViewIds.tasteMatchPercentText).text.toString()
                )
                tasteMatchDialog!!.show(supportFragmentManager, TasteMatchDialog::class.java.name)
            }
        } else {
            findViewById<LinearLayout>(ViewIds.tasteMatchLayout)!!.visibility = View.GONE
        }
    }

    /**
     * Binds one entity to the whole screen. Sections wrapped in isTagChanged rebuild only when
     * their view is not yet stamped with this product id. Price, discount, cart state, analog
     * visibility, reviews, taste rows, taste-match loading, delivery blocks and the analytics
     * events run on every call. lastTagId must be set before the first isTagChanged check.
     */
    override fun showProductDetails(staticUrl: String, productDetailedEntity: ProductDetailedEntity) {
        productDetails = productDetailedEntity
        lastTagId = productDetailedEntity.id
        currentPresenter().setArticle(productDetailedEntity.article)
        // The toolbar title and the name view combine the product name with the capacity when it
        // is non-zero. For example, name N with capacity 750 gives "N 750"; capacity 0 gives just
        // N.
        if (isTagChanged(findViewById<SimpleTextView>(ViewIds.productNameText))) {
            val typeAndCapacity = (productDetailedEntity.name
                    + (if (productDetailedEntity.capacity != 0) " " + productDetailedEntity.capacity else ""))
            setToolbarTitle(typeAndCapacity)
            findViewById<SimpleTextView>(ViewIds.productNameText).text = typeAndCapacity
            markViewTagged(findViewById<SimpleTextView>(ViewIds.productNameText))
        }
        // The analog adapter exists only after initLists. Until then the list is neither filled
        // nor stamped, so a later call for the same product still fills it.
        if (analogLayoutState.adapter() != null && isTagChanged(analogLayoutState.recyclerView())) {
            // The previous analog handle is disposed before the new one is stored, so only the
            // latest product's update stays registered.
            disposeSubscription(analogSubscription)
            val adapter = analogLayoutState.adapter()!!
            analogSubscription = adapter.setProducts(productDetailedEntity.id, productDetailedEntity.analogs)
                .t({ analogLayoutState.applyPendingState() }, { throwable: Throwable -> throwable.printStackTrace() })
            addSubscription(analogSubscription)
            markViewTagged(analogLayoutState.recyclerView())
        }
        // Recomputed on every call: the analog list and its divider show only when an adapter
        // exists and there is at least one analog.
        if (analogLayoutState.adapter() != null && productDetailedEntity.analogs.size >= 1) {
            findViewById<SimpleRecyclerView>(ViewIds.analogList).visibility = View.VISIBLE
            findViewById<View>(ViewIds.analogDivider).visibility = View.VISIBLE
        } else {
            findViewById<SimpleRecyclerView>(ViewIds.analogList).visibility = View.GONE
            findViewById<View>(ViewIds.analogDivider).visibility = View.GONE
        }
        // DecimalFormat uses the default locale's grouping and omits the decimal separator for
        // whole numbers. For example, 1500.0 appears without a fractional part, grouped per
        // locale, followed by " ₽". The same text goes to the main, bottom and sticky price views.
        val d = productDetailedEntity.price
        val df = DecimalFormat()
        df.isDecimalSeparatorAlwaysShown = false
        val result = df.format(d) + " ₽"
        findViewById<SimpleTextView>(ViewIds.priceText).text = result
        findViewById<SimpleTextView>(ViewIds.bottomPriceText).text = result
        findViewById<SimpleTextView>(ViewIds.stickyPriceText).text = result
        // When the old price differs from the current one, the struck-through previous price is
        // shown; when they are equal, it is hidden.
        if (d != productDetailedEntity.oldPrice) {
            var discountedPrice: String = df.format(productDetailedEntity.oldPrice) + " ₽"
            findViewById<SimpleTextView>(ViewIds.oldPriceText).text = discountedPrice
            findViewById<RelativeLayout>(ViewIds.oldPriceLayout).visibility = View.VISIBLE
            // A positive discount shows either a plain percentage or the prive label. The prive
            // label requires both a non-empty prive name from the presenter and the product's
            // priveDiscount flag; otherwise the plain percentage is used.
            if (productDetailedEntity.discount > 0f) {
                if (currentPresenter().priveName()
                        .isNullOrEmpty() || !productDetailedEntity.priveDiscount
                ) {
                    findViewById<SimpleTextView>(ViewIds.discountText).visibility = View.VISIBLE
                    findViewById<SimpleTextView>(ViewIds.priveDiscountText).visibility = View.GONE
                    // Example: a discount of 14.6 rounds to 15 and is shown as "- 15%".
                    discountedPrice = String.format(
                        "- %s%%",
                        productDetailedEntity.discount.roundToInt()
                    )
                    findViewById<SimpleTextView>(
                        ViewIds.discountText
                    ).text = discountedPrice
                } else {
                    findViewById<SimpleTextView>(ViewIds.discountText).visibility = View.GONE
                    findViewById<SimpleTextView>(ViewIds.priveDiscountText).visibility = View.VISIBLE
                    findViewById<SimpleTextView>(ViewIds.priveDiscountText).text =
                        getString(
                            R.string.prive_discount_name,
                            productDetailedEntity.discount.roundToInt(),
                            currentPresenter().priveName()
                        )
                }
            } else {
                findViewById<SimpleTextView>(ViewIds.discountText).visibility = View.GONE
                findViewById<SimpleTextView>(ViewIds.priveDiscountText).visibility = View.GONE
            }
        } else {
            findViewById<RelativeLayout>(ViewIds.oldPriceLayout).visibility = View.GONE
        }
        // A product that is neither in stock nor orderable hides the old price and shows the
        // not-available block. Otherwise the old price visibility is set again from the price
        // comparison, and the cart controls are chosen from cartCount.
        if (!productDetailedEntity.inStock && !productDetailedEntity.orderable) {
            findViewById<RelativeLayout>(ViewIds.oldPriceLayout).visibility = View.GONE
            findViewById<LinearLayout>(ViewIds.notAvailableLayout).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.notAvailableText).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(ViewIds.oldPriceLayout).visibility =
                if (d != productDetailedEntity.oldPrice) View.VISIBLE else View.GONE
            findViewById<LinearLayout>(ViewIds.notAvailableLayout).visibility = View.GONE
            findViewById<TextView>(ViewIds.notAvailableText).visibility = View.GONE
            // cartCount 0 shows the add-to-cart buttons. Any other count shows the in-cart
            // controls, top and bottom, with the quantity.
            if (productDetailedEntity.cartCount == 0) {
                findViewById<LinearLayout>(ViewIds.addToCartLayout).visibility = View.VISIBLE
                findViewById<LinearLayout>(ViewIds.addToCartBottomLayout).visibility = View.VISIBLE
                findViewById<LinearLayout>(ViewIds.inCartLayout).visibility = View.GONE
                findViewById<LinearLayout>(ViewIds.inCartBottomLayout).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(ViewIds.inCartLayout).visibility = View.VISIBLE
                findViewById<LinearLayout>(ViewIds.inCartBottomLayout).visibility = View.VISIBLE
                findViewById<LinearLayout>(ViewIds.addToCartLayout).visibility = View.GONE
                findViewById<LinearLayout>(ViewIds.addToCartBottomLayout).visibility = View.GONE
                // For packs the quantity is shown in units: cartCount 2 with packQuantity 6
                // displays 12.
                if (productDetailedEntity.packQuantity > 1) {
                    findViewById<SimpleTextView>(ViewIds.cartQuantityText).text =
                        getString(
                            R.string.sim_orders_detailed_quantity_cnt,
                            productDetailedEntity.cartCount * productDetailedEntity.packQuantity
                        )
                    findViewById<SimpleTextView>(ViewIds.cartQuantityBottomText).text =
                        getString(
                            R.string.sim_orders_detailed_quantity_cnt,
                            productDetailedEntity.cartCount * productDetailedEntity.packQuantity
                        )
                } else {
                    findViewById<SimpleTextView>(ViewIds.cartQuantityText).text =
                        getString(
                            R.string.sim_orders_detailed_quantity_cnt,
                            productDetailedEntity.cartCount
                        )
                    findViewById<SimpleTextView>(ViewIds.cartQuantityBottomText).text =
                        getString(
                            R.string.sim_orders_detailed_quantity_cnt,
                            productDetailedEntity.cartCount
                        )
                }
            }
        }
        // Multi-unit packs also show the pack size and the per-unit price from priceForOne. The
        // price and discount texts are then written again with the same formatting and conditions
        // as above.
        if (productDetailedEntity.packQuantity > 1) {
            findViewById<SimpleTextView>(ViewIds.packQuantityText).text = getString(
                R.string.sim_product_detailed_quantity_cnt, productDetailedEntity.packQuantity
            )
            findViewById<SimpleTextView>(ViewIds.pricePerItemText).text = (getString(
                R.string.sim_product_cart_list_quantity_cnt_price,
                df.format(productDetailedEntity.priceForOne)
            ) + " ₽")
            findViewById<SimpleTextView>(ViewIds.priceText).text =
                (df.format(productDetailedEntity.price) + " ₽")
            findViewById<SimpleTextView>(ViewIds.bottomPriceText).text =
                (df.format(productDetailedEntity.price) + " ₽")
            findViewById<SimpleTextView>(ViewIds.stickyPriceText).text =
                (df.format(productDetailedEntity.price) + " ₽")
            findViewById<SimpleTextView>(ViewIds.packQuantityText).visibility = View.VISIBLE
            findViewById<SimpleTextView>(ViewIds.pricePerItemText).visibility = View.VISIBLE
            if (productDetailedEntity.price != productDetailedEntity.oldPrice) {
                var discountedPrice: String = df.format(productDetailedEntity.oldPrice) + " ₽"
                findViewById<SimpleTextView>(ViewIds.oldPriceText).text = discountedPrice
                findViewById<RelativeLayout>(ViewIds.oldPriceLayout).visibility = View.VISIBLE
                if (productDetailedEntity.discount > 0f) {
                    if (currentPresenter().priveName()
                            .isNullOrEmpty() || !productDetailedEntity.priveDiscount
                    ) {
                        findViewById<SimpleTextView>(ViewIds.discountText).visibility = View.VISIBLE
                        findViewById<SimpleTextView>(
                            ViewIds.priveDiscountText
                        ).visibility = View.GONE
                        discountedPrice = String.format(
                            "- %s%%",
                            productDetailedEntity.discount.roundToInt()
                        )
                        findViewById<SimpleTextView>(
                            ViewIds.discountText
                        ).text = discountedPrice
                    } else {
                        findViewById<SimpleTextView>(
                            ViewIds.discountText
                        ).visibility = View.GONE
                        findViewById<SimpleTextView>(ViewIds.priveDiscountText).visibility =
                            View.VISIBLE
                        findViewById<SimpleTextView>(ViewIds.priveDiscountText).text =
                            getString(
                                R.string.prive_discount_name,
                                productDetailedEntity.discount.roundToInt(),
                                currentPresenter().priveName()
                            )
                    }
                } else {
                    findViewById<SimpleTextView>(
                        ViewIds.discountText
                    ).visibility = View.GONE
                    findViewById<SimpleTextView>(
                        ViewIds.priveDiscountText
                    ).visibility = View.GONE
                }
            }
        } else {
            findViewById<SimpleTextView>(
                ViewIds.packQuantityText
            ).visibility = View.GONE
            findViewById<SimpleTextView>(
                ViewIds.pricePerItemText
            ).visibility = View.GONE
        }
        // The description uses plain description text first, falls back to detailText parsed as
        // HTML, and hides the view when both are null or empty. It is rebuilt only for a new
        // product.
        if (isTagChanged(findViewById<ExpandableTextView>(ViewIds.descriptionText))) {
            if (productDetailedEntity.description != null && productDetailedEntity.description.isNotEmpty()) {
                findViewById<ExpandableTextView>(ViewIds.descriptionText).j(
                    productDetailedEntity.description,
                    3, false
                )
                findViewById<ExpandableTextView>(ViewIds.descriptionText).visibility = View.VISIBLE
            } else if (productDetailedEntity.detailText != null && productDetailedEntity.detailText.isNotEmpty()) {
                findViewById<ExpandableTextView>(ViewIds.descriptionText).j(
                    Html.fromHtml(
                        productDetailedEntity.detailText
                    ), 3, false
                )
                findViewById<ExpandableTextView>(ViewIds.descriptionText).visibility = View.VISIBLE
            } else {
                findViewById<ExpandableTextView>(ViewIds.descriptionText).visibility = View.GONE
            }
            markViewTagged(findViewById<ExpandableTextView>(ViewIds.descriptionText))
        }
        // The article line appends ", " and articleSuffix when a suffix exists.
        val productDesc =
            getString(R.string.sim_article_description, productDetailedEntity.article)
        findViewById<SimpleTextView>(ViewIds.articleText).text =
            (productDesc + (if (productDetailedEntity.articleSuffix != null) ", " + productDetailedEntity.articleSuffix else ""))
        // Without an image list the pager keeps whatever it was showing before.
        if (productDetailedEntity.image != null) {
            showPhotos(productDetailedEntity.image, staticUrl)
        }
        // Refreshes the favourite flag and menu on every call, not only for a new product.
        setFavorite(productDetailedEntity.favorite)
        if (isTagChanged(findViewById<ImageView>(ViewIds.collectionBadge))) {
            findViewById<ImageView>(ViewIds.collectionBadge).visibility =
                if (productDetailedEntity.simpleCollection) View.VISIBLE else View.GONE
            markViewTagged(findViewById<ImageView>(ViewIds.collectionBadge))
        }
        if (isTagChanged(findViewById<ImageView>(ViewIds.buyersChoiceBadge))) {
            findViewById<ImageView>(ViewIds.buyersChoiceBadge).visibility =
                if (productDetailedEntity.buyersChoice) View.VISIBLE else View.GONE
            markViewTagged(findViewById<ImageView>(ViewIds.buyersChoiceBadge))
        }
        // Tapping the growing-discount badge opens the floating banner with this product's text
        // and deep link. The listener keeps the entity that was bound when the badge was last
        // stamped.
        if (isTagChanged(findViewById<ImageView>(ViewIds.growingDiscountBadge))) {
            findViewById<ImageView>(ViewIds.growingDiscountBadge).visibility =
                if (productDetailedEntity.growingDiscount) View.VISIBLE else View.GONE
            markViewTagged(findViewById<ImageView>(ViewIds.growingDiscountBadge))
            findViewById<ImageView>(ViewIds.growingDiscountBadge).setOnClickListener { view ->
                showFloatingDiscount(
                    productDetailedEntity.floatingDiscountTextFull,
                    productDetailedEntity.floatingDiscountDeeplink
                )
            }
        }
        // The short description is hidden when getShortDescription returns an empty string.
        if (isTagChanged(findViewById<SimpleTextView>(ViewIds.shortDescriptionText))) {
            val countryCapacityPromo = productDetailedEntity.getShortDescription()
            findViewById<SimpleTextView>(ViewIds.shortDescriptionText).text = countryCapacityPromo
            findViewById<SimpleTextView>(ViewIds.shortDescriptionText).visibility =
                if (countryCapacityPromo.isEmpty()) View.GONE else View.VISIBLE
            markViewTagged(findViewById<SimpleTextView>(ViewIds.shortDescriptionText))
        }
        // Rebuilt once per product: the star rating, the vote text, the external critic ratings
        // and the highlight badge.
        if (isTagChanged(findViewById<RelativeLayout>(ViewIds.ratingLayout))) {
            val sim_rating_view = findViewById<AppCompatRatingBar>(ViewIds.ratingBar)
            // A null rating shows zero stars.
            sim_rating_view?.rating =
                if (productDetailedEntity.rating != null) productDetailedEntity.rating.toFloat() else 0f
            // With votes, touching the bar opens reviews and returns false, so the bar still
            // receives the touch. Without votes, the bar becomes editable, and a chosen rating is
            // passed to onRatingSelected as whole stars, so 3.5 becomes 3.
            if (productDetailedEntity.voteCount != null && productDetailedEntity.voteCount.toInt() > 0) {
                findViewById<SimpleTextView>(ViewIds.votesCountText).text =
                    resources.getQuantityString(
                        R.plurals.sim_votes_count,
                        productDetailedEntity.voteCount.toInt(),
                        productDetailedEntity.voteCount
                    )
                findViewById<SimpleTextView>(ViewIds.votesCountText).visibility = View.VISIBLE
                findViewById<AppCompatRatingBar>(ViewIds.ratingBar).setOnTouchListener { v, event ->
                    currentPresenter().openReviews()
                    false
                }
            } else {
                findViewById<SimpleTextView>(ViewIds.votesCountText).setText(R.string.be_the_first_to_review)
                findViewById<SimpleTextView>(ViewIds.votesCountText).visibility = View.VISIBLE
                findViewById<AppCompatRatingBar>(ViewIds.ratingBar).setIsIndicator(false)
                findViewById<AppCompatRatingBar>(ViewIds.ratingBar).onRatingBarChangeListener =
                    RatingBar.OnRatingBarChangeListener { ratingBar: RatingBar, fl: Float, b: Boolean ->
                        currentPresenter().onRatingSelected(fl.toInt())
                    }
            }
            findViewById<SimpleTextView>(ViewIds.votesCountText).setOnClickListener { v: View? ->
                currentPresenter().openReviews()
            }
            // External ratings are laid out in two rows. Vivino is shown only at 3.6 or above; the
            // others only when their integer part is positive. The counter is increased before
            // placement, so the first two shown go to row one, and a WS or JS rating that comes
            // third or fourth goes to row two. Example: Vivino 4.0, RP 93, WS 91, JS 0 puts Vivino
            // and RP in row one and WS in row two.
            val Vivino = productDetailedEntity.vivinoRating
            val RP = productDetailedEntity.rpRating
            val WS = productDetailedEntity.wsRating
            val JS = productDetailedEntity.jsRating
            val inflater = LayoutInflater.from(this)
            // Both rows are hidden only when all four values are null. Otherwise both rows are
            // cleared and made visible, even if no value passes its threshold.
            if (Vivino == null && RP == null && WS == null && JS == null) {
                findViewById<LinearLayout>(ViewIds.ratingsFirstRow).visibility = View.GONE
                findViewById<LinearLayout>(ViewIds.ratingsSecondRow).visibility = View.GONE
            }
            else {
                findViewById<LinearLayout>(ViewIds.ratingsFirstRow).removeAllViews()
                findViewById<LinearLayout>(ViewIds.ratingsSecondRow).removeAllViews()
                findViewById<LinearLayout>(ViewIds.ratingsFirstRow).visibility = View.VISIBLE
                findViewById<LinearLayout>(ViewIds.ratingsSecondRow).visibility = View.VISIBLE
                var countRating = 0
                // Vivino and RP always land in the first row, because each of them can be at most
                // the second rating shown.
                if (Vivino != null && Vivino >= 3.6) {
                    countRating++
                    val view: View = inflater.inflate(R.layout.item_rating_layout_detail, null, false)
                    val tv_name = view.findViewById<TextView>(R.id.tv_rating_name)
                    val tv_rating = view.findViewById<TextView>(R.id.tv_rating)
                    tv_name.setText(R.string.vivino)
                    tv_rating.text = Vivino.toString()
                    findViewById<LinearLayout>(ViewIds.ratingsFirstRow).addView(view)
                }
                if (RP != null && RP.toInt() > 0) {
                    countRating++
                    val view: View = inflater.inflate(R.layout.item_rating_layout_detail, null, false)
                    val tv_name = view.findViewById<TextView>(R.id.tv_rating_name)
                    val tv_rating = view.findViewById<TextView>(R.id.tv_rating)
                    tv_name.setText(R.string.rp)
                    tv_rating.text = RP.toString()
                    findViewById<LinearLayout>(ViewIds.ratingsFirstRow).addView(view)
                }
                if (WS != null && WS.toInt() > 0) {
                    countRating++
                    val view: View = inflater.inflate(R.layout.item_rating_layout_detail, null, false)
                    val tv_name = view.findViewById<TextView>(R.id.tv_rating_name)
                    val tv_rating = view.findViewById<TextView>(R.id.tv_rating)
                    tv_name.setText(R.string.ws)
                    tv_rating.text = WS.toString()
                    if (countRating > 2) {
                        findViewById<LinearLayout>(ViewIds.ratingsSecondRow).addView(view)
                    } else {
                        findViewById<LinearLayout>(ViewIds.ratingsFirstRow).addView(view)
                    }
                }
                if (JS != null  && JS.toInt() > 0) {
                    countRating++
                    val view: View = inflater.inflate(R.layout.item_rating_layout_detail, null, false)
                    val tv_name = view.findViewById<TextView>(R.id.tv_rating_name)
                    val tv_rating = view.findViewById<TextView>(R.id.tv_rating)
                    tv_name.setText(R.string.js)
                    tv_rating.text = JS.toString()
                    if (countRating > 2) {
                        findViewById<LinearLayout>(ViewIds.ratingsSecondRow).addView(view)
                    } else {
                        findViewById<LinearLayout>(ViewIds.ratingsFirstRow).addView(view)
                    }
                }
            }
            findViewById<ImageView>(ViewIds.highlightBadge).visibility =
                if (productDetailedEntity.highlighted) View.VISIBLE else View.GONE
            markViewTagged(findViewById<RelativeLayout>(ViewIds.ratingLayout))
        }
        // Builds the purpose, country and style rows with their dividers, and shows each divider
        // only when a later row follows it. Rebuilt once per product.
        if (isTagChanged(findViewById<LinearLayout>(ViewIds.infoBlock))) {
            var hasGastronomyData = false
            // Purposes are shown one per line, with no leading or trailing line break.
            if (productDetailedEntity.purposes != null && productDetailedEntity.purposes.size >= 1) {
                val stringBuilder = StringBuilder()
                for (s in productDetailedEntity.purposes) {
                    stringBuilder.append(if (stringBuilder.isNotEmpty()) "\n" else "")
                        .append(s)
                }
                findViewById<SimpleTextView>(ViewIds.purposeText).text = stringBuilder
                findViewById<FrameLayout>(ViewIds.purposeLayout).visibility = View.VISIBLE
                findViewById<FrameLayout>(ViewIds.purposeLayout).setOnClickListener { v: View? ->
                    currentPresenter().openPurposeCatalog()
                }
                // The purpose divider shows when a country row follows, or, without a country,
                // when the style is non-empty.
                if (productDetailedEntity.country == null) {
                    if (productDetailedEntity.style != null) {
                        findViewById<View>(ViewIds.purposeDivider).visibility =
                            if (productDetailedEntity.style.isNotEmpty()) View.VISIBLE else View.GONE
                    } else {
                        findViewById<View>(ViewIds.purposeDivider).visibility = View.GONE
                    }
                } else {
                    findViewById<View>(ViewIds.purposeDivider).visibility = View.VISIBLE
                }
                hasGastronomyData = true
            } else {
                findViewById<FrameLayout>(ViewIds.purposeLayout).visibility = View.GONE
                findViewById<View>(ViewIds.purposeDivider).visibility = View.GONE
            }
            if (productDetailedEntity.country == null) {
                findViewById<FrameLayout>(ViewIds.countryLayout).visibility = View.GONE
                findViewById<View>(ViewIds.countryDivider).visibility = View.GONE
            } else {
                findViewById<SimpleTextView>(ViewIds.countryText).text =
                    productDetailedEntity.country.name
                val countryFileName = productDetailedEntity.country.flag
                // The flag file is resolved against staticUrl and loaded into the country image.
                // The cast requires R.id.image_country to be an ImageView.
                loadCountryFlag(countryFileName, staticUrl, findViewById<View>(R.id.image_country) as ImageView)
                findViewById<FrameLayout>(ViewIds.countryLayout).visibility = View.VISIBLE
                findViewById<FrameLayout>(ViewIds.countryLayout).setOnClickListener { v: View? ->
                    currentPresenter().openCountryCatalog()
                }
                if (productDetailedEntity.style != null) {
                    findViewById<View>(ViewIds.countryDivider).visibility =
                        if (productDetailedEntity.style.isNotEmpty()) View.VISIBLE else View.GONE
                } else {
                    findViewById<View>(ViewIds.countryDivider).visibility = View.GONE
                }
                hasGastronomyData = true
            }
            if (productDetailedEntity.style != null) {
                if (productDetailedEntity.style.isNotEmpty()) {
                    findViewById<SimpleTextView>(ViewIds.styleText).text =
                        productDetailedEntity.style
                    findViewById<FrameLayout>(ViewIds.styleLayout).visibility = View.VISIBLE
                    hasGastronomyData = true
                } else {
                    findViewById<FrameLayout>(ViewIds.styleLayout).visibility = View.GONE
                }
            } else {
                findViewById<FrameLayout>(ViewIds.styleLayout).visibility = View.GONE
            }
            // The style divider always shows when a purpose or country row exists. With neither,
            // it follows whether the style is non-empty.
            if ((productDetailedEntity.purposes == null || productDetailedEntity.purposes.size <= 0)
                && productDetailedEntity.country == null
            ) {
                if (productDetailedEntity.style != null) {
                    findViewById<View>(ViewIds.styleDivider).visibility =
                        if (productDetailedEntity.style.isNotEmpty()) View.VISIBLE else View.GONE
                } else {
                    findViewById<View>(ViewIds.styleDivider).visibility = View.GONE
                }
            } else {
                findViewById<View>(ViewIds.styleDivider).visibility = View.VISIBLE
            }
            // The whole block stays visible when only extra info exists; the extra-info row is
            // then its only content.
            findViewById<LinearLayout>(ViewIds.infoBlock).visibility =
                if (hasGastronomyData || productDetailedEntity.hasExtraInfo()) View.VISIBLE else View.GONE
            findViewById<FrameLayout>(ViewIds.extraInfoLayout).visibility =
                if (productDetailedEntity.hasExtraInfo()) View.VISIBLE else View.GONE
            markViewTagged(findViewById<LinearLayout>(ViewIds.infoBlock))
        }
        if (isTagChanged(findViewById<LinearLayoutCompat>(ViewIds.gastronomyBlock))) {
            // Serving temperature is shown only when both bounds are non-blank
            val hasTemperature = productDetailedEntity.temperatureBegin != null &&
                    productDetailedEntity.temperatureBegin.trim { it <= ' ' }.isNotEmpty() &&
                    productDetailedEntity.temperatureEnd != null &&
                    productDetailedEntity.temperatureEnd.trim { it <= ' ' }.isNotEmpty()
            // The gastronomy block shows when there is any food, any gastronomy text, or a
            // temperature range with both bounds present.
            if ((productDetailedEntity.food != null && productDetailedEntity.food.size > 0) ||
                (productDetailedEntity.gastronomy != null && productDetailedEntity.gastronomy.isNotEmpty()) ||
                hasTemperature
            ) {
                if (productDetailedEntity.food != null && productDetailedEntity.food.size > 0) {
                    // Food icons are recreated on each rebuild. Each icon carries its
                    // ProductFoodEntity as its tag, and a tap opens the catalog filter from that
                    // entity's link.
                    findViewById<LinearLayoutCompat>(ViewIds.foodIconsLayout).removeAllViews()
                    for (i in 0 until productDetailedEntity.food.size) {
                        val foodView = ImageView(this)
                        foodView.tag = productDetailedEntity.food[i]
                        foodView.setOnClickListener { v ->
                            openFilter((v.tag as ProductFoodEntity).link)
                        }
                        // The borderless selectable background is resolved from the theme, so each
                        // icon shows the platform's touch feedback.
                        val outValue = TypedValue()
                        theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
                        foodView.setBackgroundResource(outValue.resourceId)
                        val padding = resources.getDimensionPixelSize(R.dimen.sim_product_card_food_icon_side_margin)
                        foodView.setPadding(padding, padding, padding, padding)
                        val iconSize = resources.getDimensionPixelSize(R.dimen.sim_product_card_food_icon_size)
                        val lp = LinearLayoutCompat.LayoutParams(iconSize, iconSize)
                        findViewById<LinearLayoutCompat>(ViewIds.foodIconsLayout).addView(foodView, lp)
                        loadFoodIcon(productDetailedEntity.food[i].image, staticUrl, foodView)
                    }
                    findViewById<LinearLayoutCompat>(ViewIds.foodIconsLayout).visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayoutCompat>(ViewIds.foodIconsLayout).visibility = View.GONE
                }
                if (productDetailedEntity.gastronomy != null && productDetailedEntity.gastronomy.isNotEmpty()) {
                    findViewById<SimpleTextView>(ViewIds.gastronomyTextView).text = productDetailedEntity.gastronomy
                    findViewById<SimpleTextView>(ViewIds.gastronomyTextView).visibility = View.VISIBLE
                } else {
                    findViewById<View>(R.id.text_gastronomy).visibility = View.GONE
                }
                if (hasTemperature) {
                    // Both temperature bounds are passed to the format string as given, for
                    // example begin 8 and end 10 fill its two placeholders.
                    findViewById<SimpleTextView>(ViewIds.temperatureText).text = getString(
                        R.string.product_card_temperature_format,
                        productDetailedEntity.temperatureBegin,
                        productDetailedEntity.temperatureEnd
                    )
                    findViewById<SimpleTextView>(ViewIds.temperatureText).visibility = View.VISIBLE
                } else {
                    findViewById<SimpleTextView>(ViewIds.temperatureText).visibility = View.GONE
                }
                findViewById<LinearLayoutCompat>(ViewIds.gastronomyBlock).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayoutCompat>(ViewIds.gastronomyBlock).visibility = View.GONE
            }
            markViewTagged(findViewById<LinearLayoutCompat>(ViewIds.gastronomyBlock))
        }
        // Reviews are re-bound on every call when the adapter exists. A non-empty list shows the
        // list and the all-reviews button; otherwise the empty-state layout is shown.
        if (productDetailedEntity.reviews != null && productDetailedEntity.reviews.size > 0) {
            if (reviewLayoutState.adapter() != null) {
                disposeSubscription(reviewsSubscription)
                val reviewsAdapter = reviewLayoutState.adapter()!!
                // The previous review handle is disposed before this one replaces it. The review
                // flags and tags, and whether the current user is registered, are passed to the
                // adapter together with the reviews.
                reviewsSubscription = reviewsAdapter.setReviews(
                    productDetailedEntity.reviews,
                    productDetailedEntity.flags,
                    productDetailedEntity.tags,
                    2,
                    currentPresenter().isUserRegistered()
                )
                    .t({ reviewLayoutState.applyPendingState() }, { throwable: Throwable -> throwable.printStackTrace() })
                addSubscription(reviewsSubscription)
            }
            findViewById<SimpleRecyclerView>(ViewIds.reviewsList).visibility = View.VISIBLE
            findViewById<FrameLayout>(ViewIds.allReviewsButton).visibility = View.VISIBLE
            findViewById<LinearLayout>(ViewIds.noReviewsLayout).visibility = View.GONE
        } else {
            findViewById<SimpleRecyclerView>(ViewIds.reviewsList).visibility = View.GONE
            findViewById<LinearLayout>(ViewIds.noReviewsLayout).visibility = View.VISIBLE
            findViewById<FrameLayout>(ViewIds.allReviewsButton).visibility = View.GONE
        }
        // For a new product with a non-empty composition list, compositions are fetched through
        // the presenter. An empty list asks the presenter to hide them, but only when a
        // composition fragment exists.
        if (isTagChanged(findViewById<FrameLayout>(ViewIds.compositionLayout))) {
            if (productDetailedEntity.compositions != null && productDetailedEntity.compositions.size > 0) {
                findViewById<FrameLayout>(ViewIds.compositionLayout).visibility = View.VISIBLE
                currentPresenter().loadCompositions()
                findViewById<FrameLayout>(ViewIds.compositionDivider).visibility = View.VISIBLE
            } else {
                if (compositionFragment != null) {
                    currentPresenter().hideCompositions()
                }
                findViewById<FrameLayout>(ViewIds.compositionDivider).visibility = View.GONE
                findViewById<FrameLayout>(ViewIds.compositionLayout).visibility = View.GONE
            }
            markViewTagged(findViewById<FrameLayout>(ViewIds.compositionLayout))
        }
        // Characteristic rows are rebuilt on every call, not only for a new product.
        if (productDetailedEntity.tasteCharacteristics != null && productDetailedEntity.tasteCharacteristics.size > 0) {
            findViewById<LinearLayout>(ViewIds.tasteCharacteristicsLayout)!!.visibility = View.VISIBLE
            // The container keeps its first and last children fixed, and characteristic rows live
            // between them. When old rows are present, all of them are removed from index 1 before
            // new ones are added.
            if (findViewById<LinearLayout>(ViewIds.tasteCharacteristicsLayout)!!.childCount > 2) {
                findViewById<LinearLayout>(ViewIds.tasteCharacteristicsLayout)!!.removeViewsInLayout(
                    1, findViewById<LinearLayout>(ViewIds.tasteCharacteristicsLayout)!!.childCount - 2
                )
            }
            val inflatterChildren = LayoutInflater.from(this)
            // Each row lights indicator k when the value is greater than k − 1, so value 3 lights
            // the first three of five, and values above 5 light all five. Each row is added at
            // childCount − 1, just before the fixed last child, which keeps the list order.
            for (productTasteCharacteristicEntity in productDetailedEntity.tasteCharacteristics) {
                val viewChildren = inflatterChildren.inflate(
                    R.layout.element_taste_characteristic, null, false
                )
                val tvName = viewChildren.findViewById<TextView>(R.id.tvName)
                val ivSweetness1 = viewChildren.findViewById<ImageView>(R.id.ivSweetness1)
                val ivSweetness2 = viewChildren.findViewById<ImageView>(R.id.ivSweetness2)
                val ivSweetness3 = viewChildren.findViewById<ImageView>(R.id.ivSweetness3)
                val ivSweetness4 = viewChildren.findViewById<ImageView>(R.id.ivSweetness4)
                val ivSweetness5 = viewChildren.findViewById<ImageView>(R.id.ivSweetness5)
                tvName.text = productTasteCharacteristicEntity.name
                if (productTasteCharacteristicEntity.value > 0) ivSweetness1.setImageResource(R.drawable.taste_indicator_checked)
                if (productTasteCharacteristicEntity.value > 1) ivSweetness2.setImageResource(R.drawable.taste_indicator_checked)
                if (productTasteCharacteristicEntity.value > 2) ivSweetness3.setImageResource(R.drawable.taste_indicator_checked)
                if (productTasteCharacteristicEntity.value > 3) ivSweetness4.setImageResource(R.drawable.taste_indicator_checked)
                if (productTasteCharacteristicEntity.value > 4) ivSweetness5.setImageResource(R.drawable.taste_indicator_checked)
                findViewById<LinearLayout>(ViewIds.tasteCharacteristicsLayout)!!.addView(
                    viewChildren,
                    findViewById<LinearLayout>(ViewIds.tasteCharacteristicsLayout)!!.childCount - 1
                )
            }
        } else {
            findViewById<LinearLayout>(ViewIds.tasteCharacteristicsLayout)!!.visibility = View.GONE
        }
        // The taste match is requested only for registered users and for more than three
        // characteristics; the answer arrives in showTasteCharacteristics. Otherwise the match
        // badge is hidden.
        if (currentPresenter().isUserRegistered() && productDetailedEntity.tasteCharacteristics != null && productDetailedEntity.tasteCharacteristics.size > 3) {
            currentPresenter().loadTasteMatch()
        } else {
            findViewById<LinearLayout>(ViewIds.tasteMatchLayout).visibility = View.GONE
        }
        // A new delivery adapter is set on every call. showDeliveryBlock later casts and updates
        // this adapter, so this branch must have run before it.
        if (productDetailedEntity.deliveryBlock == null || productDetailedEntity.deliveryBlock.isEmpty()) {
            findViewById<LinearLayout>(ViewIds.deliveryBlockLayout).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(ViewIds.deliveryBlockLayout).visibility = View.VISIBLE
            findViewById<RecyclerView>(ViewIds.deliveryList).adapter =
                ProductDeliveryBlockRecyclerVewAdapter(productDetailedEntity.deliveryBlock,
                    object : ProductDeliveryBlockRecyclerVewAdapter.Listener {
                        // Opens the store picker for a result under REQUEST_DELIVERED_STORE, in
                        // product-reserve mode for this product and section. handleActivityResult
                        // turns the returned storeId into reserveInStore.
                        override fun onReserveClick() {
                            startForResult(
                                REQUEST_DELIVERED_STORE, EvreNixActivity.createIntent(
                                    this@ProductCardActivity, null, true,
                                    ShopsMode.PRODUCT_RESERVE, productDetailedEntity.id, null, false, false,
                                    productDetailedEntity.sectionId.toInt()
                                )
                            )
                        }
                    })
        }
        // Visibility is reapplied on every call, so a message the user closed reappears on the
        // next update whenever delivery text is present.
        if (productDetailedEntity.deliveryText == null || productDetailedEntity.deliveryText.isEmpty()) {
            findViewById<FrameLayout>(ViewIds.deliveryMessageLayout).visibility = View.GONE
        } else {
            findViewById<FrameLayout>(ViewIds.deliveryMessageLayout).visibility = View.VISIBLE
            findViewById<SimpleTextView>(ViewIds.deliveryMessageText).text =
                productDetailedEntity.deliveryText
        }
        // Later checks overwrite earlier ones, so growingDiscount takes priority over
        // simpleCollection, which takes priority over buyersChoice. With none set, the badge stays
        // empty.
        var badge: String? = ""
        if (productDetailedEntity.buyersChoice) badge = "Выбор покупателей"
        if (productDetailedEntity.simpleCollection) badge = "SimpleCollection"
        if (productDetailedEntity.growingDiscount) badge = "Растущая скидка"
        // These analytics events are not tag-guarded, so a repeated showProductDetails for the
        // same product reports the screen view again.
        eventProductScreenAppear(
            productDetailedEntity.id.toString(),
            productDetailedEntity.discount.toString() + "%",
            productDetailedEntity.inStock.toString(),
            productDetailedEntity.price.toString(),
            productDetailedEntity.name,
            productDetailedEntity.rating.toString(),
            (productDetailedEntity.reviews?.size ?: 0).toString(),
            productDetailedEntity.brand,
            productDetailedEntity.capacity.toString(),
            productDetailedEntity.vintage.toString(),
            badge
        )
        // The AF content view receives the screen name, id, article, both prices, type, category,
        // rating, review count, capacity, vintage and the badge chosen above.
        AFPlugin.eventContentView(
            this, getScreenName(AnalyticsProvider.AF), AFPlugin.PAGE_TYPES.Product,
            productDetailedEntity.id, productDetailedEntity.article,
            productDetailedEntity.name,
            productDetailedEntity.oldPrice.toString(), productDetailedEntity.price.toString(), 0, null,
            null, productDetailedEntity.productType, productDetailedEntity.category, productDetailedEntity.rating.toString(),
            (productDetailedEntity.reviews?.size ?: 0).toString(), productDetailedEntity.capacity.toString(),
            productDetailedEntity.vintage.toString(), badge
        )
        eCommerceProduct(
            productDetailedEntity.article,
            productDetailedEntity.name,
            productDetailedEntity.category,
            productDetailedEntity.price,
            productDetailedEntity.oldPrice,
            productDetailedEntity.rating.toString(),
            badge,
            (productDetailedEntity.reviews?.size ?: 0).toString(),
            productDetailedEntity.brand,
            productDetailedEntity.country?.name,
            productDetailedEntity.favorite.toString(),
            productDetailedEntity.discount.toString() + "%"
        )
        eCommerceOpenCardFB(
            productDetailedEntity.article,
            productDetailedEntity.name,
            productDetailedEntity.category,
            productDetailedEntity.price,
            productDetailedEntity.brand,
            productDetailedEntity.country?.name
        )
    }

    /**
     * Logs the share through the AF plugin, then offers a plain-text share chooser. The subject is
     * the name plus the capacity when it is non-zero, and the body is the entity's shareText.
     */
    override fun shareProduct(productDetailedEntity: ProductDetailedEntity) {
        AFPlugin.eventProductShare(
            this,
            getScreenName(AnalyticsProvider.AF),
            AFPlugin.PAGE_TYPES.Product,
            productDetailedEntity.article,
            productDetailedEntity.id,
            productDetailedEntity.name
        )
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        // FLAG_ACTIVITY_NEW_DOCUMENT asks the system to open the share flow as its own document
        // task.
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        sendIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            productDetailedEntity.name + (if (productDetailedEntity.capacity != 0) " " + productDetailedEntity.capacity else "")
        )
        sendIntent.putExtra(Intent.EXTRA_TEXT, productDetailedEntity.shareText)
        startActivity(Intent.createChooser(sendIntent, getString(R.string.sim_product_share)))
    }

    /**
     * Sends a Dynamic Yield add-to-cart event with the article as productId and value = quantity ×
     * price, for example 2 × 799.0 = 1598.0. A JSONException is only printed. The product
     * analytics that follow read productDetails, not the arguments, and are skipped when no
     * product is loaded.
     */
    override fun addToCartAndTrack(
        article: String,
        productId: Long,
        quantity: Int,
        name: String,
        price: Double,
        total: Double,
        collection: Boolean,
    ) {
        try {
            val addToCartJson = JSONObject()
            addToCartJson.put("productId", article)
            addToCartJson.put("quantity", quantity)
            addToCartJson.put("dyType", "add-to-cart-v1")
            addToCartJson.put("value", quantity * price)
            DYApi.getInstance().trackEvent("Add to cart", addToCartJson)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        if (productDetails != null) {
            // The first matching flag wins here: buyersChoice, then simpleCollection, then
            // growingDiscount. showProductDetails uses the reverse order for its badge.
            val badge = if (productDetails!!.buyersChoice) {
                "Выбор покупателей"
            } else if (productDetails!!.simpleCollection) {
                "SimpleCollection"
            } else if (productDetails!!.growingDiscount) {
                "Растущая скидка"
            } else {
                ""
            }
            eventNameAddToCartClick(
                this,
                productDetails!!.id.toString(),
                productDetails!!.discount.toString() + "%",
                productDetails!!.inStock.toString(),
                productDetails!!.price.toString(),
                productDetails!!.name,
                productDetails!!.rating.toString(),
                (productDetails!!.reviews?.size ?: 0).toString(),
                productDetails!!.brand,
                productDetails!!.capacity.toString(),
                productDetails!!.vintage.toString(),
                badge
            )
            eCommerceAddCartItem(
                productDetails!!.article,
                productDetails!!.name,
                productDetails!!.category,
                productDetails!!.price,
                productDetails!!.oldPrice,
                productDetails!!.rating.toString(),
                badge,
                (productDetails!!.reviews?.size ?: 0).toString(),
                productDetails!!.brand,
                productDetails!!.country?.name,
                productDetails!!.favorite.toString(),
                productDetails!!.discount.toString() + "%"
            )
            eCommerceAddToCartFB(
                productDetails!!.article,
                productDetails!!.name,
                productDetails!!.category,
                productDetails!!.price,
                productDetails!!.brand,
                productDetails!!.country?.name
            )
        }
    }

    /**
     * An add-to-cart failure is shown as an error snack bar with a fixed message.
     */
    override fun showAddToCartError() {
        showSnackBar(
            SnackBarState(
                MessageType.ERROR,
                getString(R.string.sim_add_to_cart_failed)
            )
        )
    }

    /**
     * The snack bar text depends on isPrive. Its action button opens the cart through the internal
     * deep link.
     */
    override fun showAddToCartResult(isPrive: Boolean) {
        showSnackBar(SnackBarState(
            MessageType.ALERT,
            getString(if (isPrive) R.string.sim_add_to_cart_success_discount else R.string.sim_add_to_cart_success),
            getString(R.string.sim_snack_bar_button_go_to), object : SnackBarAction() {
                override fun onClick() {
                    DeepLinks.openInternal(
                        this@ProductCardActivity,
                        (getString(R.string.deep_link_cart))
                    )
                }
            }
        ))
    }

    override fun showError(text: String) {
        showSnackBar(SnackBarState(MessageType.ERROR, text))
    }

    /**
     * Installs each adapter factory before the matching layout state's setup call. The analog
     * adapter sends an AF check-option event before asking the presenter to open the tapped
     * analog.
     */
    override fun initLists(staticUrl: String) {
        analogLayoutState.setAdapterFactory {
            ProductAnalogsAdapter { productId ->
                AFPlugin.eventCheckOption(this)
                currentPresenter().openAnalog(productId)
            }
        }
        analogLayoutState.setup(this, true, 0, resources.getDimensionPixelSize(R.dimen.sim_product_analog_spacing))
        reviewLayoutState.setAdapterFactory {
            // The review adapter receives the current user's id. Votes on one's own review and
            // taps by unauthorised users are answered with a message dialog; likes and dislikes go
            // to the presenter with position, vote and review.
            ProductReviewsAdapter(this, currentPresenter().currentUserId(), object : ProductReviewsAdapter.Listener {
                override fun onOwnReviewVote() {
                    val string: String = getString(R.string.you_can_not_vote_for_your_review)
                    showMessage(string)
                }

                override fun onUserNotAuthorized() {
                    val string: String = getString(R.string.user_not_authorized)
                    showMessage(string)
                }

                override fun onLikeClick(position: Int, vote: Int, review: ProductReviewEntity) {
                    currentPresenter().likeReview(position, vote, review)
                }

                override fun onDislikeClick(position: Int, vote: Int, review: ProductReviewEntity) {
                    currentPresenter().dislikeReview(position, vote, review)
                }
            })
        }
        reviewLayoutState.setup(this, true, 1, 0)
    }

    override fun onProductAddedToCart(productId: Long, quantity: Int, name: String, price: Double) {
        val params: MutableMap<String, String> = HashMap()
        params["quantity"] = quantity.toString()
        params["action"] = "add_to_cart"
    }

    /**
     * Starts the catalog with the given filter string. The food icons in showProductDetails use
     * this.
     */
    override fun openFilter(filter: String) {
        startActivity(CatalogIntents.forFilter(filter))
    }

    /**
     * All Dynamic Yield work and view updates run on the UI thread. The count is sent as a string
     * evaluator value. The card is touched only when the smart variable reads "yes" (default
     * "no"): then a positive count shows it with a pluralised count, and zero or less hides it.
     * For any other variable value the card keeps its current visibility.
     */
    override fun showSocialProof(count: Int) {
        runOnUiThread {
            val evaluatorValues = JSONArray()
            evaluatorValues.put("" + count)
            DYApi.getInstance().setEvaluator("19738", evaluatorValues, false)
            val smartVariable = DYApi.getInstance().getSmartVariable("Social Proof (PDP)", "no") as String
            if (smartVariable == "yes") {
                if (count > 0) {
                    findViewById<CardView>(ViewIds.socialProofCard).visibility = View.VISIBLE
                    val quantityString = resources.getQuantityString(R.plurals.cnt_cart, count, count)
                    findViewById<SimpleTextView>(ViewIds.socialProofText).text =
                        getString(R.string.buy_for_weak_cnk, quantityString)
                } else {
                    findViewById<CardView>(ViewIds.socialProofCard).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Runs once per product id. It stops auto-slide and detaches the touch and page listeners. It
     * then rebuilds the dots for more than one image, with the first marked active, or hides them
     * and disables auto-slide for a single image. Finally it replaces the pager adapter;
     * reloadImagesInit re-attaches the listeners for multi-image sets.
     */
    fun showPhotos(images: List<String>, staticUrl: String) {
        if (isTagChanged(findViewById<ViewPager>(ViewIds.imagesPager))) {
            findViewById<ViewPager>(ViewIds.imagesPager).removeCallbacks(autoSlideTask)
            findViewById<ViewPager>(ViewIds.imagesPager).setOnTouchListener(null)
            findViewById<ViewPager>(ViewIds.imagesPager).removeOnPageChangeListener(this)
            if (images.size > 1) {
                indicatorCount = images.size
                // A fresh array sized to the image count replaces the old one, and the container
                // is cleared, so dots from a previous product never remain.
                indicators = arrayOfNulls(indicatorCount)
                findViewById<LinearLayout>(ViewIds.pagerIndicators)!!.removeAllViews()
                for (i in 0 until indicatorCount) {
                    indicators[i] = ImageView(this)
                    indicators[i]!!.setImageResource(R.drawable.sim_indicator_inactive)
                    val indicatorSize = resources.getDimensionPixelSize(R.dimen.sim_product_card_indicator_size)
                    val sideMargin = resources.getDimensionPixelSize(R.dimen.sim_product_card_indicator_side_margin)
                    val lp = LinearLayoutCompat.LayoutParams(indicatorSize, indicatorSize)
                    lp.setMargins(sideMargin, 0, sideMargin, 0)
                    findViewById<LinearLayout>(ViewIds.pagerIndicators)!!.addView(
                        indicators[i],
                        lp
                    )
                }
                if (indicators.isNotEmpty()) indicators[0]!!.setImageResource(R.drawable.sim_indicator_active)
                findViewById<LinearLayout>(ViewIds.pagerIndicators).visibility = View.VISIBLE
            } else {
                autoSlideEnabled = false
                findViewById<LinearLayout>(ViewIds.pagerIndicators).visibility = View.GONE
            }
            // On first load the pager is made invisible before its adapter is set and is then
            // passed to ViewAnimations. When an adapter already exists, the reload is wrapped in
            // animateVisibility calls as well. In both cases the previous pagerSubscription is
            // disposed first.
            if (findViewById<ViewPager>(ViewIds.imagesPager).adapter == null) {
                findViewById<ViewPager>(ViewIds.imagesPager).visibility = View.INVISIBLE
                reloadImagesInit(images, staticUrl)
                disposeSubscription(pagerSubscription)
                pagerSubscription = ViewAnimations.animateVisibility(findViewById<ViewPager>(ViewIds.imagesPager), 0, 200)
                    .t({ }, { throwable: Throwable -> throwable.printStackTrace() })
                addSubscription(pagerSubscription)
            } else {
                disposeSubscription(pagerSubscription)
                pagerSubscription = ViewAnimations.animateVisibility(findViewById<ViewPager>(ViewIds.imagesPager), 4, 200)
                    .f { reloadImagesInit(images, staticUrl) }
                    .j { ViewAnimations.animateVisibility(findViewById<ViewPager>(ViewIds.imagesPager), 0, 200) }
                    .t({ }, { throwable: Throwable -> throwable.printStackTrace() })
                addSubscription(pagerSubscription)
            }
            markViewTagged(findViewById<ViewPager>(ViewIds.imagesPager))
        }
    }

    /**
     * After a touch ends, the next automatic advance waits 6000 ms; after that, autoSlideTask
     * reposts itself every 4000 ms. Does nothing when auto-slide is off.
     */
    private fun restartAutoSlide() {
        if (!autoSlideEnabled) {
            return
        }
        if (findViewById<ViewPager>(ViewIds.imagesPager) != null) {
            findViewById<ViewPager>(ViewIds.imagesPager)!!.removeCallbacks(autoSlideTask)
            findViewById<ViewPager>(ViewIds.imagesPager)!!.postDelayed(autoSlideTask, 6000L)
        }
    }

    /**
     * Logs the label click and shows the banner with the given title. Tapping the banner logs the
     * detail click, hides the banner and opens the deep link. Taps on the content area or on an
     * image also hide it.
     */
    private fun showFloatingDiscount(title: String, deeplink: String) {
        eventLabelClick(this)
        findViewById<CardView>(ViewIds.discountBannerCard).visibility = View.VISIBLE
        findViewById<CardView>(ViewIds.discountBannerCard).setOnClickListener {
            eventLabelDetailClick()
            findViewById<CardView>(ViewIds.discountBannerCard).visibility = View.GONE
            DeepLinks.open(this, deeplink)
        }
        findViewById<SimpleTextView>(ViewIds.discountBannerText).text = title
    }

    /**
     * The URL is staticUrl + path when both are present and the path is non-empty. Loading is
     * skipped when the view already carries that URL as its tag and has a drawable, so rebinding
     * the same flag does no work. Glide receives the URL with "@" and the ImageSize multiplier for
     * sim_image_24 appended. An unusable path clears the image, and the tag is updated in either
     * case.
     */
    private fun loadCountryFlag(
        path: String?, staticUrl: String?,
        imageView: ImageView,
    ) {
        var imageUrl = path
        if (imageUrl != null && imageUrl.length > 0 && staticUrl != null) {
            imageUrl = staticUrl + imageUrl
        }
        if (imageView.getTag(R.id.sim_product_card_image_uri) == null ||
            imageView.getTag(R.id.sim_product_card_image_uri) != imageUrl ||
            imageView.drawable == null
        ) {
            if (imageUrl != null && imageUrl.length > 0 && staticUrl != null) {
                val options = a3.f_2().m().i(k2.j_2.c)
                val scale = ImageSize.forPixels(
                    resources.getDimensionPixelSize(R.dimen.sim_image_24)
                ).multiplier()
                Glide.with(this).load(imageUrl + "@" + scale).apply(options).into(imageView)
            } else {
                imageView.setImageDrawable(null)
            }
            imageView.setTag(R.id.sim_product_card_image_uri, imageUrl)
        }
    }

    /**
     * Uses the same URL and caching rule as loadCountryFlag, but loads the icon through SvgLoader
     * with no size suffix.
     */
    private fun loadFoodIcon(path: String?, staticUrl: String?, imageView: ImageView) {
        var imageUrl = path
        if (imageUrl != null && imageUrl.length > 0 && staticUrl != null) {
            imageUrl = staticUrl + imageUrl
        }
        if (imageView.getTag(R.id.sim_product_card_image_uri) == null ||
            imageView.getTag(R.id.sim_product_card_image_uri) != imageUrl ||
            imageView.drawable == null
        ) {
            if (imageUrl != null && imageUrl.length > 0 && staticUrl != null) {
                SvgLoader.load(this, Uri.parse(imageUrl), imageView)
            } else {
                imageView.setImageDrawable(null)
            }
            imageView.setTag(R.id.sim_product_card_image_uri, imageUrl)
        }
    }

    /**
     * Sets a new image adapter. A tap on an image hides the discount banner and opens
     * FullScreenImgActivity with the base URL, the full image list and the tapped position.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun reloadImagesInit(images: List<String>, staticUrl: String) {
        findViewById<ViewPager>(ViewIds.imagesPager).adapter = ProductImagesPagerAdapter(this, images, staticUrl) { position ->
            findViewById<CardView>(ViewIds.discountBannerCard).visibility = View.GONE
            val i = Intent(this, FullScreenImgActivity::class.java)
            i.putExtra("baseUrl", staticUrl)
            i.putStringArrayListExtra("imageList", ArrayList(images))
            i.putExtra("position", position)
            startActivity(i)
        }
        // For more than one image, this registers the page listener, schedules auto-slide and
        // restarts it on every ACTION_UP. The touch listener returns false, so the pager still
        // handles swipes.
        if (images.size > 1) {
            findViewById<ViewPager>(ViewIds.imagesPager).addOnPageChangeListener(this)
            findViewById<ViewPager>(ViewIds.imagesPager).removeCallbacks(autoSlideTask)
            findViewById<ViewPager>(ViewIds.imagesPager).postDelayed(autoSlideTask, 4000L)
            autoSlideEnabled = true
            findViewById<ViewPager>(ViewIds.imagesPager).setOnTouchListener { view, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    restartAutoSlide()
                }
                false
            }
        }
    }

    override fun onReviewsClick(itemId: Long) {
        openReviews(itemId)
    }

    /**
     * Sends the review-click event and opens the reviews screen with the product's tags and flags.
     * Nothing happens before a product is loaded.
     */
    fun openReviews(productId: Long) {
        if (productDetails != null) {
            eventProductScreenReviewClick(
                productDetails!!.id.toString(),
                productDetails!!.priceForOne.toString(),
                productDetails!!.inStock.toString(),
                productDetails!!.price.toString(),
                productDetails!!.name,
                productDetails!!.rating.toString(),
                (productDetails!!.reviews?.size ?: 0).toString(),
                productDetails!!.brand,
                productDetails!!.capacity.toString(),
                productDetails!!.vintage.toString()
            )
            val i = Intent(this, ProductReviewsActivity::class.java)
            i.putExtra("itemId", productId)
            i.putExtra("ITEM_TAGS", productDetails!!.tags)
            i.putExtra("ITEM_FLAGS", productDetails!!.flags)
            startActivity(i)
        }
    }

    override fun onRatingReviewsClick(itemId: Long, rating: Int) {
        openReviewsWithRating(itemId, rating)
    }

    /**
     * Same as openReviews plus ITEM_RATING, but without the analytics event.
     */
    fun openReviewsWithRating(productId: Long, rating: Int) {
        if (productDetails != null) {
            val i = Intent(this, ProductReviewsActivity::class.java)
            i.putExtra("itemId", productId)
            i.putExtra("ITEM_TAGS", productDetails!!.tags)
            i.putExtra("ITEM_FLAGS", productDetails!!.flags)
            i.putExtra("ITEM_RATING", rating)
            startActivity(i)
        }
    }

    /**
     * Splits the accords into those whose color is "red" and all others. It then scores the group
     * that matches the product, but only for the category literal checked below: the red group for
     * the red colour literal and the other group for any other colour. The group must hold more
     * than three accords. Example: a red product with four red accords calls showTasteMatch.
     */
    override fun showTasteCharacteristics(productTasteCharacteristicAccordList: List<TasteAccordEntity>) {
        val redList = ArrayList<TasteAccordEntity>()
        val whiteList = ArrayList<TasteAccordEntity>()
        for (d in productTasteCharacteristicAccordList) {
            if (d.color == "red") {
                redList.add(d)
            } else {
                whiteList.add(d)
            }
        }
        if (productDetails != null) {
            if (productDetails!!.category == "Вино") {
                if (productDetails!!.color == "красное") {
                    if (redList.size > 3) {
                        showTasteMatch(
                            redList,
                            productDetails!!.tasteCharacteristics
                        )
                    }
                } else {
                    if (whiteList.size > 3) showTasteMatch(
                        whiteList,
                        productDetails!!.tasteCharacteristics
                    )
                }
            }
        }
    }

    /**
     * Forces the in-cart controls on and shows productDetails.cartCount without multiplying it by
     * packQuantity. The text is left unchanged when no product is loaded.
     */
    override fun showOrderCounts(ordersMonthSlot: Int) {
        findViewById<LinearLayout>(ViewIds.inCartLayout).visibility = View.VISIBLE
        findViewById<LinearLayout>(ViewIds.inCartBottomLayout).visibility = View.VISIBLE
        findViewById<LinearLayout>(ViewIds.addToCartLayout).visibility = View.GONE
        findViewById<LinearLayout>(ViewIds.addToCartBottomLayout).visibility = View.GONE
        if (productDetails != null) {
            findViewById<SimpleTextView>(ViewIds.cartQuantityText).text =
                getString(
                    R.string.sim_orders_detailed_quantity_cnt,
                    productDetails!!.cartCount
                )
            findViewById<SimpleTextView>(ViewIds.cartQuantityBottomText).text =
                getString(
                    R.string.sim_orders_detailed_quantity_cnt,
                    productDetails!!.cartCount
                )
        }
    }

    /**
     * Keeps a single notify-me dialog by dismissing the old one first. The AF notify-me event is
     * sent only when product details are loaded.
     */
    override fun showNotifyMeDialog(itemId: Long) {
        if (notifyMeDialog != null) {
            notifyMeDialog!!.dismiss()
        }
        notifyMeDialog = null
        notifyMeDialog = NotifyMeDialog.newInstance(itemId)
        notifyMeDialog!!.show(supportFragmentManager, NotifyMeDialog::class.java.name)
        if (productDetails != null) {
            AFPlugin.eventSendNotifyMeForm(
                this,
                productDetails!!.id,
                productDetails!!.name,
                productDetails!!.section
            )
        }
    }

    fun openProductCharacteristicsScreen(itemId: Long) {
        val intent = Intent(this, ProductCharacteristicsActivity::class.java)
        intent.putExtra("itemId", itemId)
        startActivity(intent)
    }

    override fun onCharacteristicsClick(itemId: Long) {
        openProductCharacteristicsScreen(itemId)
    }

    override fun injectComponent(mvpComponent: MvpComponent) {
        mvpComponent.inject(this)
    }

    /**
     * Shows an error-type dialog with only an OK button; its positive-click listener does nothing.
     */
    override fun showMessage(message: String) {
        showDialog(
            DialogState(
                MessageType.ERROR, null,
                message, getString(R.string.sim_button_ok), null, null,
                object : DialogState.Listener {
                    override fun onPositiveClick() {}
                },
                false
            )
        )
    }

    /**
     * Shows the delivery message scrolled to the top and replaces the delivery list items. The
     * cast requires showProductDetails to have installed a ProductDeliveryBlockRecyclerVewAdapter
     * beforehand; otherwise it throws.
     */
    override fun showDeliveryBlock(message: DeliveryMessage) {
        findViewById<FrameLayout>(ViewIds.deliveryMessageLayout).visibility = View.VISIBLE
        findViewById<NestedScrollView>(ViewIds.scrollView).o(33)
        findViewById<NestedScrollView>(ViewIds.scrollView).scrollTo(0, 0)
        findViewById<SimpleTextView>(ViewIds.deliveryMessageText).text = message.text
        val adapter = findViewById<RecyclerView>(ViewIds.deliveryList).adapter as ProductDeliveryBlockRecyclerVewAdapter
        adapter.updateItems(message.items)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageScrollStateChanged(state: Int) {}
    /**
     * The position is reduced modulo indicatorCount, so with 5 dots, position 7 marks dot 2 as
     * active and the rest inactive. With no dots the loop is empty.
     */
    override fun onPageSelected(position: Int) {
        val imageCount = indicatorCount
        val current = if (imageCount == 0) 0 else position % imageCount
        for (i in 0 until imageCount) {
            if (i != current) {
                indicators[i]!!.setImageResource(R.drawable.sim_indicator_inactive)
            } else {
                indicators[i]!!.setImageResource(R.drawable.sim_indicator_active)
            }
        }
    }

    /**
     * Makes the panel visible and slides it up from its own height. fillAfter keeps it at the end
     * position after the animation.
     */
    fun slideUp(view: View?) {
        infoPanelVisible = true
        view!!.visibility = View.VISIBLE
        val animate = TranslateAnimation(0f, 0f, view.height.toFloat(), 0f)
        animate.duration = 200L
        animate.fillAfter = true
        view.startAnimation(animate)
    }

    /**
     * Slides the panel down by its own height and keeps it there through fillAfter. Its visibility
     * is not changed, so the panel stays VISIBLE while translated out of view.
     */
    fun slideDown(view: View?) {
        infoPanelVisible = false
        val animate = TranslateAnimation(0f, 0f, 0f, view!!.height.toFloat())
        animate.duration = 200L
        animate.fillAfter = true
        view.startAnimation(animate)
    }

    override fun onCompositionClick(itemId: Long) {
        showCompositionFragment(itemId)
    }

    /**
     * Creates the fragment only once and hands it to a fragment-manager transaction with container
     * R.id.content and tag FragmentCompositions. Later calls pass the new product id to the
     * existing fragment.
     */
    fun showCompositionFragment(productId: Long) {
        if (compositionFragment == null) {
            compositionFragment = FeedCompositionFragment.newInstance(productId)
            supportFragmentManager.q()
                .s(R.id.content, compositionFragment!!, "FragmentCompositions")
                .i()
        } else {
            compositionFragment!!.updateProduct(productId)
        }
    }

    /**
     * Hands the fragment to a transaction and then clears the field, so the next
     * showCompositionFragment creates a new instance.
     */
    override fun removeCompositionFragment() {
        if (compositionFragment != null) {
            supportFragmentManager.q()
                .q(compositionFragment!!)
                .i()
            compositionFragment = null
        }
    }

    /**
     * Returns true when the view has no stamp, when no product has been bound yet, or when the
     * stamp differs from lastTagId. The view must not be null.
     */
    private fun isTagChanged(view: View?): Boolean {
        return view!!.getTag(R.id.sim_change_on_id) == null || lastTagId == null ||
                view.getTag(R.id.sim_change_on_id) != lastTagId
    }

    /**
     * Stamps the view with the current product id, so isTagChanged stays false for it until
     * another product is bound.
     */
    private fun markViewTagged(view: View?) {
        view!!.setTag(R.id.sim_change_on_id, lastTagId)
    }

    companion object {
        /**
         * Request code for the store picker, compared in handleActivityResult.
         */
        private const val REQUEST_DELIVERED_STORE = 623
    }

}
