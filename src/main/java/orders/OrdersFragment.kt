/*
 * Shows the orders list and forwards user and lifecycle events to OrdersViewModel, whose
 * OrdersViewState arrives in onRender. The view model comes from the app component, which is
 * reached through the application. The list uses a delegates adapter for notification, order and
 * card rows. Each resume rechecks notification permission and then requests an update.
 */
package orders

import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.catalog.model.ItemDiffCallback
import app.factory.FragmentFactoryProvider
import app.nav.open
import app.orderdetails.OrderDetailScreenArgument
import app.ui.base.BaseStateFragment
import app.ui.base.UiEvent
import app.ui.binding.HeaderListBinding
import app.viewbinding.fragmentViewBinding
import app.config.ConfigProvider
import orders2.OrderItem
import orders2.OrdersBigCardItem
import orders2.NotificationItem
import ru.telnelio.wine.R
import ru.telnelio.wine.features.orders.details.OrderDetailsFragment
import ru.telnelio.wine.features.orders.list_container.OrdersContainerActivity
import ui.delegates.CardDelegate
import app.adapter.DelegatesAdapter
import ui.delegates.NotificationDelegate
import ui.delegates.OrderDelegate

class OrdersFragment : BaseStateFragment<OrdersViewState>(R.layout.header_list) {

    /**
     * The application must implement ConfigProvider, otherwise the cast in createViewModel throws
     * when the view model is first accessed.
     */
    override val viewModel: OrdersViewModel by viewModels(
        factoryProducer = FragmentFactoryProvider(this) { createViewModel(this) }
    )



    /**
     * Lazy, so the adapter and its callbacks are created once per fragment instance, on first
     * access.
     */
    private val adapter by lazy { createAdapter(this) }

    /**
     * Both order row types open the same order details screen by id, while switch toggles go to
     * the view model as OnSwitchChanged.
     */
    private fun createAdapter(fragment: OrdersFragment) = DelegatesAdapter(
        ItemDiffCallback,
        NotificationDelegate.createDelegate(fragment::handleSwitchChanged),
        OrderDelegate.createDelegate(fragment::openOrderDetails),
        CardDelegate.createDelegate(fragment::openProfileDetails)
    )

    private fun handleSwitchChanged(item: NotificationItem) {
        viewModel
            .handleEvent(OrdersEvent.OnSwitchChanged(item))
    }

    private fun openOrderDetails(order: OrderItem) {
        open(OrderDetailsFragment.newInstance(OrderDetailScreenArgument(order.id)))
    }

    private fun openProfileDetails(order: OrdersBigCardItem) {
        open(OrderDetailsFragment.newInstance(OrderDetailScreenArgument(order.id)))
    }

    private val binding: HeaderListBinding by fragmentViewBinding(ViewBindingFactory())

    /**
     * Sends allowed or denied on every call, so the view model also learns of changes the user
     * made in system settings while away from the screen.
     */
    private fun checkNotificationPermission() {
        val value = NotificationManagerCompat
            .from(requireContext())
            .areNotificationsEnabled()
        if (value) {
            viewModel
                .handleEvent(OrdersEvent.OnNotificationAllowed)
        } else {
            viewModel
                .handleEvent(OrdersEvent.OnNotificationDenied)
        }
    }

    override fun onEvent(event: UiEvent){

    }

    override fun onViewInitialized() {
        val parentActivity = requireActivity()
        // The toolbar title is set only when the host is OrdersContainerActivity; in other hosts
        // it is left unchanged.
        if(parentActivity is OrdersContainerActivity){
            parentActivity.setToolbarTitle(getString(R.string.orders_title))
        }
        binding.list.adapter = adapter
    }

    /**
     * Items go to the adapter, which diffs them with ItemDiffCallback. The loading panel and the
     * empty-state header are toggled from the state's flags.
     */
    override fun onRender(viewState: OrdersViewState) {
        adapter.items = viewState.items

        binding.panel.root.isVisible = viewState.isLoading
        binding.headerText.text = viewState.emptyText
        binding.headerText.isVisible = viewState.isEmpty
    }

    /**
     * The permission check runs before the update request, so the permission event reaches the
     * view model first.
     */
    override fun onResume() {
        super.onResume()
        checkNotificationPermission()
        viewModel
            .handleEvent(OrdersEvent.OnUpdateCheck)
    }

    private fun createViewModel(fragment: OrdersFragment): OrdersViewModel {
        val activity = fragment.requireActivity()
        val application: ConfigProvider = activity.application as ConfigProvider
        return application
            .config
            .appComponent
            .ordersViewModelHolder()
            .viewModel
    }

    /**
     * Binds to the fragment's existing view, so the binding works only after the view has been
     * created.
     */
    private class ViewBindingFactory : (Fragment) -> HeaderListBinding {
        override fun invoke(fragment: Fragment): HeaderListBinding {
            return HeaderListBinding.bind(fragment.requireView())
        }
    }

    companion object {
        fun create(): OrdersFragment {
            return OrdersFragment()
        }
    }
}
