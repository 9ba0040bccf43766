package ru.telnelio.wine.service.api.responses.map;

import java.util.List;

/**
 * A route splits into legs; fields bind by their exact Java names.
 */
public class Route {
    public Bounds bounds;
    public String copyrights;
    public List<Legs> legs;
    public String summary;
}
