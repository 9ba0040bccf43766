/*
 * Persists one name/value pair from a checkout's dop list and converts it to and from
 * CheckOutDopEntity. CheckOutSaveDB.fromEntity creates one of these per dop entry, and
 * CheckOutSaveDB.toEntity turns each one back.
 */
package ru.telnelio.wine.service.repository.entities.database.check_out;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.y2_2;

import checkoutentities.CheckOutDopEntity;

public class CheckOutSaveDopDB extends RealmObject implements y2_2 {

    public String name;
    public String value;

    public CheckOutSaveDopDB() {
        // Realm proxies set up their object context here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).b();
        }
    }

    /**
     * entity must not be null, since its name and value are read without a check; a null name or
     * value is copied as null.
     */
    public static CheckOutSaveDopDB fromEntity(CheckOutDopEntity entity) {
        CheckOutSaveDopDB dop = new CheckOutSaveDopDB();
        dop.realmSet$name(entity.name);
        dop.realmSet$value(entity.value);
        return dop;
    }

    public CheckOutDopEntity toEntity() {
        return new CheckOutDopEntity(realmGet$name(), realmGet$value());
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$value() {
        return this.value;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }
}
