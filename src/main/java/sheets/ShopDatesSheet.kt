package sheets

import adapters.DeliveryAdapter2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.shipping.DeliveryDataAdapter
import app.shipping.DeliveryDataAdapter.DeliveryDataCallback
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutDeliveryDataApi

/**
 * Pickup dates of the chosen shop; the current one is marked by name. A tap reports the date and
 * closes the sheet.
 */
class ShopDatesSheet(private val callback: DeliveryDataCallback?) : BottomSheetDialogFragment() {

    constructor() : this(null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Recreated by the system (e.g. after rotation) the sheet has no callback to report to, so
        // it closes rather than drop the choice.
        if (callback == null) dismiss()
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val dates = requireArguments().getSerializable(KEY_DATES) as ArrayList<CheckOutDeliveryDataApi>
        val listener = DeliveryDataAdapter(object : DeliveryDataCallback {
            override fun onDeliveryDataChanged(entity: CheckOutDeliveryDataApi) {
                callback?.onDeliveryDataChanged(entity)
                dismiss()
            }
        })
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = DeliveryAdapter2(dates, requireArguments().getString(KEY_SELECTED).orEmpty(), listener)
        }
    }

    companion object {
        private const val KEY_DATES = "dates"
        private const val KEY_SELECTED = "selected"

        fun newInstance(
            dates: ArrayList<CheckOutDeliveryDataApi>,
            selected: String,
            callback: DeliveryDataCallback
        ): ShopDatesSheet = ShopDatesSheet(callback).apply {
            arguments = bundleOf(KEY_DATES to dates, KEY_SELECTED to selected)
        }
    }
}
