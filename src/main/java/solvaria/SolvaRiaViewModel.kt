/*
 * Turns the map screen's arguments into a camera move and a background choice once the fragment
 * reports its map ready. LoadMap is the only action handled; other events and errors return the
 * current state.
 */
package solvaria

import ru.telnelio.wine.R
import app.local.AppPreferences
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState as ErrorEvent
import app.ui.base.ViewEvent
import com.google.android.gms.maps.model.LatLng

/**
 * View model экрана карты.
 *

 * @property arguments Аргументы для фрагмента карты.
 */
internal class SolvaRiaViewModel(
    override var localRepository: AppPreferences,
    private val arguments: SolvaRiaArguments,
) : BaseViewModel<SolvaRiaViewState>() {

    override fun getDefaultState(): SolvaRiaViewState = SolvaRiaViewState()

    override fun mapError(event: ErrorEvent) = currentState

    override fun mapEvent(event: ViewEvent) = when (event) {
        is SolvaRiaAction -> reduceAction(event)
        else -> currentState
    }

    /**
     * LoadMap first sends ZoomTo with the preset latitude, longitude and zoom, then replaces the
     * hidden state with a Result. The drawable is picked in order, so bySimple outranks partner:
     * bySimple true with partner true gives the simple background, and both false give the
     * default.
     */
    private fun reduceAction(action: SolvaRiaAction) = when (action) {
        SolvaRiaAction.LoadMap -> {
            sendEventThen(SolvaRiaEvent.ZoomTo(LatLng(arguments.preLat, arguments.preLon),
                arguments.preZoom))
            currentState.withState(
                SolvaRiaViewState.MapState.Result(if (arguments.bySimple) {
                    R.drawable.bg_map_simple
                } else if (arguments.partner) {
                    R.drawable.bg_map_partner
                } else {
                    R.drawable.bg_map_default
                })
            )
        }
    }

    /**
     * Фабрика для создания ViewModel.
     */
    internal interface SolvaRiaViewModelFactory {
        fun create(arguments: SolvaRiaArguments): SolvaRiaViewModel
    }
}
