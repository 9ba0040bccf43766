/*
 * Lists address suggestions through ListAdapter, which diffs each submitted list against the
 * previous one on a background thread using AddressDiff. Each row is a single-line platform text
 * view showing the address. A tap passes the entity bound to that row to the callback given at
 * construction.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.telnelio.wine.service.repository.entities.data.address.AddressEntity

/**
 * Street suggestions: one row per address; a tap hands the address to onSelected.
 */
class AddressAdapter(
    private val onSelected: (AddressEntity) -> Unit
) : ListAdapter<AddressEntity, AddressAdapter.AddressViewHolder>(AddressDiff) {

    class AddressViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        return AddressViewHolder(view)
    }

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        val item = getItem(position)
        holder.textView.text = item.address
        // Captures the entity bound here, so a tap reports this row's suggestion.
        holder.textView.setOnClickListener { onSelected(item) }
    }

    private object AddressDiff : DiffUtil.ItemCallback<AddressEntity>() {
        /**
         * Identity is the address text alone. Two entries with the same text but a different house
         * or block count as one item whose contents changed, so that row is rebound rather than
         * inserted.
         */
        override fun areItemsTheSame(oldItem: AddressEntity, newItem: AddressEntity) = oldItem.address == newItem.address

        override fun areContentsTheSame(oldItem: AddressEntity, newItem: AddressEntity) =
            oldItem.address == newItem.address && oldItem.house == newItem.house && oldItem.block == newItem.block
    }
}
