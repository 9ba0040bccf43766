package messages

import snackbar.SnackbarActionListener
import snackbar.SnackbarType

/**
 * A message of an old screen's snack bar, with an optional action.
 */
data class SnackbarMessage(
    val type: SnackbarType,
    val msg: String,
    val actionTitle: String? = null,
    val snackbarActionListener: SnackbarActionListener? = null
)
