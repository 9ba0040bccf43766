/*
 * Runs a tabbed pager screen with a title bar, a back button and a search field, sending user
 * input to the host view model and drawing the state it returns. Typing or submitting a search
 * sends a Map intent with the text. Selecting a page sends a Filter intent whose mode depends on
 * whether the first page is shown. The pager and tabs are set up only when screen arguments exist,
 * and the view model is built from the application's config component with those same arguments.
 * Each new state updates the title, the search icon and a loading overlay.
 */
package ru.telnelio.wine.features.evrenix.host

import android.app.Activity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import app.ui.base.BaseActivity
import app.ui.base.UiEvent
import app.ui.base.getScreenArguments
import by.kirich1409.viewbindingdelegate.internal.findRootView
import com.google.android.material.tabs.TabLayoutMediator
import app.logging.Logger
import app.mapscreen.ScreenArguments
import app.pager.ScreenPagerAdapter
import app.pager.EvreNixViewState
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.ActivityEvreNixBinding
import ru.telnelio.wine.features.views.materialsearchview.MaterialSearchView
import app.util2.hideKeyboard
import app.util2.setOnDebouncedClickListener
import app.viewbinding.viewBinding
import app.factory.lazyViewModel

class EvreNixActivity : BaseActivity<EvreNixViewState>(R.layout.activity_wine_shops) {

    private val binding: ActivityEvreNixBinding by viewBinding(ActivityBindingFactory())
    override val viewModel: EvreNixHostViewModel by lazyViewModel { createViewModel() }

    override fun onState(viewState: EvreNixViewState) {
        render(viewState)
    }

    override fun initViews() {

        setContentView(binding.root)
        // consume touch
        binding.includedHeader.dialog.setOnTouchListener { _, _ -> true }
        binding.imageEvreNixSearch.isVisible = true
        binding.imageEvreNixSearch.isEnabled = true

        binding.imageEvreNixBack.setOnDebouncedClickListener {
            hideKeyboard()
            finishAfterTransition()
        }

        binding.imageEvreNixSearch.setOnDebouncedClickListener { binding.searchView.showSearch(animate = true) }

        binding.searchView.setCursorDrawable(R.drawable.color_cursor_white)

        binding.searchView.setOnQueryTextListener(object : MaterialSearchView.OnQueryTextListener {
            override fun onQueryTextChange(text: String): Boolean {
                viewModel.handleEvent(ViewIntent.Map(text))
                // Returning false leaves the search view's own handling in place; both callbacks
                // send the same Map intent, so a submit resends the current text.
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                viewModel.handleEvent(ViewIntent.Map(query))
                return false
            }
        })

        val screenArguments = getScreenArguments<ScreenArguments>()

        // With null arguments the pager gets no adapter and no tab titles, and the offscreen limit
        // below is skipped.
        screenArguments?.let { screenArgs ->
            with(binding.pager) {
                adapter = ScreenPagerAdapter(this@EvreNixActivity, screenArgs)
                TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
                    tab.text = tabTitle(position)
                }.attach()
                // Swiping is off, so pages change only when a tab is tapped.
                isUserInputEnabled = false
            }
        }

        with(binding.pager) {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // For example, position 0 sends Default and position 1 sends Map.
                    viewModel.handleEvent(ViewIntent.Filter(position.tabTypeFor()))
                }
            })
            // Setting the limit to the page count keeps every page alive off screen instead of
            // recreating it on each switch.
            adapter?.itemCount?.let { offscreenPageLimit = it }
        }
    }

    override fun onEvent(event: UiEvent) {
    }


    override fun getSnackbarAnchor(): CoordinatorLayout {
        return binding.root
    }

    fun render(viewState: EvreNixViewState) {
        Logger.logDebug("render $binding")
        binding.titleText.setText(viewState.pageName)
        binding.imageEvreNixSearch.isVisible = viewState.isSearchIconVisible
        // Hiding the icon also closes an open search, so the field never stays open once its
        // trigger is gone.
        if (!viewState.isSearchIconVisible) {
            binding.searchView.closeSearch()
        }

        binding.includedHeader.dialog.isVisible = viewState.isLoading

    }

    /**
     * Only index 0 maps to Default; any other index maps to Map.
     */
    private fun Int.tabTypeFor(): ViewIntent.Filter.Mode {
        return if (this == 0)
            ViewIntent.Filter.Mode.Default
        else ViewIntent.Filter.Mode.Map
    }

    private fun tabTitle(position: Int): String {
        // Position 0 uses the tab title string and every other position uses the screen title
        // string.
        return if (position == 0) getString(R.string.wine_shops_tab_title_map) else getString(R.string.wine_shops_screen_title_map)
    }

    private fun createViewModel(): EvreNixHostViewModel {

        // The cast throws if the application does not implement ConfigProvider.
        val component = (application as ConfigProvider).getConfig()
            .appComponent
            .evreNixHostViewModelFactory()

        val viewModel = component.create(getScreenArguments())
        return viewModel
    }

    /**
     * Binds the generated binding to the activity's root view for the viewBinding delegate.
     */
    private class ActivityBindingFactory : (Activity) -> ActivityEvreNixBinding {
        override fun invoke(activity: Activity): ActivityEvreNixBinding = ActivityEvreNixBinding
            .bind(findRootView(activity))
    }

    companion object
}
