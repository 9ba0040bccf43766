package ru.telnelio.wine.start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.components.AppComponent
import app.local.Storage
import app.phoneauth.PhoneAuthFragment
import app.product4.ProductCardArguments
import app.ui.base.createIntent
import com.google.gson.Gson
import com.jakode.verifycodeedittext.VerifyCodeEditText
import dagger.internal.Provider
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.junit.rules.TestRule
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ru.telnelio.wine.R
import ru.telnelio.wine.SimpleApplication
import ru.telnelio.wine.features.auth.AuthActivity
import ru.telnelio.wine.stub.server.StubServer
import ru.telnelio.wine.features.product_card.ProductCardActivity
import java.time.Duration

/** Test steps shared by the job tests: the main looper runs in steps while background work runs in real time. */
fun idleUntil(seconds: Int = 10, condition: () -> Boolean): Boolean {
    repeat(seconds * 10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (condition()) return true
        Thread.sleep(100)
    }
    return condition()
}

/** A user's tap: the program drops a second tap within 200 ms of wall-clock time. */
fun View.tap() {
    Thread.sleep(250)
    assertTrue("tap on ${runCatching { resources.getResourceEntryName(id) }.getOrNull()}", performClick())
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
}

fun Activity.click(id: Int) = findViewById<View>(id).tap()

/** Signs in through the program's own phone sign-in screen as one of the stand-in's accounts (shop.json "accounts"); its code is the phone's last four digits. */
fun signIn(app: Application, phone: String = "79001234567") {
    val auth = Robolectric.buildActivity(AuthActivity::class.java, Intent(app, AuthActivity::class.java)).setup().get()
    auth.findViewById<EditText>(R.id.input).setText(phone)
    auth.findViewById<CheckBox>(R.id.checkBox).isChecked = true
    auth.click(R.id.formButton)
    val fragments = (auth as FragmentActivity).supportFragmentManager
    assertTrue("code screen", idleUntil { fragments.findFragmentById(R.id.content) is PhoneAuthFragment })
    val code = fragments.findFragmentById(R.id.content)!!.requireView().findViewById<VerifyCodeEditText>(R.id.codeInput)
    code.text = phone.takeLast(4)
    assertTrue("signed in", idleUntil(10) { auth.isFinishing })
}

/** The stand-in around each test of a class: started, with the program pointed at it, before; stopped after. */
fun standIn(app: Application): TestRule = object : ExternalResource() {
    override fun before() = StartScreen.pointAtStandIn(app)
    override fun after() = StubServer.stop()
}

/** The object the program's AppComponent provides under [field], the one its screens get (Dagger's providers are private). */
@Suppress("UNCHECKED_CAST")
fun <T> provided(app: Application, field: String): T {
    val component = (app as SimpleApplication).config as AppComponent
    return (AppComponent::class.java.getDeclaredField(field).apply { isAccessible = true }.get(component) as Provider<T>).get()
}

/** A user's "Buy" on the product card of [id]: one bottle into the cart. */
fun buy(app: Application, id: Long) {
    val card = Robolectric.buildActivity(ProductCardActivity::class.java,
        createIntent(app, ProductCardActivity::class.java, ProductCardArguments(id))).setup().get()
    assertTrue(idleUntil(10) { card.findViewById<View>(R.id.action_button_8)?.isShown == true })
    card.click(R.id.action_button_8)
    assertTrue(idleUntil(10) { card.findViewById<TextView>(R.id.caption_text)?.text == "1" })
    card.finish()
}

/** The stand-in's express booking in [shop] for the signed-in user: its stock is then the only stock the cart may take. */
fun bookExpressAt(app: Application, shop: Int) {
    val storage = Storage(app, Gson())
    val http = URL(storage.getString("DevHost", null) + "api/v3/expressbooking/set_vinoteka_code/").openConnection() as HttpURLConnection
    http.requestMethod = "POST"
    http.doOutput = true
    http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
    http.setRequestProperty("X-User-Hash", storage.getString("USER_TOKEN", null))
    http.outputStream.use { it.write("point_id=$shop".toByteArray()) }
    assertEquals(200, http.responseCode)
}
