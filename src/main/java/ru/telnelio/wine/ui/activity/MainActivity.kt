/*
 * Hosts the app's main screen: five bottom-navigation tab fragments kept in one content container,
 * a search overlay with a suggestions fragment and a hint list, loyalty QR dialogs, and a
 * shared-cart dialog. User input and lifecycle events go to MainPresenter, which calls back
 * through the MainView methods here; those calls show or hide views, switch tabs, or start other
 * activities with typed arguments. Tab switching detaches every other tab fragment and attaches or
 * creates the chosen one. tabHistory records the order in which tabs were first opened, and back
 * presses replay it. The push intent is handled in onCreate before the layout is set, and in
 * onNewIntent for later intents.
 */
package ru.telnelio.wine.ui.activity

import alerts.AlertAction
import alerts.AlertType
import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import article.ArticleDetailArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import cart.CartArgs
import cart.CartFragment
import catalog.CatalogArgs
import catalog.CatalogFragment
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.zxing.WriterException
import com.google.zxing.integration.android.IntentIntegrator
import com.inappstory.sdk.AppearanceManager
import com.inappstory.sdk.InAppStoryManager
import com.inappstory.sdk.stories.outercallbacks.common.reader.SlideData
import com.inappstory.sdk.stories.outercallbacks.common.reader.SourceType
import core.BackPressHandler
import core.BackStackHolder
import app.ui.base.createIntent
import databinding.ActivityMainBinding
import databinding.QrDialogBinding
import databinding.SnackbarBinding
import deeplink.DeepLink
import di.MvpComponent
import dialogs.DialogData
import dialogs.MessageData
import event.EventDetailArgs
import extensions.click
import extensions.createQrCode
import extensions.isActivityResolvable
import extensions.openDeepLink
import extensions.openLink
import extensions.renderToolbarState
import extensions.smoothScrollToItem
import favorites.FavoritesFragment
import hints.FilterListItem
import hints.HintDiffCallback
import hintsadapter.hintAdapterDelegate
import java.util.Date
import java.util.HashMap
import javax.inject.Inject
import javax.inject.Provider
import loyaltycard.LoyaltyCardArgs
import main.MainPresenter
import main.MainView
import mvp.BaseMvpActivity
import overview.OverviewArgs
import overview.OverviewFragment
import productcard.ProductCardArgs
import profile.ProfileFragment
import promo.PromoCardArgs
import receipt.ReportOnReceiptBottomSheetDialogFragment
import review.ReviewEntity
import ru.telnelio.wine.R
import ru.telnelio.wine.features.articles.ArticlesActivity
import ru.telnelio.wine.features.articles.detail.ArticleDetailActivity
import ru.telnelio.wine.features.auth.AuthActivity
import ru.telnelio.wine.features.coursesandtastings.CoursesAndWelvetroActivity
import ru.telnelio.wine.features.coursesandtastings.individual.IndividualRegistrationActivity
import ru.telnelio.wine.features.coursesandtastings.tastingdetail.TastingDetailActivity
import ru.telnelio.wine.features.events.detail.EventDetailActivity
import ru.telnelio.wine.features.loyalty.LoyaltyCardActivity
import ru.telnelio.wine.features.orders.details.OrderCardActivity
import ru.telnelio.wine.features.orders.list_container.OrdersContainerActivity
import ru.telnelio.wine.features.product_card.ProductCardActivity
import ru.telnelio.wine.features.promo.PromoCardActivity
import ru.telnelio.wine.features.reviews.ReviewsActivity
import ru.telnelio.wine.features.reviews.ReviewsArgs
import ru.telnelio.wine.features.evrenix.host.EvreNixActivity
import ru.telnelio.wine.features.you_purchases.YouPurchasesActivity
import ru.telnelio.wine.ui.behavior.SwipeDismissBehavior
import ru.telnelio.wine.utils.plugin.eventLoyaltyCardQRClick
import ru.telnelio.wine.utils.plugin.eventOnboardingStoryClick
import ru.telnelio.wine.utils.plugin.eventOnboardingStoryOpen
import ru.telnelio.wine.utils.plugin.eventSearchActivate
import ru.telnelio.wine.utils.plugin.eventStoryClick
import ru.telnelio.wine.utils.plugin.eventWebLinkOpen
import ru.telnelio.wine.utils.plugin.reportYandexMetricaProperty
import ru.telnelio.wine.utils.plugin.reportYandexMetricaPropertyBoolean
import schedule.ScheduleItem
import searchbar.hideSearch
import searchbar.showSearch
import sharedcart.SharedCartEntity
import sharedcartitems.UnavailableItemsAdapter
import shops.WineShopsArgs
import shops.WineShopsMode
import sort.SortSettings
import suggests.SuggestsFragment
import tasting.TastingDetailArgs
import toolbar.CreditsState
import toolbar.ToolbarState

/**
 * Serves as the MainView for MainPresenter and as the cancel listener that showLoyaltyQrDialog
 * attaches to the no-card QR dialog.
 */
