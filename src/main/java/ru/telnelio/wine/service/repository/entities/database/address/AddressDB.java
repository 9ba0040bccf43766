/*
 * Holds one address as a Realm object and converts it to and from the AddressEntity model.
 * mapFromApi copies every field of an AddressEntity into a new AddressDB. mapToEntity copies them
 * all back into a fresh AddressEntity, so both types carry the same thirteen values. Both mappers
 * go through the realmGet$/realmSet$ accessors rather than the public fields, because on a managed
 * proxy subclass those overrides, not the fields, reach the stored row.
 */
package ru.telnelio.wine.service.repository.entities.database.address;

import gl.AddressEntity;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.ru_telnelio_wine_service_repository_entities_database_address_AddressDBRealmProxyInterface;

public class AddressDB extends RealmObject
        implements ru_telnelio_wine_service_repository_entities_database_address_AddressDBRealmProxyInterface {
    public String id;
    public String addressShort;
    public String address;
    public String flat;
    public String entrance;
    public String floor;
    public String doorPhoneCode;
    public String comment;
    /**
     * Boxed, so unlike a primitive it can be null as well as true or false, and the mappers copy
     * whatever the source holds.
     */
    public Boolean passRequired;
    public String cityCode;
    public String house;
    public String corpus;
    public String block;

    public AddressDB() {
        // A managed proxy binds its Realm context on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Builds a new AddressDB from an AddressEntity. Because it is created with new, it is the
     * plain class rather than a proxy, so the constructor's context hook is skipped and the object
     * belongs to no Realm until it is copied into one. The argument must be non-null: nothing
     * guards it, so a null source throws NullPointerException on the first field read.
     */
    public static AddressDB mapFromApi(final AddressEntity address) {
        final AddressDB addressDB = new AddressDB();
        addressDB.realmSet$addressShort(address.addressShort);
        addressDB.realmSet$address(address.address);
        addressDB.realmSet$flat(address.flat);
        addressDB.realmSet$id(address.id);
        addressDB.realmSet$entrance(address.entrance);
        addressDB.realmSet$floor(address.floor);
        addressDB.realmSet$doorPhoneCode(address.doorPhoneCode);
        addressDB.realmSet$comment(address.comment);
        addressDB.realmSet$passRequired(address.passRequired);
        addressDB.realmSet$cityCode(address.cityCode);
        addressDB.realmSet$house(address.house);
        addressDB.realmSet$block(address.block);
        addressDB.realmSet$corpus(address.corpus);
        return addressDB;
    }

    /**
     * Returns a new AddressEntity on every call, so later changes to the entity do not touch this
     * object, although the String references themselves are shared.
     */
    public AddressEntity mapToEntity() {
        final AddressEntity addressEntity = new AddressEntity();
        addressEntity.addressShort = this.realmGet$addressShort();
        addressEntity.address = this.realmGet$address();
        addressEntity.flat = this.realmGet$flat();
        addressEntity.id = this.realmGet$id();
        addressEntity.entrance = this.realmGet$entrance();
        addressEntity.floor = this.realmGet$floor();
        addressEntity.doorPhoneCode = this.realmGet$doorPhoneCode();
        addressEntity.comment = this.realmGet$comment();
        addressEntity.passRequired = this.realmGet$passRequired();
        addressEntity.cityCode = this.realmGet$cityCode();
        addressEntity.house = this.realmGet$house();
        addressEntity.block = this.realmGet$block();
        addressEntity.corpus = this.realmGet$corpus();
        return addressEntity;
    }

    /**
     * The accessor pairs below implement the Realm proxy interface. On this plain class they read
     * and write the public fields directly, while a managed proxy overrides them to use the
     * database, which is why the mappers call them instead of touching the fields.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public String realmGet$addressShort() {
        return addressShort;
    }

    @Override
    public void realmSet$addressShort(String addressShort) {
        this.addressShort = addressShort;
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public String realmGet$flat() {
        return flat;
    }

    @Override
    public void realmSet$flat(String flat) {
        this.flat = flat;
    }

    @Override
    public String realmGet$entrance() {
        return entrance;
    }

    @Override
    public void realmSet$entrance(String entrance) {
        this.entrance = entrance;
    }

    @Override
    public String realmGet$floor() {
        return floor;
    }

    @Override
    public void realmSet$floor(String floor) {
        this.floor = floor;
    }

    @Override
    public String realmGet$doorPhoneCode() {
        return doorPhoneCode;
    }

    @Override
    public void realmSet$doorPhoneCode(String doorPhoneCode) {
        this.doorPhoneCode = doorPhoneCode;
    }

    @Override
    public String realmGet$comment() {
        return comment;
    }

    @Override
    public void realmSet$comment(String comment) {
        this.comment = comment;
    }

    @Override
    public Boolean realmGet$passRequired() {
        return passRequired;
    }

    @Override
    public void realmSet$passRequired(Boolean passRequired) {
        this.passRequired = passRequired;
    }

    @Override
    public String realmGet$cityCode() {
        return cityCode;
    }

    @Override
    public void realmSet$cityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    @Override
    public String realmGet$house() {
        return house;
    }

    @Override
    public void realmSet$house(String house) {
        this.house = house;
    }

    @Override
    public String realmGet$block() {
        return block;
    }

    @Override
    public void realmSet$block(String block) {
        this.block = block;
    }

    @Override
    public String realmGet$corpus() {
        return corpus;
    }

    @Override
    public void realmSet$corpus(String corpus) {
        this.corpus = corpus;
    }
}
