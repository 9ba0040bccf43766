/*
 * Drives the checkout flow end to end under Robolectric, entering through screens a user would
 * reach and asserting what each screen shows and what the server records. Private helpers open the
 * checkout from the cart, add an address through the editor's street suggestions, pick a pickup
 * shop, choose a payment, and read an order back over HTTP; the tests chain them in the order the
 * screens require. Because no real window lays views out, each helper measures and lays out a
 * RecyclerView by hand before asking it for view holders. Results between screens are passed by
 * hand with receiveResult, from the finished activity's result intent to the one that started it.
 * Server state lives in StubServer, which is stopped after every test.
 */
package app.checkout

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import java.time.Duration
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import adapters.AddressAdapter
import adapters.DeliveryAdapter
import adapters.IntervalAdapter
import sheets.CheckOutDateSheet
import app.ui.binding.ActivityAddAddressBinding
import app.ui.binding.ActivityCheckOutBinding
import app.ui.binding.ItemDefaultBinding
import by.kirich1409.viewbindingdelegate.internal.findRootView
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
import org.robolectric.shadows.ShadowDialog
import android.view.ViewGroup
import android.widget.ListView
import ru.telnelio.wine.R
import android.net.Uri
import app.ui.binding.FragmentCartBinding
import cart.CartFragment
import ru.telnelio.wine.features.container.ContainerActivity
import ru.telnelio.wine.features.deep_link.DeepLinkProcessing
import app.di2.SelectCityDialogFragment
import ru.telnelio.wine.databinding.ActivityAddressesBinding
import ru.telnelio.wine.features.check_out.CheckOutActivity
import ru.telnelio.wine.features.edit_address.EditAddressActivity
import ru.telnelio.wine.features.evrenix.host.EvreNixActivity
import ru.telnelio.wine.features.myadress.MyAddressActivity
import ru.telnelio.wine.features.orders.details.OrderCardActivity
import app.local.Storage
import app.shops.ui.EvreNixListFragment
import app.ui.binding.ActivityExpressDeliveryStoreBinding
import app.web.WebPageParams
import com.google.gson.Gson
import ru.telnelio.wine.features.evrenix.details_express_delivery.StoreDetailsExpressDeliveryActivity
import ru.telnelio.wine.features.web.WebActivity
import ru.telnelio.wine.start.StartScreen
import ru.telnelio.wine.start.bookExpressAt
import ru.telnelio.wine.start.buy
import ru.telnelio.wine.start.idleUntil
import ru.telnelio.wine.start.signIn
import ru.telnelio.wine.start.tap
import ru.telnelio.wine.stub.server.StubServer

