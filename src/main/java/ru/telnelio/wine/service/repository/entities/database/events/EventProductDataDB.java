/*
 * Stores one event product block, made of a name and an ordered collection of EventTabDB tabs, and
 * converts it in both directions. mapFromApi builds each tab through EventTabDB.mapFromApi, and
 * mapToEntity builds each output tab through EventTabDB.mapToEntity. The whole product, tab and
 * item tree is therefore copied by nested calls, one level per class.
 */
package ru.telnelio.wine.service.repository.entities.database.events;

import io.realm.a0_2;
import io.realm.e0_2;
import io.realm.internal.n_2;
import io.realm.m3_2;

import java.util.ArrayList;
import java.util.List;

import qi.g_2;
import qi.j_2;

import vj.f_2;

public class EventProductDataDB extends e0_2 implements m3_2 {

    public String name;
    public a0_2<EventTabDB> tabs;

    public EventProductDataDB() {
        // Realm proxies need their object context set up on creation
        if (this instanceof n_2) {
            ((n_2) this).b();
        }
    }

    public static EventProductDataDB mapFromApi(g_2 eventProductData) {
        if (eventProductData == null)
            return null;

        EventProductDataDB eventProductDataDB = new EventProductDataDB();
        eventProductDataDB.realmSet$name(eventProductData.a);
        // The tabs collection is always created, so a record built here never has null tabs; a
        // null API list just leaves it empty.
        eventProductDataDB.realmSet$tabs(new a0_2<EventTabDB>());
        List<j_2> productData = eventProductData.b;
        if (productData != null)
            for (j_2 tabData : productData)
                eventProductDataDB.realmGet$tabs().add(EventTabDB.mapFromApi(tabData));
        return eventProductDataDB;
    }

    public f_2 mapToEntity() {
        f_2 mainData = new f_2();
        mainData.a = realmGet$name();
        // The output list is created before the null check, so the entity's b is never null: it is
        // empty when there are no stored tabs.
        mainData.b = new ArrayList<>();
        if (realmGet$tabs() != null)
            for (EventTabDB tabDB : (a0_2<EventTabDB>) realmGet$tabs())
                mainData.b.add(tabDB.mapToEntity());
        return mainData;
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
    public a0_2 realmGet$tabs() {
        return tabs;
    }

    @Override
    public void realmSet$tabs(a0_2 tabs) {
        this.tabs = tabs;
    }
}
