/*
 * Builds mode integers by passing literals through an identity function. Only getMode1 exposes one
 * of them.
 */
package app.mode

abstract class ModeConstants {

    companion object {
        private val MODE_1 = internalIndirect(1)
        private val MODE_3 = internalIndirect(3)
        private val MODE_4 = internalIndirect(4)
        private val MODE_2 = internalIndirect(2)
        private val MODE_0 = internalIndirect(0)

        /**
         * This returns 1, because internalIndirect hands back its argument unchanged.
         */
        @JvmStatic
        fun getMode1(): Int = MODE_1

        @JvmStatic
        fun internalIndirect(i: Int): Int {
            return i
        }
    }
}
