package app.util2

import app.callback.VoidCallback
import androidx.annotation.StringRes

/**
 * Button instance for the alert dialog.
 *
 * @param text A string id to show in the button.
 * @param onClicked A callback to invoke when this button is clicked.
 */
data class AlertDialogButton(@StringRes val text: Int, val onClicked: VoidCallback)
