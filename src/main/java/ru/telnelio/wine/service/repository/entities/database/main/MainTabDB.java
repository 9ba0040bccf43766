/*
 * Keeps one tab record as a Realm object: a category id, a name, a deep link and an ordered list
 * of MainProductDB items. mapFromApi turns a MainTabApi into this form by mapping each product
 * through MainProductDB.mapFromApi. mapToEntity builds a MainTabEntity whose items come from each
 * product's mapToEntity, so the nested product mapping decides what each item holds.
 */
package ru.telnelio.wine.service.repository.entities.database.main;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.ru_telnelio_wine_service_repository_entities_database_main_MainTabDBRealmProxyInterface;

import java.util.ArrayList;

import ml.MainTabEntity;

import rk.MainProductApi;
import rk.MainTabApi;

public class MainTabDB extends RealmObject
        implements ru_telnelio_wine_service_repository_entities_database_main_MainTabDBRealmProxyInterface {

    public int categoryId;

    public String name;

    public String deepLink;

    public RealmList<MainProductDB> items;

    public MainTabDB() {
        // A managed proxy binds its Realm context on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns null for a null source; otherwise the result is built with new and belongs to no
     * Realm yet.
     */
    public static MainTabDB mapFromApi(final MainTabApi mainTabApi) {
        if (mainTabApi == null) {
            return null;
        }
        final MainTabDB tabDB = new MainTabDB();

        tabDB.realmSet$categoryId(mainTabApi.getCategoryId());
        tabDB.realmSet$name(mainTabApi.getName());
        tabDB.realmSet$deepLink(mainTabApi.getDeepLink());

        // The item list is created before the null check, so a tab whose API items are null still
        // gets an empty list; products keep their API order.
        tabDB.realmSet$items(new RealmList<>());
        if (mainTabApi.getItems() != null) {
            for (final MainProductApi mainProductApi : mainTabApi.getItems()) {
                tabDB.realmGet$items().add(MainProductDB.mapFromApi(mainProductApi));
            }
        }

        return tabDB;
    }

    public MainTabEntity mapToEntity() {
        final MainTabEntity mainTabEntity = new MainTabEntity();
        mainTabEntity.categoryId = this.realmGet$categoryId();
        mainTabEntity.name = this.realmGet$name();
        mainTabEntity.deepLink = this.realmGet$deepLink();

        mainTabEntity.items = new ArrayList<>();

        // Guards objects whose items were never set. The entity's items list is always a new
        // ArrayList, which stays empty in that case.
        if (this.realmGet$items() != null) {
            for (final MainProductDB productDB : this.realmGet$items()) {
                mainTabEntity.items.add(productDB.mapToEntity());
            }
        }

        return mainTabEntity;
    }

    @Override
    public int realmGet$categoryId() {
        return categoryId;
    }

    @Override
    public void realmSet$categoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$deepLink() {
        return deepLink;
    }

    @Override
    public void realmSet$deepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    @Override
    public RealmList<MainProductDB> realmGet$items() {
        return items;
    }

    @Override
    public void realmSet$items(final RealmList<MainProductDB> items) {
        this.items = items;
    }
}
