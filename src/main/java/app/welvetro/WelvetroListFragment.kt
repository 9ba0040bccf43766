/*
 * A fragment that hosts three RecyclerViews: a paged event list, a month list whose first visible
 * item sets a header label, and a filter row. Clicks from the adapters and dialogs go to
 * WelvetroViewModel as FilterEvent values through handleEvent. Each new state comes back through
 * onRender, and renderState replaces the items of all three adapters. Loading starts in onCreate,
 * before any view exists. The adapters and scroll listeners are attached later, in
 * onViewInitialized.
 */
package app.welvetro

import app.ui.base.BaseActivity
import app.ui.base.BaseStateFragment
import app.ui.base.UiEvent
import app.ui.base.getScreenArguments
import app.ui.base.setScreenArguments
import app.catalog.model.ItemDiffCallback
import app.config.ConfigProvider
import app.ui.binding.ListScreenBinding2
import app.adapter.DelegatesAdapter
import app.feed.delegates.createPromoDelegate
import app.feed.delegates.createSignInDelegate
import app.feed.delegates.createTastingDelegate
import app.event.FilterItemItem
import app.event.FiltersItem
import app.factory.FragmentFactoryProvider
import app.ui.filter.FilterTypeDialogFragment
import app.ui.filter.HallHintSheet
import app.mapscreen.ShopItemScreenArgument
import shop.details.ShopDetailsDialog
import app.shops.ui.ShopEvent
import app.util2.showIconSnackbar
import app.viewbinding.fragmentViewBinding
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.util.CollectionUtils
import java.util.Collections
import ru.telnelio.wine.R
import ru.telnelio.wine.features.coursesandtastings.individual.IndividualRegistrationActivity

/**
 * Shows welvetro with paging, a month section list driving a header label, and a filter row with
 * filter and sort dialogs.
 */
class WelvetroListFragment : BaseStateFragment<Any?>(R.layout.fragment_welvetro_list) {

    /**
     * Holds the hint sheet that is showing now, so a new tap on the info button can dismiss it
     * before a fresh one is shown; filtersDialog works the same way for the filter dialog.
     */
    private var sortDialog: HallHintSheet? = null
    private var filtersDialog: FilterTypeDialogFragment? = null
    /**
     * Binds to requireView(), so it can only be read while the fragment has a view.
     */
    private val binding by fragmentViewBinding { ListScreenBinding2.bind(it.requireView()) }
    /**
     * Built lazily, so it is first created when onViewInitialized assigns it to firstList.
     */
    private val eventsAdapter by lazy {
        DelegatesAdapter(
            ItemDiffCallback,
            createTastingDelegate(isTasting = true),
            BannerDelegate.createDelegate(),
            TitleDelegate.createDelegate(),
            createSignInDelegate {
                // A tap on the sign-in item starts IndividualRegistrationActivity; its result is
                // handled by registrationLauncher.
                registrationLauncher.launch(
                    Intent(
                        requireContext(),
                        IndividualRegistrationActivity::class.java
                    )
                )
            },
            createPromoDelegate(),
        )
    }
    private val monthAdapter by lazy {
        DelegatesAdapter(
            ItemDiffCallback,
            SectionDelegate.createDelegate {
                // The value the section delegate passes on a click is cast to String and sent as
                // the selected date.
                viewModel.handleEvent(FilterEvent.DateSelected(it as String))
            }
        )
    }
    /**
     * Each callback of the filter row either opens a dialog or turns the clicked FiltersItem into
     * a FilterEvent for the view model.
     */
    private val filterAdapter by lazy {
        DelegatesAdapter(
            ItemDiffCallback,
            createFilterDelegate(
                onFilterClicked = {
                    filtersDialog?.dismiss()
                    filtersDialog = null
                    filtersDialog = FilterTypeDialogFragment.create(it,
                        viewModel.selectedFilters[it.slug],
                        object : FilterTypeDialogFragment.FilterResultListener {
                            // The dialog's result maps each filter slug to the items chosen for
                            // it.
                            override fun onFiltersApplied(filters: MutableMap<String, List<FilterItemItem>>) {
                                viewModel.handleEvent(FilterEvent.FiltersSelected(filters))
                            }
                        })
                    filtersDialog?.show(
                        requireActivity().supportFragmentManager,
                        FilterTypeDialogFragment::class.java.simpleName
                    )
                },
                onFilterChecked = { item, value ->
                    if (value) {
                        // A toggle-style filter sends one FilterItemItem with value "1" under its
                        // own slug when it is checked, and removes that slug when it is unchecked.
                        viewModel.handleEvent(
                            FilterEvent.FiltersSelected(
                                mapOf(
                                    item.slug to CollectionUtils.listOf(
                                        FilterItemItem(
                                            name = item.slug,
                                            value = "1",
                                            count = 0,
                                            color = Collections.emptyList(),
                                            metro = Collections.emptyList(),
                                        )
                                    )
                                )
                            )
                        )
                    } else viewModel.handleEvent(FilterEvent.FilterRemoved(item.slug))
                },
                onFilterClearClicked = {
                    viewModel.handleEvent(FilterEvent.FilterRemoved(it.slug))
                },
                onInfoClicked = {
                    sortDialog?.dismiss()
                    sortDialog = null
                    sortDialog = HallHintSheet.newInstance(viewModel.state.value.hallHint)
                    sortDialog?.show(
                        requireActivity().supportFragmentManager,
                        HallHintSheet::class.java.simpleName
                    )
                },
                onFilterAllClearClicked = {
                    viewModel.handleEvent(FilterEvent.FiltersCleared)
                }
            )
        )
    }

