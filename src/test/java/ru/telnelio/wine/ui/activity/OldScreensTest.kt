/*
 * Robolectric tests that build each screen straight from an explicit intent, read what it shows
 * through StartScreen.describe and its views, then press its buttons, rows and switches and check
 * finishing, result codes and the next started intent through shadows. The standIn rule, made from
 * the application context, wraps every test. Only the tests that need a signed-in user call signIn
 * first, and idleUntil is used wherever the screen fills in after setup. The channel and mailing
 * tests reopen the screen from the same intent to check that a change was kept.
 */
package ru.telnelio.wine.ui.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.widget.CheckedTextView
import android.widget.CompoundButton
import android.widget.ProgressBar
import android.widget.RadioButton
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.local.Storage
import com.google.gson.Gson
import ru.telnelio.wine.R
import ru.telnelio.wine.features.example.ExampleActivity
import ru.telnelio.wine.features.orders.details.OrderCardActivity
import ru.telnelio.wine.start.StartScreen
import ru.telnelio.wine.start.click
import ru.telnelio.wine.start.idleUntil
import ru.telnelio.wine.start.signIn
import ru.telnelio.wine.start.standIn

/** The old generation's screens that nothing of the program starts, opened by intent as Android opens them. */
@RunWith(RobolectricTestRunner::class)
class OldScreensTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @get:Rule
    val standIn = standIn(app)

    @Test
    fun qrCodeScreenConfirmsTheScanAndClosesWithOk() {
        // setup() runs create, start, postCreate, resume and visible, so the layout and its
        // listeners exist before the first assertion.
        val screen = Robolectric.buildActivity(QRCodeActivity::class.java, Intent(app, QRCodeActivity::class.java)).setup().get()
        assertTrue(StartScreen.describe(screen), StartScreen.describe(screen).contains("QR code scanned"))
        screen.click(R.id.close_button)
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun policyScreenShowsThePrivacyPolicyUnderItsTitle() {
        val screen = Robolectric.buildActivity(PolicyActivity::class.java, Intent(app, PolicyActivity::class.java)).setup().get()
        assertTrue(StartScreen.describe(screen), StartScreen.describe(screen).contains("Confidential"))
        val web = screen.findViewById<WebView>(R.id.web_view)
        // lastLoadedUrl is the URL of the latest loadUrl call; Robolectric fetches nothing, so the
        // exact address with its query is what is checked.
        assertEquals("https://store.example/privacy_policy/?naked=Y", shadowOf(web).lastLoadedUrl)
        // the progress goes once the page has loaded
        assertEquals(View.VISIBLE, screen.findViewById<ProgressBar>(R.id.progress).visibility)
        // Robolectric's WebView never finishes a load by itself, so the test calls the client that
        // the screen installed, as a loaded page would.
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        assertEquals(View.GONE, screen.findViewById<ProgressBar>(R.id.progress).visibility)
    }

    @Test
    fun videoPlayerPlaysTheGivenUrlAndClosesWithoutOne() {
        // With a plain activity as caller, start's intent is only recorded, not launched; that
        // recorded intent then builds the player, so the URL arrives exactly as start packs it.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        VideoPlayerWebActivity.start(caller, "https://store.example/video/7")
        val intent = shadowOf(caller).nextStartedActivity
        val screen = Robolectric.buildActivity(VideoPlayerWebActivity::class.java, intent).setup().get()
        assertEquals("https://store.example/video/7", shadowOf(screen.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        assertTrue(!screen.isFinishing)

        // Without the URL extra, the player finishes during setup.
        val bare = Robolectric.buildActivity(VideoPlayerWebActivity::class.java, Intent(app, VideoPlayerWebActivity::class.java)).setup().get()
        assertTrue(bare.isFinishing)
    }

    @Test
    fun notificationChannelScreenShowsAndSendsTheUsersChannel() {
        signIn(app)
        val intent = Intent(app, NotificationsFromUsActivity::class.java)
        val screen = Robolectric.buildActivity(NotificationsFromUsActivity::class.java, intent).setup().get()
        assertTrue(StartScreen.describe(screen), StartScreen.describe(screen).contains("Notifications from us"))
        // The assertion takes idleUntil's result, so push need not be checked yet when setup
        // returns.
        assertTrue("push shown", idleUntil { screen.findViewById<RadioButton>(R.id.rbByPush).isChecked })
        screen.findViewById<RadioButton>(R.id.rbBySms).performClick()
        idleUntil(1) { false } // the choice goes to the stand-in

        // the stand-in keeps the channel: opened again, the screen shows SMS
        val again = Robolectric.buildActivity(NotificationsFromUsActivity::class.java, intent).setup().get()
        // A new activity from the same intent shares no state with the first, so SMS can only be
        // checked here if the click's choice was kept.
        assertTrue("sms shown", idleUntil { again.findViewById<RadioButton>(R.id.rbBySms).isChecked })
        assertTrue(!again.findViewById<RadioButton>(R.id.rbByPush).isChecked)
    }

    @Test
    fun notificationChannelScreenTellsAGuestTheServersAnswer() {
        // No signIn here, so the screen opens for a guest, and the wait ends once the sign-in text
        // appears.
        val screen = Robolectric.buildActivity(NotificationsFromUsActivity::class.java, Intent(app, NotificationsFromUsActivity::class.java)).setup().get()
        assertTrue(StartScreen.describe(screen), idleUntil { StartScreen.describe(screen).contains("Please sign in") })
        assertTrue(!screen.findViewById<RadioButton>(R.id.rbByPush).isChecked && !screen.findViewById<RadioButton>(R.id.rbBySms).isChecked)
    }

    @Test
    fun operationsHistoryListsTheUsersBonusesFiltersThemByPeriodAndOpensTheirOrder() {
        signIn(app)
        val screen = Robolectric.buildActivity(AllOperationsActivity::class.java, Intent(app, AllOperationsActivity::class.java)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_operations)
        assertTrue("operations shown", idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
        // MeasureSpec 0 is UNSPECIFIED, and the 1080 by 2000 layout gives the rows room, so view
        // holders are bound and their text reaches describe.
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        assertTrue(StartScreen.describe(screen), StartScreen.describe(screen).contains("Bonuses for order") && StartScreen.describe(screen).contains("+120"))

        // the operation is older than a year: the year chip hides it, a second tap shows all again
        screen.click(R.id.tv_year)
        assertEquals(0, list.adapter!!.itemCount)
        screen.click(R.id.tv_year)
        // The history holds this one operation, so with the filter off the count is exactly 1.
        assertEquals(1, list.adapter!!.itemCount)

        // The adapter changed twice, so the list is laid out again before position 0's holder is
        // looked up; without a holder, the !! fails the test.
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(OrderCardActivity::class.java.name, next.component!!.className)
        // getStringExtra gives null unless the extra was put as a String, so the order number must
        // travel as text.
        assertEquals("1001", next.getStringExtra("itemId"))
    }

    @Test
    fun developerMenuListsTheStandsAndOpensTheExample() {
        val screen = Robolectric.buildActivity(DevActivity::class.java, Intent(app, DevActivity::class.java)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rvStands)
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        // The cast holds only if the row's item view is itself a CheckedTextView.
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView as CheckedTextView
        assertEquals("https://stand.example", row.text.toString())
        assertTrue("the stand-in is in use", !row.isChecked)
        screen.click(R.id.button_mvi_show)
        assertEquals(ExampleActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

    }

    @Test
    fun exampleScreenShowsItsTextAndHandsItBackOnOk() {
        val screen = Robolectric.buildActivity(ExampleActivity::class.java, Intent(app, ExampleActivity::class.java)).setup().get()
        // Each expected piece is a view id after # with its text in quotes, matched against
        // describe's output.
        assertTrue(StartScreen.describe(screen), idleUntil { StartScreen.describe(screen).contains("#tvInfo \"hi all\"") })
        screen.click(R.id.btnOk)
        // snackbar_text is the text view of a Material Snackbar, so pressing OK shows the same
        // text back in a snackbar.
        assertTrue(StartScreen.describe(screen), idleUntil { StartScreen.describe(screen).contains("#snackbar_text \"hi all\"") })
    }

    @Test
    fun mailingScreenShowsTheUsersMailingsAndSendsEachChange() {
        signIn(app)
        val intent = Intent(app, MailingManagementActivity::class.java)
        // Each call builds a fresh activity from the one intent, so what it shows was loaded anew.
        fun open() = Robolectric.buildActivity(MailingManagementActivity::class.java, intent).setup().get()
        fun Activity.on(id: Int) = findViewById<CompoundButton>(id).isChecked
        val screen = open()
        assertTrue(StartScreen.describe(screen), StartScreen.describe(screen).contains("Mailing settings"))
        assertTrue("promo shown", idleUntil { screen.on(R.id.promoSwitch) })
        assertTrue(!screen.on(R.id.longreadSwitch) && !screen.on(R.id.plSwitch) && !screen.on(R.id.allSwitch))
        screen.findViewById<CompoundButton>(R.id.longreadSwitch).performClick()
        idleUntil(1) { false } // the change goes to the stand-in

        val again = open()
        // Both are on after reopening: the longread change was added to promo, not put in its
        // place.
        assertTrue("longread kept", idleUntil { again.on(R.id.longreadSwitch) && again.on(R.id.promoSwitch) })
        // "all" unsubscribes from every mailing: the three switches go off, and the stand-in keeps none
        again.findViewById<CompoundButton>(R.id.allSwitch).performClick()
        // Checked with no wait: the other switches turn off within the click handling itself.
        assertTrue(!again.on(R.id.promoSwitch) && !again.on(R.id.longreadSwitch) && !again.on(R.id.plSwitch))
        idleUntil(1) { false }
        val third = open()
        assertTrue("none kept", idleUntil { third.on(R.id.allSwitch) })
    }
}
