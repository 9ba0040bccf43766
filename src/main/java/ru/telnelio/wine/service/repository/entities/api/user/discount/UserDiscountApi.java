/*
 * Holds a user's discount card data read from JSON. Most values stay as raw strings, while the two
 * sums are numbers and the message counters sit in a nested object.
 */
package ru.telnelio.wine.service.repository.entities.api.user.discount;

import com.google.gson.annotations.SerializedName;

public class UserDiscountApi {

    @SerializedName("card")
    public String card;

    @SerializedName("discount")
    public String discount;

    /**
     * Bound to the "discount_to_new" key.
     */
    @SerializedName("discount_to_new")
    public String discounToNew;

    @SerializedName("status")
    public String status;

    @SerializedName("status_img")
    public String statusImg;

    /**
     * The sums are boxed Float, so a missing key leaves them null. Callers must check for null
     * before unboxing.
     */
    @SerializedName("sum")
    public Float sum;

    @SerializedName("registration_date")
    public String registrationDate;

    @SerializedName("discount_stores")
    public String discountStores;

    @SerializedName("points")
    public String points;

    @SerializedName("qr_loyalty_card_number")
    public String qrLoyaltyCardNumber;

    @SerializedName("sum_to_max")
    public Float sumMax;

    @SerializedName("url_rules")
    public String urlRules;

    @SerializedName("new_messages")
    public NewMessagesApi newMessages;
}
