/*
 * Shows a list of reviews for either a product or a user, chosen by the screen arguments, and
 * keeps the buy button, empty state, product header and bottom navigation in step with the view
 * model. Rendering runs one way. onState hands each ReviewsViewState to renderViewState, which
 * rebinds the views, and user actions go back through viewModel.handleEvent as ReviewsIntent,
 * QuantityEvent or CartEvent values. One-off effects arrive in onEvent, which scrolls, opens
 * another screen, shows a snackbar or passes cart effects to handleCartEvent. The inner
 * ReviewsAdapter wires the review, sorting and summary delegates and calls the activity's
 * viewModel directly. Sorting choices come back through a fragment result listener that initViews
 * registers.
 */
package ru.telnelio.wine.features.reviews

import app.addreview.AddReviewScreenArguments
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseActivity
import app.ui.base.UiEvent
import app.ui.base.createIntent
import app.ui.base.getScreenArguments
import app.buybutton.bindBuyButton
import app.buybutton.BuyButtonState
import app.buybutton.QuantityEvent
import app.cart.CartEffect
import app.cart.CartEvent
import app.cart.handleCartEvent
import app.ui.LastItemSpacingDecoration
import app.adapter.DelegatesAdapter
import app.catalog.model.ItemDiffCallback
import app.util2.addOnScrollCallbacks
import app.util2.hideKeyboard
import app.util2.loadImage
import app.util2.setOnDebouncedClickListener
import app.util2.Analytics
import app.util2.showTextSnackbar
import app.mapscreen.MapMode
import app.mapscreen.ScreenArguments
import app.ui.dialogs.handleMenuItem
import app.ui.dialogs.setupToolbar
import picker.PickerItem
import picker.QuantityPickerDialog
import app.product4.ProductCardArguments
import ratinginfo.RatingInfoArguments
import ratinginfo.RatingInfoSheet
import app.review.ReviewItem
import app.review.createSortingDelegate
import app.review.ReviewsSummaryDelegate
import app.review.ReviewsSummaryItem
import app.review.makeReviewDelegate
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.ActivityReviewsBinding
import ru.telnelio.wine.features.auth.AuthActivity
import ru.telnelio.wine.features.product_card.ProductCardActivity
import ru.telnelio.wine.features.reviews.add_review.AddReviewActivity
import ru.telnelio.wine.features.evrenix.host.EvreNixActivity
import ru.telnelio.wine.utils.plugin.eventAddToCartTransitionCartClick
import sorting.SortItem
import sorting.SortingBottomSheet
import sorting.SortingScreenArgument
import app.viewbinding.viewBinding
import by.kirich1409.viewbindingdelegate.internal.findRootView
import app.factory.lazyViewModel

class ReviewsActivity : BaseActivity<ReviewsViewState>(R.layout.coordinator_list) {
    private val binding by viewBinding(ReviewsBindingFactory())
    /**
     * The view model is built lazily from the application's ConfigProvider, so the application
     * object must implement ConfigProvider or the cast throws ClassCastException on first access.
     * The arguments passed to create come from getScreenArguments at that moment.
     */
    override val viewModel: ReviewsViewModel by lazyViewModel {
        (application as ConfigProvider).config
            .appComponent
            .reviewsViewModelFactory()
            .create(getScreenArguments())
    }
    /**
     * Created on first access, which is in initViews. It keeps the activity context and
     * supportFragmentManager for the sheets and screens its delegates open.
     */
    private val adapter by lazy { ReviewsAdapter(this, supportFragmentManager) }

