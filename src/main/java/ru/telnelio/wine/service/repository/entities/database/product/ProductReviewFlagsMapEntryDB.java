/*
 * Holds one Realm-stored key/value pair of strings, with accessors that read or write the key and
 * value fields directly.
 */
package ru.telnelio.wine.service.repository.entities.database.product;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.l3_2;

public class ProductReviewFlagsMapEntryDB extends RealmObject implements l3_2 {

    public String key;
    public String value;

    public ProductReviewFlagsMapEntryDB() {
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
     * Sets only the key; the value field is left unchanged.
     */
    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }
}
