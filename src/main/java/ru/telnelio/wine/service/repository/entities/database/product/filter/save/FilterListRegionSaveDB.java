/*
 * A saved selection for a FilterListRegionDB filter. It pairs a link to that definition with an
 * a0_2 list of String values, the same shape as FilterListAppellasonSaveDB and FilterListSaveDB.
 * Both fields start null and the accessors assign them unchanged.
 */
package ru.telnelio.wine.service.repository.entities.database.product.filter.save;

import io.realm.a0_2;
import io.realm.e0_2;
import io.realm.internal.n_2;
import io.realm.k7_2;

import ru.telnelio.wine.service.repository.entities.database.product.filter.FilterListRegionDB;

public class FilterListRegionSaveDB extends e0_2 implements k7_2 {
    public FilterListRegionDB filter;
    public a0_2<String> values;

    public FilterListRegionSaveDB() {
        // Realm proxy subclasses set up their object context here
        if (this instanceof n_2) {
            ((n_2) this).b();
        }
    }

    public FilterListRegionDB realmGet$filter() {
        return this.filter;
    }

    public a0_2 realmGet$values() {
        return this.values;
    }

    public void realmSet$filter(FilterListRegionDB filter) {
        this.filter = filter;
    }

    public void realmSet$values(a0_2 values) {
        this.values = values;
    }
}
