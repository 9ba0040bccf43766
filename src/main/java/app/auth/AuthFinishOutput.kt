package app.auth

import app.ui.base.OutputEventSource

/**
 * Carries the AuthState of a finished sign-in or sign-up from the sign-in screens to AuthViewModel.
 */
class AuthFinishOutput : OutputEventSource()
