/*
 * Stores one field of the courier checkout form and converts it from the API model and into the
 * plain entity. A field has a name, a slug, a type and a list of selectable values. The API value
 * arrives as raw JSON. mapFromApi uses the supplied Gson to turn each array element into a value
 * API object, then maps it with CheckOutFormCourierValueDB.mapFromApi.
 */
package ru.telnelio.wine.service.repository.entities.database.check_out;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.c2_2;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;

import api.CheckOutFormCourierApi;
import api.CheckOutFormCourierValueApi;

import entity.CheckOutFormCourierEntity;

public class CheckOutFormCourierDB extends RealmObject implements c2_2{
    public String name;
    public String slug;
    public String type;
    /**
     * Never null after mapFromApi. It stays empty unless the slug is days or intervals and the API
     * supplied a value.
     */
    public RealmList<CheckOutFormCourierValueDB> value;

    public CheckOutFormCourierDB(){
        // Managed Realm proxies need their object context before use
        if (this instanceof RealmObjectProxy){
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public static CheckOutFormCourierDB mapFromApi(CheckOutFormCourierApi api, Gson gson){
        if (api == null){
            return null;
        }

        CheckOutFormCourierDB model = new CheckOutFormCourierDB();

        model.realmSet$name(api.name);
        model.realmSet$slug(api.slug);
        model.realmSet$type(api.type);

        // Created before the check, so any other slug, or a missing value, still yields an empty
        // list.
        model.realmSet$value(new RealmList<CheckOutFormCourierValueDB>());
        // Only the "days" and "intervals" fields carry a JSON array of values
        if (api.value != null && (api.slug.equals("days") || api.slug.equals("intervals"))){
            // For these slugs the value is cast straight to JsonArray, so it must be a JSON array.
            // Each element is deserialised with gson and mapped in array order. For example, an
            // array of three interval objects yields three list entries.
            JsonArray jData = (JsonArray) api.value;

            for (JsonElement value : jData) {
                CheckOutFormCourierValueApi apiValue = gson.fromJson(value, CheckOutFormCourierValueApi.class);
                model.realmGet$value().add(CheckOutFormCourierValueDB.mapFromApi(apiValue));
            }
        }

        return model;
    }

    public CheckOutFormCourierEntity mapToEntity(){
        CheckOutFormCourierEntity entity = new CheckOutFormCourierEntity();

        entity.name = realmGet$name();
        entity.slug = realmGet$slug();
        entity.type = realmGet$type();

        // The entity list is always new and never null. Stored values are converted one by one,
        // keeping their order.
        entity.value = new ArrayList<>();
        if (realmGet$value() != null){
            for (CheckOutFormCourierValueDB formCourierValueDB: (RealmList<CheckOutFormCourierValueDB>) realmGet$value()) {
                entity.value.add(formCourierValueDB.mapToEntity());
            }
        }

        return entity;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$slug() {
        return slug;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public RealmList realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$slug(String slug) {
        this.slug = slug;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$value(RealmList value) {
        this.value = value;
    }
}
