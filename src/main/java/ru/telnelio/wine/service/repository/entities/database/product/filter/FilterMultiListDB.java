/*
 * A filter definition stored as a Realm model object. It holds some descriptive fields and a
 * two-level tree of options. `items` holds the top-level FilterMultiListItemDB entries, and
 * `subItems` points to one FilterMultiListSubItemDB that has its own item list. Each field is read
 * and written through a realmGet$/realmSet$ pair. On a plain instance these read or assign the
 * public field directly, with no checks, so null strings, a null list and a null subItems are all
 * accepted.
 */
package ru.telnelio.wine.service.repository.entities.database.product.filter;

import io.realm.a0_2;
import io.realm.e0_2;
import io.realm.internal.n_2;
import io.realm.u6_2;

public class FilterMultiListDB extends e0_2 implements u6_2 {
    public String type;
    public String slug;
    public String title;
    public int sort;
    public boolean fast;
    public String fastTitle;
    /**
     * The element type is declared only here; realmGet$items and realmSet$items take and return
     * raw a0_2, so the accessors do not enforce it.
     */
    public a0_2<FilterMultiListItemDB> items;
    /**
     * This is a single object, not a list; the list of second-level entries sits inside it.
     */
    public FilterMultiListSubItemDB subItems;

    public FilterMultiListDB() {
        // Realm proxy subclasses set up their object context here
        if (this instanceof n_2) {
            ((n_2) this).b();
        }
    }

    public String realmGet$type() {
        return type;
    }

    public String realmGet$slug() {
        return slug;
    }

    public String realmGet$title() {
        return title;
    }

    public int realmGet$sort() {
        return sort;
    }

    public boolean realmGet$fast() {
        return fast;
    }

    public String realmGet$fastTitle() {
        return fastTitle;
    }

    public a0_2 realmGet$items() {
        return items;
    }

    public FilterMultiListSubItemDB realmGet$subItems() {
        return subItems;
    }

    public void realmSet$type(String type) {
        this.type = type;
    }

    public void realmSet$slug(String slug) {
        this.slug = slug;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }

    public void realmSet$sort(int sort) {
        this.sort = sort;
    }

    public void realmSet$fast(boolean fast) {
        this.fast = fast;
    }

    public void realmSet$fastTitle(String fastTitle) {
        this.fastTitle = fastTitle;
    }

    public void realmSet$items(a0_2 items) {
        this.items = items;
    }

    public void realmSet$subItems(FilterMultiListSubItemDB subItems) {
        this.subItems = subItems;
    }
}
