/*
 * Holds a store id and a list of item records as a Realm object, and converts it from
 * CheckOutReservApi and into CheckOutReservEntity. Each mapper walks the item list and hands every
 * item to CheckOutReservItemDB's own mapper, keeping the list order.
 */
package ru.telnelio.wine.service.repository.entities.database.check_out;

import il.CheckOutReservEntity;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.ru_telnelio_wine_service_repository_entities_database_check_out_CheckOutReservDBRealmProxyInterface;

import java.util.ArrayList;

import kk.CheckOutReservApi;
import kk.CheckOutReservItemApi;

public class CheckOutReservDB extends RealmObject
        implements ru_telnelio_wine_service_repository_entities_database_check_out_CheckOutReservDBRealmProxyInterface {
    public long storeId;
    public RealmList<CheckOutReservItemDB> items;

    public CheckOutReservDB() {
        // A managed proxy binds its Realm context on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns null for a null source. Otherwise items is set to a new empty RealmList before the
     * loop, so the result never has null items even when getItems() is null. Three API items give
     * a three-element list in the same order.
     */
    public static CheckOutReservDB mapFromApi(final CheckOutReservApi checkOutReservApi) {
        if (checkOutReservApi == null) {
            return null;
        }
        final CheckOutReservDB checkOutReservDB = new CheckOutReservDB();
        checkOutReservDB.realmSet$storeId(checkOutReservApi.getStoreId());

        checkOutReservDB.realmSet$items(new RealmList<>());
        if (checkOutReservApi.getItems() != null) {
            for (final CheckOutReservItemApi reservItemApi : checkOutReservApi.getItems()) {
                checkOutReservDB.realmGet$items().add(CheckOutReservItemDB.mapFromApi(reservItemApi));
            }
        }
        return checkOutReservDB;
    }

    public CheckOutReservEntity mapToEntity() {
        final CheckOutReservEntity checkOutReservEntity = new CheckOutReservEntity();
        checkOutReservEntity.storeId = this.realmGet$storeId();

        checkOutReservEntity.items = new ArrayList<>();

        // Checked here because an object not built by mapFromApi may hold a null list; the entity
        // then gets an empty list rather than null.
        if (this.realmGet$items() != null) {
            for (final CheckOutReservItemDB reservItemDB : this.realmGet$items()) {
                checkOutReservEntity.items.add(reservItemDB.mapToEntity());
            }
        }

        return checkOutReservEntity;
    }

    @Override
    public long realmGet$storeId() {
        return storeId;
    }

    @Override
    public void realmSet$storeId(long storeId) {
        this.storeId = storeId;
    }

    @Override
    public RealmList<CheckOutReservItemDB> realmGet$items() {
        return items;
    }

    @Override
    public void realmSet$items(final RealmList<CheckOutReservItemDB> items) {
        this.items = items;
    }
}
