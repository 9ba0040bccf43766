/*
 * Gson request body for the houses on one street: restrict_value is true, both bounds are fixed to
 * "house", and locations always holds exactly one entry keyed street_fias_id. Unlike in the other
 * request classes here, no argument turns a field null.
 */
package ru.telnelio.wine.service.api.requests.dadata;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HouseRequest {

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
    private final List<StreetRequestStreetFiasLocation> locations;

    /**
     * Example: ("id1", "Main", 5) gives query "Main", count 5 and locations
     * [{"street_fias_id":"id1"}]. The first argument fills the location and the second fills the
     * query.
     */
    public HouseRequest(String streetIdCode, String streetId, int count) {
        this.restrict_value = true;
        this.query = streetId;
        this.count = count;
        this.fromBound = new StreetRequestBound("house");
        this.toBound = new StreetRequestBound("house");
        this.locations = new ArrayList<>();
        this.locations.add(new StreetRequestStreetFiasLocation(streetIdCode));
    }

    public static class StreetRequestBound {
        @SerializedName("value")
        final String value;

        StreetRequestBound(String value) {
            this.value = value;
        }
    }

    public static class StreetRequestStreetFiasLocation {
        @SerializedName("street_fias_id")
        final String value;

        StreetRequestStreetFiasLocation(String value) {
            this.value = value;
        }
    }
}
