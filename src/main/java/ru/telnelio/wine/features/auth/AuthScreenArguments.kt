/*
 * Screen arguments choosing what happens after authorisation, written to a Parcel by hand as a
 * presence flag followed by the enum name.
 */
package ru.telnelio.wine.features.auth

import android.os.Parcel
import android.os.Parcelable
import app.ui.base.ParcelableState

/**
 * Defaults to FinishActivity; null is allowed, and the view model treats it the same as
 * FinishActivity.
 */
class AuthScreenArguments(val afterAuth: AfterAuth? = AfterAuth.FinishActivity) : ParcelableState {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Example: ShowMain is written as int 1 then the string ShowMain; null is written as a
        // single int 0.
        if (afterAuth == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(afterAuth.name)
        }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthScreenArguments) return false

        if (afterAuth != other.afterAuth) return false

        return true
    }

    override fun hashCode(): Int {
        return afterAuth?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "AuthScreenArguments(afterAuth=$afterAuth)"
    }

    enum class AfterAuth {
        ShowMain,
        FinishActivity
    }

    companion object CREATOR: Parcelable.Creator<AuthScreenArguments> {
        override fun createFromParcel(source: Parcel): AuthScreenArguments {
            val afterAuthIndex = source.readInt()
            val afterAuth = if (afterAuthIndex == 0) {
                null
            } else {
                val afterAuthValue = source.readString()!!
                // valueOf throws IllegalArgumentException if the stored name matches no constant,
                // so renaming a constant breaks restoring saved parcels.
                AfterAuth.valueOf(afterAuthValue)
            }
            return AuthScreenArguments(afterAuth)
        }

        override fun newArray(size: Int): Array<AuthScreenArguments?> {
            return arrayOfNulls(size)
        }
    }
}
