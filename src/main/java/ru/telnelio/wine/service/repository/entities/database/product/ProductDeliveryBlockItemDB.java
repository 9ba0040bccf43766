/*
 * Holds one delivery item as a type and text pair in a Realm object. The package-private
 * mapFromApi copies it from an e_2 and mapToEntity writes it to a c_2, with type on a and text on
 * b on both sides.
 */
package ru.telnelio.wine.service.repository.entities.database.product;

import io.realm.f1_2;
import io.realm.internal.p_2;
import io.realm.v2_2;

import nl.c_2;

import tk.e_2;

public class ProductDeliveryBlockItemDB extends f1_2 implements v2_2 {

    public String type;
    public String text;

    public ProductDeliveryBlockItemDB() {
        if (this instanceof p_2) {
            ((p_2) this).b();
        }
    }

    /**
     * Null input gives null output; both strings are copied without checks.
     */
    static ProductDeliveryBlockItemDB mapFromApi(e_2 api) {
        if(api == null) return null;

        ProductDeliveryBlockItemDB entity = new ProductDeliveryBlockItemDB();

        entity.realmSet$type(api.a);
        entity.realmSet$text(api.b);

        return entity;
    }

    c_2 mapToEntity() {
        c_2 entity = new c_2();

        entity.a = realmGet$type();
        entity.b = realmGet$text();

        return entity;
    }

    @Override
    public String realmGet$text() {
        return this.text;
    }

    @Override
    public void realmSet$text(String text) {
        this.text = text;
    }

    @Override
    public String realmGet$type() {
        return this.type;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }
}
