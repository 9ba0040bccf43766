/*
 * Persists one "block" entry of the main screen in Realm, holding its parsed content as a nested
 * MainBlockSetValueDB. mapFromApi returns null for a null input and maps the nested value only
 * when it is present, so a missing value stays null. mapToEntity copies type, request and sort
 * back through the realmGet$ accessors. It converts the nested value only when that value is
 * non-null, so a set without content becomes a MainBlockSet with a null value.
 */
package ru.telnelio.wine.service.repository.entities.database.main;

import io.realm.c4_2;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import blocksapi.ApiMainBlockSet;
import blocksapi.ApiMainBlockSetValue;
import blocks.MainBlockSet;

public class MainBlockSetDB extends RealmObject implements c4_2 {

    public String type;
    public String request;
    public MainBlockSetValueDB value;
    public int sort;

    public MainBlockSetDB() {
        // Lets Realm's generated proxy set up its object context
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public static MainBlockSetDB mapFromApi(ApiMainBlockSet api) {

        if (api == null) {
            return null;
        }

        MainBlockSetDB db = new MainBlockSetDB();

        db.type = api.type;
        db.request = api.request;
        // Carries the running position assigned in MainBlocksListDB, shared with section entries.
        db.sort = api.sort;

        ApiMainBlockSetValue value = api.value;
        if (value != null) {
            db.value = MainBlockSetValueDB.mapFromApi(value);
        }

        return db;
    }

    public MainBlockSet mapToEntity() {

        MainBlockSet blockSet = new MainBlockSet();

        blockSet.type = realmGet$type();
        blockSet.request = realmGet$request();
        blockSet.sort = realmGet$sort();

        // The null check matters because an API block whose data was JSON null never gets a value.
        if (realmGet$value()!=null)
        {
            blockSet.value = realmGet$value().mapToEntity();
        }

        return blockSet;
    }

    @Override
    public String realmGet$request() {
        return request;
    }

    @Override
    public int realmGet$sort() {
        return sort;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public MainBlockSetValueDB realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$request(String x) {
        this.request = x;
    }

    @Override
    public void realmSet$sort(int x) {
        this.sort = x;
    }

    @Override
    public void realmSet$type(String x) {
        this.type = x;
    }

    @Override
    public void realmSet$value(MainBlockSetValueDB x) {
        this.value = x;
    }
}
