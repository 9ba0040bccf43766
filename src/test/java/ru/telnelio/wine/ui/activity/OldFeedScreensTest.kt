package ru.telnelio.wine.ui.activity

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.telnelio.wine.R
import ru.telnelio.wine.start.StartScreen
import ru.telnelio.wine.start.idleUntil
import ru.telnelio.wine.stub.server.StubServer

/** The old generation's feed, brand and banner screens that nothing of the program starts, opened by intent as Android opens them. */
@RunWith(RobolectricTestRunner::class)
class OldFeedScreensTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() = StartScreen.pointAtStandIn(app)

    @After
    fun stop() = StubServer.stop()

    @Test
    fun bannerCardShowsTheBannerOfItsId() {
        val intent = Intent(app, BannerCardActivity::class.java).putExtra("itemId", 2)
        val screen = Robolectric.buildActivity(BannerCardActivity::class.java, intent).setup().get()
        val name = screen.findViewById<TextView>(R.id.name)
        assertTrue(StartScreen.describe(screen), idleUntil { name.text.toString() == "Sweet and sparkling" })
        // the shop's banners carry no text: its block stays hidden
        assertEquals(View.GONE, screen.findViewById<View>(R.id.description_layout).visibility)
    }
}
