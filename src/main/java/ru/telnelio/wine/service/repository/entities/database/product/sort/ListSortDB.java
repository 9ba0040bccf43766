/*
 * Stores one list sort option as a Realm object with a code and a title string; the accessors read
 * or write the two fields directly.
 */
package ru.telnelio.wine.service.repository.entities.database.product.sort;

import io.realm.RealmObject;
import io.realm.d4_2;
import io.realm.internal.RealmObjectProxy;

public class ListSortDB  extends RealmObject implements d4_2 {

    public String code;
    public String title;

    /**
     * Only an instance that is a RealmObjectProxy gets its object context injected here.
     */
    public ListSortDB() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$code(String value) {
        this.code = value;
    }

    @Override
    public void realmSet$title(String value) {
        this.title = value;
    }
}
