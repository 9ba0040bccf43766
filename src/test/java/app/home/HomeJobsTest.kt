/*
 * Robolectric tests of the home feed in ContainerActivity, run against the StubServer. They cover
 * the order of the feed's blocks, reloading it by a pull after a failed load, buying from the
 * product carousel with the cart badge following, favouriting, where each block leads, the loyalty
 * card dialogs and which carousel cards are tall. Feed and nested lists are laid out by hand so
 * their view holders exist. Checks mostly search the text that StartScreen.describe gives for a
 * screen, waiting through waitFor or idleUntil because the server's answers arrive after the taps.
 */
package app.home

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.graphics.drawable.BitmapDrawable
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import app.catalog4.HorizontalProductListWithTabsItem
import app.favorites.FavoritesFragment
import app.hints.InitialDataRepository
import app.lastarticle.ArticleListItem
import app.local.Storage
import app.mapscreen.MapMode
import app.orders.OrderListItem
import app.quavazo.KsnItem
import app.ui.dpToPx
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import picker.QuantityPickerDialog
import ru.telnelio.wine.R
import ru.telnelio.wine.features.articles.detail.ArticleDetailActivity
import ru.telnelio.wine.features.auth.AuthActivity
import ru.telnelio.wine.features.booking.BookingActivity
import ru.telnelio.wine.features.orders.details.OrderCardActivity
import ru.telnelio.wine.features.container.ContainerActivity
import ru.telnelio.wine.features.product_card.ProductCardActivity
import ru.telnelio.wine.features.promo.PromoCardActivity
import ru.telnelio.wine.start.StartScreen
import ru.telnelio.wine.start.idleUntil
import ru.telnelio.wine.start.provided
import ru.telnelio.wine.start.signIn
import ru.telnelio.wine.start.tap
import ru.telnelio.wine.stub.server.StubServer
import shop.ShopItem

