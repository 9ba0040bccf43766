package eventdetail

import app.ui.base.ParcelableState
import kotlinx.parcelize.Parcelize

/**
 * The event the detail screen opens, by its server id.
 */
@Parcelize
data class EventDetailArguments(val id: Long) : ParcelableState
