/*
 * Treats two list entries as the same item when their itemId values match, and as unchanged when
 * their diffHash values match.
 */
package app.catalog.model

import androidx.recyclerview.widget.DiffUtil

object ItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {

    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        return oldItem.itemId == newItem.itemId
    }

    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        return oldItem.diffHash == newItem.diffHash
    }

}
