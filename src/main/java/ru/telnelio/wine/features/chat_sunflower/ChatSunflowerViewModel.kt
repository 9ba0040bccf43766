/*
 * Joins the chat socket on the first profile emission, loads history over HTTP, and turns socket
 * callbacks and user input into events that mapEvent folds into ChatSunFlowerViewState. The userId
 * and authFlag stored by Joined are read again by send, so outgoing messages carry the identity
 * set at join time. join connects the socket, and onCleared disconnects it and removes its
 * listeners.
 */
package ru.telnelio.wine.features.chat_sunflower

import app.chat.ChatSunFlowerViewState
import app.favorite.flow.ProfileRepository
import app.logging.Logger
import app.result.Result
import app.socket.SocketHolder
import app.sunflower.SunflowerRepository
import app.ui.base.BaseViewModel
import app.ui.base.ContentState
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import app.ui.text.TextResource
import app.user.UserProfileEntity
import app.util2.DateRangeFormatter
import entities.ChatEntity
import io.socket.client.Socket
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import org.json.JSONObject
import ru.telnelio.wine.R
import ru.telnelio.wine.service.api.responses.chat.ChatDataApi
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * The support chat: history over HTTP, live messages over the chat socket. Own messages are
 * shown at once; the operator's answers and typing come from the socket.
 */
