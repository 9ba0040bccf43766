/*
 * Holds up to ten integer values indexed by id, with fixed fallbacks for ids 4, 5 and 7 when those
 * ids are unset. set stores a value and marks its bit. mergeFrom copies only the ids marked in
 * another instance, overwriting the values held here.
 */
package protocol.settings

/*
 Integer settings stored by id, with a bit mask recording which ids have been set.
 */
class Settings {
    /**
     * Bit i of the mask is on exactly when values[i] was assigned through set.
     */
    private var presenceMask = 0
    private val values = IntArray(ID_LIMIT)

    fun valueAt(index: Int): Int {
        // Reads the raw slot whether or not the id is set; an unset slot reads as 0.
        return values[index]
    }

    fun getInitialWindowSize(): Int {
        return if (isSet(7)) values[7] else 65535
    }

    fun getMaxFrameSize(): Int {
        return if (isSet(5)) values[5] else 16384
    }

    fun getMaxStreams(): Int {
        return if (isSet(4)) values[4] else Int.MAX_VALUE
    }

    fun getValueOr(defaultValue: Int): Int {
        // Reads the same id as getMaxFrameSize, but with a default chosen by the caller.
        return if (isSet(5)) values[5] else defaultValue
    }

    fun isSet(index: Int): Boolean {
        val bit = 1 shl index
        return (presenceMask and bit) != 0
    }

    fun mergeFrom(other: Settings) {
        // Ids never set in other leave the values here untouched.
        for (i in 0 until ID_LIMIT) {
            if (other.isSet(i)) {
                set(i, other.valueAt(i))
            }
        }
    }

    operator fun set(index: Int, value: Int): Settings {
        // Ids outside the table are ignored.
        if (index < 0 || index >= values.size) return this

        val bit = 1 shl index
        presenceMask = presenceMask or bit
        values[index] = value
        return this
    }

    fun size(): Int {
        // Counts the set ids. For example, if ids 4 and 7 are set, the mask is 144 and the result
        // is 2.
        return Integer.bitCount(presenceMask)
    }

    companion object {
        private const val ID_LIMIT = 10
    }
}
