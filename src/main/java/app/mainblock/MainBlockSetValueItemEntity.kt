/*
 * Holds one name and value pair inside a set value, converted from MainBlockSetValueItemApi by
 * Factory.fromApi with null strings replaced by empty ones.
 */
package app.mainblock

import ru.telnelio.wine.service.repository.entities.api.main.MainBlockSetValueItemApi

class MainBlockSetValueItemEntity(

    private val name: String,
    private val value: String

) {

    fun getName(): String = name

    fun getValue(): String = value

    /**
     * Unlike the value entities, it carries no random id, so items with the same name and value
     * are equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MainBlockSetValueItemEntity) return false

        if (name != other.name) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "MainBlockSetValueItemEntity(name=$name," +
                " value=$value)"
    }

    companion object Factory {

        fun fromApi(api: MainBlockSetValueItemApi?): MainBlockSetValueItemEntity? {
            api ?: return null

            return MainBlockSetValueItemEntity(
                name = api.name ?: "",
                value = api.value ?: ""
            )
        }
    }
}
