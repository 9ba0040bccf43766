/*
 * Shows a list of events that the user can narrow by pickup point and by date range, with all
 * filtering done in the fragment. The view model, built through the application's component,
 * pushes CoursesViewState into onRender, which stores the full event list and then reapplies the
 * current filters. The filter values live in this fragment's own fields. The point sheet and the
 * date dialog write into them through listeners and call updateFilters, which restyles both filter
 * chips and gives the adapter a filtered copy. Shop detail events from the view model open a
 * details dialog.
 */
package app.feed.delegates

import app.adapter.DelegatesAdapter
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.catalog.model.ItemDiffCallback
import app.event.EventItem
import app.mapscreen.ShopItemScreenArgument
import app.shops.ui.ShopEvent
import app.ui.base.BaseStateFragment
import app.ui.base.UiEvent
import app.ui.filter.DateFilterDialogFragment
import app.ui.filter.ShopFilterSheet
import app.viewbinding.fragmentViewBinding
import app.config.ConfigProvider
import ru.telnelio.wine.R
import ru.telnelio.wine.databinding.FragmentEventsListBinding
import shop.details.ShopDetailsDialog
import java.util.Date

class EventsListFragment : BaseStateFragment<CoursesViewState>(
    R.layout.state_list_fragment
) {

    private val binding by fragmentViewBinding { FragmentEventsListBinding.bind(it.requireView()) }
    /**
     * The factory ignores modelClass and always returns the component-built EventsViewModel.
     * viewModels calls it only when no instance is already stored for this fragment, so the model
     * outlives view recreation.
     */
    override val viewModel: EventsViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                createViewModel() as T
        }
    }
    /**
     * Kept so that a new sheet can dismiss the previous one before it is shown.
     */
    private var pointSheet: ShopFilterSheet? = null
    private var dateSheet: DateFilterDialogFragment? = null
    /**
     * Bounds of the date filter, where null means no bound on that side; matchesFilter compares
     * them by epoch milliseconds.
     */
    private var dateFrom: Date? = null
    private var dateTo: Date? = null
    /**
     * Selected point id; null accepts every point.
     */
    private var pointId: Int? = null
    /**
     * Unfiltered list from the last non-empty state. Every filter pass starts from this list, so
     * clearing a filter brings the hidden items back.
     */
    private var events: List<EventItem> = arrayListOf()
    /**
     * Built lazily on first use in onViewInitialized.
     */
    private val adapter by lazy { createEventsAdapter() }

    companion object {

        fun newInstance(): EventsListFragment {
            return EventsListFragment()
        }
    }

    private fun createEventsAdapter(): DelegatesAdapter =
        DelegatesAdapter(
            ItemDiffCallback,
            createTastingDelegate(false)
        )

    /**
     * The application must implement ConfigProvider, otherwise this cast throws
     * ClassCastException.
     */
    private fun createViewModel(): EventsViewModel {
        return (requireActivity().application as ConfigProvider)
            .config
            .appComponent
            .eventsViewModelFactory()
            .eventsViewModel()
    }

    override fun onRender(state: CoursesViewState) {
        renderViewState(state)
    }

    override fun onViewInitialized() {
        // The store chip's click is wired in renderViewState rather than here, because it needs
        // the loaded events.
        binding.recycler.adapter = adapter
        binding.topLayout.setOnClickListener {
            showDatePicker(it)
        }
        binding.ivCloseStore.setOnClickListener {
            clearPointFilter(it)
        }
        binding.ivCloseDate.setOnClickListener {
            clearDateFilter(it)
        }
    }

    /**
     * Only ShopEvent.ShowDetails is handled; other events are ignored. The dialog is shown through
     * the child fragment manager, so it belongs to this fragment.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            is ShopEvent.ShowDetails ->
                ShopDetailsDialog.newInstance(
                    ShopItemScreenArgument(
                        event.shopItem,
                        event.mapMode,
                        event.isCanReserved,
                        event.productId
                    )
                ).apply {
                    if (!isAdded) show(
                        childFragmentManager,
                        ShopDetailsDialog::class.java.simpleName
                    )
                }
        }
    }

    /**
     * Drops only the point constraint, keeps any date range, then filters again.
     */
    private fun clearPointFilter(view: View) {
        pointId = null
        updateFilters()
    }

    private fun clearDateFilter(view: View) {
        dateFrom = null
        dateTo = null
        updateFilters()
    }

    private fun showPointPicker(viewState: CoursesViewState, view: View) {
        // Dismissing before replacing keeps at most one point sheet from this fragment open.
        pointSheet?.dismiss()
        pointSheet = null
        // The sheet gets the events from the state captured when the click listener was attached,
        // so it offers points from the last rendered list.
        pointSheet = ShopFilterSheet.newInstance(
            viewState.events,
            object : ShopFilterSheet.OnPointSelectedListener {
                override fun onPointSelected(id: Int?) {
                    pointId = id
                    updateFilters()
                }
            }
        )
        // Shown on the activity's fragment manager, not on this fragment's child manager.
        pointSheet?.show(
            requireActivity().supportFragmentManager,
            ShopFilterSheet::class.java.simpleName
        )
    }

    private fun showDatePicker(view: View) {
        dateSheet?.dismiss()
        dateSheet = null
        // The current bounds are passed in. A selection replaces both bounds at once, and either
        // one may be null.
        dateSheet = DateFilterDialogFragment.newInstance(
            dateFrom,
            dateTo,
            object : DateFilterDialogFragment.DateRangeListener {
                override fun onRangeSelected(from: Date?, to: Date?) {
                    dateFrom = from
                    dateTo = to
                    updateFilters()
                }
            }
        )
        dateSheet?.show(
            requireActivity().supportFragmentManager,
            DateFilterDialogFragment::class.java.simpleName
        )
    }

    // An event passes when it is at the selected point and its date lies within the selected range
    private fun matchesFilter(event: EventItem): Boolean {
        // Date bounds are inclusive because only strict comparisons reject an event. For example,
        // with dateFrom at 10:00, an event at exactly 10:00 passes and one at 9:59 fails.
        if (pointId != null && pointId != event.point.pointId) {
            return false
        }
        if (dateFrom != null && dateFrom!!.time > event.parseDateNum()!!.time) {
            return false
        }
        if (dateTo != null && dateTo!!.time < event.parseDateNum()!!.time) {
            return false
        }
        return true
    }

    private fun updateFilters() {
        // The date chip shows as active when either bound is set, and its close icon appears only
        // then.
        if (dateFrom == null && dateTo == null) {
            binding.topLayout.setBackgroundResource(R.drawable.rectangle_all_rounded_gray_variant)
            binding.titleText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.base_text_primary
                )
            )
            binding.ivCloseDate.visibility = GONE
        } else {
            binding.topLayout.setBackgroundResource(R.drawable.rectangle_all_rounded_primary)
            binding.titleText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.base_text_hint_variant
                )
            )
            binding.ivCloseDate.visibility = VISIBLE
        }
        // emptyLayout serves as the store filter chip. It shows as active, with a close icon,
        // while a point is selected.
        if (pointId != null) {
            binding.emptyLayout.setBackgroundResource(R.drawable.rectangle_all_rounded_primary)
            binding.emptyText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.base_text_hint_variant
                )
            )
            binding.ivCloseStore.visibility = VISIBLE
        } else {
            binding.emptyLayout.setBackgroundResource(R.drawable.rectangle_all_rounded_gray_variant)
            binding.emptyText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.base_text_primary
                )
            )
            binding.ivCloseStore.visibility = GONE
        }
        // Filters the full list every time, so the filters combine. For example, with pointId 5
        // and no dates, events at points 3 and 5 leave only those at point 5.
        val items: List<EventItem> = arrayListOf<EventItem>().apply {
            addAll(events.filter { matchesFilter(it) })
        }
        adapter.setItems(items)
        // tvEmptyFilterTitle means the filters matched nothing. This is separate from layoutEmpty,
        // which means no events were loaded.
        binding.tvEmptyFilterTitle.visibility = if (items.isEmpty()) VISIBLE else GONE
    }

    fun renderViewState(viewState: CoursesViewState) {
        // A null or empty list shows the empty layout with the error text, while events and the
        // adapter keep whatever they held before.
        if (viewState.events.isNullOrEmpty()) {
            binding.layoutEmpty.visibility = VISIBLE
            binding.rightText.text = viewState.emptyError
            if (viewState.emptyError != null) {
                binding.header.root.visibility = GONE
            }

        } else {
            binding.layoutEmpty.visibility = GONE
            // Stored before updateFilters so that the newly loaded list, not the old one, gets
            // filtered. The next line's setItems is then replaced by the filtered list.
            events = viewState.events
            adapter.setItems(events)
            binding.header.root.visibility = GONE
            binding.layoutFilters.visibility = VISIBLE
            updateFilters()
        }

        // Attached again on every render so that the point picker always sees the latest state.
        binding.emptyLayout.setOnClickListener {
            showPointPicker(viewState, it)
        }

    }
}
