/*
 * Bottom sheet that lets the user choose a quantity from zero up to the available amount and
 * reports it to a listener. newInstance stores a PickerItem as screen arguments and keeps the
 * listener in a field. bindViews reads those arguments to set up the number picker. Confirming
 * sends ConfirmSelection to the view model, passes the picker value to the listener, then
 * dismisses.
 */
package picker

import android.view.View
import androidx.fragment.app.Fragment
import ru.telnelio.wine.R
import app.config.ConfigProvider
import app.ui.base.BottomSheetFragment
import app.ui.base.getScreenArguments
import app.ui.base.setScreenArguments
import app.ui.binding.BottomSheetPickItemQuantityBinding
import app.factory.lazyViewModel
import app.viewbinding.fragmentViewBinding

internal class QuantityPickerDialog : BottomSheetFragment<ViewState>(R.layout.bottom_sheet_pick_item_quantity) {

    interface OnQuantitySelectedListener {
        fun onQuantitySelected(quantity: Int)
    }

    val binding by fragmentViewBinding { fragment: Fragment ->
        BottomSheetPickItemQuantityBinding.bind(fragment.requireView())
    }

    /**
     * Built lazily from the application, which must implement ConfigProvider, or the cast fails.
     */
    override val viewModel: PickerViewModel by lazyViewModel {
        requireActivity().application
            .let { it as ConfigProvider }
            .config
            .appComponent
            .pickerViewModelProvider()
            .createViewModel()
    }

    /**
     * Set only by newInstance and not saved with the arguments.
     */
    private var listener: OnQuantitySelectedListener? = null

    override fun renderState(viewState: ViewState) {
    }

    override fun bindViews() {
        // No host implements OnQuantitySelectedListener, so a recreated dialog has nobody to report
        // to; it is closed instead of dropping the chosen quantity on confirm.
        if (listener == null) {
            dismiss()
            return
        }
        val item = getScreenArguments<PickerItem>()
        binding.picker.apply {
            minValue = 0
            // For availableQuantity 5 and quantity 2, the wheel offers 0 to 5 and starts at 2.
            maxValue = item.availableQuantity
            value = item.quantity
        }
        binding.confirmButton.setOnClickListener(::onConfirmClicked)
    }

    private fun onConfirmClicked(v: View) {
        viewModel.handleEvent(PickerEvent.ConfirmSelection)
        listener?.onQuantitySelected(binding.picker.value)
        dismiss()
    }

    companion object {
        fun newInstance(
            pickerItem: PickerItem,
            listener: OnQuantitySelectedListener
        ): QuantityPickerDialog {
            val dialog = QuantityPickerDialog()
            dialog.setScreenArguments(pickerItem)
            dialog.listener = listener
            return dialog
        }
    }
}
