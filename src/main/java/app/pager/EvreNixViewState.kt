package app.pager

import androidx.annotation.StringRes
import ru.telnelio.wine.R

/**
 * Defaults: search icon hidden, not loading, title from the evrenix_name string resource.
 */
data class EvreNixViewState(
    val isSearchIconVisible: Boolean = false,
    @StringRes val pageName: Int = R.string.evrenix_name,
    val isLoading: Boolean = false
)
