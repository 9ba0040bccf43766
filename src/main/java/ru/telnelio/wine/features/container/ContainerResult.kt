/*
 * Container failures; RequestFailed exposes its Throwable as the ErrorState error.
 */
package ru.telnelio.wine.features.container

import app.ui.base.ErrorState

sealed class ContainerResult : ErrorState {
    data class RequestFailed(override val error: Throwable) : ContainerResult()
}
