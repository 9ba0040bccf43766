package fullscreen.gallery

import app.ui.base.OutputEventSource

/**
 * Carries [GalleryImageChange] events from the full-screen gallery to its subscribers.
 */
class GalleryImageChangeOutput : OutputEventSource()
