/*
 * Holds a food entry's image, name and link as a Realm object, converted from an h_2 by mapFromApi
 * and to an f_2 by mapToEntity, both package-private. On both sides name is a, image is b and link
 * is c, so image is read from api.b even though it is the first field here.
 */
package ru.telnelio.wine.service.repository.entities.database.product;

import io.realm.f1_2;
import io.realm.internal.p_2;
import io.realm.z2_2;

import nl.f_2;

import tk.h_2;

public class ProductFoodDB extends f1_2 implements z2_2 {

    public String image;
    public String name;
    public String link;

    public ProductFoodDB() {
        if (this instanceof p_2) {
            ((p_2) this).b();
        }
    }

    /**
     * Returns null for a null api. Otherwise the three strings pass through unchanged, nulls
     * included.
     */
    static ProductFoodDB mapFromApi(h_2 api) {
        if(api == null) return null;

        final ProductFoodDB entity = new ProductFoodDB();
        entity.realmSet$image(api.b);
        entity.realmSet$name(api.a);
        entity.realmSet$link(api.c);

        return entity;
    }

    /**
     * Always returns a new f_2, using the same letters mapFromApi read from.
     */
    f_2 mapToEntity()  {
        f_2 entity = new f_2();

        entity.b = realmGet$image();
        entity.a = realmGet$name();
        entity.c = realmGet$link();

        return entity;
    }


    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$link() {
        return link;
    }

    @Override
    public void realmSet$link(String link) {
        this.link = link;
    }
}
