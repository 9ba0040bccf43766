/*
 * Stores one payment option as an int id and three strings (name, description, type), and maps it
 * from the network model and into the plain entity. Both mappers copy each field one to one
 * through the realmGet$/realmSet$ accessors, so the stored record and the entity it produces carry
 * the same four values.
 */
package ru.telnelio.wine.service.repository.entities.database.check_out;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.ru_telnelio_wine_service_repository_entities_database_check_out_CheckOutPaymentDBRealmProxyInterface;

import api.CheckOutPaymentApi;

import entity.CheckOutPayment;

public class CheckOutPaymentDB extends RealmObject implements ru_telnelio_wine_service_repository_entities_database_check_out_CheckOutPaymentDBRealmProxyInterface {

    /**
     * A primitive, so a record whose id was never set holds 0 rather than null.
     */
    public int id;

    public String name;

    public String description;

    public String type;

    /**
     * Only Realm proxy subclasses pass the check and get their object context; plain instances
     * skip it.
     */
    public CheckOutPaymentDB() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * A null source gives null; the strings are copied without checks, so null or empty values are
     * kept.
     */
    public static CheckOutPaymentDB mapFromApi(CheckOutPaymentApi checkOutPaymentApi) {
        if (checkOutPaymentApi == null) {
            return null;
        }

        CheckOutPaymentDB checkOutPaymentDB = new CheckOutPaymentDB();
        checkOutPaymentDB.realmSet$id(checkOutPaymentApi.id);
        checkOutPaymentDB.realmSet$name(checkOutPaymentApi.name);
        checkOutPaymentDB.realmSet$description(checkOutPaymentApi.description);
        checkOutPaymentDB.realmSet$type(checkOutPaymentApi.type);

        return checkOutPaymentDB;
    }

    /**
     * Creates a fresh entity per call; id is copied by value and the strings by reference.
     */
    public CheckOutPayment mapToEntity() {
        CheckOutPayment checkOutPayment = new CheckOutPayment();
        checkOutPayment.id = realmGet$id();
        checkOutPayment.name = realmGet$name();
        checkOutPayment.description = realmGet$description();
        checkOutPayment.type = realmGet$type();

        return checkOutPayment;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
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
    public String realmGet$description() {
        return description;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

}
