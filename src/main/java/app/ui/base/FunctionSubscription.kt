/*
 * Adapts a function into a state listener whose equality follows the wrapped function, so two
 * wrappers of one function are equal.
 */
package app.ui.base

import kotlin.jvm.internal.FunctionAdapter

internal class FunctionSubscription(private val function: (ViewEvent) -> Unit) : StateListener, FunctionAdapter {

    override fun onStateChanged(event: ViewEvent) = function.invoke(event)

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Equality with other wrappers lets a freshly built wrapper find and remove the one
        // already registered.
        if (other !is StateListener || other !is FunctionAdapter) return false
        return functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
