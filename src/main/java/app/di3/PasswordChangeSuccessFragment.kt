package app.di3

import android.view.View
import androidx.fragment.app.FragmentManager
import app.factory.lazyViewModel
import app.ui.base.BaseStateFragment
import app.ui.base.UiEvent
import app.util2.setOnDebouncedClickListener
import app.viewbinding.fragmentViewBinding
import auth.email.SignInEmailFragment
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.ButtonBarBinding
import ru.telnelio.wine.features.auth.AuthActivity

/**
 * Экран с текстом и кнопкой "ОК" на которую мы попадем если пользователь
 * перейдет в скрин смены пароля и успешно его поменяет.
 */
class PasswordChangeSuccessFragment :
    BaseStateFragment<PasswordChangeSuccessViewState>(R.layout.fragment_password_change_success) {

    private val binding by fragmentViewBinding { fragment ->
        ButtonBarBinding.bind(fragment.requireView())
    }

    override val viewModel: PasswordChangeSuccessViewModel by lazyViewModel {
        // The application object must implement ConfigProvider, or this cast throws
        // ClassCastException when the view model is first created.
        val application = requireActivity().application
        (application as ConfigProvider).config.appComponent
            .passwordChangeSuccessViewModelFactory()
            .create()
    }

    /**
     * The host activity must be AuthActivity, or the cast below throws.
     */
    override fun onViewInitialized() {
        // При нажатии на кнопку, возвращаемся на экран где вводят e-mail
        binding.actionButton.setOnDebouncedClickListener {
            openNextScreen(it)
        }

        // убираем верхнюю панель экрана
        (requireActivity() as AuthActivity).hideActionBar()
    }

    // Открываем следующий экран.
    private fun openNextScreen(view: View) {

        // A null name with POP_BACK_STACK_INCLUSIVE pops every back stack entry, so Back from the
        // e-mail screen cannot return to the password flow.
        activity?.supportFragmentManager?.popBackStack(
            null,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )

        // The e-mail screen is added after the stack is cleared, so it becomes the only back stack
        // entry.
        activity?.supportFragmentManager?.apply {
            beginTransaction().apply {
                // Lets the fragment manager reorder and merge the operations of this transaction.
                setReorderingAllowed(true)

                replace(
                    R.id.content,
                    SignInEmailFragment(),
                    SignInEmailFragment()::class.java.name
                )
                addToBackStack(SignInEmailFragment()::class.java.name)
            }.commit()
        }
    }

    override fun onRender(viewState: PasswordChangeSuccessViewState) {
        with(binding) {}
    }

    override fun onEvent(event: UiEvent) {
    }

    companion object {

        fun newInstance(): PasswordChangeSuccessFragment {
            return PasswordChangeSuccessFragment()
        }

    }
}
