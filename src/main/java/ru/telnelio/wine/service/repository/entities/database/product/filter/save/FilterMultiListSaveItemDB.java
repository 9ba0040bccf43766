/*
 * One entry in FilterMultiListSaveDB.values, holding four strings: name, parent, slug and value.
 * Each getter returns its field and each setter stores its argument with no checks. The class
 * holds strings only, with no object link back to FilterMultiListDB or its items. All four fields
 * start null on a new instance.
 */
package ru.telnelio.wine.service.repository.entities.database.product.filter.save;

import io.realm.e0_2;
import io.realm.internal.n_2;
import io.realm.q7_2;

public class FilterMultiListSaveItemDB extends e0_2 implements q7_2 {
    public String name;
    public String parent;
    public String slug;
    public String value;

    public FilterMultiListSaveItemDB() {
        // Realm proxy subclasses set up their object context here
        if (this instanceof n_2) {
            ((n_2) this).b();
        }
    }

    public String realmGet$name() {
        return this.name;
    }

    public String realmGet$parent() {
        return this.parent;
    }

    public String realmGet$slug() {
        return this.slug;
    }

    public String realmGet$value() {
        return this.value;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$parent(String parent) {
        this.parent = parent;
    }

    public void realmSet$slug(String slug) {
        this.slug = slug;
    }

    public void realmSet$value(String value) {
        this.value = value;
    }
}
