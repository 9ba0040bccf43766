/*
 * Stores one event tab, made of a name, a deep link and an ordered collection of MainProductDB
 * items, and converts it both ways. It is the middle level of the event tree: EventProductDataDB
 * calls its mappers for each tab, and it calls MainProductDB.mapFromApi and mapToEntity for each
 * item. Item order is kept in both directions because each list is filled in one pass in iteration
 * order.
 */
package ru.telnelio.wine.service.repository.entities.database.events;

import io.realm.a0_2;
import io.realm.e0_2;
import io.realm.internal.n_2;
import io.realm.o3_2;

import java.util.ArrayList;
import java.util.List;

import qi.j_2;

import ru.telnelio.wine.service.repository.entities.database.main.MainProductDB;

import vi.h_2;

import vj.g_2;

public class EventTabDB extends e0_2 implements o3_2 {

    public a0_2<MainProductDB> items;
    public String name;
    public String deepLink;

    public EventTabDB() {
        // Realm proxies need their object context set up on creation
        if (this instanceof n_2) {
            ((n_2) this).b();
        }
    }

    public static EventTabDB mapFromApi(j_2 tabData) {
        if (tabData == null)
            return null;

        EventTabDB indexTabDB = new EventTabDB();
        indexTabDB.realmSet$name(tabData.a);
        indexTabDB.realmSet$deepLink(tabData.b);
        // The items collection is created before filling, so a record built here never holds null
        // items, even when tabData.c is null.
        indexTabDB.realmSet$items(new a0_2<MainProductDB>());
        List<h_2> productData = tabData.c;
        if (productData != null)
            for (h_2 productDB : productData)
                indexTabDB.realmGet$items().add(MainProductDB.mapFromApi(productDB));
        return indexTabDB;
    }

    public g_2 mapToEntity() {
        g_2 mainTabData = new g_2();
        mainTabData.a = realmGet$name();
        mainTabData.b = realmGet$deepLink();
        // The entity list is created up front, so mainTabData.c is never null; with no stored
        // items it comes out empty.
        mainTabData.c = new ArrayList<>();
        if (realmGet$items() != null)
            for (MainProductDB productDB : (a0_2<MainProductDB>) realmGet$items())
                mainTabData.c.add(productDB.mapToEntity());
        return mainTabData;
    }

    @Override
    public a0_2 realmGet$items() {
        return items;
    }

    @Override
    public void realmSet$items(a0_2 items) {
        this.items = items;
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
}
