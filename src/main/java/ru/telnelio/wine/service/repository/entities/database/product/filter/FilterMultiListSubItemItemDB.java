/*
 * A leaf entry inside FilterMultiListSubItemDB.items. It has the same name, value and count as
 * FilterMultiListItemDB, plus an extra binding string. Each getter returns its field and each
 * setter stores its argument unchanged, so no value is trimmed, checked or defaulted. On a new
 * instance count is 0 and the strings are null.
 */
package ru.telnelio.wine.service.repository.entities.database.product.filter;

import io.realm.a7_2;
import io.realm.e0_2;
import io.realm.internal.n_2;

public class FilterMultiListSubItemItemDB extends e0_2 implements a7_2 {
    public String name;
    public String value;
    public int count;
    public String binding;

    public FilterMultiListSubItemItemDB() {
        // Realm proxy subclasses set up their object context here
        if (this instanceof n_2) {
            ((n_2) this).b();
        }
    }

    public String realmGet$name() {
        return name;
    }
    public String realmGet$value() {
        return value;
    }
    public int realmGet$count() {
        return count;
    }
    public String realmGet$binding() {
        return binding;
    }


    public void realmSet$name(String name) {
        this.name = name;
    }
    public void realmSet$value(String value) {
        this.value = value;
    }
    public void realmSet$count(int count) {
        this.count = count;
    }

    public void realmSet$binding(String binding) {
        this.binding = binding;
    }

}
