/*
 * Parcelable list item for a single offer banner. Every instance has the same itemId, so list
 * diffing treats any two as the same row, and diffHash tells whether that row's content changed.
 * The private isLoading flag is exposed as two opposites: loadingState drives the shimmer and
 * contentVisible drives the content. Fields are written to and read from the parcel in one fixed
 * order, so writeToParcel and CREATOR must be edited together.
 */
package selmetro

import android.os.Parcel
import android.os.Parcelable
import app.catalog.model.ListItem

class SelmeTroItem(
    val text: String,
    val title: String,
    val additionalText: String,
    val deeplink: String,
    val bannerText: String,
    val buttonText: String,
    private val isLoading: Boolean,
    val segmentId: Int,
    val backgroundImage: String?,
    val image: String?
) : ListItem, Parcelable {
    /**
     * A constant id means a new instance always replaces the existing row rather than being added
     * as another.
     */
    override val itemId: String = "personal_offer"
    val loadingState: Boolean = isLoading
    /**
     * This is always the inverse of loadingState, so the shimmer and the content are never visible
     * together.
     */
    val contentVisible: Boolean = !isLoading

    /**
     * This is computed once, after every field above is set. Any field change, including
     * isLoading, gives a new diffHash.
     */
    override val diffHash: Int = hashCode()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(text)
        writeString(title)
        writeString(additionalText)
        writeString(deeplink)
        writeString(bannerText)
        writeString(buttonText)
        // The Boolean travels as an Int, 1 or 0, and is read back as true for any value other than
        // 0.
        writeInt(if (isLoading) 1 else 0)
        writeInt(segmentId)
        writeString(backgroundImage)
        writeString(image)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelmeTroItem) return false

        if (text != other.text) return false
        if (title != other.title) return false
        if (additionalText != other.additionalText) return false
        if (deeplink != other.deeplink) return false
        if (bannerText != other.bannerText) return false
        if (buttonText != other.buttonText) return false
        if (isLoading != other.isLoading) return false
        if (segmentId != other.segmentId) return false
        if (backgroundImage != other.backgroundImage) return false
        if (image != other.image) return false
        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + additionalText.hashCode()
        result = 31 * result + deeplink.hashCode()
        result = 31 * result + bannerText.hashCode()
        result = 31 * result + buttonText.hashCode()
        // Boolean hashes are 1231 for true and 1237 for false. Three more multiplications by 31
        // follow, so flipping isLoading changes the result by 6 × 29791 = 178746, with Int
        // overflow wrapping.
        result = 31 * result + isLoading.hashCode()
        result = 31 * result + segmentId
        // The nullable images use Kotlin's Any?.hashCode, which gives 0 for null instead of
        // throwing.
        result = 31 * result + backgroundImage.hashCode()
        result = 31 * result + image.hashCode()
        return result
    }

    override fun toString(): String =
        "SelmeTroItem(text=$text, title=$title, additionalText=$additionalText, deeplink=$deeplink" +
            ", bannerText=$bannerText, buttonText=$buttonText, isLoading=$isLoading, segmentId=$segmentId" +
            ", backgroundImage=$backgroundImage, image=$image)"

    companion object CREATOR : Parcelable.Creator<SelmeTroItem> {

        /**
         * This reads the fields in the same order writeToParcel wrote them. requireNotNull throws
         * IllegalArgumentException if any of the first six strings comes back null. Only the two
         * image fields may be null.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            SelmeTroItem(
                text = requireNotNull(readString()),
                title = requireNotNull(readString()),
                additionalText = requireNotNull(readString()),
                deeplink = requireNotNull(readString()),
                bannerText = requireNotNull(readString()),
                buttonText = requireNotNull(readString()),
                isLoading = readInt() != 0,
                segmentId = readInt(),
                backgroundImage = readString(),
                image = readString()
            )
        }

        override fun newArray(size: Int): Array<SelmeTroItem?> = arrayOfNulls(size)
    }
}
