/*
 * Holds one order (prices, discounts, flags, status histories, a pickup store and line items) as a
 * Realm object and converts it both ways. mapFromApi builds a new unmanaged instance from an
 * OrderDetailedApi, and mapToEntity copies stored values into an OrderDetailedEntity. Both mappers
 * hand the nested store to StoreDB and each line item to OrderDetailedItemDB, so changes to those
 * mappers flow through here. Every field is read and written through the overridden
 * realmGet$/realmSet$ accessors rather than directly, so a subclass overriding them, such as a
 * RealmObjectProxy, supplies the values the mappers see.
 */
package ru.telnelio.wine.service.repository.entities.database.orders;

import cj.ApiStore;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.e4_2;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.List;

import ak.OrderDetailedEntity;

import ru.telnelio.wine.service.repository.entities.database.store.StoreDB;

import wi.OrderDetailedApi;
import wi.OrderItemApi;

public class OrderDetailedDB extends RealmObject implements e4_2 {
    /**
     * No-argument constructor, also called by mapFromApi; a plain instance skips the proxy branch
     * and starts with null references and zero numbers until the setters run.
     */
    public OrderDetailedDB() {
        // a managed proxy finishes its own setup here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).b();
        }
    }

    public String id; //Номер заказа
    public int userId;
    /**
     * Each price is stored exactly as received; nothing here derives one from another, so pricePay
     * is never recomputed as priceTotal minus discounts plus delivery.
     */
    public float priceTotal;
    public float priceDiscount;
    public float priceDelivery;
    public float pricePay;
    public String priceCurrency;
    /**
     * The four flags are copied independently, and no combination is checked or normalised, so any
     * mix the source sends is kept.
     */
    public boolean isPaid;
    public boolean isAllowDelivery;
    public boolean isShipped;
    public boolean isCanceled;
    public int quantityTotal; //Общее количество позиций в заказе
    public RealmList<String> statusPayment; //История изменения статуса оплаты
    public RealmList<String> statusDelivery; //История изменения статуса доставки
    /**
     * Current status as a single string, separate from the two history lists above; the mappers
     * copy it unchanged.
     */
    public String status;

    public float discountLoyalty;
    public float discountPoints;
    public float discountAction;
    public float addPoints;
    public float priceOld;

    /**
     * Nested store; it stays null when the API order has no point, and mapToEntity then leaves
     * entity.point unset.
     */
    public StoreDB point;

    public String deliveryAddress;
    public String deliveryStorage;
    /**
     * Kept as the raw string received; no parsing or formatting happens in this class.
     */
    public String date;
    public String feedbackPhone;

    /**
     * One OrderDetailedItemDB per API order item, in API order; quantityTotal is copied, not
     * counted from this list, so the two values can differ.
     */
    public RealmList<OrderDetailedItemDB> items;

    /**
     * Returns null for null input, otherwise a new unmanaged object; this method does not write
     * anything into a Realm, so the caller must persist the result.
     */
    public static OrderDetailedDB mapFromApi(OrderDetailedApi storeApi) {
        if (storeApi == null) {
            return null;
        }

        OrderDetailedDB db = new OrderDetailedDB();

        db.realmSet$id(storeApi.id);
        db.realmSet$userId(storeApi.userId);
        db.realmSet$priceTotal(storeApi.priceTotal);
        db.realmSet$priceDiscount(storeApi.priceDiscount);
        db.realmSet$priceDelivery(storeApi.priceDelivery);
        db.realmSet$pricePay(storeApi.pricePay);
        db.realmSet$priceCurrency(storeApi.priceCurrency);
        db.realmSet$isPaid(storeApi.isPaid);
        db.realmSet$isAllowDelivery(storeApi.isAllowDelivery);
        db.realmSet$isShipped(storeApi.isShipped);
        db.realmSet$isCanceled(storeApi.isCanceled);
        db.realmSet$quantityTotal(storeApi.quantityTotal);
        db.realmSet$status(storeApi.status);
        db.realmSet$discountLoyalty(storeApi.discountLoyalty);
        db.realmSet$discountPoints(storeApi.discountPoints);
        db.realmSet$discountAction(storeApi.discountAction);
        db.realmSet$addPoints(storeApi.addPoints);
        db.realmSet$priceOld(storeApi.priceOld);
        db.realmSet$deliveryAddress(storeApi.deliveryAddress);
        db.realmSet$date(storeApi.date);
        db.realmSet$feedbackPhone(storeApi.feedbackPhone);
        db.realmSet$deliveryStorage(storeApi.deliveryStorage);
        // The store is converted by StoreDB.mapFromApi only when present, which keeps a missing
        // point as null instead of an empty store.
        ApiStore point = storeApi.point;
        if (point != null) {
            db.realmSet$point(StoreDB.mapFromApi(point));
        }
        // Each list is replaced by a fresh RealmList even when the API list is null, so realmGet$
        // never returns null afterwards; for example a null statusPayment becomes an empty list,
        // and ["a","b"] becomes two entries in the same order.
        db.realmSet$statusPayment(new RealmList<>());
        if (storeApi.statusPayment != null) {
            db.realmGet$statusPayment().addAll(storeApi.statusPayment);
        }
        db.realmSet$statusDelivery(new RealmList<>());
        if (storeApi.statusDelivery != null) {
            db.realmGet$statusDelivery().addAll(storeApi.statusDelivery);
        }
        // With three API items the result holds three entries in the same order, each built by
        // OrderDetailedItemDB.mapFromApi.
        db.realmSet$items(new RealmList<>());
        List<OrderItemApi> items = storeApi.orderItems;
        if (items != null) {
            for (OrderItemApi item : items) {
                db.realmGet$items().add(OrderDetailedItemDB.mapFromApi(item));
            }
        }

        return db;
    }

    /**
     * Copies the current values into a new entity; the entity gets its own ArrayLists, so adding
     * to them later does not change the stored lists.
     */
    public OrderDetailedEntity mapToEntity() {
        OrderDetailedEntity entity = new OrderDetailedEntity();

        entity.id = realmGet$id();
        entity.userId = realmGet$userId();
        entity.priceTotal = realmGet$priceTotal();
        entity.priceDiscount = realmGet$priceDiscount();
        entity.priceDelivery = realmGet$priceDelivery();
        entity.pricePay = realmGet$pricePay();
        entity.priceCurrency = realmGet$priceCurrency();
        entity.isPaid = realmGet$isPaid();
        entity.isAllowDelivery = realmGet$isAllowDelivery();
        entity.isShipped = realmGet$isShipped();
        entity.isCanceled = realmGet$isCanceled();
        entity.quantityTotal = realmGet$quantityTotal();
        entity.status = realmGet$status();
        entity.discountLoyalty = realmGet$discountLoyalty();
        entity.discountPoints = realmGet$discountPoints();
        entity.discountAction = realmGet$discountAction();
        entity.addPoints = realmGet$addPoints();
        entity.priceOld = realmGet$priceOld();
        entity.deliveryAddress = realmGet$deliveryAddress();
        entity.date = realmGet$date();
        entity.feedbackPhone = realmGet$feedbackPhone();
        entity.deliveryStorage = realmGet$deliveryStorage();
        // Calls realmGet$point() twice; a null point leaves entity.point at whatever the new
        // entity defaults to.
        if (realmGet$point() != null) {
            entity.point = realmGet$point().mapToEntity();
        }
        // The three lists are created before any null check, so the entity's lists are non-null
        // and empty even when a stored list is null, as on an instance not built by mapFromApi.
        entity.statusPayment = new ArrayList<>();
        entity.statusDelivery = new ArrayList<>();
        entity.orderItems = new ArrayList<>();
        if (realmGet$statusPayment() != null) {
            entity.statusPayment.addAll(realmGet$statusPayment());
        }
        if (realmGet$statusDelivery() != null) {
            entity.statusDelivery.addAll(realmGet$statusDelivery());
        }
        if (realmGet$items() != null) {
            // The cast is needed because the accessor returns a raw RealmList; each item converts
            // itself through its own mapToEntity, keeping the stored order.
            for (OrderDetailedItemDB item : (RealmList<OrderDetailedItemDB>) realmGet$items()) {
                entity.orderItems.add(item.mapToEntity());
            }
        }

        return entity;
    }

    /**
     * Getters only return the field; the mappers call them instead of the fields so an overriding
     * subclass controls every read.
     */
    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public int realmGet$userId() {
        return this.userId;
    }

    @Override
    public float realmGet$priceTotal() {
        return this.priceTotal;
    }

    @Override
    public float realmGet$priceDiscount() {
        return this.priceDiscount;
    }

    @Override
    public float realmGet$priceDelivery() {
        return this.priceDelivery;
    }

    @Override
    public float realmGet$pricePay() {
        return this.pricePay;
    }

    @Override
    public String realmGet$priceCurrency() {
        return this.priceCurrency;
    }

    @Override
    public boolean realmGet$isPaid() {
        return this.isPaid;
    }

    @Override
    public boolean realmGet$isAllowDelivery() {
        return this.isAllowDelivery;
    }

    @Override
    public boolean realmGet$isShipped() {
        return this.isShipped;
    }

    @Override
    public boolean realmGet$isCanceled() {
        return this.isCanceled;
    }

    @Override
    public int realmGet$quantityTotal() {
        return this.quantityTotal;
    }

    @Override
    public RealmList realmGet$statusPayment() {
        return this.statusPayment;
    }

    @Override
    public RealmList realmGet$statusDelivery() {
        return this.statusDelivery;
    }

    @Override
    public String realmGet$status() {
        return this.status;
    }

    @Override
    public float realmGet$discountLoyalty() {
        return this.discountLoyalty;
    }

    @Override
    public float realmGet$discountPoints() {
        return this.discountPoints;
    }

    @Override
    public float realmGet$discountAction() {
        return this.discountAction;
    }

    @Override
    public float realmGet$addPoints() {
        return this.addPoints;
    }

    @Override
    public float realmGet$priceOld() {
        return this.priceOld;
    }

    @Override
    public StoreDB realmGet$point() {
        return this.point;
    }

    @Override
    public String realmGet$deliveryAddress() {
        return this.deliveryAddress;
    }

    @Override
    public String realmGet$date() {
        return this.date;
    }

    @Override
    public String realmGet$deliveryStorage() {
        return this.deliveryStorage;
    }

    @Override
    public RealmList realmGet$items() {
        return this.items;
    }

    @Override
    public String realmGet$feedbackPhone() {
        return this.feedbackPhone;
    }

    /**
     * Setters only assign the field; mapFromApi writes through them for the same reason the
     * getters are used on reads.
     */
    @Override
    public void realmSet$id(String value) {
        this.id = value;
    }

    @Override
    public void realmSet$userId(int value) {
        this.userId = value;
    }

    @Override
    public void realmSet$priceTotal(float value) {
        this.priceTotal = value;
    }

    @Override
    public void realmSet$priceDiscount(float value) {
        this.priceDiscount = value;
    }

    @Override
    public void realmSet$priceDelivery(float value) {
        this.priceDelivery = value;
    }

    @Override
    public void realmSet$pricePay(float value) {
        this.pricePay = value;
    }

    @Override
    public void realmSet$priceCurrency(String value) {
        this.priceCurrency = value;
    }

    @Override
    public void realmSet$isPaid(boolean value) {
        this.isPaid = value;
    }

    @Override
    public void realmSet$isAllowDelivery(boolean value) {
        this.isAllowDelivery = value;
    }

    @Override
    public void realmSet$isShipped(boolean value) {
        this.isShipped = value;
    }

    @Override
    public void realmSet$isCanceled(boolean value) {
        this.isCanceled = value;
    }

    @Override
    public void realmSet$quantityTotal(int value) {
        this.quantityTotal = value;
    }

    @Override
    public void realmSet$statusPayment(RealmList value) {
        this.statusPayment = value;
    }

    @Override
    public void realmSet$statusDelivery(RealmList value) {
        this.statusDelivery = value;
    }

    @Override
    public void realmSet$status(String value) {
        this.status = value;
    }

    @Override
    public void realmSet$discountLoyalty(float value) {
        this.discountLoyalty = value;
    }

    @Override
    public void realmSet$discountPoints(float value) {
        this.discountPoints = value;
    }

    @Override
    public void realmSet$discountAction(float value) {
        this.discountAction = value;
    }

    @Override
    public void realmSet$addPoints(float value) {
        this.addPoints = value;
    }

    @Override
    public void realmSet$priceOld(float value) {
        this.priceOld = value;
    }

    @Override
    public void realmSet$point(StoreDB value) {
        this.point = value;
    }

    @Override
    public void realmSet$deliveryAddress(String value) {
        this.deliveryAddress = value;
    }

    @Override
    public void realmSet$date(String value) {
        this.date = value;
    }

    @Override
    public void realmSet$deliveryStorage(String value) {
        this.deliveryStorage = value;
    }

    @Override
    public void realmSet$items(RealmList value) {
        this.items = value;
    }

    @Override
    public void realmSet$feedbackPhone(String value) {
        this.feedbackPhone = value;
    }
}
