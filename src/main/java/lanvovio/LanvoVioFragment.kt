/*
 * Screen for editing one range-combo filter, with min and max text fields, a chip list of ranges,
 * an optional switch and an apply button. Each user input becomes a RangeComboAction sent to
 * RangeComboViewModel. The view model answers through onRender, which rewrites every widget from
 * the state. It also answers through onEvent, where OnApply publishes the chosen item as a
 * fragment result and leaves the screen. The view model's factory reads the filter from the screen
 * arguments, so the fragment must be built through newInstance.
 */
package lanvovio

import android.view.MotionEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.setFragmentResult
import app.catalog.DigitsInputFilter
import app.categories.CategoryDelegates
import app.catalog.model.ItemDiffCallback
import app.filter.chip.ChipItem
import app.adapter.DelegatesAdapter
import app.factory.FragmentCreationExtrasProvider
import app.factory.FragmentFactoryProvider
import app.factory.FragmentProvider
import app.factory.FragmentViewModelStoreProvider
import app.factory.ViewModelStoreCaster
import app.filter.rangecombo.RangeComboAction
import app.filter.rangecombo.RangeComboEvent
import app.filter.rangecombo.RangeComboViewModel
import app.filter.rangecombo.RangeComboViewState
import app.ui.ItemSpacingDecoration
import app.ui.base.BaseStateFragment
import app.ui.base.UiEvent
import app.ui.base.getScreenArguments
import app.ui.dpToPx
import app.ui.setOnDoneAction
import app.ui.setTextIfChanged
import app.util2.configureActivity
import app.util2.setOnDebouncedClickListener
import app.ui.base.setScreenArguments
import app.viewbinding.fragmentViewBinding
import com.google.android.flexbox.FlexboxLayoutManager
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.FragmentFilterTypeRangeComboBinding
import ru.telnelio.wine.features.catalog.product_list.filters.FiltersHostActivity

