/*
 * Constants and static helpers for Dynamic Yield tracking. These are experiment names,
 * recommendation widget ids and a SCREENS enum that gives each screen its page name. A lazily
 * created shared CommonParams holds the current city short name. trackPageView sends a page view
 * whose context is built from that city.
 */
package ru.telnelio.wine.utils.plugin;

import com.dynamicyield.dyapi.DYApi;
import com.dynamicyield.engine.DYPageContext;

public class DYPlugin extends BasePlugin {
	public static final String AB_NEW_ARRIVALS = "Popular recommendations";

	/**
	 * Alias of AB_NEW_ARRIVALS, so both names refer to the same experiment string.
	 */
	public static final String AB_POPULAR               = AB_NEW_ARRIVALS;
	public static final String AB_BY_TOGETHER_CART      = "Bought Together (Cart)";
	public static final String AB_OTHER_PRODUCTS        = "Test Same producer (PP)";
	public static final String AB_PRODUCT_RECOM         = "PP recommendations";
	public static final String AB_POPULARITY_FAVORITES  = "Popularity (Favorites)";

	public static final String AB_PDP_THREE_WIDGETS  = "PDP - 3 widget Recommendations";

	//RECOMMENDATIONS
	public static final int RECOM_PRODUCT_CARD          = 54043;    //Product_card

	public static final int RECOM_CART_FAVORITES        = 57552;
	public static final int RECOM_POPULAR_ID            = 53447;
	public static final int RECOM_OTHER_PRODUCTS        = 58676;
	public static final int RECOM_NEW_ARRIVALS          = 51819;
	public static final int RECOM_POPULARITY_FAVORITES  = 57553;
	public static final int RECOM_POPULARITY_CATALOG_EMPTY  = 93181;

	/**
	 * getValue returns each screen's page name. Some names repeat: FEED_BRAND_FRAGMENT and
	 * BRAND_CARD_ACTIVITY both give "brand page", so they cannot be told apart by value.
	 */
	public enum SCREENS {
		ARTICLES_ACTIVITY ("articles activity"),
		ALL_LOYALTY_BONUSES ("all loyalty bonuses"),
		ALL_PROFILE_CHARACTERISTICS ("all profile characteristics"),
		BANNER_CARD_ACTIVITY ("banner page"),
		EVENT_CARD_ACTIVITY ("event page"),
		JIVOSITE_ACTIVITY ("jivosite  page"),
		LOYALTY_CARD_ACTIVITY ("loyalty page"),
		All_OPERATIONS_ACTIVITY ("all operations page"),
		TASTING_DETAIL_ACTIVITY ("tasting detail page"),
		ORDER_CARD_ACTIVITY ("order page"),
		PRODUCT_CARD_ACTIVITY ("product page"),
		PRODUCT_CHARACTERISTICS_ACTIVITY ("product characteristics page"),
		PRODUCT_REVIEWS_ACTIVITY ("reviews page"),
		PROMO_CARD_ACTIVITY ("promo page"),
		SPLASH_SCREEN_ACTIVITY ("splash page"),

		AUTHORIZATION_SIGN_IN_FRAGMENT ("sign in page"),
		AUTHORIZATION_PASSWORD_RECOVERY_FRAGMENT ("password recovery page"),
		AUTHORIZATION_PHONE_CONFIRM_FRAGMENT ("phone confirm page"),
		AUTHORIZATION_EMAIL_CONFIRM_FRAGMENT ("email confirm page"),
		AUTHORIZATION_ADD_PHONE_FRAGMENT ("add phone page"),
		AUTHORIZATION_RECOVERY_CONFIRM_FRAGMENT ("password recovery confirm page"),
		AUTHORIZATION_REGISTRATION_FRAGMENT ("signup page"),
		CART_LIST_FRAGMENT ("cart page"),
		CATEGORY ("category page"),
		CHOOSE_CITY_FRAGMENT ("choose city page"),
		FEED_FAVORITES_FRAGMENT ("favorites_page"),
		FILTERS_ALL_FRAGMENT ("all filters page"),
		GENERAL_FRAGMENT ("home page"),
		LOYALTY_ORDER_FRAGMENT ("loyalty card request page"),
		LOYALTY_PHONE_CONFIRM_FRAGMENT ("loyalty request confirm page"),
		ORDERS_LIST_FRAGMENT ("orders list page"),
		PERSONAL_DATA_CHANGE_PASSWORD_FRAGMENT ("personal data - change password page"),
		PERSONAL_DATA_FRAGMENT ("personal data page"),
		PROFILE_FRAGMENT ("profile page"),
		REVIEW_ADD_FRAGMENT ("add review page"),
		SIMPLE_MAP_FRAGMENT ("map page"),
		SUGGESTS_FRAGMENT ("suggests page"),

