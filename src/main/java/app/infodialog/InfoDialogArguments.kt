/*
 * Holds the arguments for the info dialog and writes them to and reads them from a `Parcel` by
 * explicit code. The arguments are a title, a text that is either plain or HTML, and a full-screen
 * flag. `writeToParcel` writes the title string, then the nested text parcelable, then the flag as
 * an int. `InfoDialogArgumentsCreator` reads them back in exactly that order, so changing one side
 * without the other breaks restoring. Each `InfoText` variant has its own `CREATOR`, so the nested
 * text is rebuilt as the right subclass.
 */
package app.infodialog

import android.os.Parcel
import android.os.Parcelable
import app.ui.base.ParcelableState

class InfoDialogArguments(
    val title: String,
    val text: InfoText,
    val isFullScreen: Boolean = false,
) : ParcelableState {
    override fun describeContents(): Int = 0

    /**
     * Value equality over all three fields, so two argument objects built from the same data
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is InfoDialogArguments -> false
            title != other.title -> false
            text != other.text -> false
            isFullScreen != other.isFullScreen -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // Combines the field hashes with the usual 31 multiplier, in the same field order that
        // `equals` compares.
        result = 31 * result + text.hashCode()
        result = 31 * result + isFullScreen.hashCode()
        return result
    }

    override fun toString(): String {
        return "InfoDialogArguments(" +
                "title=$title, " +
                "text=$text, " +
                "isFullScreen=$isFullScreen" +
                ")"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // `writeParcelable` records the concrete class name before the contents, which lets the
        // reader choose between `OrdinaryText` and `HtmlText`.
        dest.writeParcelable(text, flags)
        // The boolean is stored as 1 or 0; the creator treats any nonzero int as true.
        dest.writeInt(if (isFullScreen) 1 else 0)
    }

    /**
     * Both variants store only their single string. They are told apart by the class name that
     * `writeParcelable` records, not by a tag field of their own.
     */
    sealed class InfoText : Parcelable {
        class OrdinaryText(val text: String) : InfoText() {
            override fun describeContents(): Int = 0

            override fun equals(other: Any?): Boolean {
                return when {
                    this === other -> true
                    other !is OrdinaryText -> false
                    text != other.text -> false
                    else -> true
                }
            }

            override fun hashCode(): Int {
                return text.hashCode()
            }

            override fun toString(): String {
                return "Ordinary(text=$text)"
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(text)
            }

            class OrdinaryTextCreator : Parcelable.Creator<OrdinaryText> {
                /**
                 * The `!!` throws if the parcel holds a null string at this position.
                 */
                override fun createFromParcel(parcel: Parcel) =
                    OrdinaryText(parcel.readString()!!)

                override fun newArray(size: Int): Array<out OrdinaryText?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<OrdinaryText> = OrdinaryTextCreator()
            }
        }

        class HtmlText(val text: String) : InfoText() {
            override fun describeContents(): Int = 0

            override fun equals(other: Any?): Boolean {
                return when {
                    this === other -> true
                    other !is HtmlText -> false
                    text != other.text -> false
                    else -> true
                }
            }

            override fun hashCode(): Int {
                return text.hashCode()
            }

            override fun toString(): String {
                return "Html(text=$text)"
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(text)
            }

            class HtmlTextCreator : Parcelable.Creator<HtmlText> {
                override fun createFromParcel(parcel: Parcel) = HtmlText(parcel.readString()!!)

                override fun newArray(size: Int): Array<HtmlText?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<HtmlText> = HtmlTextCreator()
            }
        }
    }

    class InfoDialogArgumentsCreator : Parcelable.Creator<InfoDialogArguments> {
        override fun createFromParcel(parcel: Parcel): InfoDialogArguments {
            val title = parcel.readString()!!
            // Passes this class's class loader so the nested `InfoText` classes can be found while
            // unparcelling. The `!!` throws if a null was written.
            val text = parcel.readParcelable<InfoText>(InfoDialogArguments::class.java.classLoader)!!

            // Read after the text so it matches the write order in `writeToParcel`.
            val isFullScreen = parcel.readInt() != 0

            return InfoDialogArguments(title, text, isFullScreen)
        }

        override fun newArray(size: Int): Array<out InfoDialogArguments?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InfoDialogArguments> = InfoDialogArgumentsCreator()
    }
}
