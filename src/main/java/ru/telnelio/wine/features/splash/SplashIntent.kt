/*
 * A content-state intent that signals the splash is ready to start.
 */
package ru.telnelio.wine.features.splash

import app.ui.base.ContentState

sealed class SplashIntent : ContentState {
    data object ReadyForStart : SplashIntent()
}
