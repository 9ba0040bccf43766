/*
 * Builds an adapter delegate that shows each ReviewFlagItem as a checkbox that mirrors its
 * isSelected flag and reports taps to the caller.
 */
package app.review

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import app.catalog.model.ListItem
import app.ui.binding.CheckBoxBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun checkableDelegate(onClick: (ReviewFlagItem) -> Unit): AdapterDelegate<List<ListItem>> {
    return adapterDelegateViewBinding<ReviewFlagItem, ListItem, CheckBoxBinding>(::inflateCheckableBinding) {
        // Returning true consumes every touch, so the checkbox never toggles itself and changes
        // state only when a rebound item carries a different isSelected.
        binding.checkBox.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // Fires once per gesture, when the finger lifts, with whichever item is bound to
                // this holder at that moment.
                onClick(item)
            }
            true
        }

        bind {
            with(binding) {
                with(item) {
                    checkBox.text = text
                    checkBox.isChecked = isSelected
                }
            }
        }
    }
}

private fun inflateCheckableBinding(layoutInflater: LayoutInflater, root: ViewGroup) =
    CheckBoxBinding.inflate(layoutInflater, root, false)
