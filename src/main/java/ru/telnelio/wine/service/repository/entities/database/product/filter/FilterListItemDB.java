/*
 * Realm record for one FilterListDB option, holding name, value, count and its own isFast flag.
 */
package ru.telnelio.wine.service.repository.entities.database.product.filter;

import io.realm.RealmObject;

public class FilterListItemDB extends RealmObject {

    public String name;

    public String value;

    public int count;

    public boolean isFast;
}
