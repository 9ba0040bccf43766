/*
 * Both helpers pass a title to the activity only when it is a MessageSink, the resource variant
 * via showErrorCode; other activities ignore the call.
 */
package app.ui

import android.app.Activity
import app.ui.base.MessageSink

fun Activity.setHostTitleRes(titleRes: Int) {
    if (this is MessageSink) {
        showErrorCode(titleRes)
    }
}

fun Activity.setHostTitle(title: String) {
    if (this is MessageSink) {
        showMessage(title)
    }
}
