package app.checkout

/**
 * The kind of an events filter, from the type the server gives it: only "check" filters toggle on a tap.
 */
enum class CheckOutBonusState {
    CHECK,
    OTHER;

    companion object {
        fun toCheckOutState(type: String): CheckOutBonusState = if (type == "check") CHECK else OTHER
    }
}
