/*
 * Copies another Extras' values at construction, so later setExtra changes never reach the source
 * object.
 */
package app.viewmodel

class MutableExtras(initialExtras: Extras = Extras.EmptyExtras) : Extras() {
    init {
        values.putAll(initialExtras.values)
    }
    override fun getExtra(key: ExtrasKey): Any? {
        return values[key]
    }

    fun setExtra(key: ExtrasKey, value: Any?){
        values[key] = value
    }
}
