package input

/**
 * Represents the source of input: either [Touch] or [Keyboard].
 *
 * Internally this is a single [Int] value.
 */
@JvmInline
value class InputSource private constructor(private val value: Int) {
    /**
     * The constructor is private, so only Touch and Keyboard exist normally.
     */
    override fun toString(): String {
        return when (this) {
            Touch -> "Touch"
            Keyboard -> "Keyboard"
            else -> "Error"
        }
    }

    companion object {
        val Touch = InputSource(1)
        val Keyboard = InputSource(2)
    }
}
