/*
 * Holds the fields of an address form as a parcelable data class; every field, including
 * passRequired, may be null.
 */
package address2

import app.ui.base.ParcelableState
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddressInput(
  val address: String?,
  val name: String?,
  val flat: String?,
  val id: String?,
  val entrance: String?,
  val floor: String?,
  val doorPhoneCode: String?,
  val comment: String?,
  val passRequired: Boolean?,
) : ParcelableState
