/*
 * One route leg: distance, duration, start and end addresses and points, and its steps.
 */
package ru.telnelio.wine.service.api.responses.map;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Legs {
    public Distance distance;
    public Duration duration;
    /**
     * Snake_case keys need explicit names; the other fields match JSON keys directly.
     */
    @SerializedName("end_address")
    public String endAddress;
    @SerializedName("end_location")
    public GeoPoint endLocation;
    @SerializedName("start_address")
    public String startAddress;
    @SerializedName("start_location")
    public GeoPoint startLocation;
    public List<Step> steps;
}
