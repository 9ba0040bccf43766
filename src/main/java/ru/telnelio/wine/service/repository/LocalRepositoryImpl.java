/*
 * Keeps the app's local state on the device. Small settings, ids and timestamps go into a
 * preferences store, while cities, stores, profiles, product details, reviews and favorites go
 * into Realm. Realm work uses the inherited save, observe and delete helpers, or private static
 * helpers run on the repository scheduler. Login and profile changes also update analytics
 * properties and the story SDK's user id and tag list; that tag list is rebuilt from the in-memory
 * tags map on every change. The constructor must run before anything else, because it builds the
 * preferences store and then reads the token to set the login state and the first tags.
 */
package ru.telnelio.wine.service.repository;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.inappstory.sdk.InAppStoryManager;

import address.Address;

import cart.CartFavoriteItem;

import cartapi.CartFavorite;

import checkout.CheckOutReservation;
import checkout.CheckOutStores;

import checkoutapi.CheckOutReservInput;
import checkoutapi.CheckOutStoresInput;

import city.City;

import cityapi.CityInput;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import location.SavedLocation;

import app.logging.Logger;

import mapper.AddressReader;
import mapper.AddressWriter;
import mapper.CartFavoriteReader;
import mapper.CartFavoriteWriter;
import mapper.CheckOutReservReader;
import mapper.CheckOutReservWriter;
import mapper.CheckOutStoresReader;
import mapper.CheckOutStoresWriter;
import mapper.CityReader;
import mapper.CityWriter;
import mapper.ProductDetailedReader;
import mapper.ProductDetailedWriter;
import mapper.ProfileWriter;
import mapper.StoreListByGroupWriter;
import mapper.StoreListByNameWriter;
import mapper.StoreListReader;
import mapper.StoreProductReader;
import mapper.StoreProductWriter;
import mapper.UserProfileReader;
import mapper.UserProfileWriter;

import product.ProductDetailed;

import productapi.ApiProductDetailed;

import profile.Profile;

import review.ReviewRating;

import ru.telnelio.wine.SimpleApplication;
import ru.telnelio.wine.service.repository.entities.database.address.AddressDB;
import ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutReservDB;
import ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutStoresDB;
import ru.telnelio.wine.service.repository.entities.database.cities.CityDB;
import ru.telnelio.wine.service.repository.entities.database.favorites.CartFavoriteDB;
import ru.telnelio.wine.service.repository.entities.database.favorites.PendingFavoriteDB;
import ru.telnelio.wine.service.repository.entities.database.product.ProductDB;
import ru.telnelio.wine.service.repository.entities.database.product.ProductDetailedDB;
import ru.telnelio.wine.service.repository.entities.database.product.ProductReviewDB;
import ru.telnelio.wine.service.repository.entities.database.store.StoreListDB;
import ru.telnelio.wine.service.repository.entities.database.store.StoreProductDB;
import ru.telnelio.wine.service.repository.entities.database.user.UserProfileDB;
import ru.telnelio.wine.utils.plugin.FirebaseAnalyticsPluginKt;
import ru.telnelio.wine.utils.plugin.LoginStatus;

import session.GfSession;

import store.EntityStore;
import store.StoreProduct;

import storeapi.ApiStore;
import storeapi.ApiStoreProduct;

import userapi.UserProfileResponse;

import z6.f_2;
import z6.q_2;
import z6.r_2;

/**
 * Most public methods here are one-line reads or writes of a single preferences key. Each getter's
 * default value is what callers see when the key was never written or was removed.
 */
