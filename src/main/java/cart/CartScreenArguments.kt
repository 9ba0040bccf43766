/*
 * Parcelize generates the Parcelable code for the single title field.
 */
package cart

import app.ui.base.ParcelableState
import kotlinx.parcelize.Parcelize

@Parcelize
data class CartScreenArguments(
    val title: String
) : ParcelableState
