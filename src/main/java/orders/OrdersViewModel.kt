/*
 * Drives the orders history screen by merging fetched orders and the profile's push flag into one
 * item list, headed by a notification item, and by switching the server-side channel between push
 * and SMS when the user toggles that item. Async work only posts results through sendEvent, and
 * mapEvent reduces them into a new OrdersViewState by copy. ProfileFlow maps each non-null profile
 * to its push flag, which both re-runs the orders request and feeds the combined list. loadOrders
 * keeps at most one running collector in ordersJob.
 */
package orders

import app.catalog.model.ListItem
import app.favorite.flow.ProfileRepository
import app.local.AppPreferences
import app.logging.Logger
import app.repository.OrderRepository
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import app.user.UserProfileEntity
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import orders.OrdersEvent.OnNotificationAllowed
import orders.OrdersEvent.OnNotificationDenied
import orders.OrdersEvent.OnSwitchChanged
import orders.OrdersEvent.OnUpdateCheck
import orders.OrdersResult.ItemsLoaded
import orders.OrdersResult.OnNotificationDisabled
import orders.OrdersResult.OnNotificationEnabled
import orders.OrdersResult.OnOrdersLoaded
import orders.OrdersResult.OnProfileLoaded
import orders.OrderMappers.toOrderItems
import orders2.NotificationItem
import app.result.Result
import ru.telnelio.wine.utils.plugin.eventOrdersHistoryScreenAppear

