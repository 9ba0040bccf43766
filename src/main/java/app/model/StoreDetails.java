/*
 * StoreModel subclass that adds a priority and a label. Its copy constructor takes all thirty
 * StoreModel fields one by one, leaving priority at 0 and label at null. Equality requires the
 * same runtime class, the StoreModel fields that super.equals checks, and equal priority and
 * label.
 */
package app.model;

import java.util.Objects;

public class StoreDetails extends StoreModel {
    public int priority;
    public String label;

    /**
     * The implicit super() runs the empty StoreModel constructor, so nothing is read from a
     * StoreApi. pointTypes and metroStations end up pointing at the source's own lists, so a
     * change to either list shows up in both objects.
     */
    public StoreDetails(StoreModel storeModel) {
        this.pointTypes = storeModel.pointTypes;
        this.name = storeModel.name;
        this.code = storeModel.code;
        this.pickup = storeModel.pickup;
        this.sortOrder = storeModel.sortOrder;
        this.city = storeModel.city;
        this.metroStations = storeModel.metroStations;
        this.address = storeModel.address;
        this.text = storeModel.text;
        this.image = storeModel.image;
        this.latitude = storeModel.latitude;
        this.longitude = storeModel.longitude;
        this.phone = storeModel.phone;
        this.url = storeModel.url;
        this.businessHours = storeModel.businessHours;
        this.pointId = storeModel.pointId;
        this.quantityStatus = storeModel.quantityStatus;
        this.shopStatus = storeModel.shopStatus;
        this.quantity = storeModel.quantity;
        this.bySimple = storeModel.bySimple;
        this.zoneId = storeModel.zoneId;
        this.tier = storeModel.tier;
        this.endTimeMessageCard = storeModel.endTimeMessageCard;
        this.informerDeliveryPoint = storeModel.informerDeliveryPoint;
        this.endTimeMessageFilter = storeModel.endTimeMessageFilter;
        this.extraText = storeModel.extraText;
        this.extraLabel = storeModel.extraLabel;
        this.partner = storeModel.partner;
        this.tooltipText = storeModel.tooltipText;
        this.hall = storeModel.hall;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // super.equals also compares getClass, so a StoreDetails never equals a plain StoreModel
        // holding the same data.
        if (!super.equals(o)) return false;
        StoreDetails that = (StoreDetails) o;
        return priority == that.priority && Objects.equals(label, that.label);
    }

    @Override
    public int hashCode() {
        // The parent hash is folded in, so objects that are equal under equals also hash the same.
        return Objects.hash(super.hashCode(), priority, label);
    }
}
