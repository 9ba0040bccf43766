package app.web

import app.ui.base.ParcelableState
import kotlinx.parcelize.Parcelize

/**
 * The page WebActivity opens and how: isIos sends the app's header so the site drops its own chrome.
 */
@Parcelize
data class WebPageParams(
    val url: String,
    val isIos: Boolean = false,
    val hideShare: Boolean = false,
    val useDocsViewer: Boolean = false,
    val orderId: String? = null,
    val closeOnBack: Boolean = false,
    val needScroll: Boolean = false,
    val isFiltered: Boolean = false,
    val isExternalBrowser: Boolean = false,
    val compact: Boolean = false,
) : ParcelableState
