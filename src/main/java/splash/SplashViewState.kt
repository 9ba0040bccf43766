/*
 * Holds the splash screen's version text. hasVersionInfo is derived once at construction and is
 * false for the default empty string.
 */
package splash

class SplashViewState(versionInfo: String = "") {
    val versionInfo = versionInfo
    val hasVersionInfo = versionInfo.isNotEmpty()
    /**
     * Compares only versionInfo, because hasVersionInfo is derived from it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SplashViewState) return false

        if (versionInfo != other.versionInfo) return false

        return true
    }

    override fun hashCode(): Int {
        return versionInfo.hashCode()
    }

    override fun toString(): String {
        return "SplashViewState(versionInfo=$versionInfo)"
    }
}
