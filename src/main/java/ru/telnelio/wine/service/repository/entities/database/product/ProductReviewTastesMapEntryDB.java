/*
 * Holds one Realm-stored key/value pair of strings; ProductReviewTagsDB keeps a list of these as
 * its tastes, and the accessors read or write the fields directly.
 */
package ru.telnelio.wine.service.repository.entities.database.product;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.p3_2;

public class ProductReviewTastesMapEntryDB extends RealmObject implements p3_2 {

    public String key;
    public String value;

    public ProductReviewTastesMapEntryDB() {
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
