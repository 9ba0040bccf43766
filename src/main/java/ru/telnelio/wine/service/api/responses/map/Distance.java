/*
 * Fields have no SerializedName, so JSON keys must be exactly "text" and "value".
 */
package ru.telnelio.wine.service.api.responses.map;

public class Distance {
    public String text;
    public double value;
}
