/*
 * Stores a product's delivery block as four strings in a Realm object and converts them both ways:
 * mapFromApi copies from a d_2 and mapToEntity builds a b_2. Both mappers are package-private, so
 * only code in this package can call them. The letters line up on both sides (a courier, b pickup,
 * c booking, d productNotAvailable), so a round trip keeps each value in place.
 */
package ru.telnelio.wine.service.repository.entities.database.product;

import io.realm.f1_2;
import io.realm.internal.p_2;
import io.realm.t2_2;

import nl.b_2;

import tk.d_2;

public class ProductDeliveryBlockDB extends f1_2 implements t2_2 {

    public String courier;
    public String pickup;
    public String booking;
    public String productNotAvailable;

    public ProductDeliveryBlockDB() {
        if (this instanceof p_2) {
            ((p_2) this).b();
        }
    }

    /**
     * Returns null when api is null. Otherwise it returns a new object with all four strings
     * copied unchanged, nulls included.
     */
    static ProductDeliveryBlockDB mapFromApi(d_2 api) {
        if(api == null) return null;

        ProductDeliveryBlockDB entity = new ProductDeliveryBlockDB();

        entity.realmSet$courier(api.a);
        entity.realmSet$pickup(api.b);
        entity.realmSet$booking(api.c);
        entity.realmSet$productNotAvailable(api.d);

        return entity;
    }

    /**
     * Always returns a new b_2, even when every field is null.
     */
    b_2 mapToEntity() {
        b_2 entity = new b_2();

        entity.a = realmGet$courier();
        entity.b = realmGet$pickup();
        entity.c = realmGet$booking();
        entity.d = realmGet$productNotAvailable();

        return entity;
    }

    @Override
    public String realmGet$courier() {
        return this.courier;
    }

    @Override
    public void realmSet$courier(String courier) {
        this.courier = courier;
    }

    @Override
    public String realmGet$pickup() {
        return this.pickup;
    }

    @Override
    public void realmSet$pickup(String pickup) {
        this.pickup = pickup;
    }

    @Override
    public String realmGet$booking() {
        return this.booking;
    }

    @Override
    public void realmSet$booking(String booking) {
        this.booking = booking;
    }

    @Override
    public String realmGet$productNotAvailable() {
        return this.productNotAvailable;
    }

    @Override
    public void realmSet$productNotAvailable(String productNotAvailable) {
        this.productNotAvailable = productNotAvailable;
    }
}
