package ru.telnelio.wine.service.api.responses.map;

import com.google.gson.annotations.SerializedName;

/**
 * One step of a route leg, as the directions answer gives it.
 */
public class Step {
    public Distance distance;
    public Duration duration;
    @SerializedName("end_location")
    public GeoPoint endLocation;
    @SerializedName("start_location")
    public GeoPoint startLocation;
    public Polyline polyline;
}
