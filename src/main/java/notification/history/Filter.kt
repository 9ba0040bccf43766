package notification.history

import app.ui.base.UiEvent

/**
 * Where a tapped notification leads: a web page in the app, or a link the system opens.
 */
sealed class Filter : UiEvent {
    data class ListFilter(val url: String) : Filter()
    data class ExternalLink(val url: String) : Filter()
}
