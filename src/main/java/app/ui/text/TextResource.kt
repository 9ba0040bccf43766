/*
 * Sealed description of UI text, built through the Factory companion and turned into a String
 * later by resolve, which needs only Resources at display time.
 */
package app.ui.text

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

sealed class TextResource {

    companion object Factory {

        fun createSimple(text: String): TextResource =
            SimpleTextResource(text)

        fun createResource(
            @StringRes id: Int
        ): TextResource = StringResIdTextResource(id)

        fun createPlural(
            @PluralsRes id: Int,
            quantity: Int
        ): TextResource = PluralTextResource(id, quantity)

        fun createFormatted(
            @StringRes id: Int,
            value: String
        ): TextResource = FormattedTextResource(id, value)

        fun createIntArgument(
            @StringRes id: Int,
            value: Int
        ): TextResource = IntArgTextResource(id, value)

        /**
         * The vararg array is stored as given; its elements become the format arguments, resolved
         * in order.
         */
        fun createComposite(
            @StringRes id: Int,
            vararg value: TextResource
        ) : TextResource = CompositeTextResource(id, value)
    }
}
