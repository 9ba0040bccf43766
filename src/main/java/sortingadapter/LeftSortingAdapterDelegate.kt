package sortingadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.catalog.model.ListItem
import app.ui.binding.CheckboxRowBinding
import app.util2.setOnDebouncedClickListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import sorting.SortItem

/**
 * A sort option as a row with its check box on the left; a tap reports the option.
 */
class LeftSortingAdapterDelegate(
    private val onClick: (SortItem) -> Unit,
) : AbsListItemAdapterDelegate<SortItem, ListItem, LeftSortingAdapterDelegate.Holder>() {

    class Holder(val binding: CheckboxRowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun isForViewType(item: ListItem, items: MutableList<ListItem>, position: Int): Boolean = item is SortItem

    override fun onCreateViewHolder(parent: ViewGroup): Holder =
        Holder(CheckboxRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(item: SortItem, holder: Holder, payloads: MutableList<Any>) {
        with(holder.binding) {
            label.text = item.title
            checkBox.isChecked = item.isSelected
            // The box only shows the choice; the row takes the tap.
            checkBox.isClickable = false
            root.setOnDebouncedClickListener { onClick(item) }
        }
    }
}
