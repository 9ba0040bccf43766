/*
 * Realm entity for a country with a name and a flag string. mapFromApi copies them from the
 * Country API object and mapToEntity copies them into a CountryEntity, in both cases through the
 * realm accessors.
 */
package ru.telnelio.wine.service.repository.entities.database.shared;

import country.CountryEntity;

import countryapi.Country;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.m8_2;

public class CountryDB extends RealmObject implements m8_2 {

    /**
     * Returns null for null input. Otherwise it copies exactly two fields, so nothing else from
     * Country is kept.
     */
    public static ru.telnelio.wine.service.repository.entities.database.shared.CountryDB mapFromApi(Country value) {
        if (value == null) {
            return null;
        }

        ru.telnelio.wine.service.repository.entities.database.shared.CountryDB country = new ru.telnelio.wine.service.repository.entities.database.shared.CountryDB();
        country.realmSet$name(value.name);
        country.realmSet$flag(value.flag);

        return country;
    }

    public CountryDB() {
        // Managed Realm proxies get their object context attached here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).a();
        }
    }

    /**
     * Builds a new CountryEntity each time from the current accessor values.
     */
    public CountryEntity mapToEntity() {
        CountryEntity countryEntity = new CountryEntity();

        countryEntity.name = realmGet$name();
        countryEntity.flag = realmGet$flag();

        return countryEntity;
    }

    public String name;

    public String flag;

    @Override
    public String realmGet$flag() {
        return flag;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$flag(String s) {
        this.flag = s;
    }

    @Override
    public void realmSet$name(String s) {
        this.name = s;
    }
}
