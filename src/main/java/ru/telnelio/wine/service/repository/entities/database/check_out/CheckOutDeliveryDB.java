/*
 * Stores one delivery option of a checkout and converts it between the API model, this Realm
 * object and the plain entity. An option has an id, a type, a name, several description texts and
 * an optional info block. CheckOutDB builds its delivery list from these objects through
 * mapFromApi and reads them back through mapToEntity. The info block is handled in both directions
 * by CheckOutDeliveryInfoDB.
 */
package ru.telnelio.wine.service.repository.entities.database.check_out;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.w1_2;

import api.CheckOutDeliveryApi;

import entity.CheckOutDeliveryEntity;

public class CheckOutDeliveryDB extends RealmObject implements w1_2{
    /**
     * Copied from the API and back into the entity. Unlike the id in CheckOutDB, it is not fixed
     * by the constructor.
     */
    public int id;

    /**
     * Every text field is copied as given in both directions, so null or empty strings pass
     * through unchanged.
     */
    public String type;
    public String name;
    public String description;
    public String changedDescription;
    public String todayDescription;
    public String notTodayDescription;
    public String notTodayBookingDescription;
    public String someItemsNotAvailable;

    /**
     * Null when the API had no info block. Both mappers check for this before converting it.
     */
    public CheckOutDeliveryInfoDB info;

    public CheckOutDeliveryDB(){
        // Managed Realm proxies need their object context before use
        if (this instanceof RealmObjectProxy){
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * A null source gives null, which CheckOutDB then adds as a null list element. Otherwise each
     * scalar field is copied one to one.
     */
    public static CheckOutDeliveryDB mapFromApi(CheckOutDeliveryApi api){
        if (api == null){
            return null;
        }

        CheckOutDeliveryDB model = new CheckOutDeliveryDB();
        model.realmSet$id(api.id);
        model.realmSet$name(api.name);
        model.realmSet$description(api.description);
        model.realmSet$type(api.type);
        model.realmSet$changedDescription(api.changedDescription);
        model.realmSet$todayDescription(api.todayDescription);
        model.realmSet$notTodayDescription(api.notTodayDescription);
        model.realmSet$notTodayBookingDescription(api.notTodayBookingDescription);
        model.realmSet$someItemsNotAvailable(api.someItemsNotAvailable);

        // info is set only when present, so a missing block leaves the field null on the new
        // object.
        if (api.info != null){
            model.realmSet$info(CheckOutDeliveryInfoDB.mapFromApi(api.info));
        }

        return model;
    }

    /**
     * Scalar fields are copied as read. info is converted only when it is stored; otherwise the
     * entity's info stays unset.
     */
    public CheckOutDeliveryEntity mapToEntity(){
        CheckOutDeliveryEntity entity = new CheckOutDeliveryEntity();

        entity.id = realmGet$id();
        entity.name = realmGet$name();
        entity.description = realmGet$description();
        entity.type = realmGet$type();
        entity.changedDescription = realmGet$changedDescription();
        entity.todayDescription = realmGet$todayDescription();
        entity.notTodayDescription = realmGet$notTodayDescription();
        entity.notTodayBookingDescription = realmGet$notTodayBookingDescription();
        entity.someItemsNotAvailable = realmGet$someItemsNotAvailable();

        if (realmGet$info() != null){
            entity.info = realmGet$info().mapToEntity();
        }

        return entity;
    }

    /**
     * Plain field accessors that implement the interface methods. The mappers in this class call
     * these rather than touching the fields directly.
     */
    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$changedDescription() {
        return changedDescription;
    }

    @Override
    public String realmGet$todayDescription() {
        return todayDescription;
    }

    @Override
    public String realmGet$notTodayDescription() {
        return notTodayDescription;
    }

    @Override
    public String realmGet$notTodayBookingDescription() {
        return notTodayBookingDescription;
    }

    @Override
    public String realmGet$someItemsNotAvailable() {
        return someItemsNotAvailable;
    }

    @Override
    public CheckOutDeliveryInfoDB realmGet$info() {
        return info;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$changedDescription(String changedDescription) {
        this.changedDescription = changedDescription;
    }

    @Override
    public void realmSet$todayDescription(String todayDescription) {
        this.todayDescription = todayDescription;
    }

    @Override
    public void realmSet$notTodayDescription(String notTodayDescription) {
        this.notTodayDescription = notTodayDescription;
    }

    @Override
    public void realmSet$notTodayBookingDescription(String notTodayBookingDescription) {
        this.notTodayBookingDescription = notTodayBookingDescription;
    }

    @Override
    public void realmSet$someItemsNotAvailable(String someItemsNotAvailable) {
        this.someItemsNotAvailable = someItemsNotAvailable;
    }

    @Override
    public void realmSet$info(CheckOutDeliveryInfoDB info) {
        this.info = info;
    }
}
