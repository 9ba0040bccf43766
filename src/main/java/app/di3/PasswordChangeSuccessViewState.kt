package app.di3

/**
 * The success screen shows fixed text, so its state holds nothing.
 */
object PasswordChangeSuccessViewState
