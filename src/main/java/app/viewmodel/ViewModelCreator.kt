package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

object ViewModelCreator {
    // Falls back to the older factory methods when the newer ones are not implemented
    fun <V : ViewModel> createViewModel(factory: ViewModelProvider.Factory, modelClass: KClass<V>, extras: Extras): V =
        try {
            // The newest overload goes first; a factory that lacks it throws AbstractMethodError.
            factory.create(modelClass, extras)
        } catch (e : AbstractMethodError){
            try {
                factory.create(modelClass.java, extras)
            } catch (e : AbstractMethodError){
                // As a last resort the extras, StoreKey included, are not passed at all.
                factory.create(modelClass.java)
            }
        }
}
