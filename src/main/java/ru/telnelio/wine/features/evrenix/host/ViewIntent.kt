package ru.telnelio.wine.features.evrenix.host

import app.ui.base.ResultState

/**
 * What the user does on the host screen: types a search, or picks a tab.
 */
sealed class ViewIntent : ResultState {
    /**
     * The search text, passed on to the shops list.
     */
    data class Map(val items: String) : ViewIntent()

    data class Filter(val mode: Mode) : ViewIntent() {
        enum class Mode { Default, Map }
    }
}
