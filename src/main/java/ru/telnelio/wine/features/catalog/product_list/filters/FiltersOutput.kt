package ru.telnelio.wine.features.catalog.product_list.filters

import app.ui.base.ListState
import app.ui.base.OutputEventSource

/**
 * Channel through which the host's clear request reaches its listeners. ClearFiltersAction carries no
 * data.
 */
class FiltersOutput : OutputEventSource() {
    sealed class FiltersOutputAction : ListState {
        data object ClearFiltersAction : FiltersOutputAction()
    }
}
