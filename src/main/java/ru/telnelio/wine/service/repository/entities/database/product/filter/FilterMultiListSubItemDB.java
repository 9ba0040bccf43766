/*
 * The single nested level attached to FilterMultiListDB.subItems. It holds a slug, an innerTitle
 * and a list of FilterMultiListSubItemItemDB entries. The accessors read and assign the fields
 * directly. On a plain instance items stays null until realmSet$items is called, so callers of
 * realmGet$items must allow for null.
 */
package ru.telnelio.wine.service.repository.entities.database.product.filter;

import io.realm.a0_2;
import io.realm.e0_2;
import io.realm.internal.n_2;
import io.realm.y6_2;

public class FilterMultiListSubItemDB extends e0_2 implements y6_2 {
    public String slug;
    public String innerTitle;
    public a0_2<FilterMultiListSubItemItemDB> items;

    public FilterMultiListSubItemDB() {
        // Realm proxy subclasses set up their object context here
        if (this instanceof n_2) {
            ((n_2) this).b();
        }
    }

    public String realmGet$slug() {
        return slug;
    }

    public String realmGet$innerTitle() {
        return innerTitle;
    }

    public a0_2 realmGet$items() {
        return items;
    }

    public void realmSet$slug(String slug) {
        this.slug = slug;
    }

    public void realmSet$innerTitle(String innerTitle) {
        this.innerTitle = innerTitle;
    }

    public void realmSet$items(a0_2 items) {
        this.items = items;
    }
}
