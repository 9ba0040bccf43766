package app.mapscreen

/**
 * What the shop map is opened for; it is kept by name in parcels and picks the shops and the
 * remembered selection per mode.
 */
enum class MapMode {
    DEFAULT,
    CHECK_OUT,
    PRODUCT_RESERVE,
    BOOK,
    INDIVIDUAL_EVENT,
    SINGLE_SHOP,
}
