/*
 * Converts a banner response into a ready, non-loading list row.
 */
package banner.event

import app.catalog.model.ListItem
import ru.telnelio.wine.service.api.responses.main.EventBannerResponse

fun EventBannerResponse.Data.toEventItem(baseUrl: String): ListItem {
    return BannerEventItem(
        name = this.name,
        nameColor = this.nameColor,
        text = this.text,
        textColor = this.textColor,
        buttonColor = this.buttonColor,
        buttonText = this.buttonText,
        buttonTextColor = this.buttonTextColor,
        link = this.link,
        image = baseUrl + this.image,
        isLoading = false
    )
}
