/*
 * Opens the old profile screens directly by intent against the stub server. It covers the wine
 * profile for a signed-in user and for a guest, and the social network registration with and
 * without the network's data. A rule starts the stub and points the program at it around each
 * test. server() sends requests straight to the stub with the stored user hash. It both sets up
 * state, such as a purchase, and checks what a screen changed on the server side.
 */
package ru.telnelio.wine.ui.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.local.Storage
import app.product4.ProductCardArguments
import com.google.gson.Gson
import fragment.SignupFragment
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.telnelio.wine.R
import ru.telnelio.wine.features.product_card.ProductCardActivity
import ru.telnelio.wine.service.repository.entities.api.user.UserWineProfileApi
import ru.telnelio.wine.service.repository.entities.api.user.authorization.UserSocialNetworkAuthorizationApi
import ru.telnelio.wine.start.StartScreen
import ru.telnelio.wine.start.idleUntil
import ru.telnelio.wine.start.standIn
import ru.telnelio.wine.start.signIn

/** The old generation's profile screens that nothing of the program starts, opened by intent as Android opens them. */
@RunWith(RobolectricTestRunner::class)
class OldProfileScreensTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @get:Rule
    val standIn = standIn(app)

    /**
     * Reads DevHost and USER_TOKEN on every call, so it carries whatever hash the latest sign-in
     * stored. HttpURLConnection throws on error statuses when inputStream is read, so a failed
     * request fails the test.
     */
    private fun server(path: String, method: String = "GET"): String {
        val storage = Storage(app, Gson())
        val http = URL(storage.getString("DevHost", null) + path).openConnection() as HttpURLConnection
        http.requestMethod = method
        http.setRequestProperty("X-User-Hash", storage.getString("USER_TOKEN", null))
        return http.inputStream.reader().readText()
    }

    @Test
    fun wineProfileShowsTheCharacteristicsAndTheBoughtWinesToBuyAgainOrOpen() {
        // Must come first, so the purchase and the screen's requests carry the signed-in user's
        // hash.
        signIn(app)
        // Makes product 101 a bought wine, so the list below has a row.
        server("reservation/?product_id=101&store=1&quantity=1", "POST") // a wine bought
        // Only red characteristics are passed: one with the title "Body" and the description
        // "Full-bodied".
        val intent = Intent(app, AllProfileCharacteristicsActivity::class.java)
            .putExtra("messages", "Rate the wines you bought")
            .putExtra("characteristicsRed", arrayListOf(UserWineProfileApi("Body", 4, 4.2, "red", "body", "Full-bodied")))
        val screen = Robolectric.buildActivity(AllProfileCharacteristicsActivity::class.java, intent).setup().get()
        val red = screen.findViewById<LinearLayout>(R.id.redCharacteristicsContainer).getChildAt(0)
        assertEquals("Body", red.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("Full-bodied", red.findViewById<TextView>(R.id.tvDescription).text.toString())
        // no white wines rated: that part asks for ratings, the red part does not
        assertEquals(View.GONE, screen.findViewById<View>(R.id.redEmptyLayout).visibility)
        // No white list was passed, so the white part shows its empty state.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.whiteEmptyLayout).visibility)

        val list = screen.findViewById<RecyclerView>(R.id.wineList)
        assertTrue("wines shown", idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
        // Laid out by hand so row 0 has a view holder for the lookup below.
        list.measure(0, 0); list.layout(0, 0, 1080, 600)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Chateau Belair Rouge", row.findViewById<TextView>(R.id.tvName).text.toString())

        // Checked on the server, not on screen: the stub's small cart must then contain id 101.
        row.findViewById<View>(R.id.btnWineAdd).performClick()
        assertTrue("in the cart", idleUntil { server("cart/small/").contains("\"id\":101") })
        // Searches the whole view tree for the confirmation text.
        assertTrue(StartScreen.describe(screen), idleUntil { StartScreen.describe(screen).contains("Added to cart") })

        row.performClick()
        // Read right after the click with no idling, and the product card's arguments must carry
        // id 101.
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ProductCardActivity::class.java.name, next.component!!.className)
        assertEquals(101L, next.getParcelableExtra<ProductCardArguments>("ARGUMENTS_KEY")!!.id)
    }

    @Test
    fun wineProfileTellsAGuestTheServersAnswer() {
        // No sign-in and no extras: the screen runs as a guest with no characteristics.
        val screen = Robolectric.buildActivity(AllProfileCharacteristicsActivity::class.java,
            Intent(app, AllProfileCharacteristicsActivity::class.java)).setup().get()
        // The text is the server's answer to the guest's request.
        assertTrue(StartScreen.describe(screen), idleUntil { StartScreen.describe(screen).contains("Please sign in") })
        // With no red characteristics passed, the red part shows its empty state.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.redEmptyLayout).visibility)
    }

    @Test
    fun socialNetworkRegistrationTakesThePhoneConfirmsItsCodeAndRegistersTheNetworksCustomer() {
        // The network supplies an email and a birthday, so those fields must be locked.
        val fromNetwork = UserSocialNetworkAuthorizationApi("t1", "a1", "501", "VKontakte", "Ivan", "Petrov", null,
            "ivan@example.com", "01.02.1990", null, null, null)
        val intent = Intent(app, SocialNetworkAuthActivity::class.java).putExtra("data from sn", fromNetwork)
        val screen = Robolectric.buildActivity(SocialNetworkAuthActivity::class.java, intent).setup().get()
        assertEquals("Ivan Petrov", screen.findViewById<TextView>(R.id.tvUserName).text.toString())
        // what the network gave is locked, the phone is the customer's to give
        assertTrue(!screen.findViewById<View>(R.id.etEmailRegistration).isEnabled && !screen.findViewById<View>(R.id.tvBirthdayRegistration).isEnabled)
        // Registration stays disabled until a phone number is entered.
        assertTrue(!screen.findViewById<View>(R.id.btnRegistration).isEnabled)
        screen.findViewById<EditText>(R.id.etPhoneRegistration).setText("+7 (900) 555-11-22")
        assertTrue(screen.findViewById<View>(R.id.btnRegistration).isEnabled)
        // Confirming is allowed only after the personal data checkbox is ticked.
        screen.findViewById<CheckBox>(R.id.cbPersonalData).performClick()
        assertTrue("policy accepted", screen.findViewById<View>(R.id.btnConfirm).isEnabled)

        screen.findViewById<View>(R.id.btnRegistration).performClick()
        // The code step is a SignupFragment placed in the content container.
        assertTrue("code asked", idleUntil { screen.supportFragmentManager.findFragmentById(R.id.content) is SignupFragment })
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.flFragmentContainer).visibility)
        // a wrong code is refused with the server's answer, the right one (the number's last four digits) registers
        screen.findViewById<EditText>(R.id.codeInput).setText("0000")
        screen.findViewById<View>(R.id.btnCode).performClick()
        assertTrue(StartScreen.describe(screen), idleUntil { StartScreen.describe(screen).contains("Wrong code") })
        // A refused code keeps the screen open.
        assertTrue(!screen.isFinishing)
        screen.findViewById<EditText>(R.id.codeInput).setText("1122")
        screen.findViewById<View>(R.id.btnCode).performClick()
        assertTrue("registered", idleUntil { screen.isFinishing })
        // On success the screen finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val profile = server("user/profile/")
        // The phone is checked in its digits-only form, 79005551122 from "+7 (900) 555-11-22",
        // together with the network's name and email.
        assertTrue(profile, profile.contains("79005551122") && profile.contains("Ivan Petrov") && profile.contains("ivan@example.com"))
    }

    @Test
    fun socialNetworkRegistrationOpenedWithoutTheNetworksDataLetsTheCustomerFillItIn() {
        val screen = Robolectric.buildActivity(SocialNetworkAuthActivity::class.java,
            Intent(app, SocialNetworkAuthActivity::class.java)).setup().get()
        // Without the network's data, email and birthday are left for the customer to fill in.
        assertTrue(screen.findViewById<View>(R.id.etEmailRegistration).isEnabled && screen.findViewById<View>(R.id.tvBirthdayRegistration).isEnabled)
        screen.findViewById<EditText>(R.id.etPhoneRegistration).setText("+7 (900) 555-11-22")
        // Here too, a phone number alone enables registration.
        assertTrue(screen.findViewById<View>(R.id.btnRegistration).isEnabled)
    }
}
