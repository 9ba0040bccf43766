package app.valletec

import app.catalog.model.ListItem

/**
 * @param name Название подарка
 * @param title Заголовок подарка
 * @param background URL фонового изображения
 * @param image URL изображения подарка
 * @param textColor Цвет текста
 */
data class ValleTecItem(
    val name: String,
    val title: String,
    val deeplink: String?,
    val background: String,
    val image: String,
    val textColor: String,
    val shieldId: String
) : ListItem {

    /**
     * Every ValleTecItem has the same id, whatever its content.
     */
    override val itemId: String = "ValleTec"

    // Цвет текста
    val textColorValue = try {
        // A string such as "#FF0000" or "#80FF0000" is parsed to an ARGB int.
        android.graphics.Color.parseColor(textColor)
    } catch (e: Exception) {
        // Any parse failure gives black, so a bad color value never stops the item from being
        // created.
        android.graphics.Color.BLACK
    }

    // Кешированный хэш-код
    override val diffHash = hashCode()

    companion object ValleTecItemCompanion
}
