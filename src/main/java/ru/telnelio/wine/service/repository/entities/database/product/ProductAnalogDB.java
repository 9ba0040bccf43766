/*
 * Realm entity holding three fields of a product analog: an id, a volume string and a year.
 * mapFromApi fills it from the ProductAnalog API object and mapToEntity produces a
 * ProductAnalogEntity. Both mappers are package-private, so only code in this package can call
 * them.
 */
package ru.telnelio.wine.service.repository.entities.database.product;

import io.realm.RealmObject;
import io.realm.g5_2;
import io.realm.internal.RealmObjectProxy;

import productanalog.ProductAnalogEntity;

import productanalogapi.ProductAnalog;

public class ProductAnalogDB extends RealmObject implements g5_2 {

    /**
     * Returns null for null input; otherwise copies the three fields through the setters.
     */
    static ru.telnelio.wine.service.repository.entities.database.product.ProductAnalogDB mapFromApi(ProductAnalog value) {
        if (value == null) {
            return null;
        }

        ru.telnelio.wine.service.repository.entities.database.product.ProductAnalogDB productAnalogDB = new ru.telnelio.wine.service.repository.entities.database.product.ProductAnalogDB();
        productAnalogDB.realmSet$bitrixId(value.bitrixId);
        productAnalogDB.realmSet$volume(value.volume);
        productAnalogDB.realmSet$year(value.year);

        return productAnalogDB;
    }

    public ProductAnalogDB() {
        // Managed Realm proxies get their object context attached here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).a();
        }
    }

    ProductAnalogEntity mapToEntity() {
        ProductAnalogEntity productAnalogEntity = new ProductAnalogEntity();

        productAnalogEntity.bitrixId = realmGet$bitrixId();
        productAnalogEntity.volume = realmGet$volume();
        productAnalogEntity.year = realmGet$year();

        return productAnalogEntity;
    }

    /**
     * Unlike the Long ids in the event entities, bitrixId and year are primitives. An object that
     * was never filled reads back 0 for both, not null.
     */
    public long bitrixId;

    public String volume;

    public int year;

    @Override
    public long realmGet$bitrixId() {
        return bitrixId;
    }

    @Override
    public String realmGet$volume() {
        return volume;
    }

    @Override
    public int realmGet$year() {
        return year;
    }

    @Override
    public void realmSet$bitrixId(long l) {
        this.bitrixId = l;
    }

    @Override
    public void realmSet$volume(String s) {
        this.volume = s;
    }

    @Override
    public void realmSet$year(int i) {
        this.year = i;
    }
}
