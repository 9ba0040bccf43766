package app.view.listeners

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.ancestors
import androidx.core.view.children

private val listenersTagKey = ViewTagIds.listeners
private val attachedTagKey = ViewTagIds.attached

/** attaches a detach listener to the view. The listener will be executed regardless the view is detached by itself or because the parent is detached */
fun View.addOnDetachListener(listener: OnDetachListener) =
    getOrCreateListenerHolder().addListener(listener)

/**
 * Covers this view and every descendant, not only direct children. A view without a holder gets an
 * empty one, so it is a no-op there.
 */
fun View.dispatchDetachAll() {
    allViews
        .forEach { view -> view.getOrCreateListenerHolder().notifyDetached() }
}

/** Notifies the listeners of all direct children of this group */
fun ViewGroup.dispatchDetachChildren() {
    // Only direct children are notified; their own descendants are not.
    children
        .forEach { view -> view.getOrCreateListenerHolder().notifyDetached() }
}

/**
 * The holder lives in a view tag, so listeners last as long as the view. It is created lazily,
 * even on remove or notify.
 */
private fun View.getOrCreateListenerHolder(): ListenerHolder {
    var view = getTag(listenersTagKey) as ListenerHolder?
    if (view == null) {
        view = ListenerHolder()
        setTag(listenersTagKey, view)
    }
    return view
}

/** Tells if this view has been marked as attached */
val View.isAttached get() = (getTag(attachedTagKey) as? Boolean) ?: false

/** Checks if any ancestor of this view is marked as attached */
fun View.hasAttachedParent() = ancestors.any { parent -> parent is View && parent.isAttached }

fun View.removeOnDetachListener(listener: OnDetachListener) {
    getOrCreateListenerHolder().removeListener(listener)
}

/** updates the attached state of the view */
infix fun View.setAttached(attached: Boolean) = setTag(attachedTagKey, attached)
