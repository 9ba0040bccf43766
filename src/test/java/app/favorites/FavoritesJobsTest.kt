/*
 * Robolectric tests that drive the favourites tab of ContainerActivity through taps, running
 * against the StubServer that start points the app at and stop shuts down. Products are favourited
 * first, either from the home carousel or from a product card. The tab's RecyclerView is then
 * measured and laid out by hand so its rows exist, and each row is found by the product name it
 * shows. Server answers come later than the taps, so every check goes through waitFor or
 * idleUntil, which repeat a lookup until it succeeds. Each signed-in test calls signIn before
 * openMain, and favourites before opening the tab.
 */
package app.favorites

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.catalog4.HorizontalProductListWithTabsItem
import app.home.HomeFragment
import app.local.Storage
import app.mapscreen.MapMode
import app.mapscreen.ScreenArguments
import app.module.session.ReportOnReceiptFragment
import app.product4.ProductCardArguments
import app.shops.ui.EvreNixListFragment
import app.ui.base.createIntent
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.telnelio.wine.R
import ru.telnelio.wine.features.auth.AuthActivity
import ru.telnelio.wine.features.booking.BookingActivity
import ru.telnelio.wine.features.container.ContainerActivity
import ru.telnelio.wine.features.evrenix.host.EvreNixActivity
import ru.telnelio.wine.features.product_card.ProductCardActivity
import ru.telnelio.wine.features.splash.SplashActivity
import ru.telnelio.wine.start.StartScreen
import ru.telnelio.wine.start.bookExpressAt
import ru.telnelio.wine.start.click
import ru.telnelio.wine.start.idleUntil
import ru.telnelio.wine.start.signIn
import ru.telnelio.wine.start.tap
import ru.telnelio.wine.stub.server.StubServer
import shop.details.ShopDetailsDialog
import sorting.SortingBottomSheet

@RunWith(RobolectricTestRunner::class)
class FavoritesJobsTest {
    /**
     * Application context used for sign-in, storage and the intents that build activities.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Runs before every test, so each one starts with the server running; the guest test stops it
     * again itself.
     */
    @Before
    fun start() = StartScreen.pointAtStandIn(app)

    /**
     * Runs after every test, so no server outlives it, including tests that stopped it already.
     */
    @After
    fun stop() = StubServer.stop()

    /**
     * Hands find to idleUntil until it yields non-null. runCatching turns a lookup that throws,
     * such as a `!!` on a view holder not bound yet or a `first` with no match, into a null and so
     * into another try. If idleUntil gives up, assertTrue fails with what as its message.
     */
    private fun <T : Any> waitFor(what: String, find: () -> T?): T {
        var found: T? = null
        assertTrue(what, idleUntil { found = runCatching(find).getOrNull(); found != null })
        // idleUntil only returns true after found != null held, so this `!!` sees the value from
        // that last try.
        return found!!
    }

    /**
     * setup() takes the activity through create, start and resume, so its fragments and views
     * exist on return.
     */
    private fun openMain(): FragmentActivity =
        Robolectric.buildActivity(ContainerActivity::class.java, Intent(app, ContainerActivity::class.java)).setup().get()

    /** Favourites the first [count] products of the home carousel, as a user taps their hearts. */
    private fun favouriteOnHome(main: FragmentActivity, count: Int) {
        // singleOrNull gives null both before the fragment is added and if two are present, so
        // either case keeps waiting.
        val home = waitFor("home") { main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().singleOrNull() }
        repeat(count) { position ->
            waitFor("carousel card $position") {
                // Views are laid out by hand in a 1080-wide, 20000-tall box, so the feed binds
                // holders far enough down to include the carousel block.
                val feed = main.findViewById<RecyclerView>(R.id.items).also { it.measure(0, 0); it.layout(0, 0, 1080, 20000) }
                // indexOfFirst gives -1 while the carousel block has not arrived; takeIf turns
                // that into null and `!!` throws, which waitFor retries.
                val block = home.adapter.items.indexOfFirst { it is HorizontalProductListWithTabsItem }.takeIf { it >= 0 }!!
                val list = feed.findViewHolderForAdapterPosition(block)!!.itemView.findViewById<RecyclerView>(R.id.items)
                // Scrolling first brings position into range, and the second layout binds it. For
                // count 2 the hearts at positions 0 and 1 are tapped in turn.
                list.scrollToPosition(position)
                list.measure(0, 0); list.layout(0, 0, 1080, 2000)
                // Null until the card at position is bound; the card found is the one whose
                // leading_button (its heart) gets tapped.
                list.findViewHolderForAdapterPosition(position)?.itemView
            }.findViewById<View>(R.id.leading_button).tap()
        }
    }

