/*
 * Bottom sheet that shows a title, subtitle and colored button from MelsaRelViewState; tapping the
 * button opens the argument URL in WebActivity and closes the sheet. Its view model comes from the
 * app component's factory, reached by casting the application to ConfigProvider, and receives the
 * same screen argument. Instances should be made through newInstance, because both the view model
 * and the click handler read the stored argument.
 */
package app.melsarel

import androidx.fragment.app.Fragment
import app.factory.lazyViewModel
import androidx.viewbinding.ViewBinding
import app.logging.Logger
import app.ui.base.BottomSheetFragment
import app.ui.base.UiEvent
import app.ui.base.createIntent
import app.ui.base.getScreenArguments
import app.ui.base.setScreenArguments
import app.util2.setOnDebouncedClickListener
import app.viewbinding.fragmentViewBinding
import app.web.WebPageParams
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.BottomSheetMelsaRelBinding
import ru.telnelio.wine.features.web.WebActivity

@Suppress("MemberVisibilityCanBePrivate")
class MelsaRelBottomSheet() :
    BottomSheetFragment<MelsaRelViewState>(
        layoutId = R.layout.bottom_sheet_question_star
    ) {

    private val binding: BottomSheetMelsaRelBinding by fragmentViewBinding(ViewBindingFactory())

    /**
     * Created on first access to viewModel, so the application and arguments are read only then.
     */
    private val viewModelHolder: Lazy<MelsaRelViewModel> = lazyViewModel {
        createViewModel()
    }

    override val viewModel: MelsaRelViewModel get() = viewModelHolder.value

    override fun bindViews() {
        with(binding) {

            rateOrder.setOnDebouncedClickListener {
                openRateLink()
            }
        }
    }

    override fun renderState(viewState: MelsaRelViewState) {

        with(binding) {

            titleText.setText(viewState.title)
            subtitleText.setText(viewState.description)
            rateOrder.setText(viewState.buttonText)

            // The color ints already carry fallbacks from the view state; anything thrown while
            // applying them is only logged at debug level.
            try {
                rateOrder.setBackgroundColor(viewState.buttonColorInt)
                rateOrder.setTextColor(viewState.buttonTextColorInt)
            } catch (ex: Exception) {
                Logger.logDebugThrowable(ex)
            }
        }
    }

    override fun onEvent(event: UiEvent) {
        // Нет ивентов
    }

    private fun createViewModel(): MelsaRelViewModel {
        // Throws ClassCastException if the application does not implement ConfigProvider.
        return (requireActivity().application as ConfigProvider)
            .config
            .appComponent
            .melsaRelViewModelFactory()
            .create(
                arguments = getScreenArguments<MelsaRelArgument>()
            )
    }

    private fun openRateLink() {

        val params = WebPageParams(
            url = getScreenArguments<MelsaRelArgument>().url
        )

        startActivity(
            createIntent(requireContext(), WebActivity::class.java, params)
        )

        // The sheet closes right after the web page is launched.
        dismiss()
    }

    companion object {

        fun newInstance(arguments: MelsaRelArgument) : MelsaRelBottomSheet {
            val fragment = MelsaRelBottomSheet()
            fragment.setScreenArguments(arguments)
            return fragment
        }
    }

    /**
     * Фабрика биндинга фрагмента.
    */
    internal class ViewBindingFactory : (Fragment) -> BottomSheetMelsaRelBinding {
        /**
         * requireView throws before the view exists or after it is destroyed, so the binding works
         * only while the view is alive.
         */
        override fun invoke(fragment: Fragment): BottomSheetMelsaRelBinding {
            return BottomSheetMelsaRelBinding.bind(fragment.requireView())
        }
    }
}
