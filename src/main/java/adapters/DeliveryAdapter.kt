/*
 * Shows delivery options with one radio-selected row that expands a two-column grid of time
 * intervals (served by IntervalAdapter) and shows its HTML message. The initial row is found by
 * matching the given entity's name during binding. Until the user taps, the interval is
 * preselected from preferredInterval by name. Callers read the choice back from selected,
 * selectedPosition and intervalApi; intervalApi stays uninitialized until a selected row with
 * intervals is bound or an interval is picked, so isIntervalChosen must be checked first.
 */
package adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import ru.telnelio.wine.R
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutDeliveryDataApi
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutShopDeliveryIntervalApi

class DeliveryAdapter(
    private val context: Context,
    mValues: List<CheckOutDeliveryDataApi>,
    entity: CheckOutDeliveryDataApi,
    private val preferredInterval: CheckOutShopDeliveryIntervalApi?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Written during binding and by both interval listeners, so it holds the interval of the most
     * recently bound or tapped selected row; reading it unset throws.
     */
    lateinit var intervalApi: CheckOutShopDeliveryIntervalApi

    fun isIntervalChosen() = ::intervalApi.isInitialized
    /**
     * Becomes true on the first radio check or row tap; from then on bindHolder ignores
     * preferredInterval and selects the first interval.
     */
    private var userSelected = false
    private val deliveries = mValues
    var selected: CheckOutDeliveryDataApi = entity
        private set
    /**
     * Stays -1 until a bound row's name equals selected.name; rows are matched by name, not
     * identity.
     */
    var selectedPosition = -1
        private set

    inner class DeliveryViewHolder(private val mView: View) : RecyclerView.ViewHolder(mView) {
        val rowView: View = mView.findViewById(R.id.delivery_row_container)
        val radio: RadioButton = mView.findViewById(R.id.radio_opt)
        val titleView: TextView = mView.findViewById(R.id.title_text)
        val priceView: TextView = mView.findViewById(R.id.delivery_price)
        val subtitleView: TextView = mView.findViewById(R.id.subtitle_text)
        val intervalList: RecyclerView = mView.findViewById(R.id.interval_list)
        val messageContainer: View = mView.findViewById(R.id.message_container)
        val messageView: TextView = mView.findViewById(R.id.message_text)

        init {
            intervalList.layoutManager = GridLayoutManager(context, 2)
            intervalList.addOnItemTouchListener(ParentTouchListener())
        }

        // При движении пальца запрещает родителю перехватывать касания
        inner class ParentTouchListener : RecyclerView.OnItemTouchListener {

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

            }

            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e.action == MotionEvent.ACTION_MOVE) {
                    // Without this the scrolling parent could take over a drag that starts inside
                    // the nested interval grid.
                    rv.parent.requestDisallowInterceptTouchEvent(true)
                }
                return false
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        }
    }

    /**
     * Nested rather than inner, so it gets the adapter explicitly; it writes the picked interval
     * into intervalApi and shows its price, or the free-order text when the price is zero or less.
     */
    class IntervalSelectListener(
        private val adapter: DeliveryAdapter,
        private val holder: DeliveryViewHolder
    ) :
        IntervalAdapter.OnIntervalSelectedListener {
        override fun onIntervalSelected(interval: CheckOutShopDeliveryIntervalApi) {
            adapter.intervalApi = interval

            val priceIntent = if (interval.price > 0) {
                interval.price.toString() + " \u20bd"
            } else {
                adapter.context.getString(R.string.free_order)
            }
            holder.priceView.text = priceIntent
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_delivery, parent, false)
        return DeliveryViewHolder(view)
    }

    override fun getItemCount(): Int {
        return deliveries.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder as DeliveryViewHolder, position)

    }

    fun bindHolder(holder: DeliveryViewHolder, position: Int) {
        // Selection is recomputed on every bind by name, so after notifyItemChanged or
        // notifyDataSetChanged the matching row reclaims selectedPosition.
        if (selected.name == deliveries[position].name) {
            selectedPosition = position
        }

        // The holder may be recycled with a listener from another position; clearing it keeps the
        // programmatic isChecked below from firing a selection.
        holder.radio.setOnCheckedChangeListener(null)
        holder.radio.isChecked = selectedPosition == position


        holder.titleView.text = deliveries[position].name

        val intervals = deliveries[position].intervals
        // getOrElse returns null for an empty list, and a null list also yields null, so both fall
        // to the branch that hides the price.
        val firstInterval = intervals?.getOrElse(0) { null }

        if (firstInterval != null && firstInterval.price > 0) {
            holder.priceView.text = "${firstInterval.price} \u20bd"
            holder.priceView.visibility = View.VISIBLE
            holder.subtitleView.visibility = View.GONE
        } else {
            holder.priceView.visibility = View.GONE
            holder.subtitleView.visibility = View.VISIBLE
        }


        if (selectedPosition == position && intervals != null) {
            holder.intervalList.visibility = View.VISIBLE
            if (intervals.isNotEmpty()) {
                // indexOfFirst gives -1 when no interval has the preferred name, and max clamps it
                // to 0; for names [A, B, C], preferred B selects index 1 while preferred Z selects
                // index 0.
                val selectedInterval = if (preferredInterval != null && !userSelected) {
                    max(
                        0,
                        intervals.indexOfFirst { it.name == preferredInterval.name }
                    )
                } else {
                    0
                }
                intervalApi = intervals[selectedInterval]

                // A fresh IntervalAdapter is created on each bind with the computed highlight, and
                // its callback updates intervalApi and this row's price text.
                holder.intervalList.adapter =
                    IntervalAdapter(intervals, selectedInterval, object :
                        IntervalAdapter.OnIntervalSelectedListener {
                        override fun onIntervalSelected(interval: CheckOutShopDeliveryIntervalApi) {
                            intervalApi = interval
                            val priceIntent = if (interval.price > 0) {
                                interval.price.toString() + " \u20bd"
                            } else {
                                context.getString(R.string.free_order)
                            }
                            holder.priceView.text = priceIntent
                        }
                    })
            }
        } else {
            holder.intervalList.visibility = View.GONE
        }

        holder.radio.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                userSelected = true

                selectedPosition = position
                selected = deliveries[position]

                // Other rows rebind to uncheck and collapse; this row is not rebound, so the steps
                // below update its views directly.
                deliveries.indices.forEach { i ->
                    if (i != selectedPosition) {
                        notifyItemChanged(i)
                    }
                }
                holder.intervalList.visibility = View.VISIBLE
                val message = if (holder.radio.isChecked) {
                    deliveries[position].message
                } else {
                    null
                }

                if (!message.isNullOrEmpty()) {
                    holder.messageContainer.visibility = View.VISIBLE
                    holder.messageView.text = Html.fromHtml(deliveries[position].message)
                } else {
                    holder.messageContainer.visibility = View.GONE
                }

                // Uses the intervals captured at bind time and resets to the first one, overriding
                // any preferred interval.
                if (intervals != null) {
                    if (intervals.isNotEmpty()) {

                        intervalApi = intervals[0]
                        val priceNext = if (intervals[0].price > 0) {
                            intervals[0].price.toString() + " \u20bd"
                        } else {
                            context.getString(R.string.free_order)
                        }
                        holder.priceView.text = priceNext
                    }
                    holder.intervalList.adapter =
                        IntervalAdapter(intervals, 0, IntervalSelectListener(this, holder))
                }
            }
        }

        // Tapping anywhere on the row rebinds every row; since userSelected is now true, the
        // rebound selected row highlights its first interval.
        holder.rowView.setOnClickListener {
            selectedPosition = position
            userSelected = true
            selected = deliveries[position]

            notifyDataSetChanged()
        }

        // Only the checked row shows a non-empty message; all others hide the container so
        // recycled views don't keep an old message.
        if (holder.radio.isChecked && deliveries[position].message.isNullOrEmpty().not()) {
            holder.messageContainer.visibility = View.VISIBLE
            holder.messageView.text = Html.fromHtml(deliveries[position].message)
        } else {
            holder.messageContainer.visibility = View.GONE
        }
    }
}
