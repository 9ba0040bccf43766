package app.feedback2

import app.catalog.model.ListItem
import ru.telnelio.wine.service.repository.entities.api.hepl.FeedbackSubjectApi

/**
 * Defaults describe an empty form whose canSubmit is false, since both flags start false.
 */
data class SupportRequestViewState(
    val items: List<ListItem> = emptyList(),
    val isButtonEnabled: Boolean = false,
    val isLoaderVisible: Boolean = false,
    val subjects: List<FeedbackSubjectApi?> = emptyList(),
    // Tracks if the checkbox is checked
    val isPolicyChecked: Boolean = false
) {
    // Sending is allowed only when the button is enabled AND the policy is checked
    val canSubmit: Boolean
        get() = isButtonEnabled && isPolicyChecked
}
