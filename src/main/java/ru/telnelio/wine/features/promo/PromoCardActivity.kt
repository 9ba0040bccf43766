/*
 * Shows one promotion card: the view model is built from the application config and the screen
 * arguments, every state is drawn by renderState, and one-off effects reach onEvent, which opens
 * the catalog fragment, starts the countdown or opens a search link. Scrolling the app bar past
 * the header image flips isToolbarCollapsed and animates the toolbar colours. Expanding the search
 * action pins the app bar, swaps the bottom navigation for the suggestions fragment, and sets
 * isSearchExpanded so that scroll tracking pauses. PromoCountdownTimer redraws hour and minute
 * digits every 500 ms; when it finishes it restores the content and sends PromoIntent.Back.
 * onDestroy cancels the timer.
 */
package ru.telnelio.wine.features.promo

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.google.android.material.appbar.AppBarLayout
import java.util.concurrent.TimeUnit
import app.ui.base.BaseActivity
import app.ui.base.UiEvent
import app.ui.base.getScreenArguments
import app.catalog.CatalogArguments
import app.catalog.CatalogFragment
import app.ui.dialogs.handleMenuItem
import app.promo2.PromoCardArguments
import app.promo2.PromoCardViewState
import app.config.ConfigProvider
import ru.telnelio.wine.R
import ru.telnelio.wine.databinding.ActivityPromoCardBinding
import ru.telnelio.wine.features.info.InfoActivity
import by.kirich1409.viewbindingdelegate.internal.findRootView
import search.SearchFragment
import app.util2.Analytics
import app.util2.DateRangeFormatter
import app.util2.loadImage
import app.util2.setOnDebouncedClickListener
import app.viewbinding.viewBinding
import app.factory.lazyViewModel

class PromoCardActivity : BaseActivity<PromoCardViewState>(R.layout.activity_promo_card) {

    /**
     * Created lazily on first access, so the application and the screen arguments must be in place
     * before anything touches viewModel.
     */
    override val viewModel: PromoViewModel by lazyViewModel { createViewModel(this) }
    override fun getSnackbarAnchor(): CoordinatorLayout = binding.root
    /**
     * Resolved through BindingFactory, which binds the generated binding to the activity's root
     * view.
     */
    private val binding by viewBinding(BindingFactory())

    /**
     * Remembers which toolbar look is showing, so the offset listener animates only when the look
     * changes and not on every scrolled pixel; initViews also reads it to pick the first look.
     */
    private var isToolbarCollapsed: Boolean = false
    /**
     * Kept so onDestroy can cancel the running countdown.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Assigned in onCreateOptionsMenu; until the menu exists it is null and renderState skips the
     * hint update.
     */
    private var searchMenuItem: MenuItem? = null
    /**
     * True while the search action view is expanded; during that time the app-bar offset listener
     * ignores scroll changes.
     */
    private var isSearchExpanded: Boolean = false

    private fun createViewModel(context: PromoCardActivity): PromoViewModel {
        // Throws ClassCastException if the application is not a ConfigProvider or the
        // screen arguments are not PromoCardArguments.
        return ((context.application) as ConfigProvider).getConfig()
            .getAppComponent().promoViewModelFactory()
            .create(
                (context.getScreenArguments() as PromoCardArguments)
            )
    }

    /**
     * While loading, the code and icon become invisible rather than gone, so they keep their
     * layout space while the progress bar spins.
     */
    private fun setDiscountLoaded(isLoaded: Boolean) {
        if (isLoaded) {
            binding.ivDiscountCode.isVisible = true
            binding.tvDiscountCode.isVisible = true
            binding.pbDiscount.isVisible = false
        } else {
            binding.ivDiscountCode.isInvisible = true
            binding.tvDiscountCode.isInvisible = true
            binding.pbDiscount.isVisible = true
        }
    }

    /**
     * Enabled means scroll plus exit-until-collapsed; disabled pins the app bar while search is
     * open. The params are assigned back so the new flags are applied to the layout.
     */
    private fun setAppBarScrollEnabled(enabled: Boolean) {
        val params = binding.collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
        params.scrollFlags = if (enabled) {
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        } else {
            AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
        }
        binding.collapsingToolbar.layoutParams = params
    }

