/*
 * Routes persistence operations for 43 model classes to the class paired with each one, so callers
 * holding only a Class, a simple name or an object reach the right copy, column-info, schema and
 * construction calls. The methods that take a class, name or object walk one fixed if-else chain
 * that compares by exact equality, then either answer directly or call the paired class. An
 * unlisted input ends in getMissingProxyClassException, except in hasPrimaryKeyImpl, which answers
 * false. MODEL_CLASSES and the map from getExpectedObjectSchemaInfoMap hold the same 43 classes,
 * and getClazzImpl and getSimpleClassNameImpl invert each other. newInstance needs a shared object
 * context set before construction and cleared after it.
 */
package io.realm;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

/**
 * The annotation marks this mediator as a Realm module, and the class extends RealmProxyMediator.
 * The abstract methods below each take a model Class, a class name or a model object and answer
 * only for the 43 listed classes. Branches appear in one order in every method, from
 * UserProfileNewMessagesDB down to AddressDB. Matching is by exact equality, so the order changes
 * only how many comparisons run, not which branch wins. Adding a model class means a branch in
 * every chain, an entry in MODEL_CLASSES and in getExpectedObjectSchemaInfoMap, and, if the class
 * is keyed, a term in hasPrimaryKeyImpl.
 */
@io.realm.annotations.RealmModule
class RealmLibraryModuleMediator extends io.realm.internal.RealmProxyMediator {

