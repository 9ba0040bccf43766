/*
 * Describes one rating badge, a name and value with optional hint title, image and text, as a list
 * item that can also be written to and read from a Parcel. Equality and hashCode cover all five
 * fields, and itemId is the name, so badges with the same name share an itemId while any field
 * change alters diffHash.
 */
package rating

import android.os.Parcel
import android.os.Parcelable
import app.catalog.model.ListItem

class RatingBadgeItem(
  val name: String,
  val value: String,
  val hintTitle: String?,
  val hintImage: String?,
  val hintText: String?,
) : ListItem,
    Parcelable {
  override val itemId: String = name

  /**
   * hashCode reads the constructor properties, which are already assigned when this initializer
   * runs.
   */
  override val diffHash: Int = hashCode()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RatingBadgeItem) return false

    if (name != other.name) return false
    if (value != other.value) return false
    if (hintTitle != other.hintTitle) return false
    if (hintImage != other.hintImage) return false
    if (hintText != other.hintText) return false

    return true
  }

  override fun hashCode(): Int {
    var result = name.hashCode()
    result = 31 * result + (value.hashCode())
    result = 31 * result + (hintTitle?.hashCode() ?: 0)
    result = 31 * result + (hintImage?.hashCode() ?: 0)
    result = 31 * result + (hintText?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "RatingBadgeItem(name=$name, value=$value, hintTitle=$hintTitle, hintImage=$hintImage, hintText=$hintText)"
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(name)
    dest.writeString(value)
    dest.writeString(hintTitle)
    dest.writeString(hintImage)
    dest.writeString(hintText)
  }

  companion object CREATOR : Parcelable.Creator<RatingBadgeItem> {
    override fun createFromParcel(parcel: Parcel): RatingBadgeItem {
      // Strings are read back in the order writeToParcel writes them; name and value are asserted
      // non-null, so reordering either side breaks restoring.
      return RatingBadgeItem(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<RatingBadgeItem?> {
      return arrayOfNulls(size)
    }
  }
}
