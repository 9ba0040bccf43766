/*
 * Defines the actions the feedback screen sends to its view model: text, phone and policy edits,
 * saving, and opening or picking a subject.
 */
package app.feedback2

import app.ui.base.ResultState
import ru.telnelio.wine.service.repository.entities.api.hepl.FeedbackSubjectApi

sealed class FeedbackEvent : ResultState  {
    data class OnTextChanged(val id: String, val text: String) : FeedbackEvent()
    data class OnPhoneChanged(val phone: String) : FeedbackEvent()
    data class OnPolicyChanged(val isChecked: Boolean): FeedbackEvent()
    data object OnSaveClicked : FeedbackEvent()
    data object OnSelectSubjectClicked : FeedbackEvent();
    data class OnSubjectClicked(val subject: FeedbackSubjectApi) : FeedbackEvent();
}
