/*
 * Completes registration for a user who arrives from a social network login. It reads that profile
 * from the launching intent, prefills the fields the profile already has and locks them. It then
 * forwards each edit and click to the presenter. The presenter answers through the
 * SocialNetworkAuthView methods, which show errors, progress, a date picker or a confirmation
 * fragment, or finish with RESULT_OK. Every handler goes through getPresenter, so the presenter
 * field must be assigned before the first handler runs. The populating flag is the state shared
 * between the fill step and the text watchers.
 */
package ru.telnelio.wine.ui.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.AdapterView
import android.widget.DatePicker
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.dynamicyield.dyapi.DYApi
import java.util.HashMap
import javax.inject.Inject
import org.json.JSONObject
import analytics.AnalyticsProvider
import javax.inject.Provider
import ru.telnelio.wine.R.id as ViewIds
import di.ActivityComponent
import presenter.SocialNetworkAuthActivityPresenter
import presenter.SocialNetworkAuthView
import fragment.SignupFragment
import app.text.SimpleTextWatcher
import androidx.appcompat.widget.Toolbar
import ru.telnelio.wine.features.loyalty.info.LoyaltyInfoActivity
import model.GenderItem
import base.BaseMvpActivity
import adapter.PersonalGenderAdapter
import ru.telnelio.wine.R
import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.repository.entities.api.user.authorization.UserSocialNetworkAuthorizationApi
import ru.telnelio.wine.ui.widget.font.SimpleButton
import ru.telnelio.wine.ui.widget.font.SimpleCheckBox
import ru.telnelio.wine.ui.widget.font.SimpleTextInputEditText
import ru.telnelio.wine.ui.widget.font.SimpleTextView
import ru.telnelio.wine.ui.widget.mask.MaskedEditInputText
import ru.telnelio.wine.utils.HashUtils
import ru.telnelio.wine.utils.plugin.DYPlugin

/**
 * Each view callback is a direct widget update. Widgets are looked up by id on each use rather
 * than cached in fields.
 */
