/*
 * Wraps a main-block entry whose payload is a single MainBlockKsnValueEntity, built from
 * MainBlockKsnApi through Factory.fromApi. The factory fills type, request and sort in the
 * constructor, then attaches the converted value in an apply block, so value stays null whenever
 * the API sends none.
 */
package app.mainblock

import ru.telnelio.wine.service.repository.entities.api.main.MainBlockKsnApi

class MainBlockKsnEntity(

    private val type: String,
    private val request: String,
    private var sort: Int = 0,
    private var value: MainBlockKsnValueEntity? = null

) : ContentItem() {

    override fun getRequest(): String = request

    override fun getType(): String = type

    fun getSort(): Int = sort

    fun getValue(): MainBlockKsnValueEntity? = value

    fun setValue(value: MainBlockKsnValueEntity?) {
        this.value = value
    }

    /**
     * Compares all four fields; value is compared with its own equals, which includes a random
     * blockId, so two entities converted separately from the same API data are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MainBlockKsnEntity) return false

        if (type != other.type) return false
        if (request != other.request) return false
        if (sort != other.sort) return false
        if (value != other.value) return false

        return true
    }

    /**
     * Hashes the same four fields as equals, with a null value counting as 0.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + request.hashCode()
        result = 31 * result + sort
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MainBlockKsnEntity(type=$type," +
                " request=$request," +
                " sort=$sort," +
                " value=$value)"
    }

    companion object Factory {

        fun fromApi(api: MainBlockKsnApi?): MainBlockKsnEntity? {
            api ?: return null

            return MainBlockKsnEntity(
                type = api.type ?: "",
                request = api.request ?: "",
                sort = api.sort
            ).apply {
                val valueApi = api.values
                if (valueApi != null) {
                    setValue(MainBlockKsnValueEntity.fromApi(valueApi))
                }
            }
        }
    }
}
