/*
 * Lists delivery time intervals, highlights one by index and reports a tapped interval to its
 * listener, which DeliveryAdapter uses to update its chosen interval and price.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.telnelio.wine.R
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutShopDeliveryIntervalApi

// Interval adapter
class IntervalAdapter(
    mValues: List<CheckOutShopDeliveryIntervalApi>,
    selectedPosition: Int,
    private val listener: OnIntervalSelectedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val intervals = mValues
    /**
     * Index of the highlighted interval; a value outside the list's indices highlights nothing.
     */
    private var selectedPosition = selectedPosition

    interface OnIntervalSelectedListener {
        fun onIntervalSelected(interval: CheckOutShopDeliveryIntervalApi)
    }

    inner class IntervalViewHolder(
        private val mView: View
    ) : RecyclerView.ViewHolder(mView) {

        val rowView: View = mView.findViewById(R.id.interval_container)
        val nameView: TextView = mView.findViewById(R.id.interval_name_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntervalViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_interval, parent, false)
        return IntervalViewHolder(view)
    }

    override fun getItemCount(): Int {
        return intervals.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder as IntervalViewHolder, position)
    }

    fun bindHolder(holder: IntervalViewHolder, position: Int) {
        val interval = intervals[position]
        holder.nameView.text = interval.name

        // Backgrounds are set in both branches so a recycled view never keeps the selected look.
        if (selectedPosition == position) {
            holder.nameView.setBackgroundResource(R.drawable.interval_bg_selected)
        } else {
            holder.nameView.setBackgroundResource(R.drawable.interval_bg)
        }

        // The listener is told before notifyDataSetChanged redraws all rows, moving the highlight;
        // tapping row 2 while row 0 is highlighted rebinds row 0 with the plain background and row
        // 2 with the selected one.
        holder.rowView.setOnClickListener {
            selectedPosition = position
            listener.onIntervalSelected(interval)
            notifyDataSetChanged()
        }
    }
}
