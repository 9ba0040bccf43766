/*
 * A range-style filter definition stored as a Realm model object. It has the same descriptive and
 * min/max/count fields as FilterRangeDB, plus a symbol string and a split list of Float values.
 * LanvoVioSaveDB links to it and keeps chosen bounds separate from the ones held here. Each
 * accessor reads or assigns its field directly. Nothing checks for nulls or for how split relates
 * to min and max.
 */
package ru.telnelio.wine.service.repository.entities.database.product.filter;

import io.realm.a0_2;
import io.realm.c7_2;
import io.realm.e0_2;
import io.realm.internal.n_2;

public class LanvoVioDB extends e0_2 implements c7_2 {
    public String type;
    public String slug;
    public String title;
    public int sort;
    public boolean fast;
    public String fastTitle;
    /**
     * Boxed Float, so either bound can be null; both are null on a newly built instance.
     */
    public Float min;
    public Float max;
    public String symbol;
    public int count;
    /**
     * The Float element type is declared only here. realmGet$split and realmSet$split use raw
     * a0_2, so nothing in the accessors enforces that element type.
     */
    public a0_2<Float> split;

    public LanvoVioDB() {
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

    public String realmGet$symbol() {
        return symbol;
    }

    public int realmGet$count() {
        return count;
    }

    public a0_2 realmGet$split() {
        return split;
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

    public void realmSet$symbol(String symbol) {
        this.symbol = symbol;
    }

    public void realmSet$count(int count) {
        this.count = count;
    }

    public void realmSet$split(a0_2 split) {
        this.split = split;
    }
}
