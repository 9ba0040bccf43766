/*
 * Overrides d to hand out the calling thread's ThreadLocalRandom instance.
 */
package app.random2

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class RandomProvider : a6.a_2() {
    override fun d(): Random {
        return ThreadLocalRandom.current()
    }
}
