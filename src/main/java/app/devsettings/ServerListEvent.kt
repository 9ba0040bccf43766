package app.devsettings

import app.ui.base.ContentState

/**
 * Event that indicates that server list was loaded from remote source
 */
internal sealed class ServerListEvent : ContentState {
    data class OnServersListLoaded(val serversList : List<String>) : ServerListEvent()
}
