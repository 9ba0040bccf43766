/*
 * Exposes initial data as a StateFlow, plus a readiness check and refresh.
 */
package app.hints

import app.user.InitialDataEntity
import kotlinx.coroutines.flow.StateFlow

interface InitialDataRepository {
    val stateFlow: StateFlow<InitialDataEntity>
    fun isInitialized(): Boolean
    suspend fun updateInitialData()
}