class OrdersViewModel(
    private val orderRepository: OrderRepository,
    private val profileRepository: ProfileRepository,
    override var localRepository: AppPreferences
) : BaseViewModel<OrdersViewState>() {

    /**
     * Latest mapped orders, written only in the OnOrdersLoaded branch and read through ordersFlow.
     */
    private val ordersState: MutableStateFlow<List<ListItem>> = MutableStateFlow(emptyList())
    private var ordersJob: Job? = null
    private val profileFlow = ProfileFlow(profileRepository.profile.filterNotNull())
    /**
     * combine waits until both sources have a value, so no list appears before the first profile.
     * The enabled flag is copied from whichever notification item is in state now, so a new order
     * list keeps a switch already set to enabled.
     */
    private val ordersFlow = ordersState.combine(profileFlow) { orders, isAllowed ->
        val hasEnabled = currentState.items.any { it is NotificationItem && it.isEnabled }
        listOf(NotificationItem(isAllowed, hasEnabled)) + orders
    }

    override fun getDefaultState(): OrdersViewState = OrdersViewState()

    init {
        loadOrders()

        // Every combined list reaches state only as ItemsLoaded, so the reducer stays the one
        // place that replaces items.
        ordersFlow.onEach { sendEvent(ItemsLoaded(it)) }.launchIn(scope)
        profileRepository.profile.filterNotNull()
            .onEach { sendEvent(OnProfileLoaded(it)) }
            .launchIn(scope)

        eventOrdersHistoryScreenAppear()
    }

    /**
     * Errors leave the state unchanged.
     */
    override fun mapError(event: ErrorState): OrdersViewState = currentState

    override fun mapEvent(event: ViewEvent): OrdersViewState = when (event) {
        is OrdersResult -> reduceOrderEvent(event)
        is OrdersEvent -> reduceOrderAction(event)
        else -> currentState
    }

    /**
     * Returns a copy of the items in which every NotificationItem gets the given flags and all
     * other items pass through unchanged.
     */
    private fun updateNotifications(allowed: Boolean, enabled: Boolean) =
        currentState.items.map { t ->
            if (t is NotificationItem) t.withState(allowed, enabled) else t
        }

    private fun reduceOrderEvent(event: OrdersResult) = when (event) {
        is OnOrdersLoaded -> {
            // Writing here makes ordersFlow emit a new combined list, which comes back later as
            // ItemsLoaded; this branch itself leaves items as they were.
            ordersState.value = event.orders
            currentState.copy(isLoading = false, emptyText = event.emptyText)
        }
        is ItemsLoaded -> currentState.copy(items = event.items)
        is OnProfileLoaded -> currentState.copy(profile = event.profile)

        // After SMS is saved both flags become false; after push is saved allowed becomes true but
        // enabled is reset to false.
        OnNotificationDisabled -> currentState.copy(items = updateNotifications(false,false))
        OnNotificationEnabled -> currentState.copy(items = updateNotifications(true, false))
    }

    private fun reduceOrderAction(event: OrdersEvent) = when (event) {
        is OnNotificationAllowed -> currentState.copy(isSystemNotificationAllowed = true)
        is OnNotificationDenied -> currentState.copy(isSystemNotificationAllowed = false)
        is OnSwitchChanged -> {
            // Push is chosen only when the system allows notifications and the item is not on SMS.
            // Example: allowed with SMS off gives true and push is requested; SMS on, or
            // notifications denied, gives false and SMS is requested.
            val isChecked = currentState.isSystemNotificationAllowed && !event.item.isAllowSmsNotification
            if (isChecked) enablePush() else enableSms()

            // The item shows enabled at once, before the request launched above finishes; a later
            // OnNotification result overwrites both flags.
            currentState.copy(items = updateNotifications(isChecked, true))
        }
        is OnUpdateCheck -> {
            // Each call restarts the collector on profileFlow.
            if (localRepository.isNeedUpdateOrders) loadOrders()
            // State is returned as it is; any new orders arrive later through OnOrdersLoaded.
            currentState
        }
    }

    /**
     * Requests orders again for every push flag that ProfileFlow emits. A failure is only logged
     * and leaves isLoading unchanged.
     */
    private fun loadOrders() {
        // Orders are fetched with each push flag, the first one included.
        ordersJob?.cancel()
        ordersJob = profileFlow.onEach { isAllowed ->
            orderRepository.getOrders(isAllowed).let { result ->
                when (result) {
                    is Result.Success -> {
                        val response = result.value
                        val list = response.toOrderItems()
                        // A missing response, data or message gives an empty string, so emptyText
                        // is never null.
                        val emptyText = response?.data?.newMessages?.emptyHistoryOrdersDescription.orEmpty()
                        sendEvent(OnOrdersLoaded(list, emptyText))
                    }
                    is Result.Failure -> Logger.logError(result.error, "orders")
                }
            }
        }.launchIn(scope)
    }

    private fun enablePush() {
        // Launched in scope so the reducer that calls it returns without waiting for the network.
        scope.launch {
            profileRepository.updatePushNotificationSwitcher("PUSH").let { result ->
                when (result) {
                    is Result.Success -> {
                        // With no profile loaded yet, nothing is saved and no event is sent, even
                        // though the server call succeeded.
                        currentState.profile?.copy(
                            allowPushNotification = true,
                            allowSmsNotification = false
                        )?.run {
                            profileRepository.saveProfile(this)
                            sendEvent(OnNotificationEnabled)
                        }
                    }
                    is Result.Failure -> {
                        // On failure the item keeps the enabled state that OnSwitchChanged set.
                        Logger.logWarnThrowable(result.error)
                    }
                }
            }
        }
    }

    /**
     * Requests SMS and, on success, saves the profile with push off and SMS on, then sends
     * OnNotificationDisabled.
     */
    private fun enableSms() {
        scope.launch {
            profileRepository.updatePushNotificationSwitcher("SMS").let { result ->
                when (result) {
                    is Result.Success -> {
                        currentState.profile?.copy(
                            allowPushNotification = false,
                            allowSmsNotification = true
                        )?.run {
                            profileRepository.saveProfile(this)
                            sendEvent(OnNotificationDisabled)
                        }
                    }
                    is Result.Failure -> {
                        Logger.logWarnThrowable(result.error)
                    }
                }
            }
        }
    }

    // Emits whether push notifications are allowed for each profile update.
    class ProfileFlow(private val upstream: Flow<UserProfileEntity>) : Flow<Boolean> {
        /**
         * Each collect call starts its own collection of upstream, so loadOrders and ordersFlow
         * each subscribe to the profile separately.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect {
                collector.emit(it.allowPushNotification)
            }
        }
    }

    interface ViewModelHolder {
        val viewModel: OrdersViewModel
    }
}
