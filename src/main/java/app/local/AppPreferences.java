/*
 * Contract for the app's persisted settings and session state: the authentication token and login
 * flags, device and user identifiers, city, session credentials, cache lookups, booking-store
 * choices, one-time UI flags and time-based checks. It also exposes the raw SharedPreferences and
 * a reactive stream of integer changes, so callers can read keys directly or observe one over
 * time.
 */
package app.local;

import android.content.SharedPreferences;

import io.reactivex.rxjava3.core.Observable;

import app.cache.CacheItem;
import app.location.LocationFix;
import app.user.UserInfo;

import ru.telnelio.wine.service.repository.entities.api.system.config.GfSessionApi;

public interface AppPreferences
{
    /**
     * cacheFor and cacheWithFallback take the same first two arguments and differ in their third,
     * an int here versus a String there.
     */
    CacheItem cacheFor(String itemId, boolean predicate, int notExpiredUpTo);

    void setLogOut(boolean b);

    void setLastProfileRequestTime(Long lastTime);

    boolean isGfSessionExpired();

    void markRateAppTime();

    void setUserId(String id);

    long getPhoneEditCooldown(String phone);

    void setGroupCacheName(String groupCacheName);

    String getGroupCacheName();

    void clearUserId();

    boolean isLoggedOut();

    void setExpressBookingStoreName(String expressBookingStoreName);

    UserInfo getUserInfo();

    String getActualCity();

    /**
     * Unlike the other flag getters this one returns a boxed Boolean, so the type allows a null
     * result.
     */
    Boolean getGfConfigEnabled();

    /**
     * Through the backing SharedPreferences, callers can register their own change listeners or
     * read keys that have no getter here.
     */
    SharedPreferences getSharedPreferences();

    void setDeliveryAccess(boolean deliveryAccess);

    void setReserveStoreId(int reserveStoreId);

    String getLoyaltyId();

    String getStoredUserId();

    void setDeviceId(String deviceId);

    String getWhatsAppLink();

    boolean isNeedUpdateOrders();

    void setGroupCache(String groupCache);

    void markPhoneEdit(String phone, String fullPhone);

    void setToken(String token);

    LocationFix getLastKnownLocation();

    boolean isRateAppDue();

    void setNeedUpdateOrders(boolean needUpdateOrders);

    void markCartShareTooltipShown();

    String getGfSession();

    void saveGfSession(GfSessionApi gfSession);

    void setDevHost(String devHost);

    CacheItem cacheWithFallback(String itemId, boolean predicate, String notExpiredUpTo);

    void setPromoCardCode(String promoCardCode);

    String getPromoCardCode();

    void markOnboardingShown();

    String getTelegram();

    /**
     * The boxed Long matches the Long parameter of setLastProfileRequestTime, so the type allows
     * null in both directions.
     */
    Long getLastProfileRequestTime();

    int getExpressBookingStoreId();

    String getToken();

    void setDeviceUuid(String deviceUuid);

    String getGroupCache();

    void removeTag(String key);

    void addTag(String key, String value);

    String getDeviceId();

    long getRegTime();

    boolean isOnboardingShown();

    void setLoyaltyId(String loyaltyId);

    boolean isLoggedIn();

    String getDevHost();

    String getDevChatHost();

    void setAnalyticsUserId(String userId);

    String getDebugHost();

    String getGfAuthorization();

    String getDeviceUuid();

    String getConfigStaticUrl();

    void setRegTime(long regTime);

    void setActualCity(String city);

    void setCartBadgeCount(int count);

    /**
     * Values of the int preference at key on each change; with emitCurrent the stored value comes first.
     */
    Observable<Integer> getPreferenceIntegerChange(String key, boolean emitCurrent, int defaultValue);

    String getExpressBookingStoreName();

    boolean isCartShareTooltipShown();

    void setExpressBookingStoreId(int expressBookingStoreId);
}
