package notation

/** Swaps square and curly brackets in a notation; a backslash after a bracket is moved in front of it. */
fun swapBrackets(s: String): String {
    return convertBrackets(s)
}

private fun convertBrackets(s: String): String {
    // Example: "[\" first becomes "\]", then the map turns it into "\[", so an escape keeps its
    // bracket and stays in front.
    return s.trim()
        .replace("[\\", "\\]")
        .replace("]\\", "\\[")
        .replace("{\\", "\\}")
        .replace("}\\", "\\{")
        .map {
            when (it) {
                '[' -> ']'
                ']' -> '['
                '{' -> '}'
                '}' -> '{'
                else -> it
            }
        }
        .joinToString(separator = "")
}