class ChatSunflowerViewModel(
    private val profileRepository: ProfileRepository,
    private val sunflowerRepository: SunflowerRepository
) : BaseViewModel<ChatSunFlowerViewState>() {

    interface Factory {
        fun getChat(): ChatSunflowerViewModel
    }

    /**
     * Events the view model sends to itself; they come back through mapEvent.
     */
    private sealed class ChatState : ContentState {
        data class Joined(val userId: String, val authFlag: Boolean) : ChatState()
        data class HistoryLoaded(val items: List<ChatEntity>) : ChatState()
        data class MessageAdded(val item: ChatEntity) : ChatState()
        data object Typing : ChatState()
    }

    /**
     * Wraps a failure from the history load or the image upload so that mapError handles it.
     */
    private class ChatError(override val error: Throwable) : ErrorState

    private var socket: Socket? = null

    /**
     * 1 only for the first message sent from this screen.
     */
    private var isNewChat = 1

    init {
        // The socket joins once the profile is read (a guest has none).
        profileRepository.profile
            .take(1)
            .onEach { join(it) }
            .launchIn(scope)
    }

    /**
     * If SocketHolder returns no socket, nothing is joined live, but the history is still loaded.
     */
    private fun join(profile: UserProfileEntity?) {
        val userId = localRepository.getStoredUserId()
        val authFlag = profileRepository.isUserAuthorized()
        sendEvent(ChatState.Joined(userId, authFlag))
        SocketHolder.getSocket(localRepository)?.let { socket ->
            this.socket = socket
            // Listeners are attached before connect(), so events that arrive right after
            // connecting reach them.
            socket.on("response_to_user") { onResponseToUser(it) }
            socket.on("send_action_to_user") { onActionToUser(it) }
            socket.on(Socket.EVENT_CONNECT_ERROR) { Logger.logDebug("SFChat Error connecting...") }
            socket.connect()
            // JSONObject.put with a null value removes the key, so when the profile is null, or
            // its phone or name is null, the phone and clientname keys are left out.
            socket.emit("joined", JSONObject().apply {
                put("userId", userId)
                put("AuthFlag", authFlag)
                put("phone", profile?.personalPhone)
                put("clientname", profile?.name)
            })
        }
        scope.launch {
            when (val result = sunflowerRepository.loadHistory(userId)) {
                is Result.Success -> sendEvent(ChatState.HistoryLoaded(toEntities(result.value)))
                is Result.Failure -> onError(ChatError(result.error))
            }
        }
    }

    private fun toEntities(history: List<ChatDataApi>): List<ChatEntity> {
        val items = mutableListOf<ChatEntity>()
        val days = mutableSetOf<String>()
        history.forEach {
            // "1700000000.123" (seconds) -> whole seconds
            val seconds = it.timestamp?.substringBefore(".")?.toLongOrNull()
            var time: String? = null
            if (seconds != null) {
                val day = DateRangeFormatter.formatDate(seconds)
                // View type 2 is a day separator row with an empty message, placed before the
                // first history message of each new day. A message without a parseable timestamp
                // gets no separator and no time.
                if (days.add(day)) items.add(ChatEntity("", day, null, 2))
                // Seconds become milliseconds, e.g. 1700000000 becomes 1700000000000, shown as
                // HH:mm in the default time zone.
                time = SimpleDateFormat("HH:mm")
                    .format(Date(seconds * 1000))
            }
            val image = it.type == "img"
            // Direction 0 rows match socket answers (type 0, name second, time as a TextResource
            // third). Other rows match own messages (type 1, time second, null third). Image rows
            // use 3 and 4 instead.
            items.add(
                if (it.direction == 0) ChatEntity(
                    it.message, it.agentName?.takeIf { name -> name.isNotEmpty() }, time?.let(TextResource::createSimple),
                    if (image) 3 else 0
                )
                else ChatEntity(it.message, time, null, if (image) 4 else 1)
            )
        }
        return items
    }

    /**
     * Runs inside a socket listener, so the state change is posted through scope.
     */
    private fun onResponseToUser(args: Array<Any?>) {
        val data = args.firstOrNull() as? JSONObject ?: return
        val text = data.optString("text")
        if (text.isEmpty()) return
        // optString returns the string "null" for a JSON null and an empty string for a missing
        // key; both count as no agent name.
        val name = data.optString("agent_name").takeIf { it.isNotEmpty() && it != "null" }
        scope.launch { sendEvent(ChatState.MessageAdded(ChatEntity(text, name, TextResource.createSimple(now()), 0))) }
    }

    private fun onActionToUser(args: Array<Any?>) {
        val data = args.firstOrNull() as? JSONObject ?: return
        // Any action other than TYPING is ignored. The typing flag stays on until withMessage
        // clears it.
        if (data.optString("action") == "TYPING") scope.launch { sendEvent(ChatState.Typing) }
    }

    private fun send(message: String) {
        socket?.emit("send_message", JSONObject().apply {
            put("token", "guid")
            put("is_new", isNewChat)
            put("message", message)
            // Comes from the state set by Joined, so it matches the identity sent in the joined
            // message.
            put("userId", currentState.userId)
            put("AuthFlag", currentState.authFlag)
        })
        isNewChat = 0
    }

    /**
     * Text is shown at once through withMessage. A photo appears only after its upload succeeds,
     * so that branch returns the state unchanged.
     */
    private fun onInput(event: ChatInputEvent): ChatSunFlowerViewState {
        when (event) {
            is ChatInputEvent.SendText -> {
                send(event.text)
                return withMessage(ChatEntity(event.text, now(), null, 1))
            }

            is ChatInputEvent.SendPhoto -> scope.launch {
                when (val result = sunflowerRepository.uploadImage(event.file)) {
                    is Result.Success -> {
                        // The uploaded file's URL is sent as the message text and shown as an own
                        // image row, type 4.
                        val url = result.value.url.orEmpty()
                        send(url)
                        sendEvent(ChatState.MessageAdded(ChatEntity(url, now(), null, 4)))
                    }

                    is Result.Failure -> onError(ChatError(result.error))
                }
            }
        }
        return currentState
    }

    private fun now() = SimpleDateFormat("HH:mm").format(Date())

    /**
     * Adds a day separator first when today has none yet, and scrolls to the new row.
     */
    private fun withMessage(item: ChatEntity): ChatSunFlowerViewState {
        // Today is labelled with the same formatter as history days, so a separator for today that
        // came from history is reused.
        val day = DateRangeFormatter.formatDate(System.currentTimeMillis() / 1000)
        val items = currentState.chatItems.toMutableList()
        if (items.none { it.viewType == 2 && it.title == day }) items.add(ChatEntity("", day, null, 2))
        items.add(item)
        sendEventThen(ChatEvent.ScrollToPosition(items.size - 1))
        return currentState.copy(chatItems = items, isTypingVisible = false)
    }

    override fun getDefaultState(): ChatSunFlowerViewState = ChatSunFlowerViewState()

    /**
     * Every error shows the generic toast and clears the loading flag, leaving the chat rows as
     * they were.
     */
    override fun mapError(event: ErrorState): ChatSunFlowerViewState {
        sendEventThen(ChatEvent.ShowToast(TextResource.createResource(R.string.error_generic)))
        return currentState.copy(isLoading = false)
    }

    override fun mapEvent(event: ViewEvent): ChatSunFlowerViewState = when (event) {
        is ChatState.Joined -> currentState.copy(userId = event.userId, authFlag = event.authFlag)
        is ChatState.HistoryLoaded -> {
            // Scrolls to the last history row, which is the last row only if no message was added
            // before the history arrived.
            if (event.items.isNotEmpty()) sendEventThen(ChatEvent.ScrollToPosition(event.items.size - 1))
            // History goes before the rows already shown, so messages added while it loaded stay
            // after it.
            currentState.copy(chatItems = event.items + currentState.chatItems, isLoading = false)
        }
        is ChatState.MessageAdded -> withMessage(event.item)
        is ChatState.Typing -> currentState.copy(isTypingVisible = true)
        is ChatInputEvent -> onInput(event)
        else -> currentState
    }

    /**
     * off() removes every listener, so socket callbacks no longer reach this cleared view model.
     */
    override fun onCleared() {
        socket?.disconnect()
        socket?.off()
        super.onCleared()
    }
}
