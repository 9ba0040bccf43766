/*
 * Shows the notification history list with an empty-state text, a state-dependent background and a
 * loading panel, redrawing everything from each view state the view model renders. Item taps go
 * back to the view model as NotificationClick actions. Navigation comes back as Filter events in
 * onEvent: a ListFilter URL opens WebActivity, and an ExternalLink goes to Analytics.openLink. The
 * view model is built from the application's app component by a custom factory, so the fragment
 * never constructs it directly.
 */
package notification.history

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.catalog.model.ItemDiffCallback
import app.ui.base.BaseStateFragment
import app.ui.base.UiEvent
import app.ui.base.createIntent
import app.ui.setHostTitleRes
import app.ui.text.resolve
import app.util2.Analytics
import app.viewbinding.fragmentViewBinding
import app.web.WebPageParams
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.FragmentWithRecyclerAndEmptyTextBinding
import ru.telnelio.wine.features.web.WebActivity

class NotificationHistoryFragment :
    BaseStateFragment<NotificationHistoryViewState>(R.layout.fragment_with_recycler_and_empty_text) {
    /**
     * The click lambda reads viewModel only when a tap happens, so building the adapter here does
     * not create the view model early.
     */
    private val adapter = AsyncListDifferDelegationAdapter(
        ItemDiffCallback,
        NotificationAdapterDelegates.createAdapterDelegate { notification ->
            viewModel.handleEvent(NotificationAction.NotificationClick(notification))
        }
    )

    /**
     * The factory ignores modelClass and always returns provideViewModel(). The unchecked cast
     * holds only because this delegate only ever asks for NotificationHistoryViewModel. The
     * factory runs only when no stored instance exists, for example on the first creation.
     */
    private val viewModelLazy: Lazy<NotificationHistoryViewModel> = viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return provideViewModel() as T
            }
        }
    }

    override val viewModel: NotificationHistoryViewModel get() = viewModelLazy.value

    /**
     * Bound through requireView, so it can be used only while the fragment's view exists.
     */
    private val binding: FragmentWithRecyclerAndEmptyTextBinding by fragmentViewBinding { it ->
        FragmentWithRecyclerAndEmptyTextBinding.bind(it.requireView())
    }

    override fun onRender(viewState: NotificationHistoryViewState) {
        bindViewState(viewState)
    }

    /**
     * Sets every view property on each call rather than only the ones that changed, so one call
     * fully reflects the given state.
     */
    fun bindViewState(viewState: NotificationHistoryViewState) {
        adapter.setItems(viewState.notifications)

        binding.emptyText.apply {
            isVisible = viewState.isEmpty
        }.text = viewState.emptyText.resolve(resources)

        binding.items.isVisible = viewState.hasNotifications
        // backgroundColorRes is a resource id, so it is resolved against the current context's
        // theme and colors here.
        binding.root.setBackgroundColor(requireContext().getColor(viewState.backgroundColorRes))

        // The panel is visible only while the view model is converting an http deeplink, between a
        // click and the decoded result or an error.
        binding.panel.root.isVisible = viewState.isLoading
    }

    override fun onViewInitialized() {
        binding.items.adapter = adapter
        activity?.setHostTitleRes(R.string.push_list_title)
    }

    override fun onEvent(event: UiEvent) {
        // Calls the base handling first; only Filter events are handled here and other events are
        // left to the base class.
        super.onEvent(event)
        if (event is Filter) {
            when (event) {
                is Filter.ListFilter ->
                    startActivity(
                        createIntent(requireActivity(),
                            WebActivity::class.java,
                            WebPageParams(event.url)
                        )
                    )

                is Filter.ExternalLink -> {
                    Analytics.openLink(requireContext(), event.url)
                }
            }
        }
    }

    /**
     * The cast throws ClassCastException if the application does not implement ConfigProvider, and
     * requireActivity throws if the fragment is not attached.
     */
    private fun provideViewModel(): NotificationHistoryViewModel {
        return (requireActivity().application as ConfigProvider)
            .getConfig()
            .appComponent
            .notificationHistoryViewModelProvider()
            .getViewModel()
    }
}
