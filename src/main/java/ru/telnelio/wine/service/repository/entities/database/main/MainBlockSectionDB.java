/*
 * Persists one non-"block" entry of the main screen in Realm. MainBlocksListDB fills value with
 * the entry's JSON data as text and sort with its position in the server list. mapFromApi returns
 * null for a null input and otherwise copies all four fields. mapToEntity reads them back through
 * the realmGet$ accessors, which also work on a managed proxy, into a MainBlockSection.
 */
package ru.telnelio.wine.service.repository.entities.database.main;

import io.realm.a4_2;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import blocksapi.ApiMainBlockSection;
import blocks.MainBlockSection;

public class MainBlockSectionDB extends RealmObject implements a4_2 {

    public String type;
    public String request;
    public String value;
    public int sort;

    public MainBlockSectionDB() {
        // Lets Realm's generated proxy set up its object context
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public static MainBlockSectionDB mapFromApi(ApiMainBlockSection api) {

        if (api == null) {
            return null;
        }

        MainBlockSectionDB db = new MainBlockSectionDB();

        db.type = api.type;
        db.request = api.request;
        db.value = api.value;
        // The sort value is what MainBlocksListDB.mapToEntity later uses to restore the server
        // order.
        db.sort = api.sort;

        return db;
    }

    public MainBlockSection mapToEntity() {

        MainBlockSection block = new MainBlockSection();

        block.type = realmGet$type();
        block.request = realmGet$request();
        block.value = realmGet$value();
        block.sort = realmGet$sort();

        return block;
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
    public String realmGet$value() {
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
    public void realmSet$value(String x) {
        this.value = x;
    }
}
