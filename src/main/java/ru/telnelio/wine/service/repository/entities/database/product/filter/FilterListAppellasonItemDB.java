/*
 * Realm record for one option of an appellason filter group, holding country, region, name, value
 * and count.
 */
package ru.telnelio.wine.service.repository.entities.database.product.filter;

import io.realm.RealmObject;

public class FilterListAppellasonItemDB extends RealmObject{
    public String country;

    public String region;

    public String name;

    public String value;

    public int count;
}
