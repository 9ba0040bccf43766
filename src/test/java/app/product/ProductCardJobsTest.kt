package app.product

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.gallery.FullScreenImageArguments
import app.product4.ProductCardArguments
import app.ui.base.createIntent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.telnelio.wine.R
import ru.telnelio.wine.features.container.ContainerActivity
import ru.telnelio.wine.features.deep_link.DeepLinkProcessing
import ru.telnelio.wine.features.full_screen_gallery.FullScreenGalleryActivity
import ru.telnelio.wine.features.fullscreen.FullScreenImageActivity
import ru.telnelio.wine.features.product_card.ProductCardActivity
import ru.telnelio.wine.features.reviews.ReviewsActivity
import ru.telnelio.wine.start.StartScreen
import ru.telnelio.wine.start.click
import ru.telnelio.wine.start.idleUntil
import ru.telnelio.wine.start.tap
import ru.telnelio.wine.stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
class ProductCardJobsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() = StartScreen.pointAtStandIn(app)

    @After
    fun stop() = StubServer.stop()

    /** Opens the product card by the intent the main screen builds for a product, and waits for the server's product. */
    private fun openCard(id: Long = 101): Activity {
        val intent = createIntent(app, ProductCardActivity::class.java, ProductCardArguments(id))
        val card = Robolectric.buildActivity(ProductCardActivity::class.java, intent).setup().get()
        assertTrue(idleUntil { card.findViewById<View>(R.id.buy_layout).isShown })
        return card
    }

    /** Lays the screen out tall enough that every row of its lists is bound, then looks for [texts]. */
    private fun shows(activity: Activity, vararg texts: String) = idleUntil {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 8000)
        StartScreen.describe(activity).let { screen -> texts.all { it in screen } }
    }

    private fun <T : Activity> next(activity: Activity, type: Class<T>): T {
        val intent = StartScreen.waitForNext(activity, 5)!!
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun RecyclerView.laidOut(): RecyclerView = apply { measure(0, 0); layout(0, 0, 1080, 4000) }

    @Test
    fun cardShowsTheProductFromTheServer() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("simplewine://product/101"), app, DeepLinkProcessing::class.java)
        val main = next(Robolectric.buildActivity(DeepLinkProcessing::class.java, link).setup().get(), ContainerActivity::class.java)
        val card = next(main, ProductCardActivity::class.java)
        assertTrue(idleUntil { card.findViewById<View>(R.id.buy_layout).isShown })
        shows(card, "Sweetness")
        println(StartScreen.describe(card))
        assertTrue(StartScreen.describe(card), shows(card, "Chateau Belair Rouge", "2,490 ₽", "2,990 ₽", "4.6",
            "Ripe plum and cedar", "Merlot", "Good value on sale."))
    }

    @Test
    fun buyPutsOneInTheCartAndPlusAddsAnother() {
        val card = openCard()
        card.click(R.id.action_button_8)
        assertTrue(idleUntil { card.findViewById<TextView>(R.id.caption_text).text.toString() == "1" })
        card.click(R.id.right_icon)
        assertTrue(idleUntil { card.findViewById<TextView>(R.id.caption_text).text.toString() == "2" })
        println(StartScreen.describe(card))
    }

    @Test
    fun tappingThePhotoOpensTheGalleryAndTheFullScreenImageCountsPhotos() {
        val card = openCard()
        val pager = card.findViewById<ViewPager2>(R.id.pager)
        val page = (pager.getChildAt(0) as RecyclerView).laidOut().findViewHolderForAdapterPosition(0)!!.itemView
        page.findViewById<View>(R.id.image).tap()
        val gallery = next(card, FullScreenGalleryActivity::class.java)
        assertTrue(idleUntil { gallery.findViewById<ViewPager2>(R.id.pager_2).adapter?.itemCount == 2 })

        val image = Robolectric.buildActivity(FullScreenImageActivity::class.java, createIntent(app,
            FullScreenImageActivity::class.java, FullScreenImageArguments(1, listOf("/img/a.png", "/img/b.png", "/img/c.png")))
        ).setup().get()
        assertTrue(shows(image, "\"2/3\""))
    }

    @Test
    fun allReviewsShowTheProductsReviews() {
        val card = openCard()
        assertTrue(shows(card, "Good value on sale."))
        card.findViewById<View>(R.id.frame_container).tap()
        val reviews = next(card, ReviewsActivity::class.java)
        assertTrue(StartScreen.describe(reviews), shows(reviews, "Great with steak.", "Good value on sale."))
    }

    private fun favouriteIcon(card: Activity) =
        shadowOf(shadowOf(card).optionsMenu.findItem(R.id.item_favourite).icon).createdFromResId

    @Test
    fun favouriteStaysWithTheProductAndShareSendsItsLink() {
        val card = openCard()
        assertEquals(R.drawable.heart_white, favouriteIcon(card))
        shadowOf(card).clickMenuItem(R.id.item_favourite)
        assertTrue(idleUntil { favouriteIcon(card) == R.drawable.heart_filled_white })
        Thread.sleep(500)
        val again = openCard()
        assertTrue(idleUntil { favouriteIcon(again) == R.drawable.heart_filled_white })

        shadowOf(again).clickMenuItem(R.id.menu_share)
        idleUntil(1) { false }
        val chooser = shadowOf(again).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://shop.example/catalog/product/101/", share.getStringExtra(Intent.EXTRA_TEXT))
    }
}
