/*
 * Passes a selected city and the view state's messages to CheckOutActivity.openConfirmDialog. The
 * selection is ignored while messages is null.
 */
package ru.telnelio.wine.features.check_out

import app.di2.SelectCityDialogFragment.CitySelectListener
import app.di2.SelectCityItem

class CityListener(
    private val state: CheckOutViewState,
    private val activity: CheckOutActivity
) : CitySelectListener {

    override fun onCitySelected(city: SelectCityItem) {
        state.messages?.let { CheckOutActivity.openConfirmDialog(activity, it, city) }
    }
}
