package app.view.listeners

/**
 * Told when its view is detached by dispatchDetachAll or dispatchDetachChildren.
 */
fun interface OnDetachListener {
    fun onDetached()
}
