/*
 * Holds the key strings shared by the request builders in this package, so they all emit the same
 * field names, plus the function that supplies the device block's user agent.
 */
package ru.telnelio.wine.service.api.requests.gravityfield

const val USER = "user"
const val SESSION = "session"
const val CONTEXT = "context"
const val ENGAGEMENTS = "engagements"
const val ID = "id"
/**
 * cuid and cuidType are written only by the login builder's phone branch.
 */
const val CUID = "cuid"
const val CUID_TYPE = "cuidType"
const val CUSTOM = "custom"
const val PAGE = "page"
const val TYPE = "type"
const val LOCATION = "location"
const val LNG = "lng"
const val DEVICE = "device"
const val TRANSACTION_SOURCE = "transaction_source"
const val ANDROID_APP = "android_app"
const val USER_AGENT = "userAgent"
const val EVENT_TIME = "event_time"
const val DATA = "data"
const val EVENTS = "events"
const val EVENT_TYPE = "eventType"
const val PROPERTIES = "properties"
const val NAME = "name"
const val NAMES = "names"
const val UNIQUE_TRANSACTION_ID = "uniqueTransactionId"
const val CART = "cart"
const val CURRENCY = "currency"
const val PRODUCT_ID = "productId"
const val ITEM_PRICE = "itemPrice"
const val SLOT_ID = "slotId"
const val DECISION_ID = "decisionId"
const val SORT_BY = "sortBy"
const val SORT_ORDER = "sortOrder"
const val SELECTOR = "selector"
const val KEYWORDS = "keywords"
const val CODE = "code"
const val QUANTITY = "quantity"
const val VALUE = "value"
const val FILTER_TYPE = "filterType"
const val FILTER_STRING_VALUE = "filterStringValue"
const val HASHED_EMAIL = "hashedEmail"

/**
 * Returns the same fixed string on every call; each builder places it under userAgent next to
 * transaction_source android_app.
 */
fun getUserAgent() = "1.41.5(237)"
