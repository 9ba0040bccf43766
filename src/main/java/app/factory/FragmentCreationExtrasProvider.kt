/*
 * Supplies creation extras for fragment-scoped view models, resolving the lazy owner only when no
 * producer is given.
 */
package app.factory

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentCreationExtrasProvider(private val provider: (() -> CreationExtras)?, private val owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // An owner without a default factory has no default extras, so the chain falls back to
        // empty extras.
        return provider?.invoke() ?: owner.value.let { (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras } ?: CreationExtras.Empty
    }
}
