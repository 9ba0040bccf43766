/*
 * Shows the feedback form as a list of input, phone, consent and other rows, with a send button
 * below. Row edits, taps, the send button and the subject dialog are all sent to the view model as
 * FeedbackEvents. Going the other way, states arrive through onRender and update the rows and the
 * button's enabled flag. One-off UiEvents arrive in onEvent and show an error snackbar, open a
 * subject picker dialog or close the screen by popping the back stack.
 */
package app.feedback2

import android.view.MotionEvent
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.SimpleItemAnimator
import app.catalog.model.ItemDiffCallback
import app.delegates.HeightDelegates.createDelegate
import app.factory.lazyViewModel
import app.ui.base.BaseStateFragment
import app.ui.base.UiEvent
import app.ui.setHostTitleRes
import app.ui.text.resolve
import app.util2.configureActivity
import app.util2.setOnDebouncedClickListener
import app.util2.showColoredSnackbar
import app.viewbinding.fragmentViewBinding
import app.adapter.DelegatesAdapter
import profile.ui.createConsentDelegate
import profile.ui.InputFieldDelegates.createInputDelegate
import profile.ui.PhoneInputDelegates.createPhoneInputDelegate
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.ButtonListBinding

class FeedbackFragment : BaseStateFragment<Any>(R.layout.fragment_with_recycler) {

    /**
     * BindingFactory binds to the already-inflated view instead of inflating it, so this is only
     * usable after the view exists.
     */
    val binding: ButtonListBinding by fragmentViewBinding(BindingFactory())
    /**
     * Built lazily from the application's component, so the application must implement
     * ConfigProvider or the cast throws.
     */
    override val viewModel: FeedbackViewModel by lazyViewModel {
        (requireActivity().application as ConfigProvider)
            .config.appComponent.feedbackViewModelFactory().create()
    }

    /**
     * The row callbacks read viewModel only when they fire, so building the adapter here does not
     * force the view model into existence.
     */
    private val adapter = DelegatesAdapter(ItemDiffCallback,
        createInputDelegate({ id, text -> viewModel.handleEvent(FeedbackEvent.OnTextChanged(id, text)) },
            { item ->
                if (item.id == FeedbackField.SubjectsField.label) {
                    // Only a click on the subjects field opens the picker; clicks on other input
                    // rows are ignored.
                    viewModel.handleEvent(FeedbackEvent.OnSelectSubjectClicked)
                }
            }),
        createPhoneInputDelegate { viewModel.handleEvent(FeedbackEvent.OnPhoneChanged(it)) },
        createConsentDelegate { viewModel.handleEvent(FeedbackEvent.OnPolicyChanged(it)) },
        createDelegate(),
    )

    override fun onRender(viewState: Any) { render(viewState as SupportRequestViewState) }

    override fun onViewInitialized() {
        activity?.setHostTitleRes(R.string.feedback)
        (binding.list.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        binding.list.adapter = adapter
        binding.actionButton.text = getString(R.string.send)
        binding.actionButton.isVisible = true
        binding.actionButton.setOnDebouncedClickListener {
            viewModel.handleEvent(FeedbackEvent.OnSaveClicked)
        }
        // Every touch-down on the list calls configureActivity. Returning false leaves the touch
        // unconsumed, so scrolling and row clicks still work.
        binding.list.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                configureActivity()
            }
            false
        }
    }

    override fun onEvent(event: UiEvent) {
        super.onEvent(event)
        if (event is FeedbackUiEvent) {
            when (event) {
                is FeedbackUiEvent.ShowError -> {
                    binding.root.showColoredSnackbar(
                        event.message.resolve(resources), R.color.error,
                        textColor = R.color.onError)
                }
                is FeedbackUiEvent.ShowSubjects -> {
                    val subjects = event.subjects
                    val builder = AlertDialog.Builder(requireContext())
                    val titles = subjects.map { it.name }.toTypedArray()
                    // The titles are mapped one-to-one from subjects, so which also indexes
                    // subjects; tapping the second title sends subjects[1].
                    builder.setItems(titles) { dialog, which ->
                        viewModel.handleEvent(FeedbackEvent.OnSubjectClicked(subjects[which]))
                        dialog.dismiss()
                    }
                    builder.show()
                }
                // Close removes this fragment by popping the parent's back stack.
                FeedbackUiEvent.Close -> parentFragmentManager.popBackStack()
            }
        }
    }

    fun render(viewState: SupportRequestViewState) {
        adapter.items = viewState.items
        // The send button stays visible but is disabled until the state reports canSubmit.
        binding.actionButton.isEnabled = viewState.canSubmit
    }

    class BindingFactory : (Fragment) -> ButtonListBinding {
        /**
         * Uses requireView, so it throws if called before the view is created or after it is
         * destroyed.
         */
        override fun invoke(fragment: Fragment) = ButtonListBinding.bind(fragment.requireView())
    }
}
