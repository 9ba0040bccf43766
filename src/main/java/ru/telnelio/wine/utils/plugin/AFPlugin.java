/*
 * Builds and sends AppsFlyer analytics events for screen views, product actions, cart, checkout,
 * purchase, banner, profile and shipping steps. A single lazily created CommonParams holds user
 * and device state, set through the static setters, and is shared by all events. Each event method
 * returns early on a null Context, creates a fresh HashMap and fills it with the common parameters
 * first. It then adds its own keys, which replace any common key of the same name, and logs the
 * map under an event name through AppsFlyerLib with the application context. Nothing is cached
 * between calls except CommonParams.
 */
package ru.telnelio.wine.utils.plugin;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import gf.TastingPlace;

import java.util.HashMap;
import java.util.List;

import kd.OrderData;

import me.Cart;

import n9.OrderResponse;

import pe.LoadingDialog;
import pe.PaymentMethod;
import pe.EvreNixPresenter;

import qc.Logger;

/**
 * All tracking entry points are static, so callers never hold an instance. The only instance
 * member here is getPluginName, which overrides the BasePlugin hook.
 */
public class AFPlugin extends BasePlugin {

    /**
     * These four labels are the values written under PARAM_10 to classify an event: user
     * interactions, passive non-interactions, conversions and plain section views.
     */
    public static final String INTERACTIONS = "Interactions";
    public static final String NON_INTERACTIONS = "Non-interactions";
    public static final String CONVERSIONS = "Conversions";
    public static final String SCREENVIEWS = "Screenviews";

    /**
     * These section labels are written under CONTENT (af_content) to say which part of the app an
     * event came from, for example PROFILE for the chat, call and sign-out clicks.
     */
    public static final String MAIN = "MAIN";
    public static final String PROFILE = "PROFILE";
    public static final String INFO = "INFO";
    public static final String PRODUCT_PAGE = "PRODUCT_PAGE";
    public static final String PREVIOUS_ORDER = "PREVIOUS_ORDER";
    public static final String CART = "CART";
    public static final String EVENT_PAGE = "EVENT_PAGE";
    public static final String CHECKOUT = "CHECKOUT";

    //screen views
    public static final String CATEGORY_ID = "categoryId";
    /**
     * These are plain, non-prefixed keys used by the product and screen-view events. SCREEN_NAME
     * and PAGE_TYPE are the two most shared, and PAGE_TYPE always carries a PAGE_TYPES name().
     */
    public static final String PRODUCT_NAME = "productName";
    public static final String PRODUCT_AVAILABILITY = "productAvailability";
    public static final String PRODUCT_BRAND = "productBrand";
    public static final String ITEM_NAME = "itemName";
    public static final String DESCRIPTION = "description";
    public static final String PAGE_TYPE = "pageType";
    public static final String SCREEN_NAME = "screenName";

    /**
     * CITY and CITY_NAME hold the same string "af_city", so any value stored under one is read or
     * replaced under the other. fillData writes both the city id and the city name through CITY.
     */
    public static final String CITY = "af_city";
    public static final String CITY_NAME = "af_city";
    public static final String CITY_ID = "city_id";
    public static final String CURRENCY = "af_currency";
    public static final String CUSTOMER_USER_ID = "af_customer_user_id";
    public static final String CUSTOMER_SEGMENT = "af_customer_segment";
    /**
     * PARAM_1 carries the device id and PARAM_4 the device id joined with a seconds timestamp,
     * both set by fillData. PARAM_5 holds a per-event detail such as a sort type, city name or
     * promocode. PARAM_7 holds a section label, and PARAM_10 the category from the INTERACTIONS
     * group.
     */
    public static final String PARAM_1 = "af_param_1";
    public static final String PARAM_4 = "af_param_4";
    public static final String PARAM_5 = "af_param_5";
    public static final String PARAM_6 = "af_param_6";
    public static final String PARAM_7 = "af_param_7";
    public static final String PARAM_8 = "af_param_8";
    public static final String PARAM_9 = "af_param_9";
    public static final String PARAM_10 = "af_param_10";
    /**
     * fillData writes USER_AUTH into every event as a boolean, alongside the same flag as a
     * "1"/"0" string under CUSTOMER_SEGMENT.
     */
    public static final String USER_AUTH = "userAuth";

    public static final String SET = "set";

    /**
     * These keys describe a purchase or a content item. AF_REVENUE receives a computed total in
     * eventBooking and the loading-data total in both purchase methods.
     */
    public static final String AF_PURCHASE = "af_purchase";
    public static final String AF_SUCCESS = "af_success";
    public static final String AF_REVENUE = "af_revenue";
    public static final String AF_CONTENT_TYPE = "af_content_type";
    public static final String AF_ARTICLE = "af_article";
    public static final String AF_NAME = "af_name";
    public static final String AF_CONTENT_VIEW = "af_content_view";
    public static final String CONTENT = "af_content";
    public static final String AF_CONTENT_ID = "af_content_id";
    public static final String AF_FILTER = "af_filter";
    public static final String AF_SORT = "af_sort";
    public static final String AF_SEARCH_TYPE = "af_search_type";


    /**
     * This is the event name logged by trackPageView, the generic screen-view event that takes
     * caller-supplied extra parameters.
     */
    public static final String AF_PAGE_VIEW = "af_page_view";

    //Events
    public static final String AF_CALL = "af_call";
    /**
     * The event names below are passed as the second argument to logEvent. Several are snake_case
     * section events and others carry the af_ prefix; the string sent is exactly the constant's
     * value.
     */
    public static final String AF_CHAT = "af_chat";
    public static final String AF_FEEDBACK = "af_feedback";
    public static final String CHANGES_CONFIRMED = "changes_confirmed";
    public static final String SIGN_OUT = "sign_out";
    public static final String SWITCH_CITY = "switch_city";
    public static final String SEND_LOYALTY_CARD_FORM = "send_loyaltyCardForm";
    public static final String AF_LOYALITY_CARD = "af_loyality_card";
    public static final String AF_REG_SUCCESS = "af_reg_success";
    public static final String AF_ERROR_MESSAGE = "af_error_message";


    /**
     * eventCheckoutScreenAppear and eventInitiatedCheckout both log under this one name, so the
     * extra CheckoutSum, CartDiscount, ItemsAvailable and ShippingMethod keys are what tell the
     * two apart.
     */
    public static final String AF_INITIATED_CHECKOUT = "af_initiated_checkout";
    public static final String CHECK_OPTION = "check_option";
    public static final String ADD_COMMENT = "add_comment";
    public static final String SEND_BOOKING_FROM = "send_bookingForm";
    public static final String AF_BOOKING = "af_booking";
    public static final String SEND_NOTIFY_FROM = "send_notifyMeForm";
    public static final String REMOVE_WISHLIST = "remove_wishlist";
    public static final String ADD_TO_CART = "add_to_cart";
    public static final String AF_ADD_TO_CART = "af_add_to_cart";
    public static final String AF_ADD_TO_WISHLIST = "af_add_to_wishlist";
    public static final String AF_REMOVE_FROM_CART = "af_remove_from_cart";
    public static final String AF_COMPLETE_REGISTRATION = "af_complete_registration";
    public static final String AF_SEARCH_TITLE = "af_search_title";
    public static final String AF_ADD_FROM_HISTORY = "af_add_from_history";
    public static final String REPEAT_ORDER = "repeat_order";
    public static final String AF_RATE = "af_rate";
    public static final String AF_RATING_VALUE = "af_rating_value";
    public static final String AF_QUANTITY = "af_quantity";
    public static final String AF_PRICE = "af_price";
    public static final String AF_SHARE = "af_share";
    public static final String SWITCH_ORDER_CONFIRMATION_TYPE = "switch_orderConfirmationType";
    public static final String SWITCH_DELIVERY_TYPE = "switch_deliveryType";
    public static final String SWITCH_DELIVERY_DATE = "switch_deliveryDate";
    public static final String SWITCH_PICKUP_TYPE = "switch_pickupType";
    public static final String SWITCH_SORT_TYPE = "switch_sortType";
    public static final String CLICK_CHECKOUT_NEXT = "click_checkoutNext";
    public static final String REMOVE_FROM_CART = "remove_from_cart";
    public static final String ADD_FILTER = "add_filter";
    public static final String SEND_FEEDBACK_FORM = "send_feedbackForm";
    public static final String SEND_PARTICIPANT_FORM = "send_participantForm";
    public static final String SECTION_VIEW = "section_view";
    public static final String SCAN_QR = "scan_QR";
    public static final String AF_PUSH = "af_push";
    public static final String AF_SEARCH_REQUEST = "af_search_request";

