/*
 * Defines the closed set of navigation and UI commands a container screen can emit as UiEvent
 * values. Each case is either a parameterless object or a data class that carries the identifiers,
 * URIs or query text its handler needs. Because the hierarchy is sealed, a when over
 * ContainerAction can be exhaustive, so adding a case forces every such when to handle it.
 */
package ru.telnelio.wine.features.container

import android.net.Uri
import app.ui.base.UiEvent
import java.util.HashMap
import ru.telnelio.wine.service.repository.entities.api.cart.CartShareProductsApi

sealed class ContainerAction: UiEvent {
    data class SetSearchHint(val hint: String): ContainerAction()

    data object ShowBought: ContainerAction()
    data object ShowFavorites: ContainerAction()
    data object ShowOverview: ContainerAction()
    data object ShowCart: ContainerAction()
    data object ShowProfile: ContainerAction()
    data object FocusSearch: ContainerAction()
    data object InitInAppStoryManager: ContainerAction()
    data object ShowOrderHistory: ContainerAction()
    data object ShowCashBack: ContainerAction()
    data object ShowArticles: ContainerAction()
    data object ShowReferral: ContainerAction()
    data object ShowDegustationIndividual: ContainerAction()
    data object ShowDiscountCard: ContainerAction()
    data object RequestNotificationPermission: ContainerAction()

    /**
     * Events and tastings both use a Long eventId, so the nested sealed EventType records which
     * kind of event that id refers to.
     */
    data class ShowEvent(val type: EventType): ContainerAction() {
        sealed class EventType {
            data class Event(val eventId: Long): EventType()
            data class Tasting(val eventId: Long): EventType()
        }
    }
    data class ShowArticle(val articleId: String): ContainerAction()
    data class ShowEventList(val uri: Uri): ContainerAction()
    data class ShowHelp(val uri: Uri): ContainerAction()
    data class ShowOrder(val orderId: String): ContainerAction()
    data class ShowSearchResults(val query: String): ContainerAction()
    data class ShowEvreNix(val id: Long?): ContainerAction()
    data class ShowProduct(val productId: Long, val redirectFrom: String?): ContainerAction()
    data class ShowProductReview(val productId: Long): ContainerAction()
    data class ShowWebView(val url: String): ContainerAction()
    /**
     * HashMap<*, *> leaves key and value types unchecked, so readers must cast entries themselves,
     * and data-class equality compares the map's contents.
     */
    data class ShowPromo(val promoId: Int, val filters: HashMap<*, *>): ContainerAction()
    data class ShowCatalog(val deeplink: Uri?): ContainerAction()
    data class ShowCartShareDialog(
        val entity: CartShareProductsApi,
        val staticUrl: String,
        val key: String
    ): ContainerAction()
}
