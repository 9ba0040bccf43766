package app.ui.base

interface ErrorState : ViewEvent {

    /**
     * Exposes the failure behind this state.
     */
    val error: Throwable
}
