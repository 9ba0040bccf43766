/*
 * Bottom sheet that asks the user to accept the data-processing policy and then send a report for
 * one item, switching to a success step once it succeeds. The item id goes in through create() as
 * screen arguments, and createViewModel passes it to the view model factory. bindViews routes the
 * OK, send and checkbox actions to dismiss() or viewModel.handleEvent. renderState then draws each
 * new state: the email, whether send is enabled, which step is shown, and the policy links that
 * open WebActivity.
 */
package app.module.session

import android.view.View
import android.widget.CompoundButton
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui.base.BottomSheetFragment
import app.ui.base.createIntent
import app.ui.base.getScreenArguments
import app.ui.base.setScreenArguments
import app.ui.setClickableLinks
import app.util2.setOnDebouncedClickListener
import app.viewbinding.fragmentViewBinding
import app.web.WebPageParams
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.BottomSheetDialogFragmentReportOnReceiptBinding
import ru.telnelio.wine.features.web.WebActivity

/**
 * Фрагмент оповещения о проверке чека
 */
class ReportOnReceiptFragment : BottomSheetFragment<ReportOnReceiptViewState>(layoutId = R.layout.bottom_sheet_dialog_fragment_report_on_receipt) {

    companion object Factory {

        /**
         * Use this rather than the bare constructor, because createViewModel reads these arguments
         * back with getScreenArguments.
         */
        fun create(itemId: Long): ReportOnReceiptFragment =
            ReportOnReceiptFragment().apply { setScreenArguments(ReportOnReceiptScreenArguments(itemId)) }

    }

    /**
     * Binds to the view the base class has already inflated, so it works only while the view
     * exists; requireView throws before onCreateView and after the view is destroyed.
     */
    val binding: BottomSheetDialogFragmentReportOnReceiptBinding by fragmentViewBinding(FragmentBindingFactory())

    /**
     * Last email written into the input field, so a render only replaces the text when the state's email changes.
     */
    private var renderedEmail: CharSequence? = null

    /**
     * The factory ignores modelClass and always builds through createViewModel, so the unchecked
     * cast holds only for ReportOnReceiptViewModel.
     */
    override val viewModel: ReportOnReceiptViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = createViewModel() as T
        }
    }

    class FragmentBindingFactory : (Fragment) -> BottomSheetDialogFragmentReportOnReceiptBinding {

        override fun invoke(fragment: Fragment): BottomSheetDialogFragmentReportOnReceiptBinding {
            // bind() wraps an existing view hierarchy and does not inflate a new one.
            return BottomSheetDialogFragmentReportOnReceiptBinding.bind(fragment.requireView())
        }

    }

    /**
     * Создаёт вью модель для работы с данными
     */
    private fun createViewModel(): ReportOnReceiptViewModel {
        // The cast throws ClassCastException if the application does not implement
        // ConfigProvider.
        return (requireActivity().application as ConfigProvider).config.appComponent
            .reportOnReceiptViewModelFactory()
            .create(getScreenArguments())
    }

    /**
     * Отрисовывает состояние вью модели
     */
    override fun renderState(viewState: ReportOnReceiptViewState): Unit = binding.run {
        // Without this check, every render would call setText and overwrite whatever the user has
        // typed since the last email change.
        if (viewState.email != renderedEmail) {
            renderedEmail = viewState.email
            inputField.setText(viewState.email)
        }
        // Send stays disabled until the checkbox state, reported through OnPolicyChanged, reaches
        // the view model and comes back as isPolicyChecked.
        rorButtonSend.isEnabled = viewState.isPolicyChecked
        // Both lines read the same flag, so exactly one step is visible: false shows the first
        // step and true shows the second.
        llFirstStep.isGone = viewState.run { isSuccessPage }
        llSecondStep.isVisible = viewState.run { isSuccessPage }
        // The listeners are rebound on every render and capture this render's viewState, so a
        // click opens the URLs from the latest LinksLoaded event.
        tvPrivacyPolicyAndTerms.setClickableLinks(
            "Personal Data Processing Policy" to View.OnClickListener { openUserTerms(viewState, it) },
            "consent to the processing of my personal data" to View.OnClickListener { openPrivacyPolicy(viewState, it) }
        )
    }

    /**
     * Opens userTermsUrl, which the view model fills from processingPolicyUrl.
     */
    private fun openUserTerms(viewState: ReportOnReceiptViewState, view: View) {
        startActivity(createIntent(requireContext(), WebActivity::class.java, WebPageParams(viewState.userTermsUrl)))
    }

    /**
     * Opens privacyPolicyUrl, which the view model fills from consentToPd1Url.
     */
    private fun openPrivacyPolicy(viewState: ReportOnReceiptViewState, view: View) {
        startActivity(createIntent(requireContext(), WebActivity::class.java, WebPageParams(viewState.privacyPolicyUrl)))
    }

    /**
     * Only isChecked is forwarded, and the view model stores it in isPolicyChecked.
     */
    private fun onPolicyCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        viewModel.handleEvent(ReportOnReceiptUiEvent.OnPolicyChanged(isChecked))
    }

    /**
     * Биндит вьюшки
     */
    override fun bindViews(): Unit = binding.run {
        // renderedEmail outlives the view, so clearing it makes the first render after the view is
        // recreated write the email into the new input field.
        renderedEmail = null
        rordButtonOk.setOnDebouncedClickListener {
            dismiss()
        }
        // The state does not change on this tap; the success step appears only after the
        // repository request succeeds.
        rorButtonSend.setOnDebouncedClickListener {
            viewModel.handleEvent(ReportOnReceiptUiEvent.OnSendSubscribe)
        }
        checkBox.setOnCheckedChangeListener(::onPolicyCheckedChanged)
    }

}
