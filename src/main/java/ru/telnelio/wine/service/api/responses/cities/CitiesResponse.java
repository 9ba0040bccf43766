/*
 * Envelope whose "data" array is mapped to a list of CityApi items; absent data leaves the list
 * null.
 */
package ru.telnelio.wine.service.api.responses.cities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.telnelio.wine.service.api.responses.BaseResponse;
import ru.telnelio.wine.service.repository.entities.api.cities.CityApi;

public class CitiesResponse extends BaseResponse {

    @SerializedName("data")
    public List<CityApi> data;
}