/**
 * Robolectric runs the activities on the JVM, and the main looper is advanced by idleUntil and
 * idleFor rather than running on its own.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutJobsTest {
    /**
     * The context is shared by the helpers for Storage, the activity intents and the shadow
     * lookups of pop-ups.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Runs before each test, so every test meets the app already set up by
     * StartScreen.pointAtStandIn.
     */
    @Before
    fun start() = StartScreen.pointAtStandIn(app)

    /**
     * Stops the stub server after each test, whether it passed or failed, so the next test starts
     * from a new one.
     */
    @After
    fun stop() = StubServer.stop()

    /** Checkout as the cart opens it. */
    private fun checkout(total: String = "2 490 ₽"): Pair<CheckOutActivity, ActivityCheckOutBinding> {
        // Enters through the deep-link screen with a cart link, the same way an outside link opens
        // the cart, instead of building the container directly.
        val links = Robolectric.buildActivity(DeepLinkProcessing::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("simplewine://cart"), app, DeepLinkProcessing::class.java)).setup().get()
        // The container is built from whatever intent the deep-link screen starts, so a change in
        // that routing shows up here.
        val main = Robolectric.buildActivity(ContainerActivity::class.java, next(links)).setup().get()
        // The cart fragment exists before its view is inflated, so the wait also requires the view
        // before binding it.
        assertTrue(idleUntil(10) { main.supportFragmentManager.fragments.any { it is CartFragment && it.view != null } })
        val cart = FragmentCartBinding.bind(main.supportFragmentManager.fragments.first { it is CartFragment }.requireView())
        // The checkout button is tapped only once it is shown and enabled, which in this flow
        // waits for the cart contents to load.
        assertTrue(idleUntil(10) { cart.btnCheckout.isShown && cart.btnCheckout.isEnabled })
        cart.btnCheckout.tap()
        val opened = next(main)
        // The started intent must name the checkout explicitly; a null component fails on the `!!`
        // before the assertion.
        assertEquals(CheckOutActivity::class.java.name, opened.component!!.className)
        val checkout = Robolectric.buildActivity(CheckOutActivity::class.java, opened).setup().get()
        val screen = ActivityCheckOutBinding.bind(findRootView(checkout))
        // The total doubles as a readiness check: it matches only after the server's order
        // arrives, e.g. "2 490 ₽" for item 101 alone or "1 790 ₽" for item 103.
        assertTrue("the order from the server", idleUntil(10) { screen.tvResultTotal.text == total })
        return checkout to screen
    }

    /** The next screen [activity] starts, of the program's own. */
    private fun next(activity: Activity): Intent = StartScreen.waitForNext(activity, 5)!!

    /** Adds an address on the address editor, through a street suggestion. */
    private fun addAddress(intent: Intent, line: String, flat: String, comment: String = ""): Intent {
        // The editor is built from the given intent, so the same helper serves the checkout's
        // editor intent and a plain one.
        val edit = Robolectric.buildActivity(EditAddressActivity::class.java, intent).setup().get()
        val form = ActivityAddAddressBinding.bind(findRootView(edit))
        // Typing the street triggers the suggestion list; the first suggestion is taken, not a
        // match of the typed text.
        form.etStreet.setText(line)
        assertTrue("suggestions", idleUntil(10) { form.addressRv.isShown && (form.addressRv.adapter?.itemCount ?: 0) > 0 })
        // RecyclerView creates view holders only during layout, and nothing lays it out in
        // Robolectric, so without this findViewHolderForAdapterPosition returns null and the cast
        // fails.
        form.addressRv.measure(0, 0); form.addressRv.layout(0, 0, 1080, 2000)
        (form.addressRv.findViewHolderForAdapterPosition(0) as AddressAdapter.AddressViewHolder).textView.tap()
        // The save button appears only after a suggestion is accepted, which is why flat and
        // comment are filled in after this wait.
        assertTrue(idleUntil(10) { form.buttonAddAddressesSave.isShown })
        form.editTextRoom.setText(flat)
        form.editTextComment.setText(comment)
        form.buttonAddAddressesSave.tap()
        // The editor finishing is the sign the save succeeded; its result intent then carries the
        // saved address to the caller.
        assertTrue("saved", idleUntil(10) { edit.isFinishing })
        // The caller hands this intent to receiveResult or reads extras such as address_id from
        // it.
        return shadowOf(edit).resultIntent
    }

    /** The order [id] as the stand-in answers it to the signed-in user. */
    private fun order(id: String): String {
        // Reads the host and the signed-in user's token from the same Storage the app writes.
        val storage = Storage(app, Gson())
        // The answer is the raw response body, so callers match JSON fragments as text.
        val http = java.net.URL(storage.getString("DevHost", null) + "user/orders/detail/?order-id=$id").openConnection()
        // Without the user header the request would not be tied to the signed-in user, so the
        // order would not be found as theirs.
        http.setRequestProperty("X-User-Hash", storage.getString("USER_TOKEN", null))
        // HttpURLConnection throws an IOException on an error status, so an unknown order id fails
        // the test here.
        return http.getInputStream().reader().readText()
    }

    /**
     * Walks the view tree depth-first and collects the text of every TextView in child order;
     * buttons and edit fields count as TextViews, other leaves add nothing. On a RecyclerView it
     * sees only the rows currently attached.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Picks [title] in the open pop-up menu. */
    private fun choose(title: String) {
        // Reads the most recent pop-up from the application's shadow, so the menu must have been
        // opened just before.
        val popup = shadowOf(app).latestPopupWindow
        // Finds ListViews anywhere under the pop-up's content, since the menu list may be nested
        // in wrapper layouts.
        fun lists(v: View): List<ListView> = if (v is ListView) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { lists(v.getChildAt(it)) } else emptyList()
        // The call to single() fails if the pop-up holds no list or more than one.
        val list = lists(popup.contentView).single()
        // Items are matched by their toString(), and first() throws if no item has the title.
        val at = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == title }
        // The click passes a null view and id 0, which is enough to reach the item-click listener
        // at that position.
        list.performItemClick(null, at, 0)
        // The condition never holds, so this only lets queued work from the click run until the
        // call gives up; its result is ignored.
        idleUntil(1) { false }
    }

    /** Chooses the first shop on the shop picker the checkout opens. */
    private fun pickUpAt(checkout: CheckOutActivity, screen: ActivityCheckOutBinding) {
        // In pickup mode this button opens the shop picker; the picker is not run, only its intent
        // is checked.
        screen.btnDelivery.tap()
        val picker = next(checkout)
        assertEquals(EvreNixActivity::class.java.name, picker.component!!.className)
        // The picker's answer is faked with a store id extra, and the checkout must then load that
        // shop and its pickup date.
        shadowOf(checkout).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("storeId", "1"))
        assertTrue("the shop's pickup date", idleUntil(10) {
            // The order button is enabled only once a shop is set, and the shop name must appear
            // somewhere on the described screen.
            screen.bntOrder.isEnabled && screen.tvShopDeliveryDate.text.isNotEmpty() && StartScreen.describe(checkout).contains("Wine Hall Arbat") })
    }

    /** The order button of a delivery with a choice of payments opens the payment page; [payment] is chosen there and the order sent. */
    private fun payAndOrder(screen: ActivityCheckOutBinding, payment: String = "Cash") {
        screen.bntOrder.tap()
        // Tapping order here does not send anything: it swaps the order scroll for the payment
        // list, and both visibilities are checked.
        assertTrue("the payment page", idleUntil(10) { screen.layoutPaymentTypes.isShown && !screen.nestedScroll.isShown })
        val rows = screen.rvPaymentTypes
        // Laid out by hand so that every payment row has a view holder to search.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 2000)
        (0 until rows.adapter!!.itemCount).map { rows.findViewHolderForAdapterPosition(it)!!.itemView }.first { texts(it).contains(payment) }.tap()
        // This is the button that actually sends the order.
        screen.bntOrderPayment.tap()
    }

    @Test
    fun pickupOrderIsPlacedInTheChosenShopAndOpensTheOrderCard() {
        // Signs in and puts item 101 in the cart, which gives the "2 490 ₽" total the checkout
        // helper waits for by default.
        signIn(app)
        buy(app, 101)
        val (checkout, screen) = checkout()

        // no shop chosen yet: the order is not sent
        screen.bntOrder.tap()
        // Ordering before a shop is chosen must raise a dialog instead of sending.
        assertTrue(idleUntil(10) { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Choose a shop for pickup"))
        // Dismissed so the next dialog lookups see a later dialog, not this one.
        ShadowDialog.getLatestDialog().dismiss()

        pickUpAt(checkout, screen)
        // The bonuses warning is part of what choosing this shop shows; its text is checked as
        // well as its visibility.
        assertTrue("no bonuses in this shop", screen.layoutBonusesWarning.root.isShown &&
            screen.layoutBonusesWarning.textView.text.toString() == "Bonuses are not earned or spent on some promotional items")
        payAndOrder(screen)
        assertTrue("success", idleUntil(10) { screen.layoutSuccess.isShown })
        // 100001 is the number the server gives this order, reused in the card's extra below.
        assertEquals("Order 100001 placed", screen.tvTitle.text.toString())
        // After success the checkout itself opens the order card, passing the order number as
        // itemId.
        val card = StartScreen.waitForNext(checkout, 6)!!
        assertEquals(OrderCardActivity::class.java.name, card.component!!.className)
        assertEquals("100001", card.getStringExtra("itemId"))
    }

    @Test
    fun serverRefusalOfTheCheckoutIsShownToTheUser() {
        signIn(app)
        // Opened with a plain intent and an empty cart, so the server refuses the checkout and the
        // screen reports it in a dialog.
        val checkout = Robolectric.buildActivity(CheckOutActivity::class.java, Intent(app, CheckOutActivity::class.java)).setup().get()
        assertTrue(idleUntil(10) { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("The cart is empty"))
        val order = ActivityCheckOutBinding.bind(findRootView(checkout)).bntOrder
        // Passes if the order button is hidden or disabled.
        assertFalse("nothing to order", order.isShown && order.isEnabled)
    }

    @Test
    fun bonusesEarnedByAnOrderPayForPartOfTheNext() {
        signIn(app)
        buy(app, 103)
        // The first order is for item 103, whose total is 1 790 ₽; placing it earns the bonuses
        // spent below.
        val (first, firstScreen) = checkout("1 790 ₽")
        pickUpAt(first, firstScreen)
        payAndOrder(firstScreen)
        assertTrue("first order", idleUntil(10) { firstScreen.layoutSuccess.isShown })

        buy(app, 101)
        // The second checkout is built directly, without the cart path, while the first activity
        // stays alive.
        val checkout = Robolectric.buildActivity(CheckOutActivity::class.java, Intent(app, CheckOutActivity::class.java)).setup().get()
        val screen = ActivityCheckOutBinding.bind(findRootView(checkout))
        assertTrue(idleUntil(10) { screen.tvResultTotal.text == "2 490 ₽" })
        pickUpAt(checkout, screen)
        // Switching bonuses on sends the recalculation to the server; the total below is 2 490 −
        // 35 = 2 455.
        screen.switchBonuses.performClick()
        assertTrue("35 bonuses off", idleUntil(10) { screen.tvResultTotal.text == "2 455 ₽" })
        payAndOrder(screen)
        assertTrue("success", idleUntil(10) { screen.layoutSuccess.isShown })
    }

    @Test
    fun courierOrderGoesToANewAddressWithTheChosenInterval() {
        signIn(app)
        buy(app, 101)
        val (checkout, screen) = checkout()
        // Switching to courier mode makes the delivery button open the address editor instead of
        // the shop picker.
        screen.layoutChangeDeliveryCourier.tap()
        assertTrue(idleUntil(10) { screen.btnDelivery.isShown })
        screen.btnDelivery.tap()
        val editor = next(checkout)
        assertEquals(EditAddressActivity::class.java.name, editor.component!!.className)
        // The editor's own result intent, from addAddress, is handed back as if the editor had
        // finished normally.
        shadowOf(checkout).receiveResult(editor, Activity.RESULT_OK, addAddress(editor, "Moscow, Tverskaya 7", "12"))

        // The address title is the street without the city, and an interval appears only once the
        // address's dates load.
        assertTrue("the new address and its dates", idleUntil(10) { screen.tvDeliveryInfoAddress.text == "Tverskaya 7" && screen.tvDeliveryInfoInterval.text.isNotEmpty() })
        assertEquals("flat 12", screen.tvDeliveryInfoAddressSubtitle.text.toString())
        // A cart of 2 490 ₽ is below the free-delivery threshold, so the screen offers the catalog
        // button.
        assertTrue("below free delivery, the catalog button", idleUntil(10) { screen.btnShowCatalog.isShown && screen.btnShowCatalog.text.toString() == "Go to the catalog" })
        // The price steps are read as the texts of that layout in order: 300 for this order, 0
        // past the threshold.
        assertEquals("the courier's steps", listOf("300", "0"), texts(screen.layoutDeliveryPrices))
        // to pickup and back: the dates of the same address are loaded again, so the order carries an interval
        screen.layoutChangeDeliveryStore.tap()
        // The catalog button belongs to courier mode, so its hiding confirms the switch to pickup
        // took effect.
        assertTrue(idleUntil(10) { !screen.btnShowCatalog.isShown })
        screen.layoutChangeDeliveryCourier.tap()
        assertTrue("the interval again", idleUntil(10) { screen.btnShowCatalog.isShown })
        screen.bntOrder.tap()
        assertTrue("success", idleUntil(10) { screen.layoutSuccess.isShown })
        assertEquals("Tverskaya 7", screen.tvSubtitle.text.toString())
        // Courier delivery here allows only card on receipt, so the order is sent without the
        // payment page.
        assertTrue("paid as the courier allows", order("100001").contains("\"payment\":[\"Card on receipt\"]"))
        // The interval "10-14" is stored in the order as sent, without minutes.
        assertTrue("the interval", order("100001").contains("\"delivery_interval\":\"10-14\""))
    }

    @Test
    fun anotherDateCheckedOnTheDateSheetKeepsTheIntervalItShows() {
        signIn(app)
        buy(app, 101)
        val (checkout, screen) = checkout()
        screen.layoutChangeDeliveryCourier.tap()
        assertTrue(idleUntil(10) { screen.btnDelivery.isShown })
        screen.btnDelivery.tap()
        val editor = next(checkout)
        shadowOf(checkout).receiveResult(editor, Activity.RESULT_OK, addAddress(editor, "Moscow, Tverskaya 7", "12"))
        assertTrue("the dates", idleUntil(10) { screen.tvDeliveryInfoAddress.text == "Tverskaya 7" && screen.btnDeliveryIntervalInfo.isShown })
        screen.btnDeliveryIntervalInfo.tap()
        // The date sheet is looked up by its class name as fragment tag; its first child is the
        // date list and its second the confirm control.
        val sheet = checkout.supportFragmentManager.findFragmentByTag(CheckOutDateSheet::class.java.name)!!.requireView() as ViewGroup
        val dates = sheet.getChildAt(0) as RecyclerView
        fun row(at: Int): DeliveryAdapter.DeliveryViewHolder {
            // Re-laid out on every call with a tall height so that rows changed by the previous
            // tap are bound again before reading them.
            dates.measure(0, 0); dates.layout(0, 0, 1080, 4000)
            return dates.findViewHolderForAdapterPosition(at) as DeliveryAdapter.DeliveryViewHolder
        }
        // On opening, the first date is preselected.
        assertTrue("the first date is chosen", row(0).radio.isChecked)
        // the first date's 14:00-18:00, then the second date, whose grid highlights its first interval
        val grid = row(0).intervalList.apply { measure(0, 0); layout(0, 0, 1080, 600) }
        (grid.findViewHolderForAdapterPosition(1) as IntervalAdapter.IntervalViewHolder).rowView.tap()
        // Picking the second date must not carry the first date's 14:00-18:00 over; its grid
        // highlights its own first interval.
        row(1).radio.performClick()
        // The row's title text is read so the screen's date can be compared without knowing its
        // format.
        val date = row(1).titleView.text.toString()
        // Tapping the sheet's second child confirms the choice and closes the sheet.
        sheet.getChildAt(1).tap()
        assertTrue("the second date", idleUntil(10) { screen.tvDeliveryInfoDate.text == date })
        // The screen shows the second date's first interval, 10:00-14:00, and the order below must
        // carry the same interval.
        assertEquals("the interval shown for it", "10:00-14:00", screen.tvDeliveryInfoInterval.text.toString())
        screen.bntOrder.tap()
        assertTrue("success", idleUntil(10) { screen.layoutSuccess.isShown })
        assertTrue("the order's interval", order("100001").contains("\"delivery_interval\":\"10-14\""))
    }

    /** Taps [city] in the city list the checkout's header opens; the change is then confirmed or not. */
    private fun pickCity(checkout: CheckOutActivity, screen: ActivityCheckOutBinding, city: String) {
        // The header's city opens the city dialog; the change is only applied after the
        // confirmation dialog that follows a pick.
        screen.layoutHeaderCity.tap()
        assertTrue(idleUntil(10) { checkout.supportFragmentManager.fragments.any { it is SelectCityDialogFragment && it.view != null } })
        // If several city dialogs are in the fragment manager, the newest one is used.
        val cities = checkout.supportFragmentManager.fragments.filterIsInstance<SelectCityDialogFragment>().last()
            .requireView().findViewById<RecyclerView>(R.id.city_list)
        // More than one row means the list came from the server and not only from the current
        // city.
        assertTrue("cities from the server", idleUntil(10) { (cities.adapter?.itemCount ?: 0) > 1 })
        // Laid out by hand so every city row is bound before searching it by text.
        cities.measure(0, 0); cities.layout(0, 0, 1080, 2000)
        (0 until cities.adapter!!.itemCount).mapNotNull { cities.findViewHolderForAdapterPosition(it)?.itemView }
            .first { texts(it).contains(city) }.tap()
    }

    @Test
    fun cityIsChangedForTheCheckoutOnlyAfterConfirmation() {
        signIn(app)
        buy(app, 101)
        val (checkout, screen) = checkout()
        // The order starts in Moscow; the pick below only asks for confirmation.
        assertEquals("Moscow", screen.tvHeaderCity.text.toString())
        pickCity(checkout, screen, "Saint Petersburg")
        assertEquals("Change the city?", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.firstText).text.toString())
        // On the confirmation dialog secondButton declines, so the header keeps Moscow.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.secondButton).tap()
        assertEquals("Moscow", screen.tvHeaderCity.text.toString())
        pickCity(checkout, screen, "Saint Petersburg")
        // firstButton confirms, so the header changes and the checkout loads its order again for
        // the new city.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.firstButton).tap()
        assertTrue(idleUntil(10) { screen.tvHeaderCity.text == "Saint Petersburg" })
        // The same 2 490 ₽ total shows the order was reloaded after the change.
        assertTrue("loaded anew", idleUntil(10) { screen.tvResultTotal.text == "2 490 ₽" })
    }

    @Test
    fun onlinePaymentIsChosenOnThePaymentPageAndTheOrderOpensThePaymentSite() {
        signIn(app)
        buy(app, 101)
        val (checkout, screen) = checkout()
        pickUpAt(checkout, screen)
        // With a shop chosen, the order button reads as a step to the payment page, not as
        // sending.
        assertEquals(app.getString(R.string.switch_to_checkout), screen.bntOrder.text.toString())
        screen.bntOrder.tap()
        assertTrue(idleUntil(10) { screen.layoutPaymentTypes.isShown })
        // Back on the payment page returns to the order instead of closing the checkout.
        checkout.onBackPressed()
        assertTrue("back to the order, nothing sent", screen.nestedScroll.isShown && !screen.layoutPaymentTypes.isShown && !checkout.isFinishing)
        // Online payment sends the order, then asks the user to pay instead of showing success.
        payAndOrder(screen, "Card online")
        assertTrue("asked to pay", idleUntil(10) { ShadowDialog.getLatestDialog()?.isShowing == true })
        // The dialog's OK opens the payment site in the web screen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok_button).tap()
        val page = next(checkout)
        assertEquals(WebActivity::class.java.name, page.component!!.className)
        val url = page.getParcelableExtra<WebPageParams>("ARGUMENTS_KEY")!!.url
        // The payment URL ends with the order number; the URL itself is the failure message.
        assertTrue(url, url.startsWith("http://") && url.endsWith("/pay/100001/"))
        // Success stays hidden until payment, which happens outside this screen.
        assertFalse("not a success before paying", screen.layoutSuccess.isShown)
    }

    @Test
    fun milesPayForPartOfAPickupUpToTheirLimit() {
        signIn(app)
        buy(app, 101)
        val (checkout, screen) = checkout()
        pickUpAt(checkout, screen)
        // The bonuses-and-miles switcher appears only once a shop is chosen.
        assertTrue("miles offered", idleUntil(10) { screen.layoutBonusesAndMilesSwitcher.isShown })
        screen.tvMilesTab.performClick()
        assertTrue(screen.etMiles.isShown)
        screen.etMiles.setText("300")
        // Miles are capped at a tenth of the order: 2 490 / 10 = 249, so 300 is refused and the
        // field is cleared.
        assertEquals("over a tenth of the order: refused", "", screen.etMiles.text.toString())
        screen.etMiles.setText("200")
        // 200 fits under the 249 cap, and the total becomes 2 490 − 200 = 2 290.
        assertTrue("200 miles off", idleUntil(10) { screen.tvResultTotal.text == "2 290 ₽" })
        payAndOrder(screen)
        // Paying partly in miles makes the rest payable on the payment site, as with online
        // payment.
        assertTrue("the miles are paid on the payment page", idleUntil(10) { ShadowDialog.getLatestDialog()?.isShowing == true })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok_button).tap()
        assertTrue(next(checkout).getParcelableExtra<WebPageParams>("ARGUMENTS_KEY")!!.url.endsWith("/pay/100001/"))
    }

    @Test
    fun aManagerCallsBackWhereTheCityHasNoShopAndNoCourier() {
        signIn(app)
        buy(app, 101)
        val (checkout, screen) = checkout()
        pickCity(checkout, screen, "Kazan")
        // Confirming Kazan, where neither pickup nor courier is available, leaves the manager's
        // call-back as the only delivery.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.firstButton).tap()
        assertTrue("the manager's delivery", idleUntil(10) { screen.layoutDeliveryAskManager.isShown })
        assertEquals("Call me back", screen.tvDeliveryAskManager.text.toString())
        assertFalse(screen.layoutChangeDelivery.isShown)
        payAndOrder(screen)
        // The rows still hold their texts after sending; empty TextViews inside the rows are
        // dropped before comparing.
        assertEquals("the manager's payments", listOf("Cash", "Card on receipt"), texts(screen.rvPaymentTypes).filter(String::isNotEmpty))
        assertTrue("success", idleUntil(10) { screen.layoutSuccess.isShown })
        // The success subtitle names the manager's call instead of an address.
        assertEquals("A manager will call you", screen.tvSubtitle.text.toString())
    }

    /** Express mode in [shop], as the app switches it on (the stand-in's express booking and the shop kept on the device). */
    private fun expressAt(shop: Int) {
        // The express booking is made on the server and the same shop is kept in local storage, so
        // both sides agree on the express shop.
        bookExpressAt(app, shop)
        Storage(app, Gson()).putInt("PREFS_EXPRESS_BOOKING_STORE_ID", shop)
    }

    @Test
    fun expressPickupOffersTheShopsHoldingTheCartAndTheShopsPageSplitsIt() {
        signIn(app)
        buy(app, 101)
        buy(app, 105)
        expressAt(1)
        // Items 101 and 105 together give the 5 780 ₽ total the helper waits for.
        val (checkout, screen) = checkout("5 780 ₽")
        assertTrue(idleUntil(10) { screen.btnDelivery.isShown })
        screen.btnDelivery.tap()
        val picker = next(checkout)
        // Unlike pickUpAt, the shop picker is really built here, from the intent the checkout
        // started.
        val shops = Robolectric.buildActivity(EvreNixActivity::class.java, picker).setup().get()
        val list = shops.supportFragmentManager.fragments.filterIsInstance<EvreNixListFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.list)
        // In express mode the list offers only shops that hold some of the cart.
        assertTrue("the shops holding some of the cart", idleUntil(10) { (list.adapter?.itemCount ?: 0) > 0 })
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val rows = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        // One flag per shop: Arbat and Nevsky are listed, Tverskaya is not.
        assertEquals(listOf(true, false, true), listOf("Wine Hall Arbat", "Wine Corner Tverskaya", "Wine Store Nevsky")
            .map { name -> rows.any { texts(it).contains(name) } })
        rows.first { texts(it).contains("Wine Store Nevsky") }.tap()

        val opened = next(shops)
        // Tapping a shop opens its express page, built from the picker's intent.
        val page = Robolectric.buildActivity(StoreDetailsExpressDeliveryActivity::class.java, opened).setup().get()
        val store = ActivityExpressDeliveryStoreBinding.bind(findRootView(page))
        // The page splits the cart into items this shop has and items it lacks, and both parts
        // must be shown.
        assertTrue("the split cart", idleUntil(10) { store.layoutAvailable.isShown && store.layoutNotAvailable.isShown })
        assertEquals("Nevsky pr. 30", store.titleText.text.toString())
        // Both lists are laid out so their rows exist before reading texts.
        for (rv in listOf(store.listView, store.secondaryList)) { rv.measure(0, 0); rv.layout(0, 0, 1080, 2000) }
        assertTrue(texts(store.listView).toString(), texts(store.listView).contains("Chateau Belair Rouge") && !texts(store.listView).contains("Pinot Noir Hautes Cotes"))
        assertTrue(texts(store.secondaryList).toString(), texts(store.secondaryList).contains("Pinot Noir Hautes Cotes"))
        // Making the choice finishes the page with a result for the picker.
        store.buttonMakeChoice.tap()
        assertTrue(idleUntil(10) { page.isFinishing })

        // Results are passed back by hand up the chain: the shop page's result goes to the picker,
        // which then finishes with its own.
        shadowOf(shops).receiveResult(opened, Activity.RESULT_OK, shadowOf(page).resultIntent)
        assertTrue(idleUntil(10) { shops.isFinishing })
        // The picker's result reaches the checkout as the answer to the picker intent it started.
        shadowOf(checkout).receiveResult(picker, Activity.RESULT_OK, shadowOf(shops).resultIntent)
        assertTrue("the chosen shop and its express pickup", idleUntil(10) {
            // The checkout shows the chosen shop with express pickup instead of the ordinary
            // pickup date.
            screen.tvWineStoreName.text == "Wine Store Nevsky" && screen.tvDeliverySubtitle.text == "Pickup today in shops with stock" })
    }

    @Test
    fun myAddressesAreListedEditedAndDeletedAfterConfirmation() {
        signIn(app)
        // The editor is opened directly, not from the checkout; its result carries the new address
        // id.
        val added = addAddress(Intent(app, EditAddressActivity::class.java), "Moscow, Arbat 10", "3", "Ring twice")
        assertTrue(added.getStringExtra("address_id")!!.isNotEmpty())

        // The controller is kept so the list screen's lifecycle can be cycled after editing.
        val listScreen = Robolectric.buildActivity(MyAddressActivity::class.java, Intent(app, MyAddressActivity::class.java)).setup()
        val list = listScreen.get()
        val screen = ActivityAddressesBinding.bind(findRootView(list))
        val rows = screen.recyclerViewMyAddressList
        // Re-laid out on each call because the adapter's rows change between steps.
        fun row(): ItemDefaultBinding {
            rows.measure(0, 0); rows.layout(0, 0, 1080, 2000)
            return ItemDefaultBinding.bind(rows.findViewHolderForAdapterPosition(0)!!.itemView)
        }
        assertTrue("listed", idleUntil(10) { (rows.adapter?.itemCount ?: 0) == 1 })

        // edit: the flat changes
        row().appCompatImageViewMyAddressAdapterMenuButton.tap()
        choose("Edit")
        // The editor is built from the intent the list screen starts, which must carry the saved
        // address.
        val edit = Robolectric.buildActivity(EditAddressActivity::class.java, next(list)).setup().get()
        val form = ActivityAddAddressBinding.bind(findRootView(edit))
        // The flat loads with the saved address, so it is the signal that the form is filled.
        assertTrue(idleUntil(10) { form.editTextRoom.text.toString() == "3" })
        assertEquals("Moscow, Arbat 10", form.etStreet.text.toString())
        assertEquals("Ring twice", form.editTextComment.text.toString())
        form.etStreet.setText("")
        form.buttonAddAddressesSave.tap()
        // An empty street is refused on save with a "Required" error, and the editor stays open.
        assertEquals("an address is needed", "Required", form.etStreet.error?.toString())
        assertFalse(edit.isFinishing)
        // Runs three seconds of queued main-thread work before the street is typed again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        form.etStreet.setText("Moscow, Arbat 10")
        // As in addAddress, a suggestion must be tapped before the address can be saved.
        assertTrue(idleUntil(10) { form.addressRv.isShown && (form.addressRv.adapter?.itemCount ?: 0) > 0 })
        form.addressRv.measure(0, 0); form.addressRv.layout(0, 0, 1080, 2000)
        (form.addressRv.findViewHolderForAdapterPosition(0) as AddressAdapter.AddressViewHolder).textView.tap()
        form.editTextRoom.setText("4")
        form.buttonAddAddressesSave.tap()
        assertTrue("saved", idleUntil(10) { edit.isFinishing })
        // The list screen is paused, stopped and resumed as when returning from the editor, which
        // must bring in the saved flat.
        listScreen.pause().stop().restart().resume()
        assertTrue("the new flat", idleUntil(10) { row().titleText.text == "flat 4" })

        // delete: asked first
        row().appCompatImageViewMyAddressAdapterMenuButton.tap()
        choose("Delete")
        // Deleting asks first; on this dialog firstButton keeps the address, unlike the city
        // dialog where it confirms.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.firstButton).tap()
        assertEquals(1, rows.adapter!!.itemCount)
        row().appCompatImageViewMyAddressAdapterMenuButton.tap()
        choose("Delete")
        // secondButton confirms the delete, leaving the list empty and showing the empty-state
        // title.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.secondButton).tap()
        assertTrue("deleted", idleUntil(10) { screen.emptyAddressTitle.isShown })
        assertFalse(rows.isShown)
    }
}
