package app.auth

/**
 * The short, loggable part of a recommendation token (its first segment) that analytics sends as
 * tkn_debug instead of the whole token.
 */
fun String?.extractUser(): String? = this?.substringBefore('.')?.take(12)
