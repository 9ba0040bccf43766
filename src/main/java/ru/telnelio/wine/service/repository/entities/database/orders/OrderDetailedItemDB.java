/*
 * Stores one line of an order as a Realm object and converts it both ways: mapFromApi copies an
 * OrderItemApi into a new unmanaged instance, and mapToEntity copies the stored values into an
 * OrderItemEntity. OrderDetailedDB calls both, once per element of its items list, in list order.
 * All copying goes through the overridden realmGet$/realmSet$ accessors, so values come from
 * whichever implementation of them the instance has.
 */
package ru.telnelio.wine.service.repository.entities.database.orders;

import ak.OrderItemEntity;

import io.realm.RealmObject;
import io.realm.g4_2;
import io.realm.internal.RealmObjectProxy;

import wi.OrderItemApi;

public class OrderDetailedItemDB extends RealmObject implements g4_2 {
    /**
     * Copied unchanged in both directions; no uniqueness or range is checked here.
     */
    public int bitrixId; //Номер товара в базе Битрикса
    public String article;
    public String name;
    public String image;
    public String volume;
    public int year;
    public String desc;
    public int pack;
    public String country;
    public boolean favorite;
    public boolean available;
    public double priceOrder; //Общая цена этой позиции в заказе
    /**
     * The three prices are doubles copied as received; priceOrder is not computed from price and
     * quantity, so price 100 with quantity 3 keeps whatever priceOrder the source sent rather than
     * 300.
     */
    public double oldPrice;
    public double price;
    public int quantity;
    public boolean isComment;
    public String feedbackPhone;

    /**
     * Used by mapFromApi; a plain instance skips the proxy branch and holds defaults (null
     * strings, zero numbers, false flags) until set.
     */
    public OrderDetailedItemDB() {
        // a managed proxy finishes its own setup here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).b();
        }
    }

    /**
     * Returns null for null input, otherwise a new unmanaged object that this method does not
     * persist.
     */
    public static OrderDetailedItemDB mapFromApi(OrderItemApi orderItemApi) {
        if (orderItemApi == null) {
            return null;
        }

        OrderDetailedItemDB db = new OrderDetailedItemDB();

        // Every setter writes an independent field, so their order does not matter and no value
        // depends on another.
        db.realmSet$bitrixId(orderItemApi.bitrixId);
        db.realmSet$article(orderItemApi.article);
        db.realmSet$name(orderItemApi.name);
        db.realmSet$image(orderItemApi.image);
        db.realmSet$price(orderItemApi.price);
        db.realmSet$oldPrice(orderItemApi.oldPrice);
        db.realmSet$priceOrder(orderItemApi.priceOrder);
        db.realmSet$pack(orderItemApi.pack);
        db.realmSet$quantity(orderItemApi.quantity);
        db.realmSet$favorite(orderItemApi.favorite);
        db.realmSet$country(orderItemApi.country);
        db.realmSet$volume(orderItemApi.volume);
        db.realmSet$year(orderItemApi.year);
        db.realmSet$desc(orderItemApi.desc);
        db.realmSet$available(orderItemApi.available);
        db.realmSet$isComment(orderItemApi.isComment);
        db.realmSet$feedbackPhone(orderItemApi.feedbackPhone);

        return db;
    }

    /**
     * No nested objects or lists exist here, so no null checks are needed; null strings pass
     * through as null.
     */
    public OrderItemEntity mapToEntity() {
        OrderItemEntity entity = new OrderItemEntity();

        entity.bitrixId = realmGet$bitrixId();
        entity.article = realmGet$article();
        entity.name = realmGet$name();
        entity.image = realmGet$image();
        entity.price = realmGet$price();
        entity.oldPrice = realmGet$oldPrice();
        entity.priceOrder = realmGet$priceOrder();
        entity.pack = realmGet$pack();
        entity.quantity = realmGet$quantity();
        entity.favorite = realmGet$favorite();
        entity.country = realmGet$country();
        entity.volume = realmGet$volume();
        entity.year = realmGet$year();
        entity.desc = realmGet$desc();
        entity.available = realmGet$available();
        entity.isComment = realmGet$isComment();
        entity.feedbackPhone = realmGet$feedbackPhone();

        return entity;
    }

    /**
     * Getters only return the field; mapToEntity reads through them so an overriding subclass
     * supplies the values.
     */
    @Override
    public int realmGet$bitrixId() {
        return this.bitrixId;
    }

    @Override
    public String realmGet$article() {
        return this.article;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public String realmGet$image() {
        return this.image;
    }

    @Override
    public String realmGet$volume() {
        return this.volume;
    }

    @Override
    public int realmGet$year() {
        return this.year;
    }

    @Override
    public String realmGet$desc() {
        return this.desc;
    }

    @Override
    public int realmGet$pack() {
        return this.pack;
    }

    @Override
    public String realmGet$country() {
        return this.country;
    }

    @Override
    public boolean realmGet$favorite() {
        return this.favorite;
    }

    @Override
    public boolean realmGet$available() {
        return this.available;
    }

    @Override
    public double realmGet$priceOrder() {
        return this.priceOrder;
    }

    @Override
    public double realmGet$oldPrice() {
        return this.oldPrice;
    }

    @Override
    public double realmGet$price() {
        return this.price;
    }

    @Override
    public int realmGet$quantity() {
        return this.quantity;
    }

    @Override
    public boolean realmGet$isComment() {
        return this.isComment;
    }

    @Override
    public String realmGet$feedbackPhone() {
        return this.feedbackPhone;
    }

    /**
     * Setters only assign the field; mapFromApi writes through them, matching how the getters are
     * used on reads.
     */
    @Override
    public void realmSet$bitrixId(int value) {
        this.bitrixId = value;
    }

    @Override
    public void realmSet$article(String value) {
        this.article = value;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }

    @Override
    public void realmSet$image(String value) {
        this.image = value;
    }

    @Override
    public void realmSet$volume(String value) {
        this.volume = value;
    }

    @Override
    public void realmSet$year(int value) {
        this.year = value;
    }

    @Override
    public void realmSet$desc(String value) {
        this.desc = value;
    }

    @Override
    public void realmSet$pack(int value) {
        this.pack = value;
    }

    @Override
    public void realmSet$country(String value) {
        this.country = value;
    }

    @Override
    public void realmSet$favorite(boolean value) {
        this.favorite = value;
    }

    @Override
    public void realmSet$available(boolean value) {
        this.available = value;
    }

    @Override
    public void realmSet$priceOrder(double value) {
        this.priceOrder = value;
    }

    @Override
    public void realmSet$oldPrice(double value) {
        this.oldPrice = value;
    }

    @Override
    public void realmSet$price(double value) {
        this.price = value;
    }

    @Override
    public void realmSet$quantity(int value) {
        this.quantity = value;
    }

    @Override
    public void realmSet$isComment(boolean value) {
        this.isComment = value;
    }

    @Override
    public void realmSet$feedbackPhone(String value) {
        this.feedbackPhone = value;
    }
}
