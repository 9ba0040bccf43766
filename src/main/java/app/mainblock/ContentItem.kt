package app.mainblock

/**
 * One block of the home page as the cache keeps it: its type and the request that fills it.
 */
abstract class ContentItem {
    abstract fun getRequest(): String
    abstract fun getType(): String
}
