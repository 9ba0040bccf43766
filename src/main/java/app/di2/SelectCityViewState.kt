/*
 * City rows for the picker plus a flag for a pending selection.
 */
package app.di2

data class SelectCityViewState(
    val items: List<SelectCityItem>,
    val isLoading: Boolean = false,
)
