/*
 * Shows the notifications settings list and acts on row taps. The view model supplies state, and
 * onRender casts it and passes its items to the adapter. The adapter's delegate sends each tapped
 * row's event back to viewModel.handleEvent. The view model answers with one-off events in
 * onEvent. These open the system notification settings, show a channel sheet, or replace this
 * screen with the subscriptions screen.
 */
package notifications

import ru.telnelio.wine.R

import app.listitem.ListItemDelegate
import app.adapter.DelegatesAdapter
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import android.content.Context
import android.content.Intent
import android.app.NotificationManager
import android.os.Build
import app.catalog.model.ItemDiffCallback
import app.config.ConfigProvider
import app.factory.lazyViewModel
import app.nav.replaceFragment
import ru.telnelio.wine.features.core.ContainerScreen
import app.subscription.SubscriptionsFragment
import app.ui.base.BaseStateFragment
import app.ui.base.UiEvent
import app.ui.binding.ButtonListBinding
import app.ui.setHostTitleRes
import app.viewbinding.fragmentViewBinding
import notificationchannels.NotificationChannelSheet

class NotificationsFragment : BaseStateFragment<Any>(R.layout.fragment_with_recycler), ContainerScreen {

    /**
     * The binder calls requireView, so the binding can be read only while the view exists.
     */
    val binding by fragmentViewBinding(NotificationsBinder())
    /**
     * The factory comes from the application's config component, so the cast fails unless the
     * application implements ConfigProvider.
     */
    override val viewModel: NotificationsViewModel by lazyViewModel {
        (requireActivity().application as ConfigProvider)
            .config.appComponent.notificationsViewModelFactory().create()
    }

    /**
     * On Android O and later, notifications count as enabled only if they are on for the app and
     * no channel has importance NONE. An app with no channels therefore yields true. Older
     * versions ask NotificationManagerCompat alone.
     */
    private fun areNotificationsEnabled(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (!notificationManager.areNotificationsEnabled()) {
                return false
            }
            val channels = notificationManager.notificationChannels
            for (channel in channels) {
                val importance = channel.importance
                if (importance == NotificationManager.IMPORTANCE_NONE) return false
            }
            return true
        } else {
            NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        }
    }


    private class NotificationsBinder : (Fragment) -> ButtonListBinding {

        override fun invoke(fragment: Fragment): ButtonListBinding {
            return ButtonListBinding.bind(fragment.requireView())
        }
    }

    /**
     * The adapter belongs to the fragment, not its view, so it survives view recreation. Each
     * tapped row's event goes straight to the view model.
     */
    private val adapter = DelegatesAdapter(
        diffCallback = ItemDiffCallback,
        delegates = arrayOf(
            ListItemDelegate.create { viewModel.handleEvent(it) },
        )
    )


    override fun onRender(newState: Any) {
        // The base class is typed to Any, so this cast throws if a state of any other type
        // arrives.
        renderState(newState as NotificationsSubscriptionsViewState)
    }

    override fun onViewInitialized() {
        binding.list.adapter = adapter
        activity?.setHostTitleRes(R.string.item_pushes)
    }

    override fun onDestroyView() {
        // Detaching before super lets the recycler release the adapter, which outlives the view,
        // so the old view hierarchy stays unreferenced.
        binding.list.adapter = null
        super.onDestroyView()
    }

    override fun onEvent(event: UiEvent) {
        when (event) {
            NotificationsEvent.OpenSettingsEvent -> {
                // When notifications are blocked anywhere, the system's per-app notification
                // settings open. Both the older package/uid extras and the APP_PACKAGE extra are
                // set so that the settings screen can identify this app.
                if (!areNotificationsEnabled()) {
                    val intent = Intent()
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("app_package",  requireActivity().packageName)
                    intent.putExtra("app_uid",  requireActivity().applicationInfo.uid)
                    intent.putExtra("android.provider.extra.APP_PACKAGE",  requireActivity().packageName)
                    startActivity(intent)
                } else {
                    // When notifications are fully enabled, a new channel sheet is shown in the
                    // child fragment manager, tagged with its class name.
                    NotificationChannelSheet().apply {
                        if (!isAdded) {
                            show(this@NotificationsFragment.childFragmentManager, NotificationChannelSheet::class.java.simpleName)
                        }
                    }
                }
            }

            NotificationsEvent.ShowInfoEvent -> {
                // The info row swaps this screen for the subscriptions screen.
                replaceFragment(SubscriptionsFragment())
            }
        }
    }


    fun renderState(viewState: NotificationsSubscriptionsViewState) {
        adapter.setItems(viewState.items)
    }

}
