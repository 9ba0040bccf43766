package app.webclient

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Hands every link the page follows to handleUri, which decides whether the WebView loads it.
 */
abstract class AppWebViewClient : WebViewClient() {

    abstract fun handleUri(view: WebView, uri: Uri): Boolean

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        handleUri(view, request.url)
}
