/*
 * Lets the user search a list of events and pick a store from it in a bottom sheet. The sheet then
 * reports that store's pointId, or null when cleared, to the listener passed to newInstance, and
 * closes. The events and listener live only in fields that newInstance sets. onViewCreated uses
 * them to wire up the search box, the adapter and the clear control, and ShopFilterAdapter does
 * the filtering.
 */
package app.ui.filter

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.event.EventItem
import app.viewbinding.fragmentViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.telnelio.wine.R
import app.ui.binding.SearchBinding
import ru.telnelio.wine.service.repository.entities.api.store.StoreApi

class ShopFilterSheet : BottomSheetDialogFragment(), ShopFilterAdapter.StoreSelectListener {

    private var events: List<EventItem>? = null
    private var listener: OnPointSelectedListener? = null

    private val binding: SearchBinding by fragmentViewBinding { SearchBinding.bind(it.requireView()) }
    var adapter = ShopFilterAdapter()
        private set


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.search, container)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system (e.g. after rotation) the sheet has no listener to report to, so
        // it closes rather than drop the choice.
        if (listener == null) dismiss()

        binding.countText.setOnClickListener(::onClearClicked)

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Each edit passes the whole current query, not just the changed part, to the
                // adapter.
                adapter.applyFilter(s.toString())
            }

        })

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter.setListener(this)
        binding.recyclerView.adapter = adapter
        // If events is null, the adapter gets no items from the sheet.
        events?.apply(adapter::setItems)
    }


    override fun onStoreSelected(event: EventItem, store: StoreApi) {

        // Only the store's pointId is reported, and the sheet dismisses right after, so one pick
        // yields one callback.
        listener?.onPointSelected(store.pointId)
        dismiss()

    }

    private fun onClearClicked(v: View) {
        // The count text doubles as the clear control: it reports null in place of a pointId and
        // closes the sheet.
        listener?.onPointSelected(null)
        dismiss()
    }


    fun interface OnPointSelectedListener {
        fun onPointSelected(pointId: Int?)
    }

    companion object {
        fun newInstance(events: List<EventItem>?, listener: OnPointSelectedListener) =
            ShopFilterSheet().apply {


                this.listener = listener
                this.events = events

            }
    }
}
