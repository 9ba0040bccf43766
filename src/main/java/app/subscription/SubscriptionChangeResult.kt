/*
 * Error result carrying the exception from a failed subscription load or change.
 */
package app.subscription

import app.ui.base.ErrorState

sealed class SubscriptionChangeResult : ErrorState {
    data class ChangeSubscriptionError(override val error: Throwable) : SubscriptionChangeResult()
}
