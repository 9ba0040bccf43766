package app.devsettings

/**
 * ViewState for [DevSettingsFragment]
 */
data class DevViewState(
    val servers: List<String> = emptyList(),
    val selectedServer : String? = null,
)
