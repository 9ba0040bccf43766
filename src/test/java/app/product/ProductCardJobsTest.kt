/*
 * Runs the product card and the screens it leads to under Robolectric: photo gallery, reviews and
 * their sorting, writing a review, reserving in a shop, arrival alerts, the error dialog for an
 * unknown product, favourites and sharing. Each test builds activities itself with
 * Robolectric.buildActivity and polls with idleUntil until the server's data shows. It then checks
 * the text that StartScreen.describe gathers from the laid-out views. Moves between screens go
 * through next, which takes the intent an activity started, checks its target class and builds
 * that activity, so the test launches every screen itself. The server is prepared by
 * StartScreen.pointAtStandIn before each test and stopped by StubServer.stop after it.
 */
package app.product

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.addreview.AddReviewScreenArguments
import app.module.session.ReportOnReceiptFragment
import app.shops.ui.EvreNixListFragment
import app.gallery.FullScreenImageArguments
import app.mapscreen.MapMode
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.telnelio.wine.R
import ru.telnelio.wine.features.booking.BookingActivity
import ru.telnelio.wine.features.container.ContainerActivity
import ru.telnelio.wine.features.deep_link.DeepLinkProcessing
import ru.telnelio.wine.features.evrenix.host.EvreNixActivity
import ru.telnelio.wine.features.full_screen_gallery.FullScreenGalleryActivity
import ru.telnelio.wine.features.fullscreen.FullScreenImageActivity
import ru.telnelio.wine.features.orders.details.OrderCardActivity
import ru.telnelio.wine.features.product_card.ProductCardActivity
import ru.telnelio.wine.features.reviews.ReviewsActivity
import ru.telnelio.wine.features.reviews.ReviewsArguments
import ru.telnelio.wine.features.reviews.add_review.AddReviewActivity
import ru.telnelio.wine.features.splash.SplashActivity
import ru.telnelio.wine.start.StartScreen
import ru.telnelio.wine.start.click
import ru.telnelio.wine.start.idleUntil
import ru.telnelio.wine.start.signIn
import ru.telnelio.wine.start.tap
import ru.telnelio.wine.stub.server.StubServer
import shop.ShopItem
import shop.details.ShopDetailsDialog
import sorting.SortingBottomSheet

