/*
 * Parcelable screen arguments; the fragment treats category id 0 as free.
 */
package catalog.categories.ui

import app.ui.base.ParcelableState
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoriesScreenArguments(val title: String, val categoryId: Int) : ParcelableState
