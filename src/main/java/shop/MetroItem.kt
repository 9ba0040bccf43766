/*
 * Holds a metro station name and its hex color string as a list item keyed by name, parses the
 * color once, and passes both strings through Parcel in name-then-color order.
 */
package shop

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import app.catalog.model.ListItem

//метро
data class MetroItem(val name: String, val colorHex: String) : ListItem, Parcelable {
    override val itemId: String = name
    override val diffHash: Int = hashCode()
    /**
     * An unparsable or unknown color string falls back to black, so construction does not fail.
     */
    val color: Int = try {
        Color.parseColor(colorHex)
    } catch (e: Exception) {
        Color.BLACK
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(colorHex)
    }

    companion object CREATOR : Parcelable.Creator<MetroItem> {
        override fun createFromParcel(parcel: Parcel): MetroItem {
            return MetroItem(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MetroItem?> {
            return arrayOfNulls(size)
        }
    }

}
