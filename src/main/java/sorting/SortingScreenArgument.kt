/*
 * Parcelable arguments holding the sorting options the sheet opens with.
 */
package sorting

import app.ui.base.ParcelableState
import kotlinx.parcelize.Parcelize

@Parcelize
data class SortingScreenArgument(val items: List<SortItem>) : ParcelableState
