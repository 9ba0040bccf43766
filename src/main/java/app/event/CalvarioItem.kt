/*
 * Immutable list entry for a person's card, holding a name, job title, description and two photo
 * strings, which can also be passed through an Android Parcel. Equality and hashing cover all five
 * strings, diffHash stores that hash at construction, and itemId is the name. writeToParcel and
 * CREATOR must keep the same field order so that each string lands back in its own property.
 */
package app.event

import android.os.Parcel
import android.os.Parcelable
import app.catalog.model.ListItem

class CalvarioItem(
    val name: String,
    val jobTitle: String,
    val description: String,
    val miniPhoto: String,
    val photo: String
) : ListItem, Parcelable {
    override val itemId: String = name
    override val diffHash: Int = hashCode()

    /**
     * Zero means no special contents, such as file descriptors, are written.
     */
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalvarioItem) return false
        if (name != other.name) return false
        if (jobTitle != other.jobTitle) return false
        if (description != other.description) return false
        if (miniPhoto != other.miniPhoto) return false
        if (photo != other.photo) return false
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + jobTitle.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + miniPhoto.hashCode()
        result = 31 * result + photo.hashCode()
        return result
    }

    override fun toString(): String {
        return "CalvarioItem(name=$name, jobTitle=$jobTitle, description=$description, miniPhoto=$miniPhoto, photo=$photo)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(jobTitle)
        dest.writeString(description)
        dest.writeString(miniPhoto)
        dest.writeString(photo)
    }

    companion object CREATOR : Parcelable.Creator<CalvarioItem> {
        /**
         * Reads the strings in the order writeToParcel wrote them; a null string read from the
         * parcel makes the !! throw NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): CalvarioItem = CalvarioItem(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<CalvarioItem?> = arrayOfNulls(size)
    }
}
