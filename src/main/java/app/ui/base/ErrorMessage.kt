/*
 * A closed set of error kinds, each exposing display text; some take that text from the caller,
 * while others use fixed text.
 */
package app.ui.base

import app.ui.text.TextResource

sealed class ErrorMessage {

    abstract val text: TextResource

    data class BadAuthorisation(override val text: TextResource) : ErrorMessage()

    /**
     * The text is the same fixed resource for every code; equality still compares httpCode, not
     * text.
     */
    data class NetworkError(val httpCode: Int) : ErrorMessage() {
        override val text: TextResource = TextResource.createResource(2131952578)
    }

    data class ServerError(override val text: TextResource) : ErrorMessage()

    object GenericError : ErrorMessage() {
        override val text: TextResource = TextResource.createResource(2131952685)
    }

    object EmptyError : ErrorMessage() {
        override val text: TextResource = TextResource.createSimple("")
    }
}