    /**
     * These keys are filled in by the purchase methods. Each one is looked up by id in the
     * checkout loading data, or taken from the order response, and is only present when the lookup
     * finds a value.
     */
    public static final String AF_SHIPPING_METHOD_NAME = "af_shipping_method_name";
    public static final String AF_PICK_UP = "af_pick-up";
    public static final String AF_PAYMENT_METHOD_NAME = "af_payment_method_name";
    public static final String AF_ORDER_DATE = "af_order_date";
    public static final String AF_ORDER_ID = "af_order_id";
    public static final String RECEIPT_ID = "af_receipt_id";
    public static final String CREDITS_ACCRUED = "credits_accrued";
    public static final String AF_COUPON_CODE = "af_coupon_code";
    public static final String AF_LOYALITY = "open_loyaltyCard";
    public static final String OPEN_CALL = "open_call";
    public static final String OPEN_CHAT = "open_chat";
    public static final String CLOSE_CHAT = "close_chat";
    public static final String SEND_PROMOCODE = "sendPromocode";
    public static final String AF_DEEPLINK = "af_deeplink";
    public static final String AF_HISTORY_ORDER_ID = "af_history_order_id";
    public static final String AF_OPENED_FROM_PUSH_NOTIFICATION = "af_opened_from_push_notification";
    public static final String AF_EVENT = "af_event";
    public static final String AF_LOGIN = "af_login";
    public static final String AF_APP_OPENED = "af_app_opened";
    public static final String PRODUCT = "product";
    public static final String REMOVE_FILTER = "remove_filter";
    public static final String AF_POSITION = "af_position";
    /**
     * These keys and values are used by the banner methods. TYPE_BANNERS is set to MAIN_BANNERS or
     * MAIN_PROMO depending on whether the banner is a main banner.
     */
    public static final String BANNER_SHOW = "banner_show";
    public static final String BANNER_CLICK = "banner_click";
    public static final String TYPE_BANNERS = "type_banners";
    public static final String AF_BANNER_PROMO = "af_banner_promo";
    public static final String AF_BANNER_NAME = "af_banner_name";
    public static final String AF_BANNER_POSITION = "af_banner_position";
    public static final String AF_BANNER_ID = "af_banner_id";
    public static final String MAIN_PROMO = "main_promo";
    public static final String MAIN_BANNERS = "main_banners";
    public static final String PROMO_CLICK = "promo_click";
    public static final String CONTENT_LIST = "af_content_list";
    public static final String SEARCH_STRING = "af_search_string";
    public static final String PAYMENT_METHOD_TYPE = "payment_method_type";
    public static final String COUPON_CODE_VALUE = "coupon_code_value";
    public static final String CREDITS_USED = "credits_used";
    public static final String AF_SALE_PRICE = "af_sale_price";
    public static final String AF_EVENT_PLACE = "af_event_place";
    public static final String AF_EVENT_PRICE = "af_event_price";
    public static final String AF_EVENT_DATE = "af_event_date";

    public static final String AF_SEARCH = "af_search";

    /**
     * These camel-case event names belong to the checkout shipping funnel. Two of them share their
     * identifier with a method (eventSuccessfulOrder, eventOrderError). Java keeps fields and
     * methods apart, so inside those methods the bare name refers to the String constant.
     */
    public static final String eventCheckoutScreenAppear = "CheckoutScreenAppear";
    public static final String eventShippingAddressSetClick = "ShippingAddressSetClick";
    public static final String eventShippingMethodChangeClick = "ShippingMethodChangeClick";
    public static final String eventShippingAddressSuccessfulSet = "ShippingAddressSuccessfulSet";
    public static final String eventSuccessfulOrder = "SuccessfulOrder";
    public static final String eventShippingAddressErrorSet = "ShippingAddressErrorSet";
    public static final String eventShippingStreetSearchResultClick = "ShippingStreetSearchResultClick";
    public static final String eventShippingDateSetClick = "ShippingDateSetClick";
    public static final String eventShippingDateChangeClick = "ShippingDateChangeClick";
    public static final String eventOrderError = "OrderError";


    /**
     * This is the shared state merged into every event. It is null until the first getCommonParams
     * call, so always reach it through that accessor and never through the field directly.
     */
    private static CommonParams commonParams;

    @Override
    String getPluginName() {
        return "AppsFlyer";
    }

    /**
     * Each constant maps a screen to the readable label sent under SCREEN_NAME through getValue().
     * Labels are not unique: FEED_BRAND_FRAGMENT and BRAND_CARD_ACTIVITY both read "brand page",
     * so a label cannot be turned back into a single constant.
     */
    public enum SCREENS {
        ARTICLES_ACTIVITY("articles activity"),
        ALL_LOYALTY_BONUSES("all loyalty bonuses"),
        ALL_PROFILE_CHARACTERISTICS("all profile characteristics"),
        BANNER_CARD_ACTIVITY("banner page"),
        EVENT_CARD_ACTIVITY("event page"),
        JIVOSITE_ACTIVITY("jivosite  page"),
        LOYALTY_CARD_ACTIVITY("loyalty page"),
        ALL_OPERATIONS_ACTIVITY("all operations page"),
        TASTING_DETAIL_ACTIVITY("tasting detail page"),
        ORDER_CARD_ACTIVITY("order page"),
        PRODUCT_CARD_ACTIVITY("product page"),
        PRODUCT_CHARACTERISTICS_ACTIVITY("product characteristics page"),
        PRODUCT_REVIEWS_ACTIVITY("reviews page"),
        PROMO_CARD_ACTIVITY("promo page"),
        SPLASH_SCREEN_ACTIVITY("splash page"),

        AUTHORIZATION_SIGN_IN_FRAGMENT("sign in page"),
        AUTHORIZATION_PASSWORD_RECOVERY_FRAGMENT("password recovery page"),
        AUTHORIZATION_PHONE_CONFIRM_FRAGMENT("phone confirm page"),
        AUTHORIZATION_EMAIL_CONFIRM_FRAGMENT("email confirm page"),
        AUTHORIZATION_ADD_PHONE_FRAGMENT("add phone page"),
        AUTHORIZATION_RECOVERY_CONFIRM_FRAGMENT("password recovery confirm page"),
        AUTHORIZATION_REGISTRATION_FRAGMENT("signup page"),

        CART_LIST_FRAGMENT("cart page"),

        CATEGORY("category page"),

        CHOOSE_CITY_FRAGMENT("choose city page"),

        FEED_FAVORITES_FRAGMENT("favorites_page"),

        FILTERS_ALL_FRAGMENT("all filters page"),

        GENERAL_FRAGMENT("home page"),

        LOYALTY_ORDER_FRAGMENT("loyalty card request page"),
        LOYALTY_PHONE_CONFIRM_FRAGMENT("loyalty request confirm page"),

        ORDERS_LIST_FRAGMENT("orders list page"),

        PERSONAL_DATA_CHANGE_PASSWORD_FRAGMENT("personal data - change password page"),
        PERSONAL_DATA_FRAGMENT("personal data page"),
        PROFILE_FRAGMENT("profile page"),

        REVIEW_ADD_FRAGMENT("add review page"),

        SIMPLE_MAP_FRAGMENT("map page"),

        SUGGESTS_FRAGMENT("suggests page"),


        REFERRAL_PROGRAM_ACTIVITY("referral program page"),
        BARCODE_ZX_CAPTURE_ACTIVITY("barcode page"),

        WINE_SHOPS_ACTIVITY("wine shops page"),

        CHECK_OUT_FRAGMENT("checkout page"),

        FEED_EVENTS_ACTIVITY("events list page"),
        MAILING_MANAGEMENT_ACTIVITY("mailing management page"),
        FEED_SEARCH_FRAGMENT("search page"),
        MAINTENANCE_ACTIVITY("maintenance page"),
        MY_REVIEWS_ACTIVITY("my reviews activity"),
        POLICY_ACTIVITY("privacy policy page"),
        PROMO_ACTIVITY("promo list page"),
        ONBOARDING_AGE_CONFIRM("onboarding - age confirm page"),
        ONBOARDING_UNDER_18("onboarding - under 18 page"),
        ONBOARDING_CHOOSE_CITY("onboarding - uchoose city page"),
        ONBOARDING_SIGN_IN("onboarding - sign in page"),
        CHECK_OUT_SUCCESS_FRAGMENT("checkout success page"),
        FILTER("filter page"),
        SORTING("sorting page"),
        FEED_BRAND_FRAGMENT("brand page"),
        BRANDS_LIST_FRAGMENT("brands list page"),
        HELP_FEEDBACK_FRAGMENT("feedback page"),
        RESERVE_FRAGMENT("product reserve page"),
        HELP_PAYMENT_ACTIVITY("payment info page"),
        HELP_LOYALTY_ACTIVITY("loyalty info page"),
        BRAND_CARD_ACTIVITY("brand page"),
        VIDEO_PLAYER_WEB_ACTIVITY("video player page"),
        QR_CODE_ACTIVITY("qr code page"),
        SOCIAL_NETWORK_AUTH_ACTIVITY("social network auth page"),
        YOUR_PURCHASED_ITEMS_ACTIVITY("your purchased items page"),
        UPDATE_APP_ACTIVITY("update app page"),
        ;

