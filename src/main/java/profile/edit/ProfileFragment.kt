/*
 * Hosts the profile edit form as a recycler list driven by ProfileViewModel. Input from the row
 * delegates becomes ProfileAction values passed to viewModel.handleEvent. Each new ProfileState is
 * rendered by replacing the adapter's items and toggling the saving panel. ProfileEffect events
 * open the date picker or show snackbars. The view model comes from the application's component
 * graph, and the adapter is built lazily on first use.
 */
package profile.edit

import ru.telnelio.wine.R

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.SimpleItemAnimator
import app.adapter.DelegatesAdapter
import app.catalog.model.ItemDiffCallback
import app.config.ConfigProvider
import app.delegates.HeightDelegates
import app.delegates.PersonalDataDelegates
import app.factory.lazyViewModel
import ru.telnelio.wine.features.core.ContainerScreen
import app.nav.replaceFragment
import app.listitem.ListItemDelegate
import app.ui.base.BaseStateFragment
import app.ui.base.UiEvent
import app.ui.binding.ButtonListBinding
import app.ui.dialogs.showDatePickerDialog
import app.ui.dialogs.SelectedDate
import app.ui.setHostTitleRes
import app.util2.showColoredSnackbar
import app.util2.showSnackbar
import app.viewbinding.fragmentViewBinding
import passwordchange.PersonalPasswordChangeFragment
import profile.ui.InputFieldDelegates
import profile.ui.PhoneInputDelegates
import profile.ui.SaveProfileDelegate

class ProfileFragment : BaseStateFragment<ProfileState>(R.layout.fragment_with_recycler), ContainerScreen {

    private val binding: ButtonListBinding by fragmentViewBinding { fragment: Fragment ->
        ButtonListBinding.bind(fragment.requireView())
    }
    override val viewModel: ProfileViewModel by lazyViewModel { createViewModelFactory() }
    /**
     * Built on first access, from onViewInitialized or render, whichever runs first.
     */
    private val adapter by lazy { createAdapter() }

    override fun onRender(viewState: ProfileState) {
        render(viewState)
    }

    override fun onViewInitialized() {
        (binding.list.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        binding.list.adapter = adapter
        activity?.setHostTitleRes(R.string.profile)
    }

    override fun onEvent(event: UiEvent) {
        when (event) {
            is ProfileEffect.ShowBirthdayPicker -> {
                // With no current date the picker opens on SelectedDate.createEmpty(), and the
                // chosen date goes back to the view model as OnDateChanged.
                showDatePickerDialog(
                    event.date ?: SelectedDate.createEmpty()
                ) {
                    viewModel.handleEvent(ProfileAction.OnDateChanged(it))
                }
            }

            is ProfileEffect.ShowChangedSuccessSnackbar -> {
                binding.root.showSnackbar(requireContext().getString(R.string.ttccdd__infoSaved))
            }

            is ProfileEffect.ShowErrorSnackbar -> {
                binding.root.showColoredSnackbar(
                    event.message,
                    2131100613,
                    2131100647
                )
            }
        }
    }

    /**
     * Text edits forward the delegate's label and text as OnTextChanged, the phone row's callback
     * does nothing, and a list item click opens the password change screen.
     */
    private fun createAdapter() = DelegatesAdapter(
        ItemDiffCallback,
        InputFieldDelegates.createInputDelegate(
            onTextChanged = { label, text ->
                viewModel.handleEvent(ProfileAction.OnTextChanged(label, text))
            },
            onClick = { viewModel.handleEvent(ProfileAction.OnEditTextClicked(it)) }
        ),
        HeightDelegates.createDelegate(),
        PhoneInputDelegates.createPhoneInputDelegate { },
        ListItemDelegate.create { showDialogScreen() },
        SaveProfileDelegate.createDelegate { viewModel.handleEvent(ProfileAction.OnSaveClicked) },
        PersonalDataDelegates.createDelegate()
    )

    /**
     * Returns the view model taken from the application's component graph. The cast throws if the
     * Application is not a ConfigProvider.
     */
    private fun createViewModelFactory(): ProfileViewModel {
        val application = requireActivity().application
        return (application as ConfigProvider)
            .config
            .appComponent
            .profileEditHost()
            .viewModel
    }

    private fun showDialogScreen() {
        // Puts the password change screen in place of this one.
        replaceFragment(
            fragment = PersonalPasswordChangeFragment.newInstance()
        )
    }

    companion object {
        fun create() = ProfileFragment()
    }

    /**
     * Items are diffed with ItemDiffCallback, and the panel over the list is visible only while
     * isSaving is true.
     */
    fun render(viewState: ProfileState) {
        adapter.setItems(viewState.items)
        binding.panel.root.isVisible = viewState.isSaving
    }
}
