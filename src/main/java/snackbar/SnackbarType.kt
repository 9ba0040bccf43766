package snackbar

/**
 * The kind of an old screen's snack bar message.
 */
enum class SnackbarType {
    ALERT
}
