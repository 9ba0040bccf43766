/*
 * Stores a single string, shopDelivery, copying it from the network model in mapFromApi and into a
 * new plain entity in mapToEntity, and reads and writes it through the realmGet$/realmSet$ pair.
 */
package ru.telnelio.wine.service.repository.entities.database.check_out;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.ru_telnelio_wine_service_repository_entities_database_check_out_CheckOutMessagesDBRealmProxyInterface;

import api.CheckOutMessagesApi;

import entity.CheckOutMessages;

public class CheckOutMessagesDB extends RealmObject implements ru_telnelio_wine_service_repository_entities_database_check_out_CheckOutMessagesDBRealmProxyInterface {

    public String shopDelivery;

    /**
     * The proxy branch runs only for Realm-generated subclasses; instances built with new in
     * mapFromApi skip it.
     */
    public CheckOutMessagesDB() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * A null source gives null; a null or empty shopDelivery is copied as is.
     */
    public static CheckOutMessagesDB mapFromApi(CheckOutMessagesApi checkOutMessagesApi) {
        if (checkOutMessagesApi == null) {
            return null;
        }

        CheckOutMessagesDB checkOutMessagesDB = new CheckOutMessagesDB();
        checkOutMessagesDB.realmSet$shopDelivery(checkOutMessagesApi.shopDelivery);

        return checkOutMessagesDB;
    }

    /**
     * Returns a new entity on each call.
     */
    public CheckOutMessages mapToEntity() {
        CheckOutMessages checkOutMessages = new CheckOutMessages();
        checkOutMessages.shopDelivery = realmGet$shopDelivery();

        return checkOutMessages;
    }

    @Override
    public String realmGet$shopDelivery() {
        return shopDelivery;
    }

    @Override
    public void realmSet$shopDelivery(String shopDelivery) {
        this.shopDelivery = shopDelivery;
    }

}
