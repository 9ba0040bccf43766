/*
 * Loyalty card states: not emitted, checking with a message, or emitted with optional points.
 */
package app.profile2

import app.ui.text.TextResource

sealed class LoyaltyCardState {
    data object NotEmitted : LoyaltyCardState()
    data class Checking(val message: TextResource) : LoyaltyCardState()
    data class Emitted(val points: Int?) : LoyaltyCardState()
}
