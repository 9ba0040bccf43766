/*
 * Host state with only a Loading case, so isLoading is true, and isEnabled is always false.
 */
package ru.telnelio.wine.features.catalog.product_list.filters

data class FiltersHostViewState(
    private val state: FiltersState = FiltersState.Loading
) {

    val isLoading: Boolean = state is FiltersState.Loading

    val isEnabled: Boolean = false

    sealed class FiltersState {
        data object Loading : FiltersState()
    }
}
