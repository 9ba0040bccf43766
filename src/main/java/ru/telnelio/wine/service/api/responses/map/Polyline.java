/*
 * Holds a path as a single string, read from the "points" key by field name.
 */
package ru.telnelio.wine.service.api.responses.map;

public class Polyline {
    public String points;
}
