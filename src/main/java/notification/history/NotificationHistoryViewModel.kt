/*
 * Builds the notification history state from two repository flows and handles notification taps.
 * In init, every emission of the combined flow is sent as a NotificationsLoaded event. mapEvent
 * sorts those notifications newest first and marks them read after a delay. A tap records
 * analytics and marks that notification read. Links starting with http are converted through
 * registerToken while isLoading is true, and any other link is sent straight out as an
 * ExternalLink. The decoded result becomes a ListFilter, an ExternalLink or an error, and both
 * that result and mapError clear isLoading.
 */
package notification.history

import app.result.Result
import app.hints.InitialDataRepository
import app.local.AppPreferences
import app.notification.NotificationItem
import app.push.PushNotificationRepository
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import app.ui.text.TextResource
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.telnelio.wine.service.api.responses.link_converter.LinkConverterResponse
import ru.telnelio.wine.utils.plugin.eventPushClick
import ru.telnelio.wine.utils.plugin.eventPushListScreenAppear
import java.util.concurrent.TimeUnit

class NotificationHistoryViewModel(
    override var localRepository: AppPreferences,
    private val notificationRepository: PushNotificationRepository,
    private val initialDataRepository: InitialDataRepository
) : BaseViewModel<NotificationHistoryViewState>() {
    /**
     * combine emits only after both flows have emitted once, then again on every emission of
     * either one. The empty-list message is null when initialData.messages is null.
     */
    private val notificationsState: Flow<NotificationsEvent> =
        combine(
            notificationRepository.messageFlow,
            initialDataRepository.stateFlow
        ) { notifications, initialData ->
            NotificationsEvent.NotificationsLoaded(
                notifications = notifications,
                emptyNotificationsMessage = initialData.messages?.simFavoritesEmptyRationale
            )
        }

    interface NotificationHistoryViewModelProvider {
        fun getViewModel(): NotificationHistoryViewModel
    }

    /**
     * The collection lives in scope for as long as the view model does. The screen-appear
     * analytics event fires once for each view model instance, not on each return to the screen.
     */
    init {
        notificationsState
            .onEach { sendEvent(it) }
            .launchIn(scope)
        eventPushListScreenAppear()
    }

    override fun getDefaultState(): NotificationHistoryViewState = NotificationHistoryViewState()

    /**
     * Keeps the current list and only clears loading, so a failed link conversion hides the panel
     * without touching the items.
     */
    override fun mapError(event: ErrorState): NotificationHistoryViewState {
        val prev = currentState as NotificationHistoryViewState
        return prev.copy(isLoading = false)
    }

    override fun mapEvent(event: ViewEvent): NotificationHistoryViewState {
        val prev = currentState as NotificationHistoryViewState
        return when (event) {
            is NotificationsEvent.NotificationsLoaded -> {
                // Timestamps 5, 9 and 7 come out as 9, 7 and 5 before they are mapped to history
                // items.
                val notifications = event.notifications
                    .sortedWith(DateDescendingComparator())
                    .let { it.mapNotifications() }

                // Отмечаем все полученные уведомления как прочитанные с небольшой задержкой.
                scheduleSave(notifications.map { it.id })

                prev.copy(
                    notifications = notifications,
                    emptyText = TextResource.createSimple(event.emptyNotificationsMessage.orEmpty())
                )
            }

            is NotificationAction.NotificationClick -> {
                val notification = event.notification

                eventPushClick(notification.title, notification.message, notification.deeplink)

                // Отмечаем нажатое уведомление как прочитанное.
                scope.launch {
                    notificationRepository.markAsRead(listOf(notification.id))
                }

                // The check is case-sensitive and also matches https links, because they begin
                // with http.
                if (notification.deeplink.startsWith("http")) {
                    // Пока ссылка конвертируется, показываем загрузку.
                    // Show loading while the link is being converted.
                    convertLink(notification.deeplink)
                    prev.copy(isLoading = true)
                } else {
                    sendEventThen(Filter.ExternalLink(notification.deeplink))
                    // Возвращаем текущее состояние без изменений.
                    // Return the current state unchanged.
                    currentState as NotificationHistoryViewState
                }
            }

            is NotificationsEvent.DeeplinkDecoded -> {
                // The link field takes priority over the deeplnik field. A response with both set
                // opens the web screen.
                val link = event.deeplink.data?.link

                if (!link.isNullOrEmpty()) {
                    sendEventThen(Filter.ListFilter(link))
                } else {
                    val deeplnik = event.deeplink.data?.deeplnik
                    if (!deeplnik.isNullOrEmpty()) {
                        sendEventThen(Filter.ExternalLink(deeplnik))
                    } else {
                        // Even on this error path, the copy returned below clears isLoading.
                        onError(DeeplinkState.DeeplinkDecodingError(Throwable("Empty link")))
                    }
                }

                // Конвертация ссылки завершена, поэтому нужно убрать отображение лоадера.
                // Link conversion is finished, so the loader needs to be hidden.
                prev.copy(isLoading = false)
            }

            else -> currentState as NotificationHistoryViewState
        }
    }

    /**
     * Each NotificationsLoaded launches its own delayed write, so rapid reloads can mark the same
     * ids more than once.
     */
    private fun scheduleSave(list: List<String>, millis: Long = TimeUnit.SECONDS.toMillis(1)) {
        scope.launch {
            delay(millis)
            notificationRepository.markAsRead(list)
        }
    }

    /**
     * A Success with a null value is replaced by a default LinkConverterResponse, so
     * DeeplinkDecoded always carries a response object. A Failure goes to onError, not to
     * mapEvent.
     */
    private fun convertLink(link: String) {
        scope.launch {
            when (val result = notificationRepository.registerToken(link)) {
                is Result.Success -> {
                    sendEvent(NotificationsEvent.DeeplinkDecoded(result.value ?: LinkConverterResponse()))
                }

                is Result.Failure -> {
                    onError(DeeplinkState.DeeplinkDecodingError(result.error))
                }
            }
        }
    }

    private class DateDescendingComparator : Comparator<NotificationItem> {
        override fun compare(first: NotificationItem, second: NotificationItem): Int {
            // The arguments are swapped to make the order descending. With first = 5 and second =
            // 9, compareValues(9, 5) is positive, so the item with 9 sorts ahead of the item with
            // 5.
            return compareValues(second.receivedTimestamp, first.receivedTimestamp)
        }
    }
}
