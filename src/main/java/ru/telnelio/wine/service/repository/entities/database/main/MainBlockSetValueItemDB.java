/*
 * Persists one name/value pair of a block's content in Realm. mapFromApi returns null for a null
 * input and otherwise copies both strings. mapToEntity copies them back through the realmGet$
 * accessors into a MainBlockSetValueItem, so it works on managed proxies too.
 */
package ru.telnelio.wine.service.repository.entities.database.main;

import io.realm.RealmObject;
import io.realm.g4_2;
import io.realm.internal.RealmObjectProxy;

import blocksapi.ApiMainBlockSetValueItem;
import blocks.MainBlockSetValueItem;

public class MainBlockSetValueItemDB extends RealmObject implements g4_2 {

    public String name;
    public String value;

    public MainBlockSetValueItemDB() {
        // Lets Realm's generated proxy set up its object context
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public static MainBlockSetValueItemDB mapFromApi(ApiMainBlockSetValueItem api) {

        if (api == null) {
            return null;
        }

        MainBlockSetValueItemDB db = new MainBlockSetValueItemDB();

        db.name = api.name;
        db.value = api.value;

        return db;
    }

    public MainBlockSetValueItem mapToEntity() {

        MainBlockSetValueItem item = new MainBlockSetValueItem();

        item.name = realmGet$name();
        item.value = realmGet$value();

        return item;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$name(String x) {
        this.name = x;
    }

    @Override
    public void realmSet$value(String x) {
        this.value = x;
    }
}
