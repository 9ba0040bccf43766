package auth

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.auth.forgotpassword.ForgotPasswordFragment
import app.auth.login.SignUpEmailVerificationFragment
import app.di3.PasswordChangeSuccessFragment
import app.local.Storage
import app.phoneauth.PhoneAuthFragment
import app.ui.base.createIntent
import auth.email.SignInEmailFragment
import auth.login.SignInFragment
import com.google.android.material.textfield.TextInputLayout
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.Status
import com.google.gson.Gson
import com.jakode.verifycodeedittext.VerifyCodeEditText
import androidx.recyclerview.widget.RecyclerView
import app.profile.HostFragment
import app.profile2.ProfileFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.shadows.ShadowDialog
import app.adapter.DelegatesAdapter
import app.profile.item.ProfileButtonItem
import help.HelpFragment
import org.junit.After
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
import org.robolectric.shadows.ShadowToast
import ru.telnelio.wine.R
import ru.telnelio.wine.features.auth.AuthActivity
import ru.telnelio.wine.features.auth.AuthScreenArguments
import ru.telnelio.wine.features.container.ContainerActivity
import ru.telnelio.wine.start.StartScreen
import ru.telnelio.wine.start.click
import ru.telnelio.wine.start.idleUntil
import ru.telnelio.wine.start.signIn
import ru.telnelio.wine.start.tap
import ru.telnelio.wine.stub.server.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AuthJobsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Read again from Storage on every access, so it reflects the latest sign-in or sign-out.
     */
    private val token get() = Storage(app, Gson()).getString("USER_TOKEN", null)

    @Before
    fun start() = StartScreen.pointAtStandIn(app)

    @After
    fun stop() = StubServer.stop()

    /**
     * Builds a new AuthActivity. The default plain intent opens the phone sign-in screen; a caller
     * may pass an intent built from AuthScreenArguments instead.
     */
    private fun open(intent: Intent = Intent(app, AuthActivity::class.java)) =
        Robolectric.buildActivity(AuthActivity::class.java, intent).setup().get()

    /**
     * The fragment currently in the content container, or null when none is there. Tests compare
     * its type to tell the screens apart.
     */
    private fun AuthActivity.screen(): Fragment? = supportFragmentManager.findFragmentById(R.id.content)
    /**
     * The message shows, then goes the way a snackbar goes, so that the next one shows at once. The looper runs in
     * steps of a second: a server's error comes as two snackbars (the activity's and the screen's), and Material's
     * manager holds the second, queued behind the first, only weakly until it shows; with short steps and sleeps
     * between them, a garbage collection could drop it.
     */
    private fun AuthActivity.shows(text: String): Boolean {
        val seen = { StartScreen.describe(this).contains(text) }
        // Each step advances the main looper's clock by one second. While the text is not seen,
        // the step sleeps 100 ms of real time and yields false, so any keeps going for at most 50
        // steps, about 5 real seconds.
        val shown = (1..50).any { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); seen() || false.also { Thread.sleep(100) } }
        // Waits for the message to leave before returning, so a following shows() call cannot
        // match this one's text.
        idleUntil { !seen() }
        return shown
    }
    /**
     * setText fires the field's text watchers, so validation and masking react as if the whole
     * text were typed at once.
     */
    private fun AuthActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    /**
     * Setting the full code starts its check with no button press, as the error and sign-in checks
     * after each code call show.
     */
    private fun AuthActivity.code(text: String) { findViewById<VerifyCodeEditText>(R.id.codeInput).text = text }
    private val account get() = StubServer.account(token)
    /**
     * True only when the screen finishes, its result is RESULT_OK and the token belongs to
     * [account]. The && chain stops at the first check that fails.
     */
    private fun AuthActivity.signedIn(account: String) =
        idleUntil { isFinishing } && shadowOf(this).resultCode == Activity.RESULT_OK && this@AuthJobsTest.account == account

    private fun AuthActivity.toPhoneCode(phone: String = "79001234567") {
        type(R.id.input, phone)
        askCode()
    }

    /**
     * Ticks the consent box first, because without it the button stays disabled, as
     * phoneCodeIsAskedOnlyForAWholeNumberWithConsent shows.
     */
    private fun AuthActivity.askCode() {
        findViewById<CheckBox>(R.id.checkBox).isChecked = true
        click(R.id.formButton)
        assertTrue("code screen", idleUntil { screen() is PhoneAuthFragment })
    }

    private fun AuthActivity.toEmail() {
        // formImage switches from the phone form to the e-mail form.
        click(R.id.formImage)
        assertTrue("e-mail screen", idleUntil { screen() is SignInEmailFragment })
    }

    private fun AuthActivity.emailSignIn(email: String, password: String) {
        type(R.id.emailInput, email)
        type(R.id.passwordInput, password)
        click(R.id.positiveButton)
    }

    @Test
    fun signsInByPhoneAndAWrongCodeShowsTheError() {
        val auth = open()
        val phone = auth.findViewById<EditText>(R.id.input)
        "9001234567".forEach { phone.append(it.toString()) }
        assertEquals("masked as typed", "+7 (900) 123-45-67", phone.text.toString())
        auth.askCode()
        auth.code("0000")
        assertTrue("error shown", auth.shows("Wrong code"))
        // A rejected code clears the code field so a new one can be entered.
        assertEquals("", auth.findViewById<VerifyCodeEditText>(R.id.codeInput).text)
        auth.code("4567")
        assertTrue("signed in", auth.signedIn("anna@example.com"))
        // The result also reports isUserPrive as false for this account.
        assertEquals(false, shadowOf(auth).resultIntent.extras?.get("isUserPrive"))
    }

    @Test
    fun aPhoneWithNoAccountIsToldSo() {
        val auth = open()
        auth.toPhoneCode("79110000000")
        auth.code("0000") // the right code: the stand-in checks it, then finds no account
        assertTrue(auth.shows(app.getString(R.string.account_phone_not_registered)))
        assertFalse(auth.isFinishing)
        assertNull(account)
    }

    @Test
    fun phoneCodeCanBeSentAgainOnlyAfterTheCountdown() {
        val auth = open()
        auth.toPhoneCode()
        val timer = auth.findViewById<View>(R.id.timerText)
        val resend = auth.findViewById<View>(R.id.resendText)
        assertTrue("countdown", idleUntil { timer.isShown } && !resend.isShown)
        // One minute of looper time ends the countdown, hides the timer and shows the resend link;
        // resending starts the countdown again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        assertTrue("resend offered", resend.isShown && !timer.isShown)
        auth.click(R.id.resendText)
        assertTrue("countdown again", idleUntil { timer.isShown } && !resend.isShown)
    }

    @Test
    fun backFromTheCodeReturnsToThePhoneAndClosingLeavesAGuest() {
        val auth = open()
        auth.toPhoneCode()
        // Back from the code screen returns to the phone screen rather than closing.
        auth.onBackPressed()
        assertTrue("phone screen", idleUntil { auth.screen() is SignInFragment })
        val toolbar = auth.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map(toolbar::getChildAt).filterIsInstance<ImageButton>().single().tap()
        assertTrue(auth.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(auth).resultCode)
        assertNull(account)
    }

    @Test
    fun theCodeFromTheSmsFillsItselfIn() {
        val auth = open()
        auth.toPhoneCode()
        // Any intent can serve as the consent intent; the test only checks that this same object
        // is started for a result.
        val consent = Intent("sms consent")
        // Mimics the SMS Retriever broadcast with a success status and the consent intent, sent
        // under its send permission.
        app.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_STATUS, Status.RESULT_SUCCESS)
            .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent), SmsRetriever.SEND_PERMISSION)
        assertTrue("consent asked", idleUntil { shadowOf(auth).peekNextStartedActivityForResult()?.intent == consent })
        val asked = shadowOf(auth).nextStartedActivityForResult
        // The consent result carries the SMS text; the screen takes the code from it and signs in
        // without the code being typed.
        shadowOf(auth).receiveResult(asked.intent, Activity.RESULT_OK,
            Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "4567 is your sign-in code"))
        assertTrue("signed in", auth.signedIn("anna@example.com"))
    }

    @Test
    fun noServerLeavesThePhoneScreenWithTheError() {
        val auth = open()
        // The server stops after the screen has opened, so the code request itself fails.
        StubServer.stop()
        auth.type(R.id.input, "79001234567")
        auth.findViewById<CheckBox>(R.id.checkBox).isChecked = true
        auth.click(R.id.formButton)
        // The error appears as a Material snackbar, and the phone screen stays.
        assertTrue("error shown", idleUntil { auth.findViewById<View>(com.google.android.material.R.id.snackbar_text)?.isShown == true })
        assertTrue(auth.screen() is SignInFragment)
    }

    @Test
    fun phoneCodeIsAskedOnlyForAWholeNumberWithConsent() {
        val auth = open()
        val button = auth.findViewById<View>(R.id.formButton)
        // Seven digits are not a whole number, so even with consent the button stays off and the
        // hint shows. Eleven digits enable it until consent is withdrawn.
        auth.type(R.id.input, "7900123")
        auth.findViewById<CheckBox>(R.id.checkBox).isChecked = true
        assertFalse(button.isEnabled)
        assertTrue(auth.findViewById<View>(R.id.hintText).isShown)
        auth.type(R.id.input, "79001234567")
        assertTrue(button.isEnabled)
        auth.findViewById<CheckBox>(R.id.checkBox).isChecked = false
        assertFalse(button.isEnabled)
        // Links in the consent text must use the accent_green_20 colour.
        assertEquals("consent links readable", app.getColor(R.color.accent_green_20), auth.findViewById<TextView>(R.id.textView).linkTextColors.defaultColor)
    }

    @Test
    fun signsInByEmailAndAWrongPasswordShowsTheError() {
        val auth = open()
        auth.toEmail()
        auth.emailSignIn("anna@example.com", "wrong12")
        assertTrue("error shown", auth.shows("Wrong e-mail or password"))
        assertNull(account)
        auth.emailSignIn("anna@example.com", "secret1")
        assertTrue("signed in", auth.signedIn("anna@example.com"))
    }

    @Test
    fun emailSignInNeedsAValidEmailAndSixCharacters() {
        val auth = open()
        auth.toEmail()
        val button = auth.findViewById<View>(R.id.positiveButton)
        // An address such as anna@example, or a password of five characters, keeps the button
        // disabled. Six characters with a full address enable it.
        auth.type(R.id.emailInput, "anna@example")
        auth.type(R.id.passwordInput, "secret1")
        assertFalse(button.isEnabled)
        auth.type(R.id.emailInput, "anna@example.com")
        auth.type(R.id.passwordInput, "12345")
        assertFalse(button.isEnabled)
        auth.type(R.id.passwordInput, "123456")
        assertTrue(button.isEnabled)
    }

    @Test
    fun signsUpByEmailWithACodeSentAgainAfterTheCountdown() {
        val email = "new@example.com"
        val auth = open()
        auth.toEmail()
        auth.emailSignIn(email, "secret2")
        assertTrue("code screen", idleUntil { auth.screen() is SignUpEmailVerificationFragment })
        assertEquals(StubServer.code(email), ShadowToast.getTextOfLatestToast())
        val timer = auth.findViewById<View>(R.id.timerText)
        val resend = auth.findViewById<View>(R.id.resendText)
        assertTrue("countdown", idleUntil { timer.isShown } && !resend.isShown)
        // Three minutes of looper time end this countdown. Resending issues a new code, so the
        // wait below also checks that the code changed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3))
        assertTrue("resend offered", resend.isShown && !timer.isShown)
        val first = StubServer.code(email)
        auth.click(R.id.resendText)
        assertTrue("countdown again", idleUntil { timer.isShown && StubServer.code(email) != first } && !resend.isShown)
        auth.code("0000")
        assertTrue("error shown", auth.shows("Wrong code"))
        // Only the latest code, read after the resend, completes sign-up.
        auth.code(StubServer.code(email)!!)
        assertTrue("signed up and in", auth.signedIn(email))
    }

    @Test
    fun resetsAForgottenPasswordAndSignsInWithTheNewOne() {
        val email = "anna@example.com"
        val auth = open()
        auth.toEmail()
        auth.click(R.id.negativeButton)
        assertTrue(idleUntil { auth.screen() is ForgotPasswordFragment })
        // On the reset screen name_input_3 takes the e-mail, and phone_input_3 and email_input_3
        // take the new password twice.
        auth.type(R.id.name_input_3, email)
        auth.click(R.id.resend_button)
        assertTrue("code page", idleUntil { auth.findViewById<View>(R.id.code_input).isShown })
        auth.findViewById<VerifyCodeEditText>(R.id.code_input).text = StubServer.code(email)
        assertTrue("password page", idleUntil { auth.findViewById<View>(R.id.confirm_button).isShown })
        auth.type(R.id.phone_input_3, "newpass1")
        auth.type(R.id.email_input_3, "newpass1")
        auth.click(R.id.confirm_button)
        assertTrue("success screen", idleUntil { auth.screen() is PasswordChangeSuccessFragment })
        // From the success screen, bar_action_button returns to e-mail sign-in, where the new
        // password works.
        auth.click(R.id.bar_action_button)
        assertTrue("back to sign-in", idleUntil { auth.screen() is SignInEmailFragment })
        auth.emailSignIn(email, "newpass1")
        assertTrue("signed in", auth.signedIn(email))
    }

    @Test
    fun passwordResetChecksTheEmailTheCodeAndBothPasswords() {
        val auth = open()
        auth.toEmail()
        auth.click(R.id.negativeButton)
        assertTrue(idleUntil { auth.screen() is ForgotPasswordFragment })
        auth.type(R.id.name_input_3, "nobody@example.com")
        auth.click(R.id.resend_button)
        // An unknown e-mail gets an error, and the code page stays hidden.
        assertTrue(auth.shows("No account with this e-mail"))
        assertFalse(auth.findViewById<View>(R.id.code_input).isShown)
        auth.type(R.id.name_input_3, "anna@example.com")
        auth.click(R.id.resend_button)
        assertTrue(idleUntil { auth.findViewById<View>(R.id.code_input).isShown })
        auth.findViewById<VerifyCodeEditText>(R.id.code_input).text = "0000"
        assertTrue(auth.shows("Wrong code"))
        auth.findViewById<VerifyCodeEditText>(R.id.code_input).text = StubServer.code("anna@example.com")
        assertTrue(idleUntil { auth.findViewById<View>(R.id.confirm_button).isShown })
        auth.type(R.id.phone_input_3, "newpass1")
        auth.type(R.id.email_input_3, "newpass2")
        // Different passwords disable confirm and set the mismatch error on email_layout_4.
        // Matching four-character passwords pass that check, and the length error shows only after
        // confirm is tapped.
        assertFalse(auth.findViewById<View>(R.id.confirm_button).isEnabled)
        assertEquals("Passwords do not match", auth.findViewById<TextInputLayout>(R.id.email_layout_4).error)
        auth.type(R.id.phone_input_3, "new1")
        auth.type(R.id.email_input_3, "new1")
        auth.click(R.id.confirm_button)
        assertTrue(auth.shows("The password must have at least 6 characters"))
        assertFalse(auth.screen() is PasswordChangeSuccessFragment)
    }

    @Test
    fun signingInFromOnboardingOpensTheMainScreen() {
        // With ShowMain, a successful sign-in starts ContainerActivity and finishes the auth
        // screen.
        val auth = open(createIntent(app, AuthActivity::class.java, AuthScreenArguments(AuthScreenArguments.AfterAuth.ShowMain)))
        auth.toPhoneCode()
        auth.code("4567")
        assertEquals(ContainerActivity::class.java.name, StartScreen.waitForNext(auth)?.component?.className)
        assertTrue(auth.isFinishing)
        assertEquals("anna@example.com", account)
    }

    @Test
    fun signingOutFromTheProfileLeavesAGuest() {
        // signIn stores a signed-in session before the main screen is built, so the profile tab
        // opens signed in.
        signIn(app)
        val main = Robolectric.buildActivity(ContainerActivity::class.java, Intent(app, ContainerActivity::class.java)).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.menuProfile
        // Reads the profile host's child fragments again on each call, since the tab swaps them
        // when the session changes.
        val tab = { main.supportFragmentManager.fragments.filterIsInstance<HostFragment>().single().childFragmentManager.fragments }
        assertTrue("profile", idleUntil { tab().any { it is ProfileFragment } })
        val list = tab().filterIsInstance<ProfileFragment>().single().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val items = { (list.adapter as DelegatesAdapter).items.orEmpty() }
        assertTrue(idleUntil { items().any { it is ProfileButtonItem } })
        val signOut = items().indexOfFirst { it is ProfileButtonItem }
        list.measure(0, 0)
        // A 20000-pixel layout binds the sign-out row wherever it sits, so its holder exists.
        list.layout(0, 0, 1080, 20000)
        list.findViewHolderForAdapterPosition(signOut)!!.itemView.tap()
        // The sign-out confirmation is the latest dialog, and its btn_loyalty_info button
        // confirms.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_loyalty_info).tap()
        // After sign-out the tab shows HelpFragment, and no account is tied to the token.
        assertTrue("guest", idleUntil { tab().any { it is HelpFragment } })
        assertNull(account)
    }
}
