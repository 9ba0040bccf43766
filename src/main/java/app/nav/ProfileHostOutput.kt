package app.nav

import app.ui.base.OutputEventSource

/**
 * Carries NavEvents from the profile's screens (dev settings, write support) to ProfileHostPresenter.
 */
class ProfileHostOutput : OutputEventSource()
