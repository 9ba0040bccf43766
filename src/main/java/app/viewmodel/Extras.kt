/*
 * Abstract keyed extras container with a values map that subclasses read; EmptyExtras returns null
 * for every key.
 */
package app.viewmodel

abstract class Extras {
    val values: MutableMap<ExtrasKey, Any?> = mutableMapOf()

    interface ExtrasKey

    abstract fun getExtra(key: ExtrasKey): Any?

    object EmptyExtras : Extras() {
        override fun getExtra(key: ExtrasKey): Any? = null
    }
}