    /**
     * Taps the favourites item of the main screen and waits for a FavoritesFragment that is also
     * visible, so a fragment that is added but hidden does not count.
     */
    private fun openFavourites(main: FragmentActivity): FavoritesFragment {
        main.findViewById<View>(R.id.favorites).tap()
        return waitFor("favourites tab") {
            main.supportFragmentManager.fragments.filterIsInstance<FavoritesFragment>().singleOrNull()?.takeIf { it.isVisible }
        }
    }

    /**
     * Lays out 4000 tall so every favourite row becomes a child; the helpers below read
     * childCount, which only counts laid-out rows.
     */
    private fun list(favourites: FavoritesFragment) = favourites.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        .also { it.measure(0, 0); it.layout(0, 0, 1080, 4000) }

    /** The product names the list shows, top to bottom. */
    private fun names(favourites: FavoritesFragment): List<String> {
        val rv = list(favourites)
        // Only the texts in NAMES count, so prompts, headers and other products drop out. Rows for
        // Belair then Rioja give [BELAIR, RIOJA].
        return (0 until rv.childCount).mapNotNull { i ->
            texts(rv.getChildAt(i)).firstOrNull { it in NAMES }
        }
    }

    /**
     * Collects the text of every shown TextView depth-first, parent before children. isShown is
     * false when any ancestor is hidden, so a hidden subtree adds nothing.
     */
    private fun texts(view: View): List<String> =
        if (!view.isShown) emptyList()
        else listOfNotNull((view as? TextView)?.text?.toString()) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

