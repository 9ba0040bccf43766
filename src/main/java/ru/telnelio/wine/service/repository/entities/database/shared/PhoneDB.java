/*
 * Realm object holding a phone entry's text and number, converted from ApiPhone and into
 * EntityPhone. StoreDB holds at most one of these as its phone. Both mappers go through the
 * accessors, which only read and write the two public fields.
 */
package ru.telnelio.wine.service.repository.entities.database.shared;

import apishared.ApiPhone;

import entityshared.EntityPhone;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.ru_telnelio_wine_service_repository_entities_database_shared_PhoneDBRealmProxyInterface;

public class PhoneDB extends RealmObject implements ru_telnelio_wine_service_repository_entities_database_shared_PhoneDBRealmProxyInterface {

    public String text;
    public String number;

    public PhoneDB() {
        // A managed proxy instance has to be bound to its Realm context
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns null when there is no API phone; StoreDB.mapFromApi stores that result directly as
     * the store's phone.
     */
    public static PhoneDB mapFromApi(ApiPhone apiPhone) {
        if (apiPhone == null) {
            return null;
        }
        PhoneDB phoneDB = new PhoneDB();
        phoneDB.realmSet$text(apiPhone.text);
        phoneDB.realmSet$number(apiPhone.number);
        return phoneDB;
    }

    /**
     * Always yields a new EntityPhone with text and number copied as they are, nulls included.
     */
    public EntityPhone mapToEntity() {
        EntityPhone entityPhone = new EntityPhone();
        entityPhone.text = realmGet$text();
        entityPhone.number = realmGet$number();
        return entityPhone;
    }

    @Override
    public String realmGet$number() {
        return number;
    }

    @Override
    public void realmSet$number(String number) {
        this.number = number;
    }

    @Override
    public String realmGet$text() {
        return text;
    }

    @Override
    public void realmSet$text(String text) {
        this.text = text;
    }
}
