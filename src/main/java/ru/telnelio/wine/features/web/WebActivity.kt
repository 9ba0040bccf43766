/*
 * Shows a web page in a WebView, with a toolbar, a share action and custom back handling.
 * initViews reads WebPageParams, lets a direct_url extra override the URL, sets up the toolbar and
 * WebView, then loads the page through loadUrl. Every in-page navigation also passes through
 * loadUrl, so headers and the docs viewer apply each time. The page flags decide how back behaves,
 * whether sharing is offered and whether an orderId is returned when the screen finishes.
 */
package ru.telnelio.wine.features.web

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.Base64
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebView
import app.ui.base.BaseActivity
import app.ui.base.getScreenArguments
import by.kirich1409.viewbindingdelegate.viewBinding
import app.factory.lazyViewModel
import app.web.WebPageParams
import app.web.WebViewState
import app.webclient.AppWebViewClient
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.WebViewBinding
import java.util.HashMap

class WebActivity : BaseActivity<WebViewState>(R.layout.activity_web) {

    companion object

    /**
     * These flags are copied from WebPageParams in initViews and read later by loading, back
     * handling, the menu and finish.
     */
    private var url: String? = null
    private var isIos = false
    private var orderId: String? = null
    private var useDocsViewer = false
    private var closeOnBack = false
    private var hideShare = false
    /**
     * Allows one empty-page reload per loadUrl call; loadUrl clears it.
     */
    private var docsReloaded = false

    private val binding by viewBinding(WebViewBinding::bind)

    override val viewModel: WebViewModel by lazyViewModel {
        (application as ConfigProvider).config.getAppComponent().webViewModelFactory()
            .create(getScreenArguments())
    }

    private fun buildHeaders(url: String): Map<String, String> {
        val headers = HashMap<String, String>()
        if (url.contains("https://msk3")) {
            val authData = ":".toByteArray()
            val token = Base64.encodeToString(authData, Base64.NO_WRAP)
            headers["Authorization"] = "Basic $token"
        }
        return headers
    }

    override fun initViews() {
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        getScreenArguments<WebPageParams>()?.let {
            url = it.url
            isIos = it.isIos
            hideShare = it.hideShare
            useDocsViewer = it.useDocsViewer
            orderId = it.orderId
            closeOnBack = it.closeOnBack
        }
        // This is read after the arguments, so a direct_url extra replaces the URL from
        // WebPageParams.
        intent.getStringExtra("direct_url")?.let { url = it }

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = ""
        }

        if (closeOnBack) {
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_24)
        } else {
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_24)
        }

        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        // Initial scale 1 together with overview mode and a wide viewport fits the page width to
        // the screen. Pinch zoom works, but the on-screen zoom buttons are hidden.
        binding.webView.setInitialScale(1)
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.displayZoomControls = false
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.setBackgroundColor(Color.TRANSPARENT)
        binding.webView.webViewClient = object : AppWebViewClient() {
            // Each link is loaded again through loadUrl, so headers and docs-viewer wrapping are
            // applied to it too. Returning true reports the link as handled.
            override fun handleUri(view: WebView, uri: Uri): Boolean {
                loadUrl(uri.toString())
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                // The docs viewer may come back with an empty page; load it again
                if (useDocsViewer && view.contentHeight == 0 && !docsReloaded) {
                    docsReloaded = true
                    view.reload()
                }
            }
        }
        url?.let { loadUrl(it) }
    }

    override fun getSnackbarAnchor() = binding.root

    fun loadUrl(url: String) {
        docsReloaded = false
        binding.webView.settings.defaultTextEncodingName = "utf-8"
        val headers = HashMap<String, String>()
        if (url.contains("https://msk3")) {
            headers.putAll(buildHeaders(url))
        }
        if (isIos) {
            headers["x-mobile-app"] = "ios"
            binding.webView.loadUrl(url, headers)
        } else {
            if (useDocsViewer) {
                binding.webView.loadUrl("https://docs.google.com/gview?embedded=true&url=${Uri.encode(url)}", headers)
            } else {
                binding.webView.loadUrl(url, headers)
            }
        }
    }

    /**
     * Does nothing when no URL is set; otherwise the URL is offered as plain text in a share
     * chooser.
     */
    private fun shareLink(url: String?) {
        url?.let {
            Intent(Intent.ACTION_SEND)
                .apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                    putExtra(Intent.EXTRA_TEXT, it)
                }
                .let {
                    startActivity(Intent.createChooser(it, getString(R.string.action_share)))
                }
        }
    }

    /**
     * Sets RESULT_OK with the orderId extra just before finishing, so the caller receives it
     * whichever path closes the screen.
     */
    override fun finish() {
        if (orderId != null) {
            val intent = Intent()
            intent.putExtra("orderId", orderId)
            setResult(RESULT_OK, intent)
        }
        super.finish()
    }

    /**
     * With closeOnBack the screen closes at once, skipping WebView history. Otherwise back steps
     * through page history before leaving.
     */
    override fun onBackPressed() {
        if (closeOnBack) {
            finish()
            return
        }
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_web, menu)
        val item = menu.findItem(R.id.action_share)
        // Share is hidden on close-style screens and whenever hideShare is set.
        if (closeOnBack || hideShare) {
            item.isVisible = false
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_share -> {
                shareLink(url)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onState(state: WebViewState) {

    }

}
