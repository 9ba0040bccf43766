/*
 * Holds one banner's data. Its diff identity is the title, and a change to any constructor field
 * changes diffHash.
 */
package app.ui.combo

data class ComboBannerItem(
    val title: String,
    val image: String,
    override val id: Int,
    override val metricsName: String,
    override val position: Int,
    override val deepLink: String?
) : Banner {
    override val itemId: String get() = title
    override val name = title
    override val diffHash: Int get() = hashCode()
}
