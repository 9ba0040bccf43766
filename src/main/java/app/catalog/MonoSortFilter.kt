/*
 * Holds one sort or filter option: id, title, optional hint title and text.
 */
package app.catalog

data class MonoSortFilter(
    val id: String,
    val title: String,
    val hintTitle: String?,
    val hintText: String?,
)
