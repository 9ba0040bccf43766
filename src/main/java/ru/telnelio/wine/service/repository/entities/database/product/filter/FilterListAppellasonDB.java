/*
 * Realm record for a filter group that holds a slug, type, title, sort order, fast-filter settings
 * and a RealmList of FilterListAppellasonItemDB options.
 */
package ru.telnelio.wine.service.repository.entities.database.product.filter;

import io.realm.RealmList;
import io.realm.RealmObject;

public class FilterListAppellasonDB extends RealmObject {
    public String slug;

    public String type;

    public boolean fast;

    public String fastTitle;

    public int sort;

    public String title;

    public RealmList<FilterListAppellasonItemDB> items;

}
