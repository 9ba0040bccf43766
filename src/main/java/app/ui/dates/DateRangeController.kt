package app.ui.dates

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import ru.telnelio.wine.R
import java.util.Calendar
import java.util.Date

/**
 * The preset ranges of the date filter: today, tomorrow, the coming weekend and the next seven
 * days, each from 00:00:00 of its first day to 23:59:59 of its last. The row whose range equals
 * the one set from outside shows checked; a tap checks it and hands its range on.
 */
class DateRangeController : RecyclerView.Adapter<DateRangeController.PresetHolder>() {

    private val titles = intArrayOf(R.string.events_date_today, R.string.events_date_tomorrow,
        R.string.events_date_weekend, R.string.events_date_week)
    private var start: Date? = null
    private var end: Date? = null
    private var listener: OnRangeSelected? = null

    fun setOnRangeSelected(listener: OnRangeSelected) {
        this.listener = listener
    }

    fun setDateRange(start: Date?, end: Date?) {
        this.start = start
        this.end = end
        notifyDataSetChanged()
    }

    private fun rangeOf(position: Int): Pair<Date, Date> {
        val first = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        var days = 1
        when (position) {
            1 -> first.add(Calendar.DAY_OF_MONTH, 1)
            // Saturday and Sunday; on a Sunday only the day itself is left.
            2 -> when (first.get(Calendar.DAY_OF_WEEK)) {
                Calendar.SUNDAY -> Unit
                Calendar.SATURDAY -> days = 2
                else -> {
                    first.add(Calendar.DAY_OF_MONTH, Calendar.SATURDAY - first.get(Calendar.DAY_OF_WEEK))
                    days = 2
                }
            }
            3 -> days = 7
        }
        val last = (first.clone() as Calendar).apply {
            add(Calendar.DAY_OF_MONTH, days - 1)
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
        }
        return first.time to last.time
    }

    override fun getItemCount(): Int = titles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresetHolder = PresetHolder(
        LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView
    )

    override fun onBindViewHolder(holder: PresetHolder, position: Int) {
        val (first, last) = rangeOf(position)
        holder.view.setText(titles[position])
        holder.view.isChecked = first == start && last == end
        holder.view.setOnClickListener {
            setDateRange(first, last)
            listener?.onRangeSelected(first, last)
        }
    }

    class PresetHolder(val view: CheckedTextView) : RecyclerView.ViewHolder(view)

    interface OnRangeSelected {
        fun onRangeSelected(start: Date?, end: Date?)
    }
}