    /**
     * first throws when no row shows name; inside waitFor that means another try, and outside it
     * fails the test.
     */
    private fun card(favourites: FavoritesFragment, name: String): View =
        list(favourites).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) }.first { name in texts(it) } }

    /**
     * An empty string stands for a hidden badge, which the tests read as an empty cart.
     */
    private fun FragmentActivity.badge() = findViewById<TextView>(R.id.cart_badge)
        .let { if (it.isShown) it.text.toString() else "" }

    @Test
    fun aGuestSeesTheSignInPromptThatOpensSignIn() {
        // a guest the shop has not given a session to yet (no answer from the server)
        StubServer.stop()
        val main = openMain()
        val favourites = openFavourites(main)
        // The sign-in prompt's button sits inside the favourites list and is taken only once it is
        // shown.
        val signInButton = waitFor("sign-in prompt") {
            list(favourites).findViewById<View>(R.id.buttonImageTextPrice_button)?.takeIf { it.isShown }
        }
        signInButton.tap()
        // The shadow records the intent the tap started, so no AuthActivity is really built.
        assertEquals(AuthActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }

    @Test
    fun signedInUsersFavouritesComeFromTheServerAndRemovingOneDropsIt() {
        signIn(app)
        val main = openMain()
        favouriteOnHome(main, 2)
        val favourites = openFavourites(main)
        // Only the count is checked here; the order of the two is checked in sortTheFavourites.
        waitFor("both favourites") { names(favourites).takeIf { it.size == 2 } }

        // The heart on a favourites row removes that product; Belair was favourited from carousel
        // position 0.
        card(favourites, BELAIR).findViewById<View>(R.id.favorite_button).tap()
        waitFor("one left") { names(favourites).takeIf { it == listOf(RIOJA) } }

        // the server agrees: a fresh visit of the tab lists only the one left
        main.findViewById<View>(R.id.overview).tap()
        openFavourites(main)
        waitFor("server's list") { names(favourites).takeIf { it == listOf(RIOJA) } }

        // and the product card agrees: the one left shows a filled heart
        card(favourites, RIOJA).tap()
        // That intent builds ProductCardActivity, so the card gets exactly the arguments the row
        // passed.
        val opened = shadowOf(main).nextStartedActivity
        val productCard = Robolectric.buildActivity(ProductCardActivity::class.java, opened).setup().get()
        waitFor("filled heart on the card") {
            // The menu is rebuilt on each try so its icon follows the favourite state once the
            // product has loaded; createdFromResId names the drawable the icon came from.
            productCard.invalidateOptionsMenu()
            shadowOf(productCard).optionsMenu?.findItem(R.id.item_favourite)?.icon
                ?.takeIf { shadowOf(it).createdFromResId == R.drawable.heart_filled_white }
        }
    }

    @Test
    fun buyFromAFavouriteChangeItsQuantityAndOpenItsProductCard() {
        signIn(app)
        val main = openMain()
        favouriteOnHome(main, 1)
        val favourites = openFavourites(main)
        waitFor("favourite shown") { names(favourites).takeIf { it == listOf(BELAIR) } }

        // Tapping button puts the product in the cart. After that, close_button raises the count
        // to 2 and share_button lowers it to 1, as the asserts expect.
        card(favourites, BELAIR).findViewById<View>(R.id.button).tap()
        assertTrue("badge 1", idleUntil { main.badge() == "1" })
        waitFor("count 1") { card(favourites, BELAIR).findViewById<TextView>(R.id.count_text).takeIf { it.text.toString() == "1" } }
        card(favourites, BELAIR).findViewById<View>(R.id.close_button).tap()
        assertTrue("badge 2", idleUntil { main.badge() == "2" })
        waitFor("count 2") { card(favourites, BELAIR).findViewById<TextView>(R.id.count_text).takeIf { it.text.toString() == "2" } }
        card(favourites, BELAIR).findViewById<View>(R.id.share_button).tap()
        assertTrue("badge 1 again", idleUntil { main.badge() == "1" })

        // A tap on the row itself, not on one of its buttons, opens the product card.
        card(favourites, BELAIR).tap()
        assertEquals(ProductCardActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }

    @Test
    fun aSoldOutFavouriteOffersToSubscribeForItsArrival() {
        signIn(app)
        // favourited on its product card
        val card = Robolectric.buildActivity(ProductCardActivity::class.java,
            createIntent(app, ProductCardActivity::class.java, ProductCardArguments(121))).setup().get()
        // Waits until buy_layout is shown, so the product has loaded before its menu is used.
        assertTrue(idleUntil { card.findViewById<View>(R.id.buy_layout).isShown })
        shadowOf(card).clickMenuItem(R.id.item_favourite)
        // A filled heart shows the click took effect before the favourites tab is opened.
        assertTrue(idleUntil { shadowOf(shadowOf(card).optionsMenu.findItem(R.id.item_favourite).icon).createdFromResId == R.drawable.heart_filled_white })

        val main = openMain()
        val favourites = openFavourites(main)
        // The product opened with ProductCardArguments(121) is listed under the name CALVADOS.
        waitFor("sold-out favourite") { names(favourites).takeIf { it == listOf(CALVADOS) } }
        // On this row action_button opens ReportOnReceiptFragment as a child of the favourites
        // fragment.
        card(favourites, CALVADOS).findViewById<View>(R.id.action_button).tap()
        val sheet = waitFor("subscribe sheet") {
            favourites.childFragmentManager.fragments.filterIsInstance<ReportOnReceiptFragment>().singleOrNull()?.view
        }
        // The check box is set directly rather than tapped.
        sheet.findViewById<CheckBox>(R.id.check_box).isChecked = true
        // ror_button_send is taken only once it is enabled, which follows the ticked box.
        waitFor("consent given") { sheet.findViewById<View>(R.id.ror_button_send).takeIf { it.isEnabled } }.tap()
        // Showing ll_second_step is the sign that the subscription was sent.
        waitFor("subscribed") { sheet.findViewById<View>(R.id.ll_second_step).takeIf { it.isShown } }
    }

    @Test
    fun sortTheFavourites() {
        signIn(app)
        val main = openMain()
        favouriteOnHome(main, 2)
        val favourites = openFavourites(main)
        // Favourites listed as added: carousel positions 0 then 1.
        waitFor("as added") { names(favourites).takeIf { it == listOf(BELAIR, RIOJA) } }

        fun sortBy(title: String) {
            idleUntil(1) { false } // a pause, as a user's: the last sheet has closed and the tap is not taken as a repeat
            // footerItem opens the SortingBottomSheet, whose options are rows found by their title
            // text.
            favourites.requireView().findViewById<View>(R.id.footerItem).tap()
            val sheet = waitFor("sort sheet") {
                favourites.childFragmentManager.fragments.filterIsInstance<SortingBottomSheet>().singleOrNull()
            }
            val rows = waitFor("sort options") {
                sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)
                    .also { it.measure(0, 0); it.layout(0, 0, 1080, 2000) }.takeIf { it.childCount > 0 }
            }
            (0 until rows.childCount).map { rows.getChildAt(it) }.first { title in texts(it) }.tap()
        }
        // Cheaper first reverses the added order to Rioja before Belair, and dearer first restores
        // it.
        sortBy("Cheaper first")
        waitFor("cheaper first") { names(favourites).takeIf { it == listOf(RIOJA, BELAIR) } }
        sortBy("Dearer first")
        waitFor("dearer first") { names(favourites).takeIf { it == listOf(BELAIR, RIOJA) } }
    }

    @Test
    fun emptyFavouritesOfferTheCatalog() {
        signIn(app)
        val main = openMain()
        val favourites = openFavourites(main)
        // With no favourites the list shows an empty state whose button_action leads to the
        // catalog.
        val toCatalog = waitFor("empty state") {
            list(favourites).findViewById<View>(R.id.button_action)?.takeIf { it.isShown }
        }
        assertTrue(StartScreen.describe(main).contains("No favourites yet"))
        toCatalog.tap()
        // The catalog button only shows a toast with the favorites_catalog_placeholder string.
        assertEquals(app.getString(R.string.favorites_catalog_placeholder), ShadowToast.getTextOfLatestToast())
    }

    private companion object {
        /**
         * Product names as the stub server's data gives them; NAMES is the set names() filters
         * rows by.
         */
        const val BELAIR = "Chateau Belair Rouge"
        const val RIOJA = "Rioja Crianza Vina Alta"
        const val CALVADOS = "Calvados Pays d'Auge"
        val NAMES = setOf(BELAIR, RIOJA, CALVADOS)
    }

    @Test
    fun recommendationsShowBelowTheFavourites() {
        signIn(app) // a guest is shown the sign-in prompt instead
        // the program's start: the splash takes the shop's settings (recommendations on) before the main screen
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(app, SplashActivity::class.java)).setup().get()
        // A non-null result means the splash went on to its next screen within the given limit.
        assertTrue("splash done", StartScreen.waitForNext(splash, 8) != null)
        val main = openMain()
        val favourites = openFavourites(main)
        waitFor("recommendations") {
            list(favourites).takeIf {
                val shown = StartScreen.describe(main)
                // True only when the empty-state text appears before the recommended product. With
                // the text at 40 and Champagne at 300, 40 is in 0 until 300. A missing Champagne
                // gives the empty range 0 until -1, and a missing text gives -1, so both keep
                // waiting.
                shown.indexOf("No favourites yet") in 0 until shown.indexOf("\"Champagne Brut Reserve\"")
            }
        }
        assertTrue("discount as the server gives it", "\"-17%\"" in StartScreen.describe(main))
    }

    @Test
    fun aFavouriteTheExpressShopLacksIsReservedInAShop() {
        signIn(app)
        val main = openMain()
        favouriteOnHome(main, 1)
        // express booking at Tverskaya, which holds no Belair: it can be reserved, not bought
        bookExpressAt(app, 2)
        // Also writes store id 2 under PREFS_EXPRESS_BOOKING_STORE_ID before the tab opens.
        Storage(app, Gson()).putInt("PREFS_EXPRESS_BOOKING_STORE_ID", 2)
        val favourites = openFavourites(main)
        waitFor("favourite shown") { names(favourites).takeIf { it == listOf(BELAIR) } }
        val row = card(favourites, BELAIR)
        // Both conditions must hold: the reserve button is shown and the arrival subscription's
        // action_button is not.
        assertTrue("reserve offered, not the arrival subscription",
            row.findViewById<View>(R.id.button).isShown && !row.findViewById<View>(R.id.action_button).isShown)
        row.findViewById<View>(R.id.button).tap()

        // The express shop lacks the product, so the tap starts the shop list in reserve mode.
        val opened = StartScreen.waitForNext(main, 5)!!
        val mode = opened.getParcelableExtra<ScreenArguments>("ARGUMENTS_KEY")!!
        // Comparing pairs checks the map mode and the product id, 101, in one assertion.
        assertEquals(MapMode.PRODUCT_RESERVE to 101L, mode.mapMode to mode.productDetailedId)
        val shops = Robolectric.buildActivity(EvreNixActivity::class.java, opened).setup().get()
        // single() is called right after setup, so the list fragment must already be present.
        val list = shops.supportFragmentManager.fragments.filterIsInstance<EvreNixListFragment>().single()
        val rows = waitFor("shops") { list.requireView().findViewById<RecyclerView>(R.id.list)
            .also { it.measure(0, 0); it.layout(0, 0, 1080, 4000) }.takeIf { it.childCount > 0 } }
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Wine Hall Arbat" in texts(it) }.tap()
        // Picking a shop opens ShopDetailsDialog as a child of the list; its select button then
        // starts BookingActivity.
        waitFor("details") { list.childFragmentManager.fragments.filterIsInstance<ShopDetailsDialog>().singleOrNull()?.view }
            .findViewById<View>(R.id.select).tap()
        val booking = Robolectric.buildActivity(BookingActivity::class.java, StartScreen.waitForNext(shops, 5)).setup().get()
        // The booking screen shows both the product and the chosen shop's address before the
        // booking is made.
        waitFor("booking") { StartScreen.describe(booking).takeIf { BELAIR in it && "Arbat st. 12" in it } }
        booking.click(R.id.btn_booking)
        waitFor("reserved") { StartScreen.describe(booking).takeIf { "Pick it up in Wine Hall Arbat" in it } }
    }
}
