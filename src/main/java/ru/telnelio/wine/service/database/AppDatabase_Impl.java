/*
 * Gives Room the version 1 schema through an open delegate. One TABLES list is shared by table
 * dropping, the invalidation tracker and clearAllTables, which keeps the three in step. Each DAO
 * getter builds its instance on the first call and caches it in a volatile field, using
 * double-checked locking on the database object. All six getters therefore share one lock.
 */
package ru.telnelio.wine.service.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.HashMap;

import app.profile.dao.CartSmallDaoImpl;
import app.profile.dao.CityRepository;
import app.profile.dao.FavoriteProductDaoImpl;
import app.profile.dao.LocalCityRepository;
import app.profile.dao.ProfileDaoImpl;
import app.profile.dao.ProfileRepository;
import app.profile.dao.PushMessageDao;
import app.profile.dao.PushMessageDaoImpl;
import app.profile.dao.SearchSuggestDao;
import app.profile.dao.SearchSuggestDaoImpl;
import dao.ProductDao;

/**
 * The concrete database that Room.databaseBuilder finds by the name AppDatabase_Impl: the tables
 * of the six entities, and one DAO instance each, made on first use.
 */
public final class AppDatabase_Impl extends AppDatabase {

    /**
     * volatile, so a thread that reads a non-null field also sees the fully built DAO.
     */
    private volatile SearchSuggestDao _searchSuggestDao;

    private volatile CityRepository _cartDao;

    private volatile LocalCityRepository _favoriteDao;

    private volatile PushMessageDao _pushMessageDao;

    private volatile ProductDao _productDao;

    private volatile ProfileRepository _profileDao;

    /**
     * Lists every table created below; a name left out would be skipped by dropping, clearing and
     * change tracking.
     */
    private static final String[] TABLES = {"CartSmallRoomEntity", "FavoriteProductEntity", "PushMessageEntity",
            "SearchSuggestRoomEntity", "ProfileEntity", "ProfileManagerEntity"};

    @Override
    protected RoomOpenDelegate createOpenDelegate() {
        // Schema version 1; the same hash string fills both hash arguments.
        return new RoomOpenDelegate(1, "5f0017e5dfd66ab63a9e86c436f1fc0f", "5f0017e5dfd66ab63a9e86c436f1fc0f") {
            @Override
            public void createAllTables(SQLiteConnection connection) {
                // IF NOT EXISTS makes running creation again a no-op for tables already present.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `CartSmallRoomEntity` (`id` INTEGER NOT NULL, `bitrixId` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Favourites store only product ids, one row per id.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `FavoriteProductEntity` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Keyed by the text id, so there is at most one row per message id.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `PushMessageEntity` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `deeplink` TEXT NOT NULL, `isRead` INTEGER NOT NULL, `receivedTimestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Keyed by name: one row per suggestion text, with its timestamp.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `SearchSuggestRoomEntity` (`name` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`name`))");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ProfileEntity` (`id` INTEGER NOT NULL, `login` TEXT, `showMyAddress` INTEGER, `email` TEXT, `name` TEXT, `lastname` TEXT, `active` TEXT, `clientCode` TEXT, `personalPhone` TEXT, `personalPhoneFormatted` TEXT, `personalPhoto` TEXT, `personalGender` TEXT, `personalBirthday` TEXT, `isCardLoyalty` INTEGER NOT NULL, `birthdayCanChanged` INTEGER NOT NULL, `expert` INTEGER NOT NULL, `groupCache` TEXT, `groupCacheName` TEXT, `age` TEXT, `goldId` TEXT, `allowPushNotification` INTEGER NOT NULL, `allowSmsNotification` INTEGER NOT NULL, `availableNotifications` TEXT, `isDeliveryAccess` INTEGER NOT NULL, `loyaltyPoints` INTEGER, `segmentId` INTEGER, `qrLoyaltyCardNumber` TEXT, `loyaltyCardNumber` TEXT, `changePersonalDataMessage` TEXT, `managerCode` TEXT, PRIMARY KEY(`id`))");
                // Keyed by managerCode, the same column that ProfileEntity carries as nullable
                // text.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ProfileManagerEntity` (`managerCode` TEXT NOT NULL, `managerEmail` TEXT, `managerPhoto` TEXT, `managerName` TEXT, `managerSurname` TEXT, `managerPhone` TEXT, `managerStartWorkTime` TEXT, `managerEndWorkTime` TEXT, `isManagerWorkTime` INTEGER NOT NULL, PRIMARY KEY(`managerCode`))");
            }

            @Override
            public void dropAllTables(SQLiteConnection connection) {
                // IF EXISTS lets the loop run on a database that lacks some of the tables.
                for (String table : TABLES) {
                    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            public void onCreate(SQLiteConnection connection) {
            }

            @Override
            public void onOpen(SQLiteConnection connection) {
                // Sets up change tracking on each newly opened connection, so observing queries
                // learn of writes.
                internalInitInvalidationTracker(connection);
            }

            @Override
            public void onPreMigrate(SQLiteConnection connection) {
                // Removes full-text search sync triggers before a migration changes tables.
                DBUtil.dropFtsSyncTriggers(connection);
            }

            @Override
            public void onPostMigrate(SQLiteConnection connection) {
            }

            @Override
            public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views, so the tracker watches exactly the names in TABLES.
        return new InvalidationTracker(this, new HashMap<>(), new HashMap<>(), TABLES);
    }

    @Override
    public void clearAllTables() {
        // false says the tables have no foreign keys, which matches the schema above.
        performClear(false, TABLES);
    }

    @Override
    public SearchSuggestDao getSearchSuggestDao() {
        // The check outside the lock keeps later calls cheap; the check inside stops two threads
        // from each building an instance.
        if (_searchSuggestDao == null) {
            synchronized (this) {
                if (_searchSuggestDao == null) _searchSuggestDao = new SearchSuggestDaoImpl(this);
            }
        }
        return _searchSuggestDao;
    }

    @Override
    public CityRepository getCartDao() {
        // Builds a CartSmallDaoImpl on the first call, and every later call returns that same
        // instance.
        if (_cartDao == null) {
            synchronized (this) {
                if (_cartDao == null) _cartDao = new CartSmallDaoImpl(this);
            }
        }
        return _cartDao;
    }

    @Override
    public LocalCityRepository getFavoriteDao() {
        if (_favoriteDao == null) {
            synchronized (this) {
                if (_favoriteDao == null) _favoriteDao = new FavoriteProductDaoImpl(this);
            }
        }
        return _favoriteDao;
    }

    @Override
    public PushMessageDao getPushMessageDao() {
        if (_pushMessageDao == null) {
            synchronized (this) {
                if (_pushMessageDao == null) _pushMessageDao = new PushMessageDaoImpl(this);
            }
        }
        return _pushMessageDao;
    }

    @Override
    public ProductDao getProductDao() {
        if (_productDao == null) {
            synchronized (this) {
                if (_productDao == null) _productDao = new ProductDao() {};
            }
        }
        return _productDao;
    }

    @Override
    public ProfileRepository getProfileDao() {
        if (_profileDao == null) {
            synchronized (this) {
                if (_profileDao == null) _profileDao = new ProfileDaoImpl(this);
            }
        }
        return _profileDao;
    }
}
