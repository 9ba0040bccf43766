/*
 * Immutable list entry for a banner whose equality and hash cover all four strings, and whose
 * diffHash is that hash taken once at construction.
 */
package app.event

import app.catalog.model.ListItem

class BannerItem(
    val title: String,
    val backgroundImage: String,
    val image: String,
    private val deeplink: String
) : ListItem {
    /**
     * Keyed by title alone, so two banners that share a title get the same itemId even when their
     * other fields differ.
     */
    override val itemId: String = title
    /**
     * Computed once, but every input is an immutable String val, so it stays equal to hashCode().
     */
    override val diffHash: Int = hashCode()

    fun getDeeplink(): String = deeplink

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannerItem) return false
        if (title != other.title) return false
        if (backgroundImage != other.backgroundImage) return false
        if (image != other.image) return false
        if (deeplink != other.deeplink) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + backgroundImage.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + deeplink.hashCode()
        return result
    }

    override fun toString(): String {
        return "BannerItem(title=$title, backgroundImage=$backgroundImage, image=$image, deeplink=$deeplink)"
    }
}
