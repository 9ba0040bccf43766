/*
 * Stores a product's quantity at one store point as a Realm object. mapFromApi builds an instance
 * from a ProductStoreApi, and mapToEntity turns an instance into a ProductStoreEntity. Both copy
 * the same three fields, name, pointId and quantity, and no other state is kept.
 */
package ru.telnelio.wine.service.repository.entities.database.product;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.t3_2;

import entity.ProductStoreEntity;

import api.ProductStoreApi;

public class ProductStoreDB extends RealmObject implements t3_2 {

    /**
     * A primitive long, so it can never be null; an unset value reads as 0.
     */
    public long pointId;
    public String name;
    public int quantity;

    public ProductStoreDB() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Package-private; returns null for a null input. Otherwise it reads the API object's public
     * fields directly and stores them through the realmSet$ accessors.
     */
    static ProductStoreDB mapFromApi(ProductStoreApi productStoreApi) {
        if (productStoreApi == null) {
            return null;
        }

        ProductStoreDB productStoreDB = new ProductStoreDB();
        productStoreDB.realmSet$name(productStoreApi.name);
        productStoreDB.realmSet$pointId(productStoreApi.pointId);
        productStoreDB.realmSet$quantity(productStoreApi.quantity);
        return productStoreDB;
    }

    /**
     * Reads through the realmGet$ accessors and returns a new ProductStoreEntity on each call, so
     * callers can change the result without touching this record.
     */
    ProductStoreEntity mapToEntity() {
        ProductStoreEntity productStoreEntity = new ProductStoreEntity();
        productStoreEntity.name = realmGet$name();
        productStoreEntity.pointId = realmGet$pointId();
        productStoreEntity.quantity = realmGet$quantity();
        return productStoreEntity;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public long realmGet$pointId() {
        return pointId;
    }

    @Override
    public int realmGet$quantity() {
        return quantity;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }

    @Override
    public void realmSet$pointId(long value) {
        this.pointId = value;
    }

    @Override
    public void realmSet$quantity(int value) {
        this.quantity = value;
    }
}
