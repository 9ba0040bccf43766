/*
 * Stores one record of four strings (name, slug, type, value) and copies them one to one between
 * the network model, this stored form and the plain entity. CheckOutFormDB calls mapFromApi for
 * each element of the source user list, in order, and later calls mapToEntity for each stored
 * record when building its own entity.
 */
package ru.telnelio.wine.service.repository.entities.database.check_out;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.ru_telnelio_wine_service_repository_entities_database_check_out_CheckOutFormUserDBRealmProxyInterface;

import api.CheckOutFormUserApi;

import entity.CheckOutFormUser;

public class CheckOutFormUserDB extends RealmObject implements ru_telnelio_wine_service_repository_entities_database_check_out_CheckOutFormUserDBRealmProxyInterface {

    public String name;

    public String slug;

    public String type;

    public String value;

    /**
     * The proxy check is true only for Realm-generated subclasses, which need their object
     * context; objects made by new in mapFromApi skip it.
     */
    public CheckOutFormUserDB() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * A null source yields null; otherwise each string is copied as is, including null or empty
     * values.
     */
    public static CheckOutFormUserDB mapFromApi(CheckOutFormUserApi checkOutFormUserApi) {
        if (checkOutFormUserApi == null) {
            return null;
        }

        CheckOutFormUserDB checkOutFormUserDB = new CheckOutFormUserDB();
        checkOutFormUserDB.realmSet$name(checkOutFormUserApi.name);
        checkOutFormUserDB.realmSet$slug(checkOutFormUserApi.slug);
        checkOutFormUserDB.realmSet$type(checkOutFormUserApi.type);
        checkOutFormUserDB.realmSet$value(checkOutFormUserApi.value);

        return checkOutFormUserDB;
    }

    /**
     * Creates a new entity on each call, so two calls give two separate objects holding the same
     * values.
     */
    public CheckOutFormUser mapToEntity() {
        CheckOutFormUser checkOutFormUser = new CheckOutFormUser();
        checkOutFormUser.name = realmGet$name();
        checkOutFormUser.slug = realmGet$slug();
        checkOutFormUser.type = realmGet$type();
        checkOutFormUser.value = realmGet$value();

        return checkOutFormUser;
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
