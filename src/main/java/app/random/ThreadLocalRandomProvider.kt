/*
 * Gives each thread its own lazily created java.util.Random, so threads do not share one generator
 * instance.
 */
package app.random

import java.util.Random

class ThreadLocalRandomProvider : RandomProvider() {
    private val randomHolder = RandomHolder()

    override fun getRandom(): Random = randomHolder.get()

    private class RandomHolder: ThreadLocal<Random>() {
        override fun initialValue(): Random? {
            return Random()
        }
    }
}
