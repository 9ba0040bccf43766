/*
 * Shows the subscription switches in a list and sends taps to SubscriptionsViewModel as
 * OnItemClicked actions. The view model comes from the application's component. Each rendered
 * state replaces the adapter's items, and the loading panel is visible while isLoading is true.
 * The adapter lives as long as the fragment, while the list view is created again with each view.
 */
package app.subscription

import androidx.core.view.isVisible
import app.catalog.model.ItemDiffCallback
import app.config.ConfigProvider
import app.factory.lazyViewModel
import app.ui.LastItemSpacingDecoration
import app.ui.base.BaseStateFragment
import app.ui.base.UiEvent
import app.ui.setHostTitleRes
import app.viewbinding.fragmentViewBinding
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import ru.telnelio.wine.R
import app.ui.binding.ButtonListBinding
import ru.telnelio.wine.features.core.ContainerScreen

class SubscriptionsFragment : BaseStateFragment<SubscriptionsViewState>(R.layout.button_list_content), ContainerScreen {

    val binding by fragmentViewBinding { ButtonListBinding.bind(it.requireView()) }

    override val viewModel: SubscriptionsViewModel by lazyViewModel {
        (requireActivity().application as ConfigProvider).config.appComponent
            .subscriptionsViewModelHolder().getViewModel()
    }

    /**
     * Built once per fragment, so it outlives the view; the differ compares old and new lists
     * using ItemDiffCallback off the main thread.
     */
    private val adapter = AsyncListDifferDelegationAdapter(
        ItemDiffCallback,
        subscriptionAdapter(::onItemClicked)
    )

    override fun onViewInitialized() {
        binding.list.addItemDecoration(LastItemSpacingDecoration(4))
        binding.list.adapter = adapter
        getActivity()?.setHostTitleRes(R.string.subscriptions)
    }

    override fun onDestroyView() {
        // Unhooks the adapter so the fragment-scoped adapter does not keep the destroyed view
        // reachable; onViewInitialized attaches it again.
        binding.list.adapter = null
        super.onDestroyView()
    }

    override fun onEvent(event: UiEvent) {
        // no-op
    }

    private fun onItemClicked(item: CheckableItem) {
        viewModel.handleEvent(SubscriptionsAction.OnItemClicked(item))
    }

    override fun onRender(viewState: SubscriptionsViewState) {
        adapter.items = viewState.items
        binding.panel.root.isVisible = viewState.isLoading
    }
}
