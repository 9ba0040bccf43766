/*
 * Keeps a single year string for a product offer as a Realm object, with three conversions: from
 * ProductOfferApi through getYear, from an h_2 through its field a, and back to an h_2. The two
 * factory methods return null on null input, so chaining mapToEntity onto their result needs a
 * null check.
 */
package ru.telnelio.wine.service.repository.entities.database.product;

import io.realm.d3_2;
import io.realm.f1_2;
import io.realm.internal.p_2;

import nl.h_2;

import ru.telnelio.wine.service.repository.entities.api.product.ProductOfferApi;

public class ProductOfferDB extends f1_2 implements d3_2 {

    public String year;

    public ProductOfferDB() {
        if (this instanceof p_2) {
            ((p_2) this).b();
        }
    }

    public static ProductOfferDB mapFromApi(ProductOfferApi api)    {
        if(api == null) return null;
        ProductOfferDB entity = new ProductOfferDB();

        entity.realmSet$year(api.getYear());

        return entity;
    }

    public static ProductOfferDB mapFromEntitty(h_2 entity)  {
        if(entity == null) return null;
        ProductOfferDB db = new ProductOfferDB();

        db.realmSet$year(entity.a);

        return db;
    }

    /**
     * Always returns a new h_2. A round trip through mapFromEntitty and this method gives back the
     * same year reference.
     */
    public h_2 mapToEntity()    {
        h_2 entity = new h_2();

        entity.a = realmGet$year();

        return entity;
    }

    @Override
    public String realmGet$year() {
        return this.year;
    }

    @Override
    public void realmSet$year(String year) {
        this.year = year;
    }
}
