package snackbar

/**
 * Told when the action of a snack bar message is tapped.
 */
interface SnackbarActionListener {
    fun onActionClick()
}
