/*
 * Gson request body for a street lookup, built like HouseByAddressRequest but with no
 * restrict_value field at all. query takes the streetId argument, each bound becomes a {"value":
 * ...} object only when it is non-null, and each selected filter becomes a city location.
 */
package ru.telnelio.wine.service.api.requests.dadata;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StreetRequest {

    @SerializedName("query")
    private final String query;
    @SerializedName("count")
    private final int count;

    @SerializedName("from_bound")
    private final StreetRequestBound fromBound;
    @SerializedName("to_bound")
    private final StreetRequestBound toBound;

    @SerializedName("locations")
    private final List<StreetRequestCityLocation> locations;

    public StreetRequest(List<String> selectedFilters, String streetId, int count, String fromBound, String toBound) {
        this.query = streetId;
        this.count = count;
        this.fromBound = (fromBound != null) ? new StreetRequestBound(fromBound) : null;
        this.toBound = (toBound != null) ? new StreetRequestBound(toBound) : null;
        // A null filter list leaves locations null, so Gson's default settings omit the key, while
        // an empty list sends an empty array. Example: (["X"], "Lenina", 10, "street", null) gives
        // from_bound {"value":"street"}, no to_bound and locations [{"city":"X"}].
        if (selectedFilters != null) {
            this.locations = new ArrayList<>();
            for (String item : selectedFilters) {
                this.locations.add(new StreetRequestCityLocation(item));
            }
        } else {
            this.locations = null;
        }

    }

    public static class StreetRequestBound {
        @SerializedName("value")
        final String value;

        StreetRequestBound(String value) {
            this.value = value;
        }
    }


    public static class StreetRequestCityLocation {
        @SerializedName("city")
        final String value;

        StreetRequestCityLocation(String value) {
            this.value = value;
        }
    }


}
