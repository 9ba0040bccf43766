/*
 * A caret state that expects one fixed character and moves to its parent on every step. On a
 * match, the transition carries the input character and true. On a mismatch or a default step, it
 * carries the node's own character and false.
 */
package app.text.trie

import app.caret.CaretState
import app.caret.CaretTransition

class CharNode(
    child: CaretState,
    private val character: Char
) : CaretState(child) {

    override fun step(character: Char) = if (this.character == character) {
        CaretTransition(requireParent(), character, true, character)
    } else {
        CaretTransition(requireParent(), this.character, false, this.character)
    }

    override fun defaultStep() = CaretTransition(
        requireParent(),
        character,
        false,
        character,
    )

    override fun toString(): String {
        return "$character -> ${parent?.toString() ?: "null"}"
    }
}
