/*
 * Binds a fixed list of products into item_profile_wine rows showing the name and the formatted
 * price. A row's width is set once, when its view is created, not on each bind. Taps on the row
 * and on its add button report the row's adapter position to one listener, which maps it back to a
 * product.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.telnelio.wine.R
import ru.telnelio.wine.service.repository.entities.api.product.ProductApi

/**
 * A horizontal row of wines, [Params.itemsPerScreen] to the list's width: a tap on a wine opens it,
 * its button puts it into the cart.
 */
class WineListAdapter(
    private val context: Context,
    private val list: List<ProductApi>,
    private val params: Params,
    private val listener: WineListAdapterListener
) : RecyclerView.Adapter<WineListAdapter.Holder>() {

    data class Params(val itemsPerScreen: Int)

    interface WineListAdapterListener {
        fun onItemClick(index: Int)
        fun onAddClick(index: Int)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvName)
        val price: TextView = view.findViewById(R.id.tvWinePrice)
        val add: View = view.findViewById(R.id.btnWineAdd)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_profile_wine, parent, false)
        // Splits the parent's width evenly; for example, 1080 px over 3 items gives 360 px per
        // row. Before layout the width is 0 and the layout's own width stays. itemsPerScreen must
        // be above zero once the parent has a width.
        if (parent.width > 0) view.layoutParams.width = parent.width / params.itemsPerScreen
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val wine = list[position]
        holder.name.text = wine.name
        holder.price.text = context.getString(R.string.price_format, wine.price.toString())
        // The position is read at tap time, so it follows moves. It is RecyclerView.NO_POSITION
        // (-1) when the holder no longer belongs to the adapter.
        holder.itemView.setOnClickListener { listener.onItemClick(holder.bindingAdapterPosition) }
        holder.add.setOnClickListener { listener.onAddClick(holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = list.size
}
