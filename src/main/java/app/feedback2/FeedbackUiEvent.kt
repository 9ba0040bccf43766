package app.feedback2

import app.ui.base.UiEvent
import app.ui.text.TextResource
import ru.telnelio.wine.service.repository.entities.api.hepl.FeedbackSubjectApi

/**
 * One-off commands to the feedback screen: show a message, offer the subjects, or close.
 */
sealed class FeedbackUiEvent : UiEvent {
    data class ShowError(val message: TextResource) : FeedbackUiEvent()
    data class ShowSubjects(val subjects: List<FeedbackSubjectApi>) : FeedbackUiEvent()
    data object Close : FeedbackUiEvent()
}
