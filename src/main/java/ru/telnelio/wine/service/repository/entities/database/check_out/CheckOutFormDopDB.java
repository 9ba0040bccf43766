/*
 * Holds one record of four strings (name, slug, type, value) and copies them unchanged from the
 * network model and into the plain entity. CheckOutFormDB calls mapFromApi for each element of its
 * dop source list, and calls mapToEntity for each stored record when it builds its own entity.
 */
package ru.telnelio.wine.service.repository.entities.database.check_out;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.ru_telnelio_wine_service_repository_entities_database_check_out_CheckOutFormDopDBRealmProxyInterface;

import api.CheckOutFormDopApi;

import entity.CheckOutFormDop;

public class CheckOutFormDopDB extends RealmObject implements ru_telnelio_wine_service_repository_entities_database_check_out_CheckOutFormDopDBRealmProxyInterface {

    public String name;

    public String slug;

    public String type;

    public String value;

    /**
     * Only a Realm proxy subclass gets its object context here; plain instances created in
     * mapFromApi skip the call.
     */
    public CheckOutFormDopDB() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns null for a null source; no field is checked or trimmed, so null or empty strings are
     * stored as given.
     */
    public static CheckOutFormDopDB mapFromApi(CheckOutFormDopApi checkOutFormDopApi) {
        if (checkOutFormDopApi == null) {
            return null;
        }

        CheckOutFormDopDB checkOutFormDopDB = new CheckOutFormDopDB();
        checkOutFormDopDB.realmSet$name(checkOutFormDopApi.name);
        checkOutFormDopDB.realmSet$slug(checkOutFormDopApi.slug);
        checkOutFormDopDB.realmSet$type(checkOutFormDopApi.type);
        checkOutFormDopDB.realmSet$value(checkOutFormDopApi.value);

        return checkOutFormDopDB;
    }

    /**
     * Reads through the accessors, not the fields, so a subclass that overrides them supplies the
     * values; each call returns a new entity.
     */
    public CheckOutFormDop mapToEntity() {
        CheckOutFormDop checkOutFormDop = new CheckOutFormDop();
        checkOutFormDop.name = realmGet$name();
        checkOutFormDop.slug = realmGet$slug();
        checkOutFormDop.type = realmGet$type();
        checkOutFormDop.value = realmGet$value();

        return checkOutFormDop;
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
    public String realmGet$slug() {
        return slug;
    }

    @Override
    public void realmSet$slug(String slug) {
        this.slug = slug;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }

}
