/*
 * Runs the promo card screen under Robolectric, reaching it either through a deep link or by
 * building it directly with promo arguments. Each test waits with idleUntil for the screen's
 * described text or view state to settle before asserting. It then follows the activities the card
 * starts (rules, share chooser, search results, update page) by reading them off the activity's
 * shadow. The @Before setup runs before every test and the stub server is stopped after it.
 */
package app.promo

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import androidx.test.core.app.ApplicationProvider
import app.promo2.PromoCardArguments
import app.ui.base.createIntent
import com.google.android.material.appbar.AppBarLayout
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
import org.robolectric.fakes.RoboMenuItem
import ru.telnelio.wine.R
import ru.telnelio.wine.features.deep_link.DeepLinkProcessing
import ru.telnelio.wine.features.info.InfoActivity
import ru.telnelio.wine.features.promo.PromoCardActivity
import ru.telnelio.wine.features.update.UpdateAppActivity
import ru.telnelio.wine.start.StartScreen
import ru.telnelio.wine.start.click
import ru.telnelio.wine.start.idleUntil
import ru.telnelio.wine.stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
class PromoJobsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() = StartScreen.pointAtStandIn(app)

    @After
    fun stop() = StubServer.stop()

    /**
     * Builds and fully sets up the card for a promo id with an empty extra map, so each test
     * drives the real lifecycle without a deep link.
     */
    private fun promo(id: Int) = Robolectric.buildActivity(PromoCardActivity::class.java,
        createIntent(app, PromoCardActivity::class.java, PromoCardArguments(id, hashMapOf()))).setup().get()

    /**
     * Polls rather than checking once, because the card's text arrives asynchronously after setup.
     */
    private fun shows(activity: Activity, text: String) = idleUntil { StartScreen.describe(activity).contains(text) }

    @Test
    fun promoLinkShowsTheOfferWithCountdownRulesProductsAndShare() {
        val card = StartScreen.launch(
            Intent(Intent.ACTION_VIEW, Uri.parse("simplewine://promo/1"), app, DeepLinkProcessing::class.java)
        )
        assertEquals(PromoCardActivity::class.java, card.javaClass)
        assertTrue(shows(card, "Autumn sale -15%"))
        assertTrue(shows(card, "AUTUMN15"))
        assertTrue(shows(card, "\"Use code AUTUMN15\""))
        // Both conditions must hold together: the timer layout visible and its text already
        // filled, so an empty but visible timer still fails.
        assertTrue("countdown", idleUntil { card.findViewById<View>(R.id.layout_timer).visibility == View.VISIBLE &&
            card.findViewById<TextView>(R.id.strength_text).text.isNotEmpty() })
        card.click(R.id.tv_promo_rules_all)
        // The rules link only starts InfoActivity; that screen is then built from the captured
        // intent to check the rules text it shows.
        val rules = shadowOf(card).nextStartedActivity
        assertEquals(InfoActivity::class.java.name, rules.component!!.className)
        val info = Robolectric.buildActivity(InfoActivity::class.java, rules).setup().get()
        assertTrue(StartScreen.describe(info).contains("One code per order."))

        // A RoboMenuItem stands in for a tap on the share action; the card answers with a chooser
        // whose wrapped intent carries the shared text.
        card.onOptionsItemSelected(RoboMenuItem(R.id.action_share))
        val chooser = shadowOf(card).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(shared, shared.contains("promo_sales"))
    }

    @Test
    fun aRunningPromosCountdownHoldsTheBarStill() {
        val card = promo(1)
        assertTrue(shows(card, "Autumn sale -15%"))
        val bar = card.findViewById<View>(R.id.collapsing_toolbar).layoutParams as AppBarLayout.LayoutParams
        // Compared as an exact int, so any extra scroll flag beside snap fails the test.
        assertEquals(AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP, bar.scrollFlags)
    }

    @Test
    fun aPromoWhoseCountdownHasEndedShowsItsProductsAtOnceAndSearchesAndAnUnknownOneEndsLoadingEmpty() {
        val ended = promo(2)
        assertTrue(shows(ended, "Sweet and sparkling"))
        assertTrue(shows(ended, ended.getString(R.string.signature_completed)))
        // A luminance above 0.5 counts as light text; the four bar texts must be light and the
        // discount code dark.
        val light = { id: Int -> ColorUtils.calculateLuminance(ended.findViewById<TextView>(id).currentTextColor) > 0.5 }
        assertTrue("texts on the purple bar read", listOf(R.id.price_text, R.id.title_text, R.id.description, R.id.rating_text).all(light))
        assertFalse("the code on its light field reads", light(R.id.tv_discount_code))
        assertFalse(ended.findViewById<View>(R.id.layout_timer).visibility == View.VISIBLE)
        assertTrue("promo products", idleUntil {
            // The product list may not exist yet, so a missing view keeps the wait going instead
            // of failing.
            val products = ended.findViewById<View>(R.id.items) ?: return@idleUntil false
            // The list is measured and laid out at a fixed 1080 by 2000 on every poll so its rows
            // are bound and their text can be read.
            products.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            products.layout(0, 0, 1080, 2000)
            StartScreen.describe(ended).contains("Lambrusco Amabile Rosso")
        })
        // A product from outside this promo must not appear, proving the list is filtered to the
        // promo.
        assertFalse("only the promo's products", StartScreen.describe(ended).contains("Rioja Crianza Vina Alta"))

        val search = ended.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_search)
        // The search action view must be expanded before its inner search field exists.
        search.expandActionView()
        val query = search.actionView!!.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        query.setText("Lambrusco")
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue("search results", idleUntil {
            // Drains every started activity until the queue returns null, so the search intent is
            // found even if other activities were started before it.
            generateSequence { shadowOf(ended).nextStartedActivity }
                .any { it.dataString == "simplewine://products?search_query=Lambrusco&title=Lambrusco" }
        })

        // An id with no promo: loading must finish with the progress bar hidden and no discount
        // code filled in.
        val unknown = promo(99)
        assertTrue("loading ends with no promo", idleUntil {
            !unknown.findViewById<View>(R.id.pb_discount).isShown &&
                unknown.findViewById<TextView>(R.id.tv_discount_code).text.isNullOrEmpty()
        })
    }

    @Test
    fun anOutdatedAppIsSentToTheUpdatePage() {
        // Set before the card is built, so the version check it triggers already sees the raised
        // minimum.
        StubServer.minAppVersion = 10_000
        val card = promo(1)
        val next = StartScreen.waitForNext(card, 5)
        assertEquals(UpdateAppActivity::class.java.name, next?.component?.className)
        val update = Robolectric.buildActivity(UpdateAppActivity::class.java, next).setup().get()
        assertTrue(StartScreen.describe(update).contains(update.getString(R.string.events_update_app_text)))
        update.click(R.id.button)
        // The update button must start a view of exactly this data string.
        assertEquals("market://details?id=ru.telnelio.wine", shadowOf(update).nextStartedActivity.dataString)
    }
}
