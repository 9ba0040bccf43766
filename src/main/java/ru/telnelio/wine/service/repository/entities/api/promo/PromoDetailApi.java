/*
 * Holds the details of one promo that Gson reads from JSON. Each field is bound to the snake_case
 * key in its annotation, and a key missing from the JSON leaves its field at the Java default.
 */
package ru.telnelio.wine.service.repository.entities.api.promo;

import com.google.gson.annotations.SerializedName;

public class PromoDetailApi {
    @SerializedName("link")
    public String link;

    @SerializedName("image")
    public String image;

    @SerializedName("back_image")
    public String backImage;

    @SerializedName("white_text")
    public boolean whiteText;

    @SerializedName("promo_id")
    public int promoId;

    @SerializedName("name")
    public String name;

    @SerializedName("description")
    public String description;

    @SerializedName("is_timer")
    public boolean isTimer;

    /**
     * The two dates are boxed Long, so a missing key gives null instead of 0 and can be told apart
     * from a real value.
     */
    @SerializedName("date_to")
    public Long dateTo;

    @SerializedName("date_from")
    public Long dateFrom;

    @SerializedName("promo_code")
    public String promoCode;

    @SerializedName("full_rules")
    public String fullRules;

    /**
     * The percent is kept as the raw string from the payload and is not parsed to a number here.
     */
    @SerializedName("percent")
    public String percent;

    @SerializedName("promo_text")
    public String promoText;
}