        /**
         * This is the label returned by getValue. It is fixed per constant at class load and sent
         * as-is, including any spaces or underscores in it.
         */
        private final String value;

        SCREENS(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * The constant names themselves are sent through name(), for example PAGE_TYPES.Checkout
     * becomes "Checkout", so renaming a constant changes the value sent.
     */
    public enum PAGE_TYPES {
        Homepage, Product, Cart, Listing, Catalog, Checkout, History, Category, Favorites, Stock, Other, Search, Profile, Event, Map, Brand
    }

    /**
     * Sets all four session fields in one call, usually before the first event is sent. The city
     * id is stored as the given string without conversion, whereas setCityId converts an int.
     */
    public static void initCommonParams(boolean userAuth, String currentCityName, String currentCityId, String deviceId) {
        getCommonParams().setUserAuth(userAuth);
        getCommonParams().setCityName(currentCityName);
        getCommonParams().cityId = currentCityId;
        getCommonParams().setDeviceId(deviceId);
    }

    /**
     * Stores the id that fillData later sends under CUSTOMER_USER_ID. A null userId makes fillData
     * leave that key out.
     */
    public static void initCommonUserParams(String userId) {
        getCommonParams().setUserId(userId);
    }

    /**
     * Changes only the auth flag, which changes both USER_AUTH and CUSTOMER_SEGMENT ("1" or "0")
     * in all later events.
     */
    public static void setUserAuth(boolean userAuth) {
        getCommonParams().setUserAuth(userAuth);
    }

    /**
     * Updates the city name here and also passes it to FirebaseAnalyticsPluginKt.setCityName, so
     * both analytics paths receive the new city in one call.
     */
    public static void setCity(String cityName){
        getCommonParams().setCityName(cityName);
        FirebaseAnalyticsPluginKt.setCityName(cityName);
    }

    /**
     * Passes the int to CommonParams, which stores it as text. For example, 42 becomes "42" under
     * af_city, unless a city name is also set.
     */
    public static void setCityId(int cityId) {
        getCommonParams().setCityId(cityId);
    }

    /**
     * The device id feeds two keys in fillData: PARAM_1 with the raw id and PARAM_4 with the id
     * plus a timestamp. Setting it to null drops both keys.
     */
    public static void setDeviceId(String deviceId) {
        getCommonParams().setDeviceId(deviceId);
    }

    /**
     * A non-null value is sent as af_gold_id in each later event.
     */
    public static void setGoldId(String goldId) {
        getCommonParams().setGoldId(goldId);
    }

    /**
     * Creates the shared CommonParams on first use and returns the same object afterwards. Values
     * set through any setter therefore stay in place for all later events until they are
     * overwritten.
     */
    private static CommonParams getCommonParams() {
        if (commonParams == null) {
            commonParams = new CommonParams();
        }

        return commonParams;
    }

    /**
     * Sends a generic page-view event. The screenName is only checked and logged when null; it is
     * not added to the map here, so callers that want it sent put it in addition_params.
     */
    public static void trackPageView(Context context, String screenName, PAGE_TYPES pageType, HashMap<String, Object> addition_params){
        checkScreenName(screenName);

        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);

        // Extra parameters are merged last, so a caller key that equals a common key, such as
        // af_currency or userAuth, replaces the common value for this event only. A null or empty
        // map adds nothing.
        if (addition_params != null && addition_params.size() > 0) {
            eventValue.putAll(addition_params);
        }
        // The application context is passed rather than the given one, so the call does not depend
        // on the lifetime of the caller's Activity. The same pattern is used by every method
        // below.
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), AF_PAGE_VIEW, eventValue);
    }


    /**
     * Reports the end of registration with fixed sign-in screen labels, whether a loyalty card was
     * added and whether the registration succeeded.
     */
    public static void eventCompleteRegistration(Context context, boolean addLoyalCard, boolean successReg, List<String> errorMessages) {
        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put(SCREEN_NAME, SCREENS.AUTHORIZATION_SIGN_IN_FRAGMENT.getValue());
        eventValue.put(CONTENT, SCREENS.AUTHORIZATION_SIGN_IN_FRAGMENT.getValue());
        eventValue.put(PAGE_TYPE, PAGE_TYPES.Other.name());
        eventValue.put(AF_LOYALITY_CARD, addLoyalCard);
        eventValue.put(AF_REG_SUCCESS, successReg);
        // Only the first error message is sent. For a list of ["phone taken", "bad email"], the
        // event carries "phone taken"; a null or empty list leaves AF_ERROR_MESSAGE out.
        if (errorMessages != null && errorMessages.size() > 0) {
            eventValue.put(AF_ERROR_MESSAGE, errorMessages.get(0));
        }
        eventValue.put(PARAM_10, NON_INTERACTIONS);
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), AF_COMPLETE_REGISTRATION, eventValue);
    }

    /**
     * Sends a product-page interaction with no product details; only the common parameters and the
     * fixed section labels go out.
     */
    public static void eventCheckOption(Context context){
        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put(PARAM_10, INTERACTIONS);
        eventValue.put(CONTENT, PRODUCT_PAGE);
        eventValue.put(PARAM_7, "Product");
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), CHECK_OPTION, eventValue);
    }
    /**
     * page_type must be non-null because name() is called on it. The same holds in every method
     * that takes a PAGE_TYPES argument.
     */
    public static void eventAddComment(Context context, String screenName, PAGE_TYPES page_type, String contentType) {
        checkScreenName(screenName);

        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put(SCREEN_NAME, screenName);
        eventValue.put(PAGE_TYPE, page_type.name());
        eventValue.put(PARAM_10, INTERACTIONS);
        eventValue.put(CONTENT, PRODUCT_PAGE);
        eventValue.put(AF_CONTENT_TYPE, contentType);
        eventValue.put(PARAM_7, "Product");
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), ADD_COMMENT, eventValue);
    }

    /**
     * Sends the booking-form event with the product id and name. The name is written under both
     * AF_NAME and ITEM_NAME, and the event is tagged as a conversion.
     */
    public static void eventSendBookingForm(Context context, long product_id, String name, String contentType) {
        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put(AF_CONTENT_ID, product_id);
        eventValue.put(AF_NAME, name);
        eventValue.put(ITEM_NAME, name);
        eventValue.put(PARAM_10, CONVERSIONS);
        eventValue.put(CONTENT, PRODUCT_PAGE);
        eventValue.put(AF_CONTENT_TYPE, contentType);
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), SEND_BOOKING_FROM, eventValue);
    }

    /**
     * Sends a booking with full price data. The revenue is derived from the sale price rather than
     * the regular price.
     */
    public static void eventBooking(Context context, String screenName, String article, long contentId, int quantity, String productName, double discountPrice, double productPrice, String pickupPlace, int orderId) {
        checkScreenName(screenName);

        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put(SCREEN_NAME, screenName);
        eventValue.put(PAGE_TYPE, PAGE_TYPES.Product.name());
        eventValue.put(AF_CONTENT_ID, contentId);
        eventValue.put(AF_ARTICLE, article);
        eventValue.put(AF_NAME, productName);
        eventValue.put(AF_PRICE, productPrice);
        eventValue.put(AF_SALE_PRICE, discountPrice);
        eventValue.put(AF_QUANTITY, quantity);
        eventValue.put(AF_PICK_UP, pickupPlace);
        // The int quantity is widened to double before multiplying, so revenue stays fractional.
        // For example, 3 × 450.5 gives 1351.5.
        eventValue.put(AF_REVENUE, quantity * discountPrice);
        eventValue.put(AF_ORDER_ID, orderId);
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), AF_BOOKING, eventValue);
    }

    /**
     * Sends the notify-me form event for a product, tagged as a product-page interaction.
     */
    public static void eventSendNotifyMeForm(Context context, long product_id, String name, String contentType) {
        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put(AF_CONTENT_ID, product_id);
        eventValue.put(ITEM_NAME, name);
        eventValue.put(PARAM_10, INTERACTIONS);
        eventValue.put(CONTENT, PRODUCT_PAGE);
        eventValue.put(AF_CONTENT_TYPE, contentType);
        eventValue.put(PARAM_7, "Product");
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), SEND_NOTIFY_FROM, eventValue);
    }

    /**
     * Sends a repeat-order event. This method does not run checkScreenName, so a null screenName
     * is stored silently. The order id is written twice, under AF_HISTORY_ORDER_ID and under
     * PARAM_5.
     */
    public static void eventAddFromHistory(Context context, String screenName, PAGE_TYPES page_type, int orderId) {
        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put(SCREEN_NAME, screenName);
        eventValue.put(PAGE_TYPE, page_type.name());
        eventValue.put(AF_HISTORY_ORDER_ID, orderId);
        eventValue.put(PARAM_10, CONVERSIONS);
        eventValue.put(CONTENT, PREVIOUS_ORDER);
        eventValue.put(PARAM_5, orderId );
        eventValue.put(PARAM_7, "PreviousOrder");
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), REPEAT_ORDER, eventValue);
    }

    /**
     * Sends a product rating. The int rate goes under AF_RATING_VALUE, and the product name is
     * written under both AF_NAME and ITEM_NAME.
     */
    public static void eventProductRate(Context context, String screenName, PAGE_TYPES page_type, String article, long product_id, String name, int rate, String contentType) {
        checkScreenName(screenName);

        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put(SCREEN_NAME, screenName);
        eventValue.put(PAGE_TYPE, page_type.name());
        eventValue.put(AF_CONTENT_ID, product_id);
        eventValue.put(AF_ARTICLE, article);
        eventValue.put(AF_NAME, name);
        eventValue.put(ITEM_NAME, name);
        eventValue.put(AF_RATING_VALUE, rate);
        eventValue.put(PARAM_10, INTERACTIONS);
        eventValue.put(CONTENT, PRODUCT_PAGE);
        eventValue.put(AF_CONTENT_TYPE, contentType);
        eventValue.put(PARAM_7, "Product");
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), AF_RATE, eventValue);
    }

    /**
     * Sends a share event. The screen name doubles as the CONTENT value, the product name doubles
     * as DESCRIPTION, and both PARAM_7 and PARAM_10 receive INTERACTIONS.
     */
    public static void eventProductShare(Context context, String screenName, PAGE_TYPES page_type, String article, long product_id, String name) {
        checkScreenName(screenName);

        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put(SCREEN_NAME, screenName);
        eventValue.put(CONTENT, screenName);
        eventValue.put(PAGE_TYPE, page_type.name());
        eventValue.put(AF_CONTENT_ID, product_id);
        eventValue.put(AF_ARTICLE, article);
        eventValue.put(AF_NAME, name);
        eventValue.put(DESCRIPTION, name);
        eventValue.put(PARAM_7, INTERACTIONS);
        eventValue.put(PARAM_10, INTERACTIONS);
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), AF_SHARE, eventValue);
    }

    /**
     * Holds a product's view data with prices kept as strings. getMap turns it into AppsFlyer keys
     * without the common parameters, so a caller must merge those separately if it needs them.
     */
    public static class ContentViewEntity{
        public final long contentId;
        final String article;
        final String name;
        final String price;
        final String salePrice;

        public ContentViewEntity(long contentId, String article, String name, String price, String salePrice) {
            this.contentId = contentId;
            this.article = article;
            this.name = name;
            this.price = price;
            this.salePrice = salePrice;
        }

        /**
         * Builds a new map on each call with five keys. Null fields are put as null values rather
         * than left out.
         */
        public HashMap<String, Object> getMap() {
            HashMap<String, Object> eventValue = new HashMap<>();
            eventValue.put(AF_CONTENT_ID, contentId);
            eventValue.put(AF_NAME, name);
            eventValue.put(AF_ARTICLE, article);
            eventValue.put(AF_PRICE, price);
            eventValue.put(AF_SALE_PRICE, salePrice);

            return eventValue;
        }
    }

    /**
     * Sends a product content view. Many of the parameters are accepted in the signature but are
     * not read when the map is built.
     */
    public static void eventContentView(Context context, String screenName, PAGE_TYPES page_type, long productId, String article, String productName, String brand, String salePrice, int position,
                                        String selectedSortType, String selectedFilterParam, boolean all, String contentList, String cityName, String cityId, String searchType, String searchString, String categoryId) {
        checkScreenName(screenName);

        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put(SCREEN_NAME, screenName);
        eventValue.put(PAGE_TYPE, page_type.name());
        eventValue.put(AF_CONTENT_ID, productId);
        eventValue.put(AF_ARTICLE, article);
        eventValue.put(AF_NAME, productName);
        eventValue.put(CONTENT, productName);

        // Both AF_PRICE and AF_SALE_PRICE receive salePrice, so the two keys carry the same string
        // in this event.
        eventValue.put(AF_PRICE, salePrice);
        eventValue.put(AF_SALE_PRICE, salePrice);
        eventValue.put(AF_POSITION, position);

        // This put comes after fillData, so it replaces the currency taken from CommonParams with
        // the fixed "RUB" for this event.
        eventValue.put(CURRENCY, "RUB");

        // Sort and filter are added only when non-null, so a view without an active sort or filter
        // carries neither key.
        if (selectedSortType != null) {
            eventValue.put(AF_SORT, selectedSortType);
        }

        if (selectedFilterParam != null) {
            eventValue.put(AF_FILTER, selectedFilterParam);
        }

        eventValue.put(AF_CONTENT_TYPE, contentList);

        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), AF_CONTENT_VIEW, eventValue);
    }

    /**
     * Sends a cart removal. The float price goes under AF_PRICE, and the boolean availability is
     * sent as the string "available" or "not_available".
     */
    public static void eventRemoveFromCart(Context context, long contentId, String name, String contentType, float salePrice, boolean availability) {
        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put(AF_CONTENT_ID, contentId);
        eventValue.put(PRODUCT_NAME, name);
        eventValue.put(AF_PRICE,salePrice);
        eventValue.put(PRODUCT_AVAILABILITY, availability ? "available" : "not_available");
        eventValue.put(PARAM_10, INTERACTIONS);
        eventValue.put(CONTENT, CART);
        eventValue.put(AF_CONTENT_TYPE, contentType);

        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), REMOVE_FROM_CART, eventValue);
    }

    /**
     * Sends a conversion for the step that moves from the cart to checkout, with CART as the
     * section.
     */
    public static void eventClickCheckOutNext(Context context, String screenName) {
        checkScreenName(screenName);

        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put(SCREEN_NAME, screenName);
        eventValue.put(PARAM_10, CONVERSIONS);
        eventValue.put(CONTENT, CART);

        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), CLICK_CHECKOUT_NEXT, eventValue);
    }


    /**
     * cartData and cartData.items must be non-null because both are read without checks. The event
     * is logged under the AF_INITIATED_CHECKOUT name with additional string keys for the sum,
     * discount, availability and shipping method.
     */
    public static void eventCheckoutScreenAppear(Context context, String checkoutSum, String cartDiscount, String itemsAvailable, String shippingMethod, Cart cartData) {
        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put(SCREEN_NAME, SCREENS.CHECK_OUT_FRAGMENT.getValue());
        eventValue.put(PAGE_TYPE, PAGE_TYPES.Checkout.name());
        // The coupon key is left out when the cart has no coupon code, so receivers must not
        // expect an empty value.
        if (cartData.couponCode != null) {
            eventValue.put(AF_COUPON_CODE, cartData.couponCode);
        }

        // Each array is sized to the item count, so an empty cart produces zero-length arrays
        // rather than null values.
        float[] prices = new float[cartData.items.size()];
        float[] salePrices = new float[cartData.items.size()];
        long[] ids = new long[cartData.items.size()];
        String[] articals = new String[cartData.items.size()];
        String[] names = new String[cartData.items.size()];
        int[] quantities = new int[cartData.items.size()];

        // Copies each item's fields into position i, keeping the arrays aligned so that index i in
        // ids, articals, names and salePrices all describe the same item.
        for (int i = 0; i < cartData.items.size(); i++) {
            prices[i] = cartData.items.get(i).price;
            salePrices[i] = cartData.items.get(i).salePrice;
            ids[i] = cartData.items.get(i).contentId;
            articals[i] = cartData.items.get(i).article;
            names[i] = cartData.items.get(i).name;
            quantities[i] = cartData.items.get(i).quantity;
        }

        // AF_PRICE carries the cart's single total here, not a per-item array as in the purchase
        // methods.
        eventValue.put(AF_PRICE, cartData.totalPrice);
        eventValue.put(AF_SALE_PRICE, salePrices);
        eventValue.put(AF_CONTENT_ID, ids);
        eventValue.put(AF_ARTICLE, articals);
        eventValue.put(AF_NAME, names);
        eventValue.put(CURRENCY, "RUB");
        // AF_QUANTITY is the number of distinct cart lines, not the sum of unit quantities. For
        // example, two lines of 3 and 1 units give 2.
        eventValue.put(AF_QUANTITY, cartData.items.size());
        eventValue.put("CheckoutSum", checkoutSum);
        // A null discount is sent as "0", so the key is always present.
        eventValue.put("CartDiscount", null == cartDiscount ? "0" : cartDiscount);
        eventValue.put("ItemsAvailable", itemsAvailable);
        eventValue.put("ShippingMethod", shippingMethod);

        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), AF_INITIATED_CHECKOUT, eventValue);
    }

    /**
     * Sends the same checkout-start payload as eventCheckoutScreenAppear but without the extra
     * string keys. The cart must be non-null and must have a non-null items list.
     */
    public static void eventInitiatedCheckout(Context context, Cart cartData) {
        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put(SCREEN_NAME, SCREENS.CHECK_OUT_FRAGMENT.getValue());
        eventValue.put(PAGE_TYPE, PAGE_TYPES.Checkout.name());
        if (cartData.couponCode != null) {
            eventValue.put(AF_COUPON_CODE, cartData.couponCode);
        }

        float[] prices = new float[cartData.items.size()];
        float[] salePrices = new float[cartData.items.size()];
        long[] ids = new long[cartData.items.size()];
        String[] articals = new String[cartData.items.size()];
        String[] names = new String[cartData.items.size()];
        int[] quantities = new int[cartData.items.size()];

        for (int i = 0; i < cartData.items.size(); i++) {
            prices[i] = cartData.items.get(i).price;
            salePrices[i] = cartData.items.get(i).salePrice;
            ids[i] = cartData.items.get(i).contentId;
            articals[i] = cartData.items.get(i).article;
            names[i] = cartData.items.get(i).name;
            quantities[i] = cartData.items.get(i).quantity;
        }

        eventValue.put(AF_PRICE, cartData.totalPrice);
        eventValue.put(AF_SALE_PRICE, salePrices);
        eventValue.put(AF_CONTENT_ID, ids);
        eventValue.put(AF_ARTICLE, articals);
        eventValue.put(AF_NAME, names);
        eventValue.put(CURRENCY, "RUB");
        eventValue.put(AF_QUANTITY, cartData.items.size());

        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), AF_INITIATED_CHECKOUT, eventValue);
    }

    /**
     * Sends the purchase outcome. result, result.getResponse(), result.getCart() and
     * result.getLoadingData() are dereferenced without checks, so each must be non-null. When
     * getOrderParams() is present, the shipping, pickup, payment and date fields are resolved from
     * it.
     */
    public static void eventPurchase(Context context,
                                     boolean success,
                                     OrderResponse.Result result,
                                     boolean addressDelivery) {
        if(context == null){
            return;
        }

        Cart cartData = result.getCart();

        OrderData orderData = result.getResponse().data;
        List<String> errors = result.getResponse().getErrors();
        LoadingDialog loadingData = result.getLoadingData();

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put(SCREEN_NAME, SCREENS.CHECK_OUT_FRAGMENT.getValue());
        eventValue.put(PAGE_TYPE, PAGE_TYPES.Checkout.name());
        if (cartData.couponCode != null) {
            eventValue.put(AF_COUPON_CODE, cartData.couponCode);
        }

        // A null order data, for example from a failed order, only drops AF_ORDER_ID. The rest of
        // the event is still sent.
        if (orderData != null) {
            eventValue.put(AF_ORDER_ID, orderData.orderId);
        }

        // Credits accrued are taken straight from the cart, whatever the value of success.
        eventValue.put(CREDITS_ACCRUED, cartData.creditsAccrued);

        float[] prices = new float[cartData.items.size()];
        float[] salePrices = new float[cartData.items.size()];
        long[] ids = new long[cartData.items.size()];
        String[] articals = new String[cartData.items.size()];
        String[] names = new String[cartData.items.size()];
        int[] quantities = new int[cartData.items.size()];

        for (int i = 0; i < cartData.items.size(); i++) {
            prices[i] = cartData.items.get(i).price;
            salePrices[i] = cartData.items.get(i).salePrice;
            ids[i] = cartData.items.get(i).contentId;
            articals[i] = cartData.items.get(i).article;
            names[i] = cartData.items.get(i).name;
            quantities[i] = cartData.items.get(i).quantity;
        }
        // As in registration, only the first server error is reported, under AF_ERROR_MESSAGE.
        if (errors != null && errors.size() > 0) {
            eventValue.put(AF_ERROR_MESSAGE, errors.get(0));
        }
        eventValue.put(AF_PRICE, prices);
        eventValue.put(AF_SALE_PRICE, salePrices);
        eventValue.put(AF_CONTENT_ID, ids);
        eventValue.put(AF_ARTICLE, articals);
        eventValue.put(AF_NAME, names);
        eventValue.put(AF_QUANTITY, quantities);
        // Revenue comes from the checkout loading data's total rather than a sum over the item
        // arrays built above.
        eventValue.put(AF_REVENUE, loadingData.total);
        eventValue.put(AF_SUCCESS, success);


        // The four lookups below run only when order params exist, and each runs only when its own
        // id is non-null. An id with no match in the list leaves that key unset.
        if (result.getOrderParams() != null) {
            if (result.getOrderParams().shippingMethodId != null) {
                // When addressDelivery is true, the first iteration writes the fixed
                // address-delivery label and breaks without comparing ids. That label therefore
                // appears only if shippingMethods has at least one entry. Otherwise the method
                // whose id matches shippingMethodId supplies the name.
                for (EvreNixPresenter ship : loadingData.shippingMethods) {
                    if (addressDelivery) {
                        eventValue.put(AF_SHIPPING_METHOD_NAME, "Доставка по адресу 2 часа");
                        break;
                    } else {
                        if (ship.id == result.getOrderParams().shippingMethodId){
                            eventValue.put(AF_SHIPPING_METHOD_NAME, ship.name);
                            break;
                        }
                    }
                }
            }
            // Finds the pickup point by id in the loading data's list and sends its name.
            // pickupPoints must be non-null when a pickupPointId is set.
            if (result.getOrderParams().pickupPointId != null) {
                for (TastingPlace tastingPlace: loadingData.pickupPoints.getList()){
                    if (tastingPlace.id ==  result.getOrderParams().pickupPointId) {
                        eventValue.put(AF_PICK_UP, tastingPlace.name);
                        break;
                    }
                }
            }
            // Finds the payment method by id and sends its name. The loop stops at the first
            // match, so duplicate ids resolve to the earliest entry.
            if (result.getOrderParams().paymentMethodId != null) {
                for (PaymentMethod payment : loadingData.paymentMethods) {
                    if (payment.id == result.getOrderParams().paymentMethodId) {
                        eventValue.put(AF_PAYMENT_METHOD_NAME, payment.name);
                        break;
                    }
                }
            }
            // The delivery date is formatted through DateUtils.formatDate before being sent; a
            // null date leaves AF_ORDER_DATE out.
            if (result.getOrderParams().deliveryDate != null) {
                eventValue.put(AF_ORDER_DATE, ru.telnelio.wine.utils.DateUtils.formatDate(result.getOrderParams().deliveryDate));
            }
        }
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), AF_PURCHASE, eventValue);
    }

    /**
     * Follows the same steps as eventPurchase, with three added caller strings, a fixed currency
     * and a receipt id. It logs under the same AF_PURCHASE name, and does not put AF_SUCCESS.
     */
    public static void eventPurchaseNew(Context context,
                                     boolean success,
                                     OrderResponse.Result result,
                                     boolean addressDelivery, String shippingType, String userPaymentType, String userPayment) {
        if(context == null){
            return;
        }

        Cart cartData = result.getCart();

        OrderData orderData = result.getResponse().data;
        List<String> errors = result.getResponse().getErrors();
        LoadingDialog loadingData = result.getLoadingData();


        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put(SCREEN_NAME, SCREENS.CHECK_OUT_FRAGMENT.getValue());
        eventValue.put(PAGE_TYPE, PAGE_TYPES.Checkout.name());
        if (cartData.couponCode != null) {
            eventValue.put(AF_COUPON_CODE, cartData.couponCode);
        }

        // The order id is written under both AF_ORDER_ID and RECEIPT_ID, so both keys are present
        // together or both are absent.
        if (orderData != null) {
            eventValue.put(AF_ORDER_ID, orderData.orderId);
            eventValue.put(RECEIPT_ID, orderData.orderId);
        }

        eventValue.put(CREDITS_ACCRUED, cartData.creditsAccrued);

        float[] prices = new float[cartData.items.size()];
        float[] salePrices = new float[cartData.items.size()];
        long[] ids = new long[cartData.items.size()];
        String[] articals = new String[cartData.items.size()];
        String[] names = new String[cartData.items.size()];
        int[] quantities = new int[cartData.items.size()];

        for (int i = 0; i < cartData.items.size(); i++) {
            prices[i] = cartData.items.get(i).price;
            salePrices[i] = cartData.items.get(i).salePrice;
            ids[i] = cartData.items.get(i).contentId;
            articals[i] = cartData.items.get(i).article;
            names[i] = cartData.items.get(i).name;
            quantities[i] = cartData.items.get(i).quantity;
        }
        if (errors != null && errors.size() > 0) {
            eventValue.put(AF_ERROR_MESSAGE, errors.get(0));
        }
        eventValue.put(AF_PRICE, prices);
        eventValue.put(AF_SALE_PRICE, salePrices);
        eventValue.put(AF_CONTENT_ID, ids);
        eventValue.put(AF_ARTICLE, articals);
        eventValue.put(AF_NAME, names);
        eventValue.put(AF_QUANTITY, quantities);
        // Revenue again comes from loadingData.total. The fixed "RUB" put after it replaces the
        // common currency for this event.
        eventValue.put(AF_REVENUE, loadingData.total);
        eventValue.put(CURRENCY, "RUB");
        // shippingType, userPaymentType and userPayment are stored under the keys "OrderComment",
        // "ShopStatus" and "ShippingCost" respectively, so the key names and the argument names
        // differ.
        eventValue.put("OrderComment", shippingType);
        eventValue.put("ShopStatus", userPaymentType);
        eventValue.put("ShippingCost", userPayment);

        // The order-param lookups repeat eventPurchase step for step, so a change in one method
        // needs the same change in the other.
        if (result.getOrderParams() != null) {
            if (result.getOrderParams().shippingMethodId != null) {
                for (EvreNixPresenter ship : loadingData.shippingMethods) {
                    if (addressDelivery) {
                        eventValue.put(AF_SHIPPING_METHOD_NAME, "Доставка по адресу 2 часа");
                        break;
                    } else {
                        if (ship.id == result.getOrderParams().shippingMethodId){
                            eventValue.put(AF_SHIPPING_METHOD_NAME, ship.name);
                            break;
                        }
                    }
                }
            }
            if (result.getOrderParams().pickupPointId != null) {
                for (TastingPlace tastingPlace: loadingData.pickupPoints.getList()){
                    if (tastingPlace.id ==  result.getOrderParams().pickupPointId) {
                        eventValue.put(AF_PICK_UP, tastingPlace.name);
                        break;
                    }
                }
            }
            if (result.getOrderParams().paymentMethodId != null) {
                for (PaymentMethod payment : loadingData.paymentMethods) {
                    if (payment.id == result.getOrderParams().paymentMethodId) {
                        eventValue.put(AF_PAYMENT_METHOD_NAME, payment.name);
                        break;
                    }
                }
            }
            if (result.getOrderParams().deliveryDate != null) {
                eventValue.put(AF_ORDER_DATE, ru.telnelio.wine.utils.DateUtils.formatDate(result.getOrderParams().deliveryDate));
            }
        }
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), AF_PURCHASE, eventValue);
    }

    /**
     * Sends the funnel's successful-order event with the sum and order id passed in as given
     * strings.
     */
    public static void eventSuccessfulOrder(Context context,
                                            String checkoutSum,
                                            String cartDiscount,
                                            String orderId) {
        if (context == null) {
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put("CheckoutSum", checkoutSum);
        // A null discount is sent as "0", as in eventCheckoutScreenAppear.
        eventValue.put("CartDiscount", null == cartDiscount ? "0" : cartDiscount);
        eventValue.put("OrderId", orderId);

        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), eventSuccessfulOrder, eventValue);
    }

    /**
     * Sends the funnel's order-error event. A null message is sent as an empty string so the
     * ErrorMessage key is always present.
     */
    public static void eventOrderError(Context context,
                                       String msg) {
        if (context == null) {
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put("ErrorMessage", msg == null ? "" : msg);
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), eventOrderError, eventValue);
    }

    /**
     * Sends a chat click with only the common parameters, the screen name and the page type.
     */
    public static void eventChatClick(Context context, String screenName, PAGE_TYPES page_type){
        checkScreenName(screenName);

        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put(SCREEN_NAME, screenName);
        eventValue.put(PAGE_TYPE, page_type.name());
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), AF_CHAT, eventValue);
    }

    /**
     * Sends a phone-call click with the same payload shape as eventChatClick, under AF_CALL.
     */
    public static void eventPhoneCall(Context context, String screenName, PAGE_TYPES page_type){
        checkScreenName(screenName);

        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put(SCREEN_NAME, screenName);
        eventValue.put(PAGE_TYPE, page_type.name());
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), AF_CALL, eventValue);
    }

    /**
     * Sends a login event with the same fixed sign-in labels as eventCompleteRegistration, tagged
     * as a non-interaction.
     */
    public static void eventLogin(Context context){
        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put(SCREEN_NAME, SCREENS.AUTHORIZATION_SIGN_IN_FRAGMENT.getValue());
        eventValue.put(CONTENT, SCREENS.AUTHORIZATION_SIGN_IN_FRAGMENT.getValue());
        eventValue.put(PAGE_TYPE, PAGE_TYPES.Other.name());
        eventValue.put(PARAM_10, NON_INTERACTIONS);
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), AF_LOGIN, eventValue);
    }

    /**
     * Sends the app-open event, with the push flag stored under AF_PUSH as a boolean.
     */
    public static void eventAppOpened(Context context, boolean opFromPushNotifi) {
        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put(AF_PUSH, opFromPushNotifi);
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), AF_APP_OPENED, eventValue);
    }

    /**
     * The city name is put under PARAM_5 as this event's detail, and the screen name doubles as
     * the CONTENT value.
     */
    public static void eventAddFilter(Context context, String screenName, String cityName) {
        checkScreenName(screenName);

        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put(SCREEN_NAME, screenName);
        eventValue.put(PARAM_10, INTERACTIONS);
        eventValue.put(PARAM_5, cityName);
        eventValue.put(CONTENT, screenName);
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), ADD_FILTER, eventValue);
    }

    /**
     * Sends the search event. cityName is written under both AF_SEARCH_TITLE and PARAM_5, and
     * cityId under AF_SEARCH_TYPE.
     */
    public static void eventSearchRequest(Context context, String screenName, PAGE_TYPES page_type ,String cityName, String cityId) {
        checkScreenName(screenName);

        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put(SCREEN_NAME, screenName);
        eventValue.put(PAGE_TYPE, page_type.name());
        eventValue.put(AF_SEARCH_TITLE, cityName);
        eventValue.put(AF_SEARCH_TYPE, cityId);
        eventValue.put(PARAM_10, INTERACTIONS);
        eventValue.put(CONTENT, screenName);
        eventValue.put(PARAM_5, cityName);
        eventValue.put(PARAM_7, "Shop");
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), AF_SEARCH, eventValue);
    }

    /**
     * The deeplink key is added only when a URL is given, so a push without a link still logs the
     * open event.
     */
    public static void eventOpenedFromPush(Context context, String url) {
        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        if (url != null) {
            eventValue.put(AF_DEEPLINK, url);
        }
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), AF_OPENED_FROM_PUSH_NOTIFICATION, eventValue);
    }

    /**
     * screen must be non-null because getValue() is called on it. The banner id and name are each
     * written under two keys, the AF_BANNER_* pair and the AF_CONTENT_ID/ITEM_NAME pair.
     */
    public static void eventBannerShow(Context context, SCREENS screen, int bannerId, String bannerName) {
        if(context == null){
            return;
        }

        HashMap<String, Object> values = new HashMap<>();
        getCommonParams().fillData(values);
        values.put(SCREEN_NAME, screen.getValue());
        values.put(AF_BANNER_ID, bannerId);
        values.put(AF_BANNER_NAME, bannerName);
        values.put(AF_CONTENT_ID, bannerId);
        values.put(ITEM_NAME, bannerName);
        values.put(PARAM_10, NON_INTERACTIONS);
        values.put(CONTENT, MAIN);
        values.put(PARAM_7, "Main");
        values.put(AF_CONTENT_TYPE, "Promotions");
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), BANNER_SHOW, values);
    }

    /**
     * Logs two events from one map, AF_BANNER_PROMO first and then either BANNER_CLICK or
     * PROMO_CLICK, so one user click yields two records with identical parameters.
     */
    public static void eventBannerPromo(Context context, SCREENS screen, int bannerId, String bannerName, int position, boolean main) {
        if(context == null){
            return;
        }

        HashMap<String, Object> values = new HashMap<>();
        getCommonParams().fillData(values);
        values.put(SCREEN_NAME, screen.getValue());
        values.put(PAGE_TYPE, PAGE_TYPES.Homepage.name());
        values.put(AF_BANNER_ID, bannerId);
        values.put(AF_BANNER_NAME, bannerName);
        values.put(AF_CONTENT_ID, bannerId);
        values.put(ITEM_NAME, bannerName);
        values.put(AF_BANNER_POSITION, position);
        // The main flag picks three values together. main=true gives main_banners, Interactions
        // and "Promotions"; main=false gives main_promo, Conversions and the fixed list label.
        values.put(TYPE_BANNERS, main ? MAIN_BANNERS : MAIN_PROMO);
        values.put(PARAM_10, main ? INTERACTIONS : CONVERSIONS);
        values.put(PARAM_7, "Main");
        values.put(CONTENT, MAIN);
        values.put(AF_CONTENT_TYPE, main ? "Promotions" : "Все акции");
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), AF_BANNER_PROMO, values);
        // The same map instance is passed to both logEvent calls and is not changed between them.
        if (main) {
            AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), BANNER_CLICK, values);
        } else {
            AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), PROMO_CLICK, values);
        }

    }


    /**
     * The chosen sort type is sent as the PARAM_5 detail, and the screen name doubles as the
     * CONTENT value.
     */
    public static void eventSwitchSortType(Context context, String screenName, String selectedSortType) {
        checkScreenName(screenName);

        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put(SCREEN_NAME, screenName);
        eventValue.put(PARAM_10, INTERACTIONS);
        eventValue.put(PARAM_5, selectedSortType);
        eventValue.put(CONTENT, screenName);
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), SWITCH_SORT_TYPE, eventValue);
    }

    /**
     * Sends the QR-scan interaction with PARAM_7 set to "Shop".
     */
    public static void eventScanQR(Context context, String screenName) {
        checkScreenName(screenName);

        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put(SCREEN_NAME, screenName);
        eventValue.put(PARAM_10, INTERACTIONS);
        eventValue.put(CONTENT, screenName);
        eventValue.put(PARAM_7, "Shop");
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), SCAN_QR, eventValue);
    }

    /**
     * Sends the filter-removal event with the same shape as eventAddFilter minus the city name.
     */
    public static void eventRemoveFilter(Context context, String screenName) {
        checkScreenName(screenName);

        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put(SCREEN_NAME, screenName);
        eventValue.put(PARAM_10, INTERACTIONS);
        eventValue.put(CONTENT, screenName);
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), REMOVE_FILTER, eventValue);
    }

    /**
     * Sends the city-switch click. The city itself is not in this event; the new value reaches
     * later events through setCity and setCityId.
     */
    public static void eventClickSwitchCity(Context context, String screenName) {
        checkScreenName(screenName);

        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put(SCREEN_NAME, screenName);
        eventValue.put(PARAM_10, INTERACTIONS);
        eventValue.put(CONTENT, PROFILE);
        eventValue.put(PARAM_7, "Profile");
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), SWITCH_CITY, eventValue);
    }

    /**
     * Sends the loyalty-card form event, tagged as a conversion in the profile section.
     */
    public static void eventClickRegisterLoyalty(Context context, String screenName) {
        checkScreenName(screenName);

        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put(SCREEN_NAME, screenName);
        eventValue.put(PARAM_10, CONVERSIONS);
        eventValue.put(CONTENT, PROFILE);
        eventValue.put(PARAM_7, "Profile");
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), SEND_LOYALTY_CARD_FORM, eventValue);
    }

    /**
     * Does not call checkScreenName. The event name is a literal equal to SEND_PARTICIPANT_FORM,
     * so editing the constant will not change what this method sends.
     */
    public static void eventSendParticipantForm(Context context, String screenName, PAGE_TYPES page_type, long eventId, String name) {
        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put(SCREEN_NAME, screenName);
        eventValue.put(PAGE_TYPE, page_type.name());
        eventValue.put(PARAM_10, CONVERSIONS);
        eventValue.put(CONTENT, EVENT_PAGE);
        eventValue.put(AF_CONTENT_ID, eventId);
        eventValue.put(ITEM_NAME, name);
        eventValue.put(PARAM_7, "Event");
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), "send_participantForm", eventValue);
    }

    /**
     * Sends sign-out as a non-interaction in the profile section. This does not clear
     * CommonParams, so the stored user id stays in later events until it is reset through the
     * setters.
     */
    public static void eventClickSignOut(Context context, String screenName) {
        checkScreenName(screenName);

        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put(SCREEN_NAME, screenName);
        eventValue.put(PARAM_10, NON_INTERACTIONS);
        eventValue.put(CONTENT, PROFILE);
        eventValue.put(PARAM_7, "Profile");
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), SIGN_OUT, eventValue);
    }

    /**
     * Sends the confirmed-changes event for profile edits, tagged as a conversion.
     */
    public static void eventClickChangesConfirmed(Context context, String screenName) {
        checkScreenName(screenName);

        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put(SCREEN_NAME, screenName);
        eventValue.put(PARAM_10, CONVERSIONS);
        eventValue.put(CONTENT, PROFILE);
        eventValue.put(PARAM_7, "Profile");
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), CHANGES_CONFIRMED, eventValue);
    }

    /**
     * Sends the chat-close click in the profile section.
     */
    public static void eventClickCloseChat(Context context, String screenName) {
        checkScreenName(screenName);

        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put(SCREEN_NAME, screenName);
        eventValue.put(PARAM_10, INTERACTIONS);
        eventValue.put(CONTENT, PROFILE);
        eventValue.put(PARAM_7, "Profile");
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), CLOSE_CHAT, eventValue);
    }

    /**
     * The screen name is sent only as CONTENT, not under SCREEN_NAME. The event is tagged with
     * SCREENVIEWS.
     */
    public static void eventOpenPage(Context context, String screenName) {
        checkScreenName(screenName);

        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put(PARAM_10, SCREENVIEWS);
        eventValue.put(CONTENT, screenName);
        // The literal matches SECTION_VIEW but is not tied to it, so a rename must be made in both
        // places.
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), "section_view", eventValue);
    }

    /**
     * Sends an event subscription. The date, place and price strings are each added only when
     * non-null.
     */
    public static void eventSubscribeEvent(Context context, String screenName, PAGE_TYPES page_type, String date, String place, String price) {
        checkScreenName(screenName);

        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put(SCREEN_NAME, screenName);
        eventValue.put(PAGE_TYPE, page_type.name());
        if (date != null){
            eventValue.put(AF_EVENT_DATE, date);
        }

        if (place != null){
            eventValue.put(AF_EVENT_PLACE, place);
        }

        if (price != null){
            eventValue.put(AF_EVENT_PRICE, price);
        }
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), AF_EVENT, eventValue);
    }

    /**
     * fromProfile selects the CONTENT section, PROFILE or MAIN. PARAM_7 stays "Main" in both
     * cases.
     */
    public static void eventClickLoyalty(Context context, String screenName, PAGE_TYPES page_type, boolean fromProfile) {
        checkScreenName(screenName);

        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put(SCREEN_NAME, screenName);
        eventValue.put(PAGE_TYPE, page_type.name());
        eventValue.put(PARAM_10, INTERACTIONS);
        eventValue.put(PARAM_7, "Main");
        eventValue.put(CONTENT, fromProfile ? PROFILE : MAIN);
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), AF_LOYALITY, eventValue);
    }

    /**
     * The promocode text goes under PARAM_5, and AF_CONTENT_ID receives the string "CART" rather
     * than a numeric id.
     */
    public static void eventSendPromocode(Context context, String screenName, String promocode) {
        checkScreenName(screenName);

        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put(SCREEN_NAME, screenName);
        eventValue.put(PARAM_10, INTERACTIONS);
        eventValue.put(PARAM_5, promocode);
        eventValue.put(AF_CONTENT_ID, "CART");
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), SEND_PROMOCODE, eventValue);
    }

    /**
     * Sends the call-open click, with the same payload shape as eventClickOpenChat.
     */
    public static void eventClickOpenCall(Context context, String screenName) {
        checkScreenName(screenName);

        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put(SCREEN_NAME, screenName);
        eventValue.put(PARAM_10, INTERACTIONS);
        eventValue.put(CONTENT, PROFILE);
        eventValue.put(PARAM_7, "Profile");
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), OPEN_CALL, eventValue);
    }

    /**
     * Sends the chat-open click, with the same payload shape as eventClickOpenCall.
     */
    public static void eventClickOpenChat(Context context, String screenName) {
        checkScreenName(screenName);

        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put(SCREEN_NAME, screenName);
        eventValue.put(PARAM_10, INTERACTIONS);
        eventValue.put(CONTENT, PROFILE);
        eventValue.put(PARAM_7, "Profile");
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), OPEN_CHAT, eventValue);
    }

    /**
     * Sends a feedback click with only the screen name and the page type.
     */
    public static void eventFeedbackClick(Context context, String screenName, PAGE_TYPES page_type) {
        checkScreenName(screenName);

        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put(SCREEN_NAME, screenName);
        eventValue.put(PAGE_TYPE, page_type.name());
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), AF_FEEDBACK, eventValue);
    }

    /**
     * The funnel events below use their own capitalised keys such as "ScreenName", which are
     * separate from SCREEN_NAME ("screenName"). Both can appear in one map without colliding.
     */
    public static void eventShippingAddressSetClick(Context context) {
        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put("ScreenName", "CheckOut");
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), eventShippingAddressSetClick, eventValue);
    }

    /**
     * The method string is sent as given under "ShippingMethod".
     */
    public static void eventShippingMethodChangeClick(Context context, String method) {
        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put("ShippingMethod", method);
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), eventShippingMethodChangeClick, eventValue);
    }

    /**
     * Sends the successful address-set step of the funnel with the fixed CheckOut screen label.
     */
    public static void eventShippingAddressSuccessfulSet(Context context) {
        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put("ScreenName", "CheckOut");
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), eventShippingAddressSuccessfulSet, eventValue);
    }

    /**
     * pickupType must be non-null because equals is called on it. The literal "Списком" maps to
     * "list", and any other value, including an empty string, maps to "map".
     */
    public static void eventSwitchPickupType(Context context, PAGE_TYPES page_type, String pickupType) {
        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put(PAGE_TYPE, page_type.name());
        eventValue.put(PARAM_10, INTERACTIONS);
        eventValue.put(CONTENT, CHECKOUT);
        eventValue.put(PARAM_5, pickupType.equals("Списком") ? "list" : "map");
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), SWITCH_PICKUP_TYPE, eventValue);
    }

    /**
     * The error text is sent as given under "ErrorMessage", without the null-to-empty conversion
     * done in eventOrderError.
     */
    public static void eventShippingAddressErrorSet(Context context, String errorMessage) {
        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put("ErrorMessage", errorMessage);
        eventValue.put("ScreenName", "CheckOut");
        eventValue.put("PickUp-Place", "CheckOut");
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), eventShippingAddressErrorSet, eventValue);
    }


    /**
     * Sends the street search result click with the fixed CheckOut screen label.
     */
    public static void eventShippingStreetSearchResultClick(Context context) {
        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put("ScreenName", "CheckOut");
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), eventShippingStreetSearchResultClick, eventValue);
    }

    /**
     * The int time is stored under "ShippingCost" and the free-cost flag under
     * "IsFreeCostAvailable".
     */
    public static void eventShippingDateSetClick(Context context, String date, int time, boolean freeCost) {
        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put("ShippingDate", date);
        eventValue.put("ShippingCost", time);
        eventValue.put("IsFreeCostAvailable", freeCost);
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), eventShippingDateSetClick, eventValue);
    }

    /**
     * Carries only the common parameters; the event name alone marks the date-change click.
     */
    public static void eventShippingDateChangeClick(Context context) {
        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), eventShippingDateChangeClick, eventValue);
    }


    /**
     * Only logs through Logger.log and never throws. The calling method still sends its event,
     * with a null SCREEN_NAME value, when the context is non-null.
     */
    private static void checkScreenName(String screenName) {
        if (screenName == null){
            Logger.log("AFPlugin", "Screen name is null");
        }
    }

    /**
     * deliveryType must be non-null. "shop_delivery" is renamed to "self_delivery" and any other
     * value is passed through unchanged under PARAM_5.
     */
    public static void eventSwitchDeliveryType(Context context, String screenName, PAGE_TYPES page_type, String deliveryType) {
        checkScreenName(screenName);

        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put(SCREEN_NAME, screenName);
        eventValue.put(PAGE_TYPE, page_type.name());
        eventValue.put(PARAM_10, INTERACTIONS);
        eventValue.put(CONTENT, CHECKOUT);
        eventValue.put(PARAM_5, deliveryType.equals("shop_delivery") ? "self_delivery": deliveryType);
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), SWITCH_DELIVERY_TYPE, eventValue);
    }

    /**
     * The delivery date string is sent as given under PARAM_5, in the checkout section.
     */
    public static void eventSwitchDeliveryDate(Context context, String screenName, PAGE_TYPES page_type, String deliveryDate) {
        checkScreenName(screenName);

        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put(SCREEN_NAME, screenName);
        eventValue.put(PAGE_TYPE, page_type.name());
        eventValue.put(PARAM_10, INTERACTIONS);
        eventValue.put(CONTENT, CHECKOUT);
        eventValue.put(PARAM_5, deliveryDate);
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), SWITCH_DELIVERY_DATE, eventValue);
    }

    /**
     * Sends the feedback form event with only the INFO section and the interaction tag.
     */
    public static void eventFeedbackForm(Context context) {
        if(context == null){
            return;
        }

        HashMap<String, Object> eventValue = new HashMap<>();
        getCommonParams().fillData(eventValue);
        eventValue.put(PARAM_10, INTERACTIONS);
        eventValue.put(CONTENT, INFO);
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), SEND_FEEDBACK_FORM, eventValue);
    }

    /**
     * Holds the per-session values that fillData copies into each event. The fields are
     * package-visible, so initCommonParams sets cityId directly, without going through setCityId.
     */
    public static class CommonParams {
        /**
         * Defaults to false, so events sent before any auth update report an unauthenticated user
         * with segment "0".
         */
        boolean userAuth = false;
        String cityId = null;
        String cityName = null;
        String userId = null;
        String deviceId = null;
        /**
         * This is the currency sent by default. No setter changes it, and several events override
         * it per event with the same fixed value.
         */
        String currency = "RUB";
        String goldId = null;

        /**
         * Writes the common keys into a caller-owned map. Callers then put their own keys, so any
         * key set here can be replaced for a single event.
         */
        void fillData(HashMap<String, Object> eventValue) {
            eventValue.put(USER_AUTH, userAuth);
            // cityId and cityName share the key af_city. The name is written second, so when both
            // are set the name wins; with only an id, the id is sent.
            if (cityId != null){
                eventValue.put(CITY, cityId);
            }

            if (cityName != null){
                eventValue.put(CITY, cityName);
            }

            if (userId != null){
                eventValue.put(CUSTOMER_USER_ID, userId);
            }
            if (goldId != null) {
                eventValue.put("af_gold_id", goldId);
            }
            // The segment mirrors userAuth as a string: true gives "1" and false gives "0".
            eventValue.put(CUSTOMER_SEGMENT, userAuth ? "1" : "0");

            // The timestamp is whole seconds. For example, deviceId "abc" at 5123 ms gives
            // 5123/1000 = 5, so PARAM_4 is "abc_5". Two events within the same second get the same
            // PARAM_4.
            if (deviceId != null) {
                eventValue.put(PARAM_1, deviceId);
                long timestamp = System.currentTimeMillis()/1000L;
                eventValue.put(PARAM_4, deviceId + "_" + timestamp );
            }

            // Put last among the common keys, but still before any event-specific keys, so an
            // event's own currency replaces it.
            eventValue.put(CURRENCY, currency);
        }

        void setUserAuth(boolean userAuth){
            this.userAuth = userAuth;
        }

        /**
         * String.valueOf turns the int into text, so 42 is stored as "42" and negative ids keep
         * their minus sign.
         */
        public void setCityId(int cityId) {
            this.cityId = String.valueOf(cityId);
        }

        public void setCityName(String name) {
            this.cityName = name;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setGoldId(String goldId) {
            this.goldId = goldId;
        }
    }

}
