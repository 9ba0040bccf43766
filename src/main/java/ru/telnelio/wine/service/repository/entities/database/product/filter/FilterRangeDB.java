/*
 * A numeric range filter definition stored as a Realm model object. It has the same descriptive
 * fields as FilterMultiListDB (type, slug, title, sort, fast, fastTitle), but instead of the
 * option tree it holds a min/max pair and a count. FilterRangeSaveDB links to it and keeps its own
 * separate bounds.
 */
package ru.telnelio.wine.service.repository.entities.database.product.filter;

import io.realm.e0_2;
import io.realm.e7_2;
import io.realm.internal.n_2;

public class FilterRangeDB extends e0_2 implements e7_2 {
    public String type;
    public String slug;
    public String title;
    public int sort;
    public boolean fast;
    public String fastTitle;
    /**
     * These are boxed Float rather than float, so a bound can be null. A new instance has min and
     * max null while sort and count start at 0. Nothing in this class checks that min does not
     * exceed max.
     */
    public Float min;
    public Float max;
    public int count;

    public FilterRangeDB() {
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

    public Float realmGet$min() {
        return min;
    }

    public Float realmGet$max() {
        return max;
    }

    public int realmGet$count() {
        return count;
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

    public void realmSet$min(Float min) {
        this.min = min;
    }

    public void realmSet$max(Float max) {
        this.max = max;
    }

    public void realmSet$count(int count) {
        this.count = count;
    }
}
