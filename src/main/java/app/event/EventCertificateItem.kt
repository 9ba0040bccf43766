/*
 * Immutable list entry for a certificate banner with an optional button, link and link type.
 * Equality and hashing cover all seven fields, itemId is the text, and diffHash keeps the hash
 * taken at construction.
 */
package app.event

import app.catalog.model.ListItem

class EventCertificateItem(
    val image: String,
    val backgroundImage: String,
    private val type: String?,
    val text: String,
    val buttonText: String?,
    val link: String?,
    val linkType: String?
) : ListItem {

    /**
     * Two certificates with the same text share an itemId.
     */
    override val itemId: String = text
    override val diffHash: Int = hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventCertificateItem) return false
        if (image != other.image) return false
        if (backgroundImage != other.backgroundImage) return false
        // type is private and is used only in equality, hashing and toString.
        if (type != other.type) return false
        if (text != other.text) return false
        if (buttonText != other.buttonText) return false
        if (link != other.link) return false
        if (linkType != other.linkType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + backgroundImage.hashCode()
        // Each nullable field adds 0 to the hash when null, which stays consistent with equals,
        // where two nulls compare equal.
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + text.hashCode()
        result = 31 * result + (buttonText?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (linkType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EventCertificateItem(image=$image, backgroundImage=$backgroundImage, type=$type, text=$text, buttonText=$buttonText, link=$link, linkType=$linkType)"
    }
}
