/*
 * Describes a delivery address. It can be filled by Gson, built field by field, or copied from an
 * address suggestion. It builds a readable line of flat, entrance, floor and intercom details, and
 * identifies addresses by the full address string alone.
 */
package ru.telnelio.wine.service.repository.entities.data.address;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

@SuppressWarnings("CanBeFinal")
public class AddressEntity implements Serializable {

    @SerializedName("name")
    public String name;

    @SerializedName("flat")
    public String flat;

    @SerializedName("id")
    public String id;

    @SerializedName("address")
    public String address;

    @SerializedName("address_short")
    public String addressShort;
    /**
     * The simple, street and city values are set only by the suggestion constructor or by Gson.
     * Street and city have getters, while simple has none.
     */
    @SerializedName("simple")
    private String simple = null;

    @SerializedName("street")
    private String street;

    @SerializedName("city")
    private String city;

    @SerializedName("house")
    public String house;

    @SerializedName("block")
    public String block;

    @SerializedName("building")
    public String building;

    @SerializedName("entrance")
    public String entrance;

    @SerializedName("floor")
    public String floor;

    @SerializedName("doorphone_code")
    public String doorphoneCode;

    @SerializedName("pass_required")
    public boolean isPassRequired;

    @SerializedName("corpus")
    public String corpus;

    @SerializedName("city_code")
    public String cityCode;

    @SerializedName("comment")
    public String comment;

    /**
     * The no-arg constructor lets Gson create instances with the field initializers applied, so
     * simple starts null.
     */
    public AddressEntity() {

    }

    /**
     * Joins the non-empty flat, entrance, floor and door-phone parts with ", ". Example: flat "5"
     * and floor "2" give "flat 5, floor 2". If all four are empty the result is "".
     */
    public String getDetails() {
        String details = "";

        // A part is left out both when it is null and when it is an empty string.
        if (flat != null && flat.length() > 0) {    // flat #
            details += "flat " + flat + ", ";
        }
        if (entrance != null && entrance.length() > 0) {   // entrance ##
            details += "entrance " + entrance + ", ";
        }
        if (floor != null && floor.length() > 0) { // floor ##
            details += "floor " + floor + ", ";
        }
        if (doorphoneCode != null && doorphoneCode.length() > 0) {
            details += "intercom " + doorphoneCode + ", ";
        }
        // Every part ends in ", ", so the last two characters are cut off. The shortest part is
        // already 8 characters, so an empty result is left untouched.
        if (details.length() > 3) {
            details = details.substring(0, details.length() - 2);
        }

        return details;
    }

    public String getCity() {
        return city;
    }

    public String getStreet() {
        return street;
    }

    /**
     * Equality uses only the address string. Two entries with the same address but different flats
     * are therefore equal, and two null addresses are equal too.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AddressEntity that = (AddressEntity) o;
        return Objects.equals(address, that.address);
    }

    @Override
    public int hashCode() {
        return Objects.hash(address);
    }

    /**
     * This constructor leaves house, block, street, city, simple, corpus and cityCode null.
     * isPassRequired is unboxed into a primitive, so it must not be null.
     */
    public AddressEntity(String name, String flat, String id, String address, String addressShort,
                         String building, String entrance, String floor, String doorphoneCode,
                         Boolean isPassRequired, String comment) {
        this.name = name;
        this.flat = flat;
        this.id = id;
        this.building = building;
        this.entrance = entrance;
        this.floor = floor;
        this.doorphoneCode = doorphoneCode;
        this.isPassRequired = isPassRequired;
        this.address = address;
        this.addressShort = addressShort;
        this.comment = comment;
    }

    /**
     * The full suggestion address fills both address and addressShort. Name, id, flat and the
     * other detail fields stay null, so getDetails returns "" for such an entry.
     */
    public AddressEntity(SuggestEntity suggestEntity) {
        this.simple = suggestEntity.getSimple();
        this.address = suggestEntity.getAddress();
        this.addressShort = suggestEntity.getAddress();
        this.house = suggestEntity.getHouse();
        this.block = suggestEntity.getBlock();
        this.street = suggestEntity.getStreet();
        this.city = suggestEntity.getCity();
    }
}
