/*
 * Top-level route reply; unlike the API envelopes it has no status or errors.
 */
package ru.telnelio.wine.service.api.responses.map;

import java.util.List;

public class RoutesResponse {

    public List<Route> routes;

    public List<Route> getRoutes() {
        return routes;
    }
}
