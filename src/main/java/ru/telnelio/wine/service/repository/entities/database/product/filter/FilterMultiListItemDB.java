/*
 * One option held in FilterMultiListDB.items, storing a name, a value string and an int count.
 * Getters return the fields as stored and setters assign their arguments unchanged. On a new
 * instance count is 0 and both strings are null.
 */
package ru.telnelio.wine.service.repository.entities.database.product.filter;

import io.realm.e0_2;
import io.realm.internal.n_2;
import io.realm.w6_2;

public class FilterMultiListItemDB extends e0_2 implements w6_2 {
    public int count;
    public String name;
    public String value;

    public FilterMultiListItemDB() {
        // Realm proxy subclasses set up their object context here
        if (this instanceof n_2) {
            ((n_2) this).b();
        }
    }

    public int realmGet$count() {
        return count;
    }

    public String realmGet$name() {
        return name;
    }

    public String realmGet$value() {
        return value;
    }

    public void realmSet$count(int count) {
        this.count = count;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$value(String value) {
        this.value = value;
    }
}
