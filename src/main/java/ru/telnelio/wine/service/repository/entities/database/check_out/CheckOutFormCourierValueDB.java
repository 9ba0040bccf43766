/*
 * Persists one name/value pair of text and converts it in both directions: mapFromApi builds it
 * from the network model, and mapToEntity turns a stored copy into the plain entity used
 * elsewhere. Both mappers go through the realmGet$/realmSet$ accessors rather than the fields, so
 * a subclass that overrides those accessors is read and written through its own versions.
 */
package ru.telnelio.wine.service.repository.entities.database.check_out;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.ru_telnelio_wine_service_repository_entities_database_check_out_CheckOutFormCourierValueDBRealmProxyInterface;

import api.CheckOutFormCourierValueApi;

import entity.CheckOutFormCourierValue;

public class CheckOutFormCourierValueDB extends RealmObject implements ru_telnelio_wine_service_repository_entities_database_check_out_CheckOutFormCourierValueDBRealmProxyInterface {

    public String name;

    public String value;

    /**
     * Only a Realm proxy subclass passes this check and gets its object context; an instance made
     * with new, as in mapFromApi, skips it.
     */
    public CheckOutFormCourierValueDB() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * A null source gives null rather than an empty object; otherwise both strings are copied as
     * they are, null or empty included.
     */
    public static CheckOutFormCourierValueDB mapFromApi(CheckOutFormCourierValueApi checkOutFormCourierValueApi) {
        if (checkOutFormCourierValueApi == null) {
            return null;
        }

        CheckOutFormCourierValueDB checkOutFormCourierValueDB = new CheckOutFormCourierValueDB();
        checkOutFormCourierValueDB.realmSet$name(checkOutFormCourierValueApi.name);
        checkOutFormCourierValueDB.realmSet$value(checkOutFormCourierValueApi.value);

        return checkOutFormCourierValueDB;
    }

    public CheckOutFormCourierValue mapToEntity() {
        CheckOutFormCourierValue checkOutFormCourierValue = new CheckOutFormCourierValue();
        checkOutFormCourierValue.name = realmGet$name();
        checkOutFormCourierValue.value = realmGet$value();

        return checkOutFormCourierValue;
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
    public String realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }

}
