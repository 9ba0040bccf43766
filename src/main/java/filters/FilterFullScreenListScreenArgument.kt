/*
 * Parcelable argument that opens the filter screen; a copy carrying the new filters is returned as
 * its result.
 */
package filters

import app.catalog.CatalogArguments.CatalogRequestType
import app.catalog.FilterItem
import app.ui.base.ParcelableState
import kotlinx.parcelize.Parcelize

@Parcelize
data class FilterFullScreenListScreenArgument(
    val filters: List<FilterItem>,
    val categoryId: Int?,
    val itemsCount: Int,
    val catalogRequestType: CatalogRequestType
) : ParcelableState
