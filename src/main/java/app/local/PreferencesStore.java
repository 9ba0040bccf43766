/*
 * Implements AppPreferences on a Storage wrapper, mapping each setting to a fixed string key with
 * its own default. Construction reads the stored token to create UserInfo, builds an
 * InAppStoryManager, seeds its tags from group cache, city and login state, counts the launch and
 * sets the analytics user id. Setters for the token, device id, city, cart badge and booking store
 * also push the change to analytics or story tags, so they have effects beyond storage. The tags
 * map is the one place from which the story manager's full tag list is rebuilt after each add or
 * remove.
 */
package app.local;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.inappstory.sdk.InAppStoryManager;

import io.reactivex.rxjava3.core.Observable;

import app.cache.CacheItem;
import app.location.LocationFix;
import app.user.UserInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import ru.telnelio.wine.SimpleApplication;
import ru.telnelio.wine.service.repository.entities.api.system.config.GfSessionApi;
import ru.telnelio.wine.utils.plugin.FirebaseAnalyticsPluginKt;
import ru.telnelio.wine.utils.plugin.LoginStatus;

public class PreferencesStore implements AppPreferences
{
    /**
     * All reads and writes go through this one Storage instance, which also supplies the
     * SharedPreferences used by the change stream.
     */
    private final Storage storage;
    /**
     * Created once in the constructor. After that only setToken updates it, through setLoggedIn,
     * and getUserInfo returns this same instance.
     */
    private final UserInfo userInfo;
    private final InAppStoryManager storyManager;

    private boolean paused = false;
    private boolean initialized = false;

    /**
     * Keyed by tag category (user, city, auth), so a new value for a category replaces the old
     * one. Only the values are sent to the story manager.
     */
    private final HashMap tags = new HashMap();

    public PreferencesStore(final Application application, final Gson gson) {
        this.storage = new Storage(application, gson);

        // The token is read before the story manager exists, and getToken also reports the login
        // status to analytics.
        final String token = this.getToken();
        // getAnalyticsUserId picks the stored user id when logged in and the device id otherwise,
        // so the story manager starts under whichever identity applies.
        this.storyManager = new InAppStoryManager.Builder()
                .context(application)
                .userId(getAnalyticsUserId())
                .create();

        userInfo = UserInfo.create(token != null && !token.isEmpty());

        // The tag calls come after storyManager is assigned; before that, addTag would return
        // early and drop them. A group cache containing the substring prive adds the user tag.
        if (this.getGroupCache() != null && this.getGroupCache().contains("prive")) {
            this.addTag("user", "prive");
        }

        this.addTag("city", this.getActualCity());
        // An empty token counts as logged out here, the same as in userInfo above.
        this.addTag("auth", token != null && !token.isEmpty() ? "authorized" : "not_authorized");
        // This runs on every construction, so the count grows by one per PreferencesStore
        // instance.
        incrementAppLaunchCount();
        // The analytics user id is set to the device id here whatever the login state.
        SimpleApplication.mFirebaseAnalytics.setUserId(getDeviceId());
    }

    private void clearCartBadge() {
        this.storage.remove("CART_BADGE_COUNT");
    }

    private void incrementAppLaunchCount() {
        // The count defaults to 0 when absent, so the first launch stores 1.
        this.storage.putLong("PREFS_APP_LAUNCH", this.getAppLaunchCount() + 1L);
    }

    @Override
    public CacheItem cacheFor(String itemId, boolean predicate, int notExpiredUpTo) {
        return this.storage.cacheFor(itemId, predicate, notExpiredUpTo);
    }

    @Override
    public void setLogOut(boolean b) {
        this.storage.putBoolean("LOG_OUT", b);
    }

    @Override
    public void setLastProfileRequestTime(Long lastTime) {
        this.storage.putLong("LAST_TIME_PROFILE_REQUESTED", lastTime);
    }

    @Override
    public boolean isGfSessionExpired() {
        // Without a stored timestamp the value is 0, which counts as expired.
        long sessionTime = this.storage.getLong("PREFS_GF_SESSION_TIME", 0L);

        if (sessionTime == 0L) {
            return true;
        } else {
            // A session lasts 1,500,000 ms after saveGfSession stored it. For example, a session
            // saved at t and checked at t + 1,600,000 is expired.
            return sessionTime + 1500000L < (new Date()).getTime();
        }
    }

    @Override
    public void markRateAppTime() {
        this.storage.putLong("PREFS_RATE_APP_TIME", (new Date()).getTime());
    }

    @Override
    public void setUserId(String id) {
        this.storage.putString("PREFS_USER_ID", id);
    }

