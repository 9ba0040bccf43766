/*
 * Feeds a RecyclerView with one row per shop drawn from a list of events. setItems keeps a single
 * event per pointId and shows all of them. applyFilter always filters that full list, never the
 * currently shown one, so a shorter query can widen the rows again. Each row puts the point's name
 * and address into the two lines of Android's simple_list_item_2, and a tap passes the event and
 * its point to the listener.
 */
package app.ui.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.event.EventItem
import ru.telnelio.wine.service.repository.entities.api.store.StoreApi

/**
 * One row for each shop the events are held in, in the order the events bring them; the search
 * text narrows the rows to shops whose name or address contains it, ignoring case.
 */
class ShopFilterAdapter : RecyclerView.Adapter<ShopFilterAdapter.ShopHolder>() {

    private var events: List<EventItem> = emptyList()
    private var shown: List<EventItem> = emptyList()
    private var listener: StoreSelectListener? = null

    fun setListener(listener: StoreSelectListener) {
        this.listener = listener
    }

    fun setItems(items: List<EventItem>) {
        // distinctBy keeps the first event for each pointId, in list order; events at points 7, 3,
        // 7 give two rows, 7 then 3.
        events = items.distinctBy { it.point.pointId }
        shown = events
        notifyDataSetChanged()
    }

    fun applyFilter(query: String) {
        shown = events.filter {
            // orEmpty turns a null name or address into an empty string. Every string contains the
            // empty query, so an empty query shows all rows.
            it.point.name.orEmpty().contains(query, true) || it.point.address.orEmpty().contains(query, true)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = shown.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopHolder = ShopHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
    )

    override fun onBindViewHolder(holder: ShopHolder, position: Int) {
        val event = shown[position]
        holder.name.text = event.point.name
        holder.address.text = event.point.address
        // The lambda captures the event bound at this position, so a recycled holder reports the
        // event it was last bound to. With no listener set, a tap does nothing.
        holder.itemView.setOnClickListener { listener?.onStoreSelected(event, event.point) }
    }

    class ShopHolder(view: android.view.View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(android.R.id.text1)
        val address: TextView = view.findViewById(android.R.id.text2)
    }

    interface StoreSelectListener {
        fun onStoreSelected(event: EventItem, store: StoreApi)
    }
}
