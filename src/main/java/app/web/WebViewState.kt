package app.web

/**
 * WebActivity keeps its page in the WebView, so its state holds nothing.
 */
class WebViewState
