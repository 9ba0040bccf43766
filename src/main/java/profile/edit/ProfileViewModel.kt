/*
 * Drives the profile editing form by building form items from the loaded profile, applying user
 * edits, deciding when to append the save button, and sending edited data back through the
 * repository. Repository emissions and save outcomes come back as ProfileResult events, user input
 * arrives as ProfileAction, and failures pass through onError into mapError; every mapper returns
 * the next ProfileState derived from currentState. The state keeps two lists: items, which the
 * form shows, and savedItems, the last loaded snapshot. The save button's presence comes from
 * comparing those two lists, and saving runs in a coroutine on scope.
 */
package profile.edit

import ru.telnelio.wine.R

import app.catalog.model.ListItem
import app.favorite.flow.ProfileRepository
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import app.ui.items.ButtonItem
import app.ui.items.EditTextItem
import app.ui.items.PhoneTextItem
import app.ui.text.TextResource
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.result.Result
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * ViewModel экрана редактирования профиля (MVI).
 *
 * Управляет жизненным циклом состояния формы, результатами загрузки,
 * сохранения и подтверждения телефона. Вычисляет наличие ошибок,
 * отправляет эффекты (Snackbar, выбор даты рождения) и синхронизирует
 * отображение кнопки «Сохранить».
 *
 * @param profileRepository репозиторий профиля
 * @see ProfileState
 * @see ProfileAction
 * @see ProfileEffect
 * @see ProfileResult
 */
