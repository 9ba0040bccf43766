/*
 * Holds one Realm-stored key/value pair of strings; ProductReviewTagsDB keeps a list of these as
 * its events, and the accessors read or write the two fields directly.
 */
package ru.telnelio.wine.service.repository.entities.database.product;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.j3_2;

public class ProductReviewEventsMapEntryDB extends RealmObject implements j3_2 {

    public String key;
    public String value;

    public ProductReviewEventsMapEntryDB() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    /**
     * The parameter is named value but it is assigned to key.
     */
    @Override
    public void realmSet$key(String value) {
        this.key = value;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }
}
