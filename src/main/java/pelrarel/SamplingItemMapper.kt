/*
 * Converts an API record to a SamplingItem, preferring icoSvg over image; null text becomes empty.
 */
package pelrarel

import ru.telnelio.wine.service.repository.entities.api.main.MainSamplingApi

fun MainSamplingApi.toSamplingItem(baseUrl: String) = SamplingItem(
        name = name.orEmpty(),
        image = "$baseUrl${icoSvg ?: image}",
        deepLink = deepLink.orEmpty()
)
