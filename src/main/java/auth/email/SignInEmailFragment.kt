/*
 * A sign-in screen for email and password that sends every field edit and button click to
 * LoginViewModel as a SignInAction. The state comes back through onRender into renderViewState,
 * which sets whether the sign-in button is enabled, the password error and the loading overlay.
 * One-shot SignInEvent values arrive through onEvent. They either replace the activity's content
 * container with the forgot-password or code-verification screen, or show and log an error.
 * createViewModelLazy builds the view model with a factory that takes it from the application's
 * config component.
 */
package auth.email

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import app.auth.forgotpassword.ForgotPasswordFragment
import app.auth.login.SignUpEmailVerificationFragment
import app.factory.FragmentCreationExtrasProvider
import app.factory.FragmentFactoryProvider
import app.factory.FragmentProvider
import app.factory.FragmentViewModelStoreProvider
import app.factory.ViewModelStoreCaster
import app.ui.base.BaseStateFragment
import app.ui.base.UiEvent
import app.util2.setOnDebouncedClickListener
import app.viewbinding.fragmentViewBinding
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.PasswordFormBinding
import ru.telnelio.wine.features.auth.AuthActivity
import ru.telnelio.wine.utils.plugin.eventLoginError
import ru.telnelio.wine.utils.plugin.eventLoginScreenAppear

class SignInEmailFragment :
    BaseStateFragment<LoginViewState>(R.layout.password_form) {

    /**
     * The lambda reads requireView, so the binding works only while the fragment has a view.
     */
    private val binding: PasswordFormBinding by fragmentViewBinding { PasswordFormBinding.bind(it.requireView()) }

    override fun onRender(state: LoginViewState) = renderViewState(state)

    /**
     * Casts the application to ConfigProvider, so it throws if the application does not implement
     * it. It is called only from the factory lambda below.
     */
    private fun provideViewModel(f: SignInEmailFragment): LoginViewModel {
        return (f.requireActivity().application as ConfigProvider).getConfig()
            .appComponent
            .loginHost()
            .viewModel
    }


    override fun onEvent(event: UiEvent) {
        when (event) {
            is SignInEvent.NavigateToForgotPassword -> {
                // activity is null once the fragment is detached, and then the navigation is
                // skipped.
                activity?.let { activity ->
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    transaction.setReorderingAllowed(true)
                    transaction.replace(
                        R.id.content,
                        ForgotPasswordFragment(),
                        "ForgotPasswordFragment"
                    )
                    // The back-stack entry lets Back return to this sign-in form.
                    transaction.addToBackStack("ForgotPasswordFragment")
                    transaction.commit()
                }
            }
            is SignInEvent.ShowCode -> {
                activity?.let { activity ->
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    transaction.setReorderingAllowed(true)
                    transaction.replace(
                        R.id.content,
                        SignUpEmailVerificationFragment.newInstance(
                            "",
                            event.email,
                            event.password,
                            event.code
                        ),
                        "EmailEnterCodeFragment"
                    )
                    transaction.addToBackStack("EmailEnterCodeFragment")
                    transaction.commit()
                }
            }
            is SignInEvent.ShowError -> {
                showError(event.error)
                // The raw error text is also sent to the login-error analytics call.
                eventLoginError("email", "email", event.error)
            }
        }
    }

    /**
     * The host must be AuthActivity, or the cast throws.
     */
    override fun onViewInitialized() {
        (requireActivity() as AuthActivity).showActionBar()
        (requireActivity() as AuthActivity).changeTitle(getString(R.string.name_and_id_name_id_action_sign_in))
        // A local copy, so both watchers capture one binding instance.
        val binding = this.binding
        binding.emailInput.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int,
            ) = Unit

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int,
            ) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Sends the whole field text after every edit, read from the field rather than
                // from s, so the view model always gets the current value.
                viewModel.handleEvent(SignInAction.OnEmailChanged(binding.emailInput.text.toString()))
            }
        })

        binding.passwordInput.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int,
            ) = Unit

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int,
            ) = Unit

            override fun afterTextChanged(s: Editable?) {
                viewModel.handleEvent(SignInAction.OnPasswordChanged(binding.passwordInput.text.toString()))
            }
        })

        binding.positiveButton.setOnDebouncedClickListener { viewModel.handleEvent(SignInAction.OnSignInClicked) }

        // This sends only an action; navigation to the forgot-password screen happens when
        // NavigateToForgotPassword comes back through onEvent.
        binding.negativeButton.setOnDebouncedClickListener {
            viewModel.handleEvent(
                SignInAction.OnRememberPasswordClicked,
            )
        }

        eventLoginScreenAppear("email")
    }

    // Resolves the view model store owner lazily from the fragment itself
    private val viewModelStoreProvider: Lazy<ViewModelStoreOwner> =
        lazy(LazyThreadSafetyMode.NONE, ViewModelStoreCaster(FragmentProvider(this)))

    /**
     * The store owner and the creation extras share one lazy owner. The factory lambda calls
     * provideViewModel on this fragment.
     */
    override val viewModel: LoginViewModel by createViewModelLazy(
        LoginViewModel::class,
        FragmentViewModelStoreProvider(viewModelStoreProvider),
        FragmentCreationExtrasProvider(
            null,
            viewModelStoreProvider,
        ),
        FragmentFactoryProvider(this) { provideViewModel(this) },
    )

    fun renderViewState(viewState: LoginViewState) {
        // Sign-in can be tapped only while the state is valid.
        binding.positiveButton.isEnabled = viewState.valid
        // The error text from the state goes straight to the password layout.
        binding.passwordLayout.error = viewState.error
        // The included layout serves as the loading overlay and shows while loading is true.
        binding.includedLayout.root.isVisible = viewState.loading
    }
}
