package cart

import app.ui.base.OutputEventSource

/**
 * Tells the cart screen to reload when the cart changed elsewhere (a product card, the merged
 * shared cart).
 */
class CartRefreshOutput : OutputEventSource()
