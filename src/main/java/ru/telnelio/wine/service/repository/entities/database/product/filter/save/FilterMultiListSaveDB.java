/*
 * A saved selection for a FilterMultiListDB filter. Unlike the other list-based save classes,
 * values holds FilterMultiListSaveItemDB objects rather than plain strings, so each chosen entry
 * carries a name, parent, slug and value. Both fields start null and are assigned unchanged.
 */
package ru.telnelio.wine.service.repository.entities.database.product.filter.save;

import io.realm.a0_2;
import io.realm.e0_2;
import io.realm.internal.n_2;
import io.realm.o7_2;

import ru.telnelio.wine.service.repository.entities.database.product.filter.FilterMultiListDB;

public class FilterMultiListSaveDB extends e0_2 implements o7_2 {
    public FilterMultiListDB filter;
    public a0_2<FilterMultiListSaveItemDB> values;

    public FilterMultiListSaveDB() {
        // Realm proxy subclasses set up their object context here
        if (this instanceof n_2) {
            ((n_2) this).b();
        }
    }

    public FilterMultiListDB realmGet$filter() {
        return this.filter;
    }

    public a0_2 realmGet$values() {
        return this.values;
    }

    public void realmSet$filter(FilterMultiListDB filter) {
        this.filter = filter;
    }

    public void realmSet$values(a0_2 values) {
        this.values = values;
    }
}