@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    /**
     * Application context used for sign-in, storage, the package manager and intents.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Runs before every test, so each one starts with the server running.
     */
    @Before
    fun start() = StartScreen.pointAtStandIn(app)

    /**
     * Stops the server after each test, including the one that restarts it on its own port.
     */
    @After
    fun stop() = StubServer.stop()

    private fun openMain(): FragmentActivity =
        Robolectric.buildActivity(ContainerActivity::class.java, Intent(app, ContainerActivity::class.java)).setup().get()

    /**
     * single() throws unless exactly one HomeFragment is present, so this is only used once the
     * main screen is built.
     */
    private fun home(main: FragmentActivity) = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

    /**
     * Lays the feed out 1080 by 20000, tall enough that every block gets a view holder.
     */
    private fun feed(main: FragmentActivity) = main.findViewById<RecyclerView>(R.id.items).also {
        it.measure(0, 0); it.layout(0, 0, 1080, 20000)
    }

    /**
     * Repeats find through idleUntil until it is non-null. A lookup that throws counts as not
     * found, and the test fails with what as its message if idleUntil gives up.
     */
    private fun <T : Any> waitFor(what: String, find: () -> T?): T {
        var found: T? = null
        assertTrue(what, idleUntil { found = runCatching(find).getOrNull(); found != null })
        return found!!
    }

    private fun shows(main: FragmentActivity, vararg texts: String): Boolean {
        feed(main) // the nested lists lay out their items once their own data has arrived
        // Every text must be present. Searched strings that carry quotes match only a whole quoted
        // text in the description, not part of a longer one.
        val shown = StartScreen.describe(main)
        return texts.all { it in shown }
    }

    /** Waits until every block the server sent is filled and shown (articles come last). */
    private fun openFilledHome(): FragmentActivity {
        val main = openMain()
        // The first article title and a carousel product are waited for as markers, since articles
        // come last.
        waitFor("feed filled") { feed(main).takeIf { shows(main, "\"How to choose a red wine\"", "\"Chateau Belair Rouge\"") } }
        return main
    }

    /** The product card at [position] of the home product carousel, as laid out now. */
    private fun carouselCard(main: FragmentActivity, position: Int = 0): View = waitFor("carousel card") {
        // While the carousel block is missing this is -1; the holder lookup then gives null, `!!`
        // throws, and waitFor tries again.
        val block = home(main).adapter.items.indexOfFirst { it is HorizontalProductListWithTabsItem }
        val list = feed(main).findViewHolderForAdapterPosition(block)!!.itemView.findViewById<RecyclerView>(R.id.items)
        // The card is scrolled into range and the list laid out again so the holder at position is
        // bound before it is read.
        list.scrollToPosition(position)
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        list.findViewHolderForAdapterPosition(position)?.itemView
    }

    private fun FragmentActivity.badge() = findViewById<TextView>(R.id.cart_badge)
        .let { if (it.isShown) it.text.toString() else "" }

    /**
     * nextStartedActivity hands out each recorded intent once, so each call reads the intent of
     * the latest tap.
     */
    private fun FragmentActivity.nextStarted() = shadowOf(this).nextStartedActivity

    /** A user's pull down on the feed. */
    private fun pull(swipe: SwipeRefreshLayout) {
        // One down time t is used for the whole gesture, with each event t plus its y in
        // milliseconds.
        val t = SystemClock.uptimeMillis()
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500f, 10f, 0))
        // Moves from y 60 to 1500 in steps of 60, which is 25 moves, dragging 1490 pixels down
        // from the touch at y 10.
        for (y in 60..1500 step 60) swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 500f, y.toFloat(), 0))
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 1600, MotionEvent.ACTION_UP, 500f, 1500f, 0))
    }

    @Test
    fun feedShowsTheServersBlocksInOrderEachFilledFromItsRequest() {
        val main = openFilledHome()
        val shown = StartScreen.describe(main)
        // The feed's blocks are expected in this order, from top to bottom.
        val order = listOf("\"Autumn sale\"", "\"Wine\"", "\"Chateau Belair Rouge\"", "\"Red wine\"", "\"Bordeaux evening\"",
            "\"Autumn sale -15%\"", "\"How to choose a red wine\"")
        val at = order.map { shown.indexOf(it) }
        // Every index must be found, none being -1, and already ascending; [5, 40, 90] passes,
        // while [5, 90, 40] fails and prints the description.
        assertTrue("$order at $at in\n$shown", at.all { it >= 0 } && at == at.sorted())
        assertEquals("loading hidden", View.GONE, main.findViewById<View>(R.id.includedBinding).visibility)
        // the running line leads the feed wherever the server puts it (6th of 10 in its list)
        assertTrue("running line first", feed(main).getChildAt(0).findViewById<View>(R.id.scrollingText) != null)
    }

    @Test
    fun feedThatFailedToLoadComesBackOnPullToRefresh() {
        // The port is read from the DevHost URL before stopping the server, so it can be restarted
        // where the app still points.
        val port = Uri.parse(Storage(app, Gson()).getString("DevHost", null)).port
        StubServer.stop()
        val main = openMain()
        // The condition is never true, so this only lets the failed load run for the given limit.
        idleUntil(3) { false }
        assertEquals("no blocks without the server", 0, home(main).adapter.itemCount)
        assertEquals("loading hidden", View.GONE, main.findViewById<View>(R.id.includedBinding).visibility)

        // Restarts on the same port; the feed stays empty until the pull asks again.
        StubServer.start(port)
        pull(home(main).requireView().findViewById(R.id.swipeRefresh))
        assertTrue("blocks after refresh", idleUntil(10) { shows(main, "\"Chateau Belair Rouge\"", "\"How to choose a red wine\"") })
    }

    @Test
    fun buyFromTheCarouselThenChangeTheQuantityAndTheCartBadgeFollows() {
        val main = openFilledHome()
        assertEquals("", main.badge())
        // action_button_7 puts the product in the cart, after which the card shows the count in
        // title_view.
        carouselCard(main).findViewById<View>(R.id.action_button_7).tap()
        assertTrue("badge 1", idleUntil { main.badge() == "1" })
        waitFor("count 1") { carouselCard(main).findViewById<TextView>(R.id.title_view).takeIf { it.text.toString() == "1" } }

        // close_button raises the count by one, so the badge goes from 1 to 2.
        carouselCard(main).findViewById<View>(R.id.close_button).tap()
        assertTrue("badge 2", idleUntil { main.badge() == "2" })

        // Tapping the count opens QuantityPickerDialog; its value is set directly and confirmed,
        // which takes the cart to 4.
        carouselCard(main).findViewById<View>(R.id.title_view).tap()
        val picker = main.supportFragmentManager.fragments.filterIsInstance<QuantityPickerDialog>().single()
        picker.requireView().findViewById<NumberPicker>(R.id.picker).value = 4
        picker.requireView().findViewById<View>(R.id.confirmButton).tap()
        assertTrue("badge 4", idleUntil { main.badge() == "4" })

        waitFor("count 4") { carouselCard(main).findViewById<TextView>(R.id.title_view).takeIf { it.text.toString() == "4" } }
        // trailing_button lowers the count by one: 4 becomes 3.
        carouselCard(main).findViewById<View>(R.id.trailing_button).tap()
        assertTrue("badge 3", idleUntil { main.badge() == "3" })
        waitFor("count 3") { carouselCard(main).findViewById<TextView>(R.id.title_view).takeIf { it.text.toString() == "3" } }

        // picking 0 takes the product out of the cart: the badge goes and the card offers "To cart" again
        carouselCard(main).findViewById<View>(R.id.title_view).tap()
        val zero = main.supportFragmentManager.fragments.filterIsInstance<QuantityPickerDialog>().single()
        zero.requireView().findViewById<NumberPicker>(R.id.picker).value = 0
        zero.requireView().findViewById<View>(R.id.confirmButton).tap()
        // Confirming 0 empties the cart, and badge() then gives the empty string.
        assertTrue("badge gone", idleUntil { main.badge() == "" })
        waitFor("to cart again") { carouselCard(main).findViewById<View>(R.id.action_button_7).takeIf { it.isShown } }
    }

    @Test
    fun favouriteFromTheCarouselFillsTheHeartAndTheFavouritesTabListsIt() {
        signIn(app) // favourites are a signed-in user's: a guest is sent to sign in
        val main = openFilledHome()
        // leading_button is the card's heart; the heart is counted as filled once its drawable
        // comes from selector_heart_toggle.
        carouselCard(main).findViewById<View>(R.id.leading_button).tap()
        waitFor("heart filled") {
            carouselCard(main).findViewById<ImageButton>(R.id.leading_button)
                .takeIf { shadowOf(it.drawable).createdFromResId == R.drawable.selector_heart_toggle }
        }

        main.findViewById<View>(R.id.favorites).tap()
        val favourites = waitFor("favourites tab") {
            main.supportFragmentManager.fragments.filterIsInstance<FavoritesFragment>().singleOrNull()?.takeIf { it.isVisible }
        }
        waitFor("the favourite listed") {
            favourites.requireView().findViewById<RecyclerView>(R.id.recyclerView).also { it.measure(0, 0); it.layout(0, 0, 1080, 4000) }
                .takeIf { StartScreen.describe(main).contains("Chateau Belair Rouge") }
        }
    }

    @Test
    fun blocksOpenWhatTheyPointTo() {
        // a signed-in user with an open order (a reservation made on the booking screen) and a browser for web pages
        signIn(app)
        // A shop built in place with its fields given in order; only it and productId 101 are
        // passed to the booking screen.
        val shop = ShopItem(1, null, "Wine Hall Arbat", "", "", "", "", "Arbat st. 12", 0, 0, emptyList(), false, false,
            MapMode.PRODUCT_RESERVE, true, "", "", 55.75, 37.6, "", "", "", false, "", 6, null, emptyList(), false, "")
        val booking = Robolectric.buildActivity(BookingActivity::class.java,
            Intent(app, BookingActivity::class.java).putExtra("productId", 101L).putExtra("shopItem", shop)).setup().get()
        // The product has loaded once rating_text shows its name.
        waitFor("product") { booking.findViewById<TextView>(R.id.rating_text).takeIf { it.text.toString() == "Chateau Belair Rouge" } }
        booking.findViewById<View>(R.id.btn_booking).tap()
        // btn_order_detail shows once the reservation is made, which gives the feed its order
        // block.
        waitFor("reserved") { booking.findViewById<View>(R.id.btn_order_detail).takeIf { it.isShown } }
        val browser = ComponentName("com.example.browser", "com.example.browser.Main")
        // Registers a browser activity for https VIEW intents, so the web page block's intent
        // resolves to it.
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https")
        })
        val main = openFilledHome()
        carouselCard(main).tap()
        assertEquals(ProductCardActivity::class.java.name, main.nextStarted()?.component?.className)

        waitFor("promo banner") {
            // The banner is reached through the ViewPager2's child 0, taken as the RecyclerView
            // that holds its pages, and then page 0's footer_3.
            val pager = feed(main).findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.pager_4)
            (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.footer_3)
        }.tap()
        assertEquals(PromoCardActivity::class.java.name, main.nextStarted()?.component?.className)

        waitFor("article") {
            val articles = home(main).adapter.items.indexOfFirst { it is ArticleListItem }
            feed(main).findViewHolderForAdapterPosition(articles)!!.itemView.findViewById<RecyclerView>(R.id.list)
                .findViewHolderForAdapterPosition(0)?.itemView
        }.tap()
        assertEquals(ArticleDetailActivity::class.java.name, main.nextStarted()?.component?.className)

        // The running line is tapped through the parent of scrollingText.
        waitFor("running line") { feed(main).findViewById<View>(R.id.scrollingText).parent as View }.tap()
        assertEquals("simplewine://promo/1", main.nextStarted()?.dataString)

        waitFor("category") {
            // The category tile is tapped two levels up from its title view; the cast to View?
            // keeps a missing parent as null and so as another try.
            feed(main).findViewById<View>(R.id.six_texts_title_image_text)?.parent?.parent as View?
        }.tap()
        assertEquals("simplewine://categories/1", main.nextStarted()?.dataString)

        waitFor("event banner") { feed(main).findViewById<View>(R.id.button_4) }.tap()
        assertEquals("simplewine://events/501", main.nextStarted()?.dataString)

        waitFor("order") {
            val orders = home(main).adapter.items.indexOfFirst { it is OrderListItem }
            // The order panel's nested list is laid out on its own before its first card_container
            // can be found.
            feed(main).findViewHolderForAdapterPosition(orders)!!.itemView.findViewById<RecyclerView>(R.id.panelRecyclerView)
                .also { it.measure(0, 0); it.layout(0, 0, 1080, 1000) }.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.card_container)
        }.tap()
        val order = main.nextStarted()
        assertEquals(OrderCardActivity::class.java.name, order?.component?.className)
        // The order card must get a non-empty itemId.
        assertTrue("the order's id", !order?.getStringExtra("itemId").isNullOrEmpty())

        waitFor("web page block") {
            // The block is found by its KsnItem position in the adapter, and a null holder keeps
            // the wait going.
            feed(main).findViewHolderForAdapterPosition(home(main).adapter.items.indexOfFirst { it is KsnItem })?.itemView
        }.tap()
        assertEquals("https://shop.example/delivery/", main.nextStarted()?.dataString)
    }

    @Test
    fun theLoyaltyCardQrShowsForASignedInUserWithACard() {
        // Signs in as a user whose account has a loyalty card, unlike the plain signIn below.
        signIn(app, "79007654321")
        val main = openFilledHome()
        main.findViewById<View>(R.id.qrCard).tap()
        // Only a shown dialog that has leftImage counts, which marks it as the QR dialog.
        val dialog = waitFor("QR dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.leftImage) != null } }
        // A drawn QR is a bitmap of width above zero.
        assertTrue("QR drawn", (dialog.findViewById<ImageView>(R.id.leftImage).drawable as BitmapDrawable).bitmap.width > 0)
        assertEquals("Show this code at the till", dialog.findViewById<TextView>(R.id.label).text.toString())
        // FLAG_SECURE is set on the activity's window while the code is shown.
        assertTrue("kept out of screenshots", main.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        // rightImage closes the dialog, after which the flag must be cleared again.
        dialog.findViewById<View>(R.id.rightImage).tap()
        assertTrue("secure flag cleared", main.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE == 0)
    }

    @Test
    fun aUserWithoutACardIsToldHowToGetOneInsteadOfAQr() {
        signIn(app)
        // The home screen takes the shop's texts (the no-card message among them) as they are when its blocks arrive;
        // the program's start begins loading them on the splash screen, before the main screen opens.
        runBlocking { provided<InitialDataRepository>(app, "initialDataRepository").updateInitialData() }
        // The texts are loaded above before the home screen is built, so its blocks arrive with
        // them.
        val main = openFilledHome()
        main.findViewById<View>(R.id.qrCard).tap()
        waitFor("no-card message") {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.text_view)
                ?.takeIf { it.text.toString() == "Add your loyalty card in the profile to get its code" }
        }
        // Every dialog shown so far is checked, not just the latest one, so none of them may hold
        // a QR.
        assertTrue("no QR shown", ShadowDialog.getShownDialogs().none { it.findViewById<View>(R.id.leftImage) != null })
    }

    @Test
    fun scrollingTheCarouselGivesOnlyProductsOnSaleTheTallCard() {
        // the sale shield comes with the shop's texts, which the program's start loads on the splash screen
        runBlocking { provided<InitialDataRepository>(app, "initialDataRepository").updateInitialData() }
        // Loads the shop's texts first for the same reason as in the test above.
        val main = openFilledHome()
        val onSale = setOf("Chateau Belair Rouge", "Chianti Classico Poggio", "Lambrusco Amabile Rosso", "Riesling Kabinett Mosel", "Prosecco Extra Dry")
        // the user scrolls along the Wine tab; cards scrolled away are reused for the products that come in
        val tall = (0..12).associate { position ->
            val card = carouselCard(main, position)
            // Each product name is mapped to whether its card is exactly 352 dp tall. Cards are
            // reused as the list scrolls, so the height is read at each position. If a name
            // appears twice, associate keeps the later entry.
            card.findViewById<TextView>(R.id.subtitle_text_5).text.toString() to (card.height == dpToPx(352))
        }
        // The names with tall cards must equal onSale exactly; the message prints the whole map of
        // 13 positions.
        assertEquals(tall.toString(), onSale, tall.filterValues { it }.keys)
    }
}
