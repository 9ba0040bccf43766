/*
 * Realm-stored brand holding an id and a name, mapped from the API brand and into the brand
 * entity.
 */
package ru.telnelio.wine.service.repository.entities.database.brands;

import io.realm.RealmObject;

import brandapi.BrandApi;

import brandentity.BrandEntity;

public class BrandDB extends RealmObject {
    public int id;
    public String name;

    /**
     * A null API brand maps to null; otherwise the id and name are copied into a new unmanaged
     * instance.
     */
    public static BrandDB mapFromApi(BrandApi apiBrand) {
        if (apiBrand == null) {
            return null;
        }
        BrandDB brandDB = new BrandDB();
        brandDB.setId(apiBrand.id);
        brandDB.setName(apiBrand.name);

        return brandDB;
    }

    /**
     * Copies both fields through the getters into a new entity on each call.
     */
    public BrandEntity mapToEntity() {
        BrandEntity brandEntity = new BrandEntity();
        brandEntity.id = this.getId();
        brandEntity.name = this.getName();

        return brandEntity;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
