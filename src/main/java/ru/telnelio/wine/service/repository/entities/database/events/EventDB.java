/*
 * Caches one event summary in Realm, with its store as a nested StoreDB. mapFromApi turns an
 * EventApi into an unmanaged EventDB and hands the point to StoreDB.mapFromApi. mapToEntity turns
 * the stored row into an EventEntity, calling StoreDB.mapToEntity only when a point is present.
 * The two mappers copy the same nine fields.
 */
package ru.telnelio.wine.service.repository.entities.database.events;

import io.realm.RealmObject;
import io.realm.g3_2;
import io.realm.internal.RealmObjectProxy;

import eventapi.EventApi;

import ru.telnelio.wine.service.repository.entities.database.store.StoreDB;

import evententities.EventEntity;

public class EventDB extends RealmObject implements g3_2 {

    /**
     * id is boxed and may be null; isWrite is primitive and defaults to false.
     */
    public Long id;
    public String name;
    public String image;
    public String price;
    public String date;
    public String dateNum;
    public String type;
    public boolean isWrite;
    public StoreDB point;

    /**
     * A null EventApi gives null rather than an empty object, so callers mapping a list of events
     * may get null entries back. Otherwise every field is copied as is, strings such as price and
     * date included, with no parsing.
     */
    public static EventDB mapFromApi(EventApi apiEntity) {
        if (apiEntity == null) return null;
        EventDB dbEntity = new EventDB();
        dbEntity.realmSet$id(apiEntity.id);
        dbEntity.realmSet$name(apiEntity.name);
        dbEntity.realmSet$image(apiEntity.image);
        dbEntity.realmSet$price(apiEntity.price);
        dbEntity.realmSet$date(apiEntity.date);
        dbEntity.realmSet$dateNum(apiEntity.dateNum);
        dbEntity.realmSet$type(apiEntity.type);
        dbEntity.realmSet$isWrite(apiEntity.isWrite);
        dbEntity.realmSet$point(StoreDB.mapFromApi(apiEntity.point));
        return dbEntity;
    }

    /**
     * Point may be null. An event stored without a store maps to an entity whose point is
     * null.
     */
    public EventEntity mapToEntity() {
        EventEntity entity = new EventEntity();
        entity.id = this.realmGet$id();
        entity.name = this.realmGet$name();
        entity.image = this.realmGet$image();
        entity.price = this.realmGet$price();
        entity.date = this.realmGet$date();
        entity.dateNum = this.realmGet$dateNum();
        entity.type = this.realmGet$type();
        entity.isWrite = this.realmGet$isWrite();
        entity.point = this.realmGet$point() == null ? null : this.realmGet$point().mapToEntity();
        return entity;
    }

    /**
     * Sets no defaults, unlike EventDetailedDB, so an EventDB carries no expiration time of its
     * own.
     */
    public EventDB() {
        // Realm proxies set up their object context here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).b();
        }
    }

    /**
     * The accessors below only read or write their field, and both mappers go through them.
     */
    @Override
    public Long realmGet$id() {
        return this.id;
    }

    @Override
    public void realmSet$id(Long id) {
        this.id = id;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$image() {
        return this.image;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public String realmGet$price() {
        return this.price;
    }

    @Override
    public void realmSet$price(String price) {
        this.price = price;
    }

    @Override
    public String realmGet$date() {
        return this.date;
    }

    @Override
    public void realmSet$date(String date) {
        this.date = date;
    }

    @Override
    public String realmGet$dateNum() {
        return this.dateNum;
    }

    @Override
    public void realmSet$dateNum(String dateNum) {
        this.dateNum = dateNum;
    }

    @Override
    public String realmGet$type() {
        return this.type;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public boolean realmGet$isWrite() {
        return this.isWrite;
    }

    @Override
    public void realmSet$isWrite(boolean isWrite) {
        this.isWrite = isWrite;
    }

    /**
     * point is a link to a separate StoreDB object, not a copy of its fields.
     */
    @Override
    public StoreDB realmGet$point() {
        return this.point;
    }

    @Override
    public void realmSet$point(StoreDB point) {
        this.point = point;
    }
}
