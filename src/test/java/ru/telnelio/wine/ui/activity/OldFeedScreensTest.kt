package ru.telnelio.wine.ui.activity

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.shape.MaterialShapeDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.telnelio.wine.R
import ru.telnelio.wine.start.StartScreen
import ru.telnelio.wine.start.idleUntil
import ru.telnelio.wine.start.standIn
import ru.telnelio.wine.start.tap

/** The old generation's feed, brand and banner screens that nothing of the program starts, opened by intent as Android opens them. */
@RunWith(RobolectricTestRunner::class)
class OldFeedScreensTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @get:Rule
    val standIn = standIn(app)

    @Test
    fun bannerCardShowsTheBannerOfItsId() {
        val intent = Intent(app, BannerCardActivity::class.java).putExtra("itemId", 2)
        val screen = Robolectric.buildActivity(BannerCardActivity::class.java, intent).setup().get()
        val name = screen.findViewById<TextView>(R.id.name)
        assertTrue(StartScreen.describe(screen), idleUntil { name.text.toString() == "Sweet and sparkling" })
        // no app name drawn over the picture: the bar's collapsing layout draws no title of its own
        assertNull((screen.findViewById<AppBarLayout>(R.id.action_card_main_appbar).getChildAt(0) as CollapsingToolbarLayout).title)
        // the shop's banners carry no text: its block stays hidden
        assertEquals(View.GONE, screen.findViewById<View>(R.id.description_layout).visibility)
    }

    @Test
    fun brandCardShowsTheBrandWithItsProducts() {
        val intent = Intent(app, BrandCardActivity::class.java).putExtra("itemId", 1)
        val screen = Robolectric.buildActivity(BrandCardActivity::class.java, intent).setup().get()
        val name = screen.findViewById<TextView>(R.id.name)
        assertTrue(StartScreen.describe(screen), idleUntil { name.text.toString() == "Chateau Belair" })
        // the maker's name reads on its bar
        val bar = (screen.findViewById<View>(R.id.action_card_main_appbar).background as MaterialShapeDrawable).fillColor!!.defaultColor
        assertTrue(ColorUtils.calculateContrast(name.currentTextColor, bar) >= 4.5)
        // the bar's collapsing layout draws no title of its own (no app name over the picture); collapsed, the toolbar reads the maker's name
        val appBar = screen.findViewById<AppBarLayout>(R.id.action_card_main_appbar)
        assertNull((appBar.getChildAt(0) as CollapsingToolbarLayout).title)
        appBar.setExpanded(false, false)
        assertTrue(StartScreen.describe(screen), idleUntil { screen.findViewById<ViewGroup>(R.id.toolbar).children.any { it is TextView && it.text == "Chateau Belair" && it.isShown && it.width > 0 } })
        // its products are the maker's, listed by the catalog under the brand's address
        assertTrue(StartScreen.describe(screen), idleUntil {
            val products = screen.findViewById<View>(R.id.content)
            products.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            products.layout(0, 0, 1080, 2000)
            StartScreen.describe(screen).contains("Chateau Belair Rouge")
        })
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.description).visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.playback_button).visibility)

        // a brand with no text, picture or video shows only its name and products
        val bare = Robolectric.buildActivity(BrandCardActivity::class.java, Intent(app, BrandCardActivity::class.java).putExtra("itemId", 2)).setup().get()
        assertTrue(StartScreen.describe(bare), idleUntil { bare.findViewById<TextView>(R.id.name).text.toString() == "Poggio Verde" })
        assertEquals(View.GONE, bare.findViewById<View>(R.id.description).visibility)
        assertEquals(View.GONE, bare.findViewById<View>(R.id.video_layout).visibility)

        // without a brand id the card closes
        assertTrue(Robolectric.buildActivity(BrandCardActivity::class.java, Intent(app, BrandCardActivity::class.java)).setup().get().isFinishing)
    }

    @Test
    fun brandsListShowsTheShopsBrandsAndOpensACard() {
        val intent = Intent(app, BrandsListActivity::class.java).putExtra("title", "Brands")
        val screen = Robolectric.buildActivity(BrandsListActivity::class.java, intent).setup().get()
        assertEquals("Brands", screen.title.toString())
        // the title reads on the bar
        val toolbar = screen.findViewById<ViewGroup>(R.id.toolbar)
        val title = toolbar.children.filterIsInstance<TextView>().first { it.text == "Brands" }
        val bar = (screen.findViewById<View>(R.id.app_bar).background as MaterialShapeDrawable).fillColor!!.defaultColor
        assertTrue(ColorUtils.calculateContrast(title.currentTextColor, bar) >= 4.5)
        val list = screen.findViewById<RecyclerView>(R.id.list)
        assertTrue(StartScreen.describe(screen), idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        assertTrue(StartScreen.describe(screen), StartScreen.describe(screen).contains("Chateau Belair") && StartScreen.describe(screen).contains("Poggio Verde"))

        list.getChildAt(1).tap()
        val card = shadowOf(screen).nextStartedActivity
        assertEquals(BrandCardActivity::class.java.name, card.component!!.className)
        assertEquals(2, card.getIntExtra("itemId", -1))
    }
}
