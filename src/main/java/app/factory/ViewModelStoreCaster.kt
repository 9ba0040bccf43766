/*
 * Forwards to the wrapped owner producer, calling it anew on every invoke without caching.
 */
package app.factory

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreCaster(private val provider: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return provider.invoke()
    }
}
