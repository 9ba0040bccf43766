/*
 * A saved selection for a FilterListAppellasonDB filter: a link to that definition plus an a0_2
 * list of String values. The accessors read and assign both fields directly, so an unset filter or
 * values list stays null. Nothing here checks that the strings match options of the linked filter.
 */
package ru.telnelio.wine.service.repository.entities.database.product.filter.save;

import io.realm.a0_2;
import io.realm.e0_2;
import io.realm.i7_2;
import io.realm.internal.n_2;

import ru.telnelio.wine.service.repository.entities.database.product.filter.FilterListAppellasonDB;

public class FilterListAppellasonSaveDB extends e0_2 implements i7_2 {
    public FilterListAppellasonDB filter;
    public a0_2<String> values;

    public FilterListAppellasonSaveDB() {
        // Realm proxy subclasses set up their object context here
        if (this instanceof n_2) {
            ((n_2) this).b();
        }
    }

    public FilterListAppellasonDB realmGet$filter() {
        return this.filter;
    }

    public a0_2 realmGet$values() {
        return this.values;
    }

    public void realmSet$filter(FilterListAppellasonDB filter) {
        this.filter = filter;
    }

    public void realmSet$values(a0_2 values) {
        this.values = values;
    }
}
