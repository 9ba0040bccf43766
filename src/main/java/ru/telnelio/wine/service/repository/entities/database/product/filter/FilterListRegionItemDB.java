/*
 * Realm record for one region option, holding country, name, value and count, but no region field.
 */
package ru.telnelio.wine.service.repository.entities.database.product.filter;

import io.realm.RealmObject;

public class FilterListRegionItemDB extends RealmObject {
    public String country;

    public String name;

    public String value;

    public int count;
}
