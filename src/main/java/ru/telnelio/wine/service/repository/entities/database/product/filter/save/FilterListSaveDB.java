/*
 * A saved selection for a FilterListDB filter, stored as a link plus an a0_2 list of String
 * values. realmGet$values and realmSet$values use raw a0_2, so the String element type is fixed
 * only by the field declaration.
 */
package ru.telnelio.wine.service.repository.entities.database.product.filter.save;

import io.realm.a0_2;
import io.realm.e0_2;
import io.realm.internal.n_2;
import io.realm.m7_2;

import ru.telnelio.wine.service.repository.entities.database.product.filter.FilterListDB;

public class FilterListSaveDB extends e0_2 implements m7_2 {
    public FilterListDB filter;
    public a0_2<String> values;

    public FilterListSaveDB() {
        // Realm proxy subclasses set up their object context here
        if (this instanceof n_2) {
            ((n_2) this).b();
        }
    }

    public FilterListDB realmGet$filter() {
        return this.filter;
    }

    public a0_2 realmGet$values() {
        return this.values;
    }

    public void realmSet$filter(FilterListDB filter) {
        this.filter = filter;
    }

    public void realmSet$values(a0_2 values) {
        this.values = values;
    }
}