/** A phone-sized screen: the reviews list needs room under its product header and buy footer. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ProductCardJobsTest {
    /**
     * Application context used to build intents, read string resources and reach the package
     * manager.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Runs before every test, so it comes before any activity is built.
     */
    @Before
    fun start() = StartScreen.pointAtStandIn(app)

    @After
    fun stop() = StubServer.stop()

    /** Opens the product card by the intent the main screen builds for a product, and waits for the server's product. */
    private fun openCard(id: Long = 101): Activity {
        // The default id of 101 is the product most tests expect: its name and prices are checked
        // in the first test.
        val intent = createIntent(app, ProductCardActivity::class.java, ProductCardArguments(id))
        // setup() takes the activity through create, start and resume, so its views exist before
        // the wait below.
        val card = Robolectric.buildActivity(ProductCardActivity::class.java, intent).setup().get()
        // The buy footer being shown is the sign that the product has loaded. assertTrue fails the
        // test if idleUntil gives up first.
        assertTrue(idleUntil { card.findViewById<View>(R.id.buy_layout).isShown })
        return card
    }

    /** Lays the screen out tall enough that every row of its lists is bound, then looks for [texts]. */
    private fun shows(activity: Activity, vararg texts: String) = idleUntil {
        // This runs again on every idleUntil pass, so rows bound only after late data arrives are
        // laid out too.
        val root = activity.window.decorView
        // A fixed 1080 by 8000 exact size makes the lists tall enough to bind rows far below the
        // visible screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 8000)
        // True only if every text is a substring of the description. Some expected texts carry
        // literal quote characters and are matched with them.
        StartScreen.describe(activity).let { screen -> texts.all { it in screen } }
    }

    /**
     * Shared step for following navigation: it waits up to 5 for the next started intent, and the
     * !! fails the test if none comes.
     */
    private fun <T : Activity> next(activity: Activity, type: Class<T>): T {
        val intent = StartScreen.waitForNext(activity, 5)!!
        // Checks the target class by name before building the activity, so a wrong screen fails
        // here and not later.
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, since a spec of 0 has mode UNSPECIFIED and size 0.
     * The layout to 1080 by 4000 then binds the rows that fit.
     */
    private fun RecyclerView.laidOut(): RecyclerView = apply { measure(0, 0); layout(0, 0, 1080, 4000) }

    @Test
    fun cardShowsTheProductFromTheServer() {
        // the program's start: the splash takes the shop's settings (recommendations on)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(app, SplashActivity::class.java)).setup().get()
        // Only the fact that the splash moved on is used. The deep link below is sent separately
        // once the splash has taken the settings.
        assertTrue("splash done", StartScreen.waitForNext(splash, 8) != null)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("simplewine://product/101"), app, DeepLinkProcessing::class.java)
        // DeepLinkProcessing must forward to the main container, and the container must in turn
        // open the product card (next line).
        val main = next(Robolectric.buildActivity(DeepLinkProcessing::class.java, link).setup().get(), ContainerActivity::class.java)
        val card = next(main, ProductCardActivity::class.java)
        assertTrue(idleUntil { card.findViewById<View>(R.id.buy_layout).isShown })
        // The description goes first as the failure message, so a miss prints the whole screen.
        assertTrue(StartScreen.describe(card), shows(card, "Chateau Belair Rouge", "\"Sale\"", "2,490 ₽", "2,990 ₽",
            "31 ratings", "\"Pickup today in 2 shops\"", "Good value on sale.", "Merlot", "body:", "Beef", "Ripe plum and cedar"))
        val stars = card.findViewById<RatingBar>(R.id.rating)
        // Fails if the rating bar has more or fewer than five stars, or if it stretches across the
        // whole width of its parent.
        assertTrue("five stars, not the row's width", stars.numStars == 5 && stars.width < (stars.parent as View).width)
        // the discount badge's text reads on its fill
        val badge = card.findViewById<TextView>(R.id.third_text)
        // 4.5:1 is the WCAG AA contrast minimum for normal text. The !! requires the badge to have
        // a background tint.
        assertTrue("badge \"${badge.text}\" readable", ColorUtils.calculateContrast(badge.currentTextColor, badge.backgroundTintList!!.defaultColor) >= 4.5)
        // similar products: the recommendation blocks under the product
        assertTrue(StartScreen.describe(card), shows(card, "\"You may like\"", "\"Waiter's corkscrew\""))
    }

    @Test
    fun buyPutsOneInTheCartAndPlusAddsAnother() {
        // The first tap on the buy button puts one item in the cart, and its counter must then
        // read 1.
        val card = openCard()
        card.click(R.id.action_button_8)
        assertTrue(idleUntil { card.findViewById<TextView>(R.id.caption_text).text.toString() == "1" })
        // right_icon raises the same counter. Reaching 2 shows the first item was kept.
        card.click(R.id.right_icon)
        assertTrue(idleUntil { card.findViewById<TextView>(R.id.caption_text).text.toString() == "2" })
    }

    @Test
    fun tappingThePhotoOpensTheGalleryAndTheFullScreenImageCountsPhotos() {
        val card = openCard()
        // ViewPager2's first child is its inner RecyclerView, which exists only once the photos
        // have arrived.
        assertTrue("photos", idleUntil { card.findViewById<ViewPager2>(R.id.pager)?.getChildAt(0) != null })
        val pager = card.findViewById<ViewPager2>(R.id.pager)
        // The inner list is laid out so that position 0 has a bound view holder. The !! fails the
        // test if it has none.
        val page = (pager.getChildAt(0) as RecyclerView).laidOut().findViewHolderForAdapterPosition(0)!!.itemView
        page.findViewById<View>(R.id.image).tap()
        val gallery = next(card, FullScreenGalleryActivity::class.java)
        // The gallery opened from the card must hold two pages, and its preview strip below must
        // hold two thumbnails.
        assertTrue(idleUntil { gallery.findViewById<ViewPager2>(R.id.pager_2).adapter?.itemCount == 2 })
        assertTrue("preview strip", idleUntil { gallery.findViewById<RecyclerView>(R.id.list_3).laidOut().childCount == 2 })

        // Started directly with index 1 of three paths. The counter is one-based, so it reads 2/3.
        val image = Robolectric.buildActivity(FullScreenImageActivity::class.java, createIntent(app,
            FullScreenImageActivity::class.java, FullScreenImageArguments(1, listOf("/img/a.png", "/img/b.png", "/img/c.png")))
        ).setup().get()
        assertTrue(shows(image, "\"2/3\""))
        // Moving to index 2 must update the counter to 3/3.
        image.findViewById<ViewPager2>(R.id.pager_3).currentItem = 2
        assertTrue(shows(image, "\"3/3\""))
    }

    /** The row of [list] whose views show [text], after the list is laid out. */
    private fun RecyclerView.rowShowing(text: String): View {
        // Only rows attached after layout are searched, so a row that is not bound cannot be
        // found.
        laidOut()
        // first throws NoSuchElementException when no row has a TextView whose whole text equals
        // the given text.
        return (0 until childCount).map { getChildAt(it) }.first { row -> row.texts().any { it == text } }
    }

    /**
     * Collects text depth-first in child order, so list order follows screen order. EditText
     * counts as a TextView.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun reviewsListSortsAndCountsALike() {
        // Signed in before the card opens, because the reviews list here expects a signed-in user.
        signIn(app)
        val card = openCard()
        assertTrue(shows(card, "Good value on sale."))
        // The review block on the card opens the full reviews screen.
        card.findViewById<View>(R.id.frame_container).tap()
        val reviews = next(card, ReviewsActivity::class.java) as FragmentActivity
        assertTrue(StartScreen.describe(reviews), shows(reviews, "Great with steak.", "Good value on sale."))
        val list = reviews.findViewById<RecyclerView>(R.id.items_list)
        // Keeps only the two known review texts, in the order their rows are laid out, so the sort
        // order can be compared.
        fun order() = list.laidOut().let { list.texts().filter { it == "Great with steak." || it == "Good value on sale." } }
        // The default order puts the review shown on the card first.
        assertEquals(listOf("Good value on sale.", "Great with steak."), order())

        // The sorting control is looked up again each pass, because it exists only after the list
        // has been laid out.
        assertTrue("sorting", idleUntil { list.laidOut(); reviews.findViewById<View>(R.id.layout_sorting) != null })
        reviews.findViewById<View>(R.id.layout_sorting).tap()
        // single() fails if the tap did not open exactly one sorting sheet.
        val sheet = reviews.supportFragmentManager.fragments.filterIsInstance<SortingBottomSheet>().single()
        val options = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(idleUntil { (options.adapter?.itemCount ?: 0) == 3 })
        options.rowShowing("Best rated").tap()
        // Choosing best rated must swap the two reviews.
        assertTrue(idleUntil { order() == listOf("Great with steak.", "Good value on sale.") })

        val oleg = list.rowShowing("Good value on sale.")
        assertEquals("1", oleg.findViewById<TextView>(R.id.brand_text).text.toString())
        oleg.findViewById<View>(R.id.image_3).tap()
        assertTrue(idleUntil { list.rowShowing("Good value on sale.").findViewById<TextView>(R.id.brand_text).text.toString() == "2" })
    }

    @Test
    fun aReviewWrittenFromTheCardShowsInTheProductsReviews() {
        signIn(app)
        // Product 102 is a product with a rate button on its card, found by text below.
        val card = openCard(102)
        assertTrue(shows(card, "Rate"))
        card.findViewById<View>(R.id.rate_button).tap()
        val add = next(card, AddReviewActivity::class.java)
        val tastes = add.findViewById<RecyclerView>(R.id.second_list)
        assertTrue(idleUntil { (tastes.adapter?.itemCount ?: 0) == 3 })
        // The send button stays disabled until a rating is given.
        assertTrue("no rating, no sending", !add.findViewById<View>(R.id.button).isEnabled)
        add.findViewById<RatingBar>(R.id.rating_bar).rating = 4f
        // Picks one of the three taste options loaded into the second list.
        tastes.rowShowing("Fruity").tap()
        add.findViewById<EditText>(R.id.input).setText("Soft cherry, fine with pork.")
        add.click(R.id.button)
        // The screen closes itself once the server has accepted the review.
        assertTrue(idleUntil { add.isFinishing })

        // The product's reviews are opened directly by product id. The new review and its author
        // must both be listed.
        val reviews = Robolectric.buildActivity(ReviewsActivity::class.java, createIntent(app, ReviewsActivity::class.java,
            ReviewsArguments(ReviewsArguments.ReviewType.ProductReviewType(102)))).setup().get()
        assertTrue(StartScreen.describe(reviews), shows(reviews, "Soft cherry, fine with pork.", "Anna"))
    }

    /** The booking screen for [id] in shop 1 as the shop list hands it over (ShopDetailsDialog's BookInShop), [stock] as it last saw it. */
    private fun booking(id: Long, stock: Int): Activity {
        // ShopItem takes positional arguments. The stock value is passed in as the stock the shop
        // list last saw, and the map mode is PRODUCT_RESERVE.
        val shop = ShopItem(1, null, "Wine Hall Arbat", "", "", "", "", "Arbat st. 12", 0, 0, emptyList(), false, false,
            MapMode.PRODUCT_RESERVE, true, "", "", 55.75, 37.6, "", "", "", false, "", stock, null, emptyList(), false, "")
        // These extras carry the product id and the shop, as the booking screen reads them.
        val intent = Intent(app, BookingActivity::class.java).putExtra("productId", id).putExtra("shopItem", shop)
        return Robolectric.buildActivity(BookingActivity::class.java, intent).setup().get()
    }

    /** Taps the view showing [text], or the nearest of its parents that takes taps. */
    private fun tapText(activity: Activity, text: String) {
        // A depth-first search that returns the first TextView whose text starts with the given
        // text, so a longer label still matches.
        fun find(view: View): View? = when {
            view is TextView && view.text.toString().startsWith(text) -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // Climbs from the match through its parents to the first view with a click listener. first
        // throws if none has one, or if no text matched.
        generateSequence(find(activity.window.decorView)) { it.parent as? View }.first { it.hasOnClickListeners() }.tap()
    }

    @Test
    fun reservingFromTheCardInAShopShowsTheResultAndOpensTheOrderAndARefusalSaysWhy() {
        signIn(app)
        val card = openCard()
        // The button that leads to shops is matched by its start, and tapText taps whichever
        // parent handles the click.
        assertTrue(shows(card, "Reserve in a shop"))
        tapText(card, "Reserve in a shop")
        val shops = next(card, EvreNixActivity::class.java) as FragmentActivity
        val list = shops.supportFragmentManager.fragments.filterIsInstance<EvreNixListFragment>().single()
        assertTrue("shops", shows(shops, "Wine Hall Arbat"))
        tapText(shops, "Wine Hall Arbat")
        // The shop details dialog is a child fragment of the list fragment, not of the activity.
        assertTrue("details", idleUntil { list.childFragmentManager.fragments.any { it is ShopDetailsDialog } })
        list.childFragmentManager.fragments.filterIsInstance<ShopDetailsDialog>().single().requireView().findViewById<View>(R.id.select).tap()
        val booking = next(shops, BookingActivity::class.java)
        assertTrue(StartScreen.describe(booking), shows(booking, "Chateau Belair Rouge", "Arbat st. 12"))
        // Raises the quantity once before booking.
        booking.click(R.id.quantity_add)
        booking.click(R.id.btn_booking)
        assertTrue(StartScreen.describe(booking), shows(booking, "Reserved", "Pick it up in Wine Hall Arbat"))
        booking.click(R.id.btn_order_detail)
        // The order details button must start the order card.
        next(booking, OrderCardActivity::class.java)

        // the shop's stock changed since the list was shown: the server refuses and says why
        val refused = booking(105, 6)
        assertTrue(shows(refused, "Pinot Noir Hautes Cotes"))
        // Two taps raise the quantity above what the server says is left.
        repeat(2) { refused.click(R.id.quantity_add) }
        refused.click(R.id.btn_booking)
        assertTrue(StartScreen.describe(refused), shows(refused, "Only 2 left in this shop"))
        // The success text must be absent, so the refusal did not also reserve.
        assertTrue("not reserved", !StartScreen.describe(refused).contains("Reserved"))
    }

    @Test
    fun subscribingForTheArrivalOfASoldOutProduct() {
        signIn(app)
        val card = openCard(121)
        assertTrue(shows(card, "Calvados Pays d'Auge", app.getString(R.string.is_not_available)))
        // For a product that is not available, the buy footer opens the arrival subscription sheet
        // instead of adding to the cart.
        card.click(R.id.buy_layout)
        val sheet = (card as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ReportOnReceiptFragment>().single()
        val send = sheet.requireView().findViewById<View>(R.id.ror_button_send)
        // Send stays disabled until the consent box is ticked.
        assertTrue("sent only with consent", !send.isEnabled)
        sheet.requireView().findViewById<CheckBox>(R.id.check_box).isChecked = true
        assertTrue(idleUntil { send.isEnabled })
        send.tap()
        // The second step of the sheet appears only after the server accepts the subscription.
        assertTrue("subscribed", idleUntil { sheet.requireView().findViewById<View>(R.id.ll_second_step).isShown })
    }

    @Test
    fun anUnknownProductShowsTheServersErrorAndClosesTheCard() {
        // Id 999 is a product the server does not know.
        val card = Robolectric.buildActivity(ProductCardActivity::class.java,
            createIntent(app, ProductCardActivity::class.java, ProductCardArguments(999))).setup().get()
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        // The dialog shows the server's own error message.
        assertEquals("Product not found", shadowOf(dialog).message.toString())
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).tap()
        // Confirming the error dialog finishes the card.
        assertTrue(card.isFinishing)
    }

    @Test
    fun myReviewsShowTheUsersReviewAndOpenItsProduct() {
        signIn(app)
        val add = Robolectric.buildActivity(AddReviewActivity::class.java,
            createIntent(app, AddReviewActivity::class.java, AddReviewScreenArguments(107))).setup().get()
        // The taste list must be loaded before sending. This review is sent without choosing a
        // taste.
        assertTrue(idleUntil { add.findViewById<RecyclerView>(R.id.second_list).adapter?.itemCount == 3 })
        add.findViewById<RatingBar>(R.id.rating_bar).rating = 3f
        add.findViewById<EditText>(R.id.input).setText("Too sharp for me.")
        add.click(R.id.button)
        assertTrue(idleUntil { add.isFinishing })

        // as the profile opens "my reviews"
        val mine = Robolectric.buildActivity(ReviewsActivity::class.java, createIntent(app, ReviewsActivity::class.java,
            ReviewsArguments(ReviewsArguments.ReviewType.UserReviewType))).setup().get()
        assertTrue(StartScreen.describe(mine), shows(mine, "Too sharp for me."))
        // The user's list must not contain another user's review of the shared product.
        assertTrue("only the user's own", !StartScreen.describe(mine).contains("Great with steak."))
        // Tapping the user's own review opens its product, which must be product 107's card.
        mine.findViewById<RecyclerView>(R.id.items_list).rowShowing("Too sharp for me.").tap()
        val card = next(mine, ProductCardActivity::class.java)
        assertTrue(shows(card, "Sancerre Les Cailloux"))
    }

    /**
     * Reads back which drawable resource the favourite menu item's icon was created from.
     */
    private fun favouriteIcon(card: Activity) =
        shadowOf(shadowOf(card).optionsMenu.findItem(R.id.item_favourite).icon).createdFromResId

    @Test
    fun favouriteStaysWithTheProductAndShareSendsItsLink() {
        signIn(app) // favourites are a signed-in user's: a guest is sent to sign in
        val card = openCard()
        assertTrue("heart on the toolbar", card.findViewById<View>(R.id.item_favourite).isShown)
        // Before the tap, the heart is the outline one.
        assertEquals(R.drawable.heart_white, favouriteIcon(card))
        shadowOf(card).clickMenuItem(R.id.item_favourite)
        assertTrue(idleUntil { favouriteIcon(card) == R.drawable.heart_filled_white })
        // A condition that never holds makes idleUntil run its full wait, giving the server's
        // answer time to be stored.
        idleUntil(3) { false } // the server's answer reaches the stored favourites
        // A fresh card for the same product must show the filled heart, so the state did not live
        // only in the first activity.
        val again = openCard()
        assertTrue(idleUntil { favouriteIcon(again) == R.drawable.heart_filled_white })

        shadowOf(again).clickMenuItem(R.id.menu_share)
        idleUntil(1) { false }
        // Share starts a chooser, and EXTRA_INTENT holds the actual share intent with the product
        // link.
        val chooser = shadowOf(again).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://shop.example/catalog/product/101/", share.getStringExtra(Intent.EXTRA_TEXT))
    }
}
