package shop

import ru.telnelio.wine.service.repository.entities.api.shared.PhoneApi

/**
 * A store's phone: the number to dial and the text shown with it.
 */
data class ShopLabel(val number: String?, val text: String?) {
    constructor(phoneApi: PhoneApi) : this(phoneApi.number, phoneApi.text)
}
