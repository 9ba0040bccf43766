package app.deeplink

/**
 * Deep links the profile tab handles itself, by the link's authority.
 */
enum class DeepLinkAction(val authority: String) {
    HELP("help");

    companion object {
        fun fromAuthority(authority: String?): DeepLinkAction? = entries.firstOrNull { it.authority == authority }
    }
}
