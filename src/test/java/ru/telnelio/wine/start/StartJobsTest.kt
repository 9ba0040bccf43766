/*
 * Drives the program's start paths in Robolectric against the stub server. It covers the first
 * start through onboarding and city choice to the main container, then the bottom navigation tabs,
 * then a product deep link. StartScreen.launch follows each activity the program starts until one
 * settles. idleUntil advances the main looper in 100 ms steps while background work runs in real
 * time, so server answers arrive while the test waits. A freshly started stub is pointed at before
 * each test and stopped after it.
 */
package ru.telnelio.wine.start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.deeplink.CatalogHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.di2.SelectCityDialogFragment
import app.favorites.FavoritesFragment
import app.home.HomeFragment
import app.profile.HostFragment
import cart.CartFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.telnelio.wine.R
import ru.telnelio.wine.features.container.ContainerActivity
import ru.telnelio.wine.features.deep_link.DeepLinkProcessing
import ru.telnelio.wine.features.on_boarding.OnBoardingActivity
import ru.telnelio.wine.features.product_card.ProductCardActivity
import ru.telnelio.wine.features.splash.SplashActivity
import ru.telnelio.wine.stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() = StartScreen.pointAtStandIn(app)

    @After
    fun stop() = StubServer.stop()

    @Test
    fun freshStartGoesThroughOnboardingAndCityToTheMainScreenThenStraightThere() {
        // The cast gives access to the fragment manager, which holds the city sheet.
        val onboarding = StartScreen.launch(Intent(app, SplashActivity::class.java)) as FragmentActivity
        assertEquals(OnBoardingActivity::class.java, onboarding.javaClass)

        onboarding.click(R.id.btn_yes_continue)
        onboarding.click(R.id.layout_city)
        // The result is not asserted; if the sheet never appears, single() on the next line fails
        // instead.
        idleUntil { onboarding.supportFragmentManager.fragments.any { it is SelectCityDialogFragment } }
        val sheet = onboarding.supportFragmentManager.fragments.filterIsInstance<SelectCityDialogFragment>().single()
        val cities = sheet.requireView().findViewById<RecyclerView>(R.id.city_list)
        assertTrue("cities from the server", idleUntil { (cities.adapter?.itemCount ?: 0) > 0 })
        // The list is measured and laid out by hand so row 0 gets a view holder. Without a layout
        // findViewHolderForAdapterPosition returns null and the !! throws.
        cities.measure(0, 0); cities.layout(0, 0, 1000, 2000)
        val first = cities.findViewHolderForAdapterPosition(0)!!.itemView
        // The city's name is the first TextView child of the row. It is null if the row is not a
        // ViewGroup, and then the check below cannot match.
        val city = (first as? android.view.ViewGroup)?.let { group ->
            (0 until group.childCount).map { group.getChildAt(it) }.filterIsInstance<TextView>().first().text.toString()
        }
        // Same wait as tap(): the program drops a second tap within 200 ms of wall-clock time
        // after the previous one.
        Thread.sleep(250)
        first.performClick()
        assertTrue("chosen city shown", idleUntil { onboarding.findViewById<TextView>(R.id.tv_city).text.toString() == city })

        onboarding.click(R.id.btn_continue)
        onboarding.click(R.id.tv_skip_on_boarding)
        // Only the intent is taken, so its target class can be checked before the activity is
        // started.
        val main = StartScreen.waitForNext(onboarding)!!
        assertEquals(ContainerActivity::class.java.name, main.component!!.className)
        // Started so that the second start below runs over the settings this first run left.
        StartScreen.launch(main)

        // Same launcher intent as before; with onboarding done, it must end on the container
        // directly.
        val second = StartScreen.launch(Intent(app, SplashActivity::class.java))
        assertEquals(ContainerActivity::class.java, second.javaClass)
    }

    @Test
    fun eachTabOpensItsScreenAndReturnsToTheFirst() {
        // Built directly, not through the splash screen, so the onboarding state does not matter
        // here.
        val main = Robolectric.buildActivity(ContainerActivity::class.java, Intent(app, ContainerActivity::class.java))
            .setup().get()
        val navigation = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        val tabs = listOf(
            R.id.navigation_item_catalog to CatalogHostFragment::class.java,
            R.id.favorites to FavoritesFragment::class.java,
            R.id.menuProfile to HostFragment::class.java,
            R.id.cart to CartFragment::class.java,
            R.id.overview to HomeFragment::class.java,
        )
        tabs.forEach { (item, screen) ->
            navigation.selectedItemId = item
            // Passes only when the visible fragments that are tab screens are exactly the selected
            // one; visible fragments of other types are ignored.
            assertTrue(screen.simpleName, idleUntil {
                main.supportFragmentManager.fragments.filter { it.isVisible }
                    .mapNotNull { shown -> tabs.firstOrNull { it.second.isInstance(shown) }?.second } == listOf(screen)
            })
        }
    }

    @Test
    fun productLinkOpensTheProductCardWithTheServersProduct() {
        // The link goes to DeepLinkProcessing, and launch follows it to the activity it ends on.
        val card = StartScreen.launch(
            Intent(Intent.ACTION_VIEW, Uri.parse("simplewine://product/101"), app, DeepLinkProcessing::class.java)
        )
        assertEquals(ProductCardActivity::class.java, card.javaClass)
        // The name comes from the stub's product 101, so this proves the card loaded it from the
        // server.
        assertTrue(idleUntil { StartScreen.describe(card).contains("Chateau Belair Rouge") })
    }
}
