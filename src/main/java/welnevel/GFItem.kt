package welnevel

import app.catalog.model.ListItem
import kotlin.math.roundToInt
import app.ui.text.TextResource
import app.util2.addRubleSign

/**
 * Модель данных товара.
 * Содержит основную информацию о товаре для отображения в карточке.
 *
 * @property bitrixId ID товара в Битрикс
 * @property name Название товара для отображения
 * @property image URL изображения товара
 * @property price Актуальная цена товара
 * @property oldPrice Старая цена товара
 * @property diff Процент скидки
 * @property quantity Количество товара в наличии
 * @property year Год выпуска товара
 * @property isAvailable Флаг доступности для покупки
 * @property buttonBuyText Текст кнопки покупки
 * @property title Заголовок товара
 * @property subtitle Подзаголовок/описание товара
 * @property article Артикул товара
 * @property isFavorite Флаг нахождения в избранном
 * @property slotId ID слота
 * @property selector Селектор
 * @property groupName Название группы товаров
 * @property variationName Название вариации
 * @property decisionId ID решения
 * @property inStock Есть ли товар в наличии (quantity != 0)
 * @property priceFormatted Отформатированная цена
 * @property oldPriceFormatted Отформатированная старая цена
 * @property hasDiscount Есть ли скидка (округлённый diff > 0)
 * @property showDiscountBadge Показывать ли бейдж скидки
 * @property discountText Текст скидки в формате "-15%"
 * @property isOutOfStock Нет ли товара в наличии (quantity == 0)
 * @property favoriteIconRes Ресурс иконки избранного (зависит от isFavorite)
 * @property quantityLevel Количество товара в виде текстового ресурса
 * @property itemId Уникальный ID (bitrixId в виде строки)
 * @property diffHash Кэшированный хэш-код
 */
data class GFItem(
    // --- Основные данные товара ---
    val bitrixId: Long,
    val name: String,
    val image: String,
    val price: String,
    val oldPrice: String,
    val diff: Float,
    val year: String,
    val quantity: Int,
    val isAvailable: Boolean,
    val buttonBuyText: String,
    val title: String,
    val subtitle: String,
    val article: String,
    val isFavorite: Boolean,
    val slotId: String?,
    val selector: String,
    val groupName: String,
    val variationName: String,
    val decisionId: String

) : ListItem {

    /** Есть ли товар в наличии */
    val inStock: Boolean = quantity != 0

    /** Отформатированная цена для отображения в UI */
    val priceFormatted: String = price.addRubleSign()

    /** Отформатированная старая цена для отображения в UI */
    val oldPriceFormatted: String = oldPrice.addRubleSign()

    /** Есть ли скидка */
    val hasDiscount: Boolean = diff.roundToInt() > 0

    /** Показывать ли бейдж скидки */
    val showDiscountBadge: Boolean = hasDiscount

    /** Текст скидки в формате "-15%" */
    val discountText: String = String.format("-%s%%", diff.roundToInt())

    // === Вычисляемые свойства ===

    /** Нет ли товара в наличии */
    val isOutOfStock: Boolean = quantity == 0

    /** Ресурс иконки избранного (идентификаторы drawable-ресурсов) */
    val favoriteIconRes: Int = if (isFavorite) 2131231271 else 2131231274

    /** Количество товара в виде текстового ресурса */
    val quantityLevel: TextResource = TextResource.createSimple(quantity.toString())

    /**
     * The id is bitrixId as a decimal string, for example 1024 becomes "1024". Items that share a
     * bitrixId, even in different slots or selectors, get equal ids.
     */
    override val itemId: String = bitrixId.toString()

    /**
     * The data class hash covers only constructor properties, so derived values such as
     * priceFormatted, discountText and favoriteIconRes never change it. It is computed once, and
     * every constructor property is a read-only primitive or String, so it stays valid for the
     * object's lifetime.
     */
    override val diffHash = hashCode()
}
