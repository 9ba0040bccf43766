/*
 * A bottom sheet that lists the support contact channels and opens the channel the user picks. The
 * view model supplies the rows, which the adapter shows through renderState. A tapped row goes
 * back to the view model through handleEvent. The view model answers with a WriteSupportEvent,
 * which onEvent turns into an external app launch, the embedded chat screen or a dismiss. Every
 * branch that launches something then closes the sheet.
 */
package app.writesupport

import androidx.core.content.ContextCompat
import app.adapter.DelegatesAdapter
import app.listitem.ListItemDelegate
import app.catalog.model.ItemDiffCallback
import app.catalog.model.ListItem
import app.ui.base.BottomSheetFragment
import app.ui.base.UiEvent
import app.util2.isPackageInstalled
import app.viewbinding.fragmentViewBinding
import app.factory.lazyViewModel
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.ListEmptyBinding
import ru.telnelio.wine.features.chat_sunflower.ChatSunFlowerActivity
import ru.telnelio.wine.utils.plugin.eventChatStartClick

class WriteSupportBottomSheet : BottomSheetFragment<Any>(R.layout.bottom_sheet_with_recycler) {

    /**
     * This binds to the fragment's root view, so it can only be read after the view exists.
     */
    val binding by fragmentViewBinding<ListEmptyBinding> { fragment ->
        ListEmptyBinding.bind(fragment.requireView())
    }

    /**
     * The view model comes from the application's app component, which requires the application to
     * implement ConfigProvider.
     */
    private val viewModelDelegate by lazyViewModel<WriteSupportViewModel> {
        (requireActivity().application as ConfigProvider).config.appComponent
            .writeSupportViewModelFactory().create()
    }

    override val viewModel: WriteSupportViewModel get() = viewModelDelegate

    /**
     * Row clicks are forwarded to the view model, which maps each click event to a new state or a
     * sheet event.
     */
    private val adapter = DelegatesAdapter(
        ItemDiffCallback,
        ListItemDelegate.create { viewModel.handleEvent(it) }
    )

    override fun bindViews() {
        with(binding) {
            listView.adapter = adapter
            emptyText.text = getString(R.string.notification_empty)
        }
    }

    /**
     * The base class gives states as Any; here they are always expected to be WriteSupportState.
     */
    override fun renderState(state: Any) {
        render(state as WriteSupportState)
    }

    fun render(viewState: WriteSupportState) {
        // The diff callback means only the rows that changed are rebound.
        adapter.items = viewState.items
    }

    override fun onEvent(event: UiEvent) {
        // The base class handles its own events first; only WriteSupportEvent values are dealt
        // with below.
        super.onEvent(event)

        if (event is WriteSupportEvent) {
            when (event) {
                is WriteSupportEvent.OpenTelegram -> {
                    // The analytics event is recorded before the launch attempt, so it is logged
                    // even if nothing opens.
                    eventChatStartClick(chatType = "Telegram", fromScreen = "profile")
                    openTelegram(requireContext(), event.link)
                    // The sheet closes right after starting the activity, which leaves the contact
                    // app or chat in front.
                    dismiss()
                }

                is WriteSupportEvent.OpenWhatsApp -> {
                    eventChatStartClick(chatType = "WhatsApp", fromScreen = "profile")
                    // The ViewModel's WhatsApp link is opened with a generic VIEW intent, so any
                    // handler for that URI can take it.
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(event.link)
                    }
                    startActivity(intent)
                    dismiss()
                }

                WriteSupportEvent.OpenEmbeddedChat -> {
                    startActivity(Intent(requireContext(), ChatSunFlowerActivity::class.java))
                    dismiss()
                }

                WriteSupportEvent.Dismiss -> dismiss()
            }
        }
    }

    /**
     * The checks run in order: the official Telegram app with the given link, then Telegram X,
     * then a web URL in any browser.
     */
    private fun openTelegram(context: Context, link: String) {
        when {
            context.isPackageInstalled(TELEGRAM_PACKAGE_NAME) -> {
                ContextCompat.startActivity(context, Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(link)
                }, null)
            }

            context.isPackageInstalled(TELEGRAM_X_PACKAGE_NAME) -> {
                ContextCompat.startActivity(context, Intent(link).apply {
                    data = Uri.parse("http://www.telegram.me/exampleassistant")
                }, null)
            }

            else -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://www.telegram.me/exampleassistant")))
        }
    }

    companion object {
        /**
         * These are the package names checked with isPackageInstalled.
         */
        private const val TELEGRAM_PACKAGE_NAME = "org.telegram.messenger"
        private const val TELEGRAM_X_PACKAGE_NAME = "org.thunderdog.challegram"
    }
}
