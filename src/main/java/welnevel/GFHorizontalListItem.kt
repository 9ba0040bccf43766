package welnevel

import app.catalog.model.ListItem

/**
 * Элемент горизонтального списка.
 *
 * @param selector Селектор
 * @param title Заголовок секции
 * @param decisionId Идентификатор решения (decision_id)
 * @param items Элементы списка
 * @param variationName Название вариации
 */
data class GFHorizontalListItem(
    val selector: String,
    val title: String,
    val decisionId: String?,
    val items: List<ListItem>,
    val variationName: String,
    /**
     * Показывать ли отступ.
     */
    val isShowIndent: Boolean = false
) : ListItem {

    /**
     * The section id is the selector, so two sections with the same selector get the same id.
     */
    override val itemId: String = selector

    /** Есть ли товары для отображения */
    val hasItems: Boolean = items.isNotEmpty()

    /** Пустой ли список */
    val isEmpty: Boolean = items.isEmpty()

    /**
     * The hash is taken once at construction from the constructor properties, including items and
     * isShowIndent. Body properties such as hasItems are left out.
     */
    override val diffHash = hashCode()

    companion object
}
