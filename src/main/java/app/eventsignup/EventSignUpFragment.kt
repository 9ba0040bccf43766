/*
 * Runs a bottom sheet where a user signs up for an event with first name, last name, phone, email,
 * attendee count, promo code and policy consent. Each input's watcher sends its current value to
 * the view model as a RegistrationEvent. Each rendered state writes the values back into the
 * inputs, enables the submit button and rebinds the policy links. One-shot UiEvents either show an
 * error toast or notify the listener and close the sheet. newInstance must be used, since it
 * supplies both the listener and the screen arguments that createViewModel reads.
 */
package app.eventsignup

import android.content.Context
import android.text.Editable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.eventsignup.RegistrationEvent.CountChanged
import app.eventsignup.RegistrationEvent.EmailChanged
import app.eventsignup.RegistrationEvent.LastnameChanged
import app.eventsignup.RegistrationEvent.NameChanged
import app.eventsignup.RegistrationEvent.PhoneChanged
import app.eventsignup.RegistrationEvent.PolicyChecked
import app.eventsignup.RegistrationEvent.PromoChanged
import app.eventsignup.RegistrationEvent.Register
import app.factory.lazyViewModel
import app.ui.base.BottomSheetFragment
import app.ui.base.UiEvent
import app.ui.base.createIntent
import app.ui.base.getScreenArguments
import app.ui.base.setScreenArguments
import app.ui.setClickableLinks
import app.text.SimpleTextWatcher
import app.util2.setOnDebouncedClickListener
import app.viewbinding.fragmentViewBinding
import app.web.WebPageParams
import com.redmadrobot.inputmask.MaskedTextChangedListener
import app.config.ConfigProvider
import ru.telnelio.wine.R
import ru.telnelio.wine.databinding.FragmentSignUpToEventBinding
import ru.telnelio.wine.features.web.WebActivity

/**
 * The listener is held only as a constructor field, not in the fragment's arguments, so it is lost
 * whenever the system re-creates the fragment.
 */