    @Override
    public long getPhoneEditCooldown(String phone) {
        long last = this.storage.getLong("PREFS_PHONE_EDIT_TIME_START_" + phone, 0L);
        // The cooldown is 180,000 ms from markPhoneEdit for the same phone. An edit 60,000 ms ago
        // gives 120,000, and the result clamps to 0 afterwards. With no record, last is 0, so the
        // cooldown is 0.
        long timeout = 180000L - (System.currentTimeMillis() - last);
        return timeout > 0L ? timeout : 0L;
    }

    @Override
    public void setGroupCacheName(String groupCacheName) {
        this.storage.putString("PREFS_GROUP_CACHE_NAME", groupCacheName);
    }

    @Override
    public String getGroupCacheName() {
        return this.storage.getString("PREFS_GROUP_CACHE_NAME", (String) null);
    }

    @Override
    public void clearUserId() {
        this.storage.remove("PREFS_USER_ID");
    }

    @Override
    public boolean isLoggedOut() {
        // The default is true, so a fresh install reads as logged out until setLogOut(false) is
        // stored.
        return this.storage.getBoolean("LOG_OUT", true);
    }

    @Override
    public void setExpressBookingStoreName(String expressBookingStoreName) {
        this.storage.putString("PREFS_EXPRESS_BOOKING_STORE_NAME", expressBookingStoreName);
    }

    @Override
    public UserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public String getActualCity() {
        // Falls back to MSK when no city is stored, and the constructor's city tag uses the same
        // fallback.
        return this.storage.getString("PREFS_CITY_ACTUAL", "MSK");
    }

    @Override
    public Boolean getGfConfigEnabled() {
        return this.storage.getBoolean("PREFS_GF_CONFIG", false);
    }

    @Override
    public SharedPreferences getSharedPreferences() {
        return this.storage.getSharedPreferences();
    }

    @Override
    public void setDeliveryAccess(boolean deliveryAccess) {
        this.storage.putBoolean("PREFS_IS_DELIVERYACCESS", deliveryAccess);
    }

    @Override
    public void setReserveStoreId(int reserveStoreId) {
        this.storage.putInt("PREFS_RESERVE_STORE", reserveStoreId);
    }

    @Override
    public String getLoyaltyId() {
        return this.storage.getString("PREFS_LOYALTY_ID", (String) null);
    }

    @Override
    public String getStoredUserId() {
        return this.storage.getString("PREFS_USER_ID", "");
    }

    @Override
    public void setDeviceId(String deviceId) {
        // Updates the story manager's user id and reports the device id to analytics before
        // storing it. setAnalyticsUserId ignores a null or empty id.
        setAnalyticsUserId(deviceId);
        FirebaseAnalyticsPluginKt.reportYandexMetricaProperty("device_id", deviceId);
        this.storage.putString("PREFS_DEVICE_ID", deviceId);
    }

    @Override
    public String getWhatsAppLink() {
        return this.storage.getString("PREFS_WHATS_APP", (String) null);
    }

    @Override
    public boolean isNeedUpdateOrders() {
        return this.storage.getBoolean("PREFS_IS_NEED_UPDATE_ORDERS", false);
    }

    @Override
    public void setGroupCache(String groupCache) {
        this.storage.putString("PREFS_GROUP_CACHE", groupCache);
    }

    @Override
    public void markPhoneEdit(String phone, String fullPhone) {
        // Both keys are suffixed with the phone, so each number keeps its own cooldown start and
        // full number. getPhoneEditCooldown reads the first key.
        this.storage.putLong("PREFS_PHONE_EDIT_TIME_START_" + phone, System.currentTimeMillis());
        this.storage.putString("PREFS_EDIT_PHONE_" + phone, fullPhone);
    }

    @Override
    public void setToken(String token) {
        // A null token means logout. The last profile request time is cleared first, and the later
        // branch resets analytics ids, tags and delivery access.
        if (token == null) {
            this.clearLastProfileRequestTime();
        }

        this.storage.putString("USER_TOKEN", token);
        // The discount card and cart badge are cleared on every token change, whether login or
        // logout.
        this.clearDiscountCard();
        this.clearCartBadge();

        if (token != null) {
            // Any non-null token, including an empty one, is tagged authorized here and sets
            // userInfo to logged in.
            addTag("auth","authorized");
        }

        FirebaseAnalyticsPluginKt.setLoginStatus(token == null ? LoginStatus.LOGGED_OUT : LoginStatus.LOGGED_IN);

        if (token == null) {
            FirebaseAnalyticsPluginKt.setClientId(null);
            FirebaseAnalyticsPluginKt.setGoldId(null);
            // After logout the story manager's identity falls back to the device id.
            setAnalyticsUserId(getDeviceId());
            this.addTag("auth", "not_authorized");
            this.removeTag("user");
            this.setDeliveryAccess(false);
        }

        Boolean isLogin = token != null;
        userInfo.setLoggedIn(isLogin);
    }

