/*
 * Feeds push messages to the messaging service and follows what they lead to: notifications, the
 * unread indicator on the main screen, and deep-link routing through DeepLinkProcessing into
 * ContainerActivity and on to the target screen. It also covers clearing a session the server
 * rejects, and the support chat's sending, history, photo picking and full-screen image. Most
 * checks poll with idleUntil because the screens fill in from background work. Started activities
 * are read off each activity's shadow and built by hand to go one hop further. The @Before setup
 * runs before every test and the stub server is stopped after it.
 */
package app.push

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.home.HomeFragment
import app.local.PreferencesStore
import app.local.Storage
import app.socket.SocketHolder
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import io.socket.client.Socket
import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import photopicker.PhotoPickerBottomSheet
import ru.telnelio.wine.R
import ru.telnelio.wine.chat.chat.image.ImageActivity
import ru.telnelio.wine.features.chat_sunflower.ChatSunFlowerActivity
import ru.telnelio.wine.start.tap
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.telnelio.wine.features.container.ContainerActivity
import ru.telnelio.wine.features.deep_link.DeepLinkProcessing
import ru.telnelio.wine.features.you_purchases.YouPurchasesActivity
import ru.telnelio.wine.features.product_card.ProductCardActivity
import ru.telnelio.wine.service.messaging.SimpleFirebaseMessagingService
import ru.telnelio.wine.start.StartScreen
import ru.telnelio.wine.start.idleUntil
import ru.telnelio.wine.start.signIn
import ru.telnelio.wine.stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
class PushJobsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() = StartScreen.pointAtStandIn(app)

    @After
    fun stop() = StubServer.stop()

    /** A push as Firebase hands it to the program's messaging service. */
    private fun push(title: String, body: String, link: String, shown: Boolean = true) {
        // A fresh service is set up for every push, so no state carries between pushes through the
        // service instance.
        val service = Robolectric.setupService(SimpleFirebaseMessagingService::class.java)
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            // The message id is built from the title, so two pushes in one test need different
            // titles to get distinct ids.
            putString("google.message_id", "m-$title")
            // With shown false this key is left out, and the second test expects such a push to
            // raise no system notification while still marking the history unread.
            if (shown) putString("gcm.n.e", "1")
            putString("gcm.n.title", title)
            putString("gcm.n.body", body)
            // The link travels as a data entry; a tap on the notification later replays it through
            // DeepLinkProcessing.
            putString("deepLink", link)
        }))
    }

    @Test
    fun aPushIsKeptShownAndItsTapOpensTheScreenItsLinkNames() {
        // The main screen is built first so its unread indicator can be watched before and after
        // the push.
        val main = Robolectric.buildActivity(ContainerActivity::class.java, Intent(app, ContainerActivity::class.java)).setup().get()
        val unread = main.findViewById<View>(R.id.new_notifications_indicator)
        // A condition that is never true makes idleUntil wait its full span, letting startup work
        // settle before the indicator is checked as hidden.
        idleUntil(1) { false }
        assertFalse(unread.isVisible)
        push("Bordeaux week", "Chateau Belair at a discount", "simplewine://product/101")
        assertTrue("kept in the history as unread", idleUntil { unread.isVisible })
        // single() fails on zero or on more than one notification, so exactly one push was shown.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Bordeaux week", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Chateau Belair at a discount", shown.extras.getString(Notification.EXTRA_TEXT))

        // Replays the notification's saved intent into the link screen, which forwards to the
        // container, which in turn starts the product card: two hops.
        val link = Robolectric.buildActivity(DeepLinkProcessing::class.java, shadowOf(shown.contentIntent).savedIntent).setup().get()
        val next = Robolectric.buildActivity(ContainerActivity::class.java, StartScreen.waitForNext(link)).setup().get()
        val opened = StartScreen.waitForNext(next)!!
        assertEquals(ProductCardActivity::class.java.name, opened.component!!.className)
        val card = Robolectric.buildActivity(ProductCardActivity::class.java, opened).setup().get()
        assertTrue(idleUntil { StartScreen.describe(card).contains("Chateau Belair Rouge") })
    }

    @Test
    fun aPushNamingAShopWebPageOpensItsScreenAndADataOnlyPushIsOnlyKept() {
        val main = Robolectric.buildActivity(ContainerActivity::class.java, Intent(app, ContainerActivity::class.java)).setup().get()
        val unread = main.findViewById<View>(R.id.new_notifications_indicator)
        push("Quiet", "Kept for the history", "simplewine://cart", shown = false)
        assertTrue(idleUntil { unread.isVisible })
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertTrue(notifications.allNotifications.isEmpty())

        // A web page link is routed the same way as an app-scheme link and must also end on the
        // product card.
        push("Our web page", "Open the product", "https://shop.example/catalog/product/101/")
        val tapped = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        val link = Robolectric.buildActivity(DeepLinkProcessing::class.java, tapped).setup().get()
        val next = Robolectric.buildActivity(ContainerActivity::class.java, StartScreen.waitForNext(link)).setup().get()
        assertEquals(ProductCardActivity::class.java.name, StartScreen.waitForNext(next)!!.component!!.className)
    }

    @Test
    fun anUnknownLinkOpensTheMainScreen() {
        // A link whose path names no screen must fall back to the container showing the home
        // fragment.
        val link = Robolectric.buildActivity(DeepLinkProcessing::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("simplewine://no-such-screen/7"), app, DeepLinkProcessing::class.java)).setup().get()
        val main = Robolectric.buildActivity(ContainerActivity::class.java, StartScreen.waitForNext(link)).setup().get()
        assertTrue(idleUntil { main.supportFragmentManager.fragments.any { it is HomeFragment && it.isVisible } })
    }

    @Test
    fun aSessionTheServerNoLongerKnowsIsClearedAndTheUserTold() {
        // A signed-in session kept from an earlier run, which the server has since forgotten.
        val preferences = PreferencesStore(app, Gson())
        // A stored token with logout unset makes the app treat the user as signed in, so the
        // purchases screen calls the server with the stale token.
        preferences.setToken("session-of-an-earlier-run")
        preferences.setLogOut(false)

        val purchases = Robolectric.buildActivity(YouPurchasesActivity::class.java,
            Intent(app, YouPurchasesActivity::class.java)).setup().get()
        assertTrue(idleUntil { StartScreen.describe(purchases).contains("Your session has expired") })
        // The rejected token must have been removed from preferences, not only reported on screen.
        assertNull(preferences.getToken())
    }

    private fun openChat() = Robolectric.buildActivity(ChatSunFlowerActivity::class.java,
        Intent(app, ChatSunFlowerActivity::class.java)).setup().get()

    private fun chatRows(chat: Activity): RecyclerView = chat.findViewById<RecyclerView>(R.id.recycler).apply {
        // measure(0, 0) passes unspecified specs, then the layout at 1080 by 4000 binds the rows;
        // callers repeat it on each poll so newly arrived messages are laid out too.
        measure(0, 0); layout(0, 0, 1080, 4000)
    }

    @Test
    fun thePhotoSourceSheetClosesWhenTheChatIsRecreatedWithoutItsListener() {
        // The controller is kept, not just the activity, so the screen can be recreated.
        val screen = Robolectric.buildActivity(ChatSunFlowerActivity::class.java,
            Intent(app, ChatSunFlowerActivity::class.java)).setup()
        screen.get().findViewById<View>(R.id.nav_button).tap()
        assertTrue("photo sheet", idleUntil { screen.get().supportFragmentManager.fragments.any { it is PhotoPickerBottomSheet } })
        // After recreation the sheet must be gone, as its callback to the old screen would be
        // lost.
        screen.recreate()
        assertTrue("no sheet that drops the choice", idleUntil { screen.get().supportFragmentManager.fragments.none { it is PhotoPickerBottomSheet } })
    }

    @Test
    fun theSupportChatSendsOnlyTextAnswersKeepsItsHistoryAndTakesAPhotoThatOpensFullScreen() {
        signIn(app)
        // The chat keeps its history under the stored user id, which the sign-in's profile fetch writes in the background.
        assertTrue("profile stored", idleUntil { PreferencesStore(app, Gson()).getStoredUserId().isNotEmpty() })
        // Points the chat at the stub server's chat port for this run.
        Storage(app, Gson()).putString("DevChatHost", "http://127.0.0.1:${StubServer.chatPort()}/")
        // SocketHolder keeps one socket for the process, made for the chat port of the run that first opened the chat.
        SocketHolder::class.java.getDeclaredField("socket").apply { isAccessible = true }.run { (get(null) as Socket?)?.disconnect(); set(null, null) }
        val first = openChat()
        val send = first.findViewById<View>(R.id.action_button)
        // Whitespace-only input must leave the send button disabled.
        first.findViewById<EditText>(R.id.search_field).setText("  \n ")
        assertFalse("nothing to send", send.isEnabled)
        first.findViewById<EditText>(R.id.search_field).setText("Where is my order?")
        first.findViewById<View>(R.id.action_button).tap()
        // A longer wait, since the reply comes back over the socket.
        assertTrue("the answer arrives", idleUntil(8) {
            chatRows(first); StartScreen.describe(first).contains("We have received your message: «Where is my order?»")
        })
        assertTrue(StartScreen.describe(first).contains("Where is my order?"))
        // Finishing and reopening proves the exchange is reloaded as history rather than kept in
        // the old screen.
        first.finish()

        val chat = openChat() as FragmentActivity
        assertTrue("history", idleUntil {
            chatRows(chat); StartScreen.describe(chat).contains("We have received your message: «Where is my order?»")
        })
        chat.findViewById<View>(R.id.nav_button).tap()
        val sheet = chat.supportFragmentManager.fragments.filterIsInstance<PhotoPickerBottomSheet>().single()
        // The sheet's subtitle row starts an activity for a result, which is captured below as the
        // picker request.
        sheet.requireView().findViewById<View>(R.id.subtitle_text).tap()
        val picker = shadowOf(chat).nextStartedActivityForResult.intent
        // A small real PNG in the cache directory gives the picker result a readable file to
        // upload.
        val photo = File(app.cacheDir, "bottle.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Delivers the file as the picker's OK result, as a user choosing the photo would.
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        assertTrue("the answer to the photo", idleUntil(8) {
            chatRows(chat); StartScreen.describe(chat).contains("We have received your photo.")
        })
        val rows = chatRows(chat)
        // Takes the first bound row holding an image view; firstNotNullOf throws if no row has
        // one.
        val image = (0 until rows.adapter!!.itemCount).firstNotNullOf {
            rows.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<View>(R.id.image_message)
        }
        image.performClick()
        val full = shadowOf(chat).nextStartedActivity
        assertEquals(ImageActivity::class.java.name, full.component!!.className)
        // The full-screen screen receives a URL under the chat files path, not the local file.
        assertTrue(full.getStringExtra("EXTRA_URL")!!.contains("/chat/files/"))
        // Building it checks that it sets up from this intent without throwing.
        Robolectric.buildActivity(ImageActivity::class.java, full).setup()
    }
}
