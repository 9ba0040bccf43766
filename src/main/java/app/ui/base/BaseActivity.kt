/*
 * Binds a view model's flows to the screen: state goes to onState, events to onEvent, and non-null
 * effects to handleState. In onCreate the state and event collectors are set up first, then the
 * subclass builds its views, then the effect collector starts; each collector is tied to the
 * STARTED lifecycle state. An effect either replaces the whole task with the update screen or
 * shows a coloured snackbar on the subclass's anchor view.
 */
package app.ui.base

import android.content.Intent
import android.view.View
import app.logging.Logger
import app.ui.text.resolve
import app.util2.hideKeyboard
import app.util2.showColoredSnackbar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.filterNotNull
import ru.telnelio.wine.features.update.UpdateAppActivity
import android.os.Bundle

abstract class BaseActivity<S>(contentLayoutId: Int) : AppCompatActivity(contentLayoutId) {

    abstract val viewModel: BaseViewModel<out S>

    abstract fun getSnackbarAnchor(): View

    abstract fun onState(state: S)

    open fun onEvent(event: UiEvent) {
    }

    open fun observeStates() {
        viewModel.state.launchAndCollectIn(this, Lifecycle.State.STARTED) { onState(it) }
        viewModel.eventFlow.launchAndCollectIn(this, Lifecycle.State.STARTED) { onEvent(it) }
    }

    abstract fun initViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeStates()
        initViews()
        observeErrors()
    }

    private fun observeErrors() {
        viewModel.events
            .filterNotNull()
            .launchAndCollectIn(this, Lifecycle.State.STARTED) { handleState(it) }
    }

    private fun handleState(state: UiEffect) {
        when (state) {
            is UiEffect.ShowActivity -> {
                when (state.activity) {
                    UiEffect.ShowActivity.ActivityTarget.UpdateApp -> {
                        Intent(this, UpdateAppActivity::class.java).apply {
                            // CLEAR_TASK together with NEW_TASK empties the current task, so the
                            // update screen becomes its only activity and Back cannot return here.
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(this)
                        }
                    }
                }
            }

            is UiEffect.ShowToast ->  {
                // If the anchor lookup throws, the error is logged and the snackbar is skipped
                // rather than crashing.
                val anchor = try {
                    getSnackbarAnchor()
                } catch (e: Exception) {
                    Logger.logError(e, "can't show error toast")
                    null
                }
                // colour resource ids for the snackbar
                anchor?.showColoredSnackbar(state.text.resolve(resources), 2131100613, 2131100647)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Hides the soft keyboard each time the activity stops.
        hideKeyboard()
    }
}
