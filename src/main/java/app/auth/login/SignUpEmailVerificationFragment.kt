/*
 * Shows the email-verification step of sign-up. It reads the email, password and an optional
 * message from the fragment arguments, then wires code entry and resend taps to LoginViewModel as
 * LoginAction events. A SendCodeTime effect starts a one-second CountDownTimer: each tick sends
 * OnTimeChange back to the view model, and the finish sends OnBack. onRender then shows either the
 * timer text or the resend link, based on resetCodeTime and goBack. NoEffect finishes the activity
 * with RESULT_OK, while EnterCodeError clears the input, shakes it and vibrates. The timer is
 * cancelled in onDestroyView so it stops sending events once the view is gone.
 */
package app.auth.login

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import app.factory.FragmentCreationExtrasProvider
import app.factory.FragmentFactoryProvider
import app.factory.FragmentProvider
import app.factory.FragmentViewModelStoreProvider
import app.factory.ViewModelStoreCaster
import app.ui.base.BaseStateFragment
import app.ui.base.UiEvent
import app.util2.DateRangeFormatter
import app.util2.toSpanned
import app.util2.setOnDebouncedClickListener
import app.util2.vibrate
import app.viewbinding.fragmentViewBinding
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.VerifyCodeBinding2

class SignUpEmailVerificationFragment : BaseStateFragment<LoginViewState>(
    R.layout.verify_code
) {

    // Store and extras share one owner lazy; the factory wraps the component-provided view model
    override val viewModel : LoginViewModel by run {
        // The lambda reaches the app component by casting the application to ConfigProvider, which
        // throws if the application does not implement it.
        val factoryProducer = FragmentFactoryProvider(this) {
            (requireActivity().application as ConfigProvider).config.appComponent
                .loginViewModelFactory().create()
        }
        val owner = lazy(LazyThreadSafetyMode.NONE, ViewModelStoreCaster(FragmentProvider(this)))
        createViewModelLazy(
            LoginViewModel::class,
            FragmentViewModelStoreProvider(owner),
            FragmentCreationExtrasProvider(null, owner),
            factoryProducer
        )
    }

    private class ViewBinder : Function1<Fragment, VerifyCodeBinding2> {
        override fun invoke(fragment: Fragment): VerifyCodeBinding2 {
            return VerifyCodeBinding2.bind(fragment.requireView())
        }
    }

    private val binding : VerifyCodeBinding2 by fragmentViewBinding(ViewBinder())

    private var editPhoneCountDownTimer : CountDownTimer? = null

    override fun onViewInitialized() {
        val viewBinding = binding
        // A null email skips all listener wiring and the OnStart event below, leaving the screen
        // without actions.
        val email = requireArguments().getString("email")
        // getString with a default returns the default when the key is missing or maps to null, so
        // the password!! calls below do not throw.
        val password = requireArguments().getString("password", "")
        val message = requireArguments().getString("code", null)
        if (message != null) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        }
        if (email != null){
            // An empty email keeps the layout's own message text but still wires the listeners.
            if (email.isNotEmpty()){
                viewBinding.messageText.text = "${getString(R.string.verifyMessage)} <b>${email}</b>".toSpanned()
            }
            // The flag says whether the input is complete; only a complete code is sent along with
            // the email and password.
            viewBinding.codeInput.setCompleteListener {
                if (it) {
                    viewModel.handleEvent(LoginAction.OnSendCodeClicked(email, password!!, viewBinding.codeInput.text))
                }
            }

            viewBinding.resendText.setOnDebouncedClickListener {
                viewModel.handleEvent(LoginAction.OnResendClick(email, password!!))
            }

            // OnStart is sent only after the listeners are attached.
            viewModel.handleEvent(LoginAction.OnStart)
        }
    }

    override fun onDestroyView() {
        cancelCountDown()
        super.onDestroyView()
    }

    /**
     * Cancelling first means a repeated SendCodeTime replaces the running timer instead of
     * stacking two; for example, 60000 ms gives a tick about every second, then OnBack.
     */
    private fun startCountDown(timeCountInMilliSeconds: Long) {
        cancelCountDown()
        editPhoneCountDownTimer = object : CountDownTimer(timeCountInMilliSeconds, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                viewModel.handleEvent(LoginAction.OnTimeChange(millisUntilFinished))
            }

            override fun onFinish() {
                viewModel.handleEvent(LoginAction.OnBack)
            }

        }.start()
    }

    private fun cancelCountDown(){
        editPhoneCountDownTimer?.cancel()
    }

    override fun onRender(viewState: LoginViewState) {
        binding.timerText.visibility = if (viewState.resetCodeTime) View.VISIBLE else View.GONE
        binding.resendText.visibility = if (viewState.goBack) View.VISIBLE else View.GONE
        val time = DateRangeFormatter.formatDuration(context, viewState.timeLeft)
        binding.timerText.text = getString(R.string.resendCountDown, time)
        binding.statusInclude.root.visibility = if(viewState.isLoading) View.VISIBLE else View.GONE
    }

    override fun onEvent(event: UiEvent) {
        when(event){
            is LoginEffect.SendCodeTime -> {
                // A zero or negative time starts no timer.
                if (event.time > 0) startCountDown(event.time)
            }
            is LoginEffect.NoEffect -> {
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            }
            is LoginEffect.EnterCodeError -> {
                event.error?.let { showError(it) }
                binding.codeInput.setText("")
                val animation = AnimationUtils.loadAnimation(context, R.anim.shake)
                binding.codeInput.animation = animation
                requireContext().vibrate()
            }
            else -> {}
        }
    }

    companion object {
        fun newInstance(phoneNumber : String, email: String, password : String, code : String?) = SignUpEmailVerificationFragment().apply {
            arguments = Bundle(2).apply {
                putString("phoneNumber", phoneNumber)
                putString("email", email)
                putString("password", password)
                putString("code", code)
            }
        }
    }
}
