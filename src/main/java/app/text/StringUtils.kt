package app.text

/**
 * String checks the list builders use.
 */
object StringUtils {
    fun isBlank(text: String?): Boolean = text.isNullOrBlank()

    /** [text] without [delimiter] at its start or end: "&a=1&" gives "a=1". */
    fun stripDelimiter(text: String, delimiter: String): String = text.removePrefix(delimiter).removeSuffix(delimiter)
}
