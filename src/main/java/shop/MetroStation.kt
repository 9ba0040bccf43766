package shop

import ru.telnelio.wine.service.repository.entities.api.shared.MetroApi

/**
 * A metro station near a store: its name and line colour as the API gives it (hex without '#').
 */
data class MetroStation(val name: String, val colorHex: String) {
    constructor(metroApi: MetroApi) : this(metroApi.name.orEmpty(), metroApi.color.orEmpty())
}
