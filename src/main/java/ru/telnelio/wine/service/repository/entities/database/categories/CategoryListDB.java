/*
 * Realm holder pairing an id with an ordered RealmList of CategoryDB rows. It has no mapping
 * methods of its own, so callers fill it and read it back through the o1_2 accessors. Lists are
 * raw-typed there, so readers cast to RealmList<CategoryDB>.
 */
package ru.telnelio.wine.service.repository.entities.database.categories;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.o1_2;

public class CategoryListDB extends RealmObject implements o1_2 {

    public Integer id;
    public RealmList<CategoryDB> data;

    public CategoryListDB() {
        // Lets Realm's generated proxy set up its object context
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public RealmList realmGet$data() {
        return data;
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$data(RealmList x) {
        this.data = x;
    }

    @Override
    public void realmSet$id(Integer x) {
        this.id = x;
    }
}
