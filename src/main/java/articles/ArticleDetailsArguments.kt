/*
 * Carries an article's id and name between screens as a Parcelable: writeToParcel writes the two
 * strings, and CREATOR reads them back in the same order.
 */
package articles

import android.os.Parcel
import android.os.Parcelable
import app.ui.base.ParcelableState

data class ArticleDetailsArguments(

    val id: String,
    val name: String
): ParcelableState {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order, id and then name, must match the read order in createFromParcel, or the two
     * fields swap.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }

    companion object {


        @JvmField
        @Suppress("NoCompanionCreatorDeclared")
        val CREATOR: Parcelable.Creator<ArticleDetailsArguments> = object : Parcelable.Creator<ArticleDetailsArguments> {

            override fun createFromParcel(
                source: Parcel
            ): ArticleDetailsArguments {

                // Both reads assert non-null, so a parcel that lacks either string throws here
                // instead of building arguments with null fields.
                return ArticleDetailsArguments(
                    source.readString()!!,
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ArticleDetailsArguments?> {
                return arrayOfNulls(size)
            }
        }
    }
}
