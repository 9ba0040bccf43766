/*
 * The one event the filter host raises: a press of its clear button.
 */
package ru.telnelio.wine.features.catalog.product_list.filters

import app.ui.base.ResultState

sealed class FiltersEvent : ResultState {
    data object OnClearClicked : FiltersEvent()
}
