/*
 * Content states for the feedback flow: subjects loaded from the API, or feedback sent.
 */
package app.feedback2

import app.ui.base.ContentState
import ru.telnelio.wine.service.repository.entities.api.hepl.FeedbackSubjectsApi

sealed class FeedbackSubjectsEvent : ContentState {
    data class OnSubjectsLoaded(val subjects: FeedbackSubjectsApi) : FeedbackSubjectsEvent()
    data object OnFeedbackSent: FeedbackSubjectsEvent()
}
