/*
 * Runs the profile tab and the screens reached from it or from app links under Robolectric:
 * profile data, avatar upload, orders, loyalty card, referral, purchases, notification settings,
 * password and personal data, notification history, help and feedback, order rating, app rating,
 * messengers and developer settings. profileTab builds the main container and picks the profile
 * tab. shown finds the fragment currently visible inside the HostFragment, and profileThrough taps
 * rows to walk into nested screens. open follows a chain of app-link screens, one started intent
 * after another. server and reserve send HTTP requests directly to the host saved under DevHost,
 * using the stored USER_TOKEN. They prepare or check server state without going through the UI.
 */
package app.profile

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.devsettings.DevSettingsFragment
import app.feedback2.FeedbackFragment
import app.local.Storage
import app.profile2.ProfileEvent2
import app.profile2.ProfileFragment
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import help.HelpFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.telnelio.wine.R
import ru.telnelio.wine.features.container.ContainerActivity
import ru.telnelio.wine.features.deep_link.DeepLinkProcessing
import ru.telnelio.wine.features.loyalty.LoyaltyCardActivity
import ru.telnelio.wine.features.loyalty.info.LoyaltyInfoActivity
import ru.telnelio.wine.features.orders.details.OrderCardActivity
import ru.telnelio.wine.features.orders.list_container.OrdersContainerActivity
import ru.telnelio.wine.features.profile.referral.ReferralProgramActivity
import ru.telnelio.wine.features.you_purchases.YouPurchasesActivity
import ru.telnelio.wine.start.StartScreen
import ru.telnelio.wine.start.click
import ru.telnelio.wine.start.idleUntil
import ru.telnelio.wine.start.signIn
import ru.telnelio.wine.start.tap
import ru.telnelio.wine.stub.server.StubServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * Native graphics draws real pixels, so the avatar PNG can be encoded and the QR bitmap has a real
 * size.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileJobsTest {
    /**
     * Application context for intents, string resources, Storage and the package manager.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Runs before every test, so it comes before any screen or HTTP request.
     */
    @Before
    fun start() = StartScreen.pointAtStandIn(app)

    /**
     * Runs after every test, even a failing one.
     */
    @After
    fun stop() = StubServer.stop()

    /** The main screen with the profile tab chosen. */
    private fun profileTab(): FragmentActivity {
        // The main container is built with no extras, and the profile tab is chosen through its
        // bottom-menu item.
        val main = Robolectric.buildActivity(ContainerActivity::class.java, Intent(app, ContainerActivity::class.java))
            .setup().get()
        main.click(R.id.menuProfile)
        return main
    }

    /** The fragment the profile tab shows now. */
    /** Help's support row opens the feedback form: its fields and send button, once the server's subject is in. */
    private fun FragmentActivity.feedbackForm(help: RecyclerView): Pair<RecyclerView, View> {
        // Help's support row must lead to FeedbackFragment, which shown() reports as the visible
        // child.
        help.row(app.getString(R.string.hint_support_screen)).tap()
        assertTrue(idleUntil { shown() is FeedbackFragment })
        val form = shown()!!.requireView()
        val list = form.findViewById<RecyclerView>(R.id.list)
        // input() throws until the subject row and its edit text exist, and runCatching turns that
        // into false so idleUntil keeps polling.
        assertTrue("subject from the server", idleUntil { runCatching { list.input(R.string.add_feedback_subject_label).text.isNotEmpty() }.getOrDefault(false) })
        // Returns the form's list and its send button as a pair, for destructuring by the callers.
        return list to form.findViewById(R.id.bottom_button)
    }

    /**
     * single() requires exactly one HostFragment. The last visible child wins, so a screen pushed
     * on top is reported. The result is null when no child is visible.
     */
    private fun FragmentActivity.shown(): Fragment? = supportFragmentManager.fragments.filterIsInstance<HostFragment>()
        .single().childFragmentManager.fragments.lastOrNull { it.isVisible }

    /**
     * Same depth-first text gathering as in the product tests.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** Lays out every list of [screen] and tells what it shows. */
    private fun shows(screen: Activity, text: String): Boolean {
        // Recurses through every ViewGroup, so RecyclerViews nested in other lists' rows are laid
        // out as well.
        fun lay(v: View) {
            // Each list is measured with UNSPECIFIED specs and laid out 6000 tall, so rows below
            // the screen get bound before the description is read.
            if (v is RecyclerView) { v.measure(0, 0); v.layout(0, 0, 1080, 6000) }
            if (v is ViewGroup) (0 until v.childCount).forEach { lay(v.getChildAt(it)) }
        }
        lay(screen.window.decorView)
        // A plain substring check on the whole description, so the text may be part of a longer
        // line.
        return StartScreen.describe(screen).contains(text)
    }

    private fun RecyclerView.rows(): List<View> {
        // Lays the list out before reading its children, because only attached rows are children.
        measure(0, 0); layout(0, 0, 1080, 6000)
        return (0 until childCount).map { getChildAt(it) }
    }

    /**
     * Exact match against one TextView's whole text. first throws NoSuchElementException if no row
     * shows it.
     */
    private fun RecyclerView.row(text: String) = rows().first { text in it.texts() }

    /**
     * Resolves a string resource and looks up the field whose hint matches it.
     */
    private fun RecyclerView.input(label: Int): TextView = input(app.getString(label))

    /**
     * Fields are found by their TextInputLayout hint, not by position. The !! fails if that layout
     * has no edit text.
     */
    private fun RecyclerView.input(hint: String): TextView = rows().mapNotNull { it.findViewById<TextInputLayout>(R.id.input_layout) }
        .first { it.hint == hint }.editText!!

    /** Opens an app link as Android hands it to the program and follows the screens it starts. */
    private fun open(link: String): Activity {
        // Built the way Android delivers an app link: an ACTION_VIEW intent aimed explicitly at
        // DeepLinkProcessing.
        var intent: Intent? = Intent(Intent.ACTION_VIEW, Uri.parse(link), app, DeepLinkProcessing::class.java)
        var screen: Activity? = null
        // Each screen is built from the intent the previous one started. The loop ends when a
        // screen starts nothing within 3, and open returns the last screen built.
        while (intent != null) {
            // The component must be set on every intent in the chain, or the !! throws.
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            screen = Robolectric.buildActivity(type, intent).setup().get()
            intent = StartScreen.waitForNext(screen, 3)
        }
        return screen!!
    }

    /** A reservation of [product] in shop 1 for the signed-in user, as the product card's reserve button makes it. */
    private fun reserve(product: Int): String {
        val storage = Storage(app, Gson())
        // The path is appended directly to the stored host string. The order is made for store 1
        // with quantity 1.
        val http = URL(storage.getString("DevHost", null) + "reservation/?product_id=$product&store=1&quantity=1")
            .openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        // X-User-Hash carries the signed-in token, so the reservation belongs to the current user.
        http.setRequestProperty("X-User-Hash", storage.getString("USER_TOKEN", null))
        // Takes the digits of order_id from the JSON reply. The !! fails the test if the reply has
        // no order_id.
        return Regex("\"order_id\":(\\d+)").find(http.inputStream.reader().readText())!!.groupValues[1]
    }

    @Test
    fun profileShowsTheSignedInUserAndItsMenu() {
        signIn(app)
        val main = profileTab()
        assertTrue(idleUntil { main.shown() is ProfileFragment })
        // The signed-in user's name and phone number both come from the server profile.
        assertTrue(idleUntil { shows(main, "Anna") && shows(main, "79001234567") })
        // Every one of these menu entries must appear in the signed-in profile list.
        for (item in listOf(R.string.refresh_orders, R.string.my_reviews, R.string.notifications, R.string.settings, R.string.help)) {
            assertTrue(app.getString(item), shows(main, app.getString(item)))
        }
    }

    @Test
    fun avatarPickedFromTheGalleryIsCroppedAndUploaded() {
        // With no rows given, profileThrough stops at the signed-in profile list.
        val main = profileThrough()
        // Before the upload, the profile must not contain a user image path, so the final check
        // proves the upload happened.
        assertFalse(server("user/profile/").contains("/img/user"))
        main.list().rows().first().findViewById<View>(R.id.avatar).tap()
        // The avatar opens a popup menu. Its content view is either the ListView itself or a group
        // whose first child is the ListView.
        val popup = shadowOf(app).latestPopupWindow.contentView
        val menu = (popup as? android.widget.ListView) ?: (popup as ViewGroup).getChildAt(0) as android.widget.ListView
        // The select-photo entry is found by menu item id, so the order of the entries does not
        // matter.
        val choose = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as android.view.MenuItem).itemId == R.id.menu_select_photo }
        menu.performItemClick(null, choose, menu.adapter.getItemId(choose))
        // The photo is requested with startActivityForResult using ACTION_PICK.
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)

        // the gallery's answer: a picture on the phone
        val picture = java.io.File(app.cacheDir, "picture.png")
        picture.outputStream().use {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }
        // Delivers the pick result as the gallery would: RESULT_OK with the file's URI as the
        // data.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val crop = StartScreen.waitForNext(main, 3)!!
        val cropScreen = Robolectric.buildActivity(ru.telnelio.wine.features.profile.crop_image.CropImageActivity::class.java, crop)
            .setup().get()
        // action_button_5 confirms the crop and starts the upload.
        cropScreen.click(R.id.action_button_5)
        // Passes only once the crop screen has finished and the server profile holds an image
        // path.
        assertTrue("uploaded", idleUntil { cropScreen.isFinishing && server("user/profile/").contains("/img/user") })
    }

    @Test
    fun ordersLinkListsTheUsersOrders() {
        signIn(app)
        // An order is made first, so the orders list has an entry whose number is known.
        val id = reserve(101)
        val orders = open("simplewine://orders")
        assertEquals(OrdersContainerActivity::class.java, orders.javaClass)
        // The order number must show, and so must its status.
        assertTrue(idleUntil { shows(orders, "№$id") && shows(orders, "Reserved") })
    }

    @Test
    fun orderCardShowsItsItemsCancelsAndRepeatsTheOrder() {
        signIn(app)
        val id = reserve(101)
        // The app link with the order id must end on the order card.
        val card = open("simplewine://orders/$id")
        assertEquals(OrderCardActivity::class.java, card.javaClass)
        assertTrue(idleUntil { shows(card, "Chateau Belair Rouge") && shows(card, "Reserved") })

        // The cancel row is found by its label, and its inner button is tapped.
        card.findViewById<RecyclerView>(R.id.list).row(app.getString(R.string.order_cancel)).findViewById<View>(R.id.button).tap()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // The dialog's tvRepeat view confirms the cancellation.
        dialog.findViewById<View>(R.id.tvRepeat).tap()
        // The status text after cancelling is the server's Russian label.
        assertTrue("cancelled", idleUntil { shows(card, "ОТМЕНЁН") })

        val repeat = card.findViewById<View>(R.id.bottom_button)
        // The repeat button shows, and is enabled, only once the order is cancelled.
        assertTrue("a cancelled order can be repeated", idleUntil { repeat.isShown && repeat.isEnabled })
        repeat.tap()
        // Repeating puts product 101 back into the server's cart.
        assertTrue("in the cart", idleUntil { server("cart/small/").contains("\"id\":101") })
        var cart: Intent? = null
        // nextStartedActivity consumes each intent it returns, so polling skips any other starts
        // until an ACTION_VIEW appears.
        assertTrue("the cart opens", idleUntil { cart = shadowOf(card).nextStartedActivity; cart?.action == Intent.ACTION_VIEW })
        assertEquals("simplewine://cart", cart!!.dataString)
    }

    @Test
    fun loyaltyCardShowsNumberBalanceQrAndTheProgramme() {
        signIn(app)
        val card = open("simplewine://discount_card")
        assertEquals(LoyaltyCardActivity::class.java, card.javaClass)
        // The loyalty card number must show. The balance text is checked right after.
        assertTrue(idleUntil { shows(card, "C1000") })
        assertTrue("balance", shows(card, "Bonuses expire in a year"))
        // clickMenuItem returns whether the item was handled, so the info item must exist and act.
        assertTrue(shadowOf(card).clickMenuItem(R.id.menu_item_info))
        assertTrue("QR", idleUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true })
        val qr = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<android.widget.ImageView>(R.id.qr_code)
        // The QR image must be a BitmapDrawable with a real width. That needs native graphics.
        assertTrue("QR drawn", (qr.drawable as android.graphics.drawable.BitmapDrawable).bitmap.width > 0)
        // The QR dialog is dismissed before the subtitle is tapped.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss()
        card.click(R.id.tv_subtitle)
        // The subtitle opens the loyalty info screen. Its intent is checked by class name and then
        // built.
        val info = StartScreen.waitForNext(card, 3)!!
        assertEquals(LoyaltyInfoActivity::class.java.name, info.component!!.className)
        val screen = Robolectric.buildActivity(LoyaltyInfoActivity::class.java, info).setup().get()
        assertTrue(idleUntil { shows(screen, "Your level") && shows(screen, "10% after 30 000 RUB") })
    }

    @Test
    fun referralShowsTheBonusAndSharesTheLink() {
        signIn(app)
        val referral = open("simplewine://referral")
        assertEquals(ReferralProgramActivity::class.java, referral.javaClass)
        // The referral bonus text comes from the server.
        assertTrue(idleUntil { shows(referral, "A friend gets 500 bonuses") })
        referral.click(R.id.btn_invite)
        // The invite goes through a chooser, and the share intent is read from EXTRA_INTENT.
        val share = shadowOf(referral).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // Only the end of the link, with the referral code, is checked, so the host may change.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/ref/REF1000/"))
    }

    @Test
    fun myPurchasesShowWhatTheUserBoughtToBuyAgainAndFavour() {
        signIn(app)
        // A reservation makes sure the product appears among the user's purchases.
        reserve(101)
        val bought = open("simplewine://bought")
        assertEquals(YouPurchasesActivity::class.java, bought.javaClass)
        assertTrue(idleUntil { shows(bought, "Chateau Belair Rouge") })
        val product = bought.findViewById<RecyclerView>(R.id.purchases).row("Chateau Belair Rouge")

        // This row's main button buys again, and product 101 must land in the server cart.
        product.findViewById<View>(R.id.button).tap()
        assertTrue("bought again", idleUntil { server("cart/small/").contains("\"id\":101") })
        product.findViewById<View>(R.id.favorite_button).tap()
        // The favourite button must add product 101 to the server's favourite items.
        assertTrue("favourite", idleUntil { server("favorites/").contains("\"favorite_items\":[101]") })
    }

    private fun FragmentActivity.list(): RecyclerView {
        // The fragment's root is used when it is itself a list. Otherwise the first list found
        // under one of four ids is used, and firstNotNullOf throws if none matches.
        val v = shown()!!.requireView()
        return (v as? RecyclerView) ?: listOf(R.id.recyclerView, R.id.list, R.id.items, R.id.recycler_list).firstNotNullOf { v.findViewById<RecyclerView>(it) }
    }

    private fun FragmentActivity.dump(tag: String) {
        shows(this, "x"); println("== $tag ${shown()}\n" + StartScreen.describe(this).lines().filter { "\"" in it || "Switch" in it || "CheckBox" in it }.joinToString("\n"))
    }

    /** The signed-in profile tab, then the rows tapped in turn, each on the screen the one before opened. */
    private fun profileThrough(vararg rows: String): FragmentActivity {
        // Signs in only when no token is stored, so a test that signed in with another phone
        // number keeps that user.
        if (Storage(app, Gson()).getString("USER_TOKEN", null) == null) signIn(app)
        val main = profileTab()
        // More than three rows means the profile list has filled from the server, not just its
        // first rows.
        assertTrue(idleUntil { main.shown() is ProfileFragment && (main.list().adapter?.itemCount ?: 0) > 3 })
        for (row in rows) {
            // The fragment on screen before the tap is remembered and compared by identity. The
            // loop moves on only once a different fragment is shown.
            val before = main.shown()
            // The row is waited for by exact text, and each name is matched on the screen the tap
            // before opened.
            assertTrue(row, idleUntil { main.list().rows().any { row in it.texts() } })
            main.list().row(row).tap()
            assertTrue(row, idleUntil { main.shown() !== before })
        }
        return main
    }

    /** The stand-in's answer to GET [path] for the signed-in user. */
    private fun server(path: String): String {
        // Same host and token as reserve, but a plain GET whose whole body is returned for
        // substring checks.
        val storage = Storage(app, Gson())
        val http = URL(storage.getString("DevHost", null) + path).openConnection() as HttpURLConnection
        http.setRequestProperty("X-User-Hash", storage.getString("USER_TOKEN", null))
        return http.inputStream.reader().readText()
    }

    @Test
    fun subscriptionTogglesAreSavedOnTheServer() {
        // Settings, then Notifications, opens the notification preferences.
        val main = profileThrough(app.getString(R.string.settings), "Notifications")
        assertTrue(idleUntil { shows(main, "By push") })
        // The last row of the notification list leads to the topic toggles.
        main.list().rows().last().tap()
        assertTrue(idleUntil { shows(main, "Articles and stories") })
        // The starting state on the server must be off for articles, so the toggle can be seen to
        // change it.
        assertTrue(server("user/subscriptions/").contains("\"longread_subscribers\":false"))
        main.list().row("Articles and stories").findViewById<View>(R.id.toggle_switch).tap()
        // The toggle must be saved on the server without any separate save step.
        assertTrue("saved", idleUntil { server("user/subscriptions/").contains("\"longread_subscribers\":true") })
    }

    @Test
    fun notificationChannelChosenIsSavedOnTheServer() {
        val main = profileThrough(app.getString(R.string.settings), "Notifications")
        assertTrue(idleUntil { shows(main, "By push") })
        // The By push row opens a sheet as a child fragment of the visible screen.
        main.list().row("By push").tap()
        val sheet = main.shown()!!.childFragmentManager.fragments.filterIsInstance<notificationchannels.NotificationChannelSheet>().single()
        val channels = sheet.requireView().findViewById<RecyclerView>(R.id.recycler_list)
        // The sheet lists exactly two channels before one is picked.
        assertTrue(idleUntil { (channels.adapter?.itemCount ?: 0) == 2 })
        channels.row(app.getString(R.string.sms)).tap()
        // Choosing SMS changes promo_subscribers on the server, and the row must then read By SMS.
        assertTrue("saved", idleUntil { server("user/subscriptions/").contains("\"promo_subscribers\":false") })
        assertTrue(idleUntil { shows(main, "By SMS") })
    }

    @Test
    fun passwordChangeRefusesAMismatchAndAShortOneAndSavesAGoodOne() {
        // Settings, then Personal data, then Change password, walks three screens deep.
        val main = profileThrough(app.getString(R.string.settings), "Personal data", "Change password")
        val form = main.shown()!!.requireView()
        val first = form.findViewById<TextView>(R.id.first_input)
        val second = form.findViewById<TextView>(R.id.second_input)
        val send = form.findViewById<View>(R.id.submit_button_2)
        // Send is disabled while both fields are empty.
        assertFalse("empty refused", send.isEnabled)

        first.text = "secret22"; second.text = "secret23"
        send.tap()
        // A mismatch is refused by the program before anything is sent.
        assertTrue("not confirmed", idleUntil { shows(main, app.getString(R.string.password_not_confirmed)) })
        // the program shows one message at a time: a next one waits until this one has gone
        assertTrue(idleUntil { !shows(main, "#snackbar_text") })
        first.text = "abc"; second.text = "abc"
        send.tap()
        // Three characters pass the match check. The server refuses them, and its message is
        // shown.
        assertTrue("server refuses", idleUntil { shows(main, "The password must have at least 6 characters") })
        assertTrue(idleUntil { !shows(main, "#snackbar_text") })
        first.text = "secret22"; second.text = "secret22"
        send.tap()
        // Only a matching, long enough pair gets the success message.
        assertTrue("changed, back to personal data", idleUntil { shows(main, app.getString(R.string.password_changed_sucessfully)) })
    }

    @Test
    fun personalDataRefusesLatinNamesAndSavesTheEditedOnes() {
        val main = profileThrough(app.getString(R.string.settings), "Personal data")
        val list = main.list()
        // runCatching keeps polling while the name field does not exist yet.
        assertTrue(idleUntil { runCatching { list.input(R.string.name).text.toString() == "Anna" }.getOrDefault(false) })
        // The loaded Latin first name is already flagged by the form's letters-only message.
        assertTrue("latin refused", shows(main, app.getString(R.string.__string_skPleaseUseOnlyLetter)))
        idleUntil(2) { false } // a profile arriving from the server resets the form: let it settle first

        // Cyrillic names replace the loaded Latin ones.
        list.input(R.string.name).text = "Ян"
        list.input(R.string.lastName).text = "Иванова"
        // The birthday field is found by its hint. A touch-down on its divider opens the date
        // picker.
        val birthday = list.rows().first { it.findViewById<TextInputLayout>(R.id.input_layout)?.hint == app.getString(R.string.birthdayProfile) }
        birthday.findViewById<View>(R.id.divider).dispatchTouchEvent(
            android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertTrue("date picker", idleUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true })
        // secondLabel in the date dialog confirms the date.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.secondLabel).tap()
        // The save button appears as a list row only after the edits.
        assertTrue("save offered", idleUntil { list.rows().any { it.findViewById<View>(R.id.button_save_profile) != null } })
        list.rows().firstNotNullOf { it.findViewById<View>(R.id.button_save_profile) }.tap()
        // The server profile must hold both new names and must no longer contain a first_name key.
        assertTrue("saved", idleUntil { server("user/profile/").let { "Иванова" in it && "\"first_name\"" !in it && "Ян" in it } })
    }

    @Test
    fun notificationHistoryShowsAReceivedPushAndOpensItsLink() {
        signIn(app)
        // The messaging service is built and given a push directly. Its data holds a title, a
        // message and a click link.
        Robolectric.buildService(ru.telnelio.wine.service.messaging.SimpleFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(com.google.firebase.messaging.RemoteMessage.Builder("shop").setMessageId("m1")
                .addData("title", "Your order is ready").addData("message", "Pick it up today")
                .addData("clickUrl", "simplewine://orders").build())
        // The notifications screen must list the push received above.
        val main = profileThrough(app.getString(R.string.notifications))
        assertTrue(idleUntil { shows(main, "Your order is ready") })
        main.list().row("Your order is ready").tap()
        var link: Intent? = null
        // Tapping the entry starts an intent whose data is the push's click link.
        assertTrue("link opened", idleUntil { link = shadowOf(main).nextStartedActivity; link?.dataString == "simplewine://orders" })
    }

    @Test
    fun guestHelpCallsSupport() {
        // With no sign-in, the profile tab shows the help screen instead of the profile.
        val main = profileTab()
        assertTrue(idleUntil { main.shown() is HelpFragment })
        val list = main.shown()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
        // the phone's dialer
        val dialer = ComponentName("dialer", "Dial")
        shadowOf(app.packageManager).addActivityIfNotPresent(dialer)
        shadowOf(app.packageManager).addIntentFilterForActivity(dialer,
            IntentFilter(Intent.ACTION_DIAL).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("tel") })
        list.row(app.getString(R.string.hint_call_support)).tap()
        // Drains started intents until the dial one. first throws if the queue runs out first.
        val dial = generateSequence { shadowOf(main).nextStartedActivity }.first { it.action == Intent.ACTION_DIAL }
        // Only the digits are compared, so formatting in the number does not matter.
        assertEquals("78000000000", dial.data!!.schemeSpecificPart.filter(Char::isDigit))
    }

    @Test
    fun feedbackFormRefusesAnEmptyMessageAndSendsAFilledOne() {
        signIn(app)
        val main = profileTab()
        assertTrue(idleUntil { main.shown() is ProfileFragment })
        val profile = main.shown()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(idleUntil { (profile.adapter?.itemCount ?: 0) > 3 })
        // From a signed-in profile, the help row opens the same help screen that a guest sees.
        profile.row(app.getString(R.string.help)).tap()
        assertTrue(idleUntil { main.shown() is HelpFragment })
        val help = main.shown()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(idleUntil { (help.adapter?.itemCount ?: 0) > 0 })
        val (list, send) = main.feedbackForm(help)
        // Send is disabled while the message is empty.
        assertFalse("empty message refused", send.isEnabled)
        // A touch-down on the subject field's divider opens the subject picker dialog.
        list.rows().first { it.findViewById<TextInputLayout>(R.id.input_layout)?.hint == app.getString(R.string.add_feedback_subject_label) }
            .findViewById<View>(R.id.divider).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertTrue("subject picker", idleUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true })
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView!!.performItemClick(null, 2, 0)
        assertTrue("subject chosen", idleUntil { list.input(R.string.add_feedback_subject_label).text.toString() == "App problem" })

        list.input(R.string.add_feedback_message_label).text = "Where is my order?"
        // With a subject and a message, a signed-in user can send at once.
        assertTrue(idleUntil { send.isEnabled })
        send.tap()
        assertTrue("sent, back to help", idleUntil { main.shown() is HelpFragment })
    }

    @Test
    fun feedbackFormOpensWhenTheServerHasNoSubjects() {
        // Reflection reaches StubServer's static shop field and its data JSON, and replaces
        // feedback_subjects with an empty array.
        val shop = StubServer::class.java.getDeclaredField("shop").apply { isAccessible = true }.get(null)
        (shop.javaClass.getDeclaredField("data").apply { isAccessible = true }.get(shop) as JsonObject).add("feedback_subjects", JsonArray())
        var crash: Throwable? = null
        // Exceptions thrown on the test thread are captured instead of ending the run.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crash = e }
        val main = profileTab()
        assertTrue(idleUntil { main.shown() is HelpFragment })
        val help = main.shown()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(idleUntil { (help.adapter?.itemCount ?: 0) > 0 })
        help.row(app.getString(R.string.hint_support_screen)).tap()
        assertTrue(idleUntil { main.shown() is FeedbackFragment })
        // assertFalse passes only if no exception was caught during the 3-unit wait after the form
        // opened.
        assertFalse("the subjects' answer taken: $crash", idleUntil(3) { crash != null })
        Thread.currentThread().uncaughtExceptionHandler = null
    }

    @Test
    fun guestFeedbackFormRefusesMissingContactsAndConsentAndSendsAFilledOne() {
        val main = profileTab()
        assertTrue(idleUntil { main.shown() is HelpFragment })
        val help = main.shown()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(idleUntil { (help.adapter?.itemCount ?: 0) > 0 })
        val (list, send) = main.feedbackForm(help)

        list.input(R.string.add_feedback_message_label).text = "Where is my order?"
        // idleUntil returning false means send stayed disabled for the whole wait.
        assertFalse("no phone or e-mail refused", idleUntil(1) { send.isEnabled })
        list.input("Phone").text = "9001112233"
        // An address with nothing after the @ must still leave send disabled.
        list.input(R.string.add_feedback_email_label).text = "guest@"
        assertFalse("wrong e-mail refused", idleUntil(1) { send.isEnabled })
        list.input(R.string.add_feedback_email_label).text = "guest@example.com"
        assertFalse("consent not given refused", idleUntil(1) { send.isEnabled })
        list.rows().firstNotNullOf { it.findViewById<View>(R.id.check_box) }.performClick() // a tick reports no click
        val consent = list.rows().firstNotNullOf { it.findViewById<TextView>(R.id.label_6) }.text as android.text.Spanned
        // The consent label's clickable spans, in order, must cover exactly these two phrases.
        assertEquals("consent links", listOf("Personal Data Processing Policy", "consent to the processing of my personal data"),
            consent.getSpans(0, consent.length, android.text.style.ClickableSpan::class.java).map { consent.substring(consent.getSpanStart(it), consent.getSpanEnd(it)) })
        assertTrue(idleUntil { send.isEnabled })
        send.tap()
        assertTrue("sent, back to help", idleUntil { main.shown() is HelpFragment })
        // Sending as a guest must not store a token.
        assertEquals("still a guest", null, Storage(app, Gson()).getString("USER_TOKEN", null))
    }

    @Test
    fun feedbackConsentPolicyPhraseOpensThePolicyPage() {
        val main = profileTab()
        assertTrue(idleUntil { main.shown() is HelpFragment })
        val help = main.shown()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(idleUntil { (help.adapter?.itemCount ?: 0) > 0 })
        // The consent label's policy phrase is a ClickableSpan, and its onClick is invoked
        // directly on the label.
        val label = main.feedbackForm(help).first.rows().firstNotNullOf { it.findViewById<TextView>(R.id.label_6) }
        val consent = label.text as android.text.Spanned
        consent.getSpans(0, consent.length, android.text.style.ClickableSpan::class.java)
            .first { consent.substring(consent.getSpanStart(it), consent.getSpanEnd(it)) == "Personal Data Processing Policy" }.onClick(label)
        // The started screen carries WebPageParams under ARGUMENTS_KEY, and its URL must end with
        // the privacy path.
        val page = StartScreen.waitForNext(main, 3)!!.getParcelableExtra<app.web.WebPageParams>("ARGUMENTS_KEY")!!
        assertTrue(page.url, page.url.endsWith("/privacy/"))
    }

    @Test
    fun orderCardOfAReceivedOrderOpensTheReviewOfItsItemAndSendsIt() {
        // Signs in as a second user, whose account has a received order.
        signIn(app, "79007654321")
        // An order reserved just now is not received, so its item row must not offer a rating.
        val reserved = open("simplewine://orders/" + reserve(101))
        assertTrue(idleUntil { shows(reserved, "Chateau Belair Rouge") })
        assertFalse("an order not yet received is not rated", reserved.findViewById<RecyclerView>(R.id.list)
            .row("Chateau Belair Rouge").findViewById<View>(R.id.rate_order).isShown)

        // Order 1002 is opened for this user and holds the received product.
        val card = open("simplewine://orders/1002")
        assertTrue(idleUntil { shows(card, "Rioja Crianza Vina Alta") })
        val list = card.findViewById<RecyclerView>(R.id.list)
        // The header row is found by the received status text.
        val head = list.row("ПОЛУЧЕН")
        // The status must sit on the coloured card, since its parent must be detail_card.
        assertEquals("the status on its coloured card", R.id.detail_card, (head.findViewById<View>(R.id.info_three_view).parent as View).id)
        assertEquals(app.getString(R.string.hint_call_support), head.findViewById<TextView>(R.id.callback_button).text.toString())
        val item = list.row("Rioja Crianza Vina Alta")
        // The item's name must reach the 4.5:1 WCAG AA contrast against the list's plain colour
        // background.
        assertTrue("the item's name reads on the card", androidx.core.graphics.ColorUtils.calculateContrast(
            item.findViewById<TextView>(R.id.stock_text).currentTextColor, (list.background as android.graphics.drawable.ColorDrawable).color) >= 4.5)
        assertEquals("Rate", item.findViewById<TextView>(R.id.rate_order).text.toString())
        item.findViewById<View>(R.id.rate_order).tap()
        // Rate starts the add-review screen for the item's product.
        val intent = StartScreen.waitForNext(card, 3)!!
        val add = Robolectric.buildActivity(ru.telnelio.wine.features.reviews.add_review.AddReviewActivity::class.java, intent).setup().get()
        assertTrue(idleUntil { (add.findViewById<RecyclerView>(R.id.second_list).adapter?.itemCount ?: 0) > 0 })
        add.findViewById<android.widget.RatingBar>(R.id.rating_bar).rating = 4f
        add.findViewById<TextView>(R.id.input).text = "Bought it at Arbat, will again."
        add.click(R.id.button)
        assertTrue(idleUntil { add.isFinishing })
        // The review is read from product 102's reviews, which makes 102 the ordered item.
        assertTrue("on the product", server("reviews/102/").contains("Bought it at Arbat, will again."))
    }

    @Test
    fun aCustomerWithAFinishedOrderRatesTheAppInTheStore() {
        signIn(app, "79007654321")
        val main = profileThrough()
        // The loyalty card row must show the balance of this user.
        assertTrue("the card's balance", idleUntil { "25" in main.list().row(app.getString(R.string.loyalty_card)).texts() })
        val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        // the banners: a row of cards in the profile's list
        val rate = { main.list().rows().mapNotNull { it.findViewById<RecyclerView>(R.id.frameRecyclerView) }.flatMap { banners ->
            banners.measure(exactly(1080), exactly(600)); banners.layout(0, 0, 1080, 600)
            (0 until banners.childCount).map { banners.getChildAt(it) }
        }.firstOrNull { "Rate the app" in it.texts() } }
        assertTrue(idleUntil { rate() != null })
        // The banner opens the app's store listing.
        rate()!!.tap()
        var store: Intent? = null
        assertTrue(idleUntil { store = shadowOf(main).nextStartedActivity; store != null })
        assertEquals("market://details?id=ru.telnelio.wine", store!!.dataString)
        // After one tap the banner must disappear, so it is not offered again.
        assertTrue("asked once", idleUntil { rate() == null })
    }

    @Test
    fun helpWritesToTheShopsMessengers() {
        // the program's start: the splash takes the shop's settings (the messengers it answers on)
        val splash = Robolectric.buildActivity(ru.telnelio.wine.features.splash.SplashActivity::class.java,
            Intent(app, ru.telnelio.wine.features.splash.SplashActivity::class.java)).setup().get()
        // The splash must finish first, because the messengers listed come from the settings it
        // loads.
        assertTrue("splash done", StartScreen.waitForNext(splash, 8) != null)
        val main = profileTab()
        assertTrue(idleUntil { main.shown() is HelpFragment })
        val help = main.shown()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(idleUntil { (help.adapter?.itemCount ?: 0) > 0 })
        fun write(messenger: Int): Intent {
            // Each call reopens the write-support sheet, expects three messengers and taps one. It
            // returns the first VIEW intent started.
            help.row(app.getString(R.string.hint_write_support)).tap()
            val sheet = main.shown()!!.childFragmentManager.fragments.filterIsInstance<app.writesupport.WriteSupportBottomSheet>().single()
            val rows = sheet.requireView().findViewById<RecyclerView>(R.id.recycler_list)
            assertTrue(idleUntil { (rows.adapter?.itemCount ?: 0) == 3 })
            rows.row(app.getString(messenger)).tap()
            return generateSequence { shadowOf(main).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        }
        assertEquals("https://wa.me/78000000000", write(R.string.write_support_whatsapp2).dataString)
        // With no messenger app installed, the link goes to the messenger's web page.
        assertEquals("no Telegram app: its web page", "http://www.telegram.me/exampleassistant", write(R.string.write_support_telegram2).dataString)
        // Installing the messenger's package changes the next link to its app scheme.
        shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply { packageName = "org.telegram.messenger" })
        assertEquals("tg://resolve?domain=shop_support", write(R.string.write_support_telegram2).dataString)
    }

    /** The nodes of the Compose screens under [view]; a row is clicked through its node's click action. */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> generateSequence(listOf(view.semanticsOwner.unmergedRootSemanticsNode)) { level ->
            level.flatMap { it.children }.ifEmpty { null }
        }.flatten().toList()
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * True when this node or any node below it has a text entry equal to the given text.
     */
    private fun SemanticsNode.says(text: String): Boolean =
        config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || children.any { it.says(text) }

    @Test
    fun developerSettingsChooseTheServer() {
        signIn(app)
        val main = profileTab()
        assertTrue(idleUntil { main.shown() is ProfileFragment })
        // no row of the profile list sends this event: it is delivered to the profile's view model as a row would
        (main.shown() as ProfileFragment).viewModel.handleEvent(ProfileEvent2.OnDevClicked)
        assertTrue(idleUntil { main.shown() is DevSettingsFragment })
        // Looks for the node that shows the configured server and has a click action, and looks it
        // up again each time it is called.
        val stand = { nodes(main.shown()!!.requireView()).firstOrNull { it.says("https://stand.example") && SemanticsActions.OnClick in it.config } }
        assertTrue("the configured server", idleUntil { stand() != null })
        // The default server must also be listed.
        assertTrue("the default one", nodes(main.shown()!!.requireView()).any { it.says("https://shop.example") })
        // The Compose click action is invoked directly, as a tap on the row would.
        stand()!!.config[SemanticsActions.OnClick].action!!.invoke()
        val storage = Storage(app, Gson())
        // Choosing a server writes it to DevHost in storage.
        assertTrue(idleUntil(2) { storage.getString("DevHost", null) == "https://stand.example" })
        // Switching server clears the stored token, which signs the user out.
        assertEquals("signed out on the new server", null, storage.getString("USER_TOKEN", null))
    }
}
