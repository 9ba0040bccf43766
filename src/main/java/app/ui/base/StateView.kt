package app.ui.base

/**
 * Marks a screen that draws its whole content from its view model's state.
 */
interface StateView
