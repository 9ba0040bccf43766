/*
 * Pairs a count with gift text, which may be null.
 */
package app.ui.dialogs

data class ChangingCountResult(val count: Int, val giftText: String?)