    /**
     * Rebinds the screen from a single state snapshot. When buyButtonState, noData or product is
     * null, only the visibility flags change and those views keep their earlier content.
     */
    fun renderViewState(viewState: ReviewsViewState) {
        adapter.items = viewState.items
        binding.buyLayout.root.isVisible = viewState.hasBuyButtonState
        // The buy button's callbacks run as follows: quantity changes go to the view model, the
        // picker opens through onRatingRequested, and reserve and subscribe actions forward their
        // CartEvent.
        viewState.buyButtonState?.let { buyState ->
            binding.buyLayout.bindBuyButton(
                buyButtonState = buyState,
                onChangeQuantity = { dispatchBuyAction(it) },
                showPickItemsQuantityBottomSheet = { onRatingRequested(it) },
                onReserveClicked = { dispatchProductAction(it) },
                onSubscribeClicked = { dispatchOtherAction(it) },
                getColor = this::resolveColor,
                resources = resources,
                onCartClicked = this::onCartAddClicked
            )
        }

        binding.layoutEmpty.isVisible = viewState.showNoData
        viewState.noData?.let { data ->
            binding.subtitleText.text = data.title
            binding.titleText.text = data.description
        }

        binding.bottomBar.cartBadge.isVisible = viewState.hasCartItems
        // The count text is set even when the badge is hidden. With cartCount 0 and hasCartItems
        // false, the badge holds "0" but stays invisible.
        binding.bottomBar.cartBadge.text = "${viewState.cartCount}"

        binding.bottomBar.newNotificationsIndicator.isVisible = viewState.hasUnreadMessages

        binding.infoBinding.root.isVisible = viewState.isLoading
        binding.rate.isVisible = viewState.showRateButton
        binding.productCardContainer.isVisible = viewState.hasProduct
        // The rate button's listener is replaced on every render with one that captures the latest
        // product. A click therefore always opens the add-review screen for the current product
        // id.
        viewState.product?.let { productItem ->
            binding.rate.setOnDebouncedClickListener { openAddReview(productItem, it) }
            productItem.imageUrl?.let { url ->
                binding.productImage.loadImage(url)
            }
            binding.nameText.text = productItem.name
            binding.dateText.text = productItem.highlightVolume(getColor(R.color.primaryTextGrey))
        }
    }

