package mapsearch

import app.ui.base.OutputEventSource

/**
 * Carries the shops host's search text to the shops list.
 */
class MapSearchOutput : OutputEventSource() {
    fun send(event: MapSearchEvent) = emit(event)
}
