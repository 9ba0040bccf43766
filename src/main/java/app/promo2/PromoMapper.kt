/*
 * Maps a promo API object to a `PromoDetailItem`: both image paths get `staticUrl` prepended with
 * no separator added, missing texts become empty strings, and missing dates become 0.
 */
package app.promo2

import app.promo3.PromoDetailItem
import ru.telnelio.wine.service.repository.entities.api.promo.PromoDetailApi

fun PromoDetailApi.toPromoCardItem(staticUrl: String): PromoDetailItem {
    return PromoDetailItem(
        promoId = this.promoId,
        image = staticUrl + this.image,
        backImage = staticUrl + this.backImage,
        name = this.name.orEmpty(),
        percent = this.percent.orEmpty(),
        description = this.description.orEmpty(),
        dateFrom = this.dateFrom ?: 0,
        dateTo = this.dateTo ?: 0,
        whiteText = this.whiteText,
        isTimer = this.isTimer,
        link = this.link,
        fullRules = this.fullRules.orEmpty(),
        promoCode = this.promoCode.orEmpty(),
        promoText = this.promoText.orEmpty(),
    )
}
