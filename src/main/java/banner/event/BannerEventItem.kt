/*
 * Holds one event banner row for a list adapter: display text, color strings, link and image path,
 * plus a loading flag that selects the shimmer placeholder.
 */
package banner.event

import app.catalog.model.ListItem

data class BannerEventItem(
    val name: String = "",
    val nameColor: String = "",
    val text: String = "",
    val textColor: String = "",
    val buttonColor: String = "",
    val buttonText: String = "",
    val buttonTextColor: String = "",
    val link: String = "",
    val isLoading: Boolean,
    val image: String = ""
) : ListItem {

    private val itemType = "EventItem"
    /**
     * Constant, so every banner instance reports the same item id.
     */
    override val itemId: String
        get() = itemType

    private val hashKey = hashCode()
    override val diffHash: Int
        get() = hashKey

    // Content views stay hidden while the shimmer placeholder is shown
    val notLoading = !isLoading

    companion object
}
