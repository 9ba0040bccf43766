package app.ui.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects the flow while the owner is at least minActiveState, restarting on each return to it.
 */
fun <T> Flow<T>.launchAndCollectIn(owner: LifecycleOwner, minActiveState: Lifecycle.State, action: suspend (T) -> Unit) =
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(minActiveState) {
            collect { action(it) }
        }
    }
