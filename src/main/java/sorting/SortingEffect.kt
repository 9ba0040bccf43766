/*
 * One-off UI event telling the sheet to close and return these items.
 */
package sorting

import app.ui.base.UiEvent

sealed class SortingEffect : UiEvent {
    data class CloseScreen(val items: List<SortItem>) : SortingEffect()
}
