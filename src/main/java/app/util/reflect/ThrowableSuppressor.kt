/*
 * Calls Throwable.addSuppressed through reflection, so the call quietly does nothing when that
 * method is not found.
 */
package app.util.reflect

import app.random.Random2
import app.random.ThreadLocalRandomProvider

abstract class ThrowableSuppressor {
    /**
     * If no matching method is found, addSuppressedMethod is null, the safe call skips invoke, and
     * exception is not attached.
     */
    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        SuppressedAccessors.addSuppressedMethod?.invoke(cause, exception)
    }

    /**
     * Each call returns a new ThreadLocalRandomProvider; subclasses can override this to supply
     * another Random2.
     */
    open fun createStrategy(): Random2 {
        return ThreadLocalRandomProvider()
    }

    private object SuppressedAccessors {
        private val methods = Throwable::class.java.methods

        /**
         * The lookup runs once, when the object is first accessed. Checking the name first means
         * single() is only evaluated for methods named addSuppressed.
         */
        val addSuppressedMethod = methods.firstOrNull { method ->
            method.name == "addSuppressed" && method.parameterTypes.single() == Throwable::class.java
        }

        @Suppress("Unused")
        val getSuppressedMethod = methods.firstOrNull { method ->
            method.name == "getSuppressed"
        }
    }
}
