package orders2

import app.catalog.model.ListItem

/**
 * The switch at the top of the order list: order news by push when checked, by SMS otherwise.
 * isEnabled is set while a change waits for the server; the row then shimmers instead of showing
 * the switch.
 */
data class NotificationItem(
    val checked: Boolean,
    val isEnabled: Boolean
) : ListItem {

    override val itemId = NotificationItem::class.java.name
    override val diffHash = hashCode()
    /** A tap on the checked row asks to move order news to SMS. */
    val isAllowSmsNotification get() = checked
    val loading get() = isEnabled
    val enabled get() = !isEnabled

    fun withState(allowed: Boolean, enabled: Boolean) = copy(checked = allowed, isEnabled = enabled)
}
