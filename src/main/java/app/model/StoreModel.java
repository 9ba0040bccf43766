/*
 * Mutable store record built from a StoreApi response. The two lists are rebuilt as fresh
 * ArrayLists, metro entries and the phone are wrapped in app types, and the other fields are
 * copied one by one. getLatLng turns the coordinates into a map position only when both are
 * present. equals and hashCode compare a fixed subset of 17 fields, so two stores that differ only
 * in, for example, shopStatus or tier count as equal.
 */
package app.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import shop.MetroStation;
import shop.ShopLabel;
import ru.telnelio.wine.service.repository.entities.api.shared.MetroApi;
import ru.telnelio.wine.service.repository.entities.api.store.StoreApi;

public class StoreModel {
    public List pointTypes;
    public String name;
    public String code;
    public boolean pickup;
    public int sortOrder;
    public int city;
    public List metroStations;
    public String address;
    public String text;
    public String image;
    public Double latitude;
    public Double longitude;
    public ShopLabel phone;
    public String url;
    public String businessHours;
    public int pointId;
    public int quantity;
    public String endTimeMessageCard;
    public String informerDeliveryPoint;
    public String endTimeMessageFilter;
    public boolean bySimple;
    /**
     * zoneId, tier, extraText and extraLabel are not read by the StoreApi constructor, so after it
     * they keep their defaults of 0 or null.
     */
    public int zoneId;
    public int tier;
    public String tooltipText;
    public String quantityStatus;
    public String shopStatus;
    public String extraText;
    public String extraLabel;
    public boolean partner;
    public boolean hall;

    public StoreModel(StoreApi storeApi) {
        // A fresh list is always created, so pointTypes is empty rather than null when the API
        // sends none.
        this.pointTypes = new ArrayList();
        if (storeApi.getPointTypes() != null) {
            this.pointTypes.addAll(storeApi.getPointTypes());
        }
        this.name = storeApi.getName();
        this.code = storeApi.getCode();
        this.pickup = storeApi.isPickup();
        this.sortOrder = storeApi.getSortOrder();
        this.city = storeApi.getCity();
        // The same applies to metroStations: it is empty when getMetro is null, and otherwise
        // holds one MetroStation per MetroApi, in order.
        this.metroStations = new ArrayList();
        if (storeApi.getMetro() != null) {
            for (MetroApi metroApi : storeApi.getMetro()) {
                this.metroStations.add(new MetroStation(metroApi));
            }
        }
        this.address = storeApi.getAddress();
        this.text = storeApi.getText();
        this.image = storeApi.getImage();
        // latitude and longitude are boxed Doubles and stay null when the API omits them;
        // getLatLng depends on that.
        this.latitude = storeApi.getLatitude();
        this.longitude = storeApi.getLongitude();
        // phone is null when the API has none, and otherwise a ShopLabel built from the API value.
        this.phone = storeApi.getPhone() == null ? null : new ShopLabel(storeApi.getPhone());
        this.url = storeApi.getUrl();
        this.businessHours = storeApi.getBusinessHours();
        this.pointId = storeApi.getPointId();
        this.quantity = storeApi.getQuantity();
        this.endTimeMessageCard = storeApi.getEndTimeMessageCard();
        this.informerDeliveryPoint = storeApi.getInformerDeliveryPoint();
        this.endTimeMessageFilter = storeApi.getEndTimeMessageFilter();
        this.bySimple = storeApi.isBySimple();
        this.hall = storeApi.getHall();
        this.partner = storeApi.getPartner();
        this.tooltipText = storeApi.getTooltipText();
        this.quantityStatus = storeApi.getQuantityStatus();
        this.shopStatus = storeApi.getShopStatus();
    }

    public LatLng getLatLng() {
        // Returns null unless both coordinates are set. For example, latitude 55.7 with longitude
        // null gives null rather than a partly filled point.
        return this.latitude != null && this.longitude != null ? new LatLng(this.latitude, this.longitude) : null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StoreModel that = (StoreModel) o;
        // Leaves out endTimeMessageCard, informerDeliveryPoint, endTimeMessageFilter, bySimple,
        // zoneId, tier, tooltipText, quantityStatus, shopStatus, extraText, extraLabel, partner
        // and hall.
        return this.pickup == that.pickup
                && this.sortOrder == that.sortOrder
                && this.city == that.city
                && this.pointId == that.pointId
                && this.quantity == that.quantity
                && Objects.equals(this.pointTypes, that.pointTypes)
                && Objects.equals(this.name, that.name)
                && Objects.equals(this.code, that.code)
                && Objects.equals(this.metroStations, that.metroStations)
                && Objects.equals(this.address, that.address)
                && Objects.equals(this.text, that.text)
                && Objects.equals(this.image, that.image)
                && Objects.equals(this.latitude, that.latitude)
                && Objects.equals(this.longitude, that.longitude)
                && Objects.equals(this.phone, that.phone)
                && Objects.equals(this.url, that.url)
                && Objects.equals(this.businessHours, that.businessHours);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the 17 fields that equals compares, so equal objects always get equal
        // hashes.
        return Objects.hash(this.pointTypes, this.name, this.code, this.pickup,
                this.sortOrder, this.city, this.metroStations, this.address,
                this.text, this.image, this.latitude, this.longitude,
                this.phone, this.url, this.businessHours, this.pointId, this.quantity);
    }

    /**
     * Leaves every field at its default of null, 0 or false, including both lists. StoreDetails
     * uses this constructor before copying fields over.
     */
    public StoreModel() {
    }
}
