/*
 * Drives a feedback form by building its list items, applying user actions and async results to
 * copies of the view state, and submitting the form through the feedback data source. Authorized
 * users get a short form with subject and message. Others get name, phone, email, subject, message
 * and a policy item. Subjects load once at creation and return as an event, so results and user
 * actions both pass through mapEvent. Saving shows the loader at once, and either a success event
 * or a send error later hides it.
 */
package app.feedback2

import ru.telnelio.wine.R

import android.util.Patterns
import androidx.lifecycle.viewModelScope
import app.catalog.model.ListItem
import app.favorite.flow.ProfileRepository
import app.feedback.FeedbackDataSource
import app.hints.InitialDataRepository
import app.listitems.EmptyItem
import app.logging.Logger
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import app.ui.items.EditTextItem
import app.ui.items.PhoneTextItem
import app.ui.items.PrivacyPolicyItem
import app.ui.text.TextResource
import app.result.Result
import kotlinx.coroutines.launch

class FeedbackViewModel(
    private val profileRepository: ProfileRepository,
    private val feedbackRepository: FeedbackDataSource,
    private val initialDataRepository: InitialDataRepository,
) : BaseViewModel<SupportRequestViewState>() {

    /**
     * Subjects start loading as soon as the view model exists. The result is posted as an event
     * rather than written to state here, so it is applied through mapEvent. Null data sends
     * nothing, and a failure is only logged, which leaves the subject list empty.
     */
    init {
        viewModelScope.launch {
            when (val result = feedbackRepository.loadFeedbackSubjects()) {
                is Result.Success -> {
                    result.value.data?.let { sendEvent(FeedbackSubjectsEvent.OnSubjectsLoaded(it)) }
                }
                is Result.Failure -> {
                    val exception = result.error
                    Logger.logDebugThrowable(exception)
                }
            }
        }
    }

    /**
     * Builds the full form for users who are not authorized. Field ids come from FeedbackField
     * labels, which handleViewEvent and isFormValid match against. The subject field cannot be
     * typed into; its text is set only from the subject list.
     */
    private fun buildFormFields(): List<ListItem> {
        return listOf(
            EditTextItem(
                id = FeedbackField.NameField.label,
                label = TextResource.createResource(R.string.add_feedback_full_name_label),
                text = "",
                isEditable = true,
            ),
            PhoneTextItem(
                phone = "",
                error = null,
                isEditable = true,
            ),
            EditTextItem(
                id = FeedbackField.EmailField.label,
                label = TextResource.createResource(R.string.add_feedback_email_label),
                text = "",
                isEditable = true,
            ),
            EditTextItem(
                id = FeedbackField.SubjectsField.label,
                label = TextResource.createResource(R.string.add_feedback_subject_label),
                text = "",
                isClickable = true,
                trailingIcon = R.drawable.ic_arrow_bottom_right,
                isEditable = false,
                isNeedBlackText = true,
            ),
            EditTextItem(
                id = FeedbackField.MessageField.label,
                label = TextResource.createResource(R.string.add_feedback_message_label),
                text = "",
                isEditable = true,
                minLines = 4,
                maxLength = 300
            ),
            PrivacyPolicyItem(
                userTermsUrl = initialDataRepository.stateFlow.value.links?.consentToPd1Url.orEmpty(),
                privacyPolicyUrl = initialDataRepository.stateFlow.value.links?.processingPolicyUrl.orEmpty(),
            )
        )
    }

    /**
     * Builds the short form for authorized users: subject, an 8-high spacer and the message. It
     * has no name, phone or email field, so validity rests only on subject and message being
     * non-empty.
     */
    private fun buildSubjectFields(): List<ListItem> {
        return listOf(
            EditTextItem(
                id = FeedbackField.SubjectsField.label,
                label = TextResource.createResource(R.string.add_feedback_subject_label),
                text = "",
                isClickable = true,
                trailingIcon = R.drawable.ic_arrow_bottom_right,
                isEditable = false,
                isNeedBlackText = true,
            ),
            EmptyItem(
                height = 8f,
            ),
            EditTextItem(
                id = FeedbackField.MessageField.label,
                label = TextResource.createResource(R.string.add_feedback_message_label),
                text = "",
                isEditable = true,
                minLines = 4,
                maxLength = 300,
            ),
        )
    }

    private fun handleEvent(event: FeedbackSubjectsEvent): SupportRequestViewState {
        return when(event) {
            is FeedbackSubjectsEvent.OnSubjectsLoaded -> {
                val fields = currentState.items.map { listItem ->
                    when (listItem) {
                        is EditTextItem -> when(listItem.id) {
                            FeedbackField.SubjectsField.label -> {
                                // Preselects the first subject. An empty list keeps the field's
                                // text.
                                listItem.copy(text = event.subjects.subjects.firstOrNull()?.name ?: listItem.text)
                            }
                            else -> listItem
                        }
                        else -> listItem
                    }
                }
                // Sets the policy flag to true for authorized users, whose form has no policy
                // item, and to false for everyone else.
                currentState.copy(
                    items = fields,
                    subjects = event.subjects.subjects,
                    isPolicyChecked = profileRepository.isUserAuthorized(),
                )
            }
            // Sent from OnSaveClicked after either send call succeeds. The sent message goes out
            // through the ShowError UI event, then Close, and the returned state hides the loader.
            FeedbackSubjectsEvent.OnFeedbackSent -> {
                sendEventThen(FeedbackUiEvent.ShowError(TextResource.createResource(R.string.support_fragment_message_sent)))
                sendEventThen(FeedbackUiEvent.Close)
                currentState.copy(isLoaderVisible = false)
            }
        }
    }

    private fun handleViewEvent(event: FeedbackEvent): SupportRequestViewState {
        return when(event) {
            is FeedbackEvent.OnTextChanged -> {
                // Only the EditTextItem whose id equals event.id changes, so an unknown id leaves
                // the list as it is. Validity is then recomputed over the whole updated list.
                val updatedItems = currentState.items.map { field ->
                    if (field is EditTextItem) {
                        when(field.id) {
                            event.id -> field.copy(text = event.text)
                            else -> field
                        }
                    } else {
                        field
                    }
                }
                val isFormValid = isFormValid(updatedItems)
                currentState.copy(items = updatedItems, isButtonEnabled = isFormValid)
            }

            is FeedbackEvent.OnPhoneChanged -> {
                // Every PhoneTextItem gets the new number. The short form has none, so there only
                // validity is recomputed.
                val newList = currentState.items.map { item ->
                    if (item is PhoneTextItem) {
                        item.copy(phone = event.phone)
                    } else {
                        item
                    }
                }
                val isFormValid = isFormValid(newList)
                currentState.copy(items = newList, isButtonEnabled = isFormValid)
            }

            // The request runs in a coroutine while the returned state shows the loader
            // immediately. The coroutine reads currentState when it runs, so it sends whatever the
            // fields hold at that moment.
            FeedbackEvent.OnSaveClicked -> {
                viewModelScope.launch {
                    // Create a list of values using filterIsInstance
                    val textFields = currentState.items.filterIsInstance<EditTextItem>()
                    val phoneFields = currentState.items.filterIsInstance<PhoneTextItem>()
                    val phoneField = phoneFields.firstOrNull()
                    val subject = textFields.find { it.id == FeedbackField.SubjectsField.label }?.text.orEmpty()
                    // The subject is kept only as display text, so its id is looked up by name.
                    // The first subject with a matching name wins, and no match sends an empty id.
                    val subjectId = currentState.subjects.find { it?.name == subject }?.id.orEmpty()
                    // Authorization picks the call: guests send every field, while authorized
                    // users send only the subject id and message.
                    if (!profileRepository.isUserAuthorized()) {
                        val name = textFields.find { it.id == FeedbackField.NameField.label }?.text.orEmpty()
                        val phone = phoneField?.phone.orEmpty()
                        val email = textFields.find { it.id == FeedbackField.EmailField.label }?.text.orEmpty()
                        val message = textFields.find { it.id == FeedbackField.MessageField.label }?.text.orEmpty()
                        when (val result = feedbackRepository.sendFeedback(name, email, phone, subjectId, message)) {
                            is Result.Success -> {
                                result.value
                                sendEvent(FeedbackSubjectsEvent.OnFeedbackSent)
                            }
                            is Result.Failure -> {
                                val exception = result.error
                                Logger.logDebugThrowable(exception)
                                // Routed through mapError, which hides the loader and keeps the
                                // form contents for another try.
                                onError(FeedbackSendResult.OnFeedbackSendError(exception))
                            }
                        }
                    } else {
                        val message = textFields.find { it.id == FeedbackField.MessageField.label }?.text.orEmpty()
                        when (val result = feedbackRepository.sendShortFeedback(subjectId, message)) {
                            is Result.Success -> {
                                result.value
                                sendEvent(FeedbackSubjectsEvent.OnFeedbackSent)
                            }
                            is Result.Failure -> {
                                val exception = result.error
                                Logger.logDebugThrowable(exception)
                                onError(FeedbackSendResult.OnFeedbackSendError(exception))
                            }
                        }
                    }
                }
                // Hidden again by OnFeedbackSent or by mapError.
                currentState.copy(isLoaderVisible = true)
            }

            is FeedbackEvent.OnSubjectClicked -> {
                // Writes the chosen subject's name into the subject field. isButtonEnabled is not
                // recomputed here; only text and phone events recompute it.
                currentState.copy(items = currentState.items.map { listItem ->
                    when (listItem) {
                        is EditTextItem -> when(listItem.id) {
                            FeedbackField.SubjectsField.label -> {
                                listItem.copy(text = event.subject.name)
                            }
                            else -> listItem
                        }
                        else -> listItem
                    }
                })
            }

            FeedbackEvent.OnSelectSubjectClicked -> {
                // Null subjects are dropped before the list is shown, and the state is returned
                // unchanged.
                sendEventThen(FeedbackUiEvent.ShowSubjects(currentState.subjects.filterNotNull()))
                currentState
            }

            is FeedbackEvent.OnPolicyChanged -> {
                // Stores the flag only. isFormValid does not read it, so the button state does not
                // depend on it.
                currentState.copy(isPolicyChecked = event.isChecked)
            }
        }
    }

    /**
     * Returns true only when every item passes, and items other than EditTextItem and
     * PhoneTextItem always pass. Email must match Android's email pattern and name may be empty.
     * Every other text field, including subject and message, must be non-empty.
     */
    private fun isFormValid(items: List<ListItem>): Boolean {
        return items.all { item ->
            when (item) {
                is EditTextItem -> {
                    when (item.id) {
                        FeedbackField.EmailField.label -> Patterns.EMAIL_ADDRESS.matcher(item.text).matches()
                        FeedbackField.NameField.label -> true
                        else -> item.text.isNotEmpty()
                    }
                }
                is PhoneTextItem -> {
                    val minLength = 12
                    val length = item.phone.length
                    // Same as length >= 12: an 11-character phone fails and a 12-character one
                    // passes.
                    length !in 0..<minLength
                }
                else -> true
            }
        }
    }

    override fun getDefaultState(): SupportRequestViewState {
        // Chooses the initial form by whether the user is authorized when the default state is
        // built.
        return SupportRequestViewState(buildFields(profileRepository.isUserAuthorized()))
    }

    override fun mapError(event: ErrorState): SupportRequestViewState {
        // Only a feedback send error changes the state, by hiding the loader; any other error
        // returns the state unchanged.
        return when(event) {
            is FeedbackSendResult -> when (event) {
                is FeedbackSendResult.OnFeedbackSendError -> {
                    currentState.copy(isLoaderVisible = false)
                }
            }
            else -> currentState
        }
    }

    override fun mapEvent(event: ViewEvent): SupportRequestViewState {
        // Sends internal result events and user actions to their handlers, and ignores any other
        // view event.
        return when(event) {
            is FeedbackSubjectsEvent -> handleEvent(event)
            is FeedbackEvent -> handleViewEvent(event)
            else -> currentState
        }
    }

    /**
     * useSubjects selects the short form; false selects the full form.
     */
    private fun buildFields(useSubjects: Boolean): List<ListItem> {
        return buildList {
            if (useSubjects) {
                addAll(buildSubjectFields())
            } else {
                addAll(buildFormFields())
            }
        }
    }

    companion object

    /**
     * Creates the view model without arguments, so the implementation supplies its dependencies.
     */
    fun interface Factory {
        fun create(): FeedbackViewModel
    }

}
