/*
 * Shows selectable stores with a radio per row, followed by one extra row that asks the listener
 * to add a store. Until the user taps, binding picks the selection from selectedKey. The selected
 * row gets the semibold font and reports itself through onSelect each time it is bound, so a tap
 * reaches the listener through the rebind that notifyItemChanged triggers. Each row's icon
 * requests info for that store.
 */
package adapters

import app.address2.AddressItem
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import ru.telnelio.wine.R

class StoreListAdapter(
    private val context: Context,
    mValues: List<AddressItem>,
    private val selectedKey: String?,
    private val listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val values = mValues
    private var selectedPosition = -1
    /**
     * Cleared by the first row tap or radio check, after which selectedKey no longer moves the
     * selection.
     */
    private var autoSelect = true

    interface Listener {
        fun onSelect(item: AddressItem)
        fun onAddRequested()
        fun onInfoRequested(item: AddressItem)
    }

    class StoreViewHolder(
        private val mView: View
    ) : RecyclerView.ViewHolder(mView) {
        val rowView: View = mView.findViewById(R.id.address_row_container)
        val radio: RadioButton = mView.findViewById(R.id.radio)
        val titleView: TextView = mView.findViewById(R.id.title_text)
        val subtitleView: TextView = mView.findViewById(R.id.subtitle_text)
        val icon: ImageView = mView.findViewById(R.id.address_icon)
        val addRow: View = mView.findViewById(R.id.add_store_row)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_store, parent, false)
        return StoreViewHolder(view)
    }

    override fun getItemCount(): Int {
        // добавляем строку 'добавить магазин' в конце списка
        return values.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder as StoreViewHolder, position)
    }

    override fun getItemId(position: Int): Long {
        // Uses the item's id converted with toLong, or 0 when the id is null.
        return values[position].id?.toLong() ?: 0L
    }

    fun bindHolder(holder: StoreViewHolder, position: Int) {
        // последняя строка — добавить магазин
        if (position == values.size) {
            holder.rowView.visibility = View.GONE
            holder.addRow.visibility = View.VISIBLE
            holder.addRow.setOnClickListener {
                listener.onAddRequested()
            }
            return
        }

        val item = values[position]
        holder.rowView.visibility = View.VISIBLE
        holder.addRow.visibility = View.GONE

        holder.titleView.text = item.address ?: item.addressShort
        holder.subtitleView.text = item.fullAddress

        // если есть сохранённый магазин — выбираем его
        if ((selectedKey.isNullOrEmpty()) && autoSelect) {
            selectedPosition = 0
        } else if (selectedKey != null && selectedKey == item.id && autoSelect) {
            selectedPosition = position
        }

        // Cleared so that setting isChecked on a recycled holder does not run a listener left from
        // another position.
        holder.radio.setOnCheckedChangeListener(null)
        if (selectedPosition == position) {
            holder.radio.isChecked = true
            holder.titleView.typeface = ResourcesCompat.getFont(context, R.font.exo_semibold)!!
            selectedPosition = position
            // Fires on each bind of the selected row, so the listener may receive the same store
            // more than once.
            listener.onSelect(item)
        } else {
            holder.titleView.typeface = ResourcesCompat.getFont(context, R.font.exo_regular)!!
            holder.radio.isChecked = false
        }

        holder.rowView.setOnClickListener {
            autoSelect = false
            // Rebinding both the old and new positions moves the check: with store 2 selected,
            // tapping store 5 rebinds 2 unchecked with the regular font and 5 checked, which calls
            // onSelect for store 5.
            val holderId = selectedPosition
            selectedPosition = position
            notifyItemChanged(holderId)
            holder.radio.isChecked = true
            notifyItemChanged(position)
        }

        holder.radio.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                autoSelect = false
                val holderId = selectedPosition
                selectedPosition = position
                notifyItemChanged(holderId)
                notifyItemChanged(position)
            }
        }

        holder.icon.setOnClickListener {
            listener.onInfoRequested(item)
        }
    }
}
