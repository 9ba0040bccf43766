package app.devsettings

import config.RemoteConfigSource
import app.favorite.flow.ProfileRepository
import app.local.AppPreferences
import app.nav.NavEvent
import app.nav.ProfileHostOutput
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import cart.remote.CartRepository
import com.google.gson.Gson
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.telnelio.wine.service.api.responses.remote_config.ServerListConfig

/**
 * The viewmodel for [DevSettingsFragment]
 */
class DevViewModel(
    remoteConfigRepository: RemoteConfigSource,
    private val profileRepository: ProfileRepository,
    private val cartRepository: CartRepository,
    override var localRepository: AppPreferences,
    private val profileHostOutput: ProfileHostOutput,
) : BaseViewModel<DevViewState>() {

    interface DevViewModelProvider {
        fun create() : DevViewModel
    }

    init {
        remoteConfigRepository
            .standListFlow
            .onEach { json ->
                val gson = Gson()
                val servers = gson.fromJson(json, ServerListConfig::class.java)
                sendEvent(
                    event = ServerListEvent.OnServersListLoaded(
                        serversList = servers.standsList.map { "https://$it" }
                    )
                )
            }
            .launchIn(scope)
    }

    private fun reduceServersLoaded(event: ServerListEvent) : DevViewState {
        return when (event) {
            is ServerListEvent.OnServersListLoaded -> {
                val servers = mutableListOf<String>()
                // The fixed entry always comes first, so two remote hosts yield three servers.
                servers.add("https://shop.example")
                servers.addAll(event.serversList)
                currentState.copy(
                    servers = servers,
                    selectedServer = localRepository.getDebugHost()
                )
            }
        }
    }

    private fun reduceServerSelected(event: ServerSelectionEvent): DevViewState {
        return when (event) {
            is ServerSelectionEvent.OnServerSelected -> {
                // The restart is emitted before the new state is returned.
                profileHostOutput.emit(NavEvent.Restart(event.serverUrl))
                currentState.copy(selectedServer = event.serverUrl)
            }
        }
    }

    override fun getDefaultState(): DevViewState {
        return DevViewState()
    }

    override fun mapError(error: ErrorState): DevViewState {
        return currentState
    }

    override fun mapEvent(event: ViewEvent): DevViewState {
        return when (event) {
            is ServerListEvent -> reduceServersLoaded(event)
            is ServerSelectionEvent -> reduceServerSelected(event)
            else -> { currentState }
        }
    }
}
