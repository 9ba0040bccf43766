/*
 * Pairs a code with a name and can be either filled by Gson or constructed directly.
 */
package ru.telnelio.wine.service.repository.entities.api.product;

import com.google.gson.annotations.SerializedName;

public class ProductCodeNameApi {

    @SerializedName("code")
    public String code;
    @SerializedName("name")
    public String name;

    /**
     * Gson uses this constructor when deserializing, which leaves both fields null until they are
     * filled.
     */
    public ProductCodeNameApi() {
    }

    public ProductCodeNameApi(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
