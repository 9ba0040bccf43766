/*
 * Maps MainBlockSectionApi into a flat main-block entry whose value is a plain nullable string
 * instead of a nested entity. Type and request come through the ContentItem overrides; sort takes
 * part only in equals, hashCode and toString, as no getter reads it.
 */
package app.mainblock

import ru.telnelio.wine.service.repository.entities.api.main.MainBlockSectionApi

class MainBlockSectionEntity(

    private val type: String,
    private val request: String,
    private val sort: Int,
    private val value: String?

) : ContentItem() {

    override fun getRequest(): String = request

    override fun getType(): String = type

    fun getValue(): String? = value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MainBlockSectionEntity) return false

        if (type != other.type) return false
        if (request != other.request) return false
        if (sort != other.sort) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + request.hashCode()
        result = 31 * result + sort
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MainBlockSectionEntity(type=$type," +
                " request=$request," +
                " sort=$sort," +
                " value=$value)"
    }

    companion object Factory {

        /**
         * Returns null only for a null API object; type and request default to empty strings,
         * while values is passed through unchanged, so getValue can still return null.
         */
        fun fromApi(api: MainBlockSectionApi?): MainBlockSectionEntity? {
            api ?: return null

            return MainBlockSectionEntity(
                type = api.type ?: "",
                request = api.request ?: "",
                sort = api.sort,
                value = api.values
            )

        }
    }
}
