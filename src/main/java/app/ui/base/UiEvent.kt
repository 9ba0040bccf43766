package app.ui.base

/**
 * One-off event a view model sends to its screen through eventFlow.
 */
interface UiEvent