class MainActivity :
    BaseMvpActivity<MainView, MainPresenter>(),
    MainView,
    DialogInterface.OnCancelListener {
    /**
     * Each id maps to one tab in getOrCreateFragment: 0 overview, 1 catalog, 2 cart, 3 profile, 4
     * favorites. The fragment tag is the id as text, so switchFragment scans the tags "0" to "4".
     */
    companion object {
        // Tags of the bottom navigation tab fragments
        private val tabIds = intArrayOf(0, 1, 2, 3, 4)
    }

    /**
     * Backs the presenter property that every handler in this class uses. Reading it before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    lateinit var mainPresenter: MainPresenter

    /**
     * Filled by injectComponent; providePresenter returns whatever this provider's get yields.
     */
    @Inject
    lateinit var presenterProvider: Provider<MainPresenter>

    /**
     * Set in onCreate by checkDefaultLauncher from whether an ACTION_MAIN / CATEGORY_HOME intent
     * resolves.
     */
    private var isDefaultLauncher = false
    /**
     * Released and nulled by cancelPendingHandle in onDestroy.
     */
    private var pendingHandle: c7.b_2? = null
    /**
     * The no-card QR dialog and its text-rotating timer. Both are replaced on every
     * showLoyaltyQrDialog call. The timer is cancelled on close, on cancel, before each new dialog
     * and in onDestroy.
     */
    private var qrDialog: AlertDialog? = null
    private var qrCountdownTimer: CountDownTimer? = null
    /**
     * Holds the openScanner argument while the camera permission request is pending, because the
     * launcher callback only receives the grant map.
     */
    private var scannerShowBarcodesList = true
    /**
     * Keeps at most one receipt sheet: showReportOnReceipt dismisses the previous one before
     * showing a new one.
     */
    private var receiptBottomSheet: ReportOnReceiptBottomSheetDialogFragment? = null
    /**
     * Distinct tab ids in first-visit order, each added only if absent. Visiting overview,
     * catalog, then cart gives [0, 1, 2]. Returning to catalog leaves it unchanged. A back press
     * then drops 2 and selects catalog, leaving [0, 1].
     */
    private val tabHistory = ArrayList<Int>()
    /**
     * Binds lazily to the layout given to setContentView, so it may only be read after
     * setContentView in onCreate.
     */
    private val binding: ActivityMainBinding by viewBinding(ActivityMainBinding::bind)

    /**
     * Built from HintDiffCallback and the hint delegate. Filled through setHints and scrolled
     * through scrollToHint.
     */
    private val hintsAdapter = q5.d_2<FilterListItem>(
        HintDiffCallback,
        hintAdapterDelegate()
    )

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    private val cameraPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            // The scanner starts only once the camera permission is granted, with the barcode-list
            // flag that openScanner was given.
            if (result[Manifest.permission.CAMERA] == true) {
                BarcodeZXCaptureActivity.start(this@MainActivity, scannerShowBarcodesList)
            }
        }

    /**
     * The result is only logged. The request is made from requestPostNotifications, three seconds
     * after onCreate.
     */
    private val notificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
            on.a_2.a.a("Permission granted - %s", result)
        }

    /**
     * Uses the older requestPermissions API with request code 1 and asks only when RECEIVE_SMS is
     * not yet granted.
     */
    private fun requestSmsPermission() {
        val granted = ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED
        if (!granted) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECEIVE_SMS), 1)
        }
    }

    /**
     * Records in isDefaultLauncher what isActivityResolvable returns for a HOME intent.
     */
    private fun checkDefaultLauncher() {
        val launcherIntent = Intent().apply {
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_HOME)
        }
        isDefaultLauncher = isActivityResolvable(this, launcherIntent)
    }

    /**
     * Injects this activity's fields, including presenterProvider.
     */
    override fun injectComponent(
        mvpComponent: MvpComponent
    ) {
        mvpComponent.inject(this)
    }

    override val appBarCoordinator: CoordinatorLayout
        get() = binding.appBarMainCoordinator

    override val presenter: MainPresenter
        get() = mainPresenter

    /**
     * The overview tab is the base class's starting tab.
     */
    override val defaultTabId: Int
        get() = R.id.overview

    override val hasBackButton: Boolean
        get() = false

    fun providePresenter(): MainPresenter = presenterProvider.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView, so push handling must go through the presenter and must not
        // touch binding.
        handleIntentPush(intent)
        setContentView(R.layout.activity_main)

        val b = binding
        // With no item animator, replacing the hint list redraws at once instead of fading changed
        // rows.
        b.search.hints.itemAnimator = null
        b.search.hints.adapter = hintsAdapter
        b.search.tapZone.click {
            presenter.onSearchClick()
        }
        b.search.buttonCloseSearch.click {
            // Passes the fragment currently in the content container so the presenter can decide
            // what to restore after search closes.
            val currentFragment = supportFragmentManager.findFragmentById(R.id.content)

            presenter.onCloseSearchClick(currentFragment)
        }
        // The remote boolean picks the shared base sort: true gives "default", false gives
        // "our_choice". A key with no fetched or default value reads as false and so also gives
        // "our_choice".
        val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val isPopularSort = mFirebaseRemoteConfig.getBoolean(
            "frc_is_base_sort_popular"
        )
        if (isPopularSort) {
            SortSettings.baseSort = "default"
        } else {
            SortSettings.baseSort = "our_choice"
        }
        b.toolbar.ivStores.click {
            // Sends an ACTION_VIEW intent for the app's own custom-scheme URI.
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("shopapp://evrenix"))
            startActivity(browserIntent)
        }
        b.search.buttonScanner.click {
            // The search-bar scanner opens with the barcode list shown.
            openScanner(true)
        }
        b.search.clearButton.click {
            b.search.searchView.setQuery("", false)
        }
        b.ordinarySearchIcon.click {
            presenter.onSearchClick()
        }
        // Adds the suggestions fragment only when none exists under its tag, so a fragment
        // restored after recreation is reused instead of stacked twice.
        if ((supportFragmentManager.findFragmentByTag("Fragment_Suggests") as SuggestsFragment?) == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.content_suggests, SuggestsFragment.newInstance(), "Fragment_Suggests")
                .commit()
        }
        presenter.updateToolbar()
        checkDefaultLauncher()
        // The first-launch hook runs only for a fresh start, not when the activity is recreated
        // with saved state.
        if (savedInstanceState == null) {
            presenter.onFirstLaunch()
        }
        requestSmsPermission()
        // The notification prompt is delayed three seconds on the main looper, after the SMS
        // request made just above.
        Handler().postDelayed({
            requestPostNotifications()
        }, 3000)
        // аналитика
        reportYandexMetricaPropertyBoolean(
            "is_geo_accept",
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        )
        // Story callbacks and onboarding stories are set up only when the presenter reports
        // stories as enabled.
        if (presenter.isStoriesEnabled()) {
            // Only onboarding stories are reported on open. The id is turned into a string by
            // concatenation with an empty string.
            InAppStoryManager.getInstance().setShowStoryCallback { storyData, storyReaderAction ->
                if (storyData.sourceType == SourceType.ONBOARDING) {
                    eventOnboardingStoryOpen("" + storyData.id, storyData.title)
                }
            }
            // Call-to-action taps open the action URL with the context the story SDK supplies, and
            // then report the click.
            InAppStoryManager.getInstance().setCallToActionCallback { context, slideData, clickAction, storyReaderAction ->
                openUrl(context, clickAction)
                // аналитика
                trackStoryClick(slideData, clickAction)
            }
            // Onboarding stories are skipped when the launching intent carries a promo link.
            if (isNotPromoLink(intent)) {
                InAppStoryManager.getInstance().showOnboardingStories(this, AppearanceManager())
            }
        }
        // Initial data is loaded first; then the presenter subscribes to updates.
        presenter.loadData()
        presenter.subscribeUpdates()
        // Each keystroke goes to the presenter. The clear button shows only while the query is
        // non-empty.
        b.search.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                presenter.onSearchQueryChanged(newText)
                // Posting defers the visibility change until after the text-change callback
                // returns.
                b.search.clearButton.post {
                    b.search.clearButton.visibility = if (newText.isEmpty()) View.GONE else View.VISIBLE
                }
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                presenter.search(query)
                // Returning false lets SearchView also run its default submit handling after the
                // presenter searches.
                return false
            }
        })
        // Handles the keyboard action on SearchView's inner text field. Returning true consumes
        // the action. Empty text goes to onEmptySearchSubmitted instead of search.
        b.search.searchView.findViewById<EditText>(R.id.search_src_text)
            .setOnEditorActionListener { v, actionId, event ->
                val query = v.text.toString()
                if (query.isEmpty()) {
                    presenter.onEmptySearchSubmitted()
                } else {
                    presenter.search(query)
                }
                true
            }
        presenter.loadSearchHint()
        // Tapping the title bar opens search pre-filled with the current title text, set through
        // setToolbarTitle.
        b.titleBar.root.click {
            presenter.onSearchClick()
            binding.search.searchView.setQuery(binding.titleBar.title.text, false)
        }
        b.titleBar.back.click {
            onBackPressed()
        }
        // The true flag also delivers events for child fragments. Every resume tells the presenter
        // whether search is open and recomputes the up arrow.
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentResumed(
                    fm: FragmentManager,
                    f: Fragment
                ) {
                    super.onFragmentResumed(fm, f)
                    presenter.onFragmentResumed(f, binding.contentSuggestsContainer.isVisible)

                    // Dialog fragments are skipped so that showing a dialog leaves the up arrow as
                    // it was.
                    if (f !is DialogFragment) {
                        // The up arrow follows canGoBack of the fragment if it holds a back stack,
                        // otherwise that of its parent; with neither, it is hidden.
                        if (f is BackStackHolder) {
                            setActionBarDisplay(f.canGoBack())
                        } else {
                            val parentFragment = f.parentFragment
                            if (parentFragment is BackStackHolder) {
                                setActionBarDisplay(parentFragment.canGoBack())
                            } else {
                                setActionBarDisplay(false)
                            }
                        }
                    }
                }
            },
            true
        )

        // Back handling runs in a fixed order: close open search, let the content fragment consume
        // it, step back through tabHistory, pop the fragment back stack, and finally fall through
        // to the default behaviour.
        onBackPressedDispatcher.addCallback(
            this,
            object : androidx.activity.OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val currentFragment = supportFragmentManager.findFragmentById(R.id.content)

                    // Сначала проверяем состояние поиска - если поиск активен, закрываем его
                    if (binding.contentSuggestsContainer.isVisible) {
                        presenter.onCloseSearchClick(currentFragment)
                        return
                    }

                    if (currentFragment is BackPressHandler) {
                        if (currentFragment.onBackPressed()) {
                            return
                        }
                    }

                    // Drops the current tab and selects the one before it. The select methods use
                    // programmatic mode, so the target tab keeps its inner stack.
                    if (tabHistory.size > 1) {
                        tabHistory.removeAt(tabHistory.size - 1)
                        when (tabHistory[tabHistory.size - 1]) {
                            0 -> selectOverviewTab()
                            1 -> selectCatalogTab()
                            2 -> selectCartTab()
                            3 -> selectProfileTab()
                            4 -> selectFavoritesTab()
                        }
                    } else if (supportFragmentManager.backStackEntryCount > 0) {
                        supportFragmentManager.popBackStack()
                    } else {
                        // Disabling this callback makes the dispatcher skip it and use the default
                        // handling, which normally finishes the activity. It is re-enabled so
                        // later presses come here again if the activity stays.
                        isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                        isEnabled = true
                    }
                }
            }
        )
    }

    /**
     * On Android O and later this returns false when app notifications are off or any channel has
     * IMPORTANCE_NONE. An app with no channels passes, because all on an empty list is true. Older
     * versions use the compat check.
     */
    private fun hasNotificationsEnabled(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = getSystemService(NOTIFICATION_SERVICE) as android.app.NotificationManager
            if (!nm.areNotificationsEnabled()) return false
            nm.notificationChannels.all { it.importance != android.app.NotificationManager.IMPORTANCE_NONE }
        } else {
            NotificationManagerCompat.from(this).areNotificationsEnabled()
        }
    }

    /**
     * The push is handled before setIntent, and setIntent makes later getIntent calls see the new
     * intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        handleIntentPush(intent)
        setIntent(intent)
    }

    /**
     * The "message" extra is read up front for the fallback branch. A cancelled scan does not
     * match the first branch and ends up in the last one.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val message = data?.getStringExtra("message")
        if (requestCode == IntentIntegrator.REQUEST_CODE && resultCode == RESULT_OK) {
            val scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
            if (scanResult.contents != null) {
                val barcode = scanResult.contents
                // The format name selects the search prefix: a PDF_417 code with contents 123
                // searches "pdf417:123", and any other format searches "barcode:123".
                if (scanResult.formatName == "PDF_417") {
                    presenter.search("pdf417:$barcode")
                } else {
                    presenter.search("barcode:$barcode")
                }
            } else {
                showMessage(
                    MessageData(
                        AlertType.ERROR,
                        getString(R.string.sim_error_alert_barcode_not_recognized)
                    )
                )
            }
        } else if (requestCode == 623 && resultCode == RESULT_OK && data != null &&
            data.getStringExtra("storeId") != null
        ) {
            presenter.onStoreSelected(data.getStringExtra("storeId"))
        } else {
            // Any other successful result with a message extra shows that message as a snackbar
            // with the plus icon; everything else goes to the superclass.
            if (resultCode == RESULT_OK && data != null && message != null) {
                showSnackbar(message, true)
            } else {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.onViewStart()
        // findFragmentByTag also finds detached fragments, so this fires whenever the overview has
        // been created, whichever tab is showing.
        if (supportFragmentManager.findFragmentByTag("0") != null) {
            presenter.onOverviewShown()
        }
    }

    override fun onResume() {
        super.onResume()
        // The presenter can ask for the catalog tab on every resume. After that the view is marked
        // as in the foreground and the toolbar is refreshed.
        if (presenter.shouldOpenCatalog()) {
            selectCatalogTab()
        }
        presenter.setInBackground(false)
        presenter.onViewResume()
        presenter.updateToolbar()
    }

    override fun onPause() {
        super.onPause()

        presenter.onViewPause()
        // Leaving the screen counts as leaving the catalog on every pause.
        presenter.onCatalogLeft()
    }

    override fun onStop() {
        // The presenter is told before the superclass stops the activity.
        presenter.onViewStop()
        super.onStop()
    }

    override fun onDestroy() {
        // Cancelling the timer here stops its ticks from writing to the views of a dialog that
        // belonged to this activity.
        cancelPendingHandle()
        qrCountdownTimer?.cancel()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow gives the content fragment the first chance to handle it.
            // Unlike the system back button, it does not close search or walk tabHistory.
            android.R.id.home -> {
                val currentFragment = supportFragmentManager.findFragmentById(R.id.content)
                if (currentFragment is BackPressHandler) {
                    if (currentFragment.onBackPressed()) {
                        return true
                    } else {
                        super.onOptionsItemSelected(item)
                    }
                } else {
                    super.onOptionsItemSelected(item)
                }
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The title-bar click in onCreate copies this text into the search field.
     */
    fun setToolbarTitle(title: String) {
        binding.titleBar.title.text = title
    }

    override fun renderToolbar(toolbarState: ToolbarState) {
        val b = binding
        renderToolbarState(b, toolbarState)
    }

    /**
     * Posting waits until the list has processed any hints just set, so the smooth scroll targets
     * laid-out rows.
     */
    override fun scrollToHint(offset: Int) {
        binding.search.hints.post {
            binding.search.hints.smoothScrollToItem(offset)
        }
    }

    override fun setHints(hints: List<FilterListItem>) {
        hintsAdapter.e(hints)
    }

    override fun setSearchHint(hint: String) {
        binding.search.searchView.queryHint = hint
    }

    /**
     * The alert's action opens the system location settings screen by its action string.
     */
    override fun promptEnableGps() {
        showMessage(
            MessageData(
                AlertType.ALERT,
                getString(R.string.sim_alert_enable_gps),
                getString(R.string.sim_messages_switch_on),
                object : AlertAction {
                    override fun onAction() {
                        startActivity(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
                    }
                }
            )
        )
    }

    private fun hasCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * With the camera permission granted, the scanner starts at once. Otherwise the flag is stored
     * and the permission is requested, and the launcher callback starts the scanner only if the
     * user grants it.
     */
    override fun openScanner(showBarcodesList: Boolean) {
        if (hasCameraPermission()) {
            BarcodeZXCaptureActivity.start(this, showBarcodesList)
        } else {
            scannerShowBarcodesList = showBarcodesList
            cameraPermissionLauncher.launch(arrayOf(Manifest.permission.CAMERA))
        }
    }

    /**
     * Guests are sent to AuthActivity. A stored card number shows its QR code. Without a number,
     * the no-card dialog appears only if a request was made less than 300000 ms (five minutes)
     * ago; a click 120000 ms after the request shows it, one 400000 ms after does nothing.
     */
    fun onLoyaltyQrClick() {
        eventLoyaltyCardQRClick("home page")
        if (presenter.isAuthorized()) {
            val loyaltyCardNumber = presenter.getLoyaltyCardNumber()
            if (loyaltyCardNumber.isNullOrEmpty()) {
                if (presenter.getLoyaltyRequestTime() > 0) {
                    if ((Date().time - presenter.getLoyaltyRequestTime()) < 300000) {
                        showLoyaltyQrDialog()
                    }
                }
            } else {
                showLoyaltyQr(loyaltyCardNumber)
            }
        } else {
            startActivity(Intent(this, AuthActivity::class.java))
        }
    }

    override fun showLoyaltyCardQr(loyaltyCardNumber: String) {
        showLoyaltyQr(loyaltyCardNumber)
    }

    /**
     * Clearing the suggestions container also ends the "search active" state that the back handler
     * and fragment-resume callback read from its visibility.
     */
    override fun closeSearch() {
        presenter.updateToolbar()
        showHintsContainer()
        val u = binding
        hideSearch(u.search)
        u.contentSuggestsContainer.visibility = View.GONE
    }

    /**
     * The SearchView expansion and focus are posted to run after the current layout pass. The
     * bottom panel is hidden immediately and the presenter is told the catalog was left.
     */
    override fun openSearch(query: String?) {
        eventSearchActivate("Catalog")
        val b = binding
        binding.root.post {
            b.search.searchView.isIconified = false
            b.search.searchView.requestFocusFromTouch()
            b.contentSuggestsContainer.visibility = View.VISIBLE
            showSearch(b.search, null)
        }
        hideHintsContainer()
        presenter.onCatalogLeft()
    }

    /**
     * Runs on the UI thread because the presenter may report credit state from another thread.
     */
    override fun onToolbarStateChanged(state: CreditsState) {
        on.a_2.a.a("setToolbar: %s", state)
        runOnUiThread {
            val credits = binding.toolbar
            when (state) {
                is CreditsState.Loaded -> {
                    credits.guestView.visibility = View.GONE
                    credits.creditsContainer.visibility = View.VISIBLE
                    credits.creditsText.text = state.amount
                    credits.creditsText.setTextColor(getColor(R.color.shark))
                    // The measured text width is where the gradient ends: for text 120 px wide,
                    // the colour runs from gradient_start at x 0 to shark at x 120, and CLAMP
                    // holds shark beyond that.
                    val textWidth = credits.creditsText.paint.measureText(binding.toolbar.creditsText.text.toString())
                    val myShader = LinearGradient(
                        0f,
                        0f,
                        textWidth,
                        0f,
                        intArrayOf(getColor(R.color.gradient_start), getColor(R.color.shark)),
                        floatArrayOf(0f, 1f),
                        Shader.TileMode.CLAMP
                    )
                    credits.creditsText.paint.shader = myShader
                    // Tapping the credit amount opens the loyalty card screen. The amount is also
                    // sent as an analytics property on every load.
                    credits.creditsContainer.setOnClickListener {
                        openLoyaltyCard()
                    }
                    reportYandexMetricaProperty("credits_amount", state.amount)
                }
                is CreditsState.Empty -> {
                    // With no credits state, the guest view replaces the credit amount.
                    credits.guestView.visibility = View.VISIBLE
                    credits.creditsContainer.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Does nothing when the activity has no support action bar.
     */
    private fun setActionBarDisplay(value: Boolean) {
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(value)
            supportActionBar?.setDisplayShowHomeEnabled(value)
        }
    }

    /**
     * FLAG_SECURE keeps the window out of screenshots and screen recordings. showLoyaltyQr turns
     * it on, and that dialog's dismiss listener turns it off.
     */
    private fun setSecureFlag(value: Boolean) {
        if (value) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    /**
     * Shows the bottom panel, which openSearch hides and switchFragment and closeSearch show
     * again.
     */
    fun showHintsContainer() {
        binding.bottomPanel.root.visibility = View.VISIBLE
    }

    fun hideHintsContainer() {
        binding.bottomPanel.root.visibility = View.GONE
    }

    /**
     * RestrictedApi is suppressed because Snackbar.SnackbarLayout is a library-internal class.
     */
    @SuppressLint("RestrictedApi")
    override fun showSnackbar(text: String, withPlus: Boolean) {
        val snackbarBinding = SnackbarBinding.inflate(layoutInflater)

        snackbarBinding.message.text = text

        if (withPlus) {
            snackbarBinding.icon.visibility = View.VISIBLE
        } else {
            snackbarBinding.icon.visibility = View.GONE
        }

        // The duration is 4000 ms. The text passed here stops being visible once the default
        // content is replaced below.
        val snackbar = Snackbar.make(
            findViewById(R.id.app_bar_main_coordinator),
            text,
            4000
        )

        snackbar.setBackgroundTint(ContextCompat.getColor(this, R.color.sim_snack_bar_background))

        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        snackbarLayout.tag = "coupon_applied_toast"

        // Removing the default children leaves only the inflated custom layout, with its message
        // and optional plus icon.
        snackbarLayout.removeAllViews()
        snackbarLayout.addView(snackbarBinding.root)

        snackbar.setBehavior(SwipeDismissBehavior())

        // Gravity TOP applies because the snackbar sits in a CoordinatorLayout, so it appears at
        // the top of the screen.
        val params = snackbarLayout.layoutParams as CoordinatorLayout.LayoutParams
        params.gravity = Gravity.TOP
        snackbarLayout.layoutParams = params

        snackbar.show()
    }

    /**
     * Each other attached tab fragment is detached in its own commit, and the commit is executed
     * right away so the manager is settled before the target is examined.
     */
    private fun switchFragment(newFragment: Fragment, programmatic: Boolean) {
        showHintsContainer()
        for (id in tabIds) {
            val fragment = supportFragmentManager.findFragmentByTag(id.toString())
            if (fragment != newFragment && fragment != null && !fragment.isDetached) {
                supportFragmentManager
                    .beginTransaction()
                    .detach(fragment)
                    .commit()
                supportFragmentManager.executePendingTransactions()
            }
        }
        // A detached target is reattached. An already attached target opened by a user tap is
        // reset with popToRoot and scrollToTop; tapping Catalog while on Catalog lands on the
        // catalog root at the top. This also applies to a fragment just added by
        // getOrCreateFragment.
        if (newFragment.isDetached) {
            supportFragmentManager
                .beginTransaction()
                .attach(newFragment)
                .commit()
            supportFragmentManager.executePendingTransactions()
        } else if (!programmatic) {
            if (newFragment is BackStackHolder) {
                newFragment.popToRoot()
            }

            if (newFragment is ScrollableToTop) {
                newFragment.scrollToTop()
            }
        }
    }

    /**
     * Changes the selection on the navigation view itself instead of calling openTab directly.
     */
    override fun showOverview() {
        bottomNavigation.selectedItemId = R.id.overview
    }

    /**
     * Each select method does nothing when its tab is already selected. It opens the tab in
     * programmatic mode, checks the menu item and appends the id to tabHistory if absent.
     */
    override fun selectOverviewTab() {
        if (bottomNavigation.selectedItemId != R.id.overview) {
            openTab(0, R.string.sim_nav_menu_overview, true)
            bottomNavigation.menu.findItem(R.id.overview).isChecked = true
            if (!tabHistory.contains(0)) {
                tabHistory.add(0)
            }
        }
    }

    override fun selectCatalogTab() {
        if (bottomNavigation.selectedItemId != R.id.catalog) {
            openTab(1, R.string.sim_nav_menu_catalog, true)
            bottomNavigation.menu.findItem(R.id.catalog).isChecked = true
            if (!tabHistory.contains(1)) {
                tabHistory.add(1)
            }
        }
    }

    override fun selectCartTab() {
        if (bottomNavigation.selectedItemId != R.id.cart) {
            openTab(2, R.string.sim_nav_menu_cart, true)
            bottomNavigation.menu.findItem(R.id.cart).isChecked = true
            if (!tabHistory.contains(2)) {
                tabHistory.add(2)
            }
        }
    }

    override fun selectFavoritesTab() {
        if (bottomNavigation.selectedItemId != R.id.favorites) {
            openTab(4, R.string.sim_nav_menu_favorites, true)
            bottomNavigation.menu.findItem(R.id.favorites).isChecked = true
            if (!tabHistory.contains(4)) {
                tabHistory.add(4)
            }
        }
    }

    override fun selectProfileTab() {
        if (bottomNavigation.selectedItemId != R.id.profile) {
            openTab(3, R.string.sim_nav_menu_profile, true)
            bottomNavigation.menu.findItem(R.id.profile).isChecked = true
            if (!tabHistory.contains(3)) {
                tabHistory.add(3)
            }
        }
    }

    /**
     * Unlike selectProfileTab, this runs even when profile is already selected, and it refreshes
     * the profile fragment each time.
     */
    override fun openProfile() {
        bottomNavigation.menu.findItem(R.id.profile).isChecked = true
        if (!tabHistory.contains(3)) {
            tabHistory.add(3)
        }
        val fragment = openTab(3, R.string.sim_nav_menu_profile, true)
        if (fragment is ProfileFragment) {
            fragment.refresh()
        }
    }

    /**
     * When the activity is finishing, no fragment is touched and null is returned, but the
     * presenter calls below still run.
     */
    private fun openTab(id: Int, titleId: Int, programmatic: Boolean): Fragment? {
        var fragment: Fragment? = null
        if (!isFinishing) {
            val isFragmentExists: Boolean
            val existingFragment =
                supportFragmentManager.findFragmentByTag(id.toString())

            if (existingFragment == null) {
                isFragmentExists = false
                fragment = getOrCreateFragment(id, getString(titleId))
            } else {
                isFragmentExists = true
                fragment = existingFragment
            }
            if (fragment != null) {
                switchFragment(fragment, programmatic)

                // onOverviewShown fires here only for an overview fragment that already existed,
                // not for one created by this call.
                if (isFragmentExists) {
                    if (fragment.tag == "0") {
                        presenter.onOverviewShown()
                    }
                }
            }
        }

        // Any tab other than catalog counts as leaving the catalog; the catalog tab instead
        // refreshes the toolbar and reports a root-tab selection.
        if (id != 1) {
            presenter.onCatalogLeft()
        } else {
            presenter.updateToolbar()
            presenter.onRootTabSelected()
        }

        return fragment
    }

    /**
     * The fragment is added with commitAllowingStateLoss and executed immediately, so it exists
     * under its tag before switchFragment runs, even after state was saved. An id outside 0 to 4
     * yields null and nothing is added.
     */
    private fun getOrCreateFragment(id: Int, title: String): Fragment? {
        var fragment: Fragment? =
            supportFragmentManager.findFragmentByTag(id.toString())

        if (fragment != null) return fragment

        fragment = when (id) {
            0 -> OverviewFragment.newInstance(
                OverviewArgs(title)
            )
            1 -> CatalogFragment.newInstance(
                CatalogArgs(title)
            )
            2 -> CartFragment.newInstance(
                CartArgs(title)
            )
            3 -> ProfileFragment()
            4 -> FavoritesFragment.newInstance()
            else -> null
        }

        fragment?.let {
            Log.d("Fragment", "Fragment created: ${it.javaClass.simpleName}")

            supportFragmentManager.beginTransaction()
                .add(R.id.content, it, id.toString())
                .commitAllowingStateLoss()
            supportFragmentManager.executePendingTransactions()
        }

        return fragment
    }

    /**
     * Dismisses any sheet still open before showing one for the new item.
     */
    fun showReportOnReceipt(itemId: Long) {
        receiptBottomSheet?.dismiss()
        receiptBottomSheet = null

        receiptBottomSheet = ReportOnReceiptBottomSheetDialogFragment.newInstance(itemId)
        receiptBottomSheet?.show(supportFragmentManager, "ReportOnReceiptBottomSheetDialogFragment")
    }

    /**
     * Like the other open methods below, this wraps typed arguments into an intent with
     * createIntent and starts the screen.
     */
    override fun openPromoCard(promoId: Int, filters: HashMap<String, String>) {
        val intent = createIntent(
            this,
            PromoCardActivity::class.java,
            PromoCardArgs(promoId, filters)
        )
        startActivity(intent)
    }

    override fun openProductCard(productId: Long, productName: String?) {
        val intent = createIntent(
            this,
            ProductCardActivity::class.java,
            ProductCardArgs(productId, productName)
        )
        startActivity(intent)
    }

    /**
     * Backing out of or tapping outside the no-card dialog stops its timer, marks the QR as
     * requested and closes the dialog.
     */
    override fun onCancel(dialogInterface: DialogInterface) {
        qrCountdownTimer?.cancel()
        presenter.setLoyaltyQrRequested(true)
        qrDialog?.dismiss()
    }

    override fun dismissLoyaltyQrDialog() {
        qrDialog?.dismiss()
    }

    /**
     * The article screen gets an empty second argument.
     */
    override fun openArticleDetail(articleId: String) {
        startActivity(
            createIntent(
                this,
                ArticleDetailActivity::class.java,
                ArticleDetailArgs(articleId, "")
            )
        )
    }

    override fun openArticles() {
        startActivity(Intent(this, ArticlesActivity::class.java))
    }

    /**
     * The deep link travels as its string form in the DEEPLINK_URI extra.
     */
    override fun openCourses(deeplink: Uri) {
        val intent = Intent(this, CoursesAndWelvetroActivity::class.java)
        intent.putExtra("DEEPLINK_URI", deeplink.toString())
        startActivity(intent)
    }

    /**
     * Started through the base class's launchForResult with request code 332.
     */
    override fun openIndividualRegistration() {
        launchForResult(
            332,
            Intent(this, IndividualRegistrationActivity::class.java)
        )
    }

    /**
     * Only the type "degustation" opens the tasting screen; every other type opens the event
     * screen. The id is widened to Long in both cases.
     */
    override fun openEventOrTasting(data: ScheduleItem) {
        if (data.type == "degustation") {
            startActivity(
                createIntent(
                    this,
                    TastingDetailActivity::class.java,
                    TastingDetailArgs(data.id.toLong())
                )
            )
        } else {
            startActivity(
                createIntent(
                    this,
                    EventDetailActivity::class.java,
                    EventDetailArgs(data.id.toLong())
                )
            )
        }
    }

    override fun openReferral() {
        startActivity(Intent(this, ReferralProgramActivity::class.java))
    }

    override fun openFeedCashBack() {
        startActivity(Intent(this, FeedCashBackActivity::class.java))
    }

    override fun openOrders() {
        startActivity(Intent(this, OrdersContainerActivity::class.java))
    }

    override fun openPurchases() {
        startActivity(Intent(this, YouPurchasesActivity::class.java))
    }

    override fun openLoyaltyCard() {
        startActivity(
            createIntent(
                this,
                LoyaltyCardActivity::class.java,
                LoyaltyCardArgs("main page")
            )
        )
    }

    override fun openOrderCard(id: String) {
        val intent = Intent(this, OrderCardActivity::class.java)
        intent.putExtra("itemId", id)
        startActivity(intent)
    }

    /**
     * A given shop opens in single-shop mode with the id narrowed by toInt, which keeps only the
     * low 32 bits of the Long; null opens the default shop list.
     */
    override fun openEvreNix(shopId: Long?) {
        if (shopId != null) {
            val args = WineShopsArgs(WineShopsMode.SINGLE_SHOP, null, shopId.toInt(), false, false, null)
            startActivity(createIntent(this, EvreNixActivity::class.java, args))
        } else {
            val args = WineShopsArgs(WineShopsMode.DEFAULT, null, null, false, false, null)
            startActivity(createIntent(this, EvreNixActivity::class.java, args))
        }
    }

    /**
     * Shows an error dialog with no title and a single OK button whose action does nothing.
     */
    override fun showError(message: String) {
        showDialog(
            DialogData(
                AlertType.ERROR,
                null,
                message,
                getString(R.string.sim_button_ok),
                null,
                null,
                {},
                false
            )
        )
    }

    override fun openWebPage(url: String) {
        WebActivity.start(this, url)
    }

    override fun openReviews(entity: ReviewEntity) {
        val intent = createIntent(
            this,
            ReviewsActivity::class.java,
            ReviewsArgs(
                ReviewsArgs.Source.Product(entity.id),
                true
            )
        )
        startActivity(intent)
    }

    /**
     * Missing parts are reported as empty strings. For a link ending in "?utm_source=push&id=7",
     * utmSource is "push", the other UTM fields are empty, and the raw query is
     * "utm_source=push&id=7".
     */
    override fun trackWebLinkOpen(link: Uri) {
        val path = link.path
        val utmSource = link.getQueryParameter("utm_source")
        val utmMedium = link.getQueryParameter("utm_medium")
        val utmCampaign = link.getQueryParameter("utm_campaign")
        val utmContent = link.getQueryParameter("utm_content")
        val utmTerm = link.getQueryParameter("utm_term")
        val ysclid = link.getQueryParameter("ysclid")
        val trackingId = link.getQueryParameter("appmetrica_tracking_id")
        val linkString = link.toString()
        // Everything after the first "?" of the link, or empty when there is none
        val query = if (linkString.contains("?")) linkString.substring(linkString.indexOf("?") + 1) else ""
        eventWebLinkOpen(
            path ?: "",
            utmSource ?: "",
            utmMedium ?: "",
            utmCampaign ?: "",
            utmContent ?: "",
            utmTerm ?: "",
            ysclid ?: "",
            query,
            trackingId ?: ""
        )
    }

    override fun showSharedCart(entity: SharedCartEntity, key: String) {
        // Switches to the cart the same way selectCartTab does before the dialog opens.
        if (bottomNavigation.selectedItemId != R.id.cart) {
            openTab(2, R.string.sim_nav_menu_cart, true)
            bottomNavigation.menu.findItem(R.id.cart).isChecked = true
            if (!tabHistory.contains(2)) {
                tabHistory.add(2)
            }
        }
        val dialogBuilder = AlertDialog.Builder(this)
        val view = layoutInflater.inflate(R.layout.dialog_shared_cart, null)
        dialogBuilder.setView(view)
        val dialog = dialogBuilder.create()
        val window = dialog.window!!
        // The dialog background is made transparent so only the custom layout's own shape shows.
        window.setBackgroundDrawable(ColorDrawable(0))
        view.findViewById<RecyclerView>(R.id.rvUnavailableItems).adapter =
            UnavailableItemsAdapter(this, presenter.getSharedCartHelper(), entity.items)
        val btnContinue = view.findViewById<Button>(R.id.btnContinue)
        val tvBack = view.findViewById<TextView>(R.id.tvBack)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        // With a user name the title names the sender; otherwise the guest-sender text is used.
        val title = if (entity.userName.isNotEmpty()) {
            getString(R.string.this_is_shared_cart_from_user, entity.userName)
        } else {
            getString(R.string.this_is_shared_cart_from_not_auth_user)
        }
        val titleText = SpannableStringBuilder(title)
        // Bolds from index 35 up to, but not including, name length plus 36. A four-letter name
        // bolds characters 35 through 39.
        titleText.setSpan(
            StyleSpan(Typeface.BOLD),
            35,
            entity.userName.length + 36,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        tvTitle.text = titleText
        // Continue closes the dialog and then accepts the shared cart by key; Back only closes it.
        btnContinue.setOnClickListener {
            dialog.dismiss()
            presenter.acceptSharedCart(key)
        }
        tvBack.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Public entry point that sends a URL string through the presenter's deep-link handling.
     */
    fun openDeeplinkUrl(url: String) {
        presenter.handleDeepLink(
            DeepLink(
                Uri.parse(url)
            )
        )
    }

    /**
     * These are user taps, so tabs open in non-programmatic mode and reselection resets the tab.
     * An unknown item returns false, and the navigation view then does not select it.
     */
    override fun onNavItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.cart -> {
                if (!tabHistory.contains(2)) {
                    tabHistory.add(2)
                }
                openTab(2, R.string.sim_nav_menu_cart, false)
                return true
            }
            R.id.catalog -> {
                if (!tabHistory.contains(1)) {
                    tabHistory.add(1)
                }
                // openTab also reports a root-tab selection for the catalog, so this tap reports
                // it twice; overview reports it after switching.
                presenter.onRootTabSelected()
                openTab(1, R.string.sim_nav_menu_catalog, false)
                return true
            }
            R.id.favorites -> {
                if (!tabHistory.contains(4)) {
                    tabHistory.add(4)
                }
                openTab(4, R.string.sim_nav_menu_favorites, false)
                return true
            }
            R.id.overview -> {
                if (!tabHistory.contains(0)) {
                    tabHistory.add(0)
                }
                openTab(0, R.string.sim_nav_menu_overview, false)
                presenter.onRootTabSelected()
                return true
            }
            R.id.profile -> {
                if (!tabHistory.contains(3)) {
                    tabHistory.add(3)
                }
                openTab(3, R.string.sim_nav_menu_profile, false)
                return true
            }
        }
        return false
    }

    /**
     * The query is percent-encoded into both parameters: "red wine" becomes
     * search_query=red%20wine&title=red%20wine. Search is then closed.
     */
    override fun openSearchResults(searchQuery: String) {
        openDeepLink(
            this, getString(R.string.deep_link_products) + "?search_query=${Uri.encode(searchQuery)}&title=${Uri.encode(searchQuery)}"
        )
        closeSearch()
    }

    private fun onQrCloseClick(dialog: AlertDialog, view: View) {
        dialog.dismiss()
    }

    /**
     * FLAG_SECURE is set on both the dialog window and the activity window, and the dismiss
     * listener clears only the activity flag. The holder name appears only when a profile is
     * available.
     */
    private fun showLoyaltyQr(loyaltyCardNumber: String) {
        val builder = AlertDialog.Builder(this)
        val loyaltyBinding = QrDialogBinding.inflate(layoutInflater)
        builder.setView(loyaltyBinding.root)

        val dialog = builder.create()
        val dialogWindow = dialog.window
        dialogWindow?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        dialogWindow?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        setSecureFlag(true)

        val profile = presenter.getProfile()
        if (profile != null) {
            loyaltyBinding.cardHolder.text = profile.fullName
        }

        dialog.setOnDismissListener {
            setSecureFlag(false)
        }

        // If encoding the card number fails, the exception is logged and the dialog opens without
        // a QR image.
        try {
            val sideQr = createQrCode(
                loyaltyCardNumber,
                resources.getDimensionPixelSize(R.dimen.sim_qr_dimen_side_dialog_main)
            )
            loyaltyBinding.qrImage.setImageBitmap(
                sideQr
            )
        } catch (e: WriterException) {
            on.a_2.a.b(e)
        }

        loyaltyBinding.closeButton.setOnClickListener { onQrCloseClick(dialog, it) }

        dialog.show()
    }

    /**
     * Reports the push key to the presenter when present. A returned link containing "http"
     * anywhere goes through presenter deep-link handling; any other link goes to openLink.
     */
    private fun handleIntentPush(intent: Intent?) {
        Log.d("Mindbox push", "Mindbox push")
        if (intent != null) {
            a2.h_2.Z(this, intent)
            val link = a2.h_2.O(intent)
            val uniqKey = intent.getStringExtra("uniq_push_key")
            uniqKey?.let { presenter.onPushOpened(it) }
            if (link != null) {
                Log.d("Mindbox push", link)
                if (link.contains("http")) {
                    val deepLink = DeepLink(
                        Uri.parse(link)
                    )
                    presenter.handleDeepLink(deepLink)
                } else {
                    openLink(
                        this, link
                    )
                }
            }
        }
    }

    // Onboarding stories are not shown when the app is opened from a promo push link
    private fun isNotPromoLink(intent: Intent?): Boolean {
        // No intent counts as not promo. The match is case-sensitive and anywhere in the link, so
        // ".../promo/5" suppresses onboarding.
        if (intent == null) {
            return true
        }
        val link = a2.h_2.O(intent)
        return !(link != null && link.contains("promo"))
    }

    /**
     * Requests the permission only when it is not already granted; the launcher logs the answer.
     */
    private fun requestPostNotifications() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            notificationPermissionLauncher.launch(
                Manifest.permission.POST_NOTIFICATIONS
            )
        }
    }

    /**
     * Onboarding stories and regular stories go to separate analytics events with the same fields.
     */
    private fun trackStoryClick(data: SlideData, clickAction: String) {
        if (data.story.sourceType == SourceType.ONBOARDING) {
            eventOnboardingStoryClick(
                "" + data.story.id,
                data.story.title,
                clickAction
            )
        } else {
            eventStoryClick(
                "" + data.story.id,
                data.story.title,
                clickAction
            )
        }
    }

    private fun openUrl(
        context: Context,
        clickAction: String
    ) {
        // FLAG_ACTIVITY_NEW_TASK is set because the context comes from the story SDK and may not
        // be an activity.
        Intent(Intent.ACTION_VIEW).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            data = Uri.parse(clickAction)
            context.startActivity(this)
        }
    }

    override fun requestNotificationsFallback() {
        // When notifications are blocked, the presenter is told to use SMS as the fallback
        // channel.
        if (!hasNotificationsEnabled()) {
            presenter.setNotificationsFallback("SMS")
        }
    }

    /**
     * Any earlier timer is cancelled before a new dialog and timer replace the stored ones.
     */
    private fun showLoyaltyQrDialog() {
        qrCountdownTimer?.cancel()
        val builder = AlertDialog.Builder(this)
        val view = layoutInflater.inflate(R.layout.dialog_no_loyalty_qr_main, null)
        builder.setView(view)
        qrDialog = builder.create()
        qrDialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        val ivClose = view.findViewById<ImageView>(R.id.ivCloseQr)
        val buttonCR = view.findViewById<TextView>(R.id.tvCreatingLoyalty)

        ivClose.click {
            qrCountdownTimer?.cancel()
            qrDialog?.dismiss()
        }

        // CountDownTimer fires onTick right after start and then each second for 420000 ms (seven
        // minutes). Odd steps show the invite-friends text and even steps the card-creation text,
        // so the button alternates every second from invite-friends onward. When the time runs
        // out, the dialog is dismissed.
        var step = 1
        qrCountdownTimer = object : CountDownTimer(420000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val textRes = if (step % 2 == 0) R.string.sim_loyalty_creating_card_main else R.string.sim_loyalty_invite_friends
                buttonCR.text = HtmlCompat.fromHtml(
                    getString(textRes),
                    HtmlCompat.FROM_HTML_MODE_LEGACY,
                )
                step++
            }

            override fun onFinish() {
                qrDialog?.dismiss()
            }
        }.start()

        // The request is marked before the dialog shows, and onNoLoyaltyQrShown runs after show.
        presenter.setLoyaltyQrRequested(true)
        qrDialog?.setOnCancelListener(this)
        qrDialog?.show()
        presenter.onNoLoyaltyQrShown()
    }

    /**
     * If a handle is held, it is called and the reference dropped; this runs from onDestroy.
     */
    private fun cancelPendingHandle() {
        if (pendingHandle != null) {
            pendingHandle?.e()
            pendingHandle = null
        }
    }
}
