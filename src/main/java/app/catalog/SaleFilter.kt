package app.catalog

/**
 * File-private, so only code in this file can refer to it; equality compares id and title.
 */
private data class SaleFilter(val id: String, val title: String)
