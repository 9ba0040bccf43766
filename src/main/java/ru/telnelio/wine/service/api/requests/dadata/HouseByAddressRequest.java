/*
 * Gson request body for a house lookup: restrict_value is fixed to true, query carries the text
 * passed as streetId, and the optional bounds and city filters are wrapped into nested objects. A
 * null bound or a null filter list leaves that field null, and Gson drops null fields from the
 * JSON under its default settings.
 */
package ru.telnelio.wine.service.api.requests.dadata;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HouseByAddressRequest {
    @SerializedName("restrict_value")
    private final boolean restrict_value;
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

    public HouseByAddressRequest(List<String> selectedFiltersCodes, String streetId, int count, String fromBound, String toBound) {
        this.restrict_value = true;
        this.query = streetId;
        this.count = count;
        this.fromBound = (fromBound != null) ? new StreetRequestBound(fromBound) : null;
        this.toBound = (toBound != null) ? new StreetRequestBound(toBound) : null;
        // An empty list still produces an empty locations array. Example: ["A", "B"] becomes
        // [{"city":"A"},{"city":"B"}].
        if (selectedFiltersCodes != null) {
            this.locations = new ArrayList<>();
            for (String item : selectedFiltersCodes) {
                this.locations.add(new StreetRequestCityLocation(item));
            }
        } else {
            this.locations = null;
        }

    }

    /**
     * A separate type from the same-named nested classes in StreetRequest and HouseRequest; it
     * serializes as {"value": ...}.
     */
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
