package passwordchange

import android.text.Editable
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.nav.ScreenNavigation
import app.text.SimpleTextWatcher
import app.ui.base.BaseStateFragment
import app.ui.base.UiEvent
import app.ui.setHostTitleRes
import app.util2.configureActivity
import app.util2.setOnDebouncedClickListener
import app.util2.showColoredSnackbar
import app.viewbinding.fragmentViewBinding
import app.config.ConfigProvider
import ru.telnelio.wine.R
import ru.telnelio.wine.databinding.FragmentPersonalPasswordChangeBinding

class PersonalPasswordChangeFragment :
    BaseStateFragment<PersonalDataChangePasswordViewState>(
        R.layout.fragment_personal_password_change
    ),
    ScreenNavigation {

    /**
     * The application must implement ConfigProvider, otherwise this cast throws when the
     * view model is first used.
     */
    override val viewModel: PersonalDataChangePasswordViewModel by viewModelCreator {
        (requireActivity().application as ConfigProvider).getConfig().component.passwordChangeFactory.create()
    }

    private val binding by fragmentViewBinding { fragment ->
        FragmentPersonalPasswordChangeBinding.bind(fragment.requireView())
    }

    override fun renderState(state: PersonalDataChangePasswordViewState) {
        renderViewState(state)
    }

    override fun onViewInitialized() {
        activity?.let {
            it.setHostTitleRes(R.string.change_password)
        }
        binding.etPassword.transformationMethod = PasswordTransformationMethod()
        // Each edit sends the whole field text, so the view model's password always matches what
        // the field shows.
        binding.etPassword.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                super.afterTextChanged(editable)
                viewModel.handleEvent(PasswordChangeViewEvent.PasswordChanged(binding.etPassword.text.toString()))
            }
        })
        binding.etRepeatPassword.transformationMethod = PasswordTransformationMethod()
        binding.etRepeatPassword.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                super.afterTextChanged(editable)
                viewModel.handleEvent(PasswordChangeViewEvent.RepeatPasswordChanged(binding.etRepeatPassword.text.toString()))
            }
        })
        binding.buttonSend.setOnDebouncedClickListener {
            onSendClicked(it)
        }
    }

    override fun onEvent(event: UiEvent) {
        // Other UiEvent types are ignored here; only password-change events are handled.
        if (event !is PasswordChangeEvent) return
        when(event) {
            is PasswordChangeEvent.ShowError -> {
                showError(event.message)
            }
            is PasswordChangeEvent.ShowChangedSuccess -> {
                // The snackbar is shown before leaving the screen, so success is confirmed as the
                // user is sent back.
                showSuccess()
                activity?.onBackPressed()
            }
            is PasswordChangeEvent.PasswordNotConfirmed -> {
                showError(getString(R.string.password_not_confirmed))
            }
        }
    }

    fun renderViewState(viewState: PersonalDataChangePasswordViewState) {
        // The button only needs both fields to be non-empty. Whether they match is checked in the
        // view model when Send is pressed.
        binding.buttonSend.isEnabled = viewState.canSubmit
    }

    private fun onSendClicked(view: View) {
        viewModel.handleEvent(PasswordChangeViewEvent.SendClicked)
    }

    private fun showError(error: String) {
        configureActivity()
        showColoredSnackbar(binding.root, error, R.color.warning, R.color.white)
    }

    private fun showSuccess() {
        configureActivity()
        showColoredSnackbar(binding.changePasswordContainer, getString(R.string.password_changed_sucessfully), R.color.green, R.color.white)
    }

    companion object {
        fun newInstance() = PersonalPasswordChangeFragment()
    }
}
