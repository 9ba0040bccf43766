/*
 * Holds the message and link of a delivery option's info block and converts them from the API
 * model and into the plain entity. CheckOutDeliveryDB calls both of these mappers.
 */
package ru.telnelio.wine.service.repository.entities.database.check_out;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.y1_2;

import api.CheckOutDeliveryInfoApi;

import entity.CheckOutDeliveryInfoEntity;

public class CheckOutDeliveryInfoDB extends RealmObject implements y1_2{
    public String message;
    public String link;

    public CheckOutDeliveryInfoDB(){
        // Managed Realm proxies need their object context before use
        if (this instanceof RealmObjectProxy){
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Null in, null out. Otherwise both strings are copied exactly, including null values.
     */
    public static CheckOutDeliveryInfoDB mapFromApi(CheckOutDeliveryInfoApi api){
        if (api == null){
            return null;
        }

        CheckOutDeliveryInfoDB model = new CheckOutDeliveryInfoDB();
        model.realmSet$message(api.message);
        model.realmSet$link(api.link);

        return model;
    }

    /**
     * Always returns a new entity holding the two strings as stored.
     */
    public CheckOutDeliveryInfoEntity mapToEntity(){
        CheckOutDeliveryInfoEntity entity = new CheckOutDeliveryInfoEntity();

        entity.message = realmGet$message();
        entity.link = realmGet$link();

        return entity;
    }

    @Override
    public String realmGet$message() {
        return message;
    }

    @Override
    public String realmGet$link() {
        return link;
    }

    @Override
    public void realmSet$message(String message) {
        this.message = message;
    }

    @Override
    public void realmSet$link(String link) {
        this.link = link;
    }
}
