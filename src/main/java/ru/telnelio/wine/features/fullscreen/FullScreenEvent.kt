/*
 * Carries the photo list and start position that the full-screen image view model loads into its
 * state.
 */
package ru.telnelio.wine.features.fullscreen

import app.ui.base.ContentState

sealed class FullScreenEvent : ContentState {
    data class OnDataLoaded(val photos: List<String>, val position: Int) : FullScreenEvent()
}
