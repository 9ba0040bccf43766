/*
 * Rectangle given by two corner points, used as a route's bounds.
 */
package ru.telnelio.wine.service.api.responses.map;

public class Bounds {
    public GeoPoint northeast;
    public GeoPoint southwest;
}
