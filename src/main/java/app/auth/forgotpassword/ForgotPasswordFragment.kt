package app.auth.forgotpassword

import android.os.CountDownTimer
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import app.di3.PasswordChangeSuccessFragment
import app.factory.injectViewModel
import app.ui.base.BaseStateFragment
import app.ui.base.UiEvent
import app.util2.DateRangeFormatter
import app.util2.setOnDebouncedClickListener
import app.util2.vibrate
import app.viewbinding.fragmentViewBinding
import app.config.ConfigProvider
import ru.telnelio.wine.R
import ru.telnelio.wine.databinding.FragmentSignInForgotPasswordBinding
import ru.telnelio.wine.features.auth.AuthActivity

class ForgotPasswordFragment : BaseStateFragment<SignInState>(
    R.layout.fragment_sign_in_forgot_password
) {
    /**
     * Ticks every 1000 ms. Each tick and the finish go to the view model, which owns the timer
     * text and the resend visibility.
     */
    class PhoneCodeTimer(time: Long, private val fragment: ForgotPasswordFragment) : CountDownTimer(time, 1000L) {

        override fun onFinish() {
            fragment.viewModel.handleEvent(SignInEvent.ResendClick)
        }

        override fun onTick(millisUntilFinished: Long) {
            fragment.viewModel.handleEvent(SignInEvent.TimerTick(millisUntilFinished))
        }
    }

    private val binding by fragmentViewBinding(FragmentSignInForgotPasswordBinding::bind)
    override val viewModel by injectViewModel {
        (requireActivity().application as ConfigProvider)
            .provideCoreComponent().authComponent().forgotPasswordComponent().viewModel()
    }
    /**
     * Stays unset until the first countdown starts, so every cancel checks isInitialized first.
     */
    private lateinit var editPhoneCountDownTimer: CountDownTimer

    private fun startCountDown(timeCountInMilliSeconds: Long) {
        // The running timer is cancelled first so two timers never post ticks at once.
        cancelCountDown()
        editPhoneCountDownTimer = PhoneCodeTimer(timeCountInMilliSeconds, this).start()
    }

    private fun cancelCountDown() {
        if (::editPhoneCountDownTimer.isInitialized) {
            editPhoneCountDownTimer.cancel()
        }
    }

    override fun onRender(viewState: SignInState) {
        renderViewState(binding, viewState)
    }

    override fun onEvent(event: UiEvent) {
        when (event) {
            is ForgotPasswordEvent.SendCodeTime -> {
                // A zero or negative time starts no timer, but the subtitle is still updated.
                if (event.time > 0) {
                    startCountDown(event.time)
                }
                val text = event.email
                binding.subtitleText.text = getString(R.string.code_was_sent, text)
            }
            is ForgotPasswordEvent.NavigateToNewPassword -> {
                // A null name with INCLUSIVE pops the whole back stack, so back never returns into
                // this flow.
                activity?.supportFragmentManager?.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                activity?.supportFragmentManager?.commit {
                    setReorderingAllowed(true)
                    val fragment = PasswordChangeSuccessFragment.newInstance()
                    add(R.id.container, fragment, fragment.javaClass.name)
                    addToBackStack(PasswordChangeSuccessFragment::class.java.name)
                }
            }
            is ForgotPasswordEvent.EnterCodeError -> {
                // The entered code is cleared and the field shakes and vibrates before the message
                // is shown.
                binding.codeInput.text = ""
                val anim = AnimationUtils.loadAnimation(context, R.anim.shake_animation)
                binding.codeInput.animation = anim
                vibrate(requireContext())
                showError(event.error)
            }
        }
    }

    override fun onViewInitialized() {
        (requireActivity() as AuthActivity).changeTitle(getString(R.string.title_create_new_password))

        binding.etEmail.doAfterTextChanged {
            viewModel.handleEvent(SignInEvent.EmailChanged(binding.etEmail.text.toString()))
        }

        binding.btnSendCode.setOnDebouncedClickListener {
            viewModel.handleEvent(SignInEvent.ResendCodeClick)
        }

        // The code is sent only when the listener reports true.
        binding.codeInput.setCompleteListener {
            if (it) {
                viewModel.handleEvent(SignInEvent.CodeEntered(binding.codeInput.text))
            }
        }

        binding.tvResendCode.setOnDebouncedClickListener {
            viewModel.handleEvent(SignInEvent.ResendCodeClick)
        }

        binding.etPassword.doAfterTextChanged {
            viewModel.handleEvent(SignInEvent.PasswordChanged(binding.etPassword.text.toString()))
        }

        binding.etPasswordRepeat.doAfterTextChanged {
            viewModel.handleEvent(SignInEvent.PasswordRepeatChanged(binding.etPasswordRepeat.text.toString()))
        }

        binding.btnSavePassword.setOnDebouncedClickListener {
            viewModel.handleEvent(SignInEvent.Submit)
        }
    }

    private fun renderViewState(binding: FragmentSignInForgotPasswordBinding, viewState: SignInState) {
        binding.btnSendCode.isEnabled = viewState.isEmailValid
        binding.btnSavePassword.isEnabled = viewState.arePasswordsMatching
        binding.tvTimer.isVisible = viewState.isShowTimer
        binding.tvResendCode.isVisible = viewState.isShowResend
        // The timer text is set on every render, even while tvTimer is hidden.
        binding.tvTimer.text = getString(
            R.string.code_can_be_resent_in, DateRangeFormatter.format(
                context, viewState.timerTime
            )
        )

        // The page flags are checked in this order; if more than one is set, the last one decides
        // the visible rows.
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
     * The timer holds this fragment, so it is stopped here so that ticks and the finish callback
     * end with the view.
     */
    override fun onDestroyView() {
        cancelCountDown()
        super.onDestroyView()
    }
}
