/*
 * Realm entity for one child event: it stores the fields of a ChildEvent API object, its list of
 * stores, and can turn back into a Tasting domain object. Data comes in through mapFromApi, or
 * through the constructor that copies an EventDB, and goes out through mapToEntity. Every read and
 * write in the mapping code goes through the realmGet$/realmSet$ accessors rather than the public
 * fields. On a managed Realm proxy subclass those accessors are overridden to reach the stored
 * data, so direct field access would miss it. Stores are converted by StoreDB's own mapFromApi and
 * mapToEntity methods.
 */
package ru.telnelio.wine.service.repository.entities.database.parentevent;

import childeventapi.ChildEvent;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.w4_2;

import java.util.ArrayList;

import storeapi.Store;

import tasting.Tasting;

public class ChildEventDB extends RealmObject implements w4_2 {

    /**
     * Returns null for a null input; otherwise copies the eight scalar fields one to one and
     * converts each store with StoreDB.mapFromApi, keeping the order. For example, an event with
     * three stores yields three StoreDB entries.
     */
    public static ru.telnelio.wine.service.repository.entities.database.parentevent.ChildEventDB mapFromApi(ChildEvent childEvent) {
        if (childEvent == null) {
            return null;
        }
        ru.telnelio.wine.service.repository.entities.database.parentevent.ChildEventDB childEventDB = new ru.telnelio.wine.service.repository.entities.database.parentevent.ChildEventDB();
        childEventDB.realmSet$id(childEvent.id);
        childEventDB.realmSet$name(childEvent.name);
        childEventDB.realmSet$image(childEvent.image);
        childEventDB.realmSet$price(childEvent.price);
        childEventDB.realmSet$date(childEvent.date);
        childEventDB.realmSet$dateNum(childEvent.dateNum);
        childEventDB.realmSet$type(childEvent.type);
        childEventDB.realmSet$parent(childEvent.parent);

        // The list is created before the null check, so an object built here always has a points
        // list, and it is empty when the API sent none.
        childEventDB.realmSet$points(new io.realm.RealmList<ru.telnelio.wine.service.repository.entities.database.store.StoreDB>());
        if (childEvent.points != null) {
            for (Store store : childEvent.points) {
                childEventDB.realmGet$points().add(ru.telnelio.wine.service.repository.entities.database.store.StoreDB.mapFromApi(store));
            }
        }

        return childEventDB;
    }

    public ChildEventDB() {
        // Managed Realm proxies get their object context attached here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).a();
        }
    }

    /**
     * Builds a Tasting from the getters and always gives it a fresh ArrayList of points, each one
     * converted by StoreDB.mapToEntity.
     */
    public Tasting mapToEntity() {
        Tasting tasting = new Tasting();
        tasting.id = realmGet$id();
        tasting.name = realmGet$name();
        tasting.image = realmGet$image();
        tasting.price = realmGet$price();
        tasting.date = realmGet$date();
        tasting.dateNum = realmGet$dateNum();
        tasting.type = realmGet$type();
        tasting.parent = realmGet$parent();
        tasting.points = new ArrayList<>();
        // Guarded because realmSet$points accepts null, and the EventDB constructor stores
        // whatever list that event's getter returns.
        if (realmGet$points() != null) {
            // The getter returns a raw RealmList, so the cast supplies the element type for the
            // loop.
            for (ru.telnelio.wine.service.repository.entities.database.store.StoreDB storeDB : (RealmList<ru.telnelio.wine.service.repository.entities.database.store.StoreDB>) realmGet$points()) {
                tasting.points.add(storeDB.mapToEntity());
            }
        }
        return tasting;
    }

    public Long id;

    public String name;

    public String image;

    public String price;

    public String date;

    public String dateNum;

    public String type;

    public String parent;

    public RealmList<ru.telnelio.wine.service.repository.entities.database.store.StoreDB> points;

    /**
     * Copies the eight scalars from the event and then hands over the points list that eventDB's
     * getter returns. Unlike mapFromApi, it builds no new list here, so both objects refer to that
     * same list object.
     */
    public ChildEventDB(ru.telnelio.wine.service.repository.entities.database.events.EventDB eventDB) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).a();
        }
        realmSet$id(eventDB.realmGet$id());
        realmSet$name(eventDB.realmGet$name());
        realmSet$image(eventDB.realmGet$image());
        realmSet$price(eventDB.realmGet$price());
        realmSet$date(eventDB.realmGet$date());
        realmSet$dateNum(eventDB.realmGet$dateNum());
        realmSet$type(eventDB.realmGet$type());
        realmSet$parent(eventDB.realmGet$parent());
        realmSet$points(eventDB.realmGet$points());
    }

    @Override
    public String realmGet$date() {
        return date;
    }

    @Override
    public String realmGet$dateNum() {
        return dateNum;
    }

    @Override
    public Long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$parent() {
        return parent;
    }

    @Override
    public RealmList realmGet$points() {
        return points;
    }

    @Override
    public String realmGet$price() {
        return price;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$date(String s) {
        this.date = s;
    }

    @Override
    public void realmSet$dateNum(String s) {
        this.dateNum = s;
    }

    @Override
    public void realmSet$id(Long aLong) {
        this.id = aLong;
    }

    @Override
    public void realmSet$image(String s) {
        this.image = s;
    }

    @Override
    public void realmSet$name(String s) {
        this.name = s;
    }

    @Override
    public void realmSet$parent(String s) {
        this.parent = s;
    }

    @Override
    public void realmSet$points(RealmList realmList) {
        this.points = realmList;
    }

    @Override
    public void realmSet$price(String s) {
        this.price = s;
    }

    @Override
    public void realmSet$type(String s) {
        this.type = s;
    }
}
