/*
 * Stores a checkout form as three ordered lists of child records (dop, user and courier) and
 * converts it between the network model, this stored form and the plain entity. mapFromApi walks
 * each source list in order and hands every element to that child type's own mapFromApi, keeping
 * only some courier entries. mapToEntity goes the other way by calling each stored child's
 * mapToEntity. The Gson instance is passed through to the courier mapper only; the other child
 * mappers take just their source object.
 */
package ru.telnelio.wine.service.repository.entities.database.check_out;

import com.google.gson.Gson;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.ru_telnelio_wine_service_repository_entities_database_check_out_CheckOutFormDBRealmProxyInterface;

import java.util.ArrayList;

import api.CheckOutFormApi;
import api.CheckOutFormCourierApi;
import api.CheckOutFormDopApi;
import api.CheckOutFormUserApi;

import entity.CheckOutFormDop;
import entity.CheckOutFormEntity;
import entity.CheckOutFormUser;

public class CheckOutFormDB extends RealmObject implements ru_telnelio_wine_service_repository_entities_database_check_out_CheckOutFormDBRealmProxyInterface {

    public RealmList<CheckOutFormDopDB> dop;

    public RealmList<CheckOutFormUserDB> user;

    public RealmList<CheckOutFormCourierDB> courier;

    public CheckOutFormDB() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * All three lists are created before any source list is checked, so a form whose source list
     * is missing still stores an empty list, not null.
     */
    public static CheckOutFormDB mapFromApi(CheckOutFormApi checkOutFormApi, Gson gson) {
        if (checkOutFormApi == null) {
            return null;
        }

        CheckOutFormDB checkOutFormDB = new CheckOutFormDB();
        checkOutFormDB.realmSet$dop(new RealmList<>());
        checkOutFormDB.realmSet$user(new RealmList<>());
        checkOutFormDB.realmSet$courier(new RealmList<>());

        // Elements keep the source order and nothing is de-duplicated, so two identical source
        // entries give two stored records.
        if (checkOutFormApi.dop != null) {
            for (CheckOutFormDopApi checkOutFormDopApi : checkOutFormApi.dop) {
                CheckOutFormDopDB checkOutFormDopDB = CheckOutFormDopDB.mapFromApi(checkOutFormDopApi);
                checkOutFormDB.realmGet$dop().add(checkOutFormDopDB);
            }
        }

        if (checkOutFormApi.user != null) {
            for (CheckOutFormUserApi checkOutFormUserApi : checkOutFormApi.user) {
                CheckOutFormUserDB checkOutFormUserDB = CheckOutFormUserDB.mapFromApi(checkOutFormUserApi);
                checkOutFormDB.realmGet$user().add(checkOutFormUserDB);
            }
        }

        // The slug match is exact and case-sensitive, so "Days" is dropped as well. Filtered
        // entries never reach mapToEntity.
        if (checkOutFormApi.courier != null) {
            // An entry whose slug is null fails both equals checks and is skipped as well.
            // Example: source slugs days, address, intervals store two courier records, in that
            // order.
            for (CheckOutFormCourierApi checkOutFormCourierApi : checkOutFormApi.courier) {
                // only day and interval options are stored
                if ("days".equals(checkOutFormCourierApi.slug) || "intervals".equals(checkOutFormCourierApi.slug)) {
                    CheckOutFormCourierDB checkOutFormCourierDB = CheckOutFormCourierDB.mapFromApi(checkOutFormCourierApi, gson);
                    checkOutFormDB.realmGet$courier().add(checkOutFormCourierDB);
                }
            }
        }

        return checkOutFormDB;
    }

    /**
     * Builds fresh ArrayLists and fills them from the stored lists, so the entity never shares a
     * list with this object and every entity list is non-null.
     */
    public CheckOutFormEntity mapToEntity() {
        CheckOutFormEntity checkOutFormEntity = new CheckOutFormEntity();
        checkOutFormEntity.dop = new ArrayList<>();
        checkOutFormEntity.user = new ArrayList<>();
        checkOutFormEntity.courier = new ArrayList<>();

        // A null stored list, as on an object set up without mapFromApi, leaves the matching
        // entity list empty instead of failing.
        if (realmGet$dop() != null) {
            for (CheckOutFormDopDB checkOutFormDopDB : realmGet$dop()) {
                CheckOutFormDop checkOutFormDop = checkOutFormDopDB.mapToEntity();
                checkOutFormEntity.dop.add(checkOutFormDop);
            }
        }

        if (realmGet$user() != null) {
            for (CheckOutFormUserDB checkOutFormUserDB : realmGet$user()) {
                CheckOutFormUser checkOutFormUser = checkOutFormUserDB.mapToEntity();
                checkOutFormEntity.user.add(checkOutFormUser);
            }
        }

        if (realmGet$courier() != null) {
            for (CheckOutFormCourierDB checkOutFormCourierDB : realmGet$courier()) {
                checkOutFormEntity.courier.add(checkOutFormCourierDB.mapToEntity());
            }
        }

        return checkOutFormEntity;
    }

    /**
     * These realmGet$/realmSet$ pairs hand out and replace the list reference itself; adding to
     * the returned list changes this object's data, which is how mapFromApi fills it.
     */
    @Override
    public RealmList<CheckOutFormDopDB> realmGet$dop() {
        return dop;
    }

    @Override
    public void realmSet$dop(RealmList<CheckOutFormDopDB> dop) {
        this.dop = dop;
    }

    @Override
    public RealmList<CheckOutFormUserDB> realmGet$user() {
        return user;
    }

    @Override
    public void realmSet$user(RealmList<CheckOutFormUserDB> user) {
        this.user = user;
    }

    @Override
    public RealmList<CheckOutFormCourierDB> realmGet$courier() {
        return courier;
    }

    @Override
    public void realmSet$courier(RealmList<CheckOutFormCourierDB> courier) {
        this.courier = courier;
    }

}