		BARCODE_ZX_CAPTURE_ACTIVITY ("barcode page"),
		CHECK_OUT_FRAGMENT ("checkout page"),
		FEED_EVENTS_ACTIVITY ("events list page"),
		FEED_SEARCH_FRAGMENT ("search page"),
		MAINTENANCE_ACTIVITY ("maintenance page"),
		MAILING_MANAGEMENT_ACTIVITY ("mailing management page"),
		MY_REVIEWS_ACTIVITY ("my reviews activity"),
		REFERRAL_PROGRAM_ACTIVITY ("referral program activity"),
		POLICY_ACTIVITY ("privacy policy page"),
		PROMO_ACTIVITY ("promo list page"),

		ONBOARDING_AGE_CONFIRM ("onboarding - age confirm page"),
		ONBOARDING_UNDER_18 ("onboarding - under 18 page"),
		ONBOARDING_CHOOSE_CITY ("onboarding - uchoose city page"),
		ONBOARDING_SIGN_IN ("onboarding - sign in page"),

		CHECK_OUT_SUCCESS_FRAGMENT ("checkout success page"),
		FILTER ("filter page"),
		SORTING ("sorting page"),
		FEED_BRAND_FRAGMENT ("brand page"),
		HELP_FEEDBACK_FRAGMENT ("feedback page"),
		RESERVE_FRAGMENT ("product reserve page"),

		HELP_PAYMENT_ACTIVITY ("payment info page"),
		LOYALTY_INFO_PAGE ("loyalty info page"),
		LOYALTY_INFO_FULL_PAGE ("loyalty info full page"),

		AUTHORIZATION_CHANGE_PASSWORD_FRAGMENT ("authorization - change password page"),
		BRANDS_LIST_FRAGMENT ("brands list page"),
		BRAND_CARD_ACTIVITY ("brand page"),
		VIDEO_PLAYER_WEB_ACTIVITY ("video player page"),
		QR_CODE_ACTIVITY ("qr code page"),
		WINE_SHOPS_ACTIVITY ("wine shops page"),
		SOCIAL_NETWORK_AUTH_ACTIVITY ("social network auth page"),
		YOUR_PURCHASED_ITEMS_ACTIVITY ("your purchased items page"),
		UPDATE_APP_ACTIVITY ("update app page"),
		;

		private final String value;

		SCREENS (String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}

	}

	/**
	 * Created on the first getCommonParams call and never reset, so every caller shares one city
	 * setting.
	 */
	private static CommonParams commonParams;





	public static CommonParams getCommonParams() {
		if (commonParams == null) {
			commonParams = new CommonParams();
		}
		return commonParams;
	}

	/**
	 * Same effect as setCity. Passing null makes getCityShortName fall back to "MSK" again.
	 */
	public static void initCommonParams(String cityShortName) {
		getCommonParams().setCityShortName(cityShortName);
	}

	public static void setCity(String cityShortName) {
		getCommonParams().setCityShortName(cityShortName);
	}







	public static void trackPageView(String screen_name) {
		// The city is read at each call, so a page view tracked before any city is set carries the
		// "MSK" fallback.
		DYApi.getInstance().trackPageView(screen_name, new DYPageContext(getCommonParams().getCityShortName(), 8, null));
	}






	public static class CommonParams {
		private String cityShortName = null;
		final String LANG = "MSK";

		public String getCityShortName() {
			// A null city, whether never set or set to null, reads as "MSK".
			if (cityShortName == null) return "MSK";
			return cityShortName;
		}

		public void setCityShortName(String cityShortName) {
			this.cityShortName = cityShortName;
		}

	}

	@Override
	String getPluginName() {
		// Returned as written, including the trailing space.
		return "Dynamic Yield ";
	}
}