class ProfileViewModel(
    private val profileRepository: ProfileRepository
) : BaseViewModel<ProfileState>() {

    /**
     * Интерфейс для получения [ProfileViewModel].
     */
    interface ProfileHost {

        val viewModel: ProfileViewModel
    }

    /**
     * Subscribes to the profile flow and starts a forced refresh as soon as the view model is
     * built; every non-null profile emission becomes an OnLoadSuccess that rebuilds the form.
     */
    init {
        profileRepository.profile
            .filterNotNull()
            .onEach { user ->
                sendEvent(ProfileResult.OnLoadSuccess(user))
            }
            .launchIn(scope)
        scope.launch {
            // A successful refresh is ignored here, so the form is built only from profile flow
            // emissions; a failure is reported as OnLoadError.
            when (val result = profileRepository.refreshProfile(true)) {
                is Result.Success -> Unit
                is Result.Failure -> onError(ProfileError.OnLoadError(result.error))
            }
        }
    }

    override fun getDefaultState() = ProfileState()

    /**
     * Events that are neither results nor actions leave the state unchanged.
     */
    override fun mapEvent(event: ViewEvent): ProfileState =
        when (event) {
            is ProfileResult -> mapResult(event)
            is ProfileAction -> mapAction(event)
            else -> currentState
        }

    private fun mapAction(action: ProfileAction): ProfileState =
        when (action) {
            is ProfileAction.OnEditTextClicked -> {
                // Only the birthday field opens the picker. The picker receives the value parsed
                // from the current birthday field, or null when no such field exists; clicks on
                // other fields return the state unchanged.
                if (action.item.id == BIRTHDAY_ID) {
                    val selectedDate = currentState.items.filterIsInstance<EditTextItem>()
                        .find { it.id == BIRTHDAY_ID }
                        ?.let { item -> parseBirthday(item) }
                    sendEventThen(ProfileEffect.ShowBirthdayPicker(selectedDate))
                }
                currentState
            }
            is ProfileAction.OnTextChanged -> {
                // Only the field whose itemId equals action.name gets the new text and a freshly
                // computed validation error; all other items pass through as they are.
                val updatedItems = currentState.items.map { item ->
                    if (item is EditTextItem && item.itemId == action.name) {
                        item.copy(
                            text = action.text,
                            error = validationError(action.name, action.text)
                        )
                    } else item
                }
                // Rebuilding against savedItems is what makes the save button appear or disappear
                // as the user types.
                currentState.copy(
                    items = buildFieldsWithError(currentState.savedItems, updatedItems)
                )
            }
            is ProfileAction.OnDateChanged -> {
                // The birthday field is matched by id, not itemId. Its error is not recomputed, so
                // the field keeps its previous error value.
                val updatedItems = currentState.items.map { item ->
                    if (item is EditTextItem && item.id == BIRTHDAY_ID) {
                        item.copy(text = action.date.formatLong())
                    } else item
                }
                // Like TextChanged, this passes through buildFieldsWithError, so the save button
                // follows the changes.
                currentState.copy(
                    items = buildFieldsWithError(currentState.savedItems, updatedItems)
                )
            }

            // The sync coroutine receives the lists as they are before the button is put into
            // loading, and its outcome arrives later as a separate event.
            ProfileAction.OnSaveClicked -> {
                val priorityItems = currentState.items
                val initialItems = currentState.savedItems
                launchProfileSync(
                    priorityItems,
                    initialItems
                )
                currentState.copy(
                    items = priorityItems.showErrors()
                )
            }

            // Forces a refresh and, on success, explicitly sends the latest non-null profile as
            // OnLoadSuccess, which also resets isSaving.
            ProfileAction.OnPhoneConfirmed -> {
                scope.launch {
                    when (val result = profileRepository.refreshProfile(true)) {
                        is Result.Success -> sendEvent(ProfileResult.OnLoadSuccess(profileRepository.profile.filterNotNull().first()))
                        is Result.Failure -> onError(ProfileError.OnLoadError(result.error))
                    }
                }
                // The snackbar is queued at once, before the refresh finishes, while isSaving
                // stays true until a load result or an error clears it.
                sendEventThen(ProfileEffect.ShowChangedSuccessSnackbar)
                currentState.copy(isSaving = true)
            }

            ProfileAction.OnChangePasswordClicked -> currentState
        }


    private fun mapResult(result: ProfileResult): ProfileState = when (result) {
        is ProfileResult.OnLoadSuccess -> {
            // The same list becomes both items and savedItems, so a freshly loaded form compares
            // as unchanged.
            val newItems = buildFormItems(result.data)
            currentState.fill(newItems, newItems, isSaving = false)
        }
        is ProfileResult.OnSaveSuccess -> run {
            // When a phone change is needed, only the buttons' loading flag is reset and no
            // snackbar is shown.
            if (result.isNeedChangePhone) {
                val phoneItem = currentState.items
                    .filterIsInstance<PhoneTextItem>()
                    .firstOrNull()
                if (phoneItem != null) {
                    currentState.copy(
                        items = currentState.items.hideErrors()
                    )
                } else {
                    currentState.copy(
                        items = currentState.items.hideErrors()
                    )
                }
            } else {
                // The refresh result is not awaited here; any new profile arrives through the flow
                // subscribed in init.
                scope.launch {
                    profileRepository.refreshProfile(true)
                }
                sendEventThen(ProfileEffect.ShowChangedSuccessSnackbar)
                currentState.copy(items = currentState.items.hideErrors())
            }
        }
    }

    override fun mapError(event: ErrorState): ProfileState = when (event) {
        is ProfileError.OnLoadError -> {
            // A null error message is passed as empty text.
            sendEventThen(ProfileEffect.ShowErrorSnackbar(event.error.message ?: ""))
            currentState.copy(isSaving = false)
        }
        is ProfileError.OnSaveError -> {
            sendEventThen(ProfileEffect.ShowErrorSnackbar(event.error.message ?: ""))
            // A failed save also takes the buttons out of loading, and the edited field values
            // stay as they are.
            currentState.copy(items = currentState.items.hideErrors(), isSaving = false)
        }
        else -> {
            currentState.copy(isSaving = false)
        }
    }


    companion object {

        /**
         * These ids are compared with EditTextItem.id when fields are looked up for saving and for
         * birthday handling.
         */
        private const val BIRTHDAY_ID = "birthday"
        private const val NAME_ID = "name"
        private const val SURNAME_ID = "last_name"
    }

    private fun ProfileState.fill(
        updatedItems: List<ListItem>,
        savedItems: List<ListItem>,
        isSaving: Boolean
    ): ProfileState =
        copy(
            items = updatedItems,
            savedItems = savedItems,
            isSaving = isSaving
        )

    /**
     * Sets isLoading to true on every ButtonItem and leaves all other items untouched; hideErrors
     * below does the reverse.
     */
    private fun List<ListItem>.showErrors(): List<ListItem> =
        map { if (it is ButtonItem) it.copy(isLoading = true) else it }

    private fun List<ListItem>.hideErrors(): List<ListItem> =
        map { if (it is ButtonItem) it.copy(isLoading = false) else it }

    /**
     * Buttons are removed from both lists before the comparison, so the button's own presence or
     * loading flag never counts as a change. For example, saved [name "Ann"] and updated [name
     * "Anna"] with no errors give [name "Anna", save button], while editing back to "Ann" makes
     * the lists equal again and gives no button. The comparison relies on item equality, and the
     * button, when present, is always the last item.
     */
    private fun buildFieldsWithError(
        savedItems: List<ListItem>,
        updatedItems: List<ListItem>
    ): List<ListItem> {
        val savedItemsFiltered = savedItems.filterNot { it is ButtonItem }
        val updatedItemsFiltered = updatedItems.filterNot { it is ButtonItem }

        val hasChanges = savedItemsFiltered != updatedItemsFiltered
        val updatedItemsList = updatedItemsFiltered.toMutableList()

        // Кнопка сохранения показывается только при наличии изменений без ошибок
        if (hasChanges && !updatedItemsFiltered.hasErrors()) {
            updatedItemsList += ButtonItem(isLoading = false, text = TextResource.createResource(R.string.profile_form_save_button))
        }

        return updatedItemsList.toList()
    }

    /**
     * True if any text or phone field carries an error.
     */
    private fun List<ListItem>.hasErrors(): Boolean =
        any { it is EditTextItem && it.hasError } ||
                any { it is PhoneTextItem && it.hasError }

    /**
     * For example, "+7 (900) 123-45" becomes "790012345".
     */
    private fun stripNonDigits(phone: String): String =
        phone.filter { it.isDigit() }

    private fun launchProfileSync(
        priorityItems: List<ListItem>,
        initialItems: List<ListItem>
    ) {
        scope.launch {
            val priorityPhone = priorityItems
                .filterIsInstance<PhoneTextItem>()
                .firstOrNull()
            val initialPhone = initialItems
                .filterIsInstance<PhoneTextItem>()
                .firstOrNull()

            // Only digits are compared, so formatting changes such as "+1 555-0100" against
            // "15550100" count as unchanged. If either list lacks a phone item, the phone is
            // treated as unchanged.
            val isPhoneChanged = priorityPhone != null &&
                    initialPhone != null &&
                    stripNonDigits(priorityPhone.phone) != stripNonDigits(initialPhone.phone)

            if (!isPhoneChanged) {
                saveProfile(priorityItems)
            } else {
                saveProfile(priorityItems, isPhoneChanged = true)
            }
        }
    }

    private suspend fun saveProfile(
        items: List<ListItem>,
        isPhoneChanged: Boolean = false
    ) {
        // The field text is read in "dd MMMM yyyy" form in the default locale and sent as
        // "dd.MM.yyyy", for example "05 March 1990" becomes "05.03.1990". Text that doesn't match
        // gives a null birthday.
        val birthday = items
            .filterIsInstance<EditTextItem>()
            .find { it.id == BIRTHDAY_ID }
            ?.text
            ?.let { SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).parse(it, ParsePosition(0)) }
            ?.let { SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(it) }
        // Name and surname are looked up by id, the same way as the birthday.
        val name = items
            .filterIsInstance<EditTextItem>()
            .find { it.id == NAME_ID }?.text
        val surname = items
            .filterIsInstance<EditTextItem>()
            .find { it.id == SURNAME_ID }?.text

        // A missing field is passed as empty text.
        when (val result = profileRepository.updateUserData(name.orEmpty(), surname.orEmpty(), birthday.orEmpty(), Locale.getDefault().language)) {
            is Result.Success -> Unit
            is Result.Failure -> {
                // On failure the save stops here and no OnSaveSuccess is sent.
                onError(ProfileError.OnSaveError(result.error))
                return
            }
        }

        // Without a phone change, success is reported right after the update.
        if (!isPhoneChanged) {
            sendEvent(ProfileResult.OnSaveSuccess(isNeedChangePhone = false))
            return
        }
        // With a phone change, the profile is refreshed first, and OnSaveSuccess with
        // isNeedChangePhone set to true is sent whether or not the refresh succeeds.
        when (profileRepository.refreshProfile(true)) {
            is Result.Success -> {
                sendEvent(ProfileResult.OnSaveSuccess(isNeedChangePhone = true))
            }
            is Result.Failure -> {
                sendEvent(
                    ProfileResult.OnSaveSuccess(isNeedChangePhone = true)
                )
            }
        }
    }

}
