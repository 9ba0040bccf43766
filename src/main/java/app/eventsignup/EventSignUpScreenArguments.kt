/*
 * Holds the parcelable event details that newInstance stores and the view model factory receives.
 */
package app.eventsignup

import app.ui.base.ParcelableState

@kotlinx.parcelize.Parcelize
data class EventSignUpScreenArguments(
    val eventId: Long,
    private val storeId: Int,
    val eventType: String?,
    val eventName: String?,
    val eventPrice: String?
) : ParcelableState
