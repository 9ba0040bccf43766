/*
 * Shows the help screen as a recycler list of items built by the view model, and turns the view
 * model's support events into actions: dialing a number, opening a bottom sheet, or replacing the
 * screen with a feedback fragment. A row click goes from the list delegate through dispatchAction
 * into the view model's handleEvent. The view model answers through onEvent, and each new state
 * reaches onRender, which hands its items to the adapter.
 */
package help

import androidx.fragment.app.Fragment
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.adapter.DelegatesAdapter
import app.listitem.ListItemDelegate
import app.catalog.model.ItemDiffCallback
import app.ui.binding.RecyclerBinding
import app.factory.lazyViewModel
import app.feedback2.FeedbackFragment
import app.nav.replaceFragment
import app.ui.base.BaseStateFragment
import app.ui.base.ResultState
import app.ui.base.UiEvent
import app.ui.setHostTitleRes
import app.util2.DateRangeFormatter
import app.viewbinding.fragmentViewBinding
import app.writesupport.WriteSupportBottomSheet

class HelpFragment : BaseStateFragment<HelpViewState>(R.layout.fragment_help) {

    val binding by fragmentViewBinding { fragment: Fragment ->
        RecyclerBinding.bind(fragment.requireView())
    }

    override val viewModel by lazyViewModel {
        (requireActivity().application as ConfigProvider).config.appComponent
            .helpViewModelFactory().create()
    }

    /**
     * The adapter is created with the fragment, before any view exists, so it is attached to the
     * recycler only in onViewInitialized; every row sends its click through dispatchAction.
     */
    private val adapter = DelegatesAdapter(ItemDiffCallback, ListItemDelegate.create(this::dispatchAction))

    override fun onViewInitialized() {
        binding.recyclerView.adapter = adapter
        activity?.setHostTitleRes(R.string.title_help)
    }

    override fun onEvent(event: UiEvent) {
        // Base handling runs first for every event; this override only adds handling for
        // SupportEvent values.
        super.onEvent(event)

        if (event is SupportEvent) {
            when (event) {
                SupportEvent.CallSupport -> DateRangeFormatter.dialPhone(requireContext(), PHONE)
                SupportEvent.ShowDialog -> {
                    val dialog = WriteSupportBottomSheet()
                    // The tag lookup keeps a second sheet from being shown while one is already
                    // attached, for example after a quick double tap.
                    if (childFragmentManager.findFragmentByTag(WriteSupportBottomSheet::class.java.simpleName) == null) {
                        dialog.show(childFragmentManager, WriteSupportBottomSheet::class.java.simpleName)
                    }
                }
                is SupportEvent.ShowSupportScreen -> replaceFragment(FeedbackFragment())
            }
        }
    }

    private fun dispatchAction(event: ResultState) = viewModel.handleEvent(event)

    override fun onRender(viewState: HelpViewState) = adapter.setItems(viewState.items)

    companion object {

        private const val PHONE = "+7 (800) 000-00-00"
    }
}
