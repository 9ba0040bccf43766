/*
 * A RecyclerView adapter over a fixed list of cart items. Each row binds an item's name and, when
 * it has one, its picture loaded from staticUrl followed by the picture path.
 */
package cartshare

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextItemBinding
import app.util2.loadImage
import ru.telnelio.wine.service.repository.entities.api.cart.CartItemApi

/**
 * Rows of the shared-cart dialog: each product's picture and name. Picture paths are relative to
 * staticUrl.
 */
class CartShareAdapter(
    private val context: Context,
    private val staticUrl: String,
    private val items: List<CartItemApi>
) : RecyclerView.Adapter<CartShareAdapter.ViewHolder>() {

    class ViewHolder(val binding: ImageTextItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ImageTextItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.text.text = item.name
        // A null picture skips loading. Otherwise the path is appended with no separator, so
        // staticUrl must end where the path begins, for example with a trailing slash before a
        // path without one.
        item.picture?.let { holder.binding.image.loadImage(staticUrl + it) }
    }
}
