/*
 * Realm record for a region filter group, shaped like FilterListDB without the isFastItems and
 * onlyFastFilter flags. Its items are FilterListRegionItemDB.
 */
package ru.telnelio.wine.service.repository.entities.database.product.filter;

import io.realm.RealmList;
import io.realm.RealmObject;

public class FilterListRegionDB extends RealmObject {
    public String slug;

    public String type;

    public boolean fast;

    public String fastTitle;

    public int sort;

    public String title;

    public RealmList<FilterListRegionItemDB> items;

}