class LanvoVioFragment : BaseStateFragment<RangeComboViewState>(
    R.layout.fragment_filter_type_range_combo
) {

    private val binding: FragmentFilterTypeRangeComboBinding by fragmentViewBinding { FragmentFilterTypeRangeComboBinding.bind(it.requireView()) }

    private val fragmentProvider = FragmentProvider(this)

    /**
     * Runs when the view model is first requested. It casts the application to ConfigProvider,
     * which throws ClassCastException if the application does not implement it. It builds the view
     * model from the filter stored by newInstance.
     */
    private val factoryProvider = FragmentFactoryProvider(this) {
        val application = requireActivity().application as ConfigProvider
        application.config.appComponent
            .rangeComboViewModelFactory()
            .create(getScreenArguments<LanvoVioArgument>().filter)
    }

    /**
     * One lazy instance feeds both the store and the creation-extras providers, so both resolve
     * through the same fragmentProvider. LazyThreadSafetyMode.NONE skips locking, so it may only
     * be read from one thread.
     */
    private val storeCaster = lazy(LazyThreadSafetyMode.NONE, ViewModelStoreCaster(fragmentProvider))

    override val viewModel: RangeComboViewModel by createViewModelLazy(
        RangeComboViewModel::class,
        FragmentViewModelStoreProvider(storeCaster),
        FragmentCreationExtrasProvider(null, storeCaster),
        factoryProvider
    )

    /**
     * Chip clicks from the list go to onSelectionChanged, which forwards them to the view model.
     */
    private val adapter = DelegatesAdapter(
        diffCallback = ItemDiffCallback,
        delegates = arrayOf(
            CategoryDelegates.createDelegate { onSelectionChanged(it) }
        )
    )


    override fun onViewInitialized() {
        (activity as? FiltersHostActivity)?.setToolbarTitle(getScreenArguments<LanvoVioArgument>().filter.filterTitle)
        binding.footer.valuesList.layoutManager = FlexboxLayoutManager(requireContext())
        binding.footer.valuesList.addItemDecoration(ItemSpacingDecoration(dpToPx(10)))
        binding.footer.valuesList.adapter = adapter
        // Assigning filters replaces any input filters the layout declared, so DigitsInputFilter is
        // the only one left on each field.
        binding.footer.etFrom.filters = arrayOf(DigitsInputFilter(getScreenArguments<LanvoVioArgument>().filter.maxDigitsInput))
        binding.footer.etTo.filters = arrayOf(DigitsInputFilter(getScreenArguments<LanvoVioArgument>().filter.maxDigitsInput))
        // Every edit sends the raw text, or null when there is no editable. Committing the value
        // is a separate action, sent on Done or on focus loss.
        binding.footer.etFrom.doAfterTextChanged { text -> viewModel.handleEvent(RangeComboAction.OnMinChanged(text?.toString())) }
        binding.footer.etFrom.setOnDoneAction { onFromFieldClicked() }
        binding.footer.etTo.doAfterTextChanged { text -> viewModel.handleEvent(RangeComboAction.OnMaxChanged(text?.toString())) }
        binding.footer.etTo.setOnDoneAction { onToFieldClicked() }
        binding.footer.etFrom.setOnFocusChangeListener { view, hasFocus -> onFromFocusChanged(view, hasFocus) }
        binding.footer.etTo.setOnFocusChangeListener { view, hasFocus -> onToFocusChanged(view, hasFocus) }
        binding.button.setOnDebouncedClickListener { onButtonClicked(it) }
        binding.footer.filterSwitch.setOnTouchListener { view, event -> onFilterSwitchTouched(view, event) }
        binding.footer.etTo.inputType = getScreenArguments<LanvoVioArgument>().filter.inputType
        binding.footer.etFrom.inputType = getScreenArguments<LanvoVioArgument>().filter.inputType
        // Clicking the root runs the same configureActivity step as Done on either field.
        binding.root.setOnDebouncedClickListener { onBackClicked(it) }
    }

    override fun onEvent(event: UiEvent) {
        when (event) {
            is RangeComboEvent.OnApply -> {
                // The same string is the request key and the bundle key, so a listener must use
                // "LanvoVioFragment" for both.
                setFragmentResult(
                    "LanvoVioFragment",
                    bundleOf("LanvoVioFragment" to event.item)
                )
                // The pop runs on the activity's fragment manager, not on this fragment's parent
                // manager.
                requireActivity().supportFragmentManager.popBackStack()
            }
            else -> {
            }
        }
    }

    override fun onRender(viewState: RangeComboViewState) {
        renderViewState(viewState)
    }

    private fun renderViewState(viewState: RangeComboViewState) {
        adapter.setItems(viewState.ranges)
        binding.footer.symbolFrom.text = viewState.symbol
        binding.footer.symbolTo.text = viewState.symbol
        binding.button.isEnabled = viewState.isChanged
        binding.footer.filterSwitch.text = viewState.checkBoxTitle
        binding.footer.filterSwitch.isChecked = viewState.isCheckBoxChecked
        binding.footer.filterSwitch.isVisible = viewState.hasCheckBox
        binding.footer.etTo.hint = viewState.maxText
        binding.footer.etFrom.hint = viewState.minText
        // Any text this does set also fires the doAfterTextChanged listeners, which send
        // OnMinChanged or OnMaxChanged back to the view model.
        binding.footer.etFrom.setTextIfChanged(viewState.selectedMinText)
        binding.footer.etTo.setTextIfChanged(viewState.selectedMaxText)
        (activity as? FiltersHostActivity)?.setClearVisible(viewState.hasSelection)
    }

    private fun onSelectionChanged(chipItem: ChipItem) {
        viewModel.handleEvent(
            RangeComboAction.OnChipClicked(
                chipItem
            )
        )
    }

    private fun onBackClicked(view: View) {
        configureActivity()
    }

    private fun onFromFieldClicked() {
        viewModel.handleEvent(RangeComboAction.OnMinApplied)
        configureActivity()
    }

    private fun onToFieldClicked() {
        viewModel.handleEvent(RangeComboAction.OnMaxApplied)
        configureActivity()
    }

    /**
     * Losing focus commits the value just as Done does. Pressing Done and then leaving the field
     * therefore sends OnMinApplied twice.
     */
    private fun onFromFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) viewModel.handleEvent(RangeComboAction.OnMinFocus)
        if (!hasFocus) viewModel.handleEvent(RangeComboAction.OnMinApplied)
    }

    private fun onToFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) viewModel.handleEvent(RangeComboAction.OnMaxFocus)
        if (!hasFocus) viewModel.handleEvent(RangeComboAction.OnMaxApplied)
    }

    private fun onButtonClicked(view: View) {
        viewModel.handleEvent(RangeComboAction.OnApplyClicked)
    }

    /**
     * Returning true consumes every touch, so the switch never toggles itself. Only ACTION_UP
     * sends OnCheckBoxClicked, and the checked state comes from the view state in renderViewState.
     */
    private fun onFilterSwitchTouched(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) viewModel.handleEvent(RangeComboAction.OnCheckBoxClicked)
        return true
    }

    companion object {

        /**
         * The arguments set here are what factoryProvider and onViewInitialized read back with
         * getScreenArguments.
         */
        fun newInstance(arguments: LanvoVioArgument): LanvoVioFragment = LanvoVioFragment().apply {
            setScreenArguments(arguments)
        }

    }
}
