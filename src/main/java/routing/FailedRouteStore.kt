/*
 * Keeps a set of routes marked failed; every method is synchronized on the store, and adding a
 * route twice keeps one entry.
 */
package routing

import network.Route
import java.util.LinkedHashSet

class FailedRouteStore {

    private val failedRoutes = LinkedHashSet<Route>()

    @Synchronized
    fun remove(route: Route) {
        failedRoutes.remove(route)
    }

    @Synchronized
    fun add(failedRoute: Route) {
        failedRoutes.add(failedRoute)
    }

    @Synchronized
    fun containsFailedRoute(route: Route): Boolean {
        return route in failedRoutes
    }
}
