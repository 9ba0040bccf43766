/*
 * Shows the notification channel rows in a bottom sheet list. The view model is built through the
 * app component factory and emits state, which renderState passes to the diffing adapter. Row
 * clicks go back to the view model as ChannelClickEvent, and a SheetEvent.Dismiss coming back from
 * it closes the sheet.
 */
package notificationchannels

import app.catalog.model.ItemDiffCallback
import app.factory.lazyViewModel
import app.ui.base.BottomSheetFragment
import app.ui.base.UiEvent
import app.ui.binding.ListEmptyBinding
import app.viewbinding.fragmentViewBinding
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.config.ConfigProvider
import ru.telnelio.wine.R

class NotificationChannelSheet : BottomSheetFragment<SelectNotificationChannelState>(
    R.layout.list_empty
) {
    /**
     * The application must implement ConfigProvider, or this cast throws when the view model is
     * first read.
     */
    override val viewModel: NotificationChannelViewModel by lazyViewModel {
        (requireActivity().application as ConfigProvider).config.appComponent
            .notificationChannelViewModelFactory().create()
    }

    val binding by fragmentViewBinding { ListEmptyBinding.bind(it.requireView()) }

    private fun onChannelClicked(clickEvent: ChannelClickEvent) {
        viewModel.handleEvent(clickEvent)
    }

    private val adapter = AsyncListDifferDelegationAdapter(
        ItemDiffCallback,
        NotificationTypeDelegates.createDelegate(::onChannelClicked)
    )

    override fun renderState(viewState: SelectNotificationChannelState) {
        adapter.setItems(viewState.items)
    }

    override fun bindViews() {
        binding.listView.setAdapter(adapter)
        binding.emptyText.setText(getString(R.string.notification_channels_empty))
    }

    /**
     * Any other event goes to the base class's handling.
     */
    override fun onEvent(event: UiEvent) {
        when(event) {
            is SheetEvent.Dismiss -> {
                dismiss()
            }

            else -> {
                super.onEvent(event)
            }
        }
    }
}
