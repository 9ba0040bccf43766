/*
 * Turns a user profile into the form rows of the profile screen, and validates and parses what
 * those rows hold. buildFormItems emits the name, last name, birthday, phone and email rows with
 * spacer items between them, and gives each row the error that validationError returns for it. It
 * then adds an optional personal-data note and, when an email exists, a change-password row. The
 * birthday is stored as dd.MM.yyyy but shown as dd MMMM yyyy, and parseBirthday reads the shown
 * form back into a SelectedDate. Row ids such as "name" and "birthday" are the keys
 * validationError switches on, so rows and validation must use the same strings.
 */
package profile.edit

import ru.telnelio.wine.R

import app.catalog.model.ListItem
import app.listitems.EmptyItem
import app.listitems.PersonalDataChangeDescription
import app.logging.Logger
import app.selection.SelectablePositionItem
import app.ui.dialogs.SelectedDate
import app.ui.items.EditTextItem
import app.ui.items.PhoneTextItem
import app.ui.text.TextResource
import app.user.UserProfileEntity
import app.util2.isNotCyrillic
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Spacer height between rows; the gap before the password row is three times this.
 */
private const val SPACING = 8

/**
 * Any exception while building is logged and yields an empty list, so the screen shows no rows
 * instead of failing.
 */
fun buildFormItems(profile: UserProfileEntity): List<ListItem> = try {
    buildList {
        add(
            EditTextItem(
                id = "name",
                label = TextResource.createResource(R.string.name),
                text = profile.name.orEmpty(),
                error = validationError("name", profile.name.orEmpty())
            )
        )
        add(EmptyItem(height = SPACING.toFloat()))
        add(
            EditTextItem(
                id = "last_name",
                label = TextResource.createResource(R.string.lastName),
                text = profile.lastname.orEmpty(),
                error = validationError("last_name", profile.lastname.orEmpty())
            )
        )
        add(EmptyItem(height = SPACING.toFloat()))
        // A birthday that fails dd.MM.yyyy parsing is logged and shown as empty text, which then
        // gets the fill-birthday error. SimpleDateFormat is lenient by default, so a value such as
        // 31.02.1990 rolls over to a later date rather than failing.
        val birthday = if (profile.personalBirthday != null) {
            val inputFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
            val date = try {
                inputFormat.parse(profile.personalBirthday)
            } catch (e: Exception) {
                Logger.logWarnThrowable(e)
                null
            }
            val formatter = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
            date?.let { formatter.format(it) }
        } else {
            null
        }
        // The birthday row cannot be typed into; it is clickable and drawn with black text only
        // when birthdayCanChanged is true.
        add(
            EditTextItem(
                id = "birthday",
                label = TextResource.createResource(R.string.birthdayProfile),
                text = birthday.orEmpty(),
                isClickable = profile.birthdayCanChanged,
                trailingIcon = R.drawable.ic_date,
                error = validationError("birthday", birthday.orEmpty()),
                isEditable = false,
                isNeedBlackText = profile.birthdayCanChanged
            )
        )
        add(EmptyItem(height = SPACING.toFloat()))

        // Keeps only digits and plus signs, so "+7 (912) 345-67-89" becomes "+79123456789".
        var phone = Regex("[^0-9+]").replace(profile.personalPhone.orEmpty(), "")
        val isPhoneEmpty = phone.isEmpty()

        // An empty phone gets the country prefix and a "fill in" error
        if (isPhoneEmpty) {
            phone = "+7"
        }

        add(
            PhoneTextItem(
                phone = phone,
                isEditable = false,
                error = if (isPhoneEmpty) TextResource.createResource(R.string.fillPhoneNumber) else null
            )
        )
        add(EmptyItem(height = SPACING.toFloat()))
        add(
            EditTextItem(
                id = "email",
                label = TextResource.createResource(R.string.profile_string_skSpecialOldEmail),
                text = profile.email.orEmpty(),
                error = validationError("email", profile.email.orEmpty()),
                isEditable = false
            )
        )

        profile.newMessages?.changePersonalData?.let {
            add(PersonalDataChangeDescription(it))
        }

        add(EmptyItem(height = (3 * SPACING).toFloat()))
        // The password row appears only for a non-empty email and carries OnChangePasswordClicked
        // as its click event.
        if (!profile.email.isNullOrEmpty()) {
            add(
                SelectablePositionItem(
                    text = TextResource.createResource(R.string.profile_change_password_title),
                    icon = R.drawable.ic_check_blue,
                    clickEvent = ProfileAction.OnChangePasswordClicked
                )
            )
        }
    }
} catch (e: Exception) {
    Logger.logError(e, "profile form")
    emptyList()
}

/**
 * Returns null for empty text or text that parses neither as the shown "dd MMMM yyyy" nor as "dd.MM.yyyy".
 */
fun parseBirthday(item: EditTextItem): SelectedDate? {
    val dateString = item.text
    if (dateString.isEmpty()) return null

    val input = SimpleDateFormat("dd.MM.yyyy", Locale.US)
    // The month-name form is tried first with a ParsePosition, which returns null instead of
    // throwing. The dd.MM.yyyy fallback throws on bad input, and that is logged and becomes null.
    val date = try {
        SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).parse(dateString, ParsePosition(0))
            ?: input.parse(dateString)
    } catch (e: Exception) {
        Logger.logWarnThrowable(e)
        null
    }

    // Calendar months are zero-based, so "05 March 1990" in an English locale gives
    // SelectedDate(5, 2, 1990).
    return date?.let {
        val c = Calendar.getInstance(TimeZone.getDefault())
        c.time = it
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)
        SelectedDate(day, month, year)
    }
}

/**
 * Empty text maps to a fill message chosen by id, while non-empty text is checked only for name
 * and last name. Unknown ids, and a non-empty birthday or email, get null.
 */
fun validationError(id: String, text: String): TextResource? {
    if (text.isEmpty())
        return when (id) {
            "name" -> TextResource.createResource(R.string.fillName)
            "last_name" -> TextResource.createResource(R.string.fillLastName)
            "birthday" -> TextResource.createResource(R.string.fillBirthday)
            "email" -> TextResource.createResource(R.string.fillEmail)
            else -> null
        }
    else {
        return when (id) {
            "name" -> nameError(text)
            "last_name" -> nameError(text)
            else -> null
        }
    }
}

/**
 * Checks run in order, so a one-letter name such as "A" gets the two-letter minimum message before
 * isNotCyrillic is tested.
 */
private fun nameError(text: String): TextResource? {
    return if (text.isEmpty()) {
        TextResource.createResource(R.string.fillName)
    } else if (text.length < 2) {
        TextResource.createResource(R.string.bottoms__string_skMinimumTwoLetters)
    } else if (text.isNotCyrillic()) {
        TextResource.createResource(R.string.__string_skPleaseUseOnlyLetter)
    } else {
        null
    }
}
