/*
 * Carries the result of a caret state step: the next state, an optional character, a consumed flag
 * and an optional replacement.
 */
package app.caret

class CaretTransition(val state: CaretState, val character: Char?, val consumed: Boolean, val replacement: Char?)