    @Override
    public LocationFix getLastKnownLocation() {
        return (LocationFix) this.storage.getObject("Last_know_location", LocationFix.class);
    }

    @Override
    public boolean isRateAppDue() {
        long start = this.storage.getLong("PREFS_RATE_APP_TIME", 0L);
        // With no stored time, start is 0 and the check is due at once. Otherwise it is due once
        // more than 30 days have passed since markRateAppTime.
        return (new Date()).getTime() - start > TimeUnit.DAYS.toMillis(30L);
    }

    @Override
    public void setNeedUpdateOrders(boolean needUpdateOrders) {
        this.storage.putBoolean("PREFS_IS_NEED_UPDATE_ORDERS", needUpdateOrders);
    }

    @Override
    public void markCartShareTooltipShown() {
        this.storage.putBoolean("PREFS_CART_SHARE_TOOLTIP", true);
    }

    @Override
    public String getGfSession() {
        return this.storage.getString("PREFS_GF_SESSION", "");
    }

    @Override
    public void saveGfSession(GfSessionApi gfSession) {
        // The id, the authorization and the save time are stored together, and isGfSessionExpired
        // measures from that time.
        this.storage.putString("PREFS_GF_SESSION", gfSession.getGfSessionId());
        this.storage.putString("PREFS_GF_AUTHORIZATION", gfSession.getGfAuthorization());
        this.storage.putLong("PREFS_GF_SESSION_TIME", (new Date()).getTime());
    }

    @Override
    public void setDevHost(String devHost) {
        this.storage.putString("DevHost", devHost);
    }

    @Override
    public CacheItem cacheWithFallback(String itemId, boolean predicate, String notExpiredUpTo) {
        return this.storage.cacheWithFallback(itemId, predicate, notExpiredUpTo);
    }

    @Override
    public void setPromoCardCode(String promoCardCode) {
        this.storage.putString("PREFS_PROMO_CARD_CODE", promoCardCode);
    }

    @Override
    public String getPromoCardCode() {
        return this.storage.getString("PREFS_PROMO_CARD_CODE", (String) null);
    }

    @Override
    public void markOnboardingShown() {
        this.storage.putBoolean("Onboarding_Shown", true);
    }

    @Override
    public String getTelegram() {
        return this.storage.getString("PREFS_TELEGRAM", (String) null);
    }

    @Override
    public Long getLastProfileRequestTime() {
        // The default of 0 is also what is returned after clearLastProfileRequestTime removes the
        // key.
        return this.storage.getLong("LAST_TIME_PROFILE_REQUESTED", 0L);
    }

    @Override
    public int getExpressBookingStoreId() {
        return this.storage.getInt("PREFS_EXPRESS_BOOKING_STORE_ID", 0);
    }

    @Override
    public String getToken() {
        final String token = this.storage.getString("USER_TOKEN", null);
        // Every read also pushes the login status to analytics, so isLoggedIn, which calls
        // getToken twice, reports it twice.
        FirebaseAnalyticsPluginKt.setLoginStatus(token == null ? LoginStatus.LOGGED_OUT : LoginStatus.LOGGED_IN);
        return token;
    }

    @Override
    public void setDeviceUuid(String deviceUuid) {
        FirebaseAnalyticsPluginKt.reportYandexMetricaProperty("mindbox_uuid", deviceUuid);
        this.storage.putString("PREFS_DEVICE_UUID", deviceUuid);
    }

    @Override
    public String getGroupCache() {
        return this.storage.getString("PREFS_GROUP_CACHE", "");
    }

    @Override
    public void removeTag(String key) {
        // Without a story manager the tags map stays unchanged. Otherwise the full remaining value
        // list replaces the manager's tags.
        if (storyManager == null) return;

        tags.remove(key);
        ArrayList values = new ArrayList(tags.values());
        storyManager.setTags(values);
    }

    @Override
    public void addTag(String key, String value) {
        if (storyManager == null) return;

        // The manager always receives the complete list of values, not just the changed one.
        tags.put(key, value);
        final ArrayList values = new ArrayList(tags.values());
        storyManager.setTags(values);
    }

    @Override
    public String getDeviceId() {
        return this.storage.getString("PREFS_DEVICE_ID", "");
    }

