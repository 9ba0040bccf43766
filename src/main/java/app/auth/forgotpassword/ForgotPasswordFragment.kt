/*
 * Drives a three-step password reset screen: email entry, code entry, then new-password entry,
 * each shown by toggling one layout group. User input goes as SignInEvent objects to a view model
 * taken from the application's component graph, which answers with ViewState renders and one-off
 * UiEvents. A SendCodeTime event starts a CountDownTimer whose ticks and finish are also sent back
 * as events, so the remaining time reaches the screen only through the next rendered state. The
 * timer is cancelled before each restart and when the view is destroyed.
 */
package app.auth.forgotpassword

import android.os.CountDownTimer
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import app.di3.PasswordChangeSuccessFragment
import app.factory.lazyViewModel
import app.ui.base.BaseStateFragment
import app.ui.base.UiEvent
import app.util2.DateRangeFormatter
import app.util2.setOnDebouncedClickListener
import app.util2.vibrate
import app.viewbinding.fragmentViewBinding
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.CodeConfirmBinding
import ru.telnelio.wine.features.auth.AuthActivity

internal class ForgotPasswordFragment : BaseStateFragment<ViewState>(
    R.layout.fragment_sign_in_forgot_password
) {
    /**
     * Ticks once per second for the given milliseconds and keeps a reference to the fragment to
     * reach its view model, so it must not outlive the view.
     */
    class PhoneCodeTimer(time: Long, private val fragment: ForgotPasswordFragment) : CountDownTimer(time, 1000L) {

        override fun onFinish() {
            fragment.viewModel.handleEvent(SignInEvent.ResendClick)
        }

        override fun onTick(millisUntilFinished: Long) {
            // The first tick comes right at start: for 60000 ms it reports about 60000, then
            // roughly 59000, and so on.
            fragment.viewModel.handleEvent(SignInEvent.OnTimeChange(millisUntilFinished))
        }
    }

    private val binding by fragmentViewBinding { CodeConfirmBinding.bind(it.requireView()) }
    /**
     * Requires the application object to implement ConfigProvider; otherwise the cast throws on
     * first access.
     */
    override val viewModel by lazyViewModel {
        (requireActivity().application as ConfigProvider)
            .config.appComponent.signInViewModelProvider().viewModel
    }
    /**
     * Stays uninitialized until the first countdown starts, which is why cancelCountDown checks
     * isInitialized.
     */
    private lateinit var editPhoneCountDownTimer: CountDownTimer

    private fun startCountDown(timeCountInMilliSeconds: Long) {
        // Cancelling first keeps a repeated SendCodeTime from leaving two timers sending ticks at
        // once.
        cancelCountDown()
        editPhoneCountDownTimer = PhoneCodeTimer(timeCountInMilliSeconds, this).start()
    }

    private fun cancelCountDown() {
        if (::editPhoneCountDownTimer.isInitialized) {
            editPhoneCountDownTimer.cancel()
        }
    }

    override fun onRender(viewState: ViewState) {
        renderViewState(binding, viewState)
    }

    override fun onEvent(event: UiEvent) {
        when (event) {
            is ForgotPasswordEvent.SendCodeTime -> {
                // A zero or negative time starts no timer, but the title still shows the email.
                if (event.time > 0) {
                    startCountDown(event.time)
                }
                val text = event.email
                binding.titleText.text = getString(R.string.code_was_sent, text)
            }
            is ForgotPasswordEvent.NavigateToNewPassword -> {
                // Clears the whole back stack, then adds the success screen to R.id.content as the
                // only back-stack entry.
                activity?.supportFragmentManager?.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                activity?.supportFragmentManager?.commit {
                    setReorderingAllowed(true)
                    val fragment = PasswordChangeSuccessFragment.newInstance()
                    add(R.id.content, fragment, fragment.javaClass.name)
                    addToBackStack(PasswordChangeSuccessFragment::class.java.name)
                }
            }
            is ForgotPasswordEvent.EnterCodeError -> {
                // Clears the wrong code, shakes the input and vibrates before showing the error
                // message.
                binding.codeInput.text = ""
                val anim = AnimationUtils.loadAnimation(context, R.anim.shake_animation)
                binding.codeInput.animation = anim
                requireContext().vibrate()
                showError(event.error)
            }
        }
    }

    /**
     * Wires each input and button to a SignInEvent, so every text change is sent to the view model
     * rather than kept here.
     */
    override fun onViewInitialized() {
        (requireActivity() as AuthActivity).changeTitle(getString(R.string.title_create_new_password))

        binding.nameInput.doAfterTextChanged {
            viewModel.handleEvent(SignInEvent.OnEmailChanged(binding.nameInput.text.toString()))
        }

        binding.resendButton.setOnDebouncedClickListener {
            viewModel.handleEvent(SignInEvent.ResendCodeClick)
        }

        binding.codeInput.setCompleteListener {
            // The listener reports a boolean, and the code is sent only when it is true.
            if (it) {
                viewModel.handleEvent(SignInEvent.OnSendCode(binding.codeInput.text))
            }
        }

        binding.hintText.setOnDebouncedClickListener {
            viewModel.handleEvent(SignInEvent.ResendCodeClick)
        }

        binding.phoneInput.doAfterTextChanged {
            viewModel.handleEvent(SignInEvent.OnPasswordChanged(binding.phoneInput.text.toString()))
        }

        binding.emailInput.doAfterTextChanged {
            viewModel.handleEvent(SignInEvent.OnPasswordRepeatChanged(binding.emailInput.text.toString()))
        }

        binding.confirmButton.setOnDebouncedClickListener {
            viewModel.handleEvent(SignInEvent.Submit)
        }
    }

    /**
     * Page flags are applied in the order email, code, password, so if several are set the last
     * true one wins; if none are set, the three groups keep their previous visibility.
     */
    private fun renderViewState(binding: CodeConfirmBinding, viewState: ViewState) {
        binding.resendButton.isEnabled = viewState.isEmailValid
        binding.confirmButton.isEnabled = viewState.arePasswordsMatching
        binding.errorText.isVisible = viewState.isShowTimer
        binding.hintText.isVisible = viewState.isShowResend
        // The countdown text is set on every render, even while errorText is hidden.
        binding.errorText.text = getString(
            R.string.code_can_be_resent_in, DateRangeFormatter.formatDuration(
                context, viewState.timerTime
            )
        )

        if (viewState.isShowEmailPage) {
            binding.buttonRow.isVisible = true
            binding.contentContainer.isVisible = false
            binding.footerRow.isVisible = false
        }

        if (viewState.isShowCodePage) {
            binding.buttonRow.isVisible = false
            binding.contentContainer.isVisible = true
            binding.footerRow.isVisible = false
        }

        if (viewState.isShowPasswordPage) {
            binding.buttonRow.isVisible = false
            binding.contentContainer.isVisible = false
            binding.footerRow.isVisible = true
        }

        binding.headerSection.root.isVisible = viewState.isLoading
        binding.emailLayout.error = viewState.passwordError
        binding.passwordLayout.error = viewState.emailError
        binding.repeatPasswordLayout.error = viewState.passError
    }

    /**
     * Cancelling before super stops ticks from reaching the view model once the view is gone.
     */
    override fun onDestroyView() {
        cancelCountDown()
        super.onDestroyView()
    }
}
