/*
 * Wraps a main-block entry whose payload is a MainBlockSetValueEntity holding a name, an image and
 * a list of items, built from MainBlockSetApi through Factory.fromApi. The factory sets type,
 * request and sort in the constructor, then converts and attaches values in an apply block.
 */
package app.mainblock

import ru.telnelio.wine.service.repository.entities.api.main.MainBlockSetApi

class MainBlockSetEntity(

    private val type: String,
    private val request: String,
    private var sort: Int = 0,
    private var value: MainBlockSetValueEntity? = null

) : ContentItem() {

    override fun getRequest(): String = request

    override fun getType(): String = type

    fun getSort(): Int = sort

    fun getValue(): MainBlockSetValueEntity? = value

    fun setValue(value: MainBlockSetValueEntity?) {
        this.value = value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MainBlockSetEntity) return false

        if (type != other.type) return false
        if (request != other.request) return false
        if (sort != other.sort) return false
        // Delegates to MainBlockSetValueEntity.equals, which compares its random blockId and item
        // lists, so separately converted copies of the same data differ.
        if (value != other.value) return false

        return true
    }

    /**
     * Combines the same fields as equals with the usual multiplier of 31.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + request.hashCode()
        result = 31 * result + sort
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MainBlockSetEntity(type=$type," +
                " request=$request," +
                " sort=$sort," +
                " value=$value)"
    }

    companion object Factory {

        fun fromApi(api: MainBlockSetApi?): MainBlockSetEntity? {
            api ?: return null

            return MainBlockSetEntity(
                type = api.type ?: "",
                request = api.request ?: "",
                sort = api.sort
            ).apply {
                // When values is null, the value field keeps its constructor default of null.
                val valueApi = api.values
                if (valueApi != null) {
                    setValue(MainBlockSetValueEntity.fromApi(valueApi))
                }
            }
        }
    }
}
