/*
 * Drives the shops screen end to end under Robolectric. A deep link passes through
 * DeepLinkProcessing and ContainerActivity to EvreNixActivity, while other tests build
 * EvreNixActivity straight from ScreenArguments. Helpers read the list fragment's RecyclerView
 * rows, open a row's details dialog and collect the visible texts. Each check of an outgoing call,
 * route or link reads a shadow's queue of started intents, and every read removes the intent it
 * returns. Scanning encodes a QR code with ZXing, hands the decoded result straight to the
 * scanner's BarcodeView and follows the resulting link back to the main screen.
 * StartScreen.pointAtStandIn runs before each test and StubServer.stop after it.
 */
package app.shops

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.mapscreen.MapMode
import app.mapscreen.ScreenArguments
import app.shops.ui.EvreNixListFragment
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
import ru.telnelio.wine.features.deep_link.DeepLinkProcessing
import ru.telnelio.wine.features.evrenix.host.EvreNixActivity
import ru.telnelio.wine.start.StartScreen
import ru.telnelio.wine.start.idleUntil
import ru.telnelio.wine.start.tap
import ru.telnelio.wine.stub.server.StubServer
import shop.details.ShopDetailsDialog
import android.os.Message
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.MultiFormatWriter
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import ru.telnelio.wine.features.container.ContainerActivity
import ru.telnelio.wine.features.scan.ScanActivity
import ru.telnelio.wine.features.product_card.ProductCardActivity

