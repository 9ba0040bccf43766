/*
 * Events that tell the catalog host to show a product list or a category screen.
 */
package app.deeplink

import app.catalog.CatalogArguments
import app.ui.base.UiEvent

sealed class CatalogHostEvent : UiEvent {
    data class OnShowProducts(val arguments: CatalogArguments) : CatalogHostEvent()
    data class OnShowCategories(val lastPathSegment: String?, val title: String?) : CatalogHostEvent()
}
