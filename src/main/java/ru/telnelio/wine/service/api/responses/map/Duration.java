/*
 * Same shape as Distance: display text and a numeric value, keys matched by field name.
 */
package ru.telnelio.wine.service.api.responses.map;

public class Duration {
    public String text;
    public double value;
}
