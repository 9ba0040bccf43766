/*
 * One-shot navigation effects that SplashActivity handles in onEvent to leave the splash.
 */
package ru.telnelio.wine.features.splash

import app.ui.base.UiEvent

sealed class SplashEffect : UiEvent {
    data object OpenMainActivity : SplashEffect()
    data object OpenOnboardingActivity : SplashEffect()
}
