/*
 * Lists delivery options in a RecyclerView with one row layout, and marks with a visible icon the
 * option whose name equals the name given at construction. Tapping a row's check mark hands that
 * row's item to the OnItemSelectedListener. The adapter itself never changes selectedName or
 * redraws, so the marked row stays the same while this adapter is in use.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.telnelio.wine.R
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutDeliveryDataApi

class DeliveryAdapter2(
    private val items: MutableList<CheckOutDeliveryDataApi>,
    entity: String,
    private val listener: OnItemSelectedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    private var selectedName: String? = null

    init {
        selectedName = entity
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder as DeliveryHolder, position)
    }

    fun bindHolder(holder: DeliveryHolder, position: Int) {
        holder.nameView.setText(items.get(position).name)
        // The comparison is by name, so every item whose name equals selectedName shows the icon.
        // Because selectedName starts non-null, an item with a null name never matches.
        if (selectedName == items.get(position).name) {
            holder.iconView.setVisibility(View.VISIBLE)
        } else {
            holder.iconView.setVisibility(View.GONE)
        }
        // The lambda keeps the position from bind time, so it reports items[position] as the list
        // stands when the row is tapped.
        holder.checkMark.setOnClickListener(View.OnClickListener { v: View? ->
            listener.onSelected(
                items.get(
                    position
                )
            )
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryHolder {
        val view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_delivery_list_select, parent, false)
        return DeliveryHolder(view)
    }

    fun interface OnItemSelectedListener {
        fun onSelected(viewModel: CheckOutDeliveryDataApi?)
    }


    class DeliveryHolder(private val root: View) : RecyclerView.ViewHolder(
        root
    ) {
        val nameView: TextView = root.findViewById<TextView>(R.id.delivery_name)
        val iconView: ImageView = root.findViewById<ImageView>(R.id.method_delivery_icon)
        val checkMark: View = root.findViewById<View>(R.id.check_mark)
    }
}
