/*
 * The activity hosts the bottom-navigation tabs in one container. It also holds a search bar with
 * rotating hints and a suggestions panel, and it turns navigation requests into screen changes.
 * Taps, queries, tab picks, back presses, scan results and launch intents become SearchEvent
 * objects sent to containerViewModel. The view model answers in two ways: ContainerViewState,
 * drawn whole in onState, and ContainerAction events, handled in onEvent, which either switch tabs
 * through openTab or start other activities. Each tab fragment is added once under its Tab title
 * as tag and is later only hidden or shown, so it keeps its own state between switches.
 */
package ru.telnelio.wine.features.container

import app.adapter.DelegatesAdapter
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.Log
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.config.AppConfig
import app.config.ConfigProvider
import articles.ArticleDetailsArguments
import by.kirich1409.viewbindingdelegate.viewBinding
import cart.CartFragment
import cart.CartScreenArguments
import cartshare.CartShareAdapter
import app.deeplink.CatalogHostScreenArgument
import app.deeplink.CatalogHostFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.zxing.integration.android.IntentIntegrator
import com.inappstory.sdk.AppearanceManager
import com.inappstory.sdk.InAppStoryManager
import com.inappstory.sdk.stories.outercallbacks.common.reader.ClickAction
import com.inappstory.sdk.stories.outercallbacks.common.reader.ShowStoryAction
import com.inappstory.sdk.stories.outercallbacks.common.reader.SlideData
import com.inappstory.sdk.stories.outercallbacks.common.reader.SourceType
import com.inappstory.sdk.stories.outercallbacks.common.reader.StoryData
import app.ui.base.BackPressListener
import app.ui.base.BaseActivity
import app.ui.base.ImagePicker as HostHolder
import app.ui.base.Cancellable as OverviewFragment
import app.ui.base.MessageSink
import app.ui.base.UiEvent
import app.ui.base.createIntent
import databinding.ActivityMainBinding
import app.ui.binding.FrameListBinding
import app.catalog.model.ItemDiffCallback
import eventdetail.EventDetailArguments
import app.util2.Analytics
import app.util2.bindToolbarState
import app.util2.setOnDebouncedClickListener
import app.util2.showColoredSnackbar
import app.util2.focusAndShowKeyboard
import app.util2.hideKeyboard
import app.favorites.FavoritesFragment
import hints.hintAdapterDelegate
import app.home.HomeFragment
import app.home.HomeScreenArguments
import app.logging.Logger
import app.loyalty.data.LoyaltyCardArguments
import app.mapscreen.MapMode
import app.mapscreen.ScreenArguments
import app.product4.ProductCardArguments
import app.profile.HostFragment
import app.promo2.PromoCardArguments
import app.util2.MindboxManager
import ru.telnelio.wine.R
import ru.telnelio.wine.features.articles.ArticlesActivity
import ru.telnelio.wine.features.articles.detail.ArticleDetailActivity
import ru.telnelio.wine.features.catalog.feed_cash_back.FeedCashBackActivity
import ru.telnelio.wine.features.container.ContainerAction.*
import ru.telnelio.wine.features.container.ContainerActivity.Tab.*
import ru.telnelio.wine.features.container.ContainerEvent.*
import ru.telnelio.wine.features.coursesandtastings.CoursesAndWelvetroActivity
import ru.telnelio.wine.features.coursesandtastings.individual.IndividualRegistrationActivity
import ru.telnelio.wine.features.coursesandtastings.tastingdetail.TastingDetailActivity
import ru.telnelio.wine.features.events.detail.EventDetailActivity
import ru.telnelio.wine.features.loyalty.LoyaltyCardActivity
import ru.telnelio.wine.features.orders.details.OrderCardActivity
import ru.telnelio.wine.features.orders.list_container.OrdersContainerActivity
import ru.telnelio.wine.features.product_card.ProductCardActivity
import ru.telnelio.wine.features.profile.referral.ReferralProgramActivity
import ru.telnelio.wine.features.promo.PromoCardActivity
import ru.telnelio.wine.features.reviews.ReviewsActivity
import ru.telnelio.wine.features.reviews.ReviewsArguments
import ru.telnelio.wine.features.scan.ScanActivity
import ru.telnelio.wine.features.web.WebActivity
import ru.telnelio.wine.features.evrenix.host.EvreNixActivity
import ru.telnelio.wine.features.you_purchases.YouPurchasesActivity
import ru.telnelio.wine.service.repository.entities.api.cart.CartShareProductsApi
import ru.telnelio.wine.utils.plugin.eventMainScreenAppear
import ru.telnelio.wine.utils.plugin.eventOnboardingStoryClick
import ru.telnelio.wine.utils.plugin.eventOnboardingStoryOpen
import ru.telnelio.wine.utils.plugin.eventSearchActivate
import ru.telnelio.wine.utils.plugin.eventStoryClick
import ru.telnelio.wine.utils.plugin.reportYandexMetricaPropertyBoolean
import search.SearchFragment
import app.tasting.detail.TastingDetailArguments
import app.ui.dialogs.setupToolbar
import app.factory.lazyViewModel
import app.di.ContainerViewState
import app.web.WebPageParams

