/*
 * Stores one store record as a Realm object and converts it between the API model, the entity
 * model and this database form. Nested data uses Realm types: a single PhoneDB, a RealmList of
 * MetroDB, and a RealmList of RealmLong built from each point-type id. Both inbound mappers set
 * the two lists to new empty RealmLists before filling them, so a freshly mapped instance has no
 * null lists; mapToEntity does the same with ArrayLists. Values move through the
 * realmGet$/realmSet$ accessors, which here only touch the public fields.
 */
package ru.telnelio.wine.service.repository.entities.database.store;

import apishared.ApiMetro;

import apistore.ApiStore;

import entityshared.EntityMetro;

import entitystore.EntityStore;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.ru_telnelio_wine_service_repository_entities_database_store_StoreDBRealmProxyInterface;

import java.util.ArrayList;

import ru.telnelio.wine.service.repository.entities.database.primitives.RealmLong;
import ru.telnelio.wine.service.repository.entities.database.shared.MetroDB;
import ru.telnelio.wine.service.repository.entities.database.shared.PhoneDB;

/**
 * StoreListDB keeps instances of this class in its list field.
 */
public class StoreDB extends RealmObject implements ru_telnelio_wine_service_repository_entities_database_store_StoreDBRealmProxyInterface {

    public String name;
    public String code;
    public boolean isPickup;
    public int sortOrder;
    public int city;
    public String address;
    public String text;
    public String image;
    /**
     * Coordinates are boxed so a missing value can stay null, and every mapper copies them without
     * substituting a default.
     */
    public Double latitude;
    public Double longitude;
    /**
     * This is null after mapFromApi when the API store has no phone, but never null after
     * mapFromEntity, which always builds one.
     */
    public PhoneDB phone;
    public String url;
    public String businessHours;
    public int pointId;
    public int quantity;
    public boolean isBySimple;
    public String endTimeMessageCard;
    public String endTimeMessageFilter;
    public String shopStatus;
    public String deeplink;
    public boolean hall;
    public boolean partner;
    public String tooltipText;
    /**
     * Each point-type id is wrapped in a RealmLong built from it, in the same order as the source
     * list.
     */
    public RealmList<RealmLong> pointTypes;
    public RealmList<MetroDB> metro;

