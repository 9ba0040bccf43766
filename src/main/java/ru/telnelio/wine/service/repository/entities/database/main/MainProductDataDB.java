/*
 * Stores one product block for a category, made of a name, a deep link, the category id and an
 * ordered collection of MainTabDB tabs, and converts it both ways. Unlike the other fields, the
 * category id is not taken from the API object; the caller passes it to mapFromApi. Each tab is
 * converted by MainTabDB.mapFromApi on the way in and by MainTabDB.mapToEntity on the way out, so
 * tab order is kept.
 */
package ru.telnelio.wine.service.repository.entities.database.main;

import io.realm.a0_2;
import io.realm.e0_2;
import io.realm.internal.n_2;
import io.realm.y3_2;

import java.util.ArrayList;
import java.util.List;

import vi.i_2;
import vi.k_2;

import zj.g_2;

public class MainProductDataDB extends e0_2 implements y3_2 {

    public a0_2<MainTabDB> tabs;
    public String name;
    public int categoryId;
    public String deepLink;

    public MainProductDataDB() {
        // Realm proxies need their object context set up on creation
        if (this instanceof n_2) {
            ((n_2) this).b();
        }
    }

    /**
     * The categoryId argument is stored as given: mapFromApi(5, data) records 5 whatever data
     * holds. When productData is null, the method returns null and the id is discarded.
     */
    public static MainProductDataDB mapFromApi(int categoryId, i_2 productData) {
        if (productData == null)
            return null;

        MainProductDataDB mainProductDataDB = new MainProductDataDB();
        mainProductDataDB.realmSet$categoryId(categoryId);
        mainProductDataDB.realmSet$name(productData.a);
        mainProductDataDB.realmSet$deepLink(productData.c);
        // The tabs collection is always created, so a null productData.b produces a record with
        // empty tabs rather than null.
        mainProductDataDB.realmSet$tabs(new a0_2<MainTabDB>());
        List<k_2> productData1 = productData.b;
        if (productData1 != null)
            for (k_2 tabData : productData1)
                mainProductDataDB.realmGet$tabs().add(MainTabDB.mapFromApi(tabData));
        return mainProductDataDB;
    }

    public g_2 mapToEntity() {
        g_2 mainData = new g_2();
        // The pairings are set here: name goes to b, categoryId to a, deepLink to d and the tab
        // list to c.
        mainData.b = realmGet$name();
        mainData.a = realmGet$categoryId();
        mainData.d = realmGet$deepLink();
        // The list is created before the null check, so mainData.c is never null and is empty when
        // no tabs are stored.
        mainData.c = new ArrayList<>();
        if (realmGet$tabs() != null)
            for (MainTabDB tabDB : (a0_2<MainTabDB>) realmGet$tabs())
                mainData.c.add(tabDB.mapToEntity());
        return mainData;
    }

    @Override
    public a0_2 realmGet$tabs() {
        return tabs;
    }

    @Override
    public void realmSet$tabs(a0_2 tabs) {
        this.tabs = tabs;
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
    public int realmGet$categoryId() {
        return categoryId;
    }

    @Override
    public void realmSet$categoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public String realmGet$deepLink() {
        return deepLink;
    }

    @Override
    public void realmSet$deepLink(String deepLink) {
        this.deepLink = deepLink;
    }
}