/**
 * MessageSink output goes to the toolbar title, and snackbars are anchored to the main coordinator
 * layout.
 */
class ContainerActivity : BaseActivity<ContainerViewState>(R.layout.activity_main), MessageSink {

    /**
     * The binding is made from the layout id given to the BaseActivity constructor, so it is only
     * usable once that layout is set.
     */
    private val binding by viewBinding(ActivityMainBinding::bind)

    /**
     * The view model is built on first access through the application's app component. That access
     * is a cast of application to ConfigProvider, which fails if the application class does not
     * implement it.
     */
    private val containerViewModel: ContainerViewModel by lazyViewModel { createViewModel(this) }

    private fun createViewModel(container: ContainerActivity): ContainerViewModel {
        return (container.application as ConfigProvider).config
            .getAppComponent()
            .containerViewModelFactory()
            .create()
    }

    /**
     * Every launcher is registered in a property initializer, and all of them run during
     * construction, before the activity is started, as registerForActivityResult requires. This
     * one starts the individual registration screen.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        consumeResult(it)
    }

    /**
     * The hint list adapter diffs with ItemDiffCallback, and onState replaces its items on every
     * state.
     */
    private val adapter = DelegatesAdapter(ItemDiffCallback, hintAdapterDelegate())

    /**
     * The camera permission request is handed to onCameraPermissionResult, which opens the scanner
     * only on a grant.
     */
    private val permissionsLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        onCameraPermissionResult(it)
    }

    /**
     * The notification permission answer is only logged; nothing else depends on it.
     */
    private val notificationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        logPermissionResult(it)
    }

    /**
     * Each state is drawn in full, with no diff against the previous state, so every view below is
     * reset on every emission.
     */
    override fun onState(viewState: ContainerViewState) {
        adapter.items = viewState.hints
        Logger.logDebug("hints: we are in render, hints: ${viewState.hints}")
        binding.run {
            // The scroll is posted so it runs after the work already queued on the view's thread,
            // after the hint items set above. currentShowedHint is used as a position in that
            // list.
            search.hints.post {
                search.hints.smoothScrollToPosition(viewState.currentShowedHint)
                Logger.logDebug("hints: in render smooth scroll to ${viewState.currentShowedHint}")
            }
        }
        // The toolbar binder gets a resolver that turns color resource ids from the state into
        // color values with getColor.
        binding.bindToolbarState(viewState.toolbar) {
            getColor(it)
        }

        // The suggestions panel and the bottom navigation follow two separate flags of the state,
        // isSearchSuggestionVisible and isSearchSuggestionHidden, not one flag and its negation.
        binding.contentSuggestsContainer.isVisible = viewState.isSearchSuggestionVisible
        binding.bottomNavigationLayout.cartBadge.isVisible = viewState.hasCartItems
        // The count text is written even while hasCartItems hides the badge. For example,
        // cartCount 0 writes "0" into a hidden badge.
        binding.bottomNavigationLayout.cartBadge.text = viewState.cartCount.toString()
        binding.bottomNavigationLayout.newNotificationsIndicator.isVisible = viewState.hasUnreadMessages
        binding.bottomNavigationLayout.root.isVisible = viewState.isSearchSuggestionHidden

        // supportActionBar is the toolbar installed by setupToolbar in initViews. If it is absent,
        // the back arrow settings are skipped.
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(viewState.isBackButtonVisible)
            setDisplayShowHomeEnabled(viewState.isBackButtonVisible)
        }
    }


    /**
     * Views are wired first, then the search fragment, the fragment callbacks and the back
     * callback. handleIntent runs last, so a deeplink in the launch intent reaches a fully set-up
     * screen.
     */
    override fun initViews() {

        setupToolbar(binding.toolbar)

        // With no item animator, hint list changes appear without change animations, and the
        // smooth scroll in onState is the only motion.
        binding.search.hints.itemAnimator = null

        binding.search.hints.adapter = adapter

        binding.search.tapZone.setOnDebouncedClickListener {
            containerViewModel.handleEvent(SearchEvent.OnSearchTapped(true))
        }
        binding.search.buttonCloseSearch.setOnDebouncedClickListener {
            // Closing only acts when main_container holds a fragment; otherwise neither the close
            // event nor hideSuggests happens.
            supportFragmentManager.findFragmentById(R.id.main_container)?.let { fragment ->
                containerViewModel.handleEvent(SearchEvent.OnSearchClose(fragment))
                hideSuggests()
            }
        }

        // A remote config flag sets the global AppConfig.variant. A true value gives "default",
        // and a false value gives "our_choice". A missing key also gives "our_choice", because
        // getBoolean then returns false.
        if(FirebaseRemoteConfig.getInstance().getBoolean("frc_is_base_sort_popular")) {
            AppConfig.variant = "default"
        } else {
            AppConfig.variant = "our_choice"
        }

        // An implicit VIEW intent with an app URI is started here. Which activity opens depends on
        // the intent filters that match that URI.
        binding.header.ivStores.setOnDebouncedClickListener {
            val promoPageIntent = Intent(Intent.ACTION_VIEW)
            promoPageIntent.data = Uri.parse("simplewine://evrenix")
            startActivity(promoPageIntent)
        }

        // The scanner is reached through requestCameraScan, which first checks the camera
        // permission.
        binding.search.buttonScanner.setOnDebouncedClickListener {
            requestCameraScan()
        }

        binding.search.clearButton.setOnDebouncedClickListener {
            // setQuery with an empty string makes SearchView call onQueryTextChange(""). That
            // sends OnSearchInput("") and hides the clear button.
            binding.search.searchView.setQuery("", false)
        }

        binding.ordinarySearchIcon.setOnDebouncedClickListener {
            containerViewModel.handleEvent(SearchEvent.OnSearchTapped(true))
        }

        // The search fragment is added only when none exists under its tag. After recreation the
        // restored fragment is reused instead of a second one being stacked.
        if (supportFragmentManager.findFragmentByTag("Fragment_Suggests") as SearchFragment? == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.search_container, SearchFragment.newInstance(), "Fragment_Suggests")
                .commit()
        }
        // Hint rotation is started once the search views are wired.
        containerViewModel.handleEvent(SearchEvent.ResumeHintsScroll)
        // The SMS permission is asked for on every initViews while it is not granted.
        requestSmsPermission()
        // Whether coarse location is granted at this moment is reported as the boolean property
        // "is_geo_accept".
        reportYandexMetricaPropertyBoolean(
            "is_geo_accept",
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        )

        binding.search.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false lets SearchView also run its default submit handling after the view
            // model gets the query.
            override fun onQueryTextSubmit(searchQuery: String): Boolean {
                containerViewModel.handleEvent(SearchEvent.SearchSubmitted(searchQuery))
                return false
            }

            // Each text change, including the programmatic ones from setQuery, is forwarded to the
            // view model.
            override fun onQueryTextChange(newText: String): Boolean {
                containerViewModel.handleEvent(SearchEvent.OnSearchInput(newText))

                // Posting puts the clear button's visibility change after the current text-change
                // callback. An empty text hides the button, and any other text shows it.
                binding.search.clearButton.post {
                    binding.search.clearButton.isVisible = newText.isNotEmpty()
                }
                return true
            }
        })

        // A keyboard action on the query field sends OnEmptySearchSubmit for an empty query instead
        // of an empty SearchSubmitted. Returning true consumes the action.
        binding.search.searchView.findViewById<EditText>(R.id.search_src_text)
            .setOnEditorActionListener { textView, _, _ ->
                val query = textView.text.toString()

                if (query.isEmpty()) {
                    containerViewModel.handleEvent(SearchEvent.OnEmptySearchSubmit)
                } else {
                    containerViewModel.handleEvent(SearchEvent.SearchSubmitted(query))
                }
                true
            }

        // Reopens search with the current title text as the query, with false for OnSearchTapped.
        binding.searchBar.root.setOnDebouncedClickListener {
            containerViewModel.handleEvent(SearchEvent.OnSearchTapped(false))
            // Passing false only fills the field, so onQueryTextSubmit is not called.
            // onQueryTextChange still fires with the title text.
            binding.search.searchView.setQuery(binding.searchBar.title.text, false)
        }

        binding.searchBar.back.setOnDebouncedClickListener {
            // The arrow goes through the dispatcher, so it gets the same handling as the system
            // back press: the callback registered below.
            onBackPressedDispatcher.onBackPressed()
        }

        // Each known item opens its tab and returns true, which lets the item become selected. Any
        // other id returns false and leaves the selection as it was.
        binding.bottomNavigationLayout.bottomNavigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.overview -> {
                    openTab(OverviewTab, null)
                    return@setOnItemSelectedListener true
                }

                R.id.navigation_item_catalog -> {
                    openTab(CatalogTab, null)
                    return@setOnItemSelectedListener true
                }

                R.id.favorites -> {
                    openTab(FavoritesTab, null)
                    return@setOnItemSelectedListener true
                }

                R.id.menuProfile -> {
                    openTab(ProfileTab, null)
                    return@setOnItemSelectedListener true
                }

                R.id.cart -> {
                    openTab(CartTab, null)
                    return@setOnItemSelectedListener true
                }

                else -> return@setOnItemSelectedListener false
            }
        }



        // This is the same screen and source argument as the ShowDiscountCard action.
        binding.header.cardLoyaltyPoints.setOnDebouncedClickListener {
            startActivity(
                createIntent(
                    this,
                    LoyaltyCardActivity::class.java,
                    LoyaltyCardArguments("main page")
                )
            )
        }

        // The second argument, true, makes nested fragments report OnFragmentShowed too, not only
        // the tab fragments.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                // Each resumed fragment is reported together with the suggestion panel's
                // visibility read at that moment.
                override fun onFragmentResumed(fm: FragmentManager, currentFragment: Fragment) {
                    super.onFragmentResumed(fm, currentFragment)

                    containerViewModel.handleEvent(
                        SearchEvent.OnFragmentShowed(
                            currentFragment,
                            binding.contentSuggestsContainer.isVisible
                        )
                    )
                }

            }, true)

        // The callback is created enabled and never disabled. While it is the topmost enabled
        // callback, back never reaches the default finish. A main-container fragment that is not a
        // BackPressListener gets no back handling here.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val suggestionsVisible = binding.contentSuggestsContainer.isVisible

                    // When suggestions are open, back only closes them and stops; the current
                    // fragment does not see that press.
                    if (suggestionsVisible) {
                        supportFragmentManager.findFragmentById(R.id.main_container)
                            ?.let { fragment ->
                                containerViewModel.handleEvent(SearchEvent.OnSearchClose(fragment))
                            }

                        hideSuggests()
                        return
                    }
                    // Otherwise the press goes to whatever fragment occupies main_container,
                    // whichever tab that is.
                    val currentFragment =
                        supportFragmentManager.findFragmentById(R.id.main_container)
                    if (currentFragment is BackPressListener) {
                        currentFragment.onBackPressed()
                    }
                }
            }
        )
        handleIntent(intent)
    }

    /**
     * The title set here is also the text that a tap on the search bar copies back into the query
     * field.
     */
    fun setTitleText(title: String) {
        binding.searchBar.title.text = title
    }

    /**
     * UiEvents that are not ContainerActions are ignored. In each branch handled here, the action
     * either switches tabs through openTab, starts another activity, or changes the search views
     * and dialogs of this screen.
     */
    override fun onEvent(event: UiEvent) {
        if (event !is ContainerAction) return
        when (event) {
            is ShowSearchResults -> {
                // The suggestions are closed before the results link is opened, so the panel is
                // not left up under it.
                hideSuggests()
                // The URL-encoded query fills both search_query and title. Example: "rose" gives
                // "<search_result_url>?search_query=rose&title=rose".
                val encodedQuery = Uri.encode(event.query)
                Analytics.openLink(
                    this,
                    getString(R.string.search_result_url) + "?search_query=${encodedQuery}&title=${encodedQuery}"
                )
            }

            // Among the tab actions, only ShowCatalog and ShowHelp pass a deeplink to openTab; the
            // others pass null.
            ContainerAction.ShowOverview -> openTab(OverviewTab, null)
            is ShowCatalog -> openTab(CatalogTab, event.deeplink)
            is ShowWebView -> {
                startActivity(
                    createIntent(
                        this, WebActivity::class.java, WebPageParams(event.url)
                    )
                )
            }

            ContainerAction.ShowFavorites -> openTab(FavoritesTab, null)
            is ShowArticle -> {
                startActivity(
                    createIntent(
                        this,
                        ArticleDetailActivity::class.java,
                        ArticleDetailsArguments(event.articleId, "")
                    )
                )
            }

            ShowArticles -> {
                val containdInt = Intent(this, ArticlesActivity::class.java)
                startActivity(containdInt)
            }

            ShowBought -> {
                val coursesAndWelvetroIntent = Intent(this, YouPurchasesActivity::class.java)
                startActivity(coursesAndWelvetroIntent)
            }

            ShowCashBack -> {
                val cashBackIntent = Intent(this, FeedCashBackActivity::class.java)
                startActivity(cashBackIntent)
            }

            ShowDegustationIndividual -> {
                val joinCourseIntent = Intent(this, IndividualRegistrationActivity::class.java)
                // This is the only screen launched through resultLauncher instead of
                // startActivity.
                resultLauncher.launch(joinCourseIntent)
            }
            ShowDiscountCard -> {
                startActivity(
                    createIntent(
                        this,
                        LoyaltyCardActivity::class.java,
                        LoyaltyCardArguments("main page")
                    )
                )
            }

            is ShowHelp -> openTab(ProfileTab, event.uri)
            is ShowOrder -> {
                startActivity(Intent(this, OrderCardActivity::class.java).apply {
                    // The order id travels under the extra key "itemId".
                    putExtra("itemId", event.orderId)
                })
            }

            ShowOrderHistory -> {
                startActivity(Intent(this, OrdersContainerActivity::class.java))
            }

            is ShowProduct -> {
                startActivity(
                    createIntent(
                        this,
                        ProductCardActivity::class.java,
                        ProductCardArguments(event.productId, event.redirectFrom)
                    )
                )
            }

            is ShowProductReview -> {
                startActivity(
                    createIntent(
                        this, ReviewsActivity::class.java,
                        ReviewsArguments(
                            ReviewsArguments.ReviewType.ProductReviewType(event.productId),
                            true
                        )
                    )
                )
            }

            ShowProfile -> openTab(ProfileTab, null)
            is ShowPromo -> {
                startActivity(
                    createIntent(
                        this,
                        PromoCardActivity::class.java,
                        PromoCardArguments(event.promoId, event.filters as HashMap<String, String>)
                    )
                )
            }

            ShowReferral -> {
                startActivity(Intent(this, ReferralProgramActivity::class.java))
            }

            ShowCart -> openTab(CartTab, null)
            is ShowCartShareDialog -> showCartShareDialog(event.entity, event.key, event.staticUrl)

            is ShowEvent -> {
                // The event type picks the screen: EventType.Event opens EventDetailActivity, and
                // EventType.Tasting opens TastingDetailActivity, both with the same eventId field.
                when (val type = event.type) {
                    is ShowEvent.EventType.Event -> {
                        startActivity(
                            createIntent(this, EventDetailActivity::class.java, EventDetailArguments(type.eventId))
                        )
                    }
                    is ShowEvent.EventType.Tasting -> {
                        val params = TastingDetailArguments(type.eventId)
                        startActivity(
                            createIntent(
                                this,
                                TastingDetailActivity::class.java,
                                params
                            )
                        )
                    }
                }
            }

            is ShowEventList -> {
                val coursesAndTasting = Intent(this, CoursesAndWelvetroActivity::class.java)
                // The URI is passed as its string form under the extra key "DEEPLINK_URI".
                coursesAndTasting.putExtra("DEEPLINK_URI", event.uri.toString())
                startActivity(coursesAndTasting)
            }

            is ShowEvreNix -> {
                openEvreNix(event.id)
            }

            // The search activation is tracked first. Focus is then posted to the root view, so it
            // runs after the current pass. setIconified(false) expands the SearchView before focus
            // and keyboard are requested.
            FocusSearch -> {
                eventSearchActivate("Catalog")
                val mainBinding = binding
                binding.root.post {
                    mainBinding.search.searchView.run {
                        setIconified(false)
                        requestFocusFromTouch()
                        mainBinding.search.searchView.focusAndShowKeyboard()
                    }
                }
            }

            is SetSearchHint -> binding.search.searchView.queryHint = event.hint

            // The story callbacks are set each time this action arrives. Onboarding stories are
            // shown only when shouldShowOnboarding accepts the current intent.
            ContainerAction.InitInAppStoryManager -> {
                InAppStoryManager.getInstance().setShowStoryCallback { storyData, action ->
                    onStoryOpened(storyData, action)
                }
                InAppStoryManager.getInstance().setCallToActionCallback { context, slideData, url, action ->
                    onStoryCallToAction(context, slideData, url, action)
                }
                if (shouldShowOnboarding(intent)) {
                    InAppStoryManager.getInstance().showOnboardingStories(this, AppearanceManager())
                }
            }
            ContainerAction.RequestNotificationPermission -> {
                requestNotificationPermission()
            }
        }
    }

    /**
     * Clicks in onboarding stories and in other stories go to separate analytics events, both with
     * the story id as a string, the title and the tapped link.
     */
    private fun trackStoryClick(slide: SlideData, deeplink: String) {
        val storyData = slide.story
        if (storyData.sourceType == SourceType.ONBOARDING) {
            eventOnboardingStoryClick(storyData.id.toString(), slide.story.title, deeplink)
        } else {
            eventStoryClick(storyData.id.toString(), slide.story.title, deeplink)
        }
    }

    /**
     * With the permission, the scanner opens at once. Without it, the request is made, and
     * onCameraPermissionResult opens the scanner later only on a grant, so a denial just does
     * nothing.
     */
    private fun requestCameraScan() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            ScanActivity.start(this, scanLauncher)
        } else {
            permissionsLauncher.launch(
                arrayOf(
                    Manifest.permission.CAMERA
                )
            )
        }
    }

    /**
     * The cart tab is selected first when it is not already, so the dialog opens over the cart.
     * The accept button sends OnMergeSharedCart with the key and closes the dialog. A tap on the
     * title only closes it, with no merge.
     */
    fun showCartShareDialog(entity: CartShareProductsApi, key: String, staticUrl: String) {

        if (binding.bottomNavigationLayout.bottomNavigation.selectedItemId != R.id.cart) {
            selectCartTab()
        }

        val dialogView = FrameListBinding.inflate(layoutInflater)

        val dialog = AlertDialog.Builder(this)
            .setView(dialogView.root)
            .create()

        // The dialog window gets a transparent background, so only the inflated layout's own
        // background is drawn.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val adapter = CartShareAdapter(this, staticUrl, entity.items)
        dialogView.listView.adapter = adapter

        // With a known user, the named title is used and then the name is bolded. An empty user
        // falls back to the generic title.
        val text = if (entity.user.isNotEmpty())
            getString(R.string.cart_share_title2, entity.user)
        else
            getString(R.string.highlight_cart_share_title)

        dialogView.descriptionText.text = highlightUsername(text, entity.user)

        dialogView.actionButton.setOnClickListener {
            containerViewModel.handleEvent(SearchEvent.OnMergeSharedCart(key))
            dialog.dismiss()
        }

        dialogView.titleText.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Only the first occurrence of user is bolded. For example, "Guest shared a cart" with user
     * "Guest" gives start 0 and bolds characters 0 to 5. A name not found (-1) leaves the text
     * plain. An empty user gives start 0 and a zero-length span.
     */
    private fun highlightUsername(text: String, user: String): SpannableStringBuilder {
        val newText = SpannableStringBuilder(text)
        val start = text.indexOf(user)
        if (start != -1) {
            newText.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                start + user.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        return newText
    }

    /**
     * A result code other than RESULT_OK, such as a cancelled scan, is ignored without a message.
     * An OK result that cannot be parsed, or that has null contents, shows the scan error. PDF_417
     * codes are prefixed "pdf417:", and every other format is prefixed "barcode:". For example,
     * "123" in EAN_13 becomes "barcode:123".
     */
    private fun handleScanResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            IntentIntegrator.parseActivityResult(result.resultCode, result.data)?.let {
                if (it.contents == null) {
                    showScanError()
                } else {
                    if (it.formatName == "PDF_417") {
                        containerViewModel.handleEvent(SearchEvent.OnSearchSubmit("pdf417:${it.contents}"))
                    } else {
                        containerViewModel.handleEvent(SearchEvent.OnSearchSubmit("barcode:${it.contents}"))
                    }
                }
            } ?: showScanError()
        }
    }

    private fun showScanError() {
        binding.root.showColoredSnackbar(getString(R.string.scan_error), R.color.red, R.color.override_black_text)
    }

    /**
     * The panel is not hidden here directly. The view model is asked to hide it, and the views
     * follow the next state. Search focus and the keyboard are dropped right away.
     */
    fun hideSuggests() {
        containerViewModel.handleEvent(SearchEvent.ResumeHintsScroll)
        containerViewModel.handleEvent(SearchEvent.OnNeedHideSuggestions)
        binding.search.searchView.clearFocus()
        hideKeyboard()
        Logger.logDebug("Collapse hint, is visible: ${binding.contentSuggestsContainer.isVisible}")
    }

    /**
     * Overview and Catalog resume hint rotation and advance to the next hint, and every other tab
     * pauses it. These events are sent even when the activity is finishing; only the fragment work
     * after the isFinishing check is skipped.
     */
    private fun openTab(tab: Tab, deeplink: Uri?) {
        val isOverviewTab = tab is OverviewTab
        if (isOverviewTab) {
            eventMainScreenAppear()
        }
        if (isOverviewTab || tab is CatalogTab) {
            containerViewModel.handleEvent(SearchEvent.ResumeHintsScroll)
            containerViewModel.handleEvent(SearchEvent.ShowNextHint)
        } else {
            containerViewModel.handleEvent(SearchEvent.PauseHintsScroll)
        }
        if (isFinishing) return

        // Tab fragments are found by their Tab title as tag, so title and tag must stay equal for
        // a tab to be found again.
        val currentTabFragment = supportFragmentManager.findFragmentByTag(tab.title)
        val transaction = supportFragmentManager.beginTransaction()

        Tab.tabs.forEach {
            // When the target does not exist yet, currentTabFragment?.tag is null and matches no
            // title, so every existing tab fragment is hidden.
            if (currentTabFragment?.tag != it.title) {
                val fragment = supportFragmentManager.findFragmentByTag(it.title)
                if (fragment != null && !fragment.isDetached) {
                    transaction.hide(fragment)
                }
            }
        }
        // A new tab fragment is added under its title. Its deeplink is applied in runOnCommit,
        // after the add has been committed.
        if (currentTabFragment == null) {
            val newFragment = when (tab) {
                is OverviewTab -> HomeFragment.newInstance(HomeScreenArguments(""))
                is CatalogTab -> CatalogHostFragment.Companion.newInstance(CatalogHostScreenArgument(getString(R.string.catalog)))
                is ProfileTab -> HostFragment()
                is FavoritesTab -> FavoritesFragment.newInstance()
                is CartTab -> CartFragment.newInstance(CartScreenArguments(getString(R.string.cart)))
            }
            transaction.add(R.id.main_container, newFragment, tab.title)
            transaction.runOnCommit {
                applyDeeplink(
                    deeplink,
                    newFragment
                )
            }
        } else {
            if (!currentTabFragment.isDetached) {
                transaction.show(currentTabFragment)
            }
            // An existing tab given a deeplink gets it through setImage, but only if it is a
            // HostHolder.
            if (deeplink != null) {
                if (currentTabFragment is HostHolder) {
                    transaction.runOnCommit {
                        applyDeeplinkToHost(currentTabFragment, deeplink)
                    }
                }
            } else {
                // With no deeplink, clearImage runs only when this tab is already the selected
                // bottom item, for example on a second tap on it. cancelAction runs on every show
                // of an OverviewFragment.
                if (currentTabFragment is HostHolder && binding.bottomNavigationLayout.bottomNavigation.selectedItemId == tab.id) {
                    transaction.runOnCommit {
                        clearHostImage(currentTabFragment)
                    }
                }
                if (currentTabFragment is OverviewFragment) {
                    transaction.runOnCommit {
                        cancelOverview(currentTabFragment)
                    }
                }
            }
        }
        transaction.commit()
        // Executing now runs the transaction and its runOnCommit callbacks synchronously, before
        // OnFragmentShowed and the menu update below.
        supportFragmentManager.executePendingTransactions()
        // A tab shown again is not resumed again, so the toolbar is set for it here.
        currentTabFragment?.let {
            containerViewModel.handleEvent(SearchEvent.OnFragmentShowed(it, binding.contentSuggestsContainer.isVisible))
        }

        // The menu item is checked here, so openTab calls from actions and deeplinks also move the
        // bottom selection.
        if (tab is OverviewTab) {
            binding.bottomNavigationLayout.bottomNavigation.menu.findItem(R.id.overview).isChecked = true
        } else if (tab is CatalogTab) {
            binding.bottomNavigationLayout.bottomNavigation.menu.findItem(R.id.navigation_item_catalog).isChecked = true
        } else if (tab is ProfileTab) {
            binding.bottomNavigationLayout.bottomNavigation.menu.findItem(R.id.menuProfile).isChecked = true
        } else if (tab is FavoritesTab) {
            binding.bottomNavigationLayout.bottomNavigation.menu.findItem(R.id.favorites).isChecked = true
        } else if (tab is CartTab) {
            binding.bottomNavigationLayout.bottomNavigation.menu.findItem(R.id.cart).isChecked = true
        }
    }

    /**
     * This is used by showCartShareDialog to move to the cart tab before the dialog opens.
     */
    private fun selectCartTab() {
        openTab(CartTab, null)
        binding.bottomNavigationLayout.bottomNavigation.menu.findItem(R.id.cart).isChecked = true
    }

    override fun getSnackbarAnchor(): CoordinatorLayout {
        return binding.mainCoordinator
    }

    /**
     * Messages replace the toolbar title text. showErrorCode expects a string resource id and
     * resolves it with getString.
     */
    override fun showMessage(message: String) {
        binding.toolbarTitle.text = message
    }

    override fun showErrorCode(code: Int) {
        binding.toolbarTitle.text = getString(code)
    }

    /**
     * Nothing happens for a null deeplink or for a fragment that is not a HostHolder.
     */
    private fun applyDeeplink(deeplink: Uri?, newFragment: Fragment) {
        if (deeplink != null) {
            if (newFragment is HostHolder) {
                newFragment.setImage(deeplink)
            }
        }
    }

    /**
     * Callers run this only after an is HostHolder check, so the cast matches; clearHostImage
     * relies on the same check.
     */
    private fun applyDeeplinkToHost(fragment: Fragment, deeplink: Uri) {
        (fragment as HostHolder).setImage(deeplink)
    }

    private fun clearHostImage(fragment: Fragment) {
        (fragment as HostHolder).clearImage()
    }

    /**
     * This is only reached after an is OverviewFragment check in openTab.
     */
    private fun cancelOverview(tabFragment: Fragment) {
        (tabFragment as OverviewFragment).cancelAction()
    }

    /**
     * A null id opens the map in DEFAULT mode, and an id opens it in SINGLE_SHOP mode. toInt keeps
     * the low 32 bits, so 5000000000L becomes 705032704.
     */
    private fun openEvreNix(shopId: Long?) {
        if (shopId != null) {
            val context = ScreenArguments(MapMode.SINGLE_SHOP, null, shopId.toInt(), false, false, null)
            startActivity(createIntent(this, EvreNixActivity::class.java, context))
        } else {
            val context = ScreenArguments(MapMode.DEFAULT, null, null, false, false, null)
            startActivity(createIntent(this, EvreNixActivity::class.java, context))
        }
    }

    /**
     * BaseActivity gets the same lazily built instance as containerViewModel; the getter does not
     * build a second one.
     */
    override val viewModel: ContainerViewModel get() = containerViewModel


    /**
     * A null intent, or an intent without a push link, allows onboarding. A push link that
     * contains "promo" anywhere blocks it.
     */
    private fun shouldShowOnboarding(intent: Intent?): Boolean {
        val link = intent?.let { MindboxManager.extractPushLink(it) } ?: return true
        return !link.contains("promo")
    }

    private fun requestSmsPermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.RECEIVE_SMS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The request code 1 is the only tag on this request.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.RECEIVE_SMS),
                1
            )
        }
    }

    /**
     * This is declared below its first use, but property initializers all run during construction,
     * so it is registered before requestCameraScan can call it.
     */
    private val scanLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleScanResult(it)
        }

    private fun consumeResult(result: ActivityResult) {
        result.resultCode
    }

    /**
     * The link is opened through the context that the story SDK passes in, and then the click is
     * tracked with the same link.
     */
    private fun onStoryCallToAction(
        context: Context,
        slideData: SlideData,
        url: String,
        action: ClickAction
    ) {
        openUrl(context, url)
        trackStoryClick(slideData, url)
    }

    /**
     * Only onboarding story openings are tracked; other openings and the action are ignored.
     */
    private fun onStoryOpened(
        storyData: StoryData,
        action: ShowStoryAction
    ) {
        if (storyData.sourceType == SourceType.ONBOARDING) {
            eventOnboardingStoryOpen(storyData.id.toString(), storyData.title)
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context given is not an
     * Activity.
     */
    private fun openUrl(context: Context, url: String) {
        val order = Intent(Intent.ACTION_VIEW)
        order.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        order.data = Uri.parse(url)
        context.startActivity(order)
    }

    private fun requestNotificationPermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The request is made only while the permission is not granted, and its result goes to
            // logPermissionResult.
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }


    private fun onCameraPermissionResult(permission: Map<String, Boolean>) {
        // Only the CAMERA entry is read. A missing or false entry leaves the scanner closed.
        if (permission[Manifest.permission.CAMERA] == true) {
            ScanActivity.start(this, scanLauncher)
        }
    }


    private fun logPermissionResult(it: Boolean) {
        Logger.logDebug("Permission granted - %s", it)
    }


    /**
     * The push is tracked first, and a "uniq_push_key" extra sends OnPushOpen. A push link
     * containing "http" becomes an in-app deeplink, and any other link goes to Analytics.openLink.
     * A push link returns early, so the "deeplink_uri" extra is neither read nor removed.
     */
    private fun handleIntent(intent: Intent?) {
        intent?.let {
            MindboxManager.run {
                trackPush(this@ContainerActivity, intent)
                val link = extractPushLink(intent)
                val pushId = intent.getStringExtra("uniq_push_key")
                pushId?.let {
                    containerViewModel.handleEvent(SearchEvent.OnPushOpen(it))
                }
                if (link != null) {
                    Log.d("Mindbox push", link)
                    if (link.contains("http")) {
                        containerViewModel.handleEvent(SearchEvent.OnDeepLink(link.toUri()))
                    } else {
                        Analytics.openLink(this@ContainerActivity, link)
                    }
                    return
                }
            }
            val deeplink = it.extras?.getString("deeplink_uri")
            // The extra is removed and the trimmed intent stored, so later reads of intent no
            // longer carry the deeplink.
            intent.removeExtra("deeplink_uri")
            this@ContainerActivity.setIntent(intent)
            if (deeplink != null) {
                containerViewModel.handleEvent(SearchEvent.OnDeepLink(deeplink.toUri()))
            }
        }
    }


    /**
     * Outside callers pass a URL here, and it follows the same OnDeepLink path as a launch intent.
     */
    fun openEvreNixUrl(url: String) {
        containerViewModel.handleEvent(SearchEvent.OnDeepLink(url.toUri()))
    }

    /**
     * The title doubles as the fragment tag and the id as the bottom navigation item id. Renaming
     * a title leaves fragments restored under the old tag unfound.
     */
    sealed class Tab(val title: String, val id: Int) {
        object OverviewTab : Tab("Overview", R.id.overview)
        object CatalogTab : Tab("Catalog", R.id.navigation_item_catalog)
        object ProfileTab : Tab("Profile", R.id.menuProfile)
        object FavoritesTab : Tab("Favorites", R.id.favorites)
        object CartTab : Tab("Cart", R.id.cart)

        companion object {
            /**
             * This is the set of tab fragments that openTab hides when another tab is shown.
             */
            val tabs by lazy {
                listOf(
                    OverviewTab,
                    CatalogTab,
                    ProfileTab,
                    FavoritesTab,
                    CartTab
                )
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent is handled before setIntent. After that, the intent property, which
        // shouldShowOnboarding reads, refers to the new intent, including when handleIntent
        // returned early for a push.
        handleIntent(intent)
        setIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        // The view model hears the pause after the superclass has handled it, and OnResumed
        // likewise after super.onResume.
        containerViewModel.handleEvent(SearchEvent.OnPaused)
    }

    override fun onResume() {
        super.onResume()
        containerViewModel.handleEvent(SearchEvent.OnResumed)
    }

    companion object
}
