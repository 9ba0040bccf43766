/*
 * Holds the miles settings of a checkout as a Realm object and converts them in both directions.
 * mapFromApi copies an API object into a new instance, including its nested delivery settings, and
 * mapToEntity copies the stored values back out into a plain entity. Both directions go through
 * the realmGet$/realmSet$ accessors rather than the public fields, so a managed proxy that
 * overrides those accessors is read and written the same way.
 */
package ru.telnelio.wine.service.repository.entities.database.check_out;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.q1_2;

import api.CheckOutConfigMilesApi;

import entity.CheckOutConfigMilesEntity;

public class CheckOutConfigMilesDB extends RealmObject implements q1_2{
    public boolean enable;

    public int maxDiscount;
    public int maxDiscountMiles;
    public double course;
    public CheckOutConfigMilesDeliveryDB delivery;

    public CheckOutConfigMilesDB(){
        // Managed Realm proxies need their object context before use
        if (this instanceof RealmObjectProxy){
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns null for a null source, so callers can pass an optional API part straight through.
     * Otherwise every field is copied one to one, and delivery is converted by its own mapper,
     * which also gives null when the API has no delivery block.
     */
    public static CheckOutConfigMilesDB mapFromApi(CheckOutConfigMilesApi api){
        if (api == null){
            return null;
        }

        CheckOutConfigMilesDB model = new CheckOutConfigMilesDB();

        model.realmSet$enable(api.enable);
        model.realmSet$maxDiscount(api.maxDiscount);
        model.realmSet$maxDiscountMiles(api.maxDiscountMiles);
        model.realmSet$course(api.course);
        model.realmSet$delivery(CheckOutConfigMilesDeliveryDB.mapFromApi(api.delivery));


        return model;
    }

    /**
     * A stored null delivery is skipped rather than dereferenced, so the entity's delivery keeps
     * whatever value the entity class starts with.
     */
    public CheckOutConfigMilesEntity mapToEntity(){
        CheckOutConfigMilesEntity entity = new CheckOutConfigMilesEntity();

        entity.enable = realmGet$enable();
        entity.maxDiscount = realmGet$maxDiscount();
        entity.maxDiscountMiles = realmGet$maxDiscountMiles();
        entity.course = realmGet$course();
        if (realmGet$delivery() != null){
            entity.delivery = realmGet$delivery().mapToEntity();
        }

        return entity;
    }


    /**
     * Each accessor pair below only reads or assigns the matching public field. They implement the
     * interface methods that the two mappers call.
     */
    @Override
    public boolean realmGet$enable() {
        return enable;
    }

    @Override
    public int realmGet$maxDiscount() {
        return maxDiscount;
    }

    @Override
    public int realmGet$maxDiscountMiles() {
        return maxDiscountMiles;
    }

    @Override
    public double realmGet$course() {
        return course;
    }

    @Override
    public CheckOutConfigMilesDeliveryDB realmGet$delivery() {
        return delivery;
    }

    @Override
    public void realmSet$enable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public void realmSet$maxDiscount(int maxDiscount) {
        this.maxDiscount = maxDiscount;
    }

    @Override
    public void realmSet$maxDiscountMiles(int maxDiscountMiles) {
        this.maxDiscountMiles = maxDiscountMiles;
    }

    @Override
    public void realmSet$course(double course) {
        this.course = course;
    }

    @Override
    public void realmSet$delivery(CheckOutConfigMilesDeliveryDB delivery) {
        this.delivery = delivery;
    }
}