class EventSignUpFragment(
    private val listener: SignUpListener?
) : BottomSheetFragment<Any?>(R.layout.fragment_sign_up_to_event) {

    /**
     * The framework calls this no-argument form on re-creation, which leaves listener null.
     */
    constructor() : this(null)

    val binding by fragmentViewBinding { fragment: Fragment ->
        FragmentSignUpToEventBinding.bind(fragment.requireView())
    }

    /**
     * createViewModel builds it from the hosting application and the screen arguments, so it can
     * only be created once the fragment is attached.
     */
    override val viewModel: EventSignUpViewModel by lazyViewModel(create = ::createViewModel)

    override fun bindViews() = with(binding) {
        // Recreated by the system (e.g. after rotation) the sheet has no listener to report to, so
        // it closes rather than drop the sign-up.
        if (listener == null) dismiss()
        layoutMain.setOnDebouncedClickListener { hideKeyboard(layoutMain) }
        nameInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                super.afterTextChanged(editable)
                // A lone space is cleared instead of being sent
                if (nameInput.text.toString().length == 1 && nameInput.text.toString() == " ") {
                    // Clearing the field fires this watcher again with empty text, and that pass
                    // sends NameChanged("").
                    nameInput.setText("")
                    return
                }
                viewModel.handleEvent(NameChanged(nameInput.text.toString().trim()))
            }
        })
        lastnameInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                super.afterTextChanged(editable)
                // A lone space is cleared instead of being sent
                if (lastnameInput.text.toString().length == 1 && lastnameInput.text.toString() == " ") {
                    lastnameInput.setText("")
                    return
                }
                viewModel.handleEvent(LastnameChanged(lastnameInput.text.toString().trim()))
            }
        })
        // extractedValue holds only the characters typed into the bracketed slots, so typing
        // 9991234567 gives "9991234567" and sends PhoneChanged("+79991234567").
        val watcher =
            MaskedTextChangedListener("+7 ([000]) [000]-[00]-[00]", etPhone, object : MaskedTextChangedListener.ValueListener {
            override fun onTextChanged(
                maskFilled: Boolean,
                extractedValue: String,
                formattedValue: String
            ) {
                // maskFilled is not checked, so partial numbers such as "+7999" are sent too.
                viewModel.handleEvent(PhoneChanged("+7$extractedValue"))
            }
        }
        )
        etPhone.addTextChangedListener(watcher)
        emailInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                super.afterTextChanged(editable)
                viewModel.handleEvent(EmailChanged(emailInput.text.toString().trim()))
            }
        })
        countInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                super.afterTextChanged(editable)
                viewModel.handleEvent(CountChanged(countInput.text.toString().trim()))
            }
        })
        promoInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                super.afterTextChanged(editable)
                viewModel.handleEvent(PromoChanged(promoInput.text.toString().trim()))
            }
        })
        // The debounced listener guards against repeated quick taps sending Register more than
        // once.
        bnt.setOnDebouncedClickListener(onClicked = ::submit)
        checkBox.setOnCheckedChangeListener(::onAgreeChanged)
    }

    override fun onEvent(event: UiEvent) {
        when (event) {
            is SignUpEvent.OnError -> {
                Toast.makeText(context, event.message, Toast.LENGTH_LONG).show()
            }
            is SignUpEvent.OnRegisterSuccess -> {
                // listener is null only after re-creation, and in that case bindViews has already
                // dismissed the sheet.
                listener?.onSuccess(event.message)
                dismiss()
            }
        }
    }

    override fun renderState(state: Any?) {
        // The state must be an EventSignUpViewState; any other type throws ClassCastException.
        renderViewState(state as EventSignUpViewState)
    }

    private fun renderViewState(state: EventSignUpViewState) {
        with(binding) {
            nameInput.setText(state.name)
            // setText resets the cursor, so it is moved to the end of the new text; null text
            // gives position 0.
            nameInput.setSelection(nameInput.text?.length?: 0)
            lastnameInput.setText(state.lastname)
            lastnameInput.setSelection(lastnameInput.text?.length?: 0)
            countInput.setText(state.count)
            countInput.setSelection(countInput.text?.length?: 0)
            // Compare digits only, ignoring the mask's formatting
            if ("+" + etPhone.text.toString().replace("[^0-9]".toRegex(), "") != state.phone) {
                // The mask listener reformats the written value and then reports it back as a
                // PhoneChanged event.
                etPhone.setText(state.phone)
            }
            emailInput.setText(state.email)
            emailInput.setSelection(emailInput.text?.length?: 0)
            promoInput.setText(state.promo)
            promoInput.setSelection(promoInput.text?.length?: 0)
            // Submit can be tapped only while the state reports the form as valid.
            bnt.isEnabled = state.isValid
            // The links are rebound on every render, so each click handler opens a URL from the
            // latest state.
            tvPrivacyPolicyAndTerms.setClickableLinks(
                "Personal Data Processing Policy" to View.OnClickListener { openPrivacyPolicy(state) },
                "consent to the processing of my personal data" to View.OnClickListener { openPersonalDataConsent(state) }
            )
        }
    }

    private fun openPrivacyPolicy(state: EventSignUpViewState) {
        val params = WebPageParams(
            state.userTermsUrl,
            true
        )
        startActivity(createIntent(requireContext(), WebActivity::class.java, params))
    }

    private fun openPersonalDataConsent(state: EventSignUpViewState) {
        val params = WebPageParams(
            state.privacyPolicyUrl,
            true
        )
        startActivity(createIntent(requireContext(), WebActivity::class.java, params))
    }

    /**
     * The method asks the input method manager to hide the soft keyboard for the fragment's
     * window, and it does nothing if the activity or the service is unavailable.
     */
    private fun hideKeyboard(view: View) {
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(this.view?.windowToken, 0)
    }

    private fun submit(view: View) {
        // Only the Register event is sent here; its outcome returns through onEvent.
        viewModel.handleEvent(Register)
    }

    private fun onAgreeChanged(cb: CompoundButton, checked: Boolean) {
        // Every toggle sends the new checked value, both on and off.
        viewModel.handleEvent(PolicyChecked(checked))
    }

    companion object {

        /**
         * The arguments go into the fragment's arguments so createViewModel can read them back,
         * while the listener travels through the constructor.
         */
        fun newInstance(arguments: EventSignUpScreenArguments, listener: SignUpListener) = EventSignUpFragment(listener).apply {
            setScreenArguments(arguments)
        }
    }

    /**
     * The Application must implement ConfigProvider, or this throws ClassCastException. The screen
     * arguments must already have been set by newInstance.
     */
    private fun createViewModel(): EventSignUpViewModel {
        return (requireActivity().application as ConfigProvider)
            .config
            .appComponent
            .eventSignUpViewModelFactory()
            .create(getScreenArguments<EventSignUpScreenArguments>())
    }

    interface SignUpListener {
        /**
         * It is called after a successful registration and before the sheet closes; message comes
         * from OnRegisterSuccess and may be null.
         */
        fun onSuccess(message: String?)
    }

}
