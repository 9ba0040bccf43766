/*
 * Persists one store or pickup point for a product in Realm and converts it in both directions
 * between the network model and the app's domain entity. mapFromApi copies every scalar field,
 * builds a PhoneDB from the API phone, and fills fresh Realm lists, wrapping each point type in a
 * RealmLong and handing each metro entry to MetroDB.mapFromApi. mapToEntity walks the same fields
 * in reverse, building an EntityPhone and plain ArrayLists. Both mapping methods touch fields only
 * through the realmGet$ and realmSet$ accessors, which on this class read and write the public
 * fields directly.
 */
package ru.telnelio.wine.service.repository.entities.database.store;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.r4_2;

import java.util.ArrayList;

import ru.telnelio.wine.service.repository.entities.database.primitives.RealmLong;
import ru.telnelio.wine.service.repository.entities.database.shared.MetroDB;
import ru.telnelio.wine.service.repository.entities.database.shared.PhoneDB;

import sharedapi.ApiMetro;

import storeapi.ApiStoreProduct;

import storeentity.EntityStoreProduct;

import sharedentity.EntityPhone;

/**
 * Fields are public and mirrored one to one by the accessor pairs below; a new field needs a
 * getter, a setter and a line in each mapping method, or it silently drops out of one direction of
 * the conversion.
 */
public class StoreProductDB extends RealmObject implements r4_2 {
    public  int pointId;
    public  String name;
    public  int sortOrder;
    public  int city;
    public  String address;
    public  String image;
    /**
     * Coordinates are boxed so a point without a location can stay null; both mappers pass the
     * null through unchanged.
     */
    public  Double latitude;
    public  Double longitude;
    public  String businessHours;
    public  String url;
    public  String text;
    public  int quantity;
    public  String quantityStatus;
    public  boolean isBySimple;
    public  String endTimeMessageCard;
    public  String endTimeMessageFilter;
    public  String shopStatus;
    public  String deeplink;
    public  boolean partner;
    public  String tooltipText;
    /**
     * Stays null when the API record had no phone, and mapToEntity then leaves the entity's phone
     * null as well.
     */
    public  PhoneDB phone;
    /**
     * Each point type id is held in a RealmLong wrapper and unwrapped again with getVal in
     * mapToEntity.
     */
    public  RealmList<RealmLong> pointTypes;
    public  RealmList<MetroDB> metro;

