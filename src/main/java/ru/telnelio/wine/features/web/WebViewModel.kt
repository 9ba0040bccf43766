/*
 * Backs WebActivity; both errors and events map to the current state unchanged.
 */
package ru.telnelio.wine.features.web

import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import app.web.WebPageParams
import app.web.WebViewState

class WebViewModel(private val args: WebPageParams?) : BaseViewModel<WebViewState>() {

    /**
     * Created with the page arguments, which may be null.
     */
    interface Factory {
        fun create(args: WebPageParams?): WebViewModel
    }

    override fun getDefaultState(): WebViewState = WebViewState()

    override fun mapError(event: ErrorState): WebViewState {
        return currentState
    }

    override fun mapEvent(event: ViewEvent): WebViewState {
        return currentState
    }

}
