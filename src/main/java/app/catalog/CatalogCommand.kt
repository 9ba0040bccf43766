package app.catalog

import app.catalog.model.ListItem
import app.ui.base.UiEvent

/** Команды, которые может выполнить экран каталога (одноразовые actions). */
sealed class CatalogCommand : UiEvent {
    /** Прокрутить строку фильтров к началу. */
    data object ScrollFiltersToStart : CatalogCommand()

    /** Показать deep-link. */
    data class ShowDeepLink(val deepLink: String) : CatalogCommand()

    /** Показать экран фильтров. */
    data class ShowFilters(
        val filters: List<FilterItem>,
        val categoryId: Int?,
        val itemCount: Int,
        val catalogRequestType: CatalogArguments.CatalogRequestType
    ) : CatalogCommand()
}
