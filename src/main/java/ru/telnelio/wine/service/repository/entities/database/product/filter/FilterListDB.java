/*
 * Realm record for a list-type filter group with FilterListItemDB options. Unlike the region and
 * appellason groups, it also stores isFastItems and onlyFastFilter.
 */
package ru.telnelio.wine.service.repository.entities.database.product.filter;

import io.realm.RealmList;
import io.realm.RealmObject;

public class FilterListDB extends RealmObject {
    public String slug;

    public String type;

    public boolean fast;

    public String fastTitle;

    public int sort;

    public String title;

    public RealmList<FilterListItemDB> items;

    public boolean isFastItems;

    public boolean onlyFastFilter;

}