    private fun showCollapsedToolbar() {
        // priceText holds the promo name (see renderState), so the collapsed toolbar shows the
        // name; showExpandedToolbar clears it again.
        binding.countryText.text = binding.priceText.text.toString()

        supportActionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(this,
            R.drawable.ic_arrow_back_black_24dp))

        // Rebuilding the menu runs onCreateOptionsMenu again, which reassigns searchMenuItem and
        // all search listeners.
        invalidateOptionsMenu()
        animateToolbar(true)
    }

    private fun showExpandedToolbar() {
        supportActionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(this,
            R.drawable.ic_arrow_back_black_24dp))

        invalidateOptionsMenu()
        animateToolbar(false)

        binding.countryText.text = ""
    }

    /**
     * Shares only when the current state has an item with a non-null link; otherwise nothing
     * happens. The cast throws if the state value is of another type.
     */
    private fun shareLink() {
        val state = viewModel.state.value as PromoCardViewState
        val link = state.item?.link
        if (link != null) {
            val share = Intent(Intent.ACTION_SEND)
            share.type = "text/plain"
            share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_link))
            share.putExtra(Intent.EXTRA_TEXT, link)
            startActivity(Intent.createChooser(share, getString(R.string.app_link_title)))
        }
    }

    /**
     * options["sort"] becomes the sort value, or null when the map has no "sort" key; the whole
     * map is also passed on as filters.
     */
    private fun openCatalog(productId: Int, options: HashMap<String, String>) {
        val fragment: CatalogFragment = CatalogFragment.newInstance(
            CatalogArguments(options, options["sort"], null, CatalogArguments.CatalogRequestType.Promo(productId))
        )

        binding.content.isVisible = true
        // Replacing into R.id.content means a repeated ShowItems effect swaps out the previous
        // catalog fragment instead of stacking a second one.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, fragment, "FragmentItems")
            .commit()
    }

    /**
     * value is the remaining time in milliseconds; start() returns the same timer, which is stored
     * for cancelTimer.
     */
    private fun startTimer(value: Long) {
        countDownTimer = PromoCountdownTimer(value, this).start()
    }

    private fun cancelTimer() {
        countDownTimer?.cancel()
    }

    /**
     * Background goes from its current colour (white if it is not a plain ColorDrawable) to
     * speckled_white when collapsing, or to transparent when expanding. The title colour uses
     * fixed endpoints: transparent to coral on collapse, coral to transparent on expand.
     */
    private fun animateToolbar(isBackShow: Boolean) {
        val start = if (binding.toolbar.background is ColorDrawable) {
            (binding.toolbar.background as ColorDrawable).color
        } else {
            Color.WHITE
        }
        val end = if (isBackShow) ContextCompat.getColor(this, R.color.speckled_white) else Color.TRANSPARENT

        val cStart = if (isBackShow) Color.TRANSPARENT else ContextCompat.getColor(this, R.color.coral)
        val cEnd = if (isBackShow) ContextCompat.getColor(this, R.color.coral) else Color.TRANSPARENT

        val colorAnimator = ValueAnimator.ofObject(ArgbEvaluator(), start, end)
        colorAnimator.addUpdateListener {
            val colorValue = it.animatedValue as Int
            binding.toolbar.setBackgroundColor(colorValue)
        }

        val teColorAnimator = ValueAnimator.ofObject(ArgbEvaluator(), cStart, cEnd)
        teColorAnimator.addUpdateListener {
            val colorValue = it.animatedValue as Int
            binding.toolbar.setTitleTextColor(colorValue)
        }

        // Play both animators simultaneously
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(colorAnimator, teColorAnimator)
        // The duration set on the AnimatorSet applies to both child animators.
        animatorSet.duration = 300
        animatorSet.start()
    }

    override fun onState(viewState: PromoCardViewState) = renderState(viewState = viewState)

    /**
     * setSupportActionBar must come first; every later supportActionBar call would return null
     * without it.
     */
    override fun initViews() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = ""
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)

        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // Reapplies the toolbar look that matches the stored flag.
        if (isToolbarCollapsed) {
            showCollapsedToolbar()

        } else {
            showExpandedToolbar()
        }

        binding.sectionHeader.bottomNavigation.setOnItemSelectedListener { item ->
            return@setOnItemSelectedListener handleMenuItem(item)
        }

        // Switch the toolbar look once the header image scrolls under the action bar
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (!isSearchExpanded) {
                // Example: image.y = 400 and action bar height 56 give margin = -344.
                // verticalOffset is 0 when the bar is fully expanded and grows more negative while
                // scrolling, so the collapsed look starts once more than 344 px have scrolled.
                val margin = -binding.image.y + (supportActionBar?.height ?: 0)
                if (verticalOffset < margin) {
                    if (!isToolbarCollapsed) {
                        isToolbarCollapsed = true
                        showCollapsedToolbar()
                    }
                } else {
                    if (isToolbarCollapsed) {
                        isToolbarCollapsed = false
                        showExpandedToolbar()
                    }
                }
            }
        })

        // After a recreation the existing suggestions fragment is found by its tag; a new one is
        // added only when none exists, so duplicates are avoided.
        var fragment: SearchFragment? =
            supportFragmentManager.findFragmentByTag("Fragment_Suggests") as SearchFragment?
        if (fragment == null) {
            fragment = SearchFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .replace(R.id.contentSuggests, fragment, "Fragment_Suggests")
                .commit()
        }
    }

    /**
     * For ShowSearchResult the query is URI-encoded and used as both search_query and title,
     * appended to the app_promo2 string.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            is PromoEffect.ShowItems -> openCatalog(event.id, event.filters)

            is PromoEffect.ShowTimer -> startTimer(event.elapsedTime)

            is PromoEffect.ShowSearchResult -> Analytics.openLink(
                this,
                getString(R.string.app_promo2) + "?search_query=${Uri.encode(event.query)}&title=${Uri.encode(event.query)}"
            )

            // ShowAuth is accepted here with no visible reaction.
            PromoEffect.ShowAuth -> {

            }
        }
    }

    /**
     * Views that depend on the item change only when the state has an item; the cart badge, the
     * notification dot and the search hint are updated on every state.
     */
    private fun renderState(viewState: PromoCardViewState): Unit = with(binding) {
        viewState.item?.let { item ->
            priceText.text = item.name
            percent.isVisible = item.percent.isNotEmpty()
            percent.text = item.percent
            description.isVisible = item.description.isNotEmpty()
            // The description starts collapsed at three lines; the trailing lambda sets the
            // visibility of the full-rules link from whether fullRules is non-empty.
            description.setExpandableText(
                text = item.description,
                maxLines = 3,
                expanded = false
            ) {
                tvPromoRulesAll.isVisible = item.fullRules.isNotEmpty()
            }
            tvPromoRulesAll.setOnClickListener {
                InfoActivity.launch(
                    context = this@PromoCardActivity,
                    title = getString(R.string.product_finish),
                    text = item.fullRules
                )
            }

            val cutDate = item.dateTo
            // A null result hides the deadline text with invisible, so it keeps its layout space.
            val date = DateRangeFormatter.formatTimeLeft(this@PromoCardActivity, cutDate)

            if (date == null) {
                titleText.isInvisible = true
            } else {
                titleText.isVisible = true
                titleText.text = date
            }
            backImage.loadImage(item.backImage)
            image.loadImage(item.image)

            // While the timer is active, the collapsing toolbar gets only the snap flag;
            // PromoCountdownTimer.onFinish puts back scroll plus exit-until-collapsed.
            layoutTimer.isVisible = viewState.isTimerActive
            if (viewState.isTimerActive) {
                val params = collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
                params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
                collapsingToolbar.layoutParams = params
            }

            // The discount block is shown only when both the promo code and the promo text are
            // non-empty.
            if (item.promoCode.isNotEmpty() && item.promoText.isNotEmpty()) {
                binding.layoutDiscount.isVisible = true
                ratingText.text = item.promoText
                tvDiscountCode.text = item.promoCode
                ivDiscountCode.setBackgroundResource(viewState.iconRes)
                setDiscountLoaded(true)

                // The code row is clickable only when the state reports isPromoCodeChanged.
                layoutDiscountCode.isEnabled = viewState.isPromoCodeChanged
                layoutDiscountCode.setOnDebouncedClickListener {
                    setDiscountLoaded(false)
                    // The spinner shows for one second before CopyPromocode is sent. The loaded
                    // look returns at the next renderState, which calls setDiscountLoaded(true)
                    // again.
                    Handler(Looper.getMainLooper()).postDelayed({
                        viewModel.handleEvent(PromoIntent.CopyPromocode)
                    }, 1_000)
                }
            } else {
                binding.layoutDiscount.isVisible = false
            }
        }

        sectionHeader.cartBadge.isVisible = viewState.hasCartItems
        // The count is written even while the badge is hidden.
        sectionHeader.cartBadge.text = "${viewState.cartCount}"
        sectionHeader.newNotificationsIndicator.isVisible = viewState.hasUnreadMessages

        // Обновляем подсказку для поиска если она есть
        searchMenuItem?.let { menuItem ->
            if (viewState.searchHint.isNotEmpty()) {
                (menuItem.actionView as? SearchView)?.queryHint = viewState.searchHint
            }
        }
    }

    /**
     * Runs again after each invalidateOptionsMenu, so the listeners and searchMenuItem always
     * belong to the current menu.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.toolbar_menu, menu)
        menu?.findItem(R.id.menu_search)?.let { menuItem ->
            searchMenuItem = menuItem

            val searchView: SearchView? = menuItem.actionView as? SearchView
            searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

                // Submitting opens the same encoded search link as ShowSearchResult; returning
                // true tells SearchView the submit was handled.
                override fun onQueryTextSubmit(text: String?): Boolean {
                    Analytics.openLink(
                        this@PromoCardActivity,
                        getString(R.string.app_promo2) + "?search_query=${Uri.encode(text)}&title=${Uri.encode(text)}"
                    )
                    return true
                }

                // Each non-null text change goes to the view model as DelayedSearchOpen; returning
                // false leaves SearchView's own handling in place.
                override fun onQueryTextChange(newText: String?): Boolean {
                    if (newText != null) {
                        viewModel.handleEvent(PromoIntent.DelayedSearchOpen(newText))
                    }
                    return false
                }
            })

            val inputGroup = searchView?.findViewById<EditText>(R.id.search_src_text)
            inputGroup?.apply {
                // An empty field searches for the current hint text instead, so the suggested hint
                // works as a query; returning true consumes the editor action.
                setOnEditorActionListener { _, _, _ ->
                    if (text.toString().isEmpty()) {
                        viewModel.handleEvent(PromoIntent.SearchKeywords(searchView?.queryHint.toString()))
                    } else {
                        viewModel.handleEvent(PromoIntent.SearchKeywords(text.toString()))
                    }
                    true
                }
                setHintTextColor(ContextCompat.getColor(this@PromoCardActivity, R.color.grey))
            }

            menuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {

                // Collapse undoes exactly what expand does: hides the suggestions, brings back the
                // bottom navigation and share action, restores app-bar scrolling and resumes
                // offset tracking.
                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    binding.contentSuggests.isVisible = false
                    binding.sectionHeader.bottomNavigation.isVisible = true
                    binding.divider.isGone = true
                    menu.findItem(R.id.action_share).isVisible = true
                    setAppBarScrollEnabled(true)
                    isSearchExpanded = false
                    return true
                }

                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    binding.contentSuggests.isVisible = true
                    binding.sectionHeader.bottomNavigation.isVisible = false
                    binding.divider.isVisible = true
                    // Opening search resets the pending query to empty and asks the view model for
                    // the search history.
                    viewModel.handleEvent(PromoIntent.DelayedSearchOpen(""))
                    viewModel.handleEvent(PromoIntent.ShowHistory)
                    menu.findItem(R.id.action_share).isVisible = false
                    setAppBarScrollEnabled(false)
                    isSearchExpanded = true
                    return true
                }
            })
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        cancelTimer()
        super.onDestroy()
    }

    /**
     * For menu_search the suggestions appear at once, and returning false lets normal menu
     * handling continue.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_share -> {
            shareLink()
            true
        }

        R.id.menu_search -> {
            binding.contentSuggests.isVisible = true
            binding.divider.isVisible = true
            binding.sectionHeader.bottomNavigation.isVisible = false
            false
        }

        else -> {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Ticks every 500 ms and writes straight into the activity's views through the reference it
     * holds.
     */
    class PromoCountdownTimer(millisInFuture: Long,
                              private val activity: PromoCardActivity) : CountDownTimer(millisInFuture, 500) {

        override fun onTick(millisTillFinished: Long) {
            // Flips the price container's visibility on every tick, so it blinks with a one-second
            // period.
            activity.binding.priceContainer.isInvisible =
                when (activity.binding.priceContainer.isInvisible) {
                    true -> false
                    false -> true
                }

            // days are whole days; hours and minutes are the remainders within the day and within
            // the hour. Example: 90,061,000 ms gives days 1, hours 1, minutes 1, and hours becomes
            // 25 after whole days are folded in.
            val days: Long = TimeUnit.MILLISECONDS.toDays(millisTillFinished)
            var hours: Long = TimeUnit.MILLISECONDS.toHours(millisTillFinished) -
                    TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisTillFinished))
            val minutes: Long = TimeUnit.MILLISECONDS.toMinutes(millisTillFinished) -
                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisTillFinished))

            // Whole days are shown as hours
            if (days > 0) {
                hours += days * 24
            }

            // At 100 hours or more a third digit cell (cardHour0) appears, so 125 shows as 1, 2,
            // 5. From 10 to 99 two cells are used, and below 10 a leading "0" is added, so 7 shows
            // as 0, 7.
            if (hours > 99) {
                activity.binding.cardHour0.isVisible = true

                val hoursType: String = "$hours".substring(0, 1)
                val hoursVolume: String = "$hours".substring(1, 2)
                val hoursStrength: String = "$hours".substring(2, 3)

                activity.binding.typeText.text = hoursType
                activity.binding.volumeText.text = hoursVolume
                activity.binding.strengthText.text = hoursStrength
            } else if (hours > 9) {
                activity.binding.cardHour0.isVisible = false

                val hoursVolume: String = "$hours".substring(0, 1)
                val hoursStrength: String = "$hours".substring(1, 2)

                activity.binding.volumeText.text = hoursVolume
                activity.binding.strengthText.text = hoursStrength
            } else {
                activity.binding.cardHour0.isVisible = false

                activity.binding.volumeText.text = "0"
                activity.binding.strengthText.text = "$hours"
            }

            // Minutes are 0 to 59 and always take two cells; 5 shows as 0, 5.
            if (minutes > 9) {
                val minutesSugar: String = "$minutes".substring(0, 1)
                val minutesAcidity: String = "$minutes".substring(1, 2)

                activity.binding.sugarText.text = minutesSugar
                activity.binding.acidityText.text = minutesAcidity
            } else {
                activity.binding.sugarText.text = "0"
                activity.binding.acidityText.text = "$minutes"
            }

            // Every tick keeps the timer shown and the catalog content hidden.
            activity.binding.layoutTimer.isVisible = true
            activity.binding.content.isVisible = false
        }

        /**
         * Shows the content again, tells the view model to go back, and restores the scroll flags
         * that renderState replaced with snap.
         */
        override fun onFinish() {
            activity.binding.layoutTimer.isVisible = false
            activity.binding.content.isVisible = true
            activity.viewModel.handleEvent(PromoIntent.Back)

            val params = activity.binding.collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            activity.binding.collapsingToolbar.layoutParams = params
        }
    }

    /**
     * Function object for the viewBinding delegate; it binds the generated binding to the
     * activity's root view.
     */
    class BindingFactory : (Activity) -> ActivityPromoCardBinding {

        override fun invoke(activity: Activity): ActivityPromoCardBinding {
            return ActivityPromoCardBinding.bind(findRootView(activity))
        }
    }
}
