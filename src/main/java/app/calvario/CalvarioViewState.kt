package app.calvario

import app.event.CalvarioItem

/**
 * A default-built state holds no item, so calvario may be null.
 */
data class CalvarioViewState(
    val calvario: CalvarioItem? = null,
)
