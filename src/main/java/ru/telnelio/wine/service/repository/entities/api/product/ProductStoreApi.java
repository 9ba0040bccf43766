/*
 * Per-store stock entry with a long point id, a store name and an integer quantity that defaults
 * to 0.
 */
package ru.telnelio.wine.service.repository.entities.api.product;

import com.google.gson.annotations.SerializedName;

public class ProductStoreApi {

    @SerializedName("point_id")
    public long pointId;

    @SerializedName("name")
    public String name;

    @SerializedName("quantity")
    public int quantity;
}
