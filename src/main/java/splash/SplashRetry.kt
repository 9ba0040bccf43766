/*
 * Repeats a suspending check until it returns true or maxAttempts is used up, pausing 2.5 seconds
 * between attempts.
 */
package splash

import kotlinx.coroutines.delay

object SplashRetry {
    suspend fun retryUntil(
        maxAttempts: Int = Int.MAX_VALUE, block: suspend () -> Boolean
    ): Boolean {
        var attempts = 0
        while (true) {
            attempts++
            val success = block()
            if (success) return true
            // With maxAttempts 3 and constant failure, block runs three times with two pauses,
            // then returns false. A value of 0 still runs block once.
            if (attempts >= maxAttempts) return false
            // Pause before the next attempt
            delay(2500L)
        }
    }
}
