/*
 * Hosts a Compose screen in a fragment: onCreateView returns a ComposeView whose content wraps the
 * subclass's renderScreen in ScreenContent and a full-size Surface painted with the theme
 * background. One-off events from the view model are collected from onCreate onward and passed to
 * onEvent, which subclasses may override. Subclasses supply the view model, the screen and
 * bindViews.
 */
package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.util2.configureActivity
import kotlinx.coroutines.launch

abstract class ComposeBaseFragment<VIEW_STATE> : Fragment() {

    @Composable
    abstract fun renderScreen(viewModel: BaseViewModel<VIEW_STATE>)

    abstract val viewModel: BaseViewModel<VIEW_STATE>

    @Composable
    private fun renderContent(viewModel: BaseViewModel<VIEW_STATE>) {
        ScreenContent {
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = MaterialTheme.colorScheme.background
            ) {
                renderScreen(viewModel)
            }
        }
    }

    open fun observeEvents() {
        // Events are collected only while the fragment is at least STARTED
        val events = viewModel.eventFlow
        // Uses the fragment's own lifecycle rather than the view's, so collection outlives view
        // recreation; repeatOnLifecycle cancels the collector below STARTED and restarts it each
        // time the fragment returns to STARTED.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                events.collect { event -> onEvent(event) }
            }
        }
    }

    open fun onEvent(event: UiEvent) { /** Override to use */ }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launched once per fragment instance in onCreate, so a recreated view does not start a
        // second collector.
        observeEvents()
        bindViews()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent { renderContent(viewModel) }
        }
    }

    override fun onStop() {
        super.onStop()
        configureActivity()
    }

    // Called from onCreate, after event observation has started.
    abstract fun bindViews()
}
