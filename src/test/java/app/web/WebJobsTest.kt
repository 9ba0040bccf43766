/*
 * Opens WebActivity on a page under Robolectric and checks it through the WebView shadow. It
 * covers the first load and its extra header, a main-frame link handled inside the same WebView,
 * and back presses that walk the page history before closing the screen.
 * StartScreen.pointAtStandIn runs before the test and StubServer.stop after it.
 */
package app.web

import android.app.Application
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.ui.base.createIntent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.telnelio.wine.R
import ru.telnelio.wine.features.web.WebActivity
import ru.telnelio.wine.start.StartScreen
import ru.telnelio.wine.stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
class WebJobsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() = StartScreen.pointAtStandIn(app)

    @After
    fun stop() = StubServer.stop()

    @Test
    fun webPageLoadsWithTheAppsHeaderFollowsLinksAndGoesBackInsideThePage() {
        val page = Robolectric.buildActivity(WebActivity::class.java,
            createIntent(app, WebActivity::class.java, WebPageParams("https://example.com/privacy/", true))).setup().get()
        val web = page.findViewById<WebView>(R.id.web_view)
        val shadow = shadowOf(web)
        assertEquals("https://example.com/privacy/", shadow.lastLoadedUrl)
        // The headers recorded with the last loadUrl call must include x-mobile-app with the value
        // ios.
        assertEquals("ios", shadow.lastAdditionalHttpHeaders["x-mobile-app"])

        // A hand-built request for a user-tapped main-frame GET, which is all the client's
        // override check reads here.
        val link = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://example.com/terms/")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // A true result means the client took over the navigation, and it loads the link in the
        // same WebView itself.
        assertTrue(shadow.webViewClient.shouldOverrideUrlLoading(web, link))
        assertEquals("https://example.com/terms/", shadow.lastLoadedUrl)

        // With history available, back goes one page back and keeps the screen open; with no
        // history, back finishes the activity.
        shadow.setCanGoBack(true)
        page.onBackPressed()
        assertEquals(1, shadow.goBackInvocations)
        assertFalse(page.isFinishing)
        shadow.setCanGoBack(false)
        page.onBackPressed()
        assertTrue(page.isFinishing)
    }
}
