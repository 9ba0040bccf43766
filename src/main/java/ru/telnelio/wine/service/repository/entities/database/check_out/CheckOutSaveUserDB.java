/*
 * Persists one name/value pair from a checkout's user list and converts it to and from
 * CheckOutUserEntity, in the same way as CheckOutSaveDopDB.
 */
package ru.telnelio.wine.service.repository.entities.database.check_out;

import io.realm.RealmObject;
import io.realm.a3_2;
import io.realm.internal.RealmObjectProxy;

import checkoutentities.CheckOutUserEntity;

public class CheckOutSaveUserDB extends RealmObject implements a3_2 {

    public String name;
    public String value;

    public CheckOutSaveUserDB() {
        // Realm proxies set up their object context here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).b();
        }
    }

    /**
     * fromEntity and toEntity are package-private, so only code in this package, such as
     * CheckOutSaveDB, can convert users. entity must not be null.
     */
    static CheckOutSaveUserDB fromEntity(CheckOutUserEntity entity) {
        CheckOutSaveUserDB user = new CheckOutSaveUserDB();
        user.realmSet$name(entity.name);
        user.realmSet$value(entity.value);
        return user;
    }

    CheckOutUserEntity toEntity() {
        return new CheckOutUserEntity(realmGet$name(), realmGet$value());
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
