/*
 * Envelope whose "data" object is mapped to a FavoritesApi, with status, code and errors inherited
 * from the base class.
 */
package ru.telnelio.wine.service.api.responses.favorites;

import com.google.gson.annotations.SerializedName;

import ru.telnelio.wine.service.api.responses.BaseResponse;
import ru.telnelio.wine.service.repository.entities.api.favorites.FavoritesApi;

public class FavoritesResponse extends BaseResponse {

    @SerializedName("data")
    public FavoritesApi data;

}
