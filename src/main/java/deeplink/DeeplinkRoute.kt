package deeplink

/**
 * The screens an app deep link can name, by its authority (`simplewine://product/<id>`): the
 * route's name in lowercase.
 */
enum class DeeplinkRoute(val authority: String) {
    PRODUCT("product"),
    PRODUCTS("products"),
    CART("cart"),
    PROMO("promo"),
    EVENTS("events"),
    PROFILE("profile"),
    ORDERS("orders"),
    FAVORITES("favorites"),
    OVERVIEW("overview"),
    EVRENIX("evrenix"),
    ARTICLE("article"),
    ARTICLES("articles"),
    BOUGHT("bought"),
    CATEGORIES("categories"),
    DISCOUNT_CARD("discount_card"),
    PRODUCT_REVIEW("product_review"),
    CASH_BACK("cash_back"),
    DEGUSTATION_INDIVIDUAL("degustation_individual"),
    HELP("help"),
    CATALOG("catalog"),
    REFERRAL("referral"),
    UNKNOWN("");

    companion object {
        /** UNKNOWN for an authority that names no route. */
        fun resolve(authority: String?): DeeplinkRoute =
            entries.firstOrNull { it != UNKNOWN && it.authority == authority } ?: UNKNOWN
    }
}