    /**
     * Registered in a property initializer, so registration happens while the fragment is being
     * constructed, which the Activity Result API requires before the fragment is created.
     */
    private val registrationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val message = result.data?.getStringExtra("message")
            // A snackbar appears only when the result carries a "message" extra and the host
            // activity returns an anchor.
            if (message != null) {
                // Assumes the host activity is a BaseActivity; any other host throws
                // ClassCastException.
                val anchor = (requireActivity() as BaseActivity<*>).getSnackbarAnchor()
                if (anchor != null) {
                    anchor.showIconSnackbar(message, true)
                }
            }
        }

    /**
     * Only ShopEvent.ShowDetails is acted on; every other UiEvent is ignored.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            is ShopEvent.ShowDetails -> {
                val dialog = ShopDetailsDialog.newInstance(
                    ShopItemScreenArgument(
                        event.shopItem,
                        event.mapMode,
                        event.isCanReserved,
                        event.productId
                    )
                )
                // The tag lookup keeps a second details dialog from stacking on one that is
                // already showing; in that case the newly built dialog is dropped.
                if (childFragmentManager.findFragmentByTag(ShopDetailsDialog::class.java.simpleName) == null) {
                    dialog.show(
                        childFragmentManager,
                        ShopDetailsDialog::class.java.simpleName
                    )
                }
            }

            else -> {}
        }
    }

    /**
     * The factory reads the app component from the application's ConfigProvider and passes in the
     * screen arguments stored by newInstance. Because of this, the first access needs an attached
     * activity.
     */
    override val viewModel: WelvetroViewModel by viewModels(
        factoryProducer = FragmentFactoryProvider(
            this,
            {
                (requireActivity().application as ConfigProvider).config
                    .appComponent
                    .welvetroViewModelFactory()
                    .create(
                        getScreenArguments(),
                    )
            }
        )
    )

    override fun onViewInitialized() {
        binding.firstList.adapter = eventsAdapter
        binding.secondList.adapter = monthAdapter
        binding.thirdList.adapter = filterAdapter

        // Listeners are added after the adapters are set, so they only ever see populated lists.
        attachEventsScrollListener()
        attachMonthScrollListener()
    }

    /**
     * If firstList has no layout manager, no paging listener is added; any layout manager that is
     * present must be a LinearLayoutManager.
     */
    private fun attachEventsScrollListener() {
        (binding.firstList.layoutManager)?.let {
            binding.firstList.addOnScrollListener(
                object : EndlessScrollListener(it as LinearLayoutManager) {

                    override fun hasMorePages(): Boolean = viewModel.hasMore()

                    override fun isLoading(): Boolean = viewModel.isLoading()

                    // Asks the view model for the next page; whether it is called at all depends
                    // on hasMorePages and isLoading.
                    override fun loadMoreItems() {
                        viewModel.loadNextPage()
                    }
                },
            )
        }
    }

    private fun attachMonthScrollListener() {
        binding.secondList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)

                val layoutManager =
                    binding.secondList.layoutManager as LinearLayoutManager
                // These positions can include items that are only partly on screen.
                val firstVisibleViewPosition = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleViewPosition = layoutManager.findLastVisibleItemPosition()

                val visibleItemPositions = ArrayList<Int>()
                // Keeps each position whose holder exists and whose item view passes
                // isViewVisible.
                for (i in firstVisibleViewPosition..lastVisibleViewPosition) {
                    val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)
                    if (viewHolder != null && isViewVisible(recyclerView, viewHolder.itemView)) {
                        visibleItemPositions.add(i)
                    }
                }

                // The month label is shown only while exactly one item is on screen
                binding.frame.isVisible = visibleItemPositions.size == 1

                // The header takes the month text from the first item counted. For example, if
                // positions 3 and 4 are counted, the frame is hidden and the subtitle shows item
                // 3's month. If that item has no text_view_month view, the subtitle stays as it
                // was.
                if (visibleItemPositions.isNotEmpty()) {
                    recyclerView.findViewHolderForAdapterPosition(visibleItemPositions[0])
                        ?.let { viewHolder ->
                            viewHolder.itemView
                                .findViewById<TextView?>(R.id.text_view_month)
                                ?.let { textView ->
                                    binding.subtitleText.text = textView.text
                                }
                        }
                }
            }
        })
    }

    override fun onRender(state: Any?) {
        // Casts the generic state; any other type throws ClassCastException.
        renderState(state as WelvetroViewState)
    }

    /**
     * The same Rect is first filled with the RecyclerView's global rect and then overwritten by
     * the view's. The result is whether any part of view is visible in window coordinates.
     */
    fun isViewVisible(recyclerView: RecyclerView, view: View): Boolean {
        val screen = Rect()
        recyclerView.getGlobalVisibleRect(screen)
        return view.getGlobalVisibleRect(screen)
    }

    fun renderState(viewState: WelvetroViewState) {
        // The loading section follows isLoading here, but both branches below may hide it again.
        binding.section.root.isVisible = viewState.isLoading

        if (!viewState.events.isNullOrEmpty()) {
            binding.leftPanel.isVisible = false

            // Replaces the whole list and redraws every row, with no diff.
            eventsAdapter.items = viewState.events
            eventsAdapter.notifyDataSetChanged()

            // This state flag is cleared after one use, so only the first render after it was set
            // scrolls to the top. The scroll is posted 200 ms later on the main looper, and it
            // captures the list view rather than the binding.
            if (viewModel.isLoadingState()) {
                val eventsList = binding.firstList
                Handler(Looper.getMainLooper())
                    .postDelayed({ eventsList.smoothScrollToPosition(0) }, 200)
                viewModel.setLoadingState(false)
            }

            binding.section.root.isVisible = false
            binding.firstList.isVisible = true
        } else {
            binding.leftPanel.isVisible = true

            // With no selected filters the general empty text is shown; otherwise the
            // filter-specific text is shown.
            if (viewModel.selectedFilters.isEmpty()) {
                binding.titleText.text = viewState.emptyError
            } else {
                binding.titleText.text = viewState.emptyErrorFilter
            }

            // If emptyError is null, the loading section keeps the visibility set from isLoading.
            if (viewState.emptyError != null) binding.section.root.isVisible = false
            binding.firstList.isVisible = false
        }

        monthAdapter.items = viewState.dates
        monthAdapter.notifyDataSetChanged()

        // filterTo keeps the order within each group. For example, A (unchecked), B (checked), C
        // (unchecked) becomes B, A, C.
        if (viewState.filters != null) {
            // Filters with checked items come first
            val list = mutableListOf<FiltersItem>()
            viewState.filters.filterTo(list) { !it.checkedItems.isNullOrEmpty() }
            viewState.filters.filterTo(list) { it.checkedItems.isNullOrEmpty() }
            // When more than one filter is selected, a FiltersItem with empty strings and no
            // checked items is put at position 0.
            if (viewModel.selectedFilters.size > 1) {
                list.add(0, FiltersItem("", "", "", false, Collections.emptyList(), null))
            }
            filterAdapter.items = list
            filterAdapter.notifyDataSetChanged()

            val filterList = binding.thirdList
            // After every filter update, the row scrolls back to its start 300 ms later.
            Handler(Looper.getMainLooper())
                .postDelayed({ filterList.smoothScrollToPosition(0) }, 300)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, before the view exists; the state it produces is drawn once
        // onRender is called.
        viewModel.loadEvents(true)
    }

    companion object {
        /**
         * The arguments stored here are the ones the view model factory later reads through
         * getScreenArguments.
         */
        fun newInstance(arguments: ScreenArguments): WelvetroListFragment {
            return WelvetroListFragment().also {
                it.setScreenArguments(arguments)
            }
        }
    }
}
