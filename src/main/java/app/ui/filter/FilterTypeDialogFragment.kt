/*
 * A bottom sheet that lists the options of one FiltersItem as checkable rows and returns the
 * checked ones, keyed by the filter's slug, to a FilterResultListener. The mutable `checkedItems`
 * list is shared by reference with the adapter delegate. The toggle callback, the clear action and
 * the apply click all read or change that one list in place. An optional search field re-filters
 * the rows from the full option list on each edit; for the "points" slug it also matches metro
 * names. Use `create` to build the sheet, because `onViewCreated` needs its listener and filter.
 */
package app.ui.filter

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import ru.telnelio.wine.R
import app.adapter.DelegatesAdapter
import app.catalog.model.ItemDiffCallback
import app.catalog.model.ListItem
import app.event.FilterItemItem
import app.event.FiltersItem
import app.ui.binding.BottomSheetFilterTypeListBinding
import app.util2.hideKeyboard
import app.util2.setOnDebouncedClickListener
import app.viewbinding.fragmentViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class FilterTypeDialogFragment : BottomSheetDialogFragment(R.layout.bottom_sheet_filter_type_list) {

    private val binding by fragmentViewBinding(FilterBindingFactory())

    private var filtersItem: FiltersItem? = null
    private var listener: FilterResultListener? = null

    /**
     * This exact list object is handed to `createAdapterDelegate`, so after the adapter exists it
     * must be changed only in place, never reassigned.
     */
    private var checkedItems: MutableList<FilterItemItem> = arrayListOf()

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    private fun setCheckedItems(checkedItems: List<FilterItemItem>){
        // No copy is made: later toggles add to and remove from the caller's list object itself.
        this.checkedItems = checkedItems as MutableList<FilterItemItem>
    }

    private fun setFilter(filtersItem: FiltersItem) {
        this.filtersItem = filtersItem
    }

    private fun setListener(listener: FilterResultListener) {
        this.listener = listener
    }

    /**
     * `lazy` delays building the adapter until `onViewCreated`, so it captures the list set by
     * `create`. The contains checks keep each item in the list at most once, and `n` stays visible
     * exactly while something is checked.
     */
    val adapter by lazy {
        DelegatesAdapter(
            ItemDiffCallback,
            createAdapterDelegate(checkedItems) { item, isChecked ->
                if (isChecked) {
                    if (checkedItems.contains(item).not()) {
                        checkedItems.add(item)
                    }
                } else {
                    if (checkedItems.contains(item)) {
                        checkedItems.remove(item)
                    }
                }
                binding.n.visibility = if (checkedItems.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            }
        )
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system (e.g. after rotation) the sheet has no listener to report to, so
        // it closes rather than drop the choice.
        if (listener == null) dismiss()

        (dialog as? BottomSheetDialog)?.behavior?.setState(BottomSheetBehavior.STATE_EXPANDED)

        // With no filter set, nothing is bound and the sheet stays empty.
        filtersItem?.let { item ->
            binding.m.text = item.title
            adapter.setItems(item.items)

            binding.j.layoutManager = LinearLayoutManager(context)
            binding.j.adapter = adapter

            binding.n.visibility = if (checkedItems.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Empties the shared list in place and rebinds every row, then hides `n`.
            binding.n.setOnDebouncedClickListener {
                checkedItems.clear()
                adapter.notifyDataSetChanged()
                binding.n.visibility = View.GONE
            }

            if (item.showSearch) {
                binding.k.visibility = View.VISIBLE

                // The "points" slug changes both the hint and the search mode below.
                if (item.slug == "points") {
                    binding.l.hint = getString(R.string.enter_address_of_the_district)
                }

                // Each edit filters the full `item.items` again, not the previous result, so
                // deleting characters widens the list again. `h` is visible only while the field
                // holds text.
                binding.l.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        if (item.slug == "points") {
                            filterByNameAndChildren(s.toString(), item.items)
                        } else {
                            filterByName(s.toString(), item.items)
                        }

                        binding.h
                            .visibility = if (binding.l.text.toString().isNotEmpty()) View.VISIBLE else View.GONE
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }
                })

                // The search action only hides the keyboard and consumes the event; other actions
                // return false and keep their default handling.
                binding.l.setOnEditorActionListener { v, actionId, event ->
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        activity?.hideKeyboard()
                        return@setOnEditorActionListener true
                    }
                    false
                }

                binding.h.setOnDebouncedClickListener {
                    // Setting empty text fires `afterTextChanged`, which restores the full list
                    // and hides `h`.
                    binding.l.setText("")
                    activity?.hideKeyboard()
                }

            } else {
                binding.k.visibility = View.GONE
            }

            binding.b.setOnClickListener {
                // Holds one entry, the slug mapped to the shared checked list, e.g. {"points": [a,
                // b]}; the list is empty when nothing is checked.
                val selectedItems = mutableMapOf<String, List<FilterItemItem>>()
                selectedItems[item.slug] = checkedItems

                listener?.onFiltersApplied(selectedItems)

                dismiss()
            }
        }

    }

    /**
     * The query is trimmed only for comparison, so a query of spaces alone is not empty here,
     * trims to "", and matches every item.
     */
    private fun filterByName(query: String?, items: List<FilterItemItem>) {
        if (query.isNullOrEmpty()) {
            adapter.setItems(items)
        } else {
            val filteredModelList = mutableListOf<ListItem>()
            for (item in items) {
                if (item.name.contains(query.trim(), ignoreCase = true)) {
                    filteredModelList.add(item)
                }
            }
            adapter.setItems(filteredModelList)
        }
        adapter.notifyDataSetChanged()
    }

    // Matches items by their own name or by the name of any of their metro entries
    private fun filterByNameAndChildren(query: String?, items: List<FilterItemItem>) {
        if (query.isNullOrEmpty()) {
            adapter.setItems(items)
        } else {
            val filteredList = mutableListOf<ListItem>()

            // Items that match by name come first in their original order. Items that match only
            // through a metro follow, and the contains check stops one item from being added twice
            // when both its name and one or more metros match.
            for (item in items) {
                if (item.name.contains(query.trim(), ignoreCase = true)) {
                    filteredList.add(item)
                }
            }

            for (item in items) {
                for (metro in item.metro) {
                    if (metro.name.contains(query.trim(), ignoreCase = true)) {
                        if (filteredList.contains(item).not()) {
                            filteredList.add(item)
                        }
                    }
                }
            }

            adapter.setItems(filteredList)
        }

        adapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * A null `checkedItems` keeps the fragment's own empty list.
         */
        fun create(filter: FiltersItem, checkedItems: List<FilterItemItem>?, listener: FilterResultListener): FilterTypeDialogFragment {
            val filterDialog = FilterTypeDialogFragment()
            filterDialog.setListener(listener)
            filterDialog.setFilter(filter)
            checkedItems?.let {
                filterDialog.setCheckedItems(checkedItems)
            }

            return filterDialog
        }
    }


    /**
     * Receives a map from the filter's slug to the items that were checked.
     */
    interface FilterResultListener {
        fun onFiltersApplied(selectedFilter: MutableMap<String, List<FilterItemItem>>)
    }

    class FilterBindingFactory : (Fragment) -> BottomSheetFilterTypeListBinding {
        override fun invoke(fragment: Fragment): BottomSheetFilterTypeListBinding {
            return BottomSheetFilterTypeListBinding.bind(fragment.requireView())
        }
    }

}