    public StoreProductDB() {
        // A managed Realm proxy needs its object context set up on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns null for null input; otherwise every field of the result is filled, and both lists
     * are non-null even when the API sent none.
     */
    public static StoreProductDB mapFromApi(ApiStoreProduct st) {
        if (st == null) return null;
        StoreProductDB result = new StoreProductDB();
        result.realmSet$pointId(st.pointId);
        result.realmSet$name(st.name);
        result.realmSet$sortOrder(st.sortOrder);
        result.realmSet$city(st.city);
        result.realmSet$address(st.address);
        result.realmSet$image(st.image);
        result.realmSet$latitude(st.latitude);
        result.realmSet$longitude(st.longitude);
        result.realmSet$businessHours(st.businessHours);
        result.realmSet$url(st.url);
        result.realmSet$text(st.text);
        result.realmSet$quantity(st.quantity);
        result.realmSet$quantityStatus(st.quantityStatus);
        result.realmSet$isBySimple(st.isBySimple);
        result.realmSet$endTimeMessageCard(st.endTimeMessageCard);
        result.realmSet$endTimeMessageFilter(st.endTimeMessageFilter);
        result.realmSet$shopStatus(st.shopStatus);
        result.realmSet$deeplink(st.deeplink);
        result.realmSet$partner(st.partner);
        result.realmSet$tooltipText(st.tooltipText);
        // Only number and text are carried over from the API phone; if more phone fields are
        // added, they must be copied here too.
        if (st.phone != null) {
            PhoneDB phone = new PhoneDB();
            phone.realmSet$number(st.phone.number);
            phone.realmSet$text(st.phone.text);
            result.realmSet$phone(phone);
        }
        // The list is assigned before the null check so an absent source still yields an empty
        // list, not null. For example, pointTypes [3, 7] becomes two RealmLong entries holding 3
        // and 7, in the same order.
        result.realmSet$pointTypes(new RealmList<>());
        if (st.pointTypes != null) {
            for (Long it : st.pointTypes) {
                result.realmGet$pointTypes().add(new RealmLong(it));
            }
        }
        // Same pattern as pointTypes: always an empty list first, then one MetroDB per API metro
        // entry, keeping order.
        result.realmSet$metro(new RealmList<>());
        if (st.metro != null) {
            for (ApiMetro it : st.metro) {
                result.realmGet$metro().add(MetroDB.mapFromApi(it));
            }
        }

        return result;
    }

    /**
     * Builds a new entity on each call and shares no list or phone object with this record. Lists
     * come back as empty ArrayLists rather than null even if this record's Realm lists were never
     * set, for example when it was created without mapFromApi.
     */
    public EntityStoreProduct mapToEntity() {
        EntityStoreProduct result = new EntityStoreProduct();
        result.pointId = this.realmGet$pointId();
        result.name = this.realmGet$name();
        result.sortOrder = this.realmGet$sortOrder();
        result.city = this.realmGet$city();
        result.address = this.realmGet$address();
        result.image = this.realmGet$image();
        result.latitude = this.realmGet$latitude();
        result.longitude = this.realmGet$longitude();
        result.businessHours = this.realmGet$businessHours();
        result.url = this.realmGet$url();
        result.text = this.realmGet$text();
        result.quantity = this.realmGet$quantity();
        result.quantityStatus = this.realmGet$quantityStatus();
        result.isBySimple = this.realmGet$isBySimple();
        result.endTimeMessageCard = this.realmGet$endTimeMessageCard();
        result.endTimeMessageFilter = this.realmGet$endTimeMessageFilter();
        result.shopStatus = this.realmGet$shopStatus();
        result.deeplink = this.realmGet$deeplink();
        result.partner = this.realmGet$partner();
        result.tooltipText = this.realmGet$tooltipText();
        // The phone getter is called once for the check and again for each field read.
        if (this.realmGet$phone() != null) {
            EntityPhone phone = new EntityPhone();
            phone.number = this.realmGet$phone().realmGet$number();
            phone.text = this.realmGet$phone().realmGet$text();
            result.phone = phone;
        }
        // Start from an empty list so callers can iterate without a null check.
        result.pointTypes = new ArrayList<>();
        if (this.realmGet$pointTypes() != null) {
            // The cast is needed because the accessor returns a raw RealmList; a list holding
            // anything other than RealmLong would fail here with ClassCastException.
            for (RealmLong entity : (RealmList<RealmLong>) this.realmGet$pointTypes()) {
                result.pointTypes.add(entity.getVal());
            }
        }
        result.metro = new ArrayList<>();
        if (this.realmGet$metro() != null) {
            for (MetroDB entity : (RealmList<MetroDB>) this.realmGet$metro()) {
                // Each metro record converts itself, so nested field changes belong in MetroDB.
                result.metro.add(entity.mapToEntity());

            }
        }
        return result;
    }

    /**
     * The realmGet$ methods simply return the field; the mapping methods read through them rather
     * than touching fields directly.
     */
    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public String realmGet$businessHours() {
        return businessHours;
    }

    @Override
    public int realmGet$city() {
        return city;
    }

    @Override
    public String realmGet$deeplink() {
        return deeplink;
    }

    @Override
    public String realmGet$endTimeMessageCard() {
        return endTimeMessageCard;
    }

    @Override
    public String realmGet$endTimeMessageFilter() {
        return endTimeMessageFilter;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public boolean realmGet$isBySimple() {
        return isBySimple;
    }

    @Override
    public Double realmGet$latitude() {
        return latitude;
    }

    @Override
    public Double realmGet$longitude() {
        return longitude;
    }

    @Override
    public RealmList realmGet$metro() {
        return metro;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public boolean realmGet$partner() {
        return partner;
    }

    @Override
    public PhoneDB realmGet$phone() {
        return phone;
    }

    @Override
    public int realmGet$pointId() {
        return pointId;
    }

    @Override
    public RealmList realmGet$pointTypes() {
        return pointTypes;
    }

    @Override
    public int realmGet$quantity() {
        return quantity;
    }

    @Override
    public String realmGet$quantityStatus() {
        return quantityStatus;
    }

    @Override
    public String realmGet$shopStatus() {
        return shopStatus;
    }

    @Override
    public int realmGet$sortOrder() {
        return sortOrder;
    }

    @Override
    public String realmGet$text() {
        return text;
    }

    @Override
    public String realmGet$tooltipText() {
        return tooltipText;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    /**
     * The realmSet$ methods simply assign the field; list setters take a raw RealmList, so element
     * types are not checked here.
     */
    @Override
    public void realmSet$address(String value) {
        address = value;
    }

    @Override
    public void realmSet$businessHours(String value) {
        businessHours = value;
    }

    @Override
    public void realmSet$city(int value) {
        city = value;
    }

    @Override
    public void realmSet$deeplink(String value) {
        deeplink = value;
    }

    @Override
    public void realmSet$endTimeMessageCard(String value) {
        endTimeMessageCard = value;
    }

    @Override
    public void realmSet$endTimeMessageFilter(String value) {
        endTimeMessageFilter = value;
    }

    @Override
    public void realmSet$image(String value) {
        image = value;
    }

    @Override
    public void realmSet$isBySimple(boolean value) {
        isBySimple = value;
    }

    @Override
    public void realmSet$latitude(Double value) {
        latitude = value;
    }

    @Override
    public void realmSet$longitude(Double value) {
        longitude = value;
    }

    @Override
    public void realmSet$metro(RealmList value) {
        metro = value;
    }

    @Override
    public void realmSet$name(String value) {
        name = value;
    }

    @Override
    public void realmSet$partner(boolean value) {
        partner = value;
    }

    @Override
    public void realmSet$phone(PhoneDB value) {
        phone = value;
    }

    @Override
    public void realmSet$pointId(int value) {
        pointId = value;
    }

    @Override
    public void realmSet$pointTypes(RealmList value) {
        pointTypes = value;
    }

    @Override
    public void realmSet$quantity(int value) {
        quantity = value;
    }

    @Override
    public void realmSet$quantityStatus(String value) {
        quantityStatus = value;
    }

    @Override
    public void realmSet$shopStatus(String value) {
        shopStatus = value;
    }

    @Override
    public void realmSet$sortOrder(int value) {
        sortOrder = value;
    }

    @Override
    public void realmSet$text(String value) {
        text = value;
    }

    @Override
    public void realmSet$tooltipText(String value) {
        tooltipText = value;
    }

    @Override
    public void realmSet$url(String value) {
        url = value;
    }
}
