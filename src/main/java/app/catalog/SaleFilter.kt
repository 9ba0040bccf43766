package app.catalog

/**
 * Equality compares id and title.
 */
internal data class SaleFilter(val id: String, val title: String)
