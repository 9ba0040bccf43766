/*
 * Base fragment that ties a view to a BaseViewModel: once the view exists it collects the model's
 * state and one-off events while the view lifecycle is at least STARTED, and passes them to
 * onRender and onEvent. Every delivery and helper view operation first checks the fragment and
 * view are usable, logging instead of running otherwise. IllegalStateException from subclass code
 * is caught and logged, while other exceptions propagate.
 */
package app.ui.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ru.telnelio.wine.R
import app.logging.Logger
import app.util2.configureActivity
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch

abstract class BaseStateFragment<S>(@LayoutRes layoutRes: Int) : Fragment(layoutRes) {

    abstract val viewModel: BaseViewModel<out S>

    private fun isViewReady(): Boolean {
        // view != null is tested first so that viewLifecycleOwner, which throws while no view
        // exists, is read only when a view is present.
        return view != null && isAdded && !isRemoving && !isDetached && viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)
    }

    private fun renderState(state: S) {
        if (!isViewReady()) {
            Logger.logWarn("Attempted to render when fragment view is not available or lifecycle is not in proper state")
            return
        }
        try {
            onRender(state)
        } catch (e: IllegalStateException) {
            Logger.logError(e, "Error rendering view state")
        }
    }

    private fun processEvent(event: UiEvent) {
        // Events only require attachment, a looser check than rendering, so handlers must not
        // assume the view exists.
        if (!isAdded) {
            Logger.logWarn("Attempted to process event when fragment is not attached")
            return
        }
        try {
            onEvent(event)
        } catch (e: IllegalStateException) {
            Logger.logError(e, "Error processing single event")
        }
    }

    abstract fun onRender(state: S)

    open fun onEvent(event: UiEvent) {}

    open fun observeFlows() {
        val stateFlow = viewModel.state
        val stateOwner = viewLifecycleOwner
        val minState = Lifecycle.State.STARTED
        stateOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarted on return;
            // the StateFlow then re-emits its current value, so the view is redrawn with the
            // latest state.
            stateOwner.repeatOnLifecycle(minState) {
                stateFlow.collect { state -> renderState(state) }
            }
        }

        val eventFlow = viewModel.eventFlow
        val eventOwner = viewLifecycleOwner
        eventOwner.lifecycleScope.launch {
            // While collection is paused nothing receives from the view model's channel, so
            // senders stay suspended until the view starts again.
            eventOwner.repeatOnLifecycle(minState) {
                eventFlow.collect { event: UiEvent -> processEvent(event) }
            }
        }
    }

    fun showError(error: String) {
        runIfViewReady {
            val snackbar = Snackbar.make(requireActivity().findViewById(android.R.id.content), error, Snackbar.LENGTH_LONG)
            snackbar.setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.red))
            snackbar.show()
        }
    }

    /**
     * Returns the block's result, or null when the view is not ready or the block throws
     * IllegalStateException; a block that itself returns null looks the same.
     */
    protected fun <T> runIfViewReady(block: () -> T): T? {
        return if (isViewReady()) {
            try {
                block()
            } catch (e: IllegalStateException) {
                Logger.logError(e, "Error executing view operation")
                null
            }
        } else {
            Logger.logWarn("Attempted view operation when view is not available or lifecycle is not in proper state")
            null
        }
    }

    abstract fun onViewInitialized()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Flows are observed before onViewInitialized runs, and only here, because
        // viewLifecycleOwner exists only after the view is created.
        observeFlows()
        onViewInitialized()
    }

    override fun onStop() {
        super.onStop()
        configureActivity()
    }
}