    /**
     * Holds every model class this mediator serves, and getModelClasses returns it as is. It is
     * built once in the static initializer and wrapped unmodifiable, so every caller shares one
     * instance. An add or remove through it throws UnsupportedOperationException instead of
     * changing what the mediator reports.
     */
    private static final java.util.Set<java.lang.Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The capacity of 43 equals the number of add calls that follow. HashMap rounds 43 up to a
        // table of 64 buckets, and with the default load factor of 0.75 the resize threshold is
        // 48, so all 43 entries fit without a rehash.
        java.util.Set<java.lang.Class<? extends RealmModel>> modelClasses = new java.util.HashSet<>(43);
        // Classes are added in the same order the dispatch chains test them, starting with the
        // user package. HashSet keeps no order, so this order has no effect when MODEL_CLASSES is
        // iterated, and a second add of the same class would be ignored.
        modelClasses.add(ru.telnelio.wine.service.repository.entities.database.user.UserProfileNewMessagesDB.class);
        modelClasses.add(ru.telnelio.wine.service.repository.entities.database.user.UserProfileDB.class);
        modelClasses.add(ru.telnelio.wine.service.repository.entities.database.user.UserManagerProfileDB.class);
        // The three store classes StoreProductDB, StoreListDB and StoreDB are separate entries. Of
        // the three, only StoreListDB is one that hasPrimaryKeyImpl reports as keyed.
        modelClasses.add(ru.telnelio.wine.service.repository.entities.database.store.StoreProductDB.class);
        modelClasses.add(ru.telnelio.wine.service.repository.entities.database.store.StoreListDB.class);
        modelClasses.add(ru.telnelio.wine.service.repository.entities.database.store.StoreDB.class);
        modelClasses.add(ru.telnelio.wine.service.repository.entities.database.shared.PhoneDB.class);
        modelClasses.add(ru.telnelio.wine.service.repository.entities.database.shared.MetroDB.class);
        modelClasses.add(ru.telnelio.wine.service.repository.entities.database.shared.LinksDB.class);
        // PushMessageDB is the only class from the push_message package. It is one of the nine
        // classes hasPrimaryKeyImpl reports as keyed.
        modelClasses.add(ru.telnelio.wine.service.repository.entities.database.push_message.PushMessageDB.class);
        // ListSortDB sits in product.sort, one package below the other product classes. Every
        // lookup by name, in getClazzImpl and getSimpleClassNameImpl, uses only the simple name
        // "ListSortDB", so the deeper package plays no part there.
        modelClasses.add(ru.telnelio.wine.service.repository.entities.database.product.sort.ListSortDB.class);
        modelClasses.add(ru.telnelio.wine.service.repository.entities.database.product.VintageDB.class);
        modelClasses.add(ru.telnelio.wine.service.repository.entities.database.product.TasteCharacteristicsDB.class);
        modelClasses.add(ru.telnelio.wine.service.repository.entities.database.product.SpecialCharacteristicDB.class);
        modelClasses.add(ru.telnelio.wine.service.repository.entities.database.product.GalvaVelDB.class);
        modelClasses.add(ru.telnelio.wine.service.repository.entities.database.product.ProductStoreDB.class);
        modelClasses.add(ru.telnelio.wine.service.repository.entities.database.product.ProductSaleDB.class);
        // The three map-entry classes for review tastes, flags and events are distinct model
        // classes. Each gets its own branch in every chain rather than sharing one.
        modelClasses.add(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewTastesMapEntryDB.class);
        modelClasses.add(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewTagsDB.class);
        modelClasses.add(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewFlagsMapEntryDB.class);
        modelClasses.add(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewEventsMapEntryDB.class);
        modelClasses.add(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewDB.class);
        modelClasses.add(ru.telnelio.wine.service.repository.entities.database.product.ProductRatingDB.class);
        modelClasses.add(ru.telnelio.wine.service.repository.entities.database.product.ProductOfferDB.class);
        modelClasses.add(ru.telnelio.wine.service.repository.entities.database.product.ProductListNewMessagesDB.class);
        modelClasses.add(ru.telnelio.wine.service.repository.entities.database.product.ProductFoodDB.class);
        modelClasses.add(ru.telnelio.wine.service.repository.entities.database.product.ProductDetailedDB.class);
        modelClasses.add(ru.telnelio.wine.service.repository.entities.database.product.ProductDeliveryBlockItemDB.class);
        modelClasses.add(ru.telnelio.wine.service.repository.entities.database.product.ProductDeliveryBlockDB.class);
        modelClasses.add(ru.telnelio.wine.service.repository.entities.database.product.ProductDB.class);
        modelClasses.add(ru.telnelio.wine.service.repository.entities.database.product.GrapeEntryDB.class);
        // RealmString, RealmLong and RealmInt from the primitives package are listed as model
        // classes like any other. They get schema entries and dispatch branches of their own.
        modelClasses.add(ru.telnelio.wine.service.repository.entities.database.primitives.RealmString.class);
        modelClasses.add(ru.telnelio.wine.service.repository.entities.database.primitives.RealmLong.class);
        modelClasses.add(ru.telnelio.wine.service.repository.entities.database.primitives.RealmInt.class);
        modelClasses.add(ru.telnelio.wine.service.repository.entities.database.main.MainTabDB.class);
        modelClasses.add(ru.telnelio.wine.service.repository.entities.database.main.MainProductDB.class);
        // PendingFavoriteDB is also one of the nine classes hasPrimaryKeyImpl reports as keyed,
        // while CartFavoriteDB, added next, is not.
        modelClasses.add(ru.telnelio.wine.service.repository.entities.database.favorites.PendingFavoriteDB.class);
        modelClasses.add(ru.telnelio.wine.service.repository.entities.database.favorites.CartFavoriteDB.class);
        modelClasses.add(ru.telnelio.wine.service.repository.entities.database.cities.CityDB.class);
        modelClasses.add(ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutStoresDB.class);
        modelClasses.add(ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutReservItemDB.class);
        modelClasses.add(ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutReservDB.class);
        // AddressDB is the last entry, and with the 42 above it the set reaches 43. That matches
        // the set capacity, the schema map capacity and the branch count in each chain.
        modelClasses.add(ru.telnelio.wine.service.repository.entities.database.address.AddressDB.class);
        // The wrapping happens only after all 43 adds, so the published set is complete. The
        // modifiable local set is not stored anywhere, so no other path can change the contents
        // afterwards.
        MODEL_CLASSES = java.util.Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Resolves obj's model class and hands obj, realm, the update flag, the cache and the import
     * flags to the paired class's d method. It also passes the column info that realm.getSchema()
     * holds for that model class, and returns the result cast back to E. For an obj that
     * implements RealmObjectProxy and whose class extends CityDB, getSuperclass yields CityDB. For
     * a plain CityDB instance, getClass yields CityDB directly. Either way the CityDB branch runs.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, java.util.Map<RealmModel, io.realm.internal.RealmObjectProxy> cache, java.util.Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmModel
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof io.realm.internal.RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Class.equals accepts only the exact listed class. A user subclass of
        // UserProfileNewMessagesDB that is not a RealmObjectProxy resolves to that subclass, skips
        // every branch and reaches the exception. The cast of the schema's column info to w4_2.a_2
        // succeeds only if the ColumnInfo stored for this class has that type.
        if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.user.UserProfileNewMessagesDB.class)) {
            // clazz.cast checks at run time that the returned object is an instance of E. A
            // mismatch throws ClassCastException instead of handing back a wrongly typed value.
            // The cast of obj cannot fail here, because clazz is obj's own class or its superclass
            // and equals UserProfileNewMessagesDB.
            return clazz.cast(w4_2.d(realm, (w4_2.a_2) realm.getSchema().getColumnInfo(ru.telnelio.wine.service.repository.entities.database.user.UserProfileNewMessagesDB.class), (ru.telnelio.wine.service.repository.entities.database.user.UserProfileNewMessagesDB) obj, update, cache, flags));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.user.UserProfileDB.class)) {
            // UserProfileDB is keyed according to hasPrimaryKeyImpl, yet this branch passes the
            // update flag through unchanged, exactly as the branches for unkeyed classes do.
            return clazz.cast(u4_2.d(realm, (u4_2.a_2) realm.getSchema().getColumnInfo(ru.telnelio.wine.service.repository.entities.database.user.UserProfileDB.class), (ru.telnelio.wine.service.repository.entities.database.user.UserProfileDB) obj, update, cache, flags));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.user.UserManagerProfileDB.class)) {
            return clazz.cast(s4_2.d(realm, (s4_2.a_2) realm.getSchema().getColumnInfo(ru.telnelio.wine.service.repository.entities.database.user.UserManagerProfileDB.class), (ru.telnelio.wine.service.repository.entities.database.user.UserManagerProfileDB) obj, update, cache, flags));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.store.StoreProductDB.class)) {
            return clazz.cast(q4_2.d(realm, (q4_2.a_2) realm.getSchema().getColumnInfo(ru.telnelio.wine.service.repository.entities.database.store.StoreProductDB.class), (ru.telnelio.wine.service.repository.entities.database.store.StoreProductDB) obj, update, cache, flags));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.store.StoreListDB.class)) {
            // StoreListDB is tested after StoreProductDB. Because equality is exact, the two
            // branches never compete, whatever the relation between the classes.
            return clazz.cast(o4_2.d(realm, (o4_2.a_2) realm.getSchema().getColumnInfo(ru.telnelio.wine.service.repository.entities.database.store.StoreListDB.class), (ru.telnelio.wine.service.repository.entities.database.store.StoreListDB) obj, update, cache, flags));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.store.StoreDB.class)) {
            return clazz.cast(m4_2.d(realm, (m4_2.a_2) realm.getSchema().getColumnInfo(ru.telnelio.wine.service.repository.entities.database.store.StoreDB.class), (ru.telnelio.wine.service.repository.entities.database.store.StoreDB) obj, update, cache, flags));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.shared.PhoneDB.class)) {
            return clazz.cast(k4_2.d(realm, (k4_2.a_2) realm.getSchema().getColumnInfo(ru.telnelio.wine.service.repository.entities.database.shared.PhoneDB.class), (ru.telnelio.wine.service.repository.entities.database.shared.PhoneDB) obj, update, cache, flags));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.shared.MetroDB.class)) {
            return clazz.cast(i4_2.d(realm, (i4_2.a_2) realm.getSchema().getColumnInfo(ru.telnelio.wine.service.repository.entities.database.shared.MetroDB.class), (ru.telnelio.wine.service.repository.entities.database.shared.MetroDB) obj, update, cache, flags));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.shared.LinksDB.class)) {
            return clazz.cast(g4_2.d(realm, (g4_2.a_2) realm.getSchema().getColumnInfo(ru.telnelio.wine.service.repository.entities.database.shared.LinksDB.class), (ru.telnelio.wine.service.repository.entities.database.shared.LinksDB) obj, update, cache, flags));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.push_message.PushMessageDB.class)) {
            return clazz.cast(e4_2.d(realm, (e4_2.a_2) realm.getSchema().getColumnInfo(ru.telnelio.wine.service.repository.entities.database.push_message.PushMessageDB.class), (ru.telnelio.wine.service.repository.entities.database.push_message.PushMessageDB) obj, update, cache, flags));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.sort.ListSortDB.class)) {
            return clazz.cast(c4_2.d(realm, (c4_2.a_2) realm.getSchema().getColumnInfo(ru.telnelio.wine.service.repository.entities.database.product.sort.ListSortDB.class), (ru.telnelio.wine.service.repository.entities.database.product.sort.ListSortDB) obj, update, cache, flags));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.VintageDB.class)) {
            return clazz.cast(a4_2.d(realm, (a4_2.a_2) realm.getSchema().getColumnInfo(ru.telnelio.wine.service.repository.entities.database.product.VintageDB.class), (ru.telnelio.wine.service.repository.entities.database.product.VintageDB) obj, update, cache, flags));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.TasteCharacteristicsDB.class)) {
            return clazz.cast(y3_2.d(realm, (y3_2.a_2) realm.getSchema().getColumnInfo(ru.telnelio.wine.service.repository.entities.database.product.TasteCharacteristicsDB.class), (ru.telnelio.wine.service.repository.entities.database.product.TasteCharacteristicsDB) obj, update, cache, flags));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.SpecialCharacteristicDB.class)) {
            return clazz.cast(w3_2.d(realm, (w3_2.a_2) realm.getSchema().getColumnInfo(ru.telnelio.wine.service.repository.entities.database.product.SpecialCharacteristicDB.class), (ru.telnelio.wine.service.repository.entities.database.product.SpecialCharacteristicDB) obj, update, cache, flags));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.GalvaVelDB.class)) {
            return clazz.cast(u3_2.d(realm, (u3_2.a_2) realm.getSchema().getColumnInfo(ru.telnelio.wine.service.repository.entities.database.product.GalvaVelDB.class), (ru.telnelio.wine.service.repository.entities.database.product.GalvaVelDB) obj, update, cache, flags));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductStoreDB.class)) {
            return clazz.cast(s3_2.d(realm, (s3_2.a_2) realm.getSchema().getColumnInfo(ru.telnelio.wine.service.repository.entities.database.product.ProductStoreDB.class), (ru.telnelio.wine.service.repository.entities.database.product.ProductStoreDB) obj, update, cache, flags));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductSaleDB.class)) {
            return clazz.cast(q3_2.d(realm, (q3_2.a_2) realm.getSchema().getColumnInfo(ru.telnelio.wine.service.repository.entities.database.product.ProductSaleDB.class), (ru.telnelio.wine.service.repository.entities.database.product.ProductSaleDB) obj, update, cache, flags));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewTastesMapEntryDB.class)) {
            return clazz.cast(o3_2.d(realm, (o3_2.a_2) realm.getSchema().getColumnInfo(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewTastesMapEntryDB.class), (ru.telnelio.wine.service.repository.entities.database.product.ProductReviewTastesMapEntryDB) obj, update, cache, flags));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewTagsDB.class)) {
            return clazz.cast(m3_2.d(realm, (m3_2.a_2) realm.getSchema().getColumnInfo(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewTagsDB.class), (ru.telnelio.wine.service.repository.entities.database.product.ProductReviewTagsDB) obj, update, cache, flags));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewFlagsMapEntryDB.class)) {
            return clazz.cast(k3_2.d(realm, (k3_2.a_2) realm.getSchema().getColumnInfo(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewFlagsMapEntryDB.class), (ru.telnelio.wine.service.repository.entities.database.product.ProductReviewFlagsMapEntryDB) obj, update, cache, flags));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewEventsMapEntryDB.class)) {
            return clazz.cast(i3_2.d(realm, (i3_2.a_2) realm.getSchema().getColumnInfo(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewEventsMapEntryDB.class), (ru.telnelio.wine.service.repository.entities.database.product.ProductReviewEventsMapEntryDB) obj, update, cache, flags));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewDB.class)) {
            // ProductReviewDB comes after its three map-entry classes in the chain. Exact matching
            // means an object of one of those classes never falls into this branch.
            return clazz.cast(g3_2.d(realm, (g3_2.a_2) realm.getSchema().getColumnInfo(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewDB.class), (ru.telnelio.wine.service.repository.entities.database.product.ProductReviewDB) obj, update, cache, flags));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductRatingDB.class)) {
            return clazz.cast(e3_2.d(realm, (e3_2.a_2) realm.getSchema().getColumnInfo(ru.telnelio.wine.service.repository.entities.database.product.ProductRatingDB.class), (ru.telnelio.wine.service.repository.entities.database.product.ProductRatingDB) obj, update, cache, flags));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductOfferDB.class)) {
            return clazz.cast(c3_2.d(realm, (c3_2.a_2) realm.getSchema().getColumnInfo(ru.telnelio.wine.service.repository.entities.database.product.ProductOfferDB.class), (ru.telnelio.wine.service.repository.entities.database.product.ProductOfferDB) obj, update, cache, flags));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductListNewMessagesDB.class)) {
            return clazz.cast(a3_2.d(realm, (a3_2.a_2) realm.getSchema().getColumnInfo(ru.telnelio.wine.service.repository.entities.database.product.ProductListNewMessagesDB.class), (ru.telnelio.wine.service.repository.entities.database.product.ProductListNewMessagesDB) obj, update, cache, flags));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductFoodDB.class)) {
            return clazz.cast(y2_2.d(realm, (y2_2.a_2) realm.getSchema().getColumnInfo(ru.telnelio.wine.service.repository.entities.database.product.ProductFoodDB.class), (ru.telnelio.wine.service.repository.entities.database.product.ProductFoodDB) obj, update, cache, flags));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductDetailedDB.class)) {
            // ProductDetailedDB and ProductDB have separate branches. With exact matching they
            // stay apart even if one extends the other, unlike in hasPrimaryKeyImpl, where
            // isAssignableFrom would let such inheritance count.
            return clazz.cast(w2_2.d(realm, (w2_2.a_2) realm.getSchema().getColumnInfo(ru.telnelio.wine.service.repository.entities.database.product.ProductDetailedDB.class), (ru.telnelio.wine.service.repository.entities.database.product.ProductDetailedDB) obj, update, cache, flags));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductDeliveryBlockItemDB.class)) {
            return clazz.cast(u2_2.d(realm, (u2_2.a_2) realm.getSchema().getColumnInfo(ru.telnelio.wine.service.repository.entities.database.product.ProductDeliveryBlockItemDB.class), (ru.telnelio.wine.service.repository.entities.database.product.ProductDeliveryBlockItemDB) obj, update, cache, flags));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductDeliveryBlockDB.class)) {
            return clazz.cast(s2_2.d(realm, (s2_2.a_2) realm.getSchema().getColumnInfo(ru.telnelio.wine.service.repository.entities.database.product.ProductDeliveryBlockDB.class), (ru.telnelio.wine.service.repository.entities.database.product.ProductDeliveryBlockDB) obj, update, cache, flags));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductDB.class)) {
            // ProductDB is tested after ProductDetailedDB and the delivery block classes. Its
            // position affects only how many equals calls run before this branch is reached: 29
            // failed comparisons.
            return clazz.cast(q2_2.d(realm, (q2_2.a_2) realm.getSchema().getColumnInfo(ru.telnelio.wine.service.repository.entities.database.product.ProductDB.class), (ru.telnelio.wine.service.repository.entities.database.product.ProductDB) obj, update, cache, flags));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.GrapeEntryDB.class)) {
            return clazz.cast(o2_2.d(realm, (o2_2.a_2) realm.getSchema().getColumnInfo(ru.telnelio.wine.service.repository.entities.database.product.GrapeEntryDB.class), (ru.telnelio.wine.service.repository.entities.database.product.GrapeEntryDB) obj, update, cache, flags));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.primitives.RealmString.class)) {
            return clazz.cast(m2_2.d(realm, (m2_2.a_2) realm.getSchema().getColumnInfo(ru.telnelio.wine.service.repository.entities.database.primitives.RealmString.class), (ru.telnelio.wine.service.repository.entities.database.primitives.RealmString) obj, update, cache, flags));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.primitives.RealmLong.class)) {
            return clazz.cast(k2_2.d(realm, (k2_2.a_2) realm.getSchema().getColumnInfo(ru.telnelio.wine.service.repository.entities.database.primitives.RealmLong.class), (ru.telnelio.wine.service.repository.entities.database.primitives.RealmLong) obj, update, cache, flags));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.primitives.RealmInt.class)) {
            return clazz.cast(i2_2.d(realm, (i2_2.a_2) realm.getSchema().getColumnInfo(ru.telnelio.wine.service.repository.entities.database.primitives.RealmInt.class), (ru.telnelio.wine.service.repository.entities.database.primitives.RealmInt) obj, update, cache, flags));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.main.MainTabDB.class)) {
            return clazz.cast(g2_2.d(realm, (g2_2.a_2) realm.getSchema().getColumnInfo(ru.telnelio.wine.service.repository.entities.database.main.MainTabDB.class), (ru.telnelio.wine.service.repository.entities.database.main.MainTabDB) obj, update, cache, flags));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.main.MainProductDB.class)) {
            return clazz.cast(e2_2.d(realm, (e2_2.a_2) realm.getSchema().getColumnInfo(ru.telnelio.wine.service.repository.entities.database.main.MainProductDB.class), (ru.telnelio.wine.service.repository.entities.database.main.MainProductDB) obj, update, cache, flags));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.favorites.PendingFavoriteDB.class)) {
            return clazz.cast(c2_2.d(realm, (c2_2.a_2) realm.getSchema().getColumnInfo(ru.telnelio.wine.service.repository.entities.database.favorites.PendingFavoriteDB.class), (ru.telnelio.wine.service.repository.entities.database.favorites.PendingFavoriteDB) obj, update, cache, flags));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.favorites.CartFavoriteDB.class)) {
            return clazz.cast(a2_2.d(realm, (a2_2.a_2) realm.getSchema().getColumnInfo(ru.telnelio.wine.service.repository.entities.database.favorites.CartFavoriteDB.class), (ru.telnelio.wine.service.repository.entities.database.favorites.CartFavoriteDB) obj, update, cache, flags));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.cities.CityDB.class)) {
            // CityDB is keyed according to hasPrimaryKeyImpl. As in every branch, the column info
            // comes from the same realm's schema that is passed to the call.
            return clazz.cast(y1_2.d(realm, (y1_2.a_2) realm.getSchema().getColumnInfo(ru.telnelio.wine.service.repository.entities.database.cities.CityDB.class), (ru.telnelio.wine.service.repository.entities.database.cities.CityDB) obj, update, cache, flags));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutStoresDB.class)) {
            return clazz.cast(w1_2.d(realm, (w1_2.a_2) realm.getSchema().getColumnInfo(ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutStoresDB.class), (ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutStoresDB) obj, update, cache, flags));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutReservItemDB.class)) {
            return clazz.cast(u1_2.d(realm, (u1_2.a_2) realm.getSchema().getColumnInfo(ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutReservItemDB.class), (ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutReservItemDB) obj, update, cache, flags));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutReservDB.class)) {
            return clazz.cast(s1_2.d(realm, (s1_2.a_2) realm.getSchema().getColumnInfo(ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutReservDB.class), (ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutReservDB) obj, update, cache, flags));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.address.AddressDB.class)) {
            // AddressDB is tested last, so an AddressDB object reaches this branch after 42 failed
            // equals checks. An unknown class makes all 43 checks before the throw below.
            return clazz.cast(q1_2.d(realm, (q1_2.a_2) realm.getSchema().getColumnInfo(ru.telnelio.wine.service.repository.entities.database.address.AddressDB.class), (ru.telnelio.wine.service.repository.entities.database.address.AddressDB) obj, update, cache, flags));
        } else {
            // Classes outside the list end here, and so do subclasses of listed ones that are not
            // proxies. Throwing means no null and no wrongly typed object reaches the caller.
            throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the ColumnInfo that the paired class's e method builds from osSchemaInfo.
     * copyOrUpdate later casts the column info stored for each class to that same paired class's
     * a_2 type, so the pairing here and there must name the same class. For example, CityDB uses
     * y1_2 in both methods.
     */
    @Override
    public io.realm.internal.ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo osSchemaInfo) {
        // The class check runs before any comparison, so an argument it rejects never reaches the
        // chain. isEmbedded has no such call.
        io.realm.internal.RealmProxyMediator.checkClass(clazz);

        // osSchemaInfo is passed on unchanged to whichever e method is chosen. This method reads
        // nothing from it itself.
        if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.user.UserProfileNewMessagesDB.class)) {
            return w4_2.e(osSchemaInfo);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.user.UserProfileDB.class)) {
            return u4_2.e(osSchemaInfo);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.user.UserManagerProfileDB.class)) {
            return s4_2.e(osSchemaInfo);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.store.StoreProductDB.class)) {
            return q4_2.e(osSchemaInfo);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.store.StoreListDB.class)) {
            return o4_2.e(osSchemaInfo);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.store.StoreDB.class)) {
            return m4_2.e(osSchemaInfo);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.shared.PhoneDB.class)) {
            return k4_2.e(osSchemaInfo);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.shared.MetroDB.class)) {
            return i4_2.e(osSchemaInfo);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.shared.LinksDB.class)) {
            return g4_2.e(osSchemaInfo);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.push_message.PushMessageDB.class)) {
            return e4_2.e(osSchemaInfo);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.sort.ListSortDB.class)) {
            return c4_2.e(osSchemaInfo);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.VintageDB.class)) {
            // VintageDB is keyed according to hasPrimaryKeyImpl. Its column info is still built
            // through the same single call shape as every unkeyed class.
            return a4_2.e(osSchemaInfo);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.TasteCharacteristicsDB.class)) {
            return y3_2.e(osSchemaInfo);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.SpecialCharacteristicDB.class)) {
            return w3_2.e(osSchemaInfo);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.GalvaVelDB.class)) {
            return u3_2.e(osSchemaInfo);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductStoreDB.class)) {
            return s3_2.e(osSchemaInfo);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductSaleDB.class)) {
            return q3_2.e(osSchemaInfo);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewTastesMapEntryDB.class)) {
            return o3_2.e(osSchemaInfo);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewTagsDB.class)) {
            return m3_2.e(osSchemaInfo);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewFlagsMapEntryDB.class)) {
            return k3_2.e(osSchemaInfo);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewEventsMapEntryDB.class)) {
            return i3_2.e(osSchemaInfo);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewDB.class)) {
            return g3_2.e(osSchemaInfo);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductRatingDB.class)) {
            return e3_2.e(osSchemaInfo);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductOfferDB.class)) {
            return c3_2.e(osSchemaInfo);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductListNewMessagesDB.class)) {
            return a3_2.e(osSchemaInfo);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductFoodDB.class)) {
            return y2_2.e(osSchemaInfo);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductDetailedDB.class)) {
            return w2_2.e(osSchemaInfo);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductDeliveryBlockItemDB.class)) {
            return u2_2.e(osSchemaInfo);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductDeliveryBlockDB.class)) {
            return s2_2.e(osSchemaInfo);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductDB.class)) {
            return q2_2.e(osSchemaInfo);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.GrapeEntryDB.class)) {
            return o2_2.e(osSchemaInfo);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.primitives.RealmString.class)) {
            // The three primitives classes are paired with m2_2, k2_2 and i2_2 here. The same
            // pairing appears in copyOrUpdate, createDetachedCopy, getExpectedObjectSchemaInfoMap,
            // newInstance and q.
            return m2_2.e(osSchemaInfo);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.primitives.RealmLong.class)) {
            return k2_2.e(osSchemaInfo);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.primitives.RealmInt.class)) {
            return i2_2.e(osSchemaInfo);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.main.MainTabDB.class)) {
            return g2_2.e(osSchemaInfo);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.main.MainProductDB.class)) {
            return e2_2.e(osSchemaInfo);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.favorites.PendingFavoriteDB.class)) {
            return c2_2.e(osSchemaInfo);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.favorites.CartFavoriteDB.class)) {
            return a2_2.e(osSchemaInfo);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.cities.CityDB.class)) {
            return y1_2.e(osSchemaInfo);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutStoresDB.class)) {
            return w1_2.e(osSchemaInfo);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutReservItemDB.class)) {
            return u1_2.e(osSchemaInfo);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutReservDB.class)) {
            return s1_2.e(osSchemaInfo);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.address.AddressDB.class)) {
            // AddressDB pairs with q1_2 here, as it does in every other chain and in the schema
            // map.
            return q1_2.e(osSchemaInfo);
        } else {
            // An unlisted class that passes the class check above still fails here, so no
            // ColumnInfo is produced for it.
            throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    /**
     * Takes the model class from realmObject's superclass alone, without the RealmObjectProxy test
     * used in copyOrUpdate and q. realmObject is therefore expected to be an instance of a
     * subclass of a listed model class. An instance of the model class itself yields that model's
     * own superclass, which ends in the missing-proxy exception unless that superclass is itself
     * listed.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, java.util.Map<RealmModel, io.realm.internal.RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The unchecked cast only relabels the type. A superclass outside the list is caught by
        // the chain, not by this cast.
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.user.UserProfileNewMessagesDB.class)) {
            // Each f call gets 0 as the starting depth, along with maxDepth and the caller's cache
            // unchanged, so the object named here counts as depth 0. With maxDepth 2, the call
            // starts two levels below the limit. The cast of realmObject holds because its
            // superclass equals UserProfileNewMessagesDB.
            return clazz.cast(w4_2.f((ru.telnelio.wine.service.repository.entities.database.user.UserProfileNewMessagesDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.user.UserProfileDB.class)) {
            return clazz.cast(u4_2.f((ru.telnelio.wine.service.repository.entities.database.user.UserProfileDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.user.UserManagerProfileDB.class)) {
            return clazz.cast(s4_2.f((ru.telnelio.wine.service.repository.entities.database.user.UserManagerProfileDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.store.StoreProductDB.class)) {
            return clazz.cast(q4_2.f((ru.telnelio.wine.service.repository.entities.database.store.StoreProductDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.store.StoreListDB.class)) {
            return clazz.cast(o4_2.f((ru.telnelio.wine.service.repository.entities.database.store.StoreListDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.store.StoreDB.class)) {
            return clazz.cast(m4_2.f((ru.telnelio.wine.service.repository.entities.database.store.StoreDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.shared.PhoneDB.class)) {
            return clazz.cast(k4_2.f((ru.telnelio.wine.service.repository.entities.database.shared.PhoneDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.shared.MetroDB.class)) {
            return clazz.cast(i4_2.f((ru.telnelio.wine.service.repository.entities.database.shared.MetroDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.shared.LinksDB.class)) {
            return clazz.cast(g4_2.f((ru.telnelio.wine.service.repository.entities.database.shared.LinksDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.push_message.PushMessageDB.class)) {
            return clazz.cast(e4_2.f((ru.telnelio.wine.service.repository.entities.database.push_message.PushMessageDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.sort.ListSortDB.class)) {
            return clazz.cast(c4_2.f((ru.telnelio.wine.service.repository.entities.database.product.sort.ListSortDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.VintageDB.class)) {
            // VintageDB objects reach this branch only when their superclass is exactly VintageDB,
            // just as in the other branches.
            return clazz.cast(a4_2.f((ru.telnelio.wine.service.repository.entities.database.product.VintageDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.TasteCharacteristicsDB.class)) {
            return clazz.cast(y3_2.f((ru.telnelio.wine.service.repository.entities.database.product.TasteCharacteristicsDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.SpecialCharacteristicDB.class)) {
            return clazz.cast(w3_2.f((ru.telnelio.wine.service.repository.entities.database.product.SpecialCharacteristicDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.GalvaVelDB.class)) {
            return clazz.cast(u3_2.f((ru.telnelio.wine.service.repository.entities.database.product.GalvaVelDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductStoreDB.class)) {
            return clazz.cast(s3_2.f((ru.telnelio.wine.service.repository.entities.database.product.ProductStoreDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductSaleDB.class)) {
            return clazz.cast(q3_2.f((ru.telnelio.wine.service.repository.entities.database.product.ProductSaleDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewTastesMapEntryDB.class)) {
            return clazz.cast(o3_2.f((ru.telnelio.wine.service.repository.entities.database.product.ProductReviewTastesMapEntryDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewTagsDB.class)) {
            return clazz.cast(m3_2.f((ru.telnelio.wine.service.repository.entities.database.product.ProductReviewTagsDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewFlagsMapEntryDB.class)) {
            return clazz.cast(k3_2.f((ru.telnelio.wine.service.repository.entities.database.product.ProductReviewFlagsMapEntryDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewEventsMapEntryDB.class)) {
            return clazz.cast(i3_2.f((ru.telnelio.wine.service.repository.entities.database.product.ProductReviewEventsMapEntryDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewDB.class)) {
            return clazz.cast(g3_2.f((ru.telnelio.wine.service.repository.entities.database.product.ProductReviewDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductRatingDB.class)) {
            return clazz.cast(e3_2.f((ru.telnelio.wine.service.repository.entities.database.product.ProductRatingDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductOfferDB.class)) {
            return clazz.cast(c3_2.f((ru.telnelio.wine.service.repository.entities.database.product.ProductOfferDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductListNewMessagesDB.class)) {
            return clazz.cast(a3_2.f((ru.telnelio.wine.service.repository.entities.database.product.ProductListNewMessagesDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductFoodDB.class)) {
            return clazz.cast(y2_2.f((ru.telnelio.wine.service.repository.entities.database.product.ProductFoodDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductDetailedDB.class)) {
            return clazz.cast(w2_2.f((ru.telnelio.wine.service.repository.entities.database.product.ProductDetailedDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductDeliveryBlockItemDB.class)) {
            return clazz.cast(u2_2.f((ru.telnelio.wine.service.repository.entities.database.product.ProductDeliveryBlockItemDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductDeliveryBlockDB.class)) {
            return clazz.cast(s2_2.f((ru.telnelio.wine.service.repository.entities.database.product.ProductDeliveryBlockDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductDB.class)) {
            // ProductDB, like ProductDetailedDB above, gets its detached copy through its own
            // paired class, which is q2_2 for ProductDB.
            return clazz.cast(q2_2.f((ru.telnelio.wine.service.repository.entities.database.product.ProductDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.GrapeEntryDB.class)) {
            return clazz.cast(o2_2.f((ru.telnelio.wine.service.repository.entities.database.product.GrapeEntryDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.primitives.RealmString.class)) {
            return clazz.cast(m2_2.f((ru.telnelio.wine.service.repository.entities.database.primitives.RealmString) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.primitives.RealmLong.class)) {
            return clazz.cast(k2_2.f((ru.telnelio.wine.service.repository.entities.database.primitives.RealmLong) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.primitives.RealmInt.class)) {
            return clazz.cast(i2_2.f((ru.telnelio.wine.service.repository.entities.database.primitives.RealmInt) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.main.MainTabDB.class)) {
            return clazz.cast(g2_2.f((ru.telnelio.wine.service.repository.entities.database.main.MainTabDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.main.MainProductDB.class)) {
            return clazz.cast(e2_2.f((ru.telnelio.wine.service.repository.entities.database.main.MainProductDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.favorites.PendingFavoriteDB.class)) {
            return clazz.cast(c2_2.f((ru.telnelio.wine.service.repository.entities.database.favorites.PendingFavoriteDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.favorites.CartFavoriteDB.class)) {
            return clazz.cast(a2_2.f((ru.telnelio.wine.service.repository.entities.database.favorites.CartFavoriteDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.cities.CityDB.class)) {
            return clazz.cast(y1_2.f((ru.telnelio.wine.service.repository.entities.database.cities.CityDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutStoresDB.class)) {
            return clazz.cast(w1_2.f((ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutStoresDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutReservItemDB.class)) {
            return clazz.cast(u1_2.f((ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutReservItemDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutReservDB.class)) {
            return clazz.cast(s1_2.f((ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutReservDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.address.AddressDB.class)) {
            // AddressDB is the last branch. A realmObject whose superclass matches none of the 43
            // classes goes on to the exception.
            return clazz.cast(q1_2.f((ru.telnelio.wine.service.repository.entities.database.address.AddressDB) realmObject, 0, maxDepth, cache));
        } else {
            // An unlisted superclass produces this exception instead of a copy. That covers a
            // realmObject that is itself an instance of a model class whose superclass is
            // unlisted.
            throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds a new HashMap on every call instead of caching one, so each call invokes all 43 h
     * methods. A caller may change the returned map without affecting later calls or
     * MODEL_CLASSES.
     */
    @Override
    public java.util.Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // The capacity of 43 rounds up to 64 buckets with a resize threshold of 48, so the 43 puts
        // below fit without a rehash.
        java.util.Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new java.util.HashMap<>(43);
        // The keys are the same 43 classes as MODEL_CLASSES. A class added to one but not the
        // other would leave the expected schema and the reported class set disagreeing.
        infoMap.put(ru.telnelio.wine.service.repository.entities.database.user.UserProfileNewMessagesDB.class, w4_2.h());
        infoMap.put(ru.telnelio.wine.service.repository.entities.database.user.UserProfileDB.class, u4_2.h());
        infoMap.put(ru.telnelio.wine.service.repository.entities.database.user.UserManagerProfileDB.class, s4_2.h());
        infoMap.put(ru.telnelio.wine.service.repository.entities.database.store.StoreProductDB.class, q4_2.h());
        infoMap.put(ru.telnelio.wine.service.repository.entities.database.store.StoreListDB.class, o4_2.h());
        infoMap.put(ru.telnelio.wine.service.repository.entities.database.store.StoreDB.class, m4_2.h());
        infoMap.put(ru.telnelio.wine.service.repository.entities.database.shared.PhoneDB.class, k4_2.h());
        infoMap.put(ru.telnelio.wine.service.repository.entities.database.shared.MetroDB.class, i4_2.h());
        // Every value comes from a call of the paired class's h method, with no argument. Each key
        // is unique, so no put here overwrites an earlier one.
        infoMap.put(ru.telnelio.wine.service.repository.entities.database.shared.LinksDB.class, g4_2.h());
        infoMap.put(ru.telnelio.wine.service.repository.entities.database.push_message.PushMessageDB.class, e4_2.h());
        infoMap.put(ru.telnelio.wine.service.repository.entities.database.product.sort.ListSortDB.class, c4_2.h());
        infoMap.put(ru.telnelio.wine.service.repository.entities.database.product.VintageDB.class, a4_2.h());
        infoMap.put(ru.telnelio.wine.service.repository.entities.database.product.TasteCharacteristicsDB.class, y3_2.h());
        infoMap.put(ru.telnelio.wine.service.repository.entities.database.product.SpecialCharacteristicDB.class, w3_2.h());
        infoMap.put(ru.telnelio.wine.service.repository.entities.database.product.GalvaVelDB.class, u3_2.h());
        infoMap.put(ru.telnelio.wine.service.repository.entities.database.product.ProductStoreDB.class, s3_2.h());
        infoMap.put(ru.telnelio.wine.service.repository.entities.database.product.ProductSaleDB.class, q3_2.h());
        infoMap.put(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewTastesMapEntryDB.class, o3_2.h());
        infoMap.put(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewTagsDB.class, m3_2.h());
        infoMap.put(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewFlagsMapEntryDB.class, k3_2.h());
        infoMap.put(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewEventsMapEntryDB.class, i3_2.h());
        infoMap.put(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewDB.class, g3_2.h());
        infoMap.put(ru.telnelio.wine.service.repository.entities.database.product.ProductRatingDB.class, e3_2.h());
        infoMap.put(ru.telnelio.wine.service.repository.entities.database.product.ProductOfferDB.class, c3_2.h());
        infoMap.put(ru.telnelio.wine.service.repository.entities.database.product.ProductListNewMessagesDB.class, a3_2.h());
        infoMap.put(ru.telnelio.wine.service.repository.entities.database.product.ProductFoodDB.class, y2_2.h());
        infoMap.put(ru.telnelio.wine.service.repository.entities.database.product.ProductDetailedDB.class, w2_2.h());
        infoMap.put(ru.telnelio.wine.service.repository.entities.database.product.ProductDeliveryBlockItemDB.class, u2_2.h());
        infoMap.put(ru.telnelio.wine.service.repository.entities.database.product.ProductDeliveryBlockDB.class, s2_2.h());
        // ProductDB maps to q2_2's result, the same paired class that the ProductDB branch of
        // every chain uses.
        infoMap.put(ru.telnelio.wine.service.repository.entities.database.product.ProductDB.class, q2_2.h());
        infoMap.put(ru.telnelio.wine.service.repository.entities.database.product.GrapeEntryDB.class, o2_2.h());
        infoMap.put(ru.telnelio.wine.service.repository.entities.database.primitives.RealmString.class, m2_2.h());
        infoMap.put(ru.telnelio.wine.service.repository.entities.database.primitives.RealmLong.class, k2_2.h());
        infoMap.put(ru.telnelio.wine.service.repository.entities.database.primitives.RealmInt.class, i2_2.h());
        infoMap.put(ru.telnelio.wine.service.repository.entities.database.main.MainTabDB.class, g2_2.h());
        infoMap.put(ru.telnelio.wine.service.repository.entities.database.main.MainProductDB.class, e2_2.h());
        infoMap.put(ru.telnelio.wine.service.repository.entities.database.favorites.PendingFavoriteDB.class, c2_2.h());
        infoMap.put(ru.telnelio.wine.service.repository.entities.database.favorites.CartFavoriteDB.class, a2_2.h());
        infoMap.put(ru.telnelio.wine.service.repository.entities.database.cities.CityDB.class, y1_2.h());
        infoMap.put(ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutStoresDB.class, w1_2.h());
        infoMap.put(ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutReservItemDB.class, u1_2.h());
        infoMap.put(ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutReservDB.class, s1_2.h());
        // AddressDB's put is the 43rd and last, which matches the sizing above.
        infoMap.put(ru.telnelio.wine.service.repository.entities.database.address.AddressDB.class, q1_2.h());
        // The map is returned modifiable and without a copy. Each call creates a fresh one, so no
        // state is shared between calls.
        return infoMap;
    }

    /**
     * Turns a simple class name back into its model Class and inverts getSimpleClassNameImpl: for
     * each listed class X, getClazzImpl(getSimpleClassNameImpl(X)) returns X. Matching is
     * case-sensitive String.equals on the simple name alone, so the package is ignored.
     * "ListSortDB" resolves to the class in product.sort even though the other product classes sit
     * one package up. Two listed classes with the same simple name in different packages could not
     * both be resolved.
     */
    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        // The name check runs first, so only a name it accepts reaches the equals calls below.
        io.realm.internal.RealmProxyMediator.checkClassName(className);

        // Names are compared one at a time in the fixed branch order. "AddressDB" is found on the
        // 43rd comparison, and a name in different case, such as "addressdb", matches nothing and
        // throws.
        if (className.equals("UserProfileNewMessagesDB")) {
            return ru.telnelio.wine.service.repository.entities.database.user.UserProfileNewMessagesDB.class;
        } else if (className.equals("UserProfileDB")) {
            return ru.telnelio.wine.service.repository.entities.database.user.UserProfileDB.class;
        } else if (className.equals("UserManagerProfileDB")) {
            return ru.telnelio.wine.service.repository.entities.database.user.UserManagerProfileDB.class;
        } else if (className.equals("StoreProductDB")) {
            return ru.telnelio.wine.service.repository.entities.database.store.StoreProductDB.class;
        } else if (className.equals("StoreListDB")) {
            return ru.telnelio.wine.service.repository.entities.database.store.StoreListDB.class;
        } else if (className.equals("StoreDB")) {
            return ru.telnelio.wine.service.repository.entities.database.store.StoreDB.class;
        } else if (className.equals("PhoneDB")) {
            return ru.telnelio.wine.service.repository.entities.database.shared.PhoneDB.class;
        } else if (className.equals("MetroDB")) {
            return ru.telnelio.wine.service.repository.entities.database.shared.MetroDB.class;
        } else if (className.equals("LinksDB")) {
            return ru.telnelio.wine.service.repository.entities.database.shared.LinksDB.class;
        } else if (className.equals("PushMessageDB")) {
            return ru.telnelio.wine.service.repository.entities.database.push_message.PushMessageDB.class;
        } else if (className.equals("ListSortDB")) {
            return ru.telnelio.wine.service.repository.entities.database.product.sort.ListSortDB.class;
        } else if (className.equals("VintageDB")) {
            return ru.telnelio.wine.service.repository.entities.database.product.VintageDB.class;
        } else if (className.equals("TasteCharacteristicsDB")) {
            return ru.telnelio.wine.service.repository.entities.database.product.TasteCharacteristicsDB.class;
        } else if (className.equals("SpecialCharacteristicDB")) {
            return ru.telnelio.wine.service.repository.entities.database.product.SpecialCharacteristicDB.class;
        } else if (className.equals("GalvaVelDB")) {
            return ru.telnelio.wine.service.repository.entities.database.product.GalvaVelDB.class;
        } else if (className.equals("ProductStoreDB")) {
            return ru.telnelio.wine.service.repository.entities.database.product.ProductStoreDB.class;
        } else if (className.equals("ProductSaleDB")) {
            return ru.telnelio.wine.service.repository.entities.database.product.ProductSaleDB.class;
        } else if (className.equals("ProductReviewTastesMapEntryDB")) {
            return ru.telnelio.wine.service.repository.entities.database.product.ProductReviewTastesMapEntryDB.class;
        } else if (className.equals("ProductReviewTagsDB")) {
            return ru.telnelio.wine.service.repository.entities.database.product.ProductReviewTagsDB.class;
        } else if (className.equals("ProductReviewFlagsMapEntryDB")) {
            return ru.telnelio.wine.service.repository.entities.database.product.ProductReviewFlagsMapEntryDB.class;
        } else if (className.equals("ProductReviewEventsMapEntryDB")) {
            return ru.telnelio.wine.service.repository.entities.database.product.ProductReviewEventsMapEntryDB.class;
        } else if (className.equals("ProductReviewDB")) {
            return ru.telnelio.wine.service.repository.entities.database.product.ProductReviewDB.class;
        } else if (className.equals("ProductRatingDB")) {
            return ru.telnelio.wine.service.repository.entities.database.product.ProductRatingDB.class;
        } else if (className.equals("ProductOfferDB")) {
            return ru.telnelio.wine.service.repository.entities.database.product.ProductOfferDB.class;
        } else if (className.equals("ProductListNewMessagesDB")) {
            return ru.telnelio.wine.service.repository.entities.database.product.ProductListNewMessagesDB.class;
        } else if (className.equals("ProductFoodDB")) {
            return ru.telnelio.wine.service.repository.entities.database.product.ProductFoodDB.class;
        } else if (className.equals("ProductDetailedDB")) {
            return ru.telnelio.wine.service.repository.entities.database.product.ProductDetailedDB.class;
        } else if (className.equals("ProductDeliveryBlockItemDB")) {
            return ru.telnelio.wine.service.repository.entities.database.product.ProductDeliveryBlockItemDB.class;
        } else if (className.equals("ProductDeliveryBlockDB")) {
            return ru.telnelio.wine.service.repository.entities.database.product.ProductDeliveryBlockDB.class;
        } else if (className.equals("ProductDB")) {
            return ru.telnelio.wine.service.repository.entities.database.product.ProductDB.class;
        } else if (className.equals("GrapeEntryDB")) {
            return ru.telnelio.wine.service.repository.entities.database.product.GrapeEntryDB.class;
        } else if (className.equals("RealmString")) {
            return ru.telnelio.wine.service.repository.entities.database.primitives.RealmString.class;
        } else if (className.equals("RealmLong")) {
            return ru.telnelio.wine.service.repository.entities.database.primitives.RealmLong.class;
        } else if (className.equals("RealmInt")) {
            return ru.telnelio.wine.service.repository.entities.database.primitives.RealmInt.class;
        } else if (className.equals("MainTabDB")) {
            return ru.telnelio.wine.service.repository.entities.database.main.MainTabDB.class;
        } else if (className.equals("MainProductDB")) {
            return ru.telnelio.wine.service.repository.entities.database.main.MainProductDB.class;
        } else if (className.equals("PendingFavoriteDB")) {
            return ru.telnelio.wine.service.repository.entities.database.favorites.PendingFavoriteDB.class;
        } else if (className.equals("CartFavoriteDB")) {
            return ru.telnelio.wine.service.repository.entities.database.favorites.CartFavoriteDB.class;
        } else if (className.equals("CityDB")) {
            return ru.telnelio.wine.service.repository.entities.database.cities.CityDB.class;
        } else if (className.equals("CheckOutStoresDB")) {
            return ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutStoresDB.class;
        } else if (className.equals("CheckOutReservItemDB")) {
            return ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutReservItemDB.class;
        } else if (className.equals("CheckOutReservDB")) {
            return ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutReservDB.class;
        } else if (className.equals("AddressDB")) {
            // AddressDB is the final name tested before the exception.
            return ru.telnelio.wine.service.repository.entities.database.address.AddressDB.class;
        } else {
            // The name string, not a Class, goes to the exception helper, because no class could
            // be resolved from it.
            throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(className);
        }
    }

    /**
     * Returns each listed class's simple name as a string literal rather than from getSimpleName,
     * so the result is fixed per branch. Each literal must equal the one getClazzImpl tests, or
     * the round trip between the two methods stops returning the original class.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // The class check runs before the chain, as in createColumnInfo, so a rejected argument
        // never reaches the comparisons.
        io.realm.internal.RealmProxyMediator.checkClass(clazz);

        // Exact equality means a subclass of a listed class gets no name here and throws instead.
        if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.user.UserProfileNewMessagesDB.class)) {
            return "UserProfileNewMessagesDB";
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.user.UserProfileDB.class)) {
            return "UserProfileDB";
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.user.UserManagerProfileDB.class)) {
            return "UserManagerProfileDB";
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.store.StoreProductDB.class)) {
            return "StoreProductDB";
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.store.StoreListDB.class)) {
            return "StoreListDB";
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.store.StoreDB.class)) {
            return "StoreDB";
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.shared.PhoneDB.class)) {
            return "PhoneDB";
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.shared.MetroDB.class)) {
            return "MetroDB";
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.shared.LinksDB.class)) {
            return "LinksDB";
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.push_message.PushMessageDB.class)) {
            return "PushMessageDB";
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.sort.ListSortDB.class)) {
            // "ListSortDB" is returned without the sort package, matching the literal getClazzImpl
            // tests for this class.
            return "ListSortDB";
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.VintageDB.class)) {
            return "VintageDB";
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.TasteCharacteristicsDB.class)) {
            return "TasteCharacteristicsDB";
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.SpecialCharacteristicDB.class)) {
            return "SpecialCharacteristicDB";
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.GalvaVelDB.class)) {
            return "GalvaVelDB";
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductStoreDB.class)) {
            return "ProductStoreDB";
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductSaleDB.class)) {
            return "ProductSaleDB";
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewTastesMapEntryDB.class)) {
            return "ProductReviewTastesMapEntryDB";
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewTagsDB.class)) {
            return "ProductReviewTagsDB";
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewFlagsMapEntryDB.class)) {
            return "ProductReviewFlagsMapEntryDB";
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewEventsMapEntryDB.class)) {
            return "ProductReviewEventsMapEntryDB";
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewDB.class)) {
            return "ProductReviewDB";
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductRatingDB.class)) {
            return "ProductRatingDB";
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductOfferDB.class)) {
            return "ProductOfferDB";
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductListNewMessagesDB.class)) {
            return "ProductListNewMessagesDB";
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductFoodDB.class)) {
            return "ProductFoodDB";
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductDetailedDB.class)) {
            return "ProductDetailedDB";
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductDeliveryBlockItemDB.class)) {
            return "ProductDeliveryBlockItemDB";
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductDeliveryBlockDB.class)) {
            return "ProductDeliveryBlockDB";
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductDB.class)) {
            return "ProductDB";
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.GrapeEntryDB.class)) {
            return "GrapeEntryDB";
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.primitives.RealmString.class)) {
            return "RealmString";
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.primitives.RealmLong.class)) {
            return "RealmLong";
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.primitives.RealmInt.class)) {
            return "RealmInt";
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.main.MainTabDB.class)) {
            return "MainTabDB";
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.main.MainProductDB.class)) {
            return "MainProductDB";
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.favorites.PendingFavoriteDB.class)) {
            return "PendingFavoriteDB";
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.favorites.CartFavoriteDB.class)) {
            return "CartFavoriteDB";
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.cities.CityDB.class)) {
            return "CityDB";
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutStoresDB.class)) {
            return "CheckOutStoresDB";
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutReservItemDB.class)) {
            return "CheckOutReservItemDB";
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutReservDB.class)) {
            return "CheckOutReservDB";
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.address.AddressDB.class)) {
            // "AddressDB" is the last literal; the 43 literals here correspond one to one with the
            // 43 tested in getClazzImpl.
            return "AddressDB";
        } else {
            // An unlisted class has no name in this table and ends in the missing-proxy exception.
            throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates an instance for clazz while a shared object context holds baseRealm, row,
     * columnInfo, acceptDefaultValue and excludeFields for the duration of the constructor call.
     * The context is filled before any constructor runs and cleared in the finally block after it,
     * whether construction succeeds or throws.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, java.lang.Object baseRealm, io.realm.internal.Row row, io.realm.internal.ColumnInfo columnInfo, boolean acceptDefaultValue, java.util.List<java.lang.String> excludeFields) {
        // The context object is fetched once and used for both set and clear, so both calls act on
        // the same instance.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm arrives as Object and is cast to BaseRealm here. The cast is inside the
            // try, so even a ClassCastException still runs the clear in finally.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // The class check runs after the context is filled but still inside the try, so a
            // rejected class leaves the context cleared.
            io.realm.internal.RealmProxyMediator.checkClass(clazz);

            // The constructor takes no arguments, so the row, realm and column info for this call
            // exist only in the context filled above.
            if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.user.UserProfileNewMessagesDB.class)) {
                // clazz.cast throws ClassCastException if the new object is not an instance of
                // clazz, so the pairing of model class to constructed type is checked at run time
                // on every call.
                return clazz.cast(new w4_2());
            } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.user.UserProfileDB.class)) {
                return clazz.cast(new u4_2());
            } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.user.UserManagerProfileDB.class)) {
                return clazz.cast(new s4_2());
            } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.store.StoreProductDB.class)) {
                return clazz.cast(new q4_2());
            } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.store.StoreListDB.class)) {
                return clazz.cast(new o4_2());
            } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.store.StoreDB.class)) {
                return clazz.cast(new m4_2());
            } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.shared.PhoneDB.class)) {
                return clazz.cast(new k4_2());
            } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.shared.MetroDB.class)) {
                return clazz.cast(new i4_2());
            } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.shared.LinksDB.class)) {
                return clazz.cast(new g4_2());
            } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.push_message.PushMessageDB.class)) {
                return clazz.cast(new e4_2());
            } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.sort.ListSortDB.class)) {
                return clazz.cast(new c4_2());
            } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.VintageDB.class)) {
                // VintageDB is paired with a4_2, the same paired class its copyOrUpdate,
                // column-info and schema-map entries use.
                return clazz.cast(new a4_2());
            } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.TasteCharacteristicsDB.class)) {
                return clazz.cast(new y3_2());
            } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.SpecialCharacteristicDB.class)) {
                return clazz.cast(new w3_2());
            } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.GalvaVelDB.class)) {
                return clazz.cast(new u3_2());
            } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductStoreDB.class)) {
                return clazz.cast(new s3_2());
            } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductSaleDB.class)) {
                return clazz.cast(new q3_2());
            } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewTastesMapEntryDB.class)) {
                return clazz.cast(new o3_2());
            } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewTagsDB.class)) {
                return clazz.cast(new m3_2());
            } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewFlagsMapEntryDB.class)) {
                return clazz.cast(new k3_2());
            } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewEventsMapEntryDB.class)) {
                return clazz.cast(new i3_2());
            } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewDB.class)) {
                return clazz.cast(new g3_2());
            } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductRatingDB.class)) {
                return clazz.cast(new e3_2());
            } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductOfferDB.class)) {
                return clazz.cast(new c3_2());
            } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductListNewMessagesDB.class)) {
                return clazz.cast(new a3_2());
            } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductFoodDB.class)) {
                return clazz.cast(new y2_2());
            } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductDetailedDB.class)) {
                return clazz.cast(new w2_2());
            } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductDeliveryBlockItemDB.class)) {
                return clazz.cast(new u2_2());
            } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductDeliveryBlockDB.class)) {
                return clazz.cast(new s2_2());
            } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductDB.class)) {
                // ProductDB is constructed through q2_2, so the object handed back is whatever
                // q2_2 builds, cast to ProductDB.
                return clazz.cast(new q2_2());
            } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.GrapeEntryDB.class)) {
                return clazz.cast(new o2_2());
            } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.primitives.RealmString.class)) {
                return clazz.cast(new m2_2());
            } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.primitives.RealmLong.class)) {
                return clazz.cast(new k2_2());
            } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.primitives.RealmInt.class)) {
                return clazz.cast(new i2_2());
            } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.main.MainTabDB.class)) {
                return clazz.cast(new g2_2());
            } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.main.MainProductDB.class)) {
                return clazz.cast(new e2_2());
            } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.favorites.PendingFavoriteDB.class)) {
                return clazz.cast(new c2_2());
            } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.favorites.CartFavoriteDB.class)) {
                return clazz.cast(new a2_2());
            } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.cities.CityDB.class)) {
                return clazz.cast(new y1_2());
            } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutStoresDB.class)) {
                return clazz.cast(new w1_2());
            } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutReservItemDB.class)) {
                return clazz.cast(new u1_2());
            } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutReservDB.class)) {
                return clazz.cast(new s1_2());
            } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.address.AddressDB.class)) {
                // AddressDB is the last constructor branch; after it only the exception remains.
                return clazz.cast(new q1_2());
            } else {
                // An unlisted class throws here, and the finally block below still clears the
                // context.
                throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally keeps this call's row and realm from staying in the context, so
            // a later construction that has not set its own values cannot pick them up.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared unmodifiable MODEL_CLASSES set itself rather than a copy, so every call
     * gets the same instance.
     */
    @Override
    public java.util.Set<java.lang.Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Reports true for nine of the listed classes and for any class assignable to one of them. It
     * uses isAssignableFrom rather than the exact equality of the other methods. Every other
     * class, listed or not, gets false rather than an exception. CityDB gives true, CartFavoriteDB
     * gives false, and a subclass of ProductReviewDB gives true.
     */
    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        // The || chain stops at the first match, so ProductDetailedDB is decided on the seventh
        // test and any false answer takes all nine. A null clazz makes the first isAssignableFrom
        // throw NullPointerException.
        return ru.telnelio.wine.service.repository.entities.database.user.UserProfileDB.class.isAssignableFrom(clazz) ||
                ru.telnelio.wine.service.repository.entities.database.store.StoreListDB.class.isAssignableFrom(clazz) ||
                ru.telnelio.wine.service.repository.entities.database.push_message.PushMessageDB.class.isAssignableFrom(clazz) ||
                ru.telnelio.wine.service.repository.entities.database.product.VintageDB.class.isAssignableFrom(clazz) ||
                ru.telnelio.wine.service.repository.entities.database.product.ProductStoreDB.class.isAssignableFrom(clazz) ||
                ru.telnelio.wine.service.repository.entities.database.product.ProductReviewDB.class.isAssignableFrom(clazz) ||
                ru.telnelio.wine.service.repository.entities.database.product.ProductDetailedDB.class.isAssignableFrom(clazz) ||
                ru.telnelio.wine.service.repository.entities.database.favorites.PendingFavoriteDB.class.isAssignableFrom(clazz) ||
                ru.telnelio.wine.service.repository.entities.database.cities.CityDB.class.isAssignableFrom(clazz);
    }

    /**
     * Resolves obj's model class as copyOrUpdate does, then returns the long from the paired
     * class's i method for realm, obj and cache. The cache maps model objects to Long values and
     * is passed through unchanged, so what it holds or gains is up to the called method.
     */
    @Override
    public long q(Realm realm, RealmModel obj, java.util.Map<RealmModel, java.lang.Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmModel
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof io.realm.internal.RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // A listed class must match exactly. A non-proxy object of a subclass of a listed model
        // reaches the exception after all 43 comparisons.
        if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.user.UserProfileNewMessagesDB.class)) {
            // The long from the called method is returned without change or check. The cast of obj
            // holds because its resolved class equals UserProfileNewMessagesDB.
            return w4_2.i(realm, (ru.telnelio.wine.service.repository.entities.database.user.UserProfileNewMessagesDB) obj, cache);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.user.UserProfileDB.class)) {
            return u4_2.i(realm, (ru.telnelio.wine.service.repository.entities.database.user.UserProfileDB) obj, cache);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.user.UserManagerProfileDB.class)) {
            return s4_2.i(realm, (ru.telnelio.wine.service.repository.entities.database.user.UserManagerProfileDB) obj, cache);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.store.StoreProductDB.class)) {
            return q4_2.i(realm, (ru.telnelio.wine.service.repository.entities.database.store.StoreProductDB) obj, cache);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.store.StoreListDB.class)) {
            return o4_2.i(realm, (ru.telnelio.wine.service.repository.entities.database.store.StoreListDB) obj, cache);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.store.StoreDB.class)) {
            return m4_2.i(realm, (ru.telnelio.wine.service.repository.entities.database.store.StoreDB) obj, cache);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.shared.PhoneDB.class)) {
            return k4_2.i(realm, (ru.telnelio.wine.service.repository.entities.database.shared.PhoneDB) obj, cache);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.shared.MetroDB.class)) {
            return i4_2.i(realm, (ru.telnelio.wine.service.repository.entities.database.shared.MetroDB) obj, cache);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.shared.LinksDB.class)) {
            return g4_2.i(realm, (ru.telnelio.wine.service.repository.entities.database.shared.LinksDB) obj, cache);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.push_message.PushMessageDB.class)) {
            return e4_2.i(realm, (ru.telnelio.wine.service.repository.entities.database.push_message.PushMessageDB) obj, cache);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.sort.ListSortDB.class)) {
            return c4_2.i(realm, (ru.telnelio.wine.service.repository.entities.database.product.sort.ListSortDB) obj, cache);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.VintageDB.class)) {
            return a4_2.i(realm, (ru.telnelio.wine.service.repository.entities.database.product.VintageDB) obj, cache);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.TasteCharacteristicsDB.class)) {
            return y3_2.i(realm, (ru.telnelio.wine.service.repository.entities.database.product.TasteCharacteristicsDB) obj, cache);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.SpecialCharacteristicDB.class)) {
            return w3_2.i(realm, (ru.telnelio.wine.service.repository.entities.database.product.SpecialCharacteristicDB) obj, cache);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.GalvaVelDB.class)) {
            return u3_2.i(realm, (ru.telnelio.wine.service.repository.entities.database.product.GalvaVelDB) obj, cache);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductStoreDB.class)) {
            return s3_2.i(realm, (ru.telnelio.wine.service.repository.entities.database.product.ProductStoreDB) obj, cache);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductSaleDB.class)) {
            return q3_2.i(realm, (ru.telnelio.wine.service.repository.entities.database.product.ProductSaleDB) obj, cache);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewTastesMapEntryDB.class)) {
            return o3_2.i(realm, (ru.telnelio.wine.service.repository.entities.database.product.ProductReviewTastesMapEntryDB) obj, cache);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewTagsDB.class)) {
            return m3_2.i(realm, (ru.telnelio.wine.service.repository.entities.database.product.ProductReviewTagsDB) obj, cache);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewFlagsMapEntryDB.class)) {
            return k3_2.i(realm, (ru.telnelio.wine.service.repository.entities.database.product.ProductReviewFlagsMapEntryDB) obj, cache);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewEventsMapEntryDB.class)) {
            return i3_2.i(realm, (ru.telnelio.wine.service.repository.entities.database.product.ProductReviewEventsMapEntryDB) obj, cache);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewDB.class)) {
            return g3_2.i(realm, (ru.telnelio.wine.service.repository.entities.database.product.ProductReviewDB) obj, cache);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductRatingDB.class)) {
            return e3_2.i(realm, (ru.telnelio.wine.service.repository.entities.database.product.ProductRatingDB) obj, cache);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductOfferDB.class)) {
            return c3_2.i(realm, (ru.telnelio.wine.service.repository.entities.database.product.ProductOfferDB) obj, cache);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductListNewMessagesDB.class)) {
            return a3_2.i(realm, (ru.telnelio.wine.service.repository.entities.database.product.ProductListNewMessagesDB) obj, cache);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductFoodDB.class)) {
            return y2_2.i(realm, (ru.telnelio.wine.service.repository.entities.database.product.ProductFoodDB) obj, cache);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductDetailedDB.class)) {
            return w2_2.i(realm, (ru.telnelio.wine.service.repository.entities.database.product.ProductDetailedDB) obj, cache);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductDeliveryBlockItemDB.class)) {
            return u2_2.i(realm, (ru.telnelio.wine.service.repository.entities.database.product.ProductDeliveryBlockItemDB) obj, cache);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductDeliveryBlockDB.class)) {
            return s2_2.i(realm, (ru.telnelio.wine.service.repository.entities.database.product.ProductDeliveryBlockDB) obj, cache);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductDB.class)) {
            // ProductDB reaches q2_2's i method here, the same paired class used for ProductDB in
            // copyOrUpdate and newInstance.
            return q2_2.i(realm, (ru.telnelio.wine.service.repository.entities.database.product.ProductDB) obj, cache);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.GrapeEntryDB.class)) {
            return o2_2.i(realm, (ru.telnelio.wine.service.repository.entities.database.product.GrapeEntryDB) obj, cache);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.primitives.RealmString.class)) {
            return m2_2.i(realm, (ru.telnelio.wine.service.repository.entities.database.primitives.RealmString) obj, cache);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.primitives.RealmLong.class)) {
            return k2_2.i(realm, (ru.telnelio.wine.service.repository.entities.database.primitives.RealmLong) obj, cache);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.primitives.RealmInt.class)) {
            return i2_2.i(realm, (ru.telnelio.wine.service.repository.entities.database.primitives.RealmInt) obj, cache);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.main.MainTabDB.class)) {
            return g2_2.i(realm, (ru.telnelio.wine.service.repository.entities.database.main.MainTabDB) obj, cache);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.main.MainProductDB.class)) {
            return e2_2.i(realm, (ru.telnelio.wine.service.repository.entities.database.main.MainProductDB) obj, cache);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.favorites.PendingFavoriteDB.class)) {
            return c2_2.i(realm, (ru.telnelio.wine.service.repository.entities.database.favorites.PendingFavoriteDB) obj, cache);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.favorites.CartFavoriteDB.class)) {
            return a2_2.i(realm, (ru.telnelio.wine.service.repository.entities.database.favorites.CartFavoriteDB) obj, cache);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.cities.CityDB.class)) {
            return y1_2.i(realm, (ru.telnelio.wine.service.repository.entities.database.cities.CityDB) obj, cache);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutStoresDB.class)) {
            return w1_2.i(realm, (ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutStoresDB) obj, cache);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutReservItemDB.class)) {
            return u1_2.i(realm, (ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutReservItemDB) obj, cache);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutReservDB.class)) {
            return s1_2.i(realm, (ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutReservDB) obj, cache);
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.address.AddressDB.class)) {
            // AddressDB is the last branch, and its long comes from q1_2 like its other
            // operations.
            return q1_2.i(realm, (ru.telnelio.wine.service.repository.entities.database.address.AddressDB) obj, cache);
        } else {
            // An unlisted class yields no long at all. This exception is the only other way out of
            // the method.
            throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    /**
     * Every one of the 43 listed classes answers false, so no model here is embedded. An unlisted
     * class throws rather than answering false, unlike hasPrimaryKeyImpl. No class check precedes
     * the chain, so a null clazz fails on the first clazz.equals with NullPointerException.
     */
    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        // The answer is fixed per branch and does not depend on any call to a paired class.
        if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.user.UserProfileNewMessagesDB.class)) {
            return false;
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.user.UserProfileDB.class)) {
            return false;
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.user.UserManagerProfileDB.class)) {
            return false;
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.store.StoreProductDB.class)) {
            return false;
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.store.StoreListDB.class)) {
            return false;
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.store.StoreDB.class)) {
            return false;
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.shared.PhoneDB.class)) {
            return false;
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.shared.MetroDB.class)) {
            return false;
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.shared.LinksDB.class)) {
            return false;
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.push_message.PushMessageDB.class)) {
            return false;
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.sort.ListSortDB.class)) {
            return false;
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.VintageDB.class)) {
            return false;
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.TasteCharacteristicsDB.class)) {
            return false;
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.SpecialCharacteristicDB.class)) {
            return false;
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.GalvaVelDB.class)) {
            return false;
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductStoreDB.class)) {
            return false;
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductSaleDB.class)) {
            return false;
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewTastesMapEntryDB.class)) {
            return false;
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewTagsDB.class)) {
            return false;
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewFlagsMapEntryDB.class)) {
            return false;
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewEventsMapEntryDB.class)) {
            return false;
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewDB.class)) {
            return false;
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductRatingDB.class)) {
            return false;
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductOfferDB.class)) {
            return false;
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductListNewMessagesDB.class)) {
            return false;
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductFoodDB.class)) {
            return false;
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductDetailedDB.class)) {
            return false;
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductDeliveryBlockItemDB.class)) {
            return false;
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductDeliveryBlockDB.class)) {
            return false;
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductDB.class)) {
            // ProductDB, like every other listed class, answers false here.
            return false;
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.GrapeEntryDB.class)) {
            return false;
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.primitives.RealmString.class)) {
            return false;
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.primitives.RealmLong.class)) {
            return false;
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.primitives.RealmInt.class)) {
            return false;
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.main.MainTabDB.class)) {
            return false;
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.main.MainProductDB.class)) {
            return false;
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.favorites.PendingFavoriteDB.class)) {
            return false;
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.favorites.CartFavoriteDB.class)) {
            return false;
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.cities.CityDB.class)) {
            return false;
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutStoresDB.class)) {
            return false;
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutReservItemDB.class)) {
            return false;
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutReservDB.class)) {
            return false;
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.address.AddressDB.class)) {
            // AddressDB, the 43rd class, answers false like the 42 before it.
            return false;
        } else {
            // Only an unlisted class reaches the exception, which makes an unknown class
            // distinguishable from a non-embedded one.
            throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    /**
     * Never returns normally: each listed class throws the not-embedded exception and any other
     * class throws the missing-proxy exception, which agrees with isEmbedded answering false for
     * all listed classes. Only newObject's superclass is inspected, and obj, realm, cache and
     * flags are never read.
     */
    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E obj, E newObject, java.util.Map<RealmModel, io.realm.internal.RealmObjectProxy> cache, java.util.Set<ImportFlag> flags) {
        // As in createDetachedCopy, the class comes from the superclass alone, so newObject is
        // expected to be an instance of a subclass of a listed model.
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) newObject.getClass().getSuperclass();

        if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.user.UserProfileNewMessagesDB.class)) {
            // The exception names the class by its fully qualified name, unlike
            // getSimpleClassNameImpl, which gives only the simple name.
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("ru.telnelio.wine.service.repository.entities.database.user.UserProfileNewMessagesDB");
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.user.UserProfileDB.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("ru.telnelio.wine.service.repository.entities.database.user.UserProfileDB");
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.user.UserManagerProfileDB.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("ru.telnelio.wine.service.repository.entities.database.user.UserManagerProfileDB");
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.store.StoreProductDB.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("ru.telnelio.wine.service.repository.entities.database.store.StoreProductDB");
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.store.StoreListDB.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("ru.telnelio.wine.service.repository.entities.database.store.StoreListDB");
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.store.StoreDB.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("ru.telnelio.wine.service.repository.entities.database.store.StoreDB");
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.shared.PhoneDB.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("ru.telnelio.wine.service.repository.entities.database.shared.PhoneDB");
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.shared.MetroDB.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("ru.telnelio.wine.service.repository.entities.database.shared.MetroDB");
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.shared.LinksDB.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("ru.telnelio.wine.service.repository.entities.database.shared.LinksDB");
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.push_message.PushMessageDB.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("ru.telnelio.wine.service.repository.entities.database.push_message.PushMessageDB");
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.sort.ListSortDB.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("ru.telnelio.wine.service.repository.entities.database.product.sort.ListSortDB");
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.VintageDB.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("ru.telnelio.wine.service.repository.entities.database.product.VintageDB");
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.TasteCharacteristicsDB.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("ru.telnelio.wine.service.repository.entities.database.product.TasteCharacteristicsDB");
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.SpecialCharacteristicDB.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("ru.telnelio.wine.service.repository.entities.database.product.SpecialCharacteristicDB");
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.GalvaVelDB.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("ru.telnelio.wine.service.repository.entities.database.product.GalvaVelDB");
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductStoreDB.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("ru.telnelio.wine.service.repository.entities.database.product.ProductStoreDB");
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductSaleDB.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("ru.telnelio.wine.service.repository.entities.database.product.ProductSaleDB");
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewTastesMapEntryDB.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("ru.telnelio.wine.service.repository.entities.database.product.ProductReviewTastesMapEntryDB");
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewTagsDB.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("ru.telnelio.wine.service.repository.entities.database.product.ProductReviewTagsDB");
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewFlagsMapEntryDB.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("ru.telnelio.wine.service.repository.entities.database.product.ProductReviewFlagsMapEntryDB");
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewEventsMapEntryDB.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("ru.telnelio.wine.service.repository.entities.database.product.ProductReviewEventsMapEntryDB");
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductReviewDB.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("ru.telnelio.wine.service.repository.entities.database.product.ProductReviewDB");
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductRatingDB.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("ru.telnelio.wine.service.repository.entities.database.product.ProductRatingDB");
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductOfferDB.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("ru.telnelio.wine.service.repository.entities.database.product.ProductOfferDB");
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductListNewMessagesDB.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("ru.telnelio.wine.service.repository.entities.database.product.ProductListNewMessagesDB");
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductFoodDB.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("ru.telnelio.wine.service.repository.entities.database.product.ProductFoodDB");
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductDetailedDB.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("ru.telnelio.wine.service.repository.entities.database.product.ProductDetailedDB");
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductDeliveryBlockItemDB.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("ru.telnelio.wine.service.repository.entities.database.product.ProductDeliveryBlockItemDB");
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductDeliveryBlockDB.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("ru.telnelio.wine.service.repository.entities.database.product.ProductDeliveryBlockDB");
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.ProductDB.class)) {
            // ProductDB is rejected like every other class, with its full package name in the
            // message.
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("ru.telnelio.wine.service.repository.entities.database.product.ProductDB");
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.product.GrapeEntryDB.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("ru.telnelio.wine.service.repository.entities.database.product.GrapeEntryDB");
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.primitives.RealmString.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("ru.telnelio.wine.service.repository.entities.database.primitives.RealmString");
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.primitives.RealmLong.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("ru.telnelio.wine.service.repository.entities.database.primitives.RealmLong");
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.primitives.RealmInt.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("ru.telnelio.wine.service.repository.entities.database.primitives.RealmInt");
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.main.MainTabDB.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("ru.telnelio.wine.service.repository.entities.database.main.MainTabDB");
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.main.MainProductDB.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("ru.telnelio.wine.service.repository.entities.database.main.MainProductDB");
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.favorites.PendingFavoriteDB.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("ru.telnelio.wine.service.repository.entities.database.favorites.PendingFavoriteDB");
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.favorites.CartFavoriteDB.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("ru.telnelio.wine.service.repository.entities.database.favorites.CartFavoriteDB");
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.cities.CityDB.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("ru.telnelio.wine.service.repository.entities.database.cities.CityDB");
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutStoresDB.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutStoresDB");
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutReservItemDB.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutReservItemDB");
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutReservDB.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("ru.telnelio.wine.service.repository.entities.database.check_out.CheckOutReservDB");
        } else if (clazz.equals(ru.telnelio.wine.service.repository.entities.database.address.AddressDB.class)) {
            // AddressDB throws the not-embedded exception, as all 43 listed classes do.
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("ru.telnelio.wine.service.repository.entities.database.address.AddressDB");
        } else {
            // Unlisted superclasses get the missing-proxy exception instead, so the two exception
            // kinds separate known from unknown classes.
            throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the constant true, and nothing in this class changes the answer.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
