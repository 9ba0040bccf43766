/*
 * Realm entity for a parent event that holds a list of ChildEventDB children. It is built from the
 * ParentEvent API object by mapFromApi and turned into a Course by mapToEntity. Both directions
 * recurse: each child is mapped by ChildEventDB, which in turn maps its stores with StoreDB.
 * Values are read and written through the realmGet$/realmSet$ accessors so that managed proxies
 * see them.
 */
package ru.telnelio.wine.service.repository.entities.database.parentevent;

import childeventapi.ChildEvent;

import course.Course;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.y4_2;

import java.util.ArrayList;

import parenteventapi.ParentEvent;

public class ParentEventDB extends RealmObject implements y4_2 {

    /**
     * Returns null for null input. For example, a parent with two events, each holding three
     * stores, becomes two ChildEventDB entries, each with three StoreDB entries. A null entry in
     * parentEvent.events becomes a null entry here, because ChildEventDB.mapFromApi returns null
     * for null.
     */
    public static ru.telnelio.wine.service.repository.entities.database.parentevent.ParentEventDB mapFromApi(ParentEvent parentEvent) {
        if (parentEvent == null) {
            return null;
        }

        ru.telnelio.wine.service.repository.entities.database.parentevent.ParentEventDB parentEventDB = new ru.telnelio.wine.service.repository.entities.database.parentevent.ParentEventDB();
        parentEventDB.realmSet$bitrixId(parentEvent.bitrixId);
        parentEventDB.realmSet$name(parentEvent.name);
        parentEventDB.realmSet$picture(parentEvent.picture);
        parentEventDB.realmSet$text(parentEvent.text);
        parentEventDB.realmSet$price(parentEvent.price);
        parentEventDB.realmSet$type(parentEvent.type);
        parentEventDB.realmSet$date(parentEvent.date);
        parentEventDB.realmSet$dateNum(parentEvent.dateNum);
        // Set before the null check, so an object built from the API always has an events list,
        // possibly empty.
        parentEventDB.realmSet$events(new RealmList<>());
        if (parentEvent.events != null) {
            for (ChildEvent childEvent : parentEvent.events) {
                parentEventDB.realmGet$events().add(ru.telnelio.wine.service.repository.entities.database.parentevent.ChildEventDB.mapFromApi(childEvent));
            }
        }
        // pointsCount is copied as given and is not computed from the events or their stores.
        parentEventDB.realmSet$pointsCount(parentEvent.pointsCount);

        return parentEventDB;
    }

    public ParentEventDB() {
        // Managed Realm proxies get their object context attached here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).a();
        }
    }

    /**
     * Mirrors mapFromApi: the scalar fields are copied back, every child becomes a Tasting through
     * ChildEventDB.mapToEntity, and the Course always gets a non-null events list.
     */
    public Course mapToEntity() {
        Course course = new Course();
        course.bitrixId = realmGet$bitrixId();
        course.name = realmGet$name();
        course.picture = realmGet$picture();
        course.text = realmGet$text();
        course.price = realmGet$price();
        course.type = realmGet$type();
        course.date = realmGet$date();
        course.dateNum = realmGet$dateNum();
        course.events = new ArrayList<>();
        if (realmGet$events() != null) {
            // The cast gives the raw list returned by the getter its element type for the loop.
            for (ru.telnelio.wine.service.repository.entities.database.parentevent.ChildEventDB childEventDB : (RealmList<ru.telnelio.wine.service.repository.entities.database.parentevent.ChildEventDB>) realmGet$events()) {
                course.events.add(childEventDB.mapToEntity());
            }
        }
        course.pointsCount = realmGet$pointsCount();
        return course;
    }

    public Long bitrixId;

    public String name;

    public String picture;

    public String text;

    public String price;

    public String type;

    public String date;

    public String dateNum;

    public RealmList<ru.telnelio.wine.service.repository.entities.database.parentevent.ChildEventDB> events;

    /**
     * Primitive int, so it reads back as 0 when it was never set.
     */
    public int pointsCount;

    @Override
    public Long realmGet$bitrixId() {
        return bitrixId;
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
    public RealmList realmGet$events() {
        return events;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$picture() {
        return picture;
    }

    @Override
    public int realmGet$pointsCount() {
        return pointsCount;
    }

    @Override
    public String realmGet$price() {
        return price;
    }

    @Override
    public String realmGet$text() {
        return text;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$bitrixId(Long aLong) {
        this.bitrixId = aLong;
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
    public void realmSet$events(RealmList realmList) {
        this.events = realmList;
    }

    @Override
    public void realmSet$name(String s) {
        this.name = s;
    }

    @Override
    public void realmSet$picture(String s) {
        this.picture = s;
    }

    @Override
    public void realmSet$pointsCount(int i) {
        this.pointsCount = i;
    }

    @Override
    public void realmSet$price(String s) {
        this.price = s;
    }

    @Override
    public void realmSet$text(String s) {
        this.text = s;
    }

    @Override
    public void realmSet$type(String s) {
        this.type = s;
    }
}
