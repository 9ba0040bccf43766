/*
 * Keeps one city entry as a Realm object and maps it from CityApi and into CityEntity. mapFromApi
 * copies the scalar fields directly and splits the API's single comma-separated latLong string
 * into two separate Double coordinates. mapToEntity copies all nine stored values back out, with
 * the coordinates as the two parsed numbers rather than the original string.
 */
package ru.telnelio.wine.service.repository.entities.database.cities;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.ru_telnelio_wine_service_repository_entities_database_cities_CityDBRealmProxyInterface;

import jl.CityEntity;

import lk.CityApi;

public class CityDB extends RealmObject
        implements ru_telnelio_wine_service_repository_entities_database_cities_CityDBRealmProxyInterface {
    public int id;
    public boolean global;
    /**
     * Boxed, so latitude and longitude stay null when the API gave no usable coordinate string.
     */
    public Double latitude;
    public Double longitude;
    public String miniDesc;
    public String name;
    public String shortName;
    public int sort;
    public String nameIn;

    public CityDB() {
        // A managed proxy binds its Realm context on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Null in, null out; the result is a standalone object created with new, outside any Realm.
     */
    public static CityDB mapFromApi(final CityApi cityApi) {
        if (cityApi == null) {
            return null;
        }
        final CityDB cityDB = new CityDB();
        cityDB.realmSet$id(cityApi.id);
        cityDB.realmSet$shortName(cityApi.shortName);
        cityDB.realmSet$name(cityApi.name);
        cityDB.realmSet$miniDesc(cityApi.miniDesc);
        cityDB.realmSet$global(cityApi.global);
        cityDB.realmSet$sort(cityApi.sort);
        cityDB.realmSet$nameIn(cityApi.nameIn);

        // Coordinates are parsed only from a non-blank latLong; a null or blank value leaves both
        // fields null. The string is trimmed and split on commas, and Double.parseDouble ignores
        // surrounding spaces, so "10.5, 20.25" gives latitude 10.5 and longitude 20.25. A string
        // with no comma throws ArrayIndexOutOfBoundsException at the second index, a non-numeric
        // part throws NumberFormatException, and any parts after the second are ignored.
        if ((cityApi.latLong != null) && !cityApi.latLong.trim().isEmpty()) {
            String[] coordinate = cityApi.latLong.trim().split(",");
            cityDB.realmSet$latitude(Double.parseDouble(coordinate[0]));
            cityDB.realmSet$longitude(Double.parseDouble(coordinate[1]));
        }
        cityDB.realmSet$id(cityApi.id);
        return cityDB;
    }

    public CityEntity mapToEntity(){
        final CityEntity cityEntity = new CityEntity();
        cityEntity.id = this.realmGet$id();
        cityEntity.global = this.realmGet$global();
        cityEntity.latitude = this.realmGet$latitude();
        cityEntity.longitude = this.realmGet$longitude();
        cityEntity.miniDesc = this.realmGet$miniDesc();
        cityEntity.name = this.realmGet$name();
        cityEntity.shortName = this.realmGet$shortName();
        cityEntity.sort = this.realmGet$sort();
        cityEntity.nameIn = this.realmGet$nameIn();
        return cityEntity;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public boolean realmGet$global() {
        return global;
    }

    @Override
    public void realmSet$global(boolean global) {
        this.global = global;
    }

    @Override
    public Double realmGet$latitude() {
        return latitude;
    }

    @Override
    public void realmSet$latitude(Double latitude) {
        this.latitude = latitude;
    }

    @Override
    public Double realmGet$longitude() {
        return longitude;
    }

    @Override
    public void realmSet$longitude(Double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String realmGet$miniDesc() {
        return miniDesc;
    }

    @Override
    public void realmSet$miniDesc(String miniDesc) {
        this.miniDesc = miniDesc;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$shortName() {
        return shortName;
    }

    @Override
    public void realmSet$shortName(String shortName) {
        this.shortName = shortName;
    }

    @Override
    public int realmGet$sort() {
        return sort;
    }

    @Override
    public void realmSet$sort(int sort) {
        this.sort = sort;
    }

    @Override
    public String realmGet$nameIn() {
        return nameIn;
    }

    @Override
    public void realmSet$nameIn(String nameIn) {
        this.nameIn = nameIn;
    }
}
