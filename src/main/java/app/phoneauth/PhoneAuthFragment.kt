/*
 * The phone number comes from the arguments: a complete code goes to the view model as SignIn, and
 * the resend link asks for a new code with RequestCode. A local CountDownTimer reports each
 * second's remaining time as StartTimer and then TimerFinished, and the rendered state decides
 * whether the timer or the resend link shows. View model events restart the countdown after a
 * resend or show an error; the wrong-code case also clears the field, shakes it and vibrates. The
 * SMS receiver registered in onViewInitialized is unregistered, and the timer cancelled, in
 * onDestroyView.
 */
package app.phoneauth

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.config.ConfigProvider
import app.factory.lazyViewModel
import app.ui.base.BaseStateFragment
import app.ui.base.UiEvent
import app.ui.binding.VerifyCodeBinding2
import app.util2.DateRangeFormatter
import app.util2.setOnDebouncedClickListener
import app.util2.vibrate
import app.viewbinding.fragmentViewBinding
import auth.login.LoginMessage
import com.google.android.gms.auth.api.phone.SmsRetriever
import ru.telnelio.wine.R
import ru.telnelio.wine.features.auth.AuthActivity
import sms.SmsRetrieverReceiver

/**
 * Phone sign-in code check: the code sent to the phone from the arguments, resend with countdown. The SMS with the
 * code is offered to the user to read (AuthActivity hands the answer on under SMS_CONSENT) and fills the code in.
 */
class PhoneAuthFragment : BaseStateFragment<PhoneLoginState>(R.layout.verify_code) {

    override val viewModel: PhoneLoginViewModel by lazyViewModel {
        (requireActivity().application as ConfigProvider).config.appComponent.phoneLoginHost().viewModel
    }

    private val binding by fragmentViewBinding { VerifyCodeBinding2.bind(it.requireView()) }

    private var countDownTimer: CountDownTimer? = null

    private var smsReceiver: SmsRetrieverReceiver? = null

    /**
     * An argument that is missing reads as an empty string rather than failing.
     */
    private val phone: String get() = requireArguments().getString(ARG_PHONE, "")

    override fun onViewInitialized() {
        (requireActivity() as AuthActivity).changeTitle("")
        binding.messageText.text = getString(R.string.code_was_sent, phone)
        // The listener reports true or false as the field fills or empties; only a full code is
        // sent.
        binding.codeInput.setCompleteListener { complete ->
            if (complete) viewModel.handleEvent(PhoneLoginEvent.SignIn(phone, binding.codeInput.text))
        }
        binding.resendText.setOnDebouncedClickListener {
            viewModel.handleEvent(PhoneLoginEvent.RequestCode(phone))
        }
        // The code has just been sent by the phone screen, so the countdown starts at once.
        startCountDown()
        // A null sender phone number lets the consent prompt accept a code SMS from any sender.
        SmsRetriever.getClient(requireContext()).startSmsUserConsent(null)
        smsReceiver = SmsRetrieverReceiver(requireActivity(), SMS_CONSENT).also {
            // SEND_PERMISSION restricts who may send SMS_RETRIEVED_ACTION to holders of that
            // permission; the receiver is exported because that broadcast comes from outside the
            // app.
            ContextCompat.registerReceiver(requireContext(), it, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED)
        }
    }

    @Deprecated("AuthActivity forwards the SMS consent's answer here")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val message = data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
        if (requestCode == SMS_CONSENT && resultCode == Activity.RESULT_OK && message != null) {
            // The first run of four digits in the SMS is taken as the code, e.g. "Your code 4821"
            // fills in "4821"; a message with no such run leaves the field as it is.
            Regex("\\d{4}").find(message)?.let { binding.codeInput.text = it.value }
        }
    }

    override fun onRender(state: PhoneLoginState) {
        binding.timerText.isVisible = state.isShowTimer
        binding.resendText.isVisible = state.isShowResend
        // The text is refreshed on every render, even while timerText is hidden, so it is already
        // current when it is shown.
        binding.timerText.text = getString(R.string.resendCountDown, DateRangeFormatter.formatDuration(context, state.timerTime))
        binding.statusInclude.root.isVisible = state.isLoading
    }

    override fun onEvent(event: UiEvent) {
        when (event) {
            is LoginAction.ContinueClicked -> startCountDown()
            is LoginAction.EmailChanged -> {
                // A wrong code is cleared, and the field shakes before the message shows.
                binding.codeInput.text = ""
                binding.codeInput.animation = AnimationUtils.loadAnimation(context, R.anim.shake)
                requireContext().vibrate()
                showError(event.message)
            }
            is LoginAction.PasswordChanged -> showError(getString(R.string.account_phone_not_registered))
            is LoginMessage.Error -> showError(event.message)
        }
    }

    private fun startCountDown() {
        // The old timer is cancelled first, so a resend never leaves two timers both sending ticks
        // to the view model.
        countDownTimer?.cancel()
        // 60_000 ms in 1000 ms steps gives about sixty StartTimer ticks, counting down from just
        // under 60 s, before TimerFinished.
        countDownTimer = object : CountDownTimer(CODE_RESEND_TIME, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                viewModel.handleEvent(PhoneLoginEvent.StartTimer(millisUntilFinished))
            }

            override fun onFinish() {
                viewModel.handleEvent(PhoneLoginEvent.TimerFinished)
            }
        }.start()
    }

    override fun onDestroyView() {
        // The timer is stopped so it sends no ticks after the view is gone; the receiver is
        // released before super so requireContext is still valid.
        countDownTimer?.cancel()
        smsReceiver?.let(requireContext()::unregisterReceiver)
        smsReceiver = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_PHONE = "phone"
        private const val CODE_RESEND_TIME = 60_000L
        /**
         * This request code must match the one AuthActivity forwards, or the check in
         * onActivityResult drops the SMS.
         */
        private const val SMS_CONSENT = 2

        fun newInstance(phone: String) = PhoneAuthFragment().apply {
            arguments = Bundle(1).apply { putString(ARG_PHONE, phone) }
        }
    }
}
