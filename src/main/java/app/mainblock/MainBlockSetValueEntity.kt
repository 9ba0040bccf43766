/*
 * Holds one set value: a generated blockId, a name, an image and an optional list of
 * MainBlockSetValueItemEntity rows. Factory.fromApi builds the scalar fields in the constructor
 * and then fills the list in an apply block, converting each API item through
 * MainBlockSetValueItemEntity.fromApi.
 */
package app.mainblock

import java.util.UUID

import ru.telnelio.wine.service.repository.entities.api.main.MainBlockSetValueApi

class MainBlockSetValueEntity constructor(

    private val blockId: String,
    private val name: String,
    private val image: String,
    private var items: List<MainBlockSetValueItemEntity>? = null

) {

    fun getImage(): String = image

    fun getItems(): List<MainBlockSetValueItemEntity>? = items

    fun getName(): String = name

    fun setItems(items: List<MainBlockSetValueItemEntity>?) {
        this.items = items
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MainBlockSetValueEntity) return false

        if (blockId != other.blockId) return false
        if (name != other.name) return false
        if (image != other.image) return false
        // List equality compares elements in order using MainBlockSetValueItemEntity.equals.
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        var result = blockId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + (items?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MainBlockSetValueEntity(blockId=$blockId," +
                " name=$name," +
                " image=$image," +
                " items=$items)"
    }

    companion object Factory {

        fun fromApi(api: MainBlockSetValueApi?): MainBlockSetValueEntity? {
            api ?: return null

            return MainBlockSetValueEntity(
                blockId = UUID.randomUUID().toString(),
                name = api.name ?: "",
                image = api.image ?: ""
            ).apply {
                // run executes only for a non-null items list; null elements make the item factory
                // return null and are dropped, so an API list of three entries with one null
                // becomes two items.
                api.items?.run {
                    val list = mutableListOf<MainBlockSetValueItemEntity>()
                    forEach {
                        val item = MainBlockSetValueItemEntity.fromApi(it)
                        if (item != null) {
                            list.add(item)
                        }
                    }
                    setItems(list)
                }
            }
        }
    }
}
