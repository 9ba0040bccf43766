/*
 * Result events for the splash animation; SplashActivity sends AnimationEnded when its four-second
 * timer finishes.
 */
package ru.telnelio.wine.features.splash

import app.ui.base.ResultState

sealed class SplashAnimationEvent : ResultState {
    data object AnimationStarted : SplashAnimationEvent()
    data object AnimationEnded : SplashAnimationEvent()
}
