/*
 * Describes a user's profile, including an optional nested manager and an optional
 * pending-messages block, and serializes it to and from an Android Parcel. writeToParcel and
 * createFromParcel must mirror each other field for field. Nullable ints, the nullable Boolean and
 * the nested objects are written as a presence flag of 1 or 0, followed by the value only when it
 * is present. Strings and the string list rely on Parcel's own null handling. Three helpers
 * classify the user by the contents of groupCache.
 */
package app.user

import android.os.Parcel
import android.os.Parcelable

data class UserProfileEntity(
    val id: Int,
    val login: String?,
    val showMyAddress: Boolean?,
    val email: String?,
    val name: String?,
    val lastname: String?,
    val active: String?,
    val clientCode: String?,
    val personalPhone: String?,
    val personalPhoneFormatted: String?,
    val personalPhoto: String?,
    val personalGender: String?,
    val personalBirthday: String?,
    val isCardLoyalty: Boolean,
    val birthdayCanChanged: Boolean,
    val expert: Boolean,
    val groupCache: String?,
    val groupCacheName: String?,
    val age: String?,
    val goldId: String?,
    val manager: UserManagerProfileEntity?,
    val allowPushNotification: Boolean,
    val allowSmsNotification: Boolean,
    val availableNotifications: List<String>?,
    val isDeliveryAccess: Boolean,
    val loyaltyPoints: Int?,
    val segmentId: Int?,
    val qrLoyaltyCardNumber: String?,
    val loyaltyCardNumber: String?,
    val newMessages: NewMessages?
): Parcelable {

    /**
     * Parcels its single nullable string. UserProfileEntity writes it inline after a presence flag
     * instead of through writeParcelable, so no class name goes into the parcel.
     */
    data class NewMessages (
        val changePersonalData: String?
    ): Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(changePersonalData)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR: Parcelable.Creator<NewMessages> {
            override fun createFromParcel(parcel: Parcel): NewMessages {
                return NewMessages(
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<NewMessages?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * This is a case-sensitive prefix test, and a null groupCache gives false; for example
     * "ecom_retail" is true and "ECOM_retail" is false.
     */
    fun isEcomGroup(): Boolean {
        return groupCache != null && groupCache.startsWith("ecom_")
    }

    fun isEmployerGroup(): Boolean {
        return groupCache != null && groupCache.startsWith("employer")
    }

    /**
     * Unlike the two prefix checks, this matches "prive" anywhere in the string, so
     * "employer_prive" satisfies both this and isEmployerGroup.
     */
    fun isPriveGroup(): Boolean {
        return groupCache != null && groupCache.contains("prive")
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(login)
        // let is called without ?, so it also runs for null. Null writes [0], false writes [1, 0]
        // and true writes [1, 1].
        showMyAddress.let {
            dest.writeInt(if (it != null) 1 else 0)
            if (it != null) {
                dest.writeInt(if (it) 1 else 0)
            }
        }
        dest.writeString(email)
        dest.writeString(name)
        dest.writeString(lastname)
        dest.writeString(active)
        dest.writeString(clientCode)
        dest.writeString(personalPhone)
        dest.writeString(personalPhoneFormatted)
        dest.writeString(personalPhoto)
        dest.writeString(personalGender)
        dest.writeString(personalBirthday)
        dest.writeInt(if (isCardLoyalty) 1 else 0)
        dest.writeInt(if (birthdayCanChanged) 1 else 0)
        dest.writeInt(if (expert) 1 else 0)
        dest.writeString(groupCache)
        dest.writeString(groupCacheName)
        dest.writeString(age)
        dest.writeString(goldId)
        // The manager's fields follow the flag inline, so the reader must call
        // UserManagerProfileEntity.createFromParcel at exactly this position.
        dest.writeInt(if (manager != null) 1 else 0)
        manager?.writeToParcel(dest, flags)
        dest.writeInt(if (allowPushNotification) 1 else 0)
        dest.writeInt(if (allowSmsNotification) 1 else 0)
        // writeStringList records null itself, and createStringArrayList returns null for it, so
        // no separate flag is needed here.
        dest.writeStringList(availableNotifications)
        dest.writeInt(if (isDeliveryAccess) 1 else 0)
        // The flag keeps 0 distinct from null: 0 points writes [1, 0], while null writes only [0].
        dest.writeInt(if (loyaltyPoints != null) 1 else 0)
        loyaltyPoints?.let {
            dest.writeInt(it)
        }
        dest.writeInt(if (segmentId != null) 1 else 0)
        segmentId?.let {
            dest.writeInt(it)
        }
        dest.writeString(qrLoyaltyCardNumber)
        dest.writeString(loyaltyCardNumber)
        dest.writeInt(if (newMessages != null) 1 else 0)
        newMessages?.let {
            it.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserProfileEntity> {
        override fun createFromParcel(parcel: Parcel): UserProfileEntity {
            // Kotlin evaluates arguments left to right, so the reads happen in
            // constructor-parameter order, and that order must equal the write order.
            return UserProfileEntity(
                parcel.readInt(),
                parcel.readString(),
                when(parcel.readInt()) {
                    // A flag of 0 means nothing else was written. Any other flag means a second
                    // int follows, and if it is not consumed here, every later field shifts.
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                when(parcel.readInt()) {
                    // The manager's nine values are read straight from the same parcel, continuing
                    // right after the flag.
                    0 -> null
                    else -> UserManagerProfileEntity.createFromParcel(parcel)
                },
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.createStringArrayList(),
                parcel.readInt() != 0,
                when(parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                },
                when(parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                },
                parcel.readString(),
                parcel.readString(),
                when(parcel.readInt()) {
                    // NewMessages is the last thing written, so it is read last, after
                    // loyaltyCardNumber.
                    0 -> null
                    else -> NewMessages.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<UserProfileEntity?> {
            return arrayOfNulls(size)
        }
    }
}
