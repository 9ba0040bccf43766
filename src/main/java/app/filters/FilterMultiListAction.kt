/*
 * Actions the multi-list filter screen sends to its view model through handleEvent: reset, select
 * all, check one item, change the query, dismiss.
 */
package app.filters

import app.catalog2.FilterListCheckboxItem
import app.ui.base.ResultState

sealed class FilterMultiListAction:ResultState{
    object Reset:FilterMultiListAction()
    object Dismiss:FilterMultiListAction()
    data class OnItemChecked(val item:FilterListCheckboxItem):FilterMultiListAction()
    data class OnQueryChanged(val query:String):FilterMultiListAction()
    object SelectAll:FilterMultiListAction()
}
