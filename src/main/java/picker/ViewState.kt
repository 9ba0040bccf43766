/*
 * Picker state: selectedQuantity starts at 1, PickerViewModel never changes it and the dialog
 * ignores it.
 */
package picker

data class ViewState(
    val selectedQuantity: Int = 1,
)
