/*
 * Persists nine string fields as a Realm object and converts them from the API model into the
 * entity model. mapFromApi builds a new instance that is not yet stored and fills it through the
 * realmSet$ accessors. mapToEntity reads the values back through the realmGet$ accessors into a
 * fresh EntityLinks. Going through the accessors rather than the public fields keeps both mappers
 * correct for a Realm proxy subclass, which can override the plain field reads and writes defined
 * here.
 */
package ru.telnelio.wine.service.repository.entities.database.shared;

import apishared.ApiLinks;

import entityshared.EntityLinks;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.ru_telnelio_wine_service_repository_entities_database_shared_LinksDBRealmProxyInterface;

public class LinksDB extends RealmObject implements ru_telnelio_wine_service_repository_entities_database_shared_LinksDBRealmProxyInterface {

    public String manufacturer;
    public String volume;
    public String country;
    public String region;
    public String appellason;
    public String grape;
    public String strength;
    public String year;
    public String food;

    /**
     * An object made with new, as mapFromApi does, is no proxy, so this check is false and nothing
     * is injected.
     */
    public LinksDB() {
        // A managed proxy instance has to be bound to its Realm context
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * A null argument returns null, so callers can map an absent nested object without checking
     * first. Otherwise each of the nine strings is copied by reference, nulls included, and the
     * result stays unmanaged until a caller adds it to a Realm.
     */
    public static LinksDB mapFromApi(ApiLinks apiLinks) {
        if (apiLinks == null) {
            return null;
        }
        LinksDB linksDB = new LinksDB();
        linksDB.realmSet$manufacturer(apiLinks.manufacturer);
        linksDB.realmSet$volume(apiLinks.volume);
        linksDB.realmSet$country(apiLinks.country);
        linksDB.realmSet$region(apiLinks.region);
        linksDB.realmSet$appellason(apiLinks.appellason);
        linksDB.realmSet$grape(apiLinks.grape);
        linksDB.realmSet$strength(apiLinks.strength);
        linksDB.realmSet$year(apiLinks.year);
        linksDB.realmSet$food(apiLinks.food);
        return linksDB;
    }

    /**
     * Always returns a new, non-null EntityLinks. Fields that are null here stay null there, and
     * no value is validated or converted.
     */
    public EntityLinks mapToEntity() {
        EntityLinks entityLinks = new EntityLinks();
        entityLinks.manufacturer = realmGet$manufacturer();
        entityLinks.volume = realmGet$volume();
        entityLinks.country = realmGet$country();
        entityLinks.region = realmGet$region();
        entityLinks.appellason = realmGet$appellason();
        entityLinks.grape = realmGet$grape();
        entityLinks.strength = realmGet$strength();
        entityLinks.year = realmGet$year();
        entityLinks.food = realmGet$food();
        return entityLinks;
    }

    /**
     * Each of the nine getter and setter pairs below only reads or writes the matching public
     * field of this instance.
     */
    @Override
    public String realmGet$manufacturer() {
        return manufacturer;
    }

    @Override
    public void realmSet$manufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    @Override
    public String realmGet$volume() {
        return volume;
    }

    @Override
    public void realmSet$volume(String volume) {
        this.volume = volume;
    }

    @Override
    public String realmGet$country() {
        return country;
    }

    @Override
    public void realmSet$country(String country) {
        this.country = country;
    }

    @Override
    public String realmGet$region() {
        return region;
    }

    @Override
    public void realmSet$region(String region) {
        this.region = region;
    }

    @Override
    public String realmGet$appellason() {
        return appellason;
    }

    @Override
    public void realmSet$appellason(String appellason) {
        this.appellason = appellason;
    }

    @Override
    public String realmGet$grape() {
        return grape;
    }

    @Override
    public void realmSet$grape(String grape) {
        this.grape = grape;
    }

    @Override
    public String realmGet$strength() {
        return strength;
    }

    @Override
    public void realmSet$strength(String strength) {
        this.strength = strength;
    }

    @Override
    public String realmGet$year() {
        return year;
    }

    @Override
    public void realmSet$year(String year) {
        this.year = year;
    }

    @Override
    public String realmGet$food() {
        return food;
    }

    @Override
    public void realmSet$food(String food) {
        this.food = food;
    }
}
