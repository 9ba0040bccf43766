/*
 * Converts sampling API entries into banner rows in list order, prefixing each image path with the
 * static base URL.
 */
package app.sampling

import ru.telnelio.wine.service.repository.entities.api.main.MainSamplingApi

fun List<MainSamplingApi>.toBannerItems(
    configStaticUrl: String
): List<SamplingBannerItem> =
    mapIndexed { position, api ->
        val image = api.image ?: api.icoSvg

        SamplingBannerItem(
            id = api.id,
            name = api.name,
            image = configStaticUrl + image,
            deepLink = api.deepLink,
            position = position
        )
    }