public class LocalRepositoryImpl
extends BaseRepository
implements LocalRepository {
    /**
     * The Gson instance passed into the constructor, shared with the preferences store and used to
     * parse favorite ids for observeFavoriteIds. getFavoriteIdsCached and saveFavoriteIds create
     * their own Gson instead.
     */
    private final Gson gson;
    /**
     * Kept only in memory, so it starts false for every new instance. It is set by requestSync and
     * is never reset in this class.
     */
    private boolean syncRequested = false;
    private final PrefsStore prefs;
    /**
     * Kept only in memory and starts false. It becomes true once setReady is called, and no method
     * here sets it back.
     */
    private boolean ready = false;
    /**
     * Created in the constructor with true only when the stored token is non-null and non-empty.
     * setUserToken passes it true for any non-null token, including an empty one.
     */
    private final w7.a_2<Boolean> loginState;
    /**
     * Maps a tag category ("user", "city" or "auth") to its current value. Only the values are
     * sent to the story manager, so the keys exist to let a new value replace the old one in the
     * same category.
     */
    private final HashMap<String, String> tags = new HashMap<>();
    /**
     * Built once in the constructor. addTag, removeTag and setStoryUserId all check it for null
     * before using it.
     */
    private final InAppStoryManager storyManager;

    /**
     * The order of steps matters here. prefs must exist before getToken and resolveUserId read
     * from it. storyManager must be assigned before addTag, because addTag does nothing while the
     * manager is null.
     */
    public LocalRepositoryImpl(Application application, Gson gson) {
        this.init(application);
        this.gson = gson;
        this.prefs = new PrefsStore(application, gson);
        String token = this.getToken();
        // resolveUserId calls isAuthorized, so the story SDK starts with the stored client id when
        // a token exists and with the device id otherwise.
        this.storyManager = new InAppStoryManager.Builder().context(application).userId(this.resolveUserId()).create();
        this.loginState = w7.a_2.C(token != null && !token.isEmpty());
        // getGroupCacheValue defaults to "", so the null check only matters if a null was stored
        // explicitly. The "user" tag is added only when the cached group contains "prive".
        if (this.getGroupCacheValue() != null && this.getGroupCacheValue().contains("prive")) {
            this.addTag("user", "prive");
        }
        this.addTag("city", this.getActualCity());
        String authTag = token != null && !token.isEmpty() ? "authorized" : "not_authorized";
        this.addTag("auth", authTag);
        // This runs on every construction, so the stored launch count grows by one each time the
        // repository is built.
        this.incrementAppLaunch();
        SimpleApplication.analytics.setUserId(this.getDeviceId());
    }

    /**
     * Removing the key, rather than writing 0, makes later reads return whatever default the
     * caller asks for.
     */
    private void clearCartBadge() {
        this.prefs.remove("CART_BADGE_COUNT");
    }

    private void deleteAllProductDetails(Class<ProductDetailedDB> clazz) {
        // The delete runs on the repository scheduler. Failures go to Logger, and success is
        // ignored.
        q_2.b(emitter -> LocalRepositoryImpl.deleteAllInTransaction(clazz, emitter))
                .m(this.getScheduler())
                .k(result -> LocalRepositoryImpl.ignoreResult(result), throwable -> LocalRepositoryImpl.logRealmError(throwable));
    }

    /**
     * Read-then-write with no locking. An example: a stored 4 becomes 5, and a missing key reads
     * as 0 and becomes 1.
     */
    private void incrementAppLaunch() {
        this.prefs.putLong("PREFS_APP_LAUNCH", this.getAppLaunchCount() + 1L);
    }

    // Copies the pending favorite state onto every cached product with the same Bitrix id.
    private static void updateFavoriteProducts(long id, Realm realm) {
        // The pending entry's id is also used as the bitrixId when matching products. If no
        // pending entry exists for this id, nothing is changed.
        PendingFavoriteDB pendingFavoriteDB = (PendingFavoriteDB) realm.Y0(PendingFavoriteDB.class).e("id", id).i();
        if (pendingFavoriteDB != null) {
            RealmResults products = realm.Y0(ProductDB.class).e("bitrixId", pendingFavoriteDB.realmGet$id()).h();
            if (products.d()) {
                for (ProductDB productDB : (RealmResults<ProductDB>) products) {
                    productDB.realmSet$favorite(pendingFavoriteDB.realmGet$state());
                }
            }
            // Detailed products are updated separately from list products, so both cached views
            // show the same favorite state.
            RealmResults detailedProducts = realm.Y0(ProductDetailedDB.class).e("bitrixId", pendingFavoriteDB.realmGet$id()).h();
            if (detailedProducts.d()) {
                for (ProductDetailedDB productDetailedDB : (RealmResults<ProductDetailedDB>) detailedProducts) {
                    productDetailedDB.realmSet$favorite(pendingFavoriteDB.realmGet$state());
                }
            }
        }
    }

    /**
     * Opens its own Realm, so it can run on the scheduler thread. If the transaction throws, the
     * realm is closed and any error from closing is attached as suppressed before the original
     * error is rethrown; on success, the realm is closed after the block.
     */
    private static void updateFavoriteInTransaction(long id, r_2 emitter) throws Exception {
        Realm realm = Realm.O0();
        try {
            realm.i0();
            realm.L0(transactionRealm -> LocalRepositoryImpl.updateFavoriteProducts(id, transactionRealm));
        }
        catch (Throwable throwable) {
            if (realm != null) {
                try {
                    realm.close();
                }
                catch (Throwable suppressed) {
                    throwable.addSuppressed(suppressed);
                }
            }
            throw throwable;
        }
        realm.close();
    }

    /**
     * Matches every pending favorite, so clearPendingFavorites removes all of them at once.
     */
    private static RealmQuery pendingFavoritesQuery(Realm realm) {
        return realm.Y0(PendingFavoriteDB.class);
    }

    private static void deleteAllOfClass(Class clazz, Realm realm) {
        realm.K0(clazz);
    }

    /**
     * Uses the same open, run-in-transaction and close-on-failure pattern as the other static
     * helpers, this time with the whole-class delete for the given class.
     */
    private static void deleteAllInTransaction(Class clazz, r_2 emitter) throws Exception {
        Realm realm = Realm.O0();
        try {
            realm.i0();
            realm.L0(transactionRealm -> LocalRepositoryImpl.deleteAllOfClass(clazz, transactionRealm));
        }
        catch (Throwable throwable) {
            if (realm != null) {
                try {
                    realm.close();
                }
                catch (Throwable suppressed) {
                    throwable.addSuppressed(suppressed);
                }
            }
            throw throwable;
        }
        realm.close();
    }

    /**
     * Used as the error callback of deleteAllProductDetails, so a failed delete only produces a
     * log entry and never reaches the caller.
     */
    private static void logRealmError(Throwable throwable) throws Exception {
        Logger.Companion.logError(throwable, "Error performing Realm operation");
    }

    private static RealmQuery userProfilesQuery(Realm realm) {
        return realm.Y0(UserProfileDB.class);
    }

    /**
     * Sorts by the "sort" field, so observeCities emits cities in that order rather than in
     * insertion order.
     */
    private static RealmQuery sortedCitiesQuery(Realm realm) {
        return realm.Y0(CityDB.class).m("sort");
    }

    /**
     * A null string, meaning no favorites have been saved, becomes an empty list, so observers
     * never receive null. Any other string is parsed by Gson as a JSON array of longs.
     */
    private List parseFavoriteIds(String json) throws Exception {
        if (json == null) {
            return Collections.emptyList();
        }
        Type type = new TypeToken<ArrayList<Long>>(){}.getType();
        return (List) this.gson.fromJson(json, type);
    }

    /**
     * storeListByName, storeListByGroupName and storeListByRegionName all build the same query:
     * StoreListDB rows whose "name" equals the given string.
     */
    private static RealmQuery storeListByName(String name, Realm realm) {
        return realm.Y0(StoreListDB.class).f("name", name);
    }

    /**
     * The profile labels "modified" and "original" are set by saveModifiedProfile,
     * saveOriginalProfile and saveUserProfile before writing. These two queries depend on exactly
     * those strings.
     */
    private static RealmQuery modifiedProfileQuery(Realm realm) {
        return realm.Y0(UserProfileDB.class).f("label", "modified");
    }

    private static RealmQuery productDetailedQuery(long bitrixId, Realm realm) {
        return realm.Y0(ProductDetailedDB.class).e("bitrixId", bitrixId);
    }

    private static RealmQuery originalProfileQuery(Realm realm) {
        return realm.Y0(UserProfileDB.class).f("label", "original");
    }

    private static RealmQuery storeListByGroupName(String name, Realm realm) {
        return realm.Y0(StoreListDB.class).f("name", name);
    }

    private static RealmQuery storeListByRegionName(String name, Realm realm) {
        return realm.Y0(StoreListDB.class).f("name", name);
    }

    private static RealmQuery pendingFavoriteQuery(long id, Realm realm) {
        return realm.Y0(PendingFavoriteDB.class).e("id", id);
    }

    /**
     * Relabels the first stored "original" profile as "modified". If there is none, or its object
     * is no longer valid, the transaction changes nothing.
     */
    private static void setProfileLabelModified(Realm realm) {
        UserProfileDB userProfileDB = (UserProfileDB) realm.Y0(UserProfileDB.class).f("label", "original").i();
        if (userProfileDB != null && userProfileDB.isValid()) {
            userProfileDB = (UserProfileDB) realm.B0(userProfileDB);
            userProfileDB.setLabel("modified");
            realm.V0(userProfileDB);
        }
    }

    /**
     * Uses the same Realm pattern as updateFavoriteInTransaction. The relabelling runs inside the
     * transaction block, and the realm is always closed.
     */
    private static void setProfileLabelModifiedAsync(r_2 emitter) throws Exception {
        Realm realm = Realm.O0();
        try {
            realm.i0();
            realm.L0(transactionRealm -> LocalRepositoryImpl.setProfileLabelModified(transactionRealm));
        }
        catch (Throwable throwable) {
            if (realm != null) {
                try {
                    realm.close();
                }
                catch (Throwable suppressed) {
                    throwable.addSuppressed(suppressed);
                }
            }
            throw throwable;
        }
        realm.close();
    }

    /**
     * For LIKE, the like flag becomes value != 0 and the dislike flag is cleared; DISLIKE is the
     * mirror image. For example, LIKE with value 1 gives like=true and dislike=false, while LIKE
     * with value 0 clears both. Any other reaction leaves both flags alone but still overwrites
     * the counts from counters.
     */
    private static void updateReviewReaction(Integer reviewId, LocalRepository.Reaction reaction, int value, ReviewRating.Counters counters, Realm realm) {
        ProductReviewDB productReviewDB = (ProductReviewDB) realm.Y0(ProductReviewDB.class).d("id", reviewId).i();
        if (productReviewDB != null && productReviewDB.isValid()) {
            productReviewDB = (ProductReviewDB) realm.B0(productReviewDB);
            if (reaction == LocalRepository.Reaction.LIKE) {
                productReviewDB.realmSet$hasUserLike(value != 0);
                productReviewDB.realmSet$hasUserDislike(false);
            } else if (reaction == LocalRepository.Reaction.DISLIKE) {
                productReviewDB.realmSet$hasUserDislike(value != 0);
                productReviewDB.realmSet$hasUserLike(false);
            }
            // The like and dislike totals are copied from the given counters as they are, not
            // adjusted from the old values, so counters must already hold the final numbers.
            productReviewDB.realmSet$likes(counters.getLikes());
            productReviewDB.realmSet$dislikes(counters.getDislikes());
            realm.V0(productReviewDB);
        }
    }

    /**
     * Opens and closes its own Realm around the review update, so it can run on the scheduler
     * thread started by updateReview.
     */
    private static void updateReviewReactionInTransaction(Integer reviewId, LocalRepository.Reaction reaction, int value, ReviewRating.Counters counters, r_2 emitter) throws Exception {
        Realm realm = Realm.O0();
        try {
            realm.i0();
            realm.L0(transactionRealm -> LocalRepositoryImpl.updateReviewReaction(reviewId, reaction, value, counters, transactionRealm));
        }
        catch (Throwable throwable) {
            if (realm != null) {
                try {
                    realm.close();
                }
                catch (Throwable suppressed) {
                    throwable.addSuppressed(suppressed);
                }
            }
            throw throwable;
        }
        realm.close();
    }

    @Override
    public String getCheckedPhone() {
        return this.prefs.getString("PREFS_CHECKED_PHONE", null);
    }

    @Override
    public void setGroupCache(String group) {
        this.prefs.putString("PREFS_GROUP_CACHE", group);
    }

    @Override
    public void setSaveCatalog(boolean save) {
        this.prefs.putBoolean("SAVE_CATALOG", save);
    }

    /**
     * Stores the start time and the phone number under keys that end with the caller's key, so
     * separate edit flows keep separate timers. getPhoneEditRemainingTime reads that start time.
     */
    @Override
    public void savePhoneEdit(String key, String phone) {
        this.prefs.putLong("PREFS_PHONE_EDIT_TIME_START_" + key, System.currentTimeMillis());
        this.prefs.putString("PREFS_EDIT_PHONE_" + key, phone);
    }

    @Override
    public String getDeviceUuid() {
        return this.prefs.getString("PREFS_DEVICE_UUID", null);
    }

    /**
     * Every token change, including login, clears the cached profiles, discount card, pending
     * favorites and cart badge. A null token also removes the profile request time.
     */
    @Override
    public void setUserToken(String token) {
        if (token == null) {
            this.clearProfileRequestTime();
        }
        this.prefs.putString("USER_TOKEN", token);
        this.clearUserProfiles();
        this.clearDiscountCard();
        this.clearPendingFavorites();
        this.clearCartBadge();
        if (token != null) {
            this.addTag("auth", "authorized");
        }
        FirebaseAnalyticsPluginKt.setLoginStatus(token == null ? LoginStatus.LOGGED_OUT : LoginStatus.LOGGED_IN);
        // Logout steps: the analytics client and gold ids are cleared, and the story user id falls
        // back to the device id. The auth tag is set to not_authorized, the "user" tag is removed
        // and delivery access is turned off.
        if (token == null) {
            FirebaseAnalyticsPluginKt.setClientId(null);
            FirebaseAnalyticsPluginKt.setGoldId(null);
            this.setStoryUserId(this.getDeviceId());
            this.addTag("auth", "not_authorized");
            this.removeTag("user");
            this.setDeliveryAccess(false);
        }
        // Runs after all of the stored data above has been cleared. The argument is true for any
        // non-null token, even an empty one.
        this.loginState.a(token != null);
    }

    @Override
    public f_2<List<Long>> observeFavoriteIds() {
        LocalRepositoryImpl localRepositoryImpl = this;
        // Observes the raw JSON string under the favorites key and maps each emitted value through
        // parseFavoriteIds. A missing value therefore arrives as an empty list.
        return this.observeString("PREFS_FAVORITES_IDS", true, null).v(json -> localRepositoryImpl.parseFavoriteIds(json));
    }

    @Override
    public boolean isReady() {
        return this.ready;
    }

    @Override
    public String getConfigStaticUrl() {
        return this.prefs.getString("PREFS_CONFIG_STATIC_URL", "");
    }

    @Override
    public boolean isSaveCatalog() {
        return this.prefs.getBoolean("SAVE_CATALOG", false);
    }

    @Override
    public String getEditPhone(String key) {
        return this.prefs.getString("PREFS_EDIT_PHONE_" + key, null);
    }

    /**
     * The delete runs asynchronously, so product details may still be readable briefly after this
     * returns.
     */
    @Override
    public void clearProductDetails() {
        this.deleteAllProductDetails(ProductDetailedDB.class);
    }

    @Override
    public void setRegTime(long regTime) {
        this.prefs.putLong("PREFS_REG_TIME", regTime);
    }

    @Override
    public void setCartShareTooltipShown() {
        this.prefs.putBoolean("PREFS_CART_SHARE_TOOLTIP", true);
    }

    /**
     * Setting the label before writing is what lets observeModifiedProfile find this profile
     * later.
     */
    @Override
    public void saveModifiedProfile(Profile profile) {
        profile.setLabel("modified");
        this.saveObject(profile, UserProfileDB.class, new ProfileWriter(), false);
    }

    /**
     * Reads the favorites key directly. If the key is missing, Gson parses null to null, so this
     * can return null where observeFavoriteIds would give an empty list.
     */
    @Override
    public ArrayList<Long> getFavoriteIdsCached() {
        SharedPreferences sharedPreferences = this.prefs.getPreferences();
        Gson gson = new Gson();
        String json = sharedPreferences.getString("PREFS_FAVORITES_IDS", null);
        Type type = new TypeToken<ArrayList<Long>>(){}.getType();
        return (ArrayList) gson.fromJson(json, type);
    }

    /**
     * Also records the moment the city was chosen, which getCityActualDate returns, and replaces
     * the story "city" tag.
     */
    @Override
    public void setActualCity(String city) {
        this.prefs.putString("PREFS_CITY_ACTUAL", city);
        this.prefs.putLong("CITY_ACTUAL_DATE", System.currentTimeMillis());
        this.addTag("city", city);
    }

    @Override
    public f_2<String> observeString(String key, boolean emitInitial, String defaultValue) {
        return this.prefs.observeString(key, emitInitial, defaultValue);
    }

    /**
     * The count is written to preferences and also sent to analytics as a string.
     */
    @Override
    public void setCartBadgeCount(int count) {
        this.prefs.putInt("CART_BADGE_COUNT", count);
        FirebaseAnalyticsPluginKt.setCartCount(String.valueOf(count));
    }

    @Override
    public void saveCartFavorites(List<CartFavorite> list) {
        this.saveAll(list, CartFavoriteDB.class, new CartFavoriteWriter(), true);
    }

    @Override
    public String getExpressStoreName() {
        return this.prefs.getString("PREFS_EXPRESS_BOOKING_STORE_NAME", null);
    }

    @Override
    public String getPromoCardCode() {
        return this.prefs.getString("PREFS_PROMO_CARD_CODE", null);
    }

    @Override
    public void saveLastLocation(SavedLocation location) {
        this.prefs.putObject("Last_know_location", location);
    }

    @Override
    public String getTelegram() {
        return this.prefs.getString("PREFS_TELEGRAM", null);
    }

    @Override
    public f_2<List<CartFavoriteItem>> observeCartFavorites(boolean emitInitial) {
        return this.observeAll(CartFavoriteDB.class, new CartFavoriteReader(), emitInitial);
    }

    @Override
    public int getExpressStoreId() {
        return this.prefs.getInt("PREFS_EXPRESS_BOOKING_STORE_ID", 0);
    }

    @Override
    public boolean isCartShareTooltipShown() {
        return this.prefs.getBoolean("PREFS_CART_SHARE_TOOLTIP", false);
    }

    @Override
    public void saveProductDetails(ApiProductDetailed productDetailed) {
        this.saveOne(productDetailed, ProductDetailedDB.class, new ProductDetailedWriter());
    }

    /**
     * The inherited saveAllMatching receives the group writer together with a query that matches
     * list rows by this name.
     */
    @Override
    public void saveStoreListByGroup(String name, List<EntityStore> list, boolean replace) {
        this.saveAllMatching(list, StoreListDB.class, new StoreListByGroupWriter(name), replace, realm -> LocalRepositoryImpl.storeListByRegionName(name, realm));
    }

    @Override
    public String getGroupCacheValue() {
        return this.prefs.getString("PREFS_GROUP_CACHE", "");
    }

    /**
     * A store id of 0 means express mode is off, which matches the 0 default in getExpressStoreId.
     * The analytics flag is sent before the id is stored.
     */
    @Override
    public void setExpressStoreId(int storeId) {
        boolean enabled = storeId != 0;
        FirebaseAnalyticsPluginKt.setExpressModeEnable(enabled);
        this.prefs.putInt("PREFS_EXPRESS_BOOKING_STORE_ID", storeId);
    }

    @Override
    public void setReady() {
        this.ready = true;
    }

    /**
     * Setting the label before writing lets observeOriginalProfile and markProfileModified find
     * this profile later.
     */
    @Override
    public void saveOriginalProfile(Profile profile) {
        profile.setLabel("original");
        this.saveObject(profile, UserProfileDB.class, new ProfileWriter(), false);
    }

    /**
     * Writes with apply(), which saves to disk in the background. The analytics favorites count is
     * the size of the list as passed in.
     */
    @Override
    public void saveFavoriteIds(List<Long> list) {
        SharedPreferences.Editor editor = this.prefs.getPreferences().edit();
        editor.putString("PREFS_FAVORITES_IDS", new Gson().toJson(list));
        editor.apply();
        FirebaseAnalyticsPluginKt.setFavoritesCount(String.valueOf(list.size()));
    }

    @Override
    public void requestSync() {
        this.syncRequested = true;
    }

    /**
     * Emits the store list saved under this name by saveStoreListByName or saveStoreListByGroup,
     * both of which match rows on the same name field.
     */
    @Override
    public f_2<List<EntityStore>> observeStoresByName(String name, boolean emitInitial) {
        return this.observeFirstMatching(realm -> LocalRepositoryImpl.storeListByName(name, realm), new StoreListReader(), emitInitial);
    }

    public void clearPendingFavorites() {
        this.deleteMatching(realm -> LocalRepositoryImpl.pendingFavoritesQuery(realm));
    }

    @Override
    public f_2<Integer> observeInt(String key, boolean emitInitial, int defaultValue) {
        return this.prefs.observeInt(key, emitInitial, defaultValue);
    }

    @Override
    public void updateReview(Integer reviewId, LocalRepository.Reaction reaction, ReviewRating.Counters counters, int value) {
        // Starts the Realm update on the repository scheduler without a result callback, so this
        // method returns before the review is written.
        q_2.b(emitter -> LocalRepositoryImpl.updateReviewReactionInTransaction(reviewId, reaction, value, counters, emitter)).m(this.getScheduler()).i();
    }

    public void clearUserProfiles() {
        this.deleteMatching(realm -> LocalRepositoryImpl.userProfilesQuery(realm));
    }

    @Override
    public void saveCheckOutReservations(List<CheckOutReservInput> list) {
        this.saveAll(list, CheckOutReservDB.class, new CheckOutReservWriter(), true);
    }

    public void clearProfileRequestTime() {
        this.prefs.remove("LAST_TIME_PROFILE_REQUESTED");
    }

    @Override
    public f_2<Profile> observeModifiedProfile(boolean emitInitial) {
        return this.observeFirstMatching(realm -> LocalRepositoryImpl.modifiedProfileQuery(realm), new UserProfileReader(), emitInitial);
    }

    public long getAppLaunchCount() {
        return this.prefs.getLong("PREFS_APP_LAUNCH", 0L);
    }

    @Override
    public void setLogOut(boolean loggedOut) {
        this.prefs.putBoolean("LOG_OUT", loggedOut);
    }

    /**
     * An authorized user is identified by the stored client id, which saveUserProfile writes.
     * Anyone else is identified by the device id.
     */
    public String resolveUserId() {
        if (this.isAuthorized()) {
            return this.getUserId();
        }
        return this.getDeviceId();
    }

    @Override
    public void deletePendingFavorite(long id) {
        this.deleteMatching(realm -> LocalRepositoryImpl.pendingFavoriteQuery(id, realm));
    }

    // The session is treated as valid for 25 minutes after it was saved.
    @Override
    public boolean isSessionExpired() {
        long sessionTime = this.prefs.getLong("PREFS_GF_SESSION_TIME", 0L);
        if (sessionTime == 0L) {
            return true;
        }
        // An example: a session saved at time 1,000,000 ms counts as expired once the current time
        // passes 2,500,000 ms. A missing timestamp always counts as expired.
        return sessionTime + 1500000L < new Date().getTime();
    }

    @Override
    public f_2<List<CheckOutReservation>> observeCheckOutReservations(boolean emitInitial) {
        return this.observeAll(CheckOutReservDB.class, new CheckOutReservReader(), emitInitial);
    }

    @Override
    public SavedLocation getLastLocation() {
        return (SavedLocation) this.prefs.getObject("Last_know_location", SavedLocation.class);
    }

    // A phone number may be edited again three minutes after the last edit started.
    @Override
    public long getPhoneEditRemainingTime(String key) {
        long remaining = this.prefs.getLong("PREFS_PHONE_EDIT_TIME_START_" + key, 0L);
        // An example: an edit started 60,000 ms ago leaves 120,000 ms. With no stored start, the
        // start reads as 0, so the result is far below zero and 0 is returned.
        remaining = 180000L - (System.currentTimeMillis() - remaining);
        if (remaining > 0L) {
            return remaining;
        }
        return 0L;
    }

    @Override
    public f_2<CheckOutStores> observeCheckOutStores(boolean emitInitial) {
        return this.observeOne(CheckOutStoresDB.class, new CheckOutStoresReader(), emitInitial);
    }

    @Override
    public void setGroupCacheName(String groupName) {
        this.prefs.putString("PREFS_GROUP_CACHE_NAME", groupName);
    }

    @Override
    public void setNeedUpdateOrders(boolean needUpdate) {
        this.prefs.putBoolean("PREFS_IS_NEED_UPDATE_ORDERS", needUpdate);
    }

    @Override
    public void saveStoreProducts(List<ApiStoreProduct> list) {
        this.saveAll(list, StoreProductDB.class, new StoreProductWriter(), true);
    }

    @Override
    public String getGfSession() {
        return this.prefs.getString("PREFS_GF_SESSION", "");
    }

    @Override
    public String getGroupCacheName() {
        return this.prefs.getString("PREFS_GROUP_CACHE_NAME", null);
    }

    @Override
    public void setDevHost(String host) {
        this.prefs.putString("DevHost", host);
    }

    @Override
    public void clearUserId() {
        this.prefs.remove("PREFS_USER_ID");
    }

    @Override
    public long getRetryDelay() {
        return 180000L;
    }

    @Override
    public void setPromoCardCode(String code) {
        this.prefs.putString("PREFS_PROMO_CARD_CODE", code);
    }

    /**
     * Runs after a profile has been fetched. It stamps the request time, labels the profile
     * "original", caches the group, its name, the client id as the user id and the loyalty id, and
     * stores delivery access before writing the profile.
     */
    @Override
    public void saveUserProfile(UserProfileResponse profile) {
        String priveFlag;
        this.prefs.putLong("LAST_TIME_PROFILE_REQUESTED", System.currentTimeMillis());
        profile.setLabel("original");
        this.setGroupCache(profile.getGroup());
        this.setGroupCacheName(profile.getGroupName());
        FirebaseAnalyticsPluginKt.setClientId(String.valueOf(profile.getClientId()));
        this.prefs.putString("PREFS_USER_ID", String.valueOf(profile.getClientId()));
        FirebaseAnalyticsPluginKt.setGoldId(profile.getGoldId());
        this.setLoyaltyId(profile.getLoyaltyId());
        this.setDeliveryAccess(profile.isDeliveryAccess());
        // After the write, the same gold id, client id and age values are sent to both analytics
        // services. The age is sent only when it is non-empty.
        this.saveObject(profile, UserProfileDB.class, new UserProfileWriter(), false);
        SimpleApplication.analytics.setUserProperty("gold_id", profile.getGoldId());
        FirebaseAnalyticsPluginKt.reportYandexMetricaProperty("gold_id", profile.getGoldId());
        SimpleApplication.analytics.setUserProperty("client_id", String.valueOf(profile.getClientId()));
        FirebaseAnalyticsPluginKt.reportYandexMetricaProperty("client_id", String.valueOf(profile.getClientId()));
        if (profile.getAge() != null && !profile.getAge().isEmpty()) {
            SimpleApplication.analytics.setUserProperty("age", profile.getAge());
            FirebaseAnalyticsPluginKt.reportYandexMetricaProperty("age", profile.getAge());
        }
        // Once a profile is known, the story SDK switches from the device id to the client id.
        this.setStoryUserId(String.valueOf(profile.getClientId()));
        // With a null group, the prive property and the "user" tag are left as they were. The
        // final event still reports "0" in that case.
        if (profile.getGroup() != null) {
            priveFlag = !profile.getGroup().contains("prive") ? "0" : "1";
            SimpleApplication.analytics.setUserProperty("is_prive_client", priveFlag);
            priveFlag = !profile.getGroup().contains("prive") ? "0" : "1";
            FirebaseAnalyticsPluginKt.reportYandexMetricaProperty("is_prive_client", priveFlag);
            if (profile.getGroup().contains("prive")) {
                this.addTag("user", "prive");
            } else {
                this.removeTag("user");
            }
        }
        FirebaseAnalyticsPluginKt.eventAuthUserProfileData(profile.getGroup() == null || !profile.getGroup().contains("prive") ? "0" : "1", profile.isDeliveryAccess(), profile.getProfileSegment(), profile.getProfileStatus());
    }

    @Override
    public boolean isSyncRequested() {
        return this.syncRequested;
    }

    /**
     * This defaults to true, so a fresh install counts as logged out until setLogOut(false) is
     * called.
     */
    @Override
    public boolean isLoggedOut() {
        return this.prefs.getBoolean("LOG_OUT", true);
    }

    /**
     * Each call also pushes the login status to analytics. isAuthorized calls it twice, and the
     * constructor also calls it once directly.
     */
    @Override
    public String getToken() {
        String token = this.prefs.getString("USER_TOKEN", null);
        FirebaseAnalyticsPluginKt.setLoginStatus(token == null ? LoginStatus.LOGGED_OUT : LoginStatus.LOGGED_IN);
        return token;
    }

    @Override
    public void setOnboardingShown() {
        this.prefs.putBoolean("Onboarding_Shown", true);
    }

    @Override
    public void setExpressStoreName(String storeName) {
        this.prefs.putString("PREFS_EXPRESS_BOOKING_STORE_NAME", storeName);
    }

    @Override
    public long getRegTime() {
        return this.prefs.getLong("PREFS_REG_TIME", 0L);
    }

    @Override
    public void saveStoreListByName(String name, List<ApiStore> list, boolean replace) {
        this.saveAllMatching(list, StoreListDB.class, new StoreListByNameWriter(name), replace, realm -> LocalRepositoryImpl.storeListByGroupName(name, realm));
    }

    @Override
    public f_2<List<Address>> observeAddresses(boolean emitInitial) {
        return this.observeAll(AddressDB.class, new AddressReader(), emitInitial);
    }

    @Override
    public f_2<ProductDetailed> observeProductDetails(long bitrixId, boolean emitInitial) {
        return this.observeFirstMatching(realm -> LocalRepositoryImpl.productDetailedQuery(bitrixId, realm), new ProductDetailedReader(), emitInitial);
    }

    /**
     * This returns 0 rather than null when no profile has been requested yet or after logout has
     * removed the key.
     */
    @Override
    public Long getProfileRequestedTime() {
        return this.prefs.getLong("LAST_TIME_PROFILE_REQUESTED", 0L);
    }

    @Override
    public f_2<List<StoreProduct>> observeStoreProducts(long storeId, boolean emitInitial) {
        return this.observeAll(StoreProductDB.class, new StoreProductReader(), emitInitial);
    }

    @Override
    public void setDeviceUuid(String uuid) {
        FirebaseAnalyticsPluginKt.reportYandexMetricaProperty("mindbox_uuid", uuid);
        this.prefs.putString("PREFS_DEVICE_UUID", uuid);
    }

    @Override
    public w7.a_2<Boolean> getLoginState() {
        return this.loginState;
    }

    /**
     * Relabels the stored profile on the scheduler thread without waiting, so observers of the
     * modified profile see the change later.
     */
    @Override
    public void markProfileModified() {
        q_2.b(emitter -> LocalRepositoryImpl.setProfileLabelModifiedAsync(emitter)).m(this.getScheduler()).i();
    }

    /**
     * When no city has been chosen, "MSK" is the city used for tags and for the fallback location
     * in getLocationOrDefault.
     */
    @Override
    public String getActualCity() {
        return this.prefs.getString("PREFS_CITY_ACTUAL", "MSK");
    }

    @Override
    public f_2<Profile> observeOriginalProfile(boolean emitInitial) {
        return this.observeFirstMatching(realm -> LocalRepositoryImpl.originalProfileQuery(realm), new UserProfileReader(), emitInitial);
    }

    @Override
    public Boolean isGfConfig() {
        return this.prefs.getBoolean("PREFS_GF_CONFIG", false);
    }

    // Falls back to the coordinates of the selected city when no location was saved.
    @Override
    public SavedLocation getLocationOrDefault() {
        SavedLocation location = this.getLastLocation();
        if (location == null) {
            City city = this.findCityByShortName(this.getActualCity());
            if (city != null) {
                // The fallback uses an accuracy of 1.0, the provider string "fake" and the current
                // time. If no city matches the short name either, the result is null.
                location = new SavedLocation(city.latitude, city.longitude, 1.0f, "fake", System.currentTimeMillis());
            }
        }
        return location;
    }

    @Override
    public String getDeviceId() {
        return this.prefs.getString("PREFS_DEVICE_ID", "");
    }

    @Override
    public SharedPreferences getPreferences() {
        return this.prefs.getPreferences();
    }

    @Override
    public void saveCheckOutStores(CheckOutStoresInput checkOutStores) {
        this.saveOne(checkOutStores, CheckOutStoresDB.class, new CheckOutStoresWriter());
    }

    @Override
    public void removePendingFavorite(long id) {
        // Runs updateFavoriteInTransaction on the scheduler, which copies the pending entry's
        // state onto matching products. It does not delete the pending entry;
        // deletePendingFavorite does that.
        q_2.b(emitter -> LocalRepositoryImpl.updateFavoriteInTransaction(id, emitter)).m(this.getScheduler()).i();
    }

    @Override
    public void saveCities(List<CityInput> list) {
        this.saveAll(list, CityDB.class, new CityWriter(), true);
    }

    @Override
    public f_2<List<City>> observeCities(boolean emitInitial) {
        return this.observeAllMatching(realm -> LocalRepositoryImpl.sortedCitiesQuery(realm), new CityReader(), emitInitial);
    }

    /**
     * The session string, the authorization string and the save time are stored together.
     * isSessionExpired measures its 25-minute window from that time.
     */
    @Override
    public void saveGfSession(GfSession session) {
        this.prefs.putString("PREFS_GF_SESSION", session.getSession());
        this.prefs.putString("PREFS_GF_AUTHORIZATION", session.getAuthorization());
        this.prefs.putLong("PREFS_GF_SESSION_TIME", new Date().getTime());
    }

    @Override
    public void saveAddresses(List<Address> list) {
        this.saveAll(list, AddressDB.class, new AddressWriter(), true);
    }

    @Override
    public boolean isOnboardingShown() {
        return this.prefs.getBoolean("Onboarding_Shown", false);
    }

    @Override
    public void setReserveStore(int storeId) {
        this.prefs.putInt("PREFS_RESERVE_STORE", storeId);
    }

    public void clearDiscountCard() {
        this.prefs.remove("PREFS_DISCOUNT_CARD");
    }

    @Override
    public void setLoyaltyId(String loyaltyId) {
        this.prefs.putString("PREFS_LOYALTY_ID", loyaltyId);
    }

    /**
     * Reads synchronously on the calling thread. The Realm row is converted to a City before the
     * realm is closed, because Realm objects cannot be read after their realm closes. Only the
     * first row with a matching shortName is used.
     */
    @Override
    public City findCityByShortName(String shortName) {
        City city;
        Realm realm = Realm.O0();
        try {
            realm.i0();
            CityDB cityDB = (CityDB) realm.Y0(CityDB.class).f("shortName", shortName).i();
            city = cityDB == null ? null : cityDB.mapToEntity();
        }
        catch (Throwable throwable) {
            if (realm != null) {
                try {
                    realm.close();
                }
                catch (Throwable suppressed) {
                    throwable.addSuppressed(suppressed);
                }
            }
            throw throwable;
        }
        realm.close();
        return city;
    }

    /**
     * Removes the category, then sends the remaining values as a fresh list. Removing a key that
     * is not present still resends the list unchanged.
     */
    public void removeTag(String key) {
        if (this.storyManager != null) {
            this.tags.remove(key);
            ArrayList<String> tagList = new ArrayList<>(this.tags.values());
            this.storyManager.setTags(tagList);
        }
    }

    /**
     * Returns true only for a token that is non-null and non-empty, the same test the constructor
     * uses for the initial login state.
     */
    @Override
    public boolean isAuthorized() {
        return this.getToken() != null && !this.getToken().isEmpty();
    }

    @Override
    public String getLoyaltyId() {
        return this.prefs.getString("PREFS_LOYALTY_ID", null);
    }

    public void setDeliveryAccess(boolean deliveryAccess) {
        this.prefs.putBoolean("PREFS_IS_DELIVERYACCESS", deliveryAccess);
    }

    @Override
    public long getCityActualDate() {
        return this.prefs.getLong("CITY_ACTUAL_DATE", 0L);
    }

    @Override
    public String getUserId() {
        return this.prefs.getString("PREFS_USER_ID", "");
    }

    /**
     * The null check covers the case where storyManager was not created, in which case the change
     * is dropped.
     */
    public void setStoryUserId(String userId) {
        InAppStoryManager manager = this.storyManager;
        if (manager != null) {
            manager.setUserId(userId);
        }
    }

    @Override
    public String getDevHost() {
        return this.prefs.getString("DevHost", null);
    }

    /**
     * Changing the device id also changes the story user id, even when a logged-in user's client
     * id was set before.
     */
    @Override
    public void setDeviceId(String deviceId) {
        this.setStoryUserId(deviceId);
        FirebaseAnalyticsPluginKt.reportYandexMetricaProperty("device_id", deviceId);
        this.prefs.putString("PREFS_DEVICE_ID", deviceId);
    }

    /**
     * Adding a value under an existing key replaces the old value. For example, "auth" moves from
     * authorized to not_authorized without leaving both in the tag list.
     */
    public void addTag(String key, String value) {
        if (this.storyManager != null) {
            this.tags.put(key, value);
            ArrayList<String> tagList = new ArrayList<>(this.tags.values());
            this.storyManager.setTags(tagList);
        }
    }

    @Override
    public String getDevHostValue() {
        return this.prefs.getString("DevHost", null);
    }

    @Override
    public String getWhatsApp() {
        return this.prefs.getString("PREFS_WHATS_APP", null);
    }

    @Override
    public String getGfAuthorization() {
        return this.prefs.getString("PREFS_GF_AUTHORIZATION", "");
    }

    @Override
    public boolean isNeedUpdateOrders() {
        return this.prefs.getBoolean("PREFS_IS_NEED_UPDATE_ORDERS", false);
    }

    // Success needs no handling; only failures are logged.
    private static void ignoreResult(Void result) throws Exception {
    }

}
