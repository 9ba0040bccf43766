/*
 * Wraps the check-list filter that the filter list screen edits, as parcelable screen state.
 */
package app.checklist

import app.catalog.FilterItem
import app.ui.base.ParcelableState
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckListScreenArgument(val filter: FilterItem.CheckList) : ParcelableState
