/*
 * Robolectric tests for the catalog: category browsing, the product list's quantity and favourite
 * buttons, quick filter chips, the full filters screen, sorting, search, the cashback feed and
 * server errors. All run against a local server prepared by the standIn rule. follow builds
 * DeepLinkProcessing and then ContainerActivity from the intent it started, and content finds the
 * fragment that holds the list. shown, find and tap read and press views, and products gives
 * product names in row order. Results from the filters screen are delivered by hand through
 * openFilters and applyFilters.
 */
package app.catalog

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.deeplink.CatalogHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.telnelio.wine.R
import ru.telnelio.wine.features.catalog.feed_cash_back.FeedCashBackActivity
import ru.telnelio.wine.features.catalog.product_list.filters.FiltersHostActivity
import ru.telnelio.wine.features.container.ContainerActivity
import ru.telnelio.wine.features.deep_link.DeepLinkProcessing
import ru.telnelio.wine.features.product_card.ProductCardActivity
import ru.telnelio.wine.start.StartScreen
import ru.telnelio.wine.start.click
import ru.telnelio.wine.start.idleUntil
import ru.telnelio.wine.start.signIn
import ru.telnelio.wine.start.standIn
import ru.telnelio.wine.start.tap
import ru.telnelio.wine.stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
class CatalogJobsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The expected names and order of the full, unfiltered list. Many tests compare against it to
     * confirm a filter was cleared.
     */
    private val redWines = listOf("Lambrusco Amabile Rosso", "Rioja Crianza Vina Alta", "Malbec Reserva Andes",
        "Chateau Belair Rouge", "Chianti Classico Poggio", "Pinot Noir Hautes Cotes")

    /**
     * The rule prepares and releases the server around each test, in place of separate before and
     * after methods.
     */
    @get:Rule
    val standIn = standIn(app)

    @Test
    fun categoriesOpenTheirProductList() {
        val main = Robolectric.buildActivity(ContainerActivity::class.java, Intent(app, ContainerActivity::class.java)).setup().get()
        main.click(R.id.navigation_item_catalog)
        val hints = main.findViewById<RecyclerView>(R.id.hints)
        // Among the hint rows that overlap the list's area, exactly one must be visible, and it
        // must be as tall as the search bar.
        assertTrue("one hint fills the search bar", idleUntil { (0 until hints.childCount).map { hints.getChildAt(it) }
            .filter { it.bottom > 0 && it.top < hints.height }.map { it.height } == listOf(main.findViewById<View>(R.id.search).height) })
        // StartScreen.describe is the message, so a failure prints what the screen showed.
        assertTrue(StartScreen.describe(main), idleUntil { shown(main).containsAll(listOf("Wine", "Spirits")) && shown(main).any { it.startsWith("Champagne Brut Reserve") } })
        tapText(main, "Wine")
        assertTrue(StartScreen.describe(main), idleUntil { shown(main).containsAll(listOf("Red wine", "White wine")) })
        tapText(main, "Red wine")
        assertTrue(StartScreen.describe(main), idleUntil { products(main) == redWines })
    }

    @Test
    fun productListAddsToCartChangesQuantityAndOpensTheCard() {
        val main = openLink("simplewine://products/11")
        assertTrue(StartScreen.describe(main), idleUntil(10) { products(main) == redWines })
        // Per the asserts, R.id.button adds the first bottle, close_button raises the count and
        // share_button lowers it.
        row(main, "Rioja Crianza Vina Alta").findViewById<View>(R.id.button).tap()
        assertTrue(StartScreen.describe(main), idleUntil { count(main, "Rioja Crianza Vina Alta") == "1" })
        assertTrue(idleUntil { main.findViewById<TextView>(R.id.cart_badge).run { isShown && text.toString() == "1" } })
        row(main, "Rioja Crianza Vina Alta").findViewById<View>(R.id.close_button).tap()
        assertTrue(StartScreen.describe(main), idleUntil { count(main, "Rioja Crianza Vina Alta") == "2" })
        row(main, "Rioja Crianza Vina Alta").findViewById<View>(R.id.share_button).tap()
        assertTrue(StartScreen.describe(main), idleUntil { count(main, "Rioja Crianza Vina Alta") == "1" })
        row(main, "Rioja Crianza Vina Alta").findViewById<View>(R.id.count_text).tap()
        // The quantity picker is taken as the last added fragment. Its value is set directly, then
        // confirmed.
        val picker = main.supportFragmentManager.fragments.last().requireView()
        picker.findViewById<NumberPicker>(R.id.picker).value = 5
        picker.findViewById<View>(R.id.confirmButton).tap()
        assertTrue(StartScreen.describe(main), idleUntil { count(main, "Rioja Crianza Vina Alta") == "5" })

        row(main, "Rioja Crianza Vina Alta").tap()
        // The !! fails the test if no activity was started within the wait of 3.
        val card = StartScreen.waitForNext(main, 3)!!
        assertEquals(ProductCardActivity::class.java.name, card.component!!.className)
    }

    @Test
    fun quickFilterChipsChangeTheListAndClearingRestoresIt() {
        val main = openLink("simplewine://products/11")
        assertTrue(idleUntil(10) { products(main) == redWines })
        tapText(main, "On sale")
        assertTrue(StartScreen.describe(main), idleUntil {
            products(main) == listOf("Lambrusco Amabile Rosso", "Chateau Belair Rouge", "Chianti Classico Poggio") })
        // Tapping a chosen chip again turns its filter off.
        tapText(main, "On sale")
        assertTrue(StartScreen.describe(main), idleUntil { products(main) == redWines })

        tapText(main, "Country")
        // The country sheet lives in the content fragment's child manager under the tag
        // FilterBottomSheet.
        val sheet = content(main)!!.childFragmentManager.findFragmentByTag("FilterBottomSheet")!!
        assertTrue(idleUntil { shown(sheet.requireView()).containsAll(listOf("Argentina", "France", "Italy", "Spain")) })
        // The rows act on the finger's release, so release is used here rather than tap.
        release(find(sheet.requireView(), "Italy")!!)
        sheet.requireView().findViewById<View>(R.id.button).tap()
        assertTrue(StartScreen.describe(main), idleUntil {
            products(main) == listOf("Lambrusco Amabile Rosso", "Chianti Classico Poggio") })
        // The chosen chip's image is its clear mark, and tapping it drops that filter.
        chosenChip(main).findViewById<View>(R.id.image).tap()
        assertTrue(StartScreen.describe(main), idleUntil { products(main) == redWines })
    }

    @Test
    fun linksCarryTheirFiltersAndPromotion() {
        // The filters carried in a link's query narrow the list just as choosing them by hand
        // does.
        val italy = openLink("simplewine://products/11?filter[country][]=Italy")
        assertTrue(StartScreen.describe(italy), idleUntil(10) {
            products(italy) == listOf("Lambrusco Amabile Rosso", "Chianti Classico Poggio") })
        val promo = openLink("simplewine://products/1?filter[promo_sales][]=2")
        assertTrue(StartScreen.describe(promo), idleUntil(10) {
            products(promo) == listOf("Prosecco Extra Dry", "Lambrusco Amabile Rosso", "Riesling Kabinett Mosel") })
    }

    @Test
    fun fullFiltersNarrowTheListAndClearingRestoresIt() {
        val main = openLink("simplewine://products/11")
        assertTrue(idleUntil(10) { products(main) == redWines })
        val filters = openFilters(main)
        tapText(filters, "Grape")
        assertTrue(StartScreen.describe(filters), idleUntil { shown(filters).contains("Merlot") })
        // Merlot is chosen on the grape page, whose apply returns to the main filters page.
        // applyFilters then confirms and hands the result back.
        release(find(filters.window.decorView, "Merlot")!!)
        filters.click(R.id.apply)
        applyFilters(main, filters)
        assertTrue(StartScreen.describe(main), idleUntil { products(main) == listOf("Chateau Belair Rouge") })

        val again = openFilters(main)
        // Clearing and applying with nothing chosen restores the full list.
        again.click(R.id.clear)
        applyFilters(main, again)
        assertTrue(StartScreen.describe(main), idleUntil { products(main) == redWines })
    }

    @Test
    fun filtersScreenLeavesItsLoadingWhenTheRecountFails() {
        val main = openLink("simplewine://products/11")
        assertTrue(idleUntil(10) { products(main) == redWines })
        val filters = openFilters(main)
        // The server is stopped after the filters screen has loaded, so only the recount that
        // follows the choice fails.
        StubServer.stop()
        tapText(filters, "Grape")
        assertTrue(StartScreen.describe(filters), idleUntil { shown(filters).contains("Merlot") })
        release(find(filters.window.decorView, "Merlot")!!)
        filters.click(R.id.apply)
        val clear = filters.findViewById<View>(R.id.clear)
        // After the failed recount, the screen must return to its single main page with the clear
        // button visible.
        assertTrue(StartScreen.describe(filters), idleUntil { filters.supportFragmentManager.fragments.size == 1 && clear.isShown })
        val footer = filters.supportFragmentManager.fragments.single().requireView().findViewById<View>(R.id.footer)
        // footer must be hidden as well, so the loading state has ended rather than stuck.
        assertTrue(StartScreen.describe(filters), idleUntil(5) { !footer.isShown && clear.isShown })
    }

    @Test
    fun multiListSearchesSelectsAndSelectingAllMeansNoFilter() {
        val main = openLink("simplewine://products/11")
        assertTrue(idleUntil(10) { products(main) == redWines })
        var filters = openFilters(main)
        tapText(filters, "Origin")
        var list = filters.supportFragmentManager.fragments.last().requireView()
        assertTrue(idleUntil { shown(list).containsAll(listOf("France", "Bordeaux", "Burgundy", "Italy", "Tuscany")) })
        // Submitting Fr leaves only matching origins in the list, France but not Italy.
        list.findViewById<SearchView>(R.id.searchView).setQuery("Fr", true)
        assertTrue(idleUntil { shown(list).contains("France") && !shown(list).contains("Italy") })
        release(find(list, "France")!!)
        list.findViewById<View>(R.id.button).tap()
        applyFilters(main, filters)
        assertTrue(StartScreen.describe(main), idleUntil {
            products(main) == listOf("Chateau Belair Rouge", "Pinot Noir Hautes Cotes") })

        filters = openFilters(main)
        tapText(filters, "Origin")
        list = filters.supportFragmentManager.fragments.last().requireView()
        // tvAll selects every origin, and the list then comes back unfiltered, as if nothing were
        // chosen.
        list.findViewById<View>(R.id.tvAll).tap()
        list.findViewById<View>(R.id.button).tap()
        applyFilters(main, filters)
        assertTrue(StartScreen.describe(main), idleUntil { products(main) == redWines })
    }

    @Test
    fun rangesOnTheFiltersScreenNarrowTheList() {
        val main = openLink("simplewine://products/11")
        assertTrue(idleUntil(10) { products(main) == redWines })
        val filters = openFilters(main)
        tapText(filters, "Vintage")
        val range = filters.supportFragmentManager.fragments.last().requireView()
        // Drags the vintage bar's handle from 1% of its width to 50%, which moves the lower bound
        // up and leaves the upper bound at 2023.
        drag(range.findViewById(R.id.rangeBar), 0.01f, 0.5f)
        // The label must read as two integers around a dash, for example 2020 - 2023.
        val (from, to) = range.findViewById<TextView>(R.id.label).text.split("-").map { it.trim().toInt() }
        assertTrue("$from - $to", from > 2018 && to == 2023)
        range.findViewById<View>(R.id.apply).tap()
        assertTrue(idleUntil { filters.supportFragmentManager.fragments.size == 1 })
        tapText(filters, "Price")
        val price = filters.supportFragmentManager.fragments.last().requireView()
        price.findViewById<EditText>(R.id.etFrom).setText("1000")
        price.findViewById<EditText>(R.id.etTo).setText("2000")
        price.findViewById<View>(R.id.button).tap()
        applyFilters(main, filters)
        val years = mapOf("Rioja Crianza Vina Alta" to 2019, "Malbec Reserva Andes" to 2021, "Chianti Classico Poggio" to 2020)
        // The price range keeps three wines, and the vintage bound then drops those older than
        // from. If from is 2020, Rioja's 2019 is dropped, leaving Malbec then Chianti. mapOf keeps
        // insertion order, so the expected order matches the list's.
        assertTrue(StartScreen.describe(main), idleUntil { products(main) == years.filterValues { it >= from }.keys.toList() })
    }

    @Test
    fun priceRangeWithItsSaleSwitchNarrowsTheListAndClearingKeepsTheSaleChip() {
        val main = openLink("simplewine://products/11")
        assertTrue(idleUntil(10) { products(main) == redWines })
        tapText(main, "Price")
        val sheet = content(main)!!.childFragmentManager.findFragmentByTag("FilterBottomSheet")!!.requireView()
        sheet.findViewById<EditText>(R.id.etFrom).setText("1000")
        sheet.findViewById<EditText>(R.id.etTo).setText("2000")
        // The sheet's switch adds the sale filter to the price range, leaving only Chianti.
        release(sheet.findViewById(R.id.filterSwitch))
        sheet.findViewById<View>(R.id.button).tap()
        assertTrue(StartScreen.describe(main), idleUntil { products(main) == listOf("Chianti Classico Poggio") })

        chosenChip(main).findViewById<View>(R.id.image).tap()
        // Clearing the price chip keeps the sale filter, so the list shows the three sale wines,
        // not the full list.
        assertTrue(StartScreen.describe(main), idleUntil {
            products(main) == listOf("Lambrusco Amabile Rosso", "Chateau Belair Rouge", "Chianti Classico Poggio") })
    }

    @Test
    fun favouriteFromTheListStaysForTheSignedInUser() {
        signIn(app)
        val main = openLink("simplewine://products/11")
        assertTrue(idleUntil(10) { products(main) == redWines })
        row(main, "Rioja Crianza Vina Alta").findViewById<View>(R.id.favorite_button).tap()
        assertTrue(idleUntil { favourite(main, "Rioja Crianza Vina Alta") })
        // A second, separately opened list must show the mark, so the favourite comes back from
        // the server.
        val later = openLink("simplewine://products/11")
        assertTrue(idleUntil(10) { products(later) == redWines })
        assertTrue(favourite(later, "Rioja Crianza Vina Alta"))
        assertFalse(favourite(later, "Malbec Reserva Andes"))
    }

    @Test
    fun sortingReordersTheList() {
        val main = openLink("simplewine://products/11")
        assertTrue(idleUntil(10) { products(main) == redWines })
        var sort: View? = null // the sort button comes with the filters, which may arrive after the products
        // Polls until the sort button exists, storing it in sort from inside the lambda.
        assertTrue(idleUntil { sort = content(main)?.view?.findViewById(R.id.firstImage); sort != null })
        tap(sort!!)
        val sheet = content(main)!!.childFragmentManager.findFragmentByTag("SortingBottomSheet")!!
        assertTrue(idleUntil { shown(sheet.requireView()).contains("Dearer first") })
        tap(find(sheet.requireView(), "Dearer first")!!)
        // Dearer first orders the same six wines by price, highest first.
        assertTrue(StartScreen.describe(main), idleUntil { products(main) == listOf("Pinot Noir Hautes Cotes",
            "Chateau Belair Rouge", "Chianti Classico Poggio", "Malbec Reserva Andes", "Rioja Crianza Vina Alta", "Lambrusco Amabile Rosso") })
    }

    @Test
    fun searchSuggestsWhileTypingShowsResultsAndKeepsHistory() {
        val main = Robolectric.buildActivity(ContainerActivity::class.java, Intent(app, ContainerActivity::class.java)).setup().get()
        main.click(R.id.tap_zone)
        val search = main.findViewById<SearchView>(R.id.search_view)
        // Without submitting, the query only fills the suggestion area.
        search.setQuery("malt", false)
        assertTrue(StartScreen.describe(main), idleUntil {
            shown(main.findViewById(R.id.search_container)).containsAll(listOf("Highland Single Malt 12", "Islay Peated Malt 10")) })
        search.setQuery("malt", true)
        var link: Intent? = null
        // nextStartedActivity removes the intent it returns, so the first non-null one is kept in
        // link.
        assertTrue(idleUntil { shadowOf(main).nextStartedActivity?.also { link = it } != null })
        assertEquals("simplewine://products?search_query=malt&title=malt", link!!.dataString)
        val results = follow(link!!)
        assertTrue(StartScreen.describe(results), idleUntil { products(results) == listOf("Highland Single Malt 12", "Islay Peated Malt 10") })

        results.click(R.id.tap_zone)
        assertTrue(StartScreen.describe(results), idleUntil {
            // The next search screen lists the earlier query under the last-queries heading.
            shown(results.findViewById(R.id.search_container)).containsAll(listOf(app.getString(R.string.search_last_querys), "malt")) })
    }

    @Test
    fun cashbackFeedListsCashbackProductsAndSearches() {
        val main = openLink("simplewine://cash_back")
        // The cashback link opens the main screen, which in turn starts the feed activity that is
        // built here.
        val feed = Robolectric.buildActivity(FeedCashBackActivity::class.java, StartScreen.waitForNext(main, 3)!!).setup().get()
        assertTrue(StartScreen.describe(feed), idleUntil { shown(feed).contains("Chateau Belair Rouge") })
        assertFalse(shown(feed).contains("Lambrusco Amabile Rosso"))

        val search = shadowOf(feed).optionsMenu.findItem(R.id.search)
        // The search field is the options menu's action view, so the item is expanded before a
        // query is set.
        search.expandActionView()
        (search.actionView as SearchView).setQuery("malt", false)
        assertTrue(StartScreen.describe(feed), idleUntil { shown(feed.findViewById(R.id.contentSuggests)).contains("Islay Peated Malt 10") })
        (search.actionView as SearchView).setQuery("malt", true)
        // Submitting here starts the same products search as the main search bar.
        assertEquals("simplewine://products?search_query=malt&title=malt", shadowOf(feed).nextStartedActivity.dataString)
    }

    @Test
    fun searchWithNoResultsSaysSoAndACategoryNameOpensThatCategory() {
        val empty = openLink("simplewine://products?search_query=zzz&title=zzz")
        assertTrue(StartScreen.describe(empty), idleUntil(10) { shown(empty).contains("Try another word or fewer filters") })
        // With no results, the quick filter chips are hidden as well.
        assertFalse(content(empty)!!.requireView().findViewById<View>(R.id.filterItems).isShown)

        val redirect = openLink("simplewine://products?search_query=Whisky&title=Whisky")
        var link: Intent? = null
        // Skips started intents without data until the category redirect arrives.
        assertTrue(idleUntil(10) { shadowOf(redirect).nextStartedActivity?.takeIf { it.data != null }?.also { link = it } != null })
        assertEquals("simplewine://products/21", link!!.dataString)
        val whisky = follow(link!!)
        assertTrue(StartScreen.describe(whisky), idleUntil {
            products(whisky) == listOf("Highland Single Malt 12", "Bourbon Small Batch", "Islay Peated Malt 10") })
    }

    @Test
    fun serverErrorIsToldAndTheListStaysEmpty() {
        val error = openLink("simplewine://products/999")
        assertTrue(StartScreen.describe(error), idleUntil(10) { shown(error).contains("Category not found") })
        // The error text and the empty-list text are both shown.
        assertTrue(StartScreen.describe(error), idleUntil { shown(error).contains(app.getString(R.string.catalog_empty_filtered)) })
    }

    /** Taps the list's "Filters" chip and opens the filters screen it asks for. */
    private fun openFilters(main: ContainerActivity): FragmentActivity {
        tapText(main, "Filters")
        // The list starts the filters screen for a result. Only the request is recorded, so the
        // screen is built from that request.
        val request = shadowOf(main).nextStartedActivityForResult.intent
        val filters = Robolectric.buildActivity(FiltersHostActivity::class.java, request).setup().get()
        assertTrue(StartScreen.describe(filters), idleUntil { shown(filters).contains("Grape") })
        // The request is kept as the screen's intent so applyFilters can pass it to receiveResult,
        // which matches the result to the list's request by that intent.
        filters.intent = request
        return filters
    }

    /** Taps the filters screen's apply button and hands its result back to the list. */
    private fun applyFilters(main: ContainerActivity, filters: FragmentActivity) {
        // Waits until any sub-page has closed, so the only fragment left is the main page, whose
        // button applies.
        assertTrue(idleUntil { filters.supportFragmentManager.fragments.size == 1 })
        filters.supportFragmentManager.fragments.single().requireView().findViewById<View>(R.id.button).tap()
        assertTrue(filters.isFinishing)
        // Robolectric does not return results between activities built this way, so the finished
        // screen's code and data are delivered to the list by hand.
        shadowOf(main).receiveResult(filters.intent, shadowOf(filters).resultCode, shadowOf(filters).resultIntent)
    }

    private fun favourite(main: FragmentActivity, name: String) =
        shadowOf(row(main, name).findViewById<ImageView>(R.id.favorite_button).drawable).createdFromResId == R.drawable.ic_favorite_active

    private fun openLink(link: String): ContainerActivity =
        follow(Intent(Intent.ACTION_VIEW, Uri.parse(link), app, DeepLinkProcessing::class.java))

    /** Opens a link intent the way Android does: DeepLinkProcessing, then the main screen it starts. */
    private fun follow(link: Intent): ContainerActivity {
        // The link is copied with only its class changed, so its data and extras reach
        // DeepLinkProcessing. There is no wait, so DeepLinkProcessing must have started the main
        // screen by the time setup returns.
        val processing = Robolectric.buildActivity(DeepLinkProcessing::class.java, Intent(link).setClass(app, DeepLinkProcessing::class.java)).setup().get()
        return Robolectric.buildActivity(ContainerActivity::class.java, shadowOf(processing).nextStartedActivity).setup().get()
    }

    /**
     * Prefers the catalog host's content fragment and falls back to the fragment tagged cashBack;
     * null when neither exists.
     */
    private fun content(main: FragmentActivity): Fragment? =
        main.supportFragmentManager.fragments.filterIsInstance<CatalogHostFragment>().firstOrNull()?.contentFragment
            ?: main.supportFragmentManager.findFragmentByTag("cashBack")

    private fun shown(activity: Activity): List<String> = shown(activity.window.decorView)

    /** The texts of the visible views, lists laid out. */
    private fun shown(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            // Views that are not VISIBLE are skipped together with their whole subtree.
            if (v.visibility != View.VISIBLE) return
            // Lists are laid out at 1080 by 6000 as a side effect so their rows exist. tapText
            // relies on this before calling find.
            if (v is RecyclerView) { v.measure(0, 0); v.layout(0, 0, 1080, 6000) }
            if (v is TextView) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    private fun find(root: View, text: String): View? {
        // Returns the first visible match depth-first. An invisible parent hides all of its
        // children.
        if (root.visibility != View.VISIBLE) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun tap(view: View) {
        var v = view
        // Climbs to the nearest clickable ancestor. If none exists, the cast fails at the top of
        // the view tree.
        while (!v.isClickable) v = v.parent as View
        v.tap()
    }

    private fun tapText(activity: Activity, text: String) {
        shown(activity)
        // The error names the missing text and includes the screen's description.
        tap(find(activity.window.decorView, text) ?: error("no \"$text\" in\n" + StartScreen.describe(activity)))
    }

    /** A finger laid on [bar] at [from] of its width and lifted at [to]. */
    private fun drag(bar: View, from: Float, to: Float) {
        Thread.sleep(250)
        // Event times come from the current uptime, with down, move and up 50 ms apart, along the
        // bar's vertical middle.
        val t = SystemClock.uptimeMillis()
        val y = bar.height / 2f
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.width * from, y, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, bar.width * to, y, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, bar.width * to, y, 0))
        // Lets the main looper run for a short wait so the drag's effects reach the views.
        idleUntil(1) { false }
    }

    /** A finger lifted on [view] (rows that act on the release). */
    private fun release(view: View) {
        Thread.sleep(250)
        val t = SystemClock.uptimeMillis()
        // Down and up at the same point near the view's top-left corner, 50 ms apart, so the view
        // sees a press and a release.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        idleUntil(1) { false }
    }

    private fun items(main: FragmentActivity): RecyclerView? =
        content(main)?.view?.findViewById<RecyclerView>(R.id.items)?.takeIf { it.isShown }

    /** The product names in the list, in order. */
    private fun products(main: FragmentActivity): List<String> {
        val list = items(main) ?: return emptyList()
        list.measure(0, 0); list.layout(0, 0, 1080, 6000)
        // Reads each laid-out row's subtitle as the product name and skips rows that have none.
        // Only rows that fit in the 6000-pixel layout are counted.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.subtitle)?.text?.toString() }
    }

    private fun row(main: FragmentActivity, name: String): View {
        val list = items(main)!!
        list.measure(0, 0); list.layout(0, 0, 1080, 6000)
        // Picks the first row containing the exact name, and throws if no row has it.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { find(it, name) != null }
    }

    /**
     * The quantity shown on the named product's row.
     */
    private fun count(main: FragmentActivity, name: String) = row(main, name).findViewById<TextView>(R.id.count_text).text.toString()

    /** The quick filter chip that shows its clear mark. */
    private fun chosenChip(main: FragmentActivity): View {
        val list = content(main)!!.requireView().findViewById<RecyclerView>(R.id.filterItems)
        // Finds the first chip whose clear image is shown, and throws if no chip is chosen.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(R.id.image)?.isShown == true }
    }
}
