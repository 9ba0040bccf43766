/*
 * Builds the list delegate for phone rows. Typed input passes through a key filter and then an
 * input-mask watcher. The watcher formats the text into a +7 pattern and reports "+7" followed by
 * the extracted digits. bind writes item.phone back into the field only when its digits differ
 * from what is shown.
 */
package profile.ui

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

import com.redmadrobot.inputmask.MaskedTextChangedListener

import app.ui.binding.TextInputFormBinding
import app.ui.items.PhoneTextItem
import app.ui.text.resolve

import android.text.method.DigitsKeyListener

object PhoneInputDelegates {
    fun createPhoneInputDelegate(
      onTextChanged: (String) -> Unit,
    ) = adapterDelegateViewBinding<PhoneTextItem, AbsProfileItem, TextInputFormBinding>(
      { layoutInflater, root ->
        TextInputFormBinding.inflate(layoutInflater, root, false)
      },
      { item, _, _ ->
        item is PhoneTextItem
      }
    ) {
        // Accepts digits and the characters the mask inserts (+, -, parentheses, space) and
        // rejects everything else.
        binding.edit.keyListener = DigitsKeyListener.getInstance("1234567890+-() ")

        // extractedValue holds only the bracketed digits. Typing 9161234567 shows "+7 (916)
        // 123-45-67", and the callback gets "+79161234567".
        val phoneFormatWatcher = MaskedTextChangedListener(
          "+7 ([000]) [000]-[00]-[00]",
          binding.edit,
          object : MaskedTextChangedListener.ValueListener {
            override fun onTextChanged(isComplete: Boolean, extractedValue: String, formattedValue: String) {
              onTextChanged("+7$extractedValue")
            }
          }
        )

        binding.edit.addTextChangedListener(phoneFormatWatcher)
        // The same watcher is also registered as the focus listener.
        binding.edit.onFocusChangeListener = phoneFormatWatcher

        bind {
          binding.inputLayout.isEnabled = item.isEditable

          binding.inputLayout.hint = "Phone"

          // Only digits are compared, so the formatted text is not reset while typing
          if ("+${Regex("[^0-9]").replace(binding.edit.text.toString(), "")}" != item.phone) {
            // For example, "+7 (916) 123-45-67" strips to "+79161234567". If that equals
            // item.phone, nothing is reset.
            binding.edit.setText(item.phone)
          }

          binding.inputLayout.error = item.error?.resolve(context.resources)
          // The error area is turned on only when the resolved message is non-null.
          binding.inputLayout.isErrorEnabled = item.error?.resolve(context.resources) != null
        }
    }
}
