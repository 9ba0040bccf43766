package help

import app.selection.SelectablePositionItem

/**
 * The rows of the help screen, in the order they are shown.
 */
data class HelpViewState(val items: List<SelectablePositionItem>)
