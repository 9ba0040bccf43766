/*
 * Shows the password change form and forwards every edit in both masked fields, and the submit
 * click, to the view model as view events. From state it renders only whether the submit button is
 * enabled. Events coming back are turned into snackbars, and a successful change also closes the
 * screen through back navigation. The view model is built lazily from the application's dependency
 * component.
 */
package passwordchange

import android.text.Editable
import android.text.method.PasswordTransformationMethod
import android.view.View
import ru.telnelio.wine.features.core.ContainerScreen
import app.text.SimpleTextWatcher
import app.ui.base.BaseStateFragment
import app.ui.base.UiEvent
import app.ui.setHostTitleRes
import app.util2.configureActivity
import app.util2.setOnDebouncedClickListener
import app.util2.showColoredSnackbar
import app.viewbinding.fragmentViewBinding
import app.config.ConfigProvider
import app.factory.lazyViewModel
import ru.telnelio.wine.R
import app.ui.binding.NestedScrollFormBinding

class PersonalPasswordChangeFragment :
    BaseStateFragment<PersonalDataChangePasswordViewState>(
        R.layout.fragment_personal_password_change
    ),
    ContainerScreen {

    /**
     * The application must implement ConfigProvider, otherwise this cast throws when the
     * view model is first used.
     */
    override val viewModel: PersonalDataChangePasswordViewModel by lazyViewModel {
        (requireActivity().application as ConfigProvider).getConfig().appComponent.changePasswordViewModelFactory().create()
    }

    /**
     * Binds to the already-inflated view, so it is usable only after the view exists.
     */
    private val binding by fragmentViewBinding { fragment ->
        NestedScrollFormBinding.bind(fragment.requireView())
    }

    override fun onRender(state: PersonalDataChangePasswordViewState) {
        renderViewState(state)
    }

    override fun onViewInitialized() {
        activity?.let {
            it.setHostTitleRes(R.string.change_password)
        }
        // Masks the input; the repeat field below is masked the same way.
        binding.firstInput.transformationMethod = PasswordTransformationMethod()
        binding.firstInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                super.afterTextChanged(editable)
                // Sends the full current text after each edit, so the state tracks the field.
                viewModel.handleEvent(PasswordChangeViewEvent.PasswordChanged(binding.firstInput.text.toString()))
            }
        })
        binding.secondInput.transformationMethod = PasswordTransformationMethod()
        binding.secondInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                super.afterTextChanged(editable)
                viewModel.handleEvent(PasswordChangeViewEvent.RepeatPasswordChanged(binding.secondInput.text.toString()))
            }
        })
        binding.submitButton.setOnDebouncedClickListener {
            onSendClicked(it)
        }
    }

    override fun onEvent(event: UiEvent) {
        // Ignores event types that belong to other screens.
        if (event !is PasswordChangeEvent) return
        when(event) {
            is PasswordChangeEvent.ShowError -> {
                showWarning(event.message)
            }
            is PasswordChangeEvent.ShowChangedSuccess -> {
                showSuccess()
                // Leaves the screen after showing the success snackbar.
                activity?.onBackPressed()
            }
            is PasswordChangeEvent.PasswordNotConfirmed -> {
                showWarning(getString(R.string.password_not_confirmed))
            }
        }
    }

    fun renderViewState(viewState: PersonalDataChangePasswordViewState) {
        // Only the button's enabled flag is rendered, and the text fields are never written from
        // state, so rendering does not re-trigger the text watchers.
        binding.submitButton.isEnabled = viewState.canSubmit
    }

    /**
     * The clicked view is unused, because the password values come from state.
     */
    private fun onSendClicked(view: View) {
        viewModel.handleEvent(PasswordChangeViewEvent.SendClicked)
    }

    private fun showWarning(error: String) {
        configureActivity()
        // Warnings attach to the root view, while the success message attaches to the fields
        // container.
        binding.root.showColoredSnackbar(error, R.color.warning, R.color.white)
    }

    private fun showSuccess() {
        configureActivity()
        binding.fieldsContainer.showColoredSnackbar(getString(R.string.password_changed_sucessfully), R.color.green, R.color.white)
    }

    companion object {
        fun newInstance() = PersonalPasswordChangeFragment()
    }
}