    override fun initViews() {
        setContentView(binding.root)
        // With no item animator, replacing adapter.items on every render does not play change
        // animations.
        binding.reviews.itemAnimator = null
        binding.reviews.adapter = adapter
        binding.reviews.addItemDecoration(LastItemSpacingDecoration(16))
        // Only the first callback reports scroll positions to the view model. The second is the
        // no-op ignore.
        binding.reviews.addOnScrollCallbacks(::onScrolledToPosition, ::ignore)
        
        // Настройка тулбара
        setupToolbar(binding.toolbar)
        
        // A UserReviewType checks the personal tab and shows the "my reviews" counter label. Any
        // other type, including null arguments, checks the cards tab.
        val args = getScreenArguments<ReviewsArguments>()
        if (args?.reviewType is ReviewsArguments.ReviewType.UserReviewType) {
            binding.bottomBar.bottomNavigation.menu.findItem(R.id.personal_action).isChecked = true
            binding.countText.setText(R.string.count_my_reviews)
        } else {
            binding.bottomBar.bottomNavigation.menu.findItem(R.id.cards_action).isChecked = true
            binding.countText.setText(R.string.count_reviews)
        }
        binding.bottomBar.bottomNavigation.setOnItemSelectedListener(::onNavigationItemSelected)

        val screenArguments = getScreenArguments<ReviewsArguments>()
        // The summary visibility only matters for product reviews. For every other type the rate
        // button is hidden instead.
        if (screenArguments?.reviewType is ReviewsArguments.ReviewType.ProductReviewType) {
            // Сообщаем, виден ли на экране блок со сводкой отзывов
            binding.reviews.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val lm = recyclerView.layoutManager as LinearLayoutManager
                    val firstVisible = lm.findFirstVisibleItemPosition()
                    val lastVisible = lm.findLastVisibleItemPosition()
                    // Maps every position from first to last visible row to its item class. With
                    // no visible rows both positions are NO_POSITION (-1), which maps to null.
                    val visibleTypes = (firstVisible..lastVisible).map { adapter.getItemClassAt(it) }
                    // Fires on every scroll callback, even when visibility has not changed. For
                    // example, if rows 2 to 4 are visible and row 3 is the summary,
                    // OnRateButtonOnScreen is sent.
                    if (visibleTypes.any { it == ReviewsSummaryItem::class.java }) {
                        viewModel.handleEvent(ReviewsIntent.OnRateButtonOnScreen)
                    } else {
                        viewModel.handleEvent(ReviewsIntent.OnRateButtonOffScreen)
                    }
                }
            })
        } else {
            // renderViewState later sets rate.isVisible from showRateButton, so this hidden state
            // holds only until the first render.
            binding.rate.isGone = true
        }
        // The key has to match the one SortingBottomSheet uses for its result. The listener is
        // tied to this activity's lifecycle, so results are delivered only while it is at least
        // started.
        supportFragmentManager.setFragmentResultListener("SortingBottomSheet.RESULT_KEY", this) { _, bundle ->
            onSortingResult(bundle)
        }
    }

    private fun onSortingResult(bundle: Bundle) {
        // A bundle without the filter list is ignored. Otherwise the parcelable list is copied
        // into a plain List for the intent.
        bundle.getParcelableArrayList<SortItem>("SortingBottomSheet.FILTERS_KEY")?.let { filters ->
            viewModel.handleEvent(ReviewsIntent.OnSortingApplied(filters.toList()))
        }
    }

    /**
     * The Boolean from handleMenuItem becomes the listener's answer, which decides whether the
     * tapped tab is shown as selected.
     */
    private fun onNavigationItemSelected(menuItem: MenuItem) = handleMenuItem(menuItem)

    override fun onState(state: ReviewsViewState) {
        renderViewState(state)
    }

    override fun onEvent(event: UiEvent) {
        if (event is ReviewsEffect) {
            when (event) {
                ReviewsEffect.ScrollToBottom -> {
                    // Scrolls to the last row in the adapter, which is the index itemCount minus
                    // one.
                    binding.reviews.scrollToPosition(adapter.itemCount - 1)
                }
                ReviewsEffect.ShowAuth -> startActivity(Intent(this, AuthActivity::class.java))
                is ReviewsEffect.ShowSnackInBottom -> binding.root.showTextSnackbar(event.text)
            }
        }
        
        if (event is CartEffect) {
            // selectShop casts the effect to CartEffect.ShowReserve, so it expects only that
            // effect type. Any other type would make the cast throw.
            handleCartEvent(
                event = event,
                launcher = null,
                rootView = binding.root,
                supportFragmentManager = supportFragmentManager,
                selectShop = { effect -> openEvreNix(effect as CartEffect.ShowReserve) },
                screenName = "reviews page"
            )
        }
    }

    /**
     * Hides the keyboard on every touch while a view has focus. The event is still passed to
     * super, so the views receive the touch as usual.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (currentFocus != null) {
            hideKeyboard()
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Snackbars shown by the base class are anchored to the root coordinator.
     */
    override fun getSnackbarAnchor(): CoordinatorLayout = binding.root

    /**
     * Declared inner so its delegates can call the activity's viewModel, startActivity and
     * buildCartDialog.
     */
    inner class ReviewsAdapter(context: Context, childFragmentManager: FragmentManager) :
        DelegatesAdapter(ItemDiffCallback) {

        init {
            // The callbacks are positional: like, dislike, the retry action and the product card
            // opener.
            delegatesManager.addDelegate(
                makeReviewDelegate(
                    ::onFirstItemClick,
                    ::onSecondItemClick,
                    ::onRetryClicked,
                    { openProductCard(context, it) }
                )
            )
            delegatesManager.addDelegate(
                createSortingDelegate { showFilterSheet(childFragmentManager, it) }
            )
            delegatesManager.addDelegate(
                ReviewsSummaryDelegate.createDelegate(
                    { openAddReviewScreen(context, it) },
                    { showInfoSheet(childFragmentManager, it) }
                )
            )
        }

        private fun onFirstItemClick(det: ReviewItem) {
            viewModel.handleEvent(ReviewsIntent.OnLikeClicked(det))
        }

        private fun onSecondItemClick(det: ReviewItem) {
            viewModel.handleEvent(ReviewsIntent.OnDislikeClicked(det))
        }

        /**
         * The retry callback opens the confirmation dialog built by buildCartDialog.
         */
        private fun onRetryClicked() {
            buildCartDialog()
        }

        private fun openProductCard(context: Context, item: ReviewItem.Offer) {
            val arguments = getScreenArguments<ReviewsArguments>()

            // The product card opens only from the user's own reviews. For product reviews the
            // click does nothing.
            if (arguments?.reviewType is ReviewsArguments.ReviewType.UserReviewType) {
                startActivity(
                    createIntent(
                        context,
                        ProductCardActivity::class.java,
                        ProductCardArguments(item.bitrixId)
                    )
                )
            }
        }

        private fun showFilterSheet(
            fragmentManager: FragmentManager,
            list: List<SortItem>
        ) {
            val sheet = SortingBottomSheet.newInstance(SortingScreenArgument(list))
            // The tag check stops a second sheet from stacking when the sort row is tapped again.
            // The new instance is built regardless and is dropped if a sheet is already shown.
            if (fragmentManager.findFragmentByTag(SortingBottomSheet::class.java.simpleName) == null) {
                sheet.show(fragmentManager, SortingBottomSheet::class.java.simpleName)
            }
        }

        private fun openAddReviewScreen(context: Context, item: ReviewsSummaryItem) {
            startActivity(
                createIntent(
                    context,
                    AddReviewActivity::class.java,
                    AddReviewScreenArguments(item.bitrixId)
                )
            )
        }

        private fun showInfoSheet(fragmentManager: FragmentManager, item: ReviewsSummaryItem) {
            // Without a ratingValue no sheet is shown.
            item.ratingValue?.let { summary ->
                val args = RatingInfoArguments(summary.fiveStars, summary.fourStars, summary.twoStars, summary.oneStars, summary.threeStars)
                RatingInfoSheet.newInstance(args).also {
                    it.show(fragmentManager, it.tag)
                }
            }
        }

        /**
         * Returns the class of the item at index i, or null when i is outside the submitted list.
         */
        fun getItemClassAt(i: Int) = items.getOrNull(i)?.javaClass
    }

    /**
     * Inflates layout_cart_dialog into an AlertDialog with a transparent window background, so
     * only the layout's own background is visible. Both buttons are wired before show.
     */
    private fun buildCartDialog() {
        AlertDialog.Builder(this).apply {
            val view = layoutInflater.inflate(R.layout.layout_cart_dialog, null)
            setView(view)
            val dialog = create()

            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val closeView = view.findViewById<Button>(R.id.cancel_button)
            val sendView = view.findViewById<Button>(R.id.accept_button)
            sendView.setOnDebouncedClickListener { onCartDialogConfirmed(dialog) }
            closeView.setOnDebouncedClickListener { onCartDialogDismissed(dialog) }

            dialog.show()
        }
    }

    private fun onCartDialogConfirmed(cartDialog: AlertDialog) {
        // The toast is placed at the top centre of the screen. The dialog is dismissed after it
        // appears.
        val toast = Toast.makeText(this@ReviewsActivity, R.string.success_reserve, Toast.LENGTH_SHORT).apply {
            setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 0)
        }
        toast.show()
        cartDialog.dismiss()
    }

    private fun onCartDialogDismissed(cartDialog: AlertDialog) {
        cartDialog.dismiss()
    }

    /**
     * dispatchOtherAction, dispatchBuyAction and dispatchProductAction all forward to the same
     * handleEvent. The separate names only match the buy button callbacks they serve.
     */
    private fun dispatchOtherAction(action: CartEvent) {
        viewModel.handleEvent(action)
    }

    private fun dispatchBuyAction(action: QuantityEvent) {
        viewModel.handleEvent(action)
    }

    private fun dispatchProductAction(action: CartEvent) {
        viewModel.handleEvent(action)
    }

    private fun onScrolledToPosition(position: Int) {
        viewModel.handleEvent(ReviewsIntent.OnScrolled(position))
    }

    /**
     * Receives the second scroll callback's position and deliberately does nothing with it.
     */
    private fun ignore(position: Int) {
    }

    /**
     * Opens the quantity picker starting at the current quantity, limited by maxQuantity from the
     * buy button state.
     */
    private fun onRatingRequested(state: BuyButtonState) {
        showRatingDialog(PickerItem(state.quantity, state.maxQuantity))
    }

    private fun showRatingDialog(arguments: PickerItem) {
        // The listener passes the chosen number to onQuantitySelected, which sends
        // OnDialogChangeQuantity to the view model.
        QuantityPickerDialog.newInstance(arguments, object : QuantityPickerDialog.OnQuantitySelectedListener {
            override fun onQuantitySelected(quantity: Int) {
                this@ReviewsActivity.onQuantitySelected(quantity)
            }
        }).also {
            it.show(supportFragmentManager, it.tag)
        }
    }

    fun onQuantitySelected(quantity: Int) {
        viewModel.handleEvent(ReviewsIntent.OnDialogChangeQuantity(quantity))
    }

    private fun onCartAddClicked() {
        // Logs the add-to-cart event under the "reviews page" screen name, then shows the
        // added-to-cart message.
        eventAddToCartTransitionCartClick("reviews page")
        Analytics.showToast(this, getString(R.string.added_in_cart))
    }

    /**
     * Opens the same AddReviewActivity that the summary row opens, this time keyed by the header
     * product's id.
     */
    private fun openAddReview(item: ReviewsViewState.Product, view: View) {
        startActivity(
            createIntent(
                this@ReviewsActivity,
                AddReviewActivity::class.java,
                AddReviewScreenArguments(item.id)
            )
        )
    }

    private fun resolveColor(colorRes: Int) = getColor(colorRes)

    private fun openEvreNix(effect: CartEffect.ShowReserve) {
        // Opens EvreNixActivity in PRODUCT_RESERVE mode for the reserved product's id, using
        // request code 623.
        startActivityForResult(
            createIntent(
                this,
                EvreNixActivity::class.java,
                ScreenArguments(MapMode.PRODUCT_RESERVE, effect.id, null, true, false, 0)
            ),
            623
        )
    }

    /**
     * A class that implements the function type, so the viewBinding delegate can call it. It binds
     * ActivityReviewsBinding to the root view that findRootView locates.
     */
    private class ReviewsBindingFactory : (Activity) -> ActivityReviewsBinding {
        override fun invoke(activity: Activity) = ActivityReviewsBinding.bind(findRootView(activity))
    }
}
