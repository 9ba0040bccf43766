/*
 * Holds a toolbar title, which is empty by default.
 */
package app.auth

data class ViewState(val toolbarTitle: String = "")
