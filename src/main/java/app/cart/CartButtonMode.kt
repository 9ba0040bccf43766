/*
 * Selects whether a cart snackbar shows only text or also an action.
 */
package app.cart

sealed class CartButtonMode {
    data object TextOnly : CartButtonMode()
    data object WithAction : CartButtonMode()
}