class SocialNetworkAuthActivity : BaseMvpActivity<SocialNetworkAuthView, SocialNetworkAuthActivityPresenter>(), SocialNetworkAuthView {
    // Suppresses text watcher callbacks while fields are filled programmatically
    private var populating: Boolean = false
    /**
     * Read once from the intent extra "data from sn". When the extra is missing it is null, no
     * field is prefilled and the presenter never receives onAuthDataReceived.
     */
    private var authData: UserSocialNetworkAuthorizationApi? = null
    /**
     * Returned by getPresenter and used by every handler. Because it is lateinit, reading it
     * before it is assigned throws.
     */
    lateinit var socialNetworkAuthActivityPresenter: SocialNetworkAuthActivityPresenter
    /**
     * Filled by injectComponent. createPresenter takes its presenter instance from this provider.
     */
    @Inject lateinit var presenterProvider: Provider<SocialNetworkAuthActivityPresenter>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registration_sn)
        setToolbarTitle(getString(R.string.sim_tabs_title_registration))

        // The extra must hold a UserSocialNetworkAuthorizationApi or nothing. Any other
        // serializable type makes this cast throw.
        authData = intent.getSerializableExtra("data from sn") as UserSocialNetworkAuthorizationApi?
        findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener { handleNavigationClick(it) }
        // The fields are filled before the presenter is told about the profile, so the prefilled
        // values are already on screen when it reacts.
        if (authData != null) {
            populateFields(authData!!)
            getPresenter().onAuthDataReceived(authData!!)
        }

        // populateFields runs before this watcher is added, so its setText calls never reach it.
        // The populating check covers any programmatic fill done later.
        findViewById<MaskedEditInputText>(ViewIds.etPhoneRegistration).addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (populating) {
                    return
                }

                val length = findViewById<MaskedEditInputText>(ViewIds.etPhoneRegistration).maskRawText.trim { it <= ' ' }.length
                // maskRawText has the mask removed. The button is enabled only when exactly 10
                // characters remain after trimming, so raw text 9161234567 enables it and
                // 916123456 disables it.
                findViewById<SimpleButton>(ViewIds.btnRegistration).isEnabled = findViewById<MaskedEditInputText>(ViewIds.etPhoneRegistration).maskRawText.trim { it <= ' ' }.length == 10
                // The presenter gets the untrimmed raw text. The trimmed length is used only for
                // the button state.
                getPresenter().onPhoneChanged(findViewById<MaskedEditInputText>(ViewIds.etPhoneRegistration).maskRawText)
            }
        })
        findViewById<SimpleTextInputEditText>(ViewIds.etEmailRegistration).addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (populating) {
                    return
                }
                getPresenter().onEmailChanged(findViewById<SimpleTextInputEditText>(ViewIds.etEmailRegistration).text.toString())
            }
        })
        findViewById<SimpleTextView>(ViewIds.tvBirthdayRegistration).setOnClickListener { handleBirthdayClick(it) }
        findViewById<SimpleButton>(ViewIds.btnRegistration).setOnClickListener { handleRegisterClick(it) }
        findViewById<SimpleCheckBox>(ViewIds.cbPersonalData).setOnClickListener { handlePolicyCheckClick(it) }
        findViewById<SimpleButton>(ViewIds.btnConfirm).setOnClickListener { handleLoyaltyClick(it) }
    }

    /**
     * The toolbar arrow goes through onBackPressed, so it also just closes the fragment container
     * while that container is visible.
     */
    private fun handleNavigationClick(view: View) {
        onBackPressed()
    }

    /**
     * populating stays true for the whole fill and is cleared at the end, so watcher callbacks
     * fired by the setText calls below are ignored.
     */
    private fun populateFields(data: UserSocialNetworkAuthorizationApi) {
        populating = true

        // The name is shown only when both parts are present. Otherwise the text from the layout
        // is kept.
        if (data.firstName != null && data.lastName != null) {
            findViewById<TextView>(ViewIds.tvUserName).text = data.firstName + " " + data.lastName
        }

        if (data.socservice != null) {
            // Any service name other than these four leaves the icon as the layout set it.
            when (data.socservice) {
                "VKontakte" -> findViewById<ImageView>(ViewIds.ivSocialNetwork).setImageResource(R.drawable.ic_vk)
                "Facebook" -> findViewById<ImageView>(ViewIds.ivSocialNetwork).setImageResource(R.drawable.ic_facebook)
                "YandexOAuth" -> findViewById<ImageView>(ViewIds.ivSocialNetwork).setImageResource(R.drawable.ic_yandex)
                "GoogleOAuth" -> findViewById<ImageView>(ViewIds.ivSocialNetwork).setImageResource(R.drawable.ic_google)
            }
        }

        // Birthday, email and phone follow one pattern. A value from the profile is shown and the
        // field is disabled. A missing value leaves the field enabled for the user.
        if (data.birthday != null) {
            findViewById<SimpleTextView>(ViewIds.tvBirthdayRegistration).text = data.birthday
            findViewById<SimpleTextView>(ViewIds.tvBirthdayRegistration).isEnabled = false
        } else {
            findViewById<SimpleTextView>(ViewIds.tvBirthdayRegistration).isEnabled = true
        }

        if (data.email != null) {
            findViewById<SimpleTextInputEditText>(ViewIds.etEmailRegistration).setText(data.email)
            findViewById<SimpleTextInputEditText>(ViewIds.etEmailRegistration).isEnabled = false
        } else {
            findViewById<SimpleTextInputEditText>(ViewIds.etEmailRegistration).isEnabled = true
        }

        if (data.phone != null) {
            findViewById<MaskedEditInputText>(ViewIds.etPhoneRegistration).setText(data.phone)
            findViewById<MaskedEditInputText>(ViewIds.etPhoneRegistration).isEnabled = false
        } else {
            findViewById<MaskedEditInputText>(ViewIds.etPhoneRegistration).isEnabled = true
        }

        // These two entries are the list the adapter serves. Each code character is what the
        // selection listener sends to the presenter.
        val ga = arrayListOf(GenderItem("Male", 'M'), GenderItem("Female", 'F'))
        findViewById<Spinner>(ViewIds.spinnerGender).adapter = PersonalGenderAdapter(this, ga)
        findViewById<Spinner>(ViewIds.spinnerGender).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (findViewById<Spinner>(ViewIds.spinnerGender) == null || findViewById<Spinner>(ViewIds.spinnerGender).adapter == null) {
                    return
                }

                // Position 0 is never forwarded. Any other position asks the adapter for index
                // position - 1, so position 2 reads index 1.
                if (position > 0) {
                    val genderAdapter = findViewById<Spinner>(ViewIds.spinnerGender).adapter

                    val item = (genderAdapter as PersonalGenderAdapter).getItem(position - 1)
                    if (item != null) {
                        getPresenter().onGenderSelected(item.code)
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Only the value "Ж" selects position 2. A null or any other gender selects position 1,
        // which the listener reads at index 0.
        if (data.gender != null && data.gender == "Ж") {
            findViewById<Spinner>(ViewIds.spinnerGender).setSelection(2)
        } else {
            findViewById<Spinner>(ViewIds.spinnerGender).setSelection(1)
        }

        val loyaltyClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                widget.cancelPendingInputEvents()
                getPresenter().onLoyaltyInfoClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }
        val loyaltyZoneText = getString(R.string.sim_checkbox_text_registration_loyalty)
        val loyaltyZoneClickableText = getString(R.string.sim_checkbox_text_registration_loyalty_clickable)
        val loyaltyClickableSpanStart = loyaltyZoneText.indexOf(loyaltyZoneClickableText, 0, false)
        val loyaltyClickableSpanEnd = loyaltyClickableSpanStart + loyaltyZoneClickableText.length
        SpannableString(loyaltyZoneText).setSpan(loyaltyClickableSpan, loyaltyClickableSpanStart, loyaltyClickableSpanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The span sits on the checkbox text. Cancelling the checkbox's pending input events, such
        // as its own posted click, lets a tap on the link open the policy without also going
        // through handlePolicyCheckClick.
        val policyClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                widget.cancelPendingInputEvents()
                getPresenter().onPolicyClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Forces an underline so the link stands out from the rest of the checkbox label.
                ds.isUnderlineText = true
            }
        }
        val personalDataText = getString(R.string.sim_checkbox_text_accept_personal_data_use)
        val personalDataClickableText = getString(R.string.sim_privacy_policy_clickable)
        // The match is case-sensitive, and the clickable string must occur inside the full text.
        // If it does not, start is -1 and setSpan throws.
        val personalDataClickableSpanStart = personalDataText.indexOf(personalDataClickableText, 0, false)
        val personalDataClickableSpanEnd = personalDataClickableSpanStart + personalDataClickableText.length
        val ssb = SpannableString(personalDataText)
        ssb.setSpan(policyClickableSpan, personalDataClickableSpanStart, personalDataClickableSpanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<SimpleCheckBox>(ViewIds.cbPersonalData).text = ssb
        // LinkMovementMethod routes touches on the text to the span's onClick. Without it the span
        // would only be drawn.
        findViewById<SimpleCheckBox>(ViewIds.cbPersonalData).movementMethod = LinkMovementMethod.getInstance()

        populating = false
    }

    private fun handleBirthdayClick(view: View) {
        getPresenter().onBirthdayClick()
    }

    private fun handleRegisterClick(view: View) {
        // The raw phone digits are trimmed by the loop below before they are sent to the
        // presenter.
        var phone = findViewById<MaskedEditInputText>(ViewIds.etPhoneRegistration).maskRawText

        // Trim leading and trailing whitespace from the raw phone digits
        var end = phone.length - 1
        // The loop first advances start past leading characters <= ' ', then moves end back past
        // trailing ones. For " 9161234567 ", start stops at 1 and end at 10.
        var start = 0
        var leadingFound = false

        while (start <= end) {
            val value = if (!leadingFound) phone[start] else phone[end]
            val len = if (!leadingFound) 1 else -1
            val isWhitespace = value <= ' '

            when {
                !leadingFound -> when {
                    !isWhitespace -> leadingFound = true
                    else -> start += len
                }
                else -> when {
                    !isWhitespace -> break
                    else -> end += len
                }
            }
        }

        // end + 1 is needed because subSequence excludes its end index. Empty or all-whitespace
        // input leaves start at length and end at length - 1, so an empty string is sent.
        getPresenter().onRegisterClick(phone.subSequence(start, end + 1).toString())
    }

    private fun handlePolicyCheckClick(view: View) {
        // isChecked is read after the click has already toggled the box, so the presenter gets the
        // new state.
        getPresenter().onPolicyChecked(findViewById<SimpleCheckBox>(ViewIds.cbPersonalData).isChecked)
    }

    private fun handleLoyaltyClick(view: View) {
        getPresenter().onLoyaltyClick()
    }

    private fun handleDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        // DatePicker months are 0-based and the presenter gets 1-based months. Picking March gives
        // month 2, which is sent as 3.
        getPresenter().onBirthdaySet(day, month + 1, year)
    }

    override fun getCoordinatorLayout(): CoordinatorLayout {
        return findViewById(ViewIds.coordinator)
    }

    override fun getPresenter(): SocialNetworkAuthActivityPresenter {
        return socialNetworkAuthActivityPresenter
    }

    override fun injectComponent(mvpComponent: ActivityComponent) {
        mvpComponent.inject(this)
    }

    fun createPresenter(): SocialNetworkAuthActivityPresenter {
        return presenterProvider.get()
    }

    override fun getScreenName(provider: AnalyticsProvider): String? {
        // Crashlytics gets the class name and DY gets its plugin screen value. Every other
        // provider gets null.
        return when (provider) {
            AnalyticsProvider.CRASHLYTICS -> "SocialNetworkAuthActivity"
            AnalyticsProvider.DY -> DYPlugin.SCREENS.SOCIAL_NETWORK_AUTH_ACTIVITY.value
            else -> null
        }
    }

    override fun showConfirmation(phone: String?, email: String?) {
        findViewById<FrameLayout>(ViewIds.flFragmentContainer).visibility = View.VISIBLE
        // The container is made visible first. The fragment then replaces the contents of
        // R.id.content and is added to the back stack under the fragment's simple class name.
        val fragment = SignupFragment.newInstance(phone, email, true)
        supportFragmentManager.beginTransaction()
                .addToBackStack(SignupFragment::class.java.simpleName)
                .replace(R.id.content, fragment, SignupFragment::class.java.simpleName)
                .commit()
    }

    override fun showIncorrectPhone() {
        val errorMessage = getString(R.string.sim_error_phone_incorrect)
        showError(errorMessage)
    }

    override fun showIllegalAge() {
        val errorMessage = getString(R.string.sim_illegal_age)
        showError(errorMessage)
    }

    override fun openLoyaltyInfo() {
        startActivity(Intent(this, LoyaltyInfoActivity::class.java))
    }

    override fun openPolicy() {
        startActivity(Intent(this, PolicyActivity::class.java))
    }

    override fun setBirthday(birthday: String?) {
        if (birthday != null && birthday.isNotEmpty()) {
            findViewById<SimpleTextView>(ViewIds.tvBirthdayRegistration).text = birthday
        } else {
            findViewById<SimpleTextView>(ViewIds.tvBirthdayRegistration).text = ""
        }
    }

    override fun showDatePicker(day: Int?, month: Int?, year: Int?) {
        // All three values must be non-null, with month 1-based; a null throws here. Month is
        // converted back to the 0-based form the dialog expects.
        DatePickerDialog(this, { view, year1, month1, day1 -> handleDateSet(view, year1, month1, day1) }, year!!, month!! - 1, day!!).show()
    }

    override fun handleResponseError(response: BaseResponse) {
        var errorMessage: String? = null
        if (!response.isSuccess) {
            // A 503 or any other failure that carries errors shows the first error entry. Only a
            // failure with no errors, a 503 too, gets the default message, and a success hides the
            // error.
            if (response.innerCode != null && response.innerCode == 503 && response.hasErrors()) {
                // The first error entry must be a String. The cast throws on any other type.
                errorMessage = response.errors[0] as String
            } else if (response.hasErrors()) {
                errorMessage = response.errors[0] as String
            } else {
                errorMessage = getString(R.string.sim_error_in_response_default_message)
            }
        }
        // errorMessage stays null only for a successful response, which hides any error already
        // shown.
        if (errorMessage != null) {
            showError(errorMessage)
        } else {
            hideError()
        }
    }

    fun showError(error: String) {
        // Display is delegated to showErrorMessage from the base activity. tvError is only touched
        // by hideError here.
        showErrorMessage(error)
    }

    override fun hideError() {
        findViewById<SimpleTextView>(ViewIds.tvError).visibility = View.GONE
    }

    override fun showResponseError(throwable: Throwable?) {
        val errorMessage = getString(R.string.sim_messages_text_response_error)
        showError(errorMessage)
    }

    override fun showProgress(inProgress: Boolean) {
        // The button and the progress text swap places, so the button cannot be pressed while a
        // request is in progress.
        findViewById<SimpleButton>(ViewIds.btnRegistration).visibility = if (inProgress) View.GONE else View.VISIBLE
        findViewById<SimpleTextView>(ViewIds.tvProgress).visibility = if (inProgress) View.VISIBLE else View.GONE
    }

    override fun onSignupError(email: String?, name: String?, loyalty: Boolean, errors: List<String?>?) {
        // Only the first error is shown.
        if (errors != null && !errors.isEmpty()) {
            // The first element must be non-null, or !! throws.
            showError(errors[0]!!)
        }

        val params = HashMap<String, String>()
        // email and name must be non-null here, or !! throws.
        params["email"] = email!!
        params["name"] = name!!
        params["loyalty"] = loyalty.toString()
    }

    override fun onSignupSuccess(email: String?, phone: String?, name: String?, loyalty: Boolean) {
        val params = HashMap<String, String>()
        // email and name must be non-null, or !! throws before the tracking and finish steps are
        // reached.
        params["email"] = email!!
        params["name"] = name!!
        params["loyalty"] = loyalty.toString()
        // The email is lowercased before hashing, so case variants give the same hash. Any
        // exception from hashing or tracking is caught and printed, so setResult and finish still
        // run.
        try {
            val json = JSONObject()
            json.put("hashedEmail", HashUtils.hash(email!!.lowercase()))
            json.put("dyType", "signup-v1")
            DYApi.getInstance().trackEvent("Signup", json)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // RESULT_OK tells the launching screen that sign-up finished. finish() then closes this
        // activity.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        // This toggles btnConfirm, the button wired to handleLoyaltyClick. It does not touch
        // btnRegistration, which the phone watcher controls.
        findViewById<SimpleButton>(ViewIds.btnConfirm).isEnabled = enabled
    }

    /**
     * Hides the container and then tells the presenter, calling onDismissed before onDetached.
     */
    fun dismissFragment() {
        findViewById<FrameLayout>(ViewIds.flFragmentContainer).visibility = View.GONE
        getPresenter().onDismissed()
        getPresenter().onDetached()
    }

    override fun onBackPressed() {
        // While the fragment container is visible, back only hides it and returns.
        // super.onBackPressed runs only when the container is not visible.
        if (findViewById<FrameLayout>(ViewIds.flFragmentContainer).visibility == View.VISIBLE) {
            findViewById<FrameLayout>(ViewIds.flFragmentContainer).visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }
}
