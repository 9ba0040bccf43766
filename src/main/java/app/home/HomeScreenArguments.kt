/*
 * Carries the home screen title as Parcelable state. The single string is written and read back in
 * matching order.
 */
package app.home

import android.os.Parcel
import android.os.Parcelable
import app.ui.base.ParcelableState

class HomeScreenArguments(
    val title: String
) : ParcelableState {

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Only title is written; any new field must be written here and read at the same position in
	 * createFromParcel.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(title)
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<HomeScreenArguments> = object : Parcelable.Creator<HomeScreenArguments> {
			override fun createFromParcel(parcel: Parcel): HomeScreenArguments {
				// The non-null assertion holds because writeToParcel always writes a non-null
				// title.
				return HomeScreenArguments(parcel.readString()!!)
			}

			override fun newArray(size: Int): Array<HomeScreenArguments?> {
				return arrayOfNulls(size)
			}
		}
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is HomeScreenArguments) return false

		if (title != other.title) return false

		return true
	}

	override fun hashCode(): Int {
		return title.hashCode()
	}

	override fun toString(): String {
		return "HomeScreenArguments(title=$title)"
	}
}
