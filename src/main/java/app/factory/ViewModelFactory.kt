package app.factory

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

class ViewModelFactory(
    savedStateRegistryOwner: SavedStateRegistryOwner,
    private val create: () -> ViewModel
) : AbstractSavedStateViewModelFactory(savedStateRegistryOwner, null) {

    // The requested class is ignored; the producer always decides which view model is built.
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // The cast is unchecked, so a producer that builds another type fails only where the
        // caller uses the result.
        return create.invoke() as T
    }
}
