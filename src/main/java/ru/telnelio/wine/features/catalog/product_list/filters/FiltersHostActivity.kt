/*
 * Hosts the full-screen filter list inside a toolbar screen and passes clear-button presses to
 * FiltersViewModel. initViews sets the content view, the toolbar and the title. When screen
 * arguments are present, it places a FilterFullScreenListFragment built from them into
 * filterContainer. The view model factory reads those same screen arguments. A press of the clear
 * button reaches the view model as FiltersEvent.OnClearClicked. The view model turns that press
 * into an output action, so onState has nothing to draw.
 */
package ru.telnelio.wine.features.catalog.product_list.filters

import android.app.Activity
import android.view.MenuItem
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelLazy
import app.ui.base.BaseActivity
import app.ui.base.UiEvent
import app.ui.base.getScreenArguments
import app.factory.ActivityFactoryProvider
import app.factory.CreationExtrasProvider
import app.factory.ViewModelStoreProvider
import filters.FilterFullScreenListFragment
import filters.FilterFullScreenListScreenArgument
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.ActivityFiltersBinding
import app.ui.dialogs.setupToolbar
import app.util2.setOnDebouncedClickListener
import app.viewbinding.viewBinding
import by.kirich1409.viewbindingdelegate.internal.findRootView

class FiltersHostActivity :
    BaseActivity<FiltersHostViewState>(
        R.layout.toolbar_screen
    ) {
    /**
     * Resolved lazily from the activity's root view, so it is first touched in initViews, where it
     * supplies the root passed to setContentView.
     */
    private val binding by viewBinding { activity: Activity ->
        ActivityFiltersBinding.bind(findRootView(activity))
    }

    /**
     * The factory reads the same screen arguments as initViews. They may be null, and the factory
     * accepts a null FilterFullScreenListScreenArgument.
     */
    override val viewModel: FiltersViewModel by ViewModelLazy(
        FiltersViewModel::class,
        ViewModelStoreProvider(this),
        ActivityFactoryProvider(this) {
            // The cast throws ClassCastException if the application does not implement
            // ConfigProvider.
            val component = (application as ConfigProvider).config.appComponent
            val args = getScreenArguments<FilterFullScreenListScreenArgument>()
            component.filtersViewModelFactory().create(args)
        },
        CreationExtrasProvider(null, this)
    )

    override fun onState(viewState: FiltersHostViewState) {
        // The host screen has nothing to render from its state.
    }

    override fun initViews() {
        setContentView(binding.root)
        setupToolbar(binding.toolbar)
        binding.subtitleText.text = getString(R.string.product_filter_title)

        val args = getScreenArguments<FilterFullScreenListScreenArgument>()

        // Without arguments no fragment is added and the container stays empty.
        if (args != null) {
            supportFragmentManager.commit {
                // replace rather than add keeps at most one fragment in the container. The
                // argument is rebuilt from the same four fields that were received.
                replace(
                    R.id.filterContainer,
                    FilterFullScreenListFragment.newInstance(
                        FilterFullScreenListScreenArgument(
                            filters = args.filters,
                            itemsCount = args.itemsCount,
                            categoryId = args.categoryId,
                            catalogRequestType = args.catalogRequestType
                        )
                    )
                )
            }
        }

        // Debounced so that a burst of rapid taps does not send a burst of clear events.
        binding.clear.setOnDebouncedClickListener { viewModel.handleEvent(FiltersEvent.OnClearClicked) }
    }

    override fun onEvent(event: UiEvent) {
    }

    override fun getSnackbarAnchor(): ConstraintLayout {
        return binding.root
    }

    fun setClearVisible(isVisible: Boolean) {
        binding.clear.isVisible = isVisible
    }

    /**
     * Overwrites the fixed product filter title set in initViews.
     */
    fun setToolbarTitle(title: String) {
        binding.subtitleText.text = title
    }

    /**
     * The toolbar's up arrow closes the activity, and all other items fall through to the default
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }

        else -> super.onOptionsItemSelected(item)
    }
}
