package app.navigation

/**
 * The screens a catalog deep link can name, by its authority (`scheme://categories/...`).
 */
enum class DeeplinkType(val authority: String) {
    CATEGORIES("categories"),
    PRODUCTS("products");

    companion object {
        /** Null for an authority that names no catalog screen. */
        fun fromAuthority(authority: String?): DeeplinkType? = entries.firstOrNull { it.authority == authority }
    }
}
