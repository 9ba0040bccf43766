/*
 * Builds the help list once as the default state and maps item clicks to one-shot support events
 * for the fragment, never producing a new state. The list holds the call item, then the write item
 * when any of three messaging settings is enabled, then the support screen item. Each handled
 * click sends its event and returns currentState unchanged; errors and unknown events also keep
 * the state.
 */
package help

import ru.telnelio.wine.R
import app.favorite.flow.ProfileRepository
import app.selection.SelectablePositionItem
import app.settings.AppSettings
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState as ErrorEvent
import app.ui.base.ViewEvent
import app.ui.text.TextResource

/**
 * ViewModel экрана помощи.
 *
 * @property profileRepository Репозиторий поиска локального профиля.
 * @property systemConfigRepository Репозиторий поиска настроек.
 */
class HelpViewModel(
    private val profileRepository: ProfileRepository,
    private val systemConfigRepository: AppSettings,
) : BaseViewModel<HelpViewState>() {

    override fun getDefaultState(): HelpViewState = HelpViewState(
            buildList {
                add(
                    SelectablePositionItem(
                        icon = R.drawable.ic_call,
                        text = TextResource.createResource(R.string.hint_call_support),
                        clickEvent = HelpItemEvent.CallClick,
                    )
                )
                // The settings are read only when the default state is built. If all three checks
                // return false, the list has two items: call, then support screen.
                if (systemConfigRepository.isWhatsAppEnabled() || systemConfigRepository.isSunflowerEnabled() ||
                    systemConfigRepository.isTelegramEnabled()
                ) {
                    add(
                        SelectablePositionItem(
                            icon = R.drawable.ic_dial_action,
                            text = TextResource.createResource(R.string.hint_write_support),
                            clickEvent = HelpItemEvent.DialogClick,
                        )
                    )
                }
                add(
                    SelectablePositionItem(
                        icon = R.drawable.ic_web_action,
                        text = TextResource.createResource(R.string.hint_support_screen),
                        clickEvent = HelpItemEvent.SupportScreenClick,
                    )
                )
            }
        )

    /**
     * Errors leave the screen state as it is.
     */
    override fun mapError(event: ErrorEvent) = currentState

    /**
     * Only HelpItemEvent values produce support events; anything else falls through to
     * currentState.
     */
    override fun mapEvent(event: ViewEvent) = when (event) {
        is HelpItemEvent -> when (event) {
            HelpItemEvent.CallClick -> {
                sendEventThen(SupportEvent.CallSupport)
                currentState
            }
            HelpItemEvent.SupportScreenClick -> {
                // Authorization is read at click time, so the event carries the profile's status
                // at that moment rather than at screen creation.
                sendEventThen(SupportEvent.ShowSupportScreen(profileRepository.isUserAuthorized()))
                currentState
            }
            HelpItemEvent.DialogClick -> {
                sendEventThen(SupportEvent.ShowDialog)
                currentState
            }
        }
        else -> currentState
    }

    /**
     * Фабрика для создания ViewModel.
     */
    interface HelpViewModelFactory {
        fun create(): HelpViewModel
    }
}
