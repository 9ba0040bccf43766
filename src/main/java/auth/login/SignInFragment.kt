/*
 * Shows the phone sign-in form and turns each edit, tap and checkbox change into a LoginIntent
 * passed to LoginViewModel.handleEvent. The onRender and onEvent overrides of BaseStateFragment
 * react to the view model. onRender redraws the button, hint, loader and policy links from a
 * ViewState. onEvent pushes the code-entry or email screen onto the activity's back stack, or
 * shows and logs an error. The host activity must be an AuthActivity, and the Application must
 * implement ConfigProvider.
 */
package auth.login

import android.content.Context
import android.text.Editable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.phoneauth.PhoneAuthFragment
import app.text.TextWatcherAdapter
import app.ui.base.BaseStateFragment
import app.ui.base.UiEvent
import app.ui.base.createIntent
import app.ui.setClickableLinks
import app.util2.setOnDebouncedClickListener
import app.viewbinding.fragmentViewBinding
import auth.email.SignInEmailFragment
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.MaskedInputFormBinding
import com.redmadrobot.inputmask.MaskedTextChangedListener
import ru.telnelio.wine.features.auth.AuthActivity
import ru.telnelio.wine.features.web.WebActivity
import app.web.WebPageParams
import ru.telnelio.wine.utils.plugin.eventLoginError
import ru.telnelio.wine.utils.plugin.eventLoginScreenAppear

class SignInFragment : BaseStateFragment<Any?>(R.layout.masked_input_form) {

    private val binding by fragmentViewBinding { MaskedInputFormBinding.bind(it.requireView()) }

    /**
     * The factory initializer runs only when the fragment's ViewModelStore has no LoginViewModel
     * yet, so recreating the view reuses the existing instance.
     */
    override val viewModel: LoginViewModel by viewModels {
        viewModelFactory { initializer { createViewModel(this@SignInFragment) } }
    }

    override fun onRender(state: Any?) {
        // A null or non-ViewState value makes this cast throw.
        renderViewState(state as ViewState)
    }

    override fun onViewInitialized() {
        // The field takes focus and opens the keyboard at once, so the user can type the number
        // without tapping first.
        binding.input.isFocusableInTouchMode = true
        binding.input.requestFocus()
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.input, InputMethodManager.SHOW_IMPLICIT)
        // In the mask, each [0] stands for one required digit after the fixed +7 prefix, so ten
        // digits fill the field.
        binding.input.addTextChangedListener(MaskedTextChangedListener("+7 ([000]) [000]-[00]-[00]", binding.input, null))
        binding.input.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                // This reads the field's full text, so the view model gets the masked string with
                // its prefix and punctuation, not bare digits.
                viewModel.handleEvent(LoginIntent.OnPhoneChanged(binding.input.text.toString()))
            }
        })
        binding.button.setOnDebouncedClickListener { onSendCodeClicked(it) }
        binding.image.setOnDebouncedClickListener { onEmailLoginClicked(it) }
        // The method reference fits CompoundButton's listener signature and forwards only the
        // checked flag.
        binding.checkBox.setOnCheckedChangeListener(::onPolicyChecked)
        eventLoginScreenAppear("phone")

        (requireActivity() as AuthActivity).changeTitle("")
    }

    override fun onEvent(event: UiEvent) {
        when (event) {
            is Filter.PhoneAuth -> {
                // A null activity skips navigation silently, and the back-stack entry lets Back
                // return to this form.
                activity?.supportFragmentManager?.beginTransaction()?.run {
                    setReorderingAllowed(true)
                    replace(R.id.content, PhoneAuthFragment.newInstance(event.phone), PhoneAuthFragment::class.java.name)
                    addToBackStack(PhoneAuthFragment::class.java.name)
                    commit()
                }
            }
            is Filter.ListFilter -> {
                activity?.supportFragmentManager?.beginTransaction()?.run {
                    setReorderingAllowed(true)
                    replace(R.id.content, SignInEmailFragment(), SignInEmailFragment::class.java.name)
                    addToBackStack(SignInEmailFragment::class.java.name)
                    commit()
                }
            }
            is Filter.CheckableFilter -> {
                // Each error is shown to the user and also reported with the same message for
                // analytics.
                showError(event.message)
                eventLoginError("phone", "phone", event.message)
            }
            else -> {
            }
        }
    }

    /**
     * Every render re-installs the link listeners, so a tap uses the URLs from the most recently
     * rendered state.
     */
    fun renderViewState(viewState: ViewState) {
        binding.button.isEnabled = viewState.isPhoneComplete
        binding.secondText.visibility = if (viewState.isPhoneTooShort) View.VISIBLE else hiddenVisibility
        binding.includedLayout.root.visibility = if (viewState.isLoading) View.VISIBLE else hiddenVisibility

            binding.thirdText.setClickableLinks(
                    "terms of the user agreement" to View.OnClickListener { openTermsUrl(viewState) },
                    "consent to the processing of personal data" to View.OnClickListener { openConsentUrl(viewState) },
                    "personal data processing policy" to View.OnClickListener { openPolicyUrl(viewState) })

    }

    /**
     * The user-terms URL opens in WebActivity, with true as WebPageParams' second argument.
     */
    private fun openTermsUrl(viewState: ViewState) {
        val params = WebPageParams(viewState.userTermsUrl, true)
        createIntent(requireContext(), WebActivity::class.java, params)
            .run(::startActivity)
    }

    private fun openConsentUrl(viewState: ViewState) {
        // The consent link opens privacyPolicyUrl, the same field
        // LoginStateChange.OnPrivacyPolicyUrlChanged carries.
        val params = WebPageParams(viewState.privacyPolicyUrl, true)
        createIntent(requireContext(), WebActivity::class.java, params)
                .run(::startActivity)
    }

    private fun openPolicyUrl(viewState: ViewState) {
        val params = WebPageParams(viewState.processingPolicyUrl, true)
        createIntent(requireContext(), WebActivity::class.java, params)
            .run(::startActivity)
    }

    private fun onSendCodeClicked(view: View) {
        viewModel.handleEvent(LoginIntent.OnSendCodeClicked)
    }

    private fun onEmailLoginClicked(view: View) {
        viewModel.handleEvent(LoginIntent.OnEmailLoginClicked)
    }

    private fun onPolicyChecked(button: CompoundButton, isChecked: Boolean) {
        viewModel.handleEvent(LoginIntent.OnPolicyChanged(isChecked))
    }

    /**
     * Throws ClassCastException unless the Application implements ConfigProvider.
     */
    private fun createViewModel(fragment: SignInFragment): LoginViewModel {
        // This resolves a fresh LoginViewModel from the app component's factory and runs only
        // through the viewModels initializer above.
        return fragment.requireActivity()
            .application
            .let { it as ConfigProvider }
            .run { config.appComponent.phoneSignInViewModelFactory().create() }
    }
    companion object {
        /**
         * GONE rather than INVISIBLE, so hidden views free their layout space.
         */
        private const val hiddenVisibility = View.GONE
    }
}
