/*
 * Publishes errors to all current observers through a shared flow without replay; the one-slot
 * buffer lets emit return without waiting for a slow collector, and errors emitted with no
 * observer are lost.
 */
package app.ui.base

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class NetworkBusImpl : DataSource {
    private val channel = MutableSharedFlow<ErrorMessage>(extraBufferCapacity = BUFFER_SIZE)

    override suspend fun loadData(error: ErrorMessage) {
        channel.emit(error)
    }

    override fun observeData(): Flow<ErrorMessage> = channel.asSharedFlow()

    companion object {
        private const val BUFFER_SIZE = 1
    }
}
