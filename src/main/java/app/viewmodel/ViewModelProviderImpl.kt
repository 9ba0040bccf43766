/*
 * Looks up view models in a ViewModelStore by string key and creates them through ViewModelCreator
 * when the key is missing. Each creation gets a MutableExtras copy of the shared extras with the
 * store key added, so the shared extras are never changed.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.viewmodelkeys.ViewModelKeys
import kotlin.reflect.KClass

class ViewModelProviderImpl(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val extras: Extras
) {
    fun <V : ViewModel> getViewModel(modelClass : KClass<V>, key: String = ViewModelKeys.defaultKey(modelClass)) : V {
        return when(val viewModel = store.get(key)) {
            null -> {
                val mutableExtras = MutableExtras(extras)
                mutableExtras.setExtra(ViewModelKeys.StoreKey, key)
                val newViewModel = ViewModelCreator.createViewModel(factory, modelClass, mutableExtras)
                store.put(key, newViewModel)
                newViewModel
            }
            else -> {
                // A key that holds a model of another class gets a new instance of the requested
                // class, stored over the old one.
                if (modelClass.isInstance(viewModel)){
                    // Reused instances let an OnRequeryFactory see each repeated lookup.
                    if (factory is ViewModelProvider.OnRequeryFactory) factory.onRequery(viewModel)
                    viewModel as V
                } else {
                    val mutableExtras = MutableExtras(extras)
                    mutableExtras.setExtra(ViewModelKeys.StoreKey, key)
                    val newViewMode = ViewModelCreator.createViewModel(factory, modelClass, mutableExtras)
                    store.put(key, newViewMode)
                    newViewMode
                }
            }
        }
    }
}