    /**
     * No proxy exists for a plain new call, so the mappers below get unmanaged objects.
     */
    public StoreDB() {
        // A managed proxy instance has to be bound to its Realm context
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * A null ApiStore returns null. Otherwise this returns a new unmanaged StoreDB: phone and
     * metro entries come from the PhoneDB and MetroDB mappers, and scalar and string values are
     * copied straight from the getters.
     */
    public static StoreDB mapFromApi(ApiStore apiStore) {
        if (apiStore == null) {
            return null;
        }
        StoreDB storeDB = new StoreDB();
        // The list is set before the null check, so an API store with no point types ends up with
        // an empty list rather than null. For ids [3, 7], the list holds two RealmLongs, 3 then 7.
        storeDB.realmSet$pointTypes(new RealmList<>());
        if (apiStore.getPointTypes() != null) {
            for (Long id : apiStore.getPointTypes()) {
                storeDB.realmGet$pointTypes().add(new RealmLong(id));
            }
        }
        storeDB.realmSet$name(apiStore.getName());
        storeDB.realmSet$code(apiStore.getCode());
        storeDB.realmSet$isPickup(apiStore.isPickup());
        storeDB.realmSet$sortOrder(apiStore.getSortOrder());
        storeDB.realmSet$city(apiStore.getCity());
        // Metro follows the same pattern, starting as an empty list so a null API list gives zero
        // entries.
        storeDB.realmSet$metro(new RealmList<>());
        if (apiStore.getMetro() != null) {
            for (ApiMetro metro : apiStore.getMetro()) {
                // Each entry goes through MetroDB.mapFromApi, which returns null for a null
                // ApiMetro, and that result is passed to add unchanged.
                storeDB.realmGet$metro().add(MetroDB.mapFromApi(metro));
            }
        }
        storeDB.realmSet$address(apiStore.getAddress());
        storeDB.realmSet$text(apiStore.getText());
        storeDB.realmSet$image(apiStore.getImage());
        storeDB.realmSet$latitude(apiStore.getLatitude());
        storeDB.realmSet$longitude(apiStore.getLongitude());
        storeDB.realmSet$phone(PhoneDB.mapFromApi(apiStore.getPhone()));
        storeDB.realmSet$url(apiStore.getUrl());
        storeDB.realmSet$businessHours(apiStore.getBusinessHours());
        storeDB.realmSet$pointId(apiStore.getPointId());
        storeDB.realmSet$quantity(apiStore.getQuantity());
        storeDB.realmSet$isBySimple(apiStore.isBySimple());
        storeDB.realmSet$endTimeMessageCard(apiStore.getEndTimeMessageCard());
        storeDB.realmSet$endTimeMessageFilter(apiStore.getEndTimeMessageFilter());
        storeDB.realmSet$shopStatus(apiStore.getShopStatus());
        storeDB.realmSet$deeplink(apiStore.getDeeplink());
        storeDB.realmSet$hall(apiStore.isHall());
        storeDB.realmSet$partner(apiStore.isPartner());
        storeDB.realmSet$tooltipText(apiStore.getTooltipText());
        return storeDB;
    }

    /**
     * Unlike mapFromApi, this has no null guard: a null entityStore throws a NullPointerException
     * on the first field read, so callers must pass a value. Metro entries are built inline rather
     * than through a MetroDB mapper, copying name and color.
     */
    public static StoreDB mapFromEntity(EntityStore entityStore) {
        StoreDB storeDB = new StoreDB();
        storeDB.realmSet$pointTypes(new RealmList<>());
        if (entityStore.pointTypes != null) {
            for (Long id : entityStore.pointTypes) {
                storeDB.realmGet$pointTypes().add(new RealmLong(id));
            }
        }
        storeDB.realmSet$name(entityStore.name);
        storeDB.realmSet$code(entityStore.code);
        storeDB.realmSet$isPickup(entityStore.isPickup);
        storeDB.realmSet$sortOrder(entityStore.sortOrder);
        storeDB.realmSet$city(entityStore.city);
        storeDB.realmSet$metro(new RealmList<>());
        if (entityStore.metro != null) {
            // A null element in entityStore.metro would fail on metro.name, so the list must hold
            // only non-null entries.
            for (EntityMetro metro : entityStore.metro) {
                MetroDB metroDB = new MetroDB();
                metroDB.realmSet$name(metro.name);
                metroDB.realmSet$color(metro.color);
                storeDB.realmGet$metro().add(metroDB);
            }
        }
        storeDB.realmSet$address(entityStore.address);
        storeDB.realmSet$text(entityStore.text);
        storeDB.realmSet$image(entityStore.image);
        storeDB.realmSet$latitude(entityStore.latitude);
        storeDB.realmSet$longitude(entityStore.longitude);
        // A PhoneDB is always created, even when the entity has no phone, and then both its fields
        // are null. So a store mapped this way and back through mapToEntity gets a non-null
        // EntityPhone with null text and number. A store from mapFromApi with no phone instead
        // leaves the entity's phone unset.
        PhoneDB phoneDB = new PhoneDB();
        phoneDB.realmSet$number(entityStore.phone != null ? entityStore.phone.number : null);
        phoneDB.realmSet$text(entityStore.phone != null ? entityStore.phone.text : null);
        storeDB.realmSet$phone(phoneDB);
        storeDB.realmSet$url(entityStore.url);
        storeDB.realmSet$businessHours(entityStore.businessHours);
        storeDB.realmSet$pointId(entityStore.pointId);
        storeDB.realmSet$quantity(entityStore.quantity);
        storeDB.realmSet$isBySimple(entityStore.isBySimple);
        storeDB.realmSet$endTimeMessageCard(entityStore.endTimeMessageCard);
        storeDB.realmSet$endTimeMessageFilter(entityStore.endTimeMessageFilter);
        storeDB.realmSet$shopStatus(entityStore.shopStatus);
        storeDB.realmSet$deeplink(entityStore.deeplink);
        storeDB.realmSet$hall(entityStore.hall);
        storeDB.realmSet$partner(entityStore.partner);
        storeDB.realmSet$tooltipText(entityStore.tooltipText);
        return storeDB;
    }

    /**
     * Always returns a new EntityStore whose two lists are fresh ArrayLists, empty when the Realm
     * list is null, so callers can iterate without null checks.
     */
    public EntityStore mapToEntity() {
        EntityStore entityStore = new EntityStore();
        entityStore.pointTypes = new ArrayList<>();
        if (realmGet$pointTypes() != null) {
            // The accessor returns a raw RealmList, hence the cast. Any element that is not a
            // RealmLong throws a ClassCastException during this loop.
            for (RealmLong id : (RealmList<RealmLong>) realmGet$pointTypes()) {
                entityStore.pointTypes.add(id.getVal());
            }
        }
        entityStore.name = realmGet$name();
        entityStore.code = realmGet$code();
        entityStore.isPickup = realmGet$isPickup();
        entityStore.sortOrder = realmGet$sortOrder();
        entityStore.city = realmGet$city();
        // This list is rebuilt the same way, with one EntityMetro per MetroDB, produced by its own
        // mapToEntity.
        entityStore.metro = new ArrayList<>();
        if (realmGet$metro() != null) {
            for (MetroDB metro : (RealmList<MetroDB>) realmGet$metro()) {
                entityStore.metro.add(metro.mapToEntity());
            }
        }
        entityStore.address = realmGet$address();
        entityStore.text = realmGet$text();
        entityStore.image = realmGet$image();
        entityStore.latitude = realmGet$latitude();
        entityStore.longitude = realmGet$longitude();
        // Phone is set only when present; with no PhoneDB, the entity's phone keeps whatever
        // default EntityStore gives it.
        if (realmGet$phone() != null) {
            entityStore.phone = realmGet$phone().mapToEntity();
        }
        entityStore.url = realmGet$url();
        entityStore.businessHours = realmGet$businessHours();
        entityStore.pointId = realmGet$pointId();
        entityStore.quantity = realmGet$quantity();
        entityStore.isBySimple = realmGet$isBySimple();
        entityStore.endTimeMessageCard = realmGet$endTimeMessageCard();
        entityStore.endTimeMessageFilter = realmGet$endTimeMessageFilter();
        entityStore.shopStatus = realmGet$shopStatus();
        entityStore.deeplink = realmGet$deeplink();
        entityStore.hall = realmGet$hall();
        entityStore.partner = realmGet$partner();
        entityStore.tooltipText = realmGet$tooltipText();
        return entityStore;
    }

    /**
     * Like every accessor in this class, these only read or write the matching public field.
     */
    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public boolean realmGet$isPickup() {
        return isPickup;
    }

    @Override
    public void realmSet$isPickup(boolean isPickup) {
        this.isPickup = isPickup;
    }

    @Override
    public int realmGet$sortOrder() {
        return sortOrder;
    }

    @Override
    public void realmSet$sortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public int realmGet$city() {
        return city;
    }

    @Override
    public void realmSet$city(int city) {
        this.city = city;
    }

    @Override
    public RealmList realmGet$metro() {
        return metro;
    }

    /**
     * The raw parameter type matches the generated interface, so any list is accepted unchecked.
     * Pass only MetroDB lists, or mapToEntity fails while iterating.
     */
    @Override
    public void realmSet$metro(RealmList metro) {
        this.metro = metro;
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
    public String realmGet$text() {
        return text;
    }

    @Override
    public void realmSet$text(String text) {
        this.text = text;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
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
    public PhoneDB realmGet$phone() {
        return phone;
    }

    @Override
    public void realmSet$phone(PhoneDB phone) {
        this.phone = phone;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public String realmGet$businessHours() {
        return businessHours;
    }

    @Override
    public void realmSet$businessHours(String businessHours) {
        this.businessHours = businessHours;
    }

    @Override
    public RealmList realmGet$pointTypes() {
        return pointTypes;
    }

    /**
     * The same unchecked raw type as metro: pass only lists of RealmLong, or the cast loop in
     * mapToEntity fails.
     */
    @Override
    public void realmSet$pointTypes(RealmList pointTypes) {
        this.pointTypes = pointTypes;
    }

    @Override
    public int realmGet$pointId() {
        return pointId;
    }

    @Override
    public void realmSet$pointId(int pointId) {
        this.pointId = pointId;
    }

    @Override
    public int realmGet$quantity() {
        return quantity;
    }

    @Override
    public void realmSet$quantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public boolean realmGet$isBySimple() {
        return isBySimple;
    }

    @Override
    public void realmSet$isBySimple(boolean isBySimple) {
        this.isBySimple = isBySimple;
    }

    @Override
    public String realmGet$endTimeMessageCard() {
        return endTimeMessageCard;
    }

    @Override
    public void realmSet$endTimeMessageCard(String endTimeMessageCard) {
        this.endTimeMessageCard = endTimeMessageCard;
    }

    @Override
    public String realmGet$endTimeMessageFilter() {
        return endTimeMessageFilter;
    }

    @Override
    public void realmSet$endTimeMessageFilter(String endTimeMessageFilter) {
        this.endTimeMessageFilter = endTimeMessageFilter;
    }

    @Override
    public String realmGet$shopStatus() {
        return shopStatus;
    }

    @Override
    public void realmSet$shopStatus(String shopStatus) {
        this.shopStatus = shopStatus;
    }

    @Override
    public String realmGet$deeplink() {
        return deeplink;
    }

    @Override
    public void realmSet$deeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    @Override
    public boolean realmGet$hall() {
        return hall;
    }

    @Override
    public void realmSet$hall(boolean hall) {
        this.hall = hall;
    }

    @Override
    public boolean realmGet$partner() {
        return partner;
    }

    @Override
    public void realmSet$partner(boolean partner) {
        this.partner = partner;
    }

    @Override
    public String realmGet$tooltipText() {
        return tooltipText;
    }

    @Override
    public void realmSet$tooltipText(String tooltipText) {
        this.tooltipText = tooltipText;
    }
}
