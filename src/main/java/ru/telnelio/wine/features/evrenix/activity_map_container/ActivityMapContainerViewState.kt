/*
 * Screen state for the map container; Loading is its only and default state.
 */
package ru.telnelio.wine.features.evrenix.activity_map_container

data class ActivityMapContainerViewState(
    val state: State = State.Loading,
) {

    sealed class State {

        data object Loading : State()

    }

}
