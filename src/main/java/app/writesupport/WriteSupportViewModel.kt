/*
 * Holds the support sheet's state and decides what each channel click does. The default state
 * builds one row for each channel enabled in the app settings. An init block follows the profile
 * repository and stores each non-null profile through an action. Clicks arrive as intents and
 * usually leave the state unchanged. They emit sheet events instead, though the embedded chat
 * first needs an authorized user and a loaded profile. The state changes only when a profile
 * arrives.
 */
package app.writesupport

import app.favorite.flow.ProfileRepository
import app.nav.NavEvent
import app.nav.ProfileHostOutput
import app.selection.SelectablePositionItem
import app.settings.AppSettings
import app.ui.base.BaseViewModel
import app.ui.base.ContentState
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import app.ui.text.TextResource
import app.catalog.model.ListItem
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.telnelio.wine.R

class WriteSupportViewModel @AssistedInject constructor(
    private val profileRepository: ProfileRepository,
    private val profileHostOutput: ProfileHostOutput,
    private val systemConfigRepository: AppSettings
) : BaseViewModel<WriteSupportState>() {

    override fun getDefaultState(): WriteSupportState {
        // The rows are fixed in the order embedded chat, Telegram, WhatsApp. When every flag is
        // off, the list is empty.
        val items = buildList<ListItem> {
            if (systemConfigRepository.isSunflowerEnabled()) {
                add(
                    SelectablePositionItem(
                        icon = R.drawable.ic_chat,
                        text = TextResource.createResource(R.string.write_support2),
                        clickEvent = WriteSupportIntent.OnWriteEmbeddedChatClicked
                    )
                )
            }

            if (systemConfigRepository.isTelegramEnabled()) {
                add(
                    SelectablePositionItem(
                        icon = R.drawable.ic_telegram,
                        text = TextResource.createResource(R.string.write_support_telegram2),
                        clickEvent = WriteSupportIntent.OnWriteTelegramClicked
                    )
                )
            }

            if (systemConfigRepository.isWhatsAppEnabled()) {
                add(
                    SelectablePositionItem(
                        icon = R.drawable.ic_whatsapp,
                        text = TextResource.createResource(R.string.write_support_whatsapp2),
                        clickEvent = WriteSupportIntent.OnWriteWhatsAppClicked
                    )
                )
            }
        }

        return WriteSupportState(
            items = items
        )
    }

    /**
     * Actions come from the view model itself and intents come from row clicks; any other event
     * keeps the current state.
     */
    override fun mapEvent(event: ViewEvent): WriteSupportState {
        return when (event) {
            is WriteSupportAction -> handleAction(event)
            is WriteSupportIntent -> handleIntent(event)
            else -> currentState
        }
    }

    /**
     * Errors never change the state.
     */
    override fun mapError(event: ErrorState): WriteSupportState {
        return currentState
    }

    init {
        // Null emissions are dropped, and each later profile replaces the stored one. The
        // collection runs in scope, so it ends with the view model.
        profileRepository.profile
            .filterNotNull()
            .onEach { sendEvent(WriteSupportAction.OnProfileLoaded(it)) }
            .launchIn(scope)
    }

    private fun handleAction(action: WriteSupportAction): WriteSupportState {
        return when (action) {
            is WriteSupportAction.OnProfileLoaded -> reduceProfileLoaded(action)
        }
    }

    private fun handleIntent(intent: WriteSupportIntent): WriteSupportState {
        return when (intent) {
            // When the user is authorized but the profile has not loaded yet, the click does
            // nothing. An unauthorized user is sent to the login screen instead.
            WriteSupportIntent.OnWriteEmbeddedChatClicked -> {
                if (profileRepository.isUserAuthorized()) {
                    if (currentState.profile != null) {
                        sendEventThen(WriteSupportEvent.OpenEmbeddedChat)
                    }
                } else {
                    profileHostOutput.emit(NavEvent.Login)
                }
                currentState
            }

            WriteSupportIntent.OnWriteTelegramClicked -> {
                // The Telegram and WhatsApp links come from localRepository. The sheet decides how
                // to open them.
                sendEventThen(WriteSupportEvent.OpenTelegram(localRepository.telegram))
                currentState
            }

            WriteSupportIntent.OnWriteWhatsAppClicked -> {
                sendEventThen(WriteSupportEvent.OpenWhatsApp(localRepository.whatsAppLink))
                currentState
            }

            WriteSupportIntent.OnAuthForChatSuccess -> reduceAuthForChatSuccess()
        }
    }

    /**
     * After login, a profile in the prive group only closes the sheet, and any other profile opens
     * the chat. With no profile loaded yet, nothing happens.
     */
    private fun reduceAuthForChatSuccess(): WriteSupportState {
        currentState.profile?.let { profile ->
            when {
                profile.isPriveGroup() -> sendEventThen(WriteSupportEvent.Dismiss)
                else -> sendEventThen(WriteSupportEvent.OpenEmbeddedChat)
            }
        }
        return currentState
    }

    /**
     * This is the only reducer that changes state, and it keeps the rows as they are.
     */
    private fun reduceProfileLoaded(action: WriteSupportAction.OnProfileLoaded): WriteSupportState {
        return currentState.copy(
            profile = action.profile
        )
    }

    /**
     * The factory takes no assisted parameters; the sheet calls create() through the app
     * component.
     */
    @AssistedFactory
    interface Factory {
        fun create(): WriteSupportViewModel
    }
}
