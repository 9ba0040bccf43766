package app.ui.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

abstract class BottomSheetFragment<S>(
    private val layoutId: Int,
    private val expandOnShow: Boolean = true,
) : BottomSheetDialogFragment() {

    abstract val viewModel: BaseViewModel<out S>

    /**
     * Forces the BottomSheetDialog to open fully expanded, skipping the collapsed state
     * even when there are multiple snap points defined in the layout file.
     * Also sets a listener that dismisses the dialog once the sheet gets collapsed.
     * */
    private fun BottomSheetDialog.configureBehavior() {
        behavior.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(sheet: View, newState: Int) {
                    // Reaching the collapsed state dismisses the dialog, so the sheet never stays
                    // open half-shown; other states are ignored.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED)
                        dismiss()
                }

                override fun onSlide(sheet: View, offset: Float) {
                    // No need to do anything here
                }
            })
        }
    }

    open fun observeState() {
        // State and events are collected only while the view lifecycle is at least STARTED
        val state = viewModel.state
        // viewLifecycleOwner is read once here, so this must run after the view exists. Collection
        // stops at onStop, restarts on each onStart and ends when the view is destroyed.
        val stateOwner = viewLifecycleOwner
        stateOwner.lifecycleScope.launch {
            stateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                state.collect { renderState(it) }
            }
        }
        val events = viewModel.eventFlow
        val eventOwner = viewLifecycleOwner
        eventOwner.lifecycleScope.launch {
            eventOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                events.collect { onEvent(it) }
            }
        }
    }

    open fun onEvent(event: UiEvent) {
        // Do nothing : Override if you intend to use
    }

    abstract fun renderState(state: S)

    // Called from onViewCreated, before the state is observed.
    abstract fun bindViews()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // When false, the dialog keeps the default sheet behavior and no collapse-dismiss
            // callback is added.
            if (expandOnShow) {
                configureBehavior()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflating with a null parent means the root's layout_ attributes from the XML are not
        // applied.
        return LayoutInflater.from(requireContext()).inflate(layoutId, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Views are bound before observing, so the first renderState call finds them ready.
        bindViews()
        observeState()
    }
}
