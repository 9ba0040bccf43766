/*
 * Builds the list delegate for editable text rows from EditTextItem. Listeners are attached once
 * per view holder and read the current item when they fire. bind then copies text, hint, error,
 * enabled state, colour, line count, length limit and trailing icon from the item. Every one of
 * these is set on each bind, so a recycled view keeps nothing from the previous row.
 */
package profile.ui

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

import app.ui.binding.TextInputFormBinding
import app.ui.items.EditTextItem
import app.ui.setTextIfChanged
import app.util2.requireDrawable

import android.text.InputFilter

import androidx.core.widget.addTextChangedListener

import app.ui.text.resolve

object InputFieldDelegates {
    fun createInputDelegate(
      onTextChanged: (UniqId, String) -> Unit,
      onClick: (EditTextItem) -> Unit,
    ) = adapterDelegateViewBinding<EditTextItem, AbsProfileItem, TextInputFormBinding>(
      { layoutInflater, root ->
        TextInputFormBinding.inflate(layoutInflater, root, false)
      },
      { item, _, _ ->
        item is EditTextItem
      }
    ) {
        // The touch is not consumed, so the field still gets it
        binding.divider.setOnTouchListener { _, _ ->
          if (item.isClickable) {
            // Only items marked clickable forward the touch. A single gesture can call this more
            // than once, because every touch event comes through here.
            onClick(item)
          }

          false
        }

        // Reports the id of the currently bound item with the new text. Text changes made during
        // bind go through this listener too.
        binding.edit.addTextChangedListener(
          afterTextChanged = { editable ->
            onTextChanged(item.itemId, editable.toString())
          }
        )

        bind {
          binding.edit.setTextIfChanged(item.text)
          binding.inputLayout.hint = item.label.resolve(context.resources)
          binding.inputLayout.error = item.error?.resolve(context.resources)
          binding.inputLayout.isErrorEnabled = item.hasError
          binding.inputLayout.isEnabled = item.isEditable

          // True resolves one fixed colour. False loads a colour state list, so the text colour
          // can follow view states such as disabled.
          when (item.isNeedBlackText) {
            true -> binding.edit.setTextColor(context.getColor(item.textColorRes))
            false -> binding.edit.setTextColor(context.resources.getColorStateList(item.textColorRes, null))
          }

          binding.edit.minLines = item.minLines
          // A null maxLength clears the filters, so a length limit from an earlier row does not
          // carry over.
          item.maxLength?.let { binding.edit.filters = arrayOf(InputFilter.LengthFilter(it)) } ?: run { binding.edit.filters = arrayOf() }
          binding.inputLayout.endIconMode = item.trailingIconOffset
          // A null trailingIcon clears any icon left over from a previous row.
          binding.inputLayout.endIconDrawable = item.trailingIcon?.let { context.requireDrawable(it) }
        }
    }
}
