package extensions

import android.app.Activity
import com.google.android.material.snackbar.Snackbar

/** Shows [message] at the bottom of the screen. */
fun Activity.showMessage(message: String) {
    Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show()
}
