/*
 * Robolectric tests for the cart screen. Each test points the app at a local server first and
 * stops StubServer after. buy is called with a product number before the cart opens. open follows
 * a link through DeepLinkProcessing into whatever activity it starts, and cartOf waits for
 * CartFragment's view and binds it. Tests then tap buttons and poll with idleUntil until totals,
 * sections, dialogs or started intents match.
 */
package app.cart

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.Toolbar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.ui.binding.FragmentCartBinding
import app.ui.binding.SwipeItemBinding
import cart.CartFragment
import cart.remote.CartRepository
import kotlinx.coroutines.runBlocking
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
import by.kirich1409.viewbindingdelegate.internal.findRootView
import org.robolectric.shadows.ShadowDialog
import app.adapter.DelegatesAdapter
import app.cart2.CartItemItem
import app.ui.binding.SquareItemBinding
import ru.telnelio.wine.databinding.ActivityCartSimilarBinding
import ru.telnelio.wine.R
import ru.telnelio.wine.features.auth.AuthActivity
import ru.telnelio.wine.features.cart.similar.CartSimilarActivity
import ru.telnelio.wine.features.container.ContainerActivity
import ru.telnelio.wine.features.deep_link.DeepLinkProcessing
import ru.telnelio.wine.start.StartScreen
import ru.telnelio.wine.start.bookExpressAt
import ru.telnelio.wine.start.buy
import ru.telnelio.wine.start.idleUntil
import ru.telnelio.wine.start.provided
import ru.telnelio.wine.start.signIn
import ru.telnelio.wine.start.tap
import ru.telnelio.wine.stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
class CartJobsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() = StartScreen.pointAtStandIn(app)

    @After
    fun stop() = StubServer.stop()

    /**
     * Works in two steps. First, DeepLinkProcessing receives the view intent. Then the intent it
     * starts, taken through waitForNext, is built as an activity loaded by its class name.
     * asSubclass throws if that class is not a FragmentActivity.
     */
    private fun open(link: String): FragmentActivity {
        val links = Robolectric.buildActivity(DeepLinkProcessing::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(link), app, DeepLinkProcessing::class.java)).setup().get()
        // The !! fails the test at once if nothing was started within the wait.
        val main = StartScreen.waitForNext(links, 5)!!
        return Robolectric.buildActivity(FragmentActivity::class.java.classLoader!!
            .loadClass(main.component!!.className).asSubclass(FragmentActivity::class.java), main).setup().get()
    }

    private fun cartOf(main: FragmentActivity): FragmentCartBinding {
        // The fragment can be added before its view exists, so the wait also needs view != null
        // before requireView below can succeed.
        assertTrue(idleUntil(10) { main.supportFragmentManager.fragments.any { it is CartFragment && it.view != null } })
        return FragmentCartBinding.bind(main.supportFragmentManager.fragments.first { it is CartFragment }.requireView())
    }

    private fun FragmentCartBinding.row(i: Int): SwipeItemBinding {
        // Robolectric runs no frame pass, so the list is measured and laid out at 1080 by 2000 to
        // create its holders. Without this, findViewHolderForAdapterPosition returns null and the
        // !! throws. Calling row again after each change re-lays the list, which is why tests do
        // not keep an old binding.
        rvCartAvailable.measure(0, 0); rvCartAvailable.layout(0, 0, 1080, 2000)
        return SwipeItemBinding.bind(rvCartAvailable.findViewHolderForAdapterPosition(i)!!.itemView)
    }

    /**
     * Collects every TextView's text depth-first, visible or not, with nested groups flattened in
     * child order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun cartShowsTheServersItemsWithTotalsAndChangesTheirQuantity() {
        buy(app, 101)
        val cart = cartOf(open("simplewine://cart"))
        assertTrue(idleUntil(10) { cart.tvSum.text == "2 490 ₽" })
        // The old sum minus the discount gives the total: 2 990 − 500 = 2 490.
        assertEquals("2 990 ₽", cart.tvSumOld.text.toString())
        assertEquals("-500 ₽", cart.tvDiscount.text.toString())
        assertEquals("Chateau Belair Rouge", cart.row(0).statusText.text.toString())

        // editButton raises the quantity by one, so the total doubles to 4 980 and dateText, as
        // named in the binding, shows the count 2.
        cart.row(0).editButton.tap()
        assertTrue("two bottles", idleUntil(10) { cart.tvSum.text == "4 980 ₽" })
        assertEquals("2", cart.row(0).dateText.text.toString())

        // Each deleteButton tap lowers the count by one. The first tap goes back to 2 490, and the
        // second empties the cart, so the empty layout replaces the scroll view.
        cart.row(0).deleteButton.tap()
        assertTrue(idleUntil(10) { cart.tvSum.text == "2 490 ₽" })
        cart.row(0).deleteButton.tap()
        assertTrue("empty", idleUntil(10) { cart.layoutEmpty.isShown && !cart.scrollView.isShown })
    }

    @Test
    fun aFingerDownOnTheSwipedOpenDeleteFrameKeepsTheItemAndOnlyATapRemovesIt() {
        buy(app, 101)
        val cart = cartOf(open("simplewine://cart"))
        assertTrue(idleUntil(10) { cart.tvSum.text == "2 490 ₽" })
        val frame = cart.row(0).frameLayout
        // a scroll (or swiping the row closed) that starts on the frame: finger down, then the list takes it over
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        // A cancel after the down is how the list takes over the gesture, so no click should reach
        // the frame.
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_CANCEL, 10f, 60f, 0))
        // A condition that is never true makes idleUntil just run for its full wait, which gives a
        // wrong removal time to happen before the checks.
        idleUntil(2) { false }
        // Reads the adapter's items rather than the views, so a row removed in data but not yet
        // redrawn would still fail.
        assertEquals("still in the cart", listOf("Chateau Belair Rouge"),
            (cart.rvCartAvailable.adapter as DelegatesAdapter).items.map { (it as CartItemItem).title })
        assertEquals("2 490 ₽", cart.tvSum.text.toString())

        frame.tap()
        assertTrue("removed", idleUntil(10) { cart.layoutEmpty.isShown && !cart.scrollView.isShown })
    }

    @Test
    fun aCartBelowTheMinimumSumShowsWhatIsMissingAndCannotBeOrdered() {
        buy(app, 106)
        val cart = cartOf(open("simplewine://cart"))
        assertTrue(idleUntil(10) { cart.tvSum.text == "790 ₽" })
        // 790 plus the 210 missing gives a minimum order of 1 000.
        assertTrue("210 RUB missing", cart.layoutMinSum.isShown && cart.tvMinSum.text.contains("210"))
        assertFalse(cart.btnCheckout.isEnabled)
        cart.row(0).editButton.tap()
        // Doubling to 1 580 crosses the minimum, so the notice hides and checkout turns on.
        assertTrue(idleUntil(10) { cart.tvSum.text == "1 580 ₽" })
        assertFalse(cart.layoutMinSum.isShown)
        assertTrue(cart.btnCheckout.isEnabled)
    }

    @Test
    fun helpOpensTheShopsHelpPage() {
        buy(app, 101)
        val main = open("simplewine://cart")
        val cart = cartOf(main)
        assertTrue(idleUntil(10) { cart.tvSum.text == "2 490 ₽" })
        val browser = ComponentName("browser", "Browse") // the phone's browser
        // Registers an activity that accepts https view intents, so the help button's intent has
        // something to resolve to. The test then compares only that intent's data string.
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        cart.btnHelp.tap()
        assertEquals("https://shop.example/help/", shadowOf(main).nextStartedActivity?.dataString)
    }

    @Test
    fun giftBannerTurnsIntoTheGiftOnceTheCartIsBigEnough() {
        buy(app, 101)
        val cart = cartOf(open("simplewine://cart"))
        assertTrue("the gift's terms", idleUntil(10) {
            cart.giftContainer.isShown && cart.giftBanner.tvGiftText.text == "A gift box for orders from 5 000 RUB" })
        assertFalse(cart.rvCartGift.isShown)

        // Two raises take the total to 4 980 and then 7 470. Only the second clears the 5 000
        // threshold in the banner, so the gift list appears then and the banner goes away.
        cart.row(0).editButton.tap()
        assertTrue(idleUntil(10) { cart.tvSum.text == "4 980 ₽" })
        cart.row(0).editButton.tap()
        assertTrue(idleUntil(10) { cart.tvSum.text == "7 470 ₽" })
        assertTrue("the gift is in", idleUntil(10) { cart.rvCartGift.isShown && !cart.giftContainer.isShown })
        // The gift list is laid out so its rows exist before texts walks them.
        cart.rvCartGift.measure(0, 0); cart.rvCartGift.layout(0, 0, 1080, 2000)
        assertTrue(texts(cart.rvCartGift).contains("Gift box for two bottles"))
    }

    @Test
    fun growingDiscountBannerShowsItsStepsAndTheSecondBottleTakesTheFirst() {
        buy(app, 101)
        val plain = cartOf(open("simplewine://cart"))
        assertTrue(idleUntil(10) { plain.tvSum.text == "2 490 ₽" })
        assertFalse("no growing-discount wine, no banner", plain.layoutGrowingDiscountBanner.isShown)

        // A second product is added, and the cart is reopened in a new activity so it reloads from
        // the server.
        buy(app, 109)
        val cart = cartOf(open("simplewine://cart"))
        assertTrue("the banner", idleUntil(10) { cart.layoutGrowingDiscountBanner.isShown && cart.tvSum.text == "3 680 ₽" })
        assertEquals("The more bottles, the bigger the discount", cart.tvGrowingDiscountBannerTitle.text.toString())
        // The discount points are expected in this order.
        assertEquals(listOf("5%", "10%", "15%"), texts(cart.layoutGrowingDiscountPoints))
        (0..1).map { cart.row(it) }.first { it.statusText.text == "Chardonnay Coastal" }.editButton.tap()
        // 3 680 − 2 490 gives 1 190 for the second wine. One more bottle without a discount would
        // make 4 870, so 4 750 shows the growing discount was applied.
        assertTrue("5% off both bottles", idleUntil(10) { cart.tvSum.text == "4 750 ₽" })
    }

    @Test
    fun couponIsAppliedOrRejectedAndRemoved() {
        buy(app, 101)
        val cart = cartOf(open("simplewine://cart"))
        assertTrue(idleUntil(10) { cart.tvSum.text == "2 490 ₽" })

        cart.etCoupon.setText("NOSUCHCODE")
        cart.btnApplyCoupon.tap()
        assertTrue("rejected", idleUntil(10) { cart.tvCouponError.isShown })
        assertEquals("2 490 ₽", cart.tvSum.text.toString())

        cart.etCoupon.setText("autumn15")
        cart.btnApplyCoupon.tap()
        // 15% off 2 490 is 2 116.5, shown as 2 116.
        assertTrue("15% off", idleUntil(10) { cart.tvSum.text == "2 116 ₽" })
        assertTrue(cart.tvCouponSuccess.isShown)
        assertEquals(app.getString(R.string.remove_coupon), cart.btnApplyCoupon.text.toString())

        // After a successful coupon the same button removes it, which restores the full sum and
        // the button's apply label.
        cart.btnApplyCoupon.tap()
        assertTrue("removed", idleUntil(10) { cart.tvSum.text == "2 490 ₽" })
        assertEquals(app.getString(R.string.apply_coupon), cart.btnApplyCoupon.text.toString())
    }

    @Test
    fun sharedCartLinkShowsTheItemsAndAddsThemToTheCart() {
        buy(app, 103)
        val main = open("simplewine://cart")
        val cart = cartOf(main)
        assertTrue(idleUntil(10) { cart.tvSum.text == "1 790 ₽" })
        cart.btnShare.tap()
        // Waits out the full time, then reads the chooser intent. The shared link is the
        // EXTRA_TEXT of the intent inside the chooser's EXTRA_INTENT.
        val chooser = idleUntil(10) { false }.let { shadowOf(main).nextStartedActivity }
        val url = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(url, url.contains("/cart/share/"))

        // The share link's last path segment is put into a cart link, which opens the shared
        // cart's dialog.
        open("simplewine://cart/" + Uri.parse(url).lastPathSegment)
        val dialog = idleUntil(10) { ShadowDialog.getLatestDialog()?.isShowing == true }
            .let { ShadowDialog.getLatestDialog() }
        val rows = dialog.findViewById<RecyclerView>(R.id.list_view_3)
        rows.measure(0, 0); rows.layout(0, 0, 1080, 2000)
        // The shared cart holds one row, laid out first so texts can read it.
        assertEquals(1, rows.adapter!!.itemCount)
        assertTrue(texts(rows).contains("Chianti Classico Poggio"))
        dialog.findViewById<View>(R.id.primary_button_2).tap()
        idleUntil(2) { false }
        val merged = cartOf(open("simplewine://cart"))
        // Adding the shared bottle doubles 1 790 to 3 580.
        assertTrue("the shared bottle is added", idleUntil(10) { merged.tvSum.text == "3 580 ₽" })
    }

    @Test
    fun itemIsMarkedFavouriteAndTheCartIsClearedAfterConfirmation() {
        signIn(app) // favourites are a signed-in user's: a guest is sent to sign in
        buy(app, 101)
        val main = open("simplewine://cart")
        val cart = cartOf(main)
        assertTrue(idleUntil(10) { cart.tvSum.text == "2 490 ₽" })
        // menuButton marks the item as favourite, and the short wait lets the request go out
        // before a fresh activity reloads the cart.
        cart.row(0).menuButton.tap()
        idleUntil(1) { false }
        val main2 = open("simplewine://cart")
        val again = cartOf(main2)
        // Checks the adapter item's favorite flag from the reloaded cart, so the mark must have
        // come back from the server.
        assertTrue("favourite on the server", idleUntil {
            ((again.rvCartAvailable.adapter as DelegatesAdapter).items.firstOrNull() as? CartItemItem)?.favorite == true })

        val toolbar = main2.findViewById<Toolbar>(R.id.toolbar) // the container's toolbar carries the cart's menu
        assertTrue("clear cart on the toolbar", idleUntil { toolbar.isShown && toolbar.menu.findItem(R.id.action_clear_cart) != null })
        toolbar.menu.performIdentifierAction(R.id.action_clear_cart, 0)
        // Declining the confirmation leaves the cart and its scroll view in place.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnNo).tap()
        assertTrue(again.scrollView.isShown)
        toolbar.menu.performIdentifierAction(R.id.action_clear_cart, 0)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnYes).tap()
        assertTrue("empty", idleUntil(10) { again.layoutEmpty.isShown && !again.scrollView.isShown })
    }

    @Test
    fun unavailableItemIsShownApartAndASimilarItemReplacesIt() {
        buy(app, 101)
        buy(app, 104)
        bookExpressAt(app, 2)
        val main = open("simplewine://cart")
        val cart = cartOf(main)
        // With both products bought and bookExpressAt called, one product moves to the
        // not-available list while the other stays first in the available list.
        assertTrue("out of stock apart", idleUntil(10) { cart.layoutNotAvailable.isShown })
        assertEquals("Malbec Reserva Andes", cart.row(0).statusText.text.toString())
        cart.rvCartNotAvailable.measure(0, 0); cart.rvCartNotAvailable.layout(0, 0, 1080, 2000)
        val gone = SwipeItemBinding.bind(cart.rvCartNotAvailable.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals("Chateau Belair Rouge", gone.statusText.text.toString())
        assertEquals("similar ones offered", listOf("Out of stock, but there are similar ones", "Choose a similar one"),
            listOf(gone.countText.text.toString(), gone.actionButton.text.toString()))
        // The action button starts the similar-items screen, which is built from the intent
        // waitForNext returns.
        gone.actionButton.tap()

        val similar = Robolectric.buildActivity(CartSimilarActivity::class.java, StartScreen.waitForNext(main, 3)).setup().get()
        val list = ActivityCartSimilarBinding.bind(findRootView(similar)).list
        assertTrue(idleUntil(10) { (list.adapter?.itemCount ?: 0) > 0 })
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        val first = SquareItemBinding.bind(list.findViewHolderForAdapterPosition(0)!!.itemView)
        // priceText, as named in the binding, holds the suggested wine's name and year.
        assertEquals("Rioja Crianza Vina Alta 2019", first.priceText.text.toString())
        first.button.tap()
        assertTrue("closed", idleUntil(10) { similar.isFinishing })

        val after = cartOf(open("simplewine://cart"))
        // The chosen similar wine takes the unavailable one's place after the available item, and
        // the not-available section disappears.
        assertTrue("replaced", idleUntil(10) { (after.rvCartAvailable.adapter as DelegatesAdapter).items
            .map { (it as CartItemItem).title } == listOf("Malbec Reserva Andes", "Rioja Crianza Vina Alta") })
        assertFalse(after.layoutNotAvailable.isShown)
    }

    @Test
    fun aCountRequestWithoutTheServerKeepsTheCartAndItsBadge() {
        signIn(app)
        buy(app, 101)
        StubServer.stop() // no connection when the count is asked, as the sign-in asks it
        // Runs the count request synchronously while the server is down, through the repository
        // provided under the name cartRepository.
        runBlocking { provided<CartRepository>(app, "cartRepository").getProductCount() }
        val main = Robolectric.buildActivity(ContainerActivity::class.java, Intent(app, ContainerActivity::class.java)).setup().get()
        // The badge must still read 1, so a failed count request leaves the previous count in
        // place.
        assertTrue("badge 1", idleUntil(3) { main.findViewById<TextView>(R.id.cart_badge).let { it.isShown && it.text == "1" } })
    }
}
