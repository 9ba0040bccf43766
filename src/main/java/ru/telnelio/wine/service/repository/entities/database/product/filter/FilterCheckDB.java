/*
 * Realm record for a filter entry that holds one value with its count, title, sort position,
 * fast-filter flags and hint text, and no item list.
 */
package ru.telnelio.wine.service.repository.entities.database.product.filter;

import io.realm.RealmObject;

public class FilterCheckDB extends RealmObject {
    public String slug;

    public String type;

    public boolean fast;

    public String fastTitle;

    public String value;

    public String title;

    public int sort;

    public int count;

    public boolean isFastItems;

    public boolean onlyFastFilter;

    public String hintTitle;

    public String hintText;

}