@RunWith(RobolectricTestRunner::class)
class ShopsJobsTest {
    /**
     * Application context shared by all helpers; the shadows taken from it (package manager,
     * started activities, permissions) belong to the test's Robolectric application.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() = StartScreen.pointAtStandIn(app)

    @After
    fun stop() = StubServer.stop()

    /** The shop names in the list page, in the order shown. */
    private fun shopNames(shops: FragmentActivity): List<String> {
        // single() fails the test unless exactly one list fragment is attached, so the screen must
        // be showing its list page.
        val list = shops.supportFragmentManager.fragments.filterIsInstance<EvreNixListFragment>().single()
        val rv = list.requireView().findViewById<RecyclerView>(R.id.list)
        // A missing adapter counts as zero rows, so this waits until the shops have been bound at
        // least once.
        idleUntil { (rv.adapter?.itemCount ?: 0) > 0 }
        // RecyclerView only creates view holders for rows it has laid out. A forced 1080 by 4000
        // layout binds every row, so findViewHolderForAdapterPosition below does not return null.
        // A list taller than 4000 pixels would make the !! fail.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 4000)
        return (0 until rv.adapter!!.itemCount).map {
            // Each name comes from valueText3 of its row holder, so the result follows adapter
            // positions 0, 1, 2 in order.
            rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.valueText3).text.toString()
        }
    }

    /**
     * Taps the row at [position] and returns the root view of its details dialog. It does no
     * layout itself, so shopNames must have laid out the list first, as both callers here do;
     * otherwise the holder lookup returns null.
     */
    private fun openDetails(shops: FragmentActivity, position: Int): View {
        val list = shops.supportFragmentManager.fragments.filterIsInstance<EvreNixListFragment>().single()
        list.requireView().findViewById<RecyclerView>(R.id.list).findViewHolderForAdapterPosition(position)!!.itemView.tap()
        // The dialog is a child fragment of the list fragment, not of the activity, so it is
        // looked up in the list's childFragmentManager.
        assertTrue("details", idleUntil { list.childFragmentManager.fragments.any { it is ShopDetailsDialog } })
        return list.childFragmentManager.fragments.filterIsInstance<ShopDetailsDialog>().single().requireView()
    }

    /** Opens [link] as Android does, through the program's start; returns the shops screen it leads to. */
    private fun openLink(link: String): EvreNixActivity {
        // An explicit VIEW intent carrying the link starts DeepLinkProcessing in place of the
        // system's own dispatch.
        val start = Robolectric.buildActivity(DeepLinkProcessing::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(link), app, DeepLinkProcessing::class.java)).setup().get()
        // Each hop is built by hand: waitForNext yields the intent an activity started, and that
        // intent builds the next activity, here the main ContainerActivity.
        val main = Robolectric.buildActivity(ContainerActivity::class.java, StartScreen.waitForNext(start)).setup().get()
        val shops = StartScreen.waitForNext(main)!!
        // The main screen must forward the link to EvreNixActivity; any other target fails here,
        // before the shops screen is built.
        assertEquals(EvreNixActivity::class.java.name, shops.component!!.className)
        return Robolectric.buildActivity(EvreNixActivity::class.java, shops).setup().get()
    }

    /**
     * Depth-first walk that collects the text of every visible TextView. A group that is not
     * visible hides its whole subtree, and views that are neither TextView nor ViewGroup add
     * nothing. Buttons and edit fields are TextViews, so their labels are included.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Registers a placeholder activity in the shadow package manager that answers [action] on
     * [scheme], so an implicit intent of that kind can resolve. For example,
     * installApp(ACTION_DIAL, "tel") adds com.example.tel/.Main with a DIAL filter for tel: data.
     */
    private fun installApp(action: String, scheme: String) {
        val pm = shadowOf(app.packageManager)
        val component = ComponentName("com.example.$scheme", "com.example.$scheme.Main")
        pm.addActivityIfNotPresent(component)
        // CATEGORY_DEFAULT is needed because an implicit intent passed to startActivity only
        // matches filters that declare the default category.
        pm.addIntentFilterForActivity(component, IntentFilter(action).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme(scheme)
        })
    }

    @Test
    fun theShopsComeFromTheServerAndOneShowsItsDetailsCallAndRoute() {
        // Handlers for tel: and geo: data are registered before the dial and route buttons are
        // tapped below.
        installApp(Intent.ACTION_DIAL, "tel")
        installApp(Intent.ACTION_VIEW, "geo")
        val shops = openLink("simplewine://evrenix")
        assertEquals(listOf("Wine Hall Arbat", "Wine Corner Tverskaya", "Wine Store Nevsky"), shopNames(shops))

        val details = openDetails(shops, 0)
        val shown = texts(details)
        // The check uses contains, not equality, so a shown text may hold more than the expected
        // value.
        listOf("Wine Hall Arbat", "Arbat st. 12", "10:00-22:00", "Arbatskaya").forEach {
            assertTrue("$it in $shown", shown.any { text -> text.contains(it) })
        }
        details.findViewById<View>(R.id.button_call).tap()
        // nextStartedActivity removes the intent it returns, so the read after the route tap sees
        // only the route's intent.
        val dial = shadowOf(shops).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertTrue(dial.data.toString(), dial.data.toString().contains("74950000001"))
        details.findViewById<View>(R.id.button_route).tap()
        // The route intent carries the first shop's coordinates twice, as the geo point and again
        // in the q query.
        assertEquals("geo:55.7515,37.5925?q=55.7515,37.5925", shadowOf(shops).nextStartedActivity.data.toString())
    }

    @Test
    fun aShopLinkShowsThatShopOthersShowAllAndAnUnknownShopSaysSo() {
        // A link ending in a shop id narrows the list to that shop: id 3 leaves only the third
        // shop.
        assertEquals(listOf("Wine Store Nevsky"), shopNames(openLink("simplewine://evrenix/3")))

        // An id that matches no shop shows a not-found message instead of a list.
        val unknown = openLink("simplewine://evrenix/99")
        assertTrue(idleUntil { StartScreen.describe(unknown).contains("Shop not found") })

        val all = openLink("simplewine://evrenix/all")
        // The last path segment "all" shows every shop. The check is retried until all three rows
        // are bound.
        assertTrue(idleUntil { shopNames(all).size == 3 })
    }

    @Test
    fun theSearchKeepsTheShopsWhoseNameAddressOrMetroHasTheText() {
        // Built straight from ScreenArguments, skipping the deep link. DEFAULT mode starts with
        // the full list of three.
        val intent = createIntent(app, EvreNixActivity::class.java, ScreenArguments(MapMode.DEFAULT, null, null, false, false, null))
        val shops = Robolectric.buildActivity(EvreNixActivity::class.java, intent).setup().get()
        assertEquals(3, shopNames(shops).size)
        // The search icon reveals the search view. Its first child is taken as the query field,
        // and setting that field's text drives the filter.
        shops.findViewById<View>(R.id.image_evre_nix_search).tap()
        val query = (shops.findViewById<ViewGroup>(R.id.search_view)).getChildAt(0) as TextView
        // Each query leaves one shop: a metro name, part of an address, a word of a name, then a
        // capitalised word. Lower-case queries match capitalised names, and "Tverskaya" typed with
        // its capital still matches.
        query.text = "pushkinskaya"
        assertTrue(idleUntil { shopNames(shops) == listOf("Wine Corner Tverskaya") })
        query.text = "nevsky pr"
        assertTrue(idleUntil { shopNames(shops) == listOf("Wine Store Nevsky") })
        query.text = "hall"
        assertTrue(idleUntil { shopNames(shops) == listOf("Wine Hall Arbat") })
        query.text = "Tverskaya"
        assertTrue("as typed, with its capital", idleUntil { shopNames(shops) == listOf("Wine Corner Tverskaya") })
    }

    @Test
    fun aShopChosenForAScreenGoesBackToIt() {
        // In BOOK mode the details dialog becomes a picker: its select button closes the screen
        // with the chosen shop as the result.
        val intent = createIntent(app, EvreNixActivity::class.java, ScreenArguments(MapMode.BOOK, null, null, false, false, null))
        val shops = Robolectric.buildActivity(EvreNixActivity::class.java, intent).setup().get()
        assertEquals("Wine Corner Tverskaya", shopNames(shops)[1])
        openDetails(shops, 1).findViewById<View>(R.id.select).tap()
        assertTrue(idleUntil { shops.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(shops).resultCode)
        // The second row (position 1) yields storeId "2", and its name comes back under
        // store_name; both are strings.
        assertEquals("2", shadowOf(shops).resultIntent.getStringExtra("storeId"))
        assertEquals("Wine Corner Tverskaya", shadowOf(shops).resultIntent.getStringExtra("store_name"))
    }

    @Test
    fun withLocationTheNearestShopComesFirst() {
        val intent = createIntent(app, EvreNixActivity::class.java, ScreenArguments(MapMode.DEFAULT, null, null, false, false, null))
        // The permission, an enabled GPS provider and a simulated fix are all set before the
        // activity is built, so the location exists when the list first loads.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        manager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 59.93; longitude = 30.33; time = System.currentTimeMillis()
        })
        val shops = Robolectric.buildActivity(EvreNixActivity::class.java, intent).setup().get()
        // With this fix the shop that is listed last without a location sorts first.
        assertEquals("Wine Store Nevsky", shopNames(shops).first())
    }

    /** The next link the program hands to Android (an implicit VIEW intent), resolved as Android resolves it. */
    private fun nextLink(): Intent {
        var link: Intent? = null
        assertTrue("a link opens", idleUntil(10) {
            // Pops started intents one at a time and stops at the first implicit one with data.
            // Explicit intents popped before it are discarded. If none qualifies, the queue is
            // emptied and idleUntil polls again.
            link = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component == null && it.data != null }
            link != null
        })
        // Fills in the component that the package manager resolves, so callers can check the
        // target class name or build that activity from the intent.
        return link!!.apply { component = resolveActivity(app.packageManager) }
    }

    /** Scans [code] shown as a printed QR code, from the main screen's scan button; returns the main screen it leads to. */
    private fun scan(code: String): Activity {
        // Camera permission is granted before the scan button is tapped, so the scanner starts
        // with camera access.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val main = Robolectric.buildActivity(ContainerActivity::class.java, Intent(app, ContainerActivity::class.java)).setup().get()
        main.findViewById<View>(R.id.button_scanner).tap()
        // The main screen starts the scanner for a result; the request intent is kept so the
        // result can be handed back at the end.
        val request = shadowOf(main).nextStartedActivityForResult.intent
        val scanner = Robolectric.buildActivity(ScanActivity::class.java, request).setup().get()

        // Encodes [code] as a 200 by 200 QR matrix and decodes it again with ZXing, so the scanner
        // receives a real decode Result.
        val matrix = MultiFormatWriter().encode(code, BarcodeFormat.QR_CODE, 200, 200)
        // Pixels are laid out row by row: index i maps to x = i % width and y = i / width, so with
        // width 200 index 201 is (1, 1). Set modules become opaque black and the rest -1, which is
        // opaque white.
        val pixels = IntArray(matrix.width * matrix.height) {
            if (matrix.get(it % matrix.width, it / matrix.width)) 0xFF000000.toInt() else -1
        }
        val decoded = MultiFormatReader().decode(
            BinaryBitmap(HybridBinarizer(RGBLuminanceSource(matrix.width, matrix.height, pixels)))
        )
        // Depth-first search of the scanner's view tree for the first BarcodeView. It returns null
        // only when none is attached, which the !! below turns into a failure.
        fun find(view: View): BarcodeView? = view as? BarcodeView
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val camera = find(scanner.window.decorView)!!
        // Reflection reads the BarcodeView's private resultCallback, the handler callback that
        // receives decode messages, so a result can be delivered without a camera frame.
        val handler = BarcodeView::class.java.getDeclaredField("resultCallback").apply { isAccessible = true }
            .get(camera) as android.os.Handler.Callback
        // A zxing_decode_succeeded message carrying the decoded result is handled as if the
        // decoder had produced it.
        handler.handleMessage(Message.obtain(null, com.google.zxing.client.android.R.id.zxing_decode_succeeded,
            BarcodeResult(decoded, null)))
        assertTrue("scanner closes", idleUntil { scanner.isFinishing })
        // Robolectric does not pass results between separately built activities, so the scanner's
        // result code and data are delivered to the main screen by hand.
        shadowOf(main).receiveResult(request, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)

        // The main screen reacts to the code by opening a link, which must resolve to
        // DeepLinkProcessing. That activity's next intent builds the main screen this method
        // returns.
        val search = nextLink()
        assertEquals(DeepLinkProcessing::class.java.name, search.component!!.className)
        val link = Robolectric.buildActivity(DeepLinkProcessing::class.java, search).setup().get()
        return Robolectric.buildActivity(ContainerActivity::class.java, shadowOf(link).nextStartedActivity).setup().get()
    }

    @Test
    fun aScannedCodeOpensItsProduct() {
        scan("4600000000101")
        // After the scan the program opens one more link. StartScreen.launch starts it, and it
        // must be the product card.
        val card = StartScreen.launch(nextLink())
        assertEquals(ProductCardActivity::class.java, card.javaClass)
        assertTrue(idleUntil { StartScreen.describe(card).contains("Chateau Belair Rouge") })
    }

    @Test
    fun anUnknownCodeSaysNothingIsFound() {
        val results = scan("4600000000999")
        // An unknown code lands on a search with no results. The screen's description doubles as
        // the failure message.
        assertTrue(StartScreen.describe(results), idleUntil(8) { StartScreen.describe(results).contains("Try another word or fewer filters") })
    }
}