    @Override
    public long getRegTime() {
        return this.storage.getLong("PREFS_REG_TIME", 0L);
    }

    public void clearLastProfileRequestTime() {
        this.storage.remove("LAST_TIME_PROFILE_REQUESTED");
    }

    @Override
    public boolean isOnboardingShown() {
        return this.storage.getBoolean("Onboarding_Shown", false);
    }

    public long getAppLaunchCount() {
        return this.storage.getLong("PREFS_APP_LAUNCH", 0L);
    }

    @Override
    public void setLoyaltyId(String loyaltyId) {
        this.storage.putString("PREFS_LOYALTY_ID", loyaltyId);
    }

    public String getAnalyticsUserId() {
        // The login check goes through getToken, so a non-empty stored token selects the stored
        // user id, which defaults to an empty string.
        return this.isLoggedIn() ? this.getStoredUserId() : this.getDeviceId();
    }

    @Override
    public boolean isLoggedIn() {
        return this.getToken() != null && !this.getToken().isEmpty();
    }

    @Override
    public String getDevHost() {
        return this.storage.getString("DevHost", (String) null);
    }

    @Override
    public String getDevChatHost() {
        return this.storage.getString("DevChatHost", (String) null);
    }

    public void clearDiscountCard() {
        this.storage.remove("PREFS_DISCOUNT_CARD");
    }

    @Override
    public void setAnalyticsUserId(String userId) {
        // A null or empty id leaves the story manager's current user id in place.
        if (storyManager != null && userId != null && !userId.isEmpty()) {
            storyManager.setUserId(userId);
        }
    }

    @Override
    public String getDebugHost() {
        // Reads the same DevHost key as getDevHost.
        return this.storage.getString("DevHost", (String) null);
    }

    @Override
    public String getGfAuthorization() {
        return this.storage.getString("PREFS_GF_AUTHORIZATION", "");
    }

    @Override
    public String getDeviceUuid() {
        return this.storage.getString("PREFS_DEVICE_UUID", (String) null);
    }

    @Override
    public String getConfigStaticUrl() {
        return this.storage.getString("PREFS_CONFIG_STATIC_URL", "");
    }

    @Override
    public void setRegTime(long regTime) {
        this.storage.putLong("PREFS_REG_TIME", regTime);
    }

    @Override
    public void setActualCity(String city) {
        this.storage.putString("PREFS_CITY_ACTUAL", city);
        // Also records when the city changed and replaces the city tag.
        this.storage.putLong("CITY_ACTUAL_DATE", System.currentTimeMillis());
        addTag("city",city);
    }

    @Override
    public void setCartBadgeCount(int count) {
        this.storage.putInt("CART_BADGE_COUNT", count);
        // Analytics receives the count as a string.
        FirebaseAnalyticsPluginKt.setCartCount(""+count);
    }

    @Override
    public Observable<Integer> getPreferenceIntegerChange(final String key, final boolean emitCurrent, final int defaultValue) {
        // Each subscription registers its own listener and unregisters it through the cancellable
        // when the subscription is disposed.
        final Observable<Integer> changes = Observable.create(emitter -> {
            final SharedPreferences.OnSharedPreferenceChangeListener listener = (preferences, changedKey) -> {
                if (key.equals(changedKey)) {
                    // The value is read from storage on each change, so defaultValue applies when
                    // the key was removed.
                    emitter.onNext(this.storage.getInt(key, defaultValue));
                }
            };
            this.storage.getSharedPreferences().registerOnSharedPreferenceChangeListener(listener);
            emitter.setCancellable(() -> this.storage.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(listener));
        });
        // With emitCurrent, a value read at subscription time comes before any change events.
        return emitCurrent ? changes.startWith(Observable.fromCallable(() -> this.storage.getInt(key, defaultValue))) : changes;
    }

    @Override
    public String getExpressBookingStoreName() {
        return this.storage.getString("PREFS_EXPRESS_BOOKING_STORE_NAME", (String) null);
    }

    @Override
    public boolean isCartShareTooltipShown() {
        return this.storage.getBoolean("PREFS_CART_SHARE_TOOLTIP", false);
    }

    @Override
    public void setExpressBookingStoreId(int expressBookingStoreId) {
        // Express mode in analytics is on for any nonzero store id. A value of 0 turns it off, and
        // 0 is also the getter's default.
        FirebaseAnalyticsPluginKt.setExpressModeEnable(expressBookingStoreId != 0);
        this.storage.putInt("PREFS_EXPRESS_BOOKING_STORE_ID", expressBookingStoreId);
    }
}
