/*
 * Hosts a Compose developer settings screen whose view model comes from the app's dependency
 * graph, reached through the application's ConfigProvider. The content is CurrentServerScreen fed
 * with that view model, bindViews sets the host title, and UI events are ignored.
 */
package app.devsettings

import androidx.compose.runtime.Composable
import app.factory.lazyViewModel
import app.selrerel.CurrentServerScreen
import app.ui.base.BaseViewModel
import app.ui.base.ComposeBaseFragment
import app.ui.base.UiEvent
import app.ui.setHostTitle
import app.config.ConfigProvider

/**
 * Fragment with developer preferences
 */
internal class DevSettingsFragment :
    ComposeBaseFragment<DevViewState>() {
    companion object {
        fun newInstance(): DevSettingsFragment {
            return DevSettingsFragment()
        }
    }

    override val viewModel: DevViewModel by lazyViewModel {
        provideViewModel()
    }

    private fun provideViewModel(): DevViewModel {

        val requiredActivity = requireActivity()
        // The application must implement ConfigProvider, or this cast throws.
        // requireActivity throws if the fragment is detached.
        return (requiredActivity.application as ConfigProvider)
            .getConfig()
            .appComponent
            .devViewModelProvider()
            .create()
    }

    @Composable
    override fun renderScreen(viewModel: BaseViewModel<DevViewState>) {
        // The screen receives the base-typed view model, so it sees DevViewState and the base API
        // but not members specific to DevViewModel.
        CurrentServerScreen(
            viewModel = viewModel
        )
    }

    override fun bindViews() {
        activity?.setHostTitle("Developer settings")
    }

    override fun onEvent(event: UiEvent) { /* no-op */ }
}
