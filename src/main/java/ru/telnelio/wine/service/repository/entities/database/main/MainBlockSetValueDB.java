/*
 * Persists a block's content in Realm: a name, an image and an ordered RealmList of name/value
 * items, plus a blockId generated here. mapFromApi always creates an item list, so a missing API
 * list yields an empty list rather than null. mapToEntity copies everything into a
 * MainBlockSetValue, rebuilding the items as a plain ArrayList through each item's own
 * mapToEntity.
 */
package ru.telnelio.wine.service.repository.entities.database.main;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.e4_2;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.UUID;

import blocksapi.ApiMainBlockSetValue;
import blocksapi.ApiMainBlockSetValueItem;
import blocks.MainBlockSetValue;

public class MainBlockSetValueDB extends RealmObject implements e4_2 {

    public RealmList<MainBlockSetValueItemDB> items;
    public String name;
    public String image;
    public String blockId;

    public MainBlockSetValueDB() {
        // Lets Realm's generated proxy set up its object context
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public static MainBlockSetValueDB mapFromApi(ApiMainBlockSetValue api) {

        if (api == null) {
            return null;
        }

        MainBlockSetValueDB db = new MainBlockSetValueDB();

        db.name = api.name;
        db.image = api.image;
        db.items = new RealmList<>();
        // The blockId comes from no API field. A fresh random UUID is made on every mapping, so
        // mapping the same API data twice gives two different ids.
        db.blockId = UUID.randomUUID().toString();

        if (api.items != null) {
            for (ApiMainBlockSetValueItem item : api.items) {
                // MainBlockSetValueItemDB.mapFromApi returns null for a null element, so a null
                // item in the API list is added to the list as null.
                db.items.add(MainBlockSetValueItemDB.mapFromApi(item));
            }
        }
        return db;
    }

    public MainBlockSetValue mapToEntity() {

        MainBlockSetValue entity = new MainBlockSetValue();

        entity.name = realmGet$name();
        entity.image = realmGet$image();
        entity.blockId = realmGet$blockId();

        entity.items = new ArrayList<>();

        if (realmGet$items() != null) {
            // realmGet$items is raw-typed by the e4_2 accessors, hence the cast. It is read
            // through the accessor so a managed proxy yields its stored items.
            for (MainBlockSetValueItemDB itemDB : (RealmList<MainBlockSetValueItemDB>) realmGet$items()) {
                entity.items.add(itemDB.mapToEntity());
            }
        }
        return entity;
    }

    @Override
    public String realmGet$blockId() {
        return blockId;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public RealmList realmGet$items() {
        return items;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$blockId(String x) {
        this.blockId = x;
    }

    @Override
    public void realmSet$image(String x) {
        this.image = x;
    }

    @Override
    public void realmSet$items(RealmList x) {
        this.items = x;
    }

    @Override
    public void realmSet$name(String x) {
        this.name = x;
    }
}
