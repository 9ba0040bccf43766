/*
 * Models an editable text field row. It derives the error flag, icon offset and text colour from
 * constructor values, and freezes its hash once built.
 */
package app.ui.items

import ru.telnelio.wine.R

import app.catalog.model.ListItem
import app.ui.text.TextResource
import java.util.UUID

data class EditTextItem(
    val id: String = UUID.randomUUID().toString(),
    val label: TextResource,
    val text: String,
    val isClickable: Boolean = false,
    val trailingIcon: Int? = null,
    val error: TextResource? = null,
    val isEditable: Boolean = true,
    val minLines: Int = 1,
    val maxLength: Int? = null,
    val isNeedBlackText: Boolean = false
) : ListItem {

    override val itemId: String = id
    private val cachedHash = hashCode()

    override val diffHash: Int
        get() = cachedHash

    val hasError: Boolean = error != null
    val trailingIconOffset = if (trailingIcon != null) -1 else 0
    val textColorRes = if (isNeedBlackText) R.color.black else R.color.green

}
