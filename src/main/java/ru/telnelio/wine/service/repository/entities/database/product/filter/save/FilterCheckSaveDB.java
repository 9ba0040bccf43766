/*
 * Records a checked state for a FilterCheckDB filter: a link to the definition plus a boolean flag
 * that starts as true on new instances.
 */
package ru.telnelio.wine.service.repository.entities.database.product.filter.save;

import io.realm.e0_2;
import io.realm.g7_2;
import io.realm.internal.n_2;

import ru.telnelio.wine.service.repository.entities.database.product.filter.FilterCheckDB;

public class FilterCheckSaveDB extends e0_2 implements g7_2 {
    public boolean checked;
    public FilterCheckDB filter;

    public FilterCheckSaveDB() {
        // Realm proxy subclasses set up their object context here
        if (this instanceof n_2) {
            ((n_2) this).b();
        }
        // This runs after the proxy setup above and goes through the same setter other code uses.
        // As a result, new FilterCheckSaveDB() gives checked == true and filter == null.
        realmSet$checked(true);
    }

    public boolean realmGet$checked() {
        return this.checked;
    }

    public FilterCheckDB realmGet$filter() {
        return this.filter;
    }

    public void realmSet$checked(boolean checked) {
        this.checked = checked;
    }

    public void realmSet$filter(FilterCheckDB filter) {
        this.filter = filter;
    }
}
