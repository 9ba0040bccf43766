package app.product2

/**
 * The offer a review is attached to, as the product mapper fills it: its year goes into currencyId.
 */
data class CurrencyDto(val currencyId: String)
