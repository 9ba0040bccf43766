/*
 * One-off event the view model sends to the fragment to hand back the chosen multi-list filter.
 */
package app.filters

import app.catalog.FilterItem
import app.ui.base.UiEvent

/**
 * 由FilterMultiListFragment处理的事件
 */
sealed class FilterMultiListEvent:UiEvent{
    data class OnApply(val filters:FilterItem.MultiList):FilterMultiListEvent()
}
