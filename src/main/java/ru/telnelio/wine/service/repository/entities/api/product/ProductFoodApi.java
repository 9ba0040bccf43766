/*
 * Food item holder, where the image field reads the JSON key png rather than image.
 */
package ru.telnelio.wine.service.repository.entities.api.product;

import com.google.gson.annotations.SerializedName;

public class ProductFoodApi {

    @SerializedName("name")
    public String name;

    @SerializedName("png")
    public String image;

    @SerializedName("link")
    public String link;
}
