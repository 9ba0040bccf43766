/*
 * Holds one event location as a stored record: id, address, coordinates, title and an optional
 * phone. It converts in both directions. mapFromApi copies a qi f_2 into a new record and hands
 * the nested phone to PhoneDB.mapFromApi. mapToEntity copies the record out to a vj.e_2 and calls
 * the phone's own mapToEntity. Both mappers read and write only through the realmGet$/realmSet$
 * pairs, never the public fields, so any subclass that overrides those pairs sees every value that
 * passes.
 */
package ru.telnelio.wine.service.repository.entities.database.events;

import bj.c_2;

import io.realm.e0_2;
import io.realm.internal.n_2;
import io.realm.k3_2;

import qi.f_2;

import ru.telnelio.wine.service.repository.entities.database.shared.PhoneDB;

public class EventPointDB extends e0_2 implements k3_2 {

    public int id;
    public String address;
    /**
     * Latitude and longitude are boxed Doubles, so a missing coordinate stays null instead of
     * turning into 0.0, and both mappers pass that null through unchanged.
     */
    public Double latitude;
    public Double longitude;
    public String title;
    public PhoneDB phone;

    public EventPointDB() {
        // Realm proxies need their object context set up on creation
        if (this instanceof n_2) {
            ((n_2) this).b();
        }
    }

    /**
     * Returns null for null input, so a caller mapping a list of points can get null entries back
     * and has to allow for them.
     */
    public static EventPointDB mapFromApi(f_2 infoPointData) {
        if (infoPointData == null)
            return null;

        EventPointDB eventPointDB = new EventPointDB();
        eventPointDB.realmSet$id(infoPointData.a);
        eventPointDB.realmSet$address(infoPointData.b);
        eventPointDB.realmSet$latitude(infoPointData.c);
        eventPointDB.realmSet$longitude(infoPointData.d);
        eventPointDB.realmSet$title(infoPointData.f);
        // When the response has no phone, the field stays null rather than holding an empty
        // PhoneDB; mapToEntity checks for that same null before mapping the phone.
        c_2 phone = infoPointData.e;
        if (phone != null)
            eventPointDB.realmSet$phone(PhoneDB.mapFromApi(phone));
        return eventPointDB;
    }

    /**
     * The letter fields are paired by hand and differ between the two types: title is read from f
     * on the way in but written to b here, and address goes from b to c.
     */
    public vj.e_2 mapToEntity() {
        vj.e_2 infoBlockData = new vj.e_2();
        infoBlockData.a = realmGet$id();
        infoBlockData.c = realmGet$address();
        infoBlockData.d = realmGet$latitude();
        infoBlockData.e = realmGet$longitude();
        infoBlockData.b = realmGet$title();
        if (realmGet$phone() != null)
            infoBlockData.f = realmGet$phone().mapToEntity();
        return infoBlockData;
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
    public String realmGet$address() {
        return address;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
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
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public PhoneDB realmGet$phone() {
        return phone;
    }

    @Override
    public void realmSet$phone(PhoneDB phone) {
        this.phone = phone;
    }
}
