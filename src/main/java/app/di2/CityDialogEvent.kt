/*
 * One-shot UI command that tells the city screen to close itself.
 */
package app.di2

import app.ui.base.UiEvent

sealed class CityDialogEvent : UiEvent {

    object Dismiss : CityDialogEvent()
}
