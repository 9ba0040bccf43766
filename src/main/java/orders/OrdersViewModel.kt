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
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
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
import orders2.NotificationItem
import app.result.Result
import ru.telnelio.wine.utils.plugin.eventOrdersHistoryScreenAppear

class OrdersViewModel(
    private val orderRepository: OrderRepository,
    private val profileRepository: ProfileRepository,
    override var localRepository: AppPreferences
) : BaseViewModel<OrdersViewState>() {

    private val ordersState: MutableStateFlow<List<ListItem>> = MutableStateFlow(emptyList())
    private val profileFlow = ProfileFlow(profileRepository.getProfile().filterNotNull())
    /**
     * Reads the current state so a notification item that was already enabled keeps that flag when
     * orders or the push flag change.
     */
    private val ordersFlow = ordersState.combine(profileFlow) { orders, isAllowed ->
        val hasEnabled = state.items.any { it is NotificationItem && it.isEnabled }
        // The notification item is always first, so the list is never empty even with no orders.
        listOf(NotificationItem(isAllowed, hasEnabled)) + orders
    }

    override fun getDefaultState(): OrdersViewState = OrdersViewState()

    init {
        loadOrders()

        // Every new orders list or push flag is published as the full item list.
        ordersFlow.onEach { sendEvent(ItemsLoaded(it)) }.launchIn(scope)
        profileRepository.getProfile().filterNotNull()
            .onEach { sendEvent(OnProfileLoaded(it)) }
            .launchIn(scope)

        eventOrdersHistoryScreenAppear()
    }

    override fun mapError(event: ErrorState): OrdersViewState = state

    override fun mapEvent(event: ViewEvent): OrdersViewState = when (event) {
        is OrdersResult -> reduceOrderEvent(event)
        is OrdersEvent -> reduceOrderAction(event)
        else -> state
    }

    private fun updateNotifications(allowed: Boolean, enabled: Boolean) =
        state.items.map { t ->
            if (t is NotificationItem) t.withState(allowed, enabled) else t
        }

    private fun reduceOrderEvent(event: OrdersResult) = when (event) {
        is OnOrdersLoaded -> {
            // Writing here makes ordersFlow emit, which prepends the notification item.
            ordersState.value = event.orders
            state.copy(isLoading = false, emptyText = event.emptyText)
        }
        is ItemsLoaded -> state.copy(items = event.items)
        is OnProfileLoaded -> state.copy(profile = event.profile)

        // Clears the enabled flag that OnSwitchChanged set.
        OnNotificationDisabled -> state.copy(items = updateNotifications(false,false))
        OnNotificationEnabled -> state.copy(items = updateNotifications(true, false))
    }

    private fun reduceOrderAction(event: OrdersEvent) = when (event) {
        is OnNotificationAllowed -> state.copy(isSystemNotificationAllowed = true)
        is OnNotificationDenied -> state.copy(isSystemNotificationAllowed = false)
        is OnSwitchChanged -> {
            // Push is chosen only when system notifications are allowed and the item is not on
            // SMS; otherwise SMS is chosen.
            val isChecked = state.isSystemNotificationAllowed && !event.item.isAllowSmsNotification
            if (isChecked) enablePush() else enableSms()

            // Items change at once, before the server answers; a failed request is only logged and
            // leaves them as set.
            state.copy(items = updateNotifications(isChecked, true))
        }
        is OnUpdateCheck -> {
            // Each call starts another collector on profileFlow.
            if (localRepository.needUpdateOrders) loadOrders()
            state
        }
    }

    private fun loadOrders() {
        // The first push flag is skipped; orders are fetched with each later one.
        profileFlow.drop(1).onEach { isAllowed ->
            orderRepository.getOrders(isAllowed).let { result ->
                when (result) {
                    is Result.Success -> {
                        val response = result.value
                        val list = response.toOrderItems()
                        // Falls back to an empty string when any part of the path is null.
                        val emptyText = response.data?.newMessages?.emptyHistoryOrdersDescription.orEmpty()
                        sendEvent(OnOrdersLoaded(list, emptyText))
                    }
                    is Result.Failure -> Logger.logError(result.error)
                }
            }
        }.launchIn(scope)
    }

    private fun enablePush() {
        scope.launch {
            profileRepository.updatePushNotificationSwitcher("PUSH").let { result ->
                when (result) {
                    is Result.Success -> {
                        // With no profile loaded yet, nothing is stored and no result is
                        // dispatched.
                        state.profile?.copy(
                            isAllowPushNotification = true,
                            isAllowSmsNotification = false
                        )?.run {
                            profileRepository.updateProfile(this)
                            sendEvent(OnNotificationEnabled)
                        }
                    }
                    is Result.Failure -> {
                        Logger.logWarnThrowable(result.error)
                    }
                }
            }
        }
    }

    private fun enableSms() {
        scope.launch {
            profileRepository.updatePushNotificationSwitcher("SMS").let { result ->
                when (result) {
                    is Result.Success -> {
                        // With no profile loaded yet, nothing is stored and no result is
                        // dispatched.
                        state.profile?.copy(
                            isAllowPushNotification = false,
                            isAllowSmsNotification = true
                        )?.run {
                            profileRepository.updateProfile(this)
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
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect {
                collector.emit(it.isAllowPushNotification)
            }
        }
    }

    interface ViewModelHolder {
        val viewModel: OrdersViewModel
    }
}
