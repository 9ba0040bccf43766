package app.view.listeners

import ru.telnelio.wine.R

/**
 * View tag keys for the detach listeners of a view and its attached flag.
 */
internal object ViewTagIds {
    val listeners = R.id.view_detach_listeners_tag
    val attached = R.id.view_attached_tag
}
