/*
 * Builds a bottom sheet whose inputs come from a bundle, not from the constructor. newInstance
 * stores the date list, the chosen date and the chosen interval as Serializable arguments.
 * onCreateView reads them into a DeliveryAdapter and stacks its list above one button. The button
 * reads the adapter's selection, reports it to the listener, and dismisses the sheet whether or
 * not anything was reported.
 */
package sheets

import adapters.DeliveryAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.telnelio.wine.R
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutDeliveryDataApi
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutShopDeliveryIntervalApi
import ru.telnelio.wine.ui.widget.font.SimpleButton

/**
 * Courier dates with their intervals. The button reports the chosen date and interval and closes
 * the sheet.
 */
class CheckOutDateSheet(private val listener: CheckOutDateListener?) : BottomSheetDialogFragment() {

    /**
     * The framework recreates fragments through a no-argument constructor, and an instance made
     * that way has a null listener.
     */
    constructor() : this(null)

    /**
     * position is the adapter's selectedPosition at the moment the button is tapped.
     */
    interface CheckOutDateListener {
        fun onDateSelected(
            entity: CheckOutDeliveryDataApi,
            intervalApi: CheckOutShopDeliveryIntervalApi,
            position: Int
        )
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Recreated by the system (e.g. after rotation) the sheet has no listener to report to, so
        // it closes rather than drop the choice.
        if (listener == null) dismiss()
        // Throws IllegalStateException if the sheet was built without newInstance and so has no
        // arguments.
        val args = requireArguments()
        // Unchecked cast of what newInstance stored. A missing key gives null, and casting null to
        // this non-null type throws.
        val dates = args.getSerializable(KEY_DATES) as ArrayList<CheckOutDeliveryDataApi>
        // A null chosen date becomes an empty CheckOutDeliveryDataApi, so the adapter always gets
        // an object. The interval may stay null.
        val chosen = args.getSerializable(KEY_DATE) as CheckOutDeliveryDataApi? ?: CheckOutDeliveryDataApi()
        val deliveryAdapter = DeliveryAdapter(inflater.context, dates, chosen, args.getSerializable(KEY_INTERVAL) as CheckOutShopDeliveryIntervalApi?)
        val list = RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = deliveryAdapter
        }
        val button = SimpleButton(inflater.context).apply {
            setText(R.string.checkout_change)
            setOnClickListener {
                // intervalApi is set once the chosen row with intervals has been bound or tapped.
                if (deliveryAdapter.selectedPosition >= 0 && deliveryAdapter.isIntervalChosen()) {
                    listener?.onDateSelected(deliveryAdapter.selected, deliveryAdapter.intervalApi, deliveryAdapter.selectedPosition)
                }
                // Dismisses even when nothing was reported, so a tap with no interval chosen
                // closes the sheet silently.
                dismiss()
            }
        }
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            // Height 0 with weight 1 makes the list fill the space left over, which keeps the
            // button visible below it.
            addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(button)
        }
    }

    companion object {
        private const val KEY_DATES = "dates"
        private const val KEY_DATE = "date"
        private const val KEY_INTERVAL = "interval"

        fun newInstance(
            dates: ArrayList<CheckOutDeliveryDataApi>,
            chosenDate: CheckOutDeliveryDataApi?,
            chosenInterval: CheckOutShopDeliveryIntervalApi?,
            listener: CheckOutDateListener
        ): CheckOutDateSheet = CheckOutDateSheet(listener).apply {
            // Null chosen values are stored as null and come back as null from getSerializable
            // under the same keys.
            arguments = bundleOf(KEY_DATES to dates, KEY_DATE to chosenDate, KEY_INTERVAL to chosenInterval)
        }
    }
}
