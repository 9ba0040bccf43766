/*
 * A static logging front that fans each call out to a set of tree implementations. The Logger
 * companion is itself a Tree, so callers write Logger.logDebug(...) and each override loops over
 * the current treeArray, passing the same message and spread varargs to every tree in array order.
 * Tree declares the eight level methods a sink must implement.
 */
package app.logging

abstract class Logger {
    companion object: Tree() {
        @Volatile
        private var treeArray: Array<Tree> = emptyArray()

        private val trees: MutableList<Tree> = ArrayList()

        override fun logVerbose(message: String, vararg args: Any?) {
            for (tree in treeArray) tree.logVerbose(message, *args)
        }

        override fun logVerboseThrowable(t: Throwable) {
            for (tree in treeArray) tree.logVerboseThrowable(t)
        }

        override fun logDebug(message: String, vararg args: Any?) {
            for (tree in treeArray) tree.logDebug(message, *args)
        }

        @JvmStatic
        override fun logDebugThrowable(t: Throwable) {
            for (tree in treeArray) tree.logDebugThrowable(t)
        }

        override fun logError(t: Throwable?, message: String, vararg args: Any?) {
            for (tree in treeArray) tree.logError(t, message, *args)
        }

        override fun logInfo(message: String, vararg args: Any?) {
            for (tree in treeArray) tree.logInfo(message, *args)
        }

        override fun logWarn(message: String, vararg args: Any?) {
            for (tree in treeArray) tree.logWarn(message, *args)
        }

        override fun logWarnThrowable(t: Throwable) {
            for (tree in treeArray) tree.logWarnThrowable(t)
        }
    }

    abstract class Tree {

        private val threadTag = ThreadLocal<String>()

        abstract fun logVerbose(message: String, vararg args: Any?)

        abstract fun logVerboseThrowable(t: Throwable)

        abstract fun logDebug(message: String, vararg args: Any?)

        abstract fun logDebugThrowable(t: Throwable)

        abstract fun logError(t: Throwable?, message: String = "", vararg args: Any?)

        abstract fun logInfo(message: String, vararg args: Any?)

        abstract fun logWarn(message: String, vararg args: Any?)

        abstract fun logWarnThrowable(t: Throwable)
    }
}
