package config

import kotlinx.coroutines.flow.Flow

/**
 * Switches the shop sets remotely, each as a flow of its current value.
 */
interface RemoteConfigSource {
    val checkoutPickupDateFlow: Flow<Boolean>
    val standListFlow: Flow<String>
    val bonusesUpdateFlow: Flow<Boolean>
}
