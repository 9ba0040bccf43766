/*
 * Content state carrying one flag for showing the loading indicator.
 */
package app.module.main

import app.ui.base.ContentState

sealed class SignUpEffect : ContentState {
    data class ShowLoading(val isLoading: Boolean) : SignUpEffect()
}
