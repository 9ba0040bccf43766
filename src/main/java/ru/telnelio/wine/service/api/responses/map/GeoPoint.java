/*
 * Latitude and longitude pair; absent JSON keys leave the primitives at 0.0.
 */
package ru.telnelio.wine.service.api.responses.map;

public class GeoPoint {
    public double lat;
    public double lng;
}
