package app.ui.base

/**
 * Base of everything a view model maps into a new state: mapEvent and mapError receive it.
 */
interface ViewEvent
