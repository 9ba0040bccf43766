/*
 * Stores which delivery methods the miles settings apply to, as three flags, and converts them
 * from the API model and into the plain entity. CheckOutConfigMilesDB reaches this class through
 * its delivery field in both of its mappers.
 */
package ru.telnelio.wine.service.repository.entities.database.check_out;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.s1_2;

import api.CheckOutConfigMilesDeliveryApi;

import entity.CheckOutConfigMilesDeliveryEntity;

public class CheckOutConfigMilesDeliveryDB extends RealmObject implements s1_2{
    public boolean manager;
    public boolean courier;
    public boolean pickup;

    public CheckOutConfigMilesDeliveryDB(){
        // Managed Realm proxies need their object context before use
        if (this instanceof RealmObjectProxy){
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * A null source gives null, which is how a missing delivery block becomes a null delivery in
     * the parent. Otherwise the three flags are copied exactly as given.
     */
    public static CheckOutConfigMilesDeliveryDB mapFromApi(CheckOutConfigMilesDeliveryApi api){
        if (api == null){
            return null;
        }

        CheckOutConfigMilesDeliveryDB model = new CheckOutConfigMilesDeliveryDB();

        model.realmSet$manager(api.manager);
        model.realmSet$courier(api.courier);
        model.realmSet$pickup(api.pickup);

        return model;
    }

    /**
     * Always returns a new entity with the three flags as stored. There is nothing nested here
     * that needs a null check.
     */
    public CheckOutConfigMilesDeliveryEntity mapToEntity(){
        CheckOutConfigMilesDeliveryEntity entity = new CheckOutConfigMilesDeliveryEntity();

        entity.manager = realmGet$manager();
        entity.courier = realmGet$courier();
        entity.pickup = realmGet$pickup();

        return entity;
    }

    @Override
    public boolean realmGet$manager() {
        return manager;
    }

    @Override
    public boolean realmGet$courier() {
        return courier;
    }

    @Override
    public boolean realmGet$pickup() {
        return pickup;
    }

    @Override
    public void realmSet$manager(boolean manager) {
        this.manager = manager;
    }

    @Override
    public void realmSet$courier(boolean courier) {
        this.courier = courier;
    }

    @Override
    public void realmSet$pickup(boolean pickup) {
        this.pickup = pickup;
    }
}
