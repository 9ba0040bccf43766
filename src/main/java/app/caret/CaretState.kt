/*
 * Base for linked caret states, where each one maps an input character to a transition and may
 * have a parent.
 */
package app.caret

abstract class CaretState(val parent: CaretState?) {
    open fun requireParent(): CaretState = parent!!

    abstract fun step(c: Char): CaretTransition

    open fun defaultStep(): CaretTransition? = null

    abstract override fun toString(): String
}
