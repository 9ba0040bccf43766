/*
 * Holds a manager's contact and work-hours details and flattens them into an Android Parcel so
 * they can pass between components. writeToParcel writes the nine fields in declaration order,
 * storing isWorkTime as an int 1 or 0. CREATOR reads them back in exactly that order, so any field
 * added or reordered must change both sides together.
 */
package app.user

import android.os.Parcel
import android.os.Parcelable

data class UserManagerProfileEntity(
    val managerCode: String,
    val email: String?,
    val photo: String?,
    val name: String?,
    val surname: String?,
    val phone: String?,
    val startWorkTime: String?,
    val endWorkTime: String?,
    val isWorkTime: Boolean
): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(managerCode)
        dest.writeString(email)
        dest.writeString(photo)
        dest.writeString(name)
        dest.writeString(surname)
        dest.writeString(phone)
        dest.writeString(startWorkTime)
        dest.writeString(endWorkTime)
        dest.writeInt(if (isWorkTime) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserManagerProfileEntity> {
        override fun createFromParcel(parcel: Parcel): UserManagerProfileEntity {
            // managerCode is non-nullable, so the !! throws if the parcel holds a null string at
            // that position.
            return UserManagerProfileEntity(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<UserManagerProfileEntity?> {
            return arrayOfNulls(size)
        }
    }
}
