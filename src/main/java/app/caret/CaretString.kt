/*
 * Pairs text with a caret position and a gravity. Reversing mirrors the caret and keeps the
 * gravity, so caret 2 in "abcde" becomes caret 3 in "edcba".
 */
package app.caret

data class CaretString(val string: String, val caretPosition: Int, val caretGravity: CaretGravity) {

    // Reverses the text and moves the caret to the mirrored position.
    fun reversed(): CaretString {
        return CaretString(string.reversed(), string.length - this.caretPosition, this.caretGravity)
    }

    sealed class CaretGravity {
        class Forward(val forward: Boolean) : CaretGravity()
        class Backward(val backward: Boolean) : CaretGravity()

        /**
         * Only a Forward gravity whose flag is set gives true, and a Backward gravity always gives
         * false here.
         */
        fun isForward(): Boolean {
            if (this is Forward) return this.forward
            return false
        }

        fun isBackward(): Boolean {
            if (this is Backward) return this.backward
            return false
        }
    }
}
