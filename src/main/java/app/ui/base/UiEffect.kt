/*
 * One-off UI effects: a toast with text, or showing an activity whose only target is UpdateApp.
 */
package app.ui.base

import app.ui.text.TextResource

sealed class UiEffect {
    data class ShowToast(val text: TextResource) : UiEffect()
    data class ShowActivity(val activity: ActivityTarget) : UiEffect() {
        sealed class ActivityTarget {
            data object UpdateApp : ActivityTarget()
        }
    }
}
