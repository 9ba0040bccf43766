/*
 * Holds the display data of one KSN value: name, deeplink, image and button text, plus a blockId
 * that is generated rather than read from the API. Factory.fromApi stamps each instance it creates
 * with a fresh random UUID.
 */
package app.mainblock

import java.util.UUID

import ru.telnelio.wine.service.repository.entities.api.main.MainBlockKsnValueApi

class MainBlockKsnValueEntity(

    private val blockId: String,
    private val name: String,
    private val deeplink: String,
    private val image: String,
    private val buttonText: String

) {

    fun getButtonText(): String = buttonText

    fun getDeeplink(): String = deeplink

    fun getImage(): String = image

    fun getName(): String = name

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MainBlockKsnValueEntity) return false

        if (blockId != other.blockId) return false
        if (name != other.name) return false
        if (deeplink != other.deeplink) return false
        if (image != other.image) return false
        if (buttonText != other.buttonText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = blockId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + deeplink.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + buttonText.hashCode()
        return result
    }

    override fun toString(): String {
        return "MainBlockKsnValueEntity(blockId=$blockId," +
                " name=$name," +
                " deeplink=$deeplink," +
                " image=$image," +
                " buttonText=$buttonText)"
    }

    companion object Factory {

        fun fromApi(api: MainBlockKsnValueApi?): MainBlockKsnValueEntity? {
            api ?: return null

            // Each missing API string becomes an empty string, so the getters never return null; a
            // new UUID on each call means two conversions of one API object give unequal entities.
            return MainBlockKsnValueEntity(
                blockId = UUID.randomUUID().toString(),
                name = api.name ?: "",
                deeplink = api.deeplink ?: "",
                image = api.image ?: "",
                buttonText = api.buttonText ?: ""
            )
        }
    }
}
