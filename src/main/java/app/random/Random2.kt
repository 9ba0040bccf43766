/*
 * Abstract integer random source whose companion object is itself an instance, delegating both
 * methods to a platform-supplied default generator.
 */
package app.random

import app.util.reflect.RandomPlatform
import java.io.Serializable

abstract class Random2 {

    companion object Default : Random2(), Serializable {
        private val defaultInstance = RandomPlatform.implementation.defaultRandom()

        override fun nextInt() = defaultInstance.nextInt()
        override fun nextInt(n: Int) = defaultInstance.nextInt(n)
    }

    abstract fun nextInt(): Int
    abstract fun nextInt(bound: Int): Int
}
