/*
 * Robolectric tests that drive the events screens end to end: links into the events list, the
 * tastings and courses tabs, their day, shop, hall and date filters, paging, tasting and event
 * cards, the event sign-up form and the individual tasting request. Each test opens an activity
 * from an intent, acts on views by id or by exact text, and polls with idleUntil until the
 * expected text or fragment appears, because loading and filtering finish after the action. Lists
 * get a fixed size before being read, since a RecyclerView with no size binds no rows and `find`
 * would see nothing. Sheets and dialogs are reached through the activity's fragment manager, and
 * each test waits until the fragment has a view before touching it.
 */
package app.event

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.eventsignup.EventSignUpFragment
import app.ui.filter.FilterTypeDialogFragment
import app.feed.delegates.EventsListFragment
import app.ui.filter.DateFilterDialogFragment
import app.ui.filter.HallHintSheet
import app.ui.filter.ShopFilterSheet
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar
import app.tasting.detail.TastingDetailArguments
import app.ui.base.createIntent
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import eventdetail.EventDetailArguments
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import shop.details.ShopDetailsDialog
import ru.telnelio.wine.R
import ru.telnelio.wine.features.container.ContainerActivity
import ru.telnelio.wine.features.coursesandtastings.CoursesAndWelvetroActivity
import ru.telnelio.wine.features.coursesandtastings.individual.IndividualRegistrationActivity
import ru.telnelio.wine.features.coursesandtastings.tastingdetail.TastingDetailActivity
import ru.telnelio.wine.features.coursesandtastings.tastingdetail.calvario.CalvarioActivity
import ru.telnelio.wine.features.deep_link.DeepLinkProcessing
import ru.telnelio.wine.features.events.detail.EventDetailActivity
import ru.telnelio.wine.start.StartScreen
import ru.telnelio.wine.start.click
import ru.telnelio.wine.start.idleUntil
import ru.telnelio.wine.start.signIn
import ru.telnelio.wine.start.tap
import ru.telnelio.wine.stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
class EventsJobsTest {
    /**
     * Shared application context, used to build every intent and to reach the shadow package
     * manager in the event card test.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Runs before every test; `stop` below runs after every test, so each test starts its own
     * StubServer session and ends it.
     */
    @Before
    fun start() = StartScreen.pointAtStandIn(app)

    @After
    fun stop() = StubServer.stop()

    /**
     * `setup()` takes the activity through create, start, resume and visible before `get()`
     * returns it, so its views exist as soon as a test holds it.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent): T = Robolectric.buildActivity(type, intent).setup().get()

    /**
     * Returns idleUntil's Boolean instead of asserting, so callers wrap it in assertTrue with
     * their own message; the match is a substring of StartScreen.describe.
     */
    private fun shows(activity: Activity, text: String) = idleUntil { StartScreen.describe(activity).contains(text) }

    /**
     * Depth-first search in child index order that returns the first TextView whose whole text
     * equals `text`, so "22" does not match "122"; it returns null when no view in the tree
     * matches.
     */
    private fun View.find(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    /** Lays a list out on a phone-sized area, so that all its rows are there to see. */
    private fun Activity.layOut(id: Int) = findViewById<View>(id).run {
        // A 1080 by 2000 EXACTLY spec gives the list a real size; without measure and layout a
        // RecyclerView under Robolectric has zero height and creates no row views.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 2000)
    }

    /**
     * Lays the list out again on every poll, because rows that arrive after the adapter updates
     * only get views on the next layout pass.
     */
    private fun shows(activity: Activity, list: Int, text: String) = idleUntil { activity.layOut(list); StartScreen.describe(activity).contains(text) }

    @Test
    fun tastingsComeFromTheServerAndADayNarrowsThemAndCoursesHaveTheirTab() {
        // The link goes through DeepLinkProcessing, and the assertion below checks that it lands
        // on CoursesAndWelvetroActivity.
        val list = StartScreen.launch(
            Intent(Intent.ACTION_VIEW, Uri.parse("simplewine://events"), app, DeepLinkProcessing::class.java)
        )
        assertEquals(CoursesAndWelvetroActivity::class.java, list.javaClass)
        assertTrue(shows(list, R.id.first_list, "Bordeaux evening"))
        assertTrue(shows(list, R.id.first_list, "Italian reds"))
        // The day strip; the item at adapter position 1 must read "22" for the rest of the test to
        // hold.
        val days = list.findViewById<RecyclerView>(R.id.listView)
        // Scrolling and then laying out is what binds position 1; without it
        // findViewHolderForAdapterPosition returns null and the `!!` fails the test.
        days.scrollToPosition(1)
        list.layOut(R.id.listView)
        val day22 = days.findViewHolderForAdapterPosition(1)!!.itemView
        assertTrue(day22.find("22") != null)
        day22.findViewById<View>(R.id.contentLayout).tap()
        // Both sides are checked: the day's tasting must remain and the other must be gone, so a
        // list that failed to narrow does not pass.
        assertTrue("the day's tasting only", idleUntil {
            list.layOut(R.id.first_list)
            StartScreen.describe(list).let { it.contains("Italian reds") && !it.contains("Bordeaux evening") }
        })
        // The holder is fetched again after the tap because the filter can rebind the strip and
        // replace the item view taken earlier.
        val chosen = list.findViewById<RecyclerView>(R.id.listView).apply { scrollToPosition(1); list.layOut(R.id.listView) }
            .findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.contentLayout)
        // The chosen cell must have a background colour that differs from its text colour; the
        // cast throws if the background is not a ColorDrawable.
        assertTrue("the chosen day reads on its cell", (chosen.background as ColorDrawable).color != chosen.findViewById<TextView>(R.id.primaryText).currentTextColor)

        // Tab 1 is the courses tab, matching the order asserted in
        // theTastingsAndCoursesTabsCarryTheirOwnTitles.
        list.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        assertTrue("the courses tab", shows(list, "Wine basics course"))
    }

    @Test
    fun anEventLinkEndingInItsNameRatherThanANumberOpensTheEventsList() {
        val list = StartScreen.launch(
            Intent(Intent.ACTION_VIEW, Uri.parse("simplewine://events/spring"), app, DeepLinkProcessing::class.java)
        )
        assertEquals(CoursesAndWelvetroActivity::class.java, list.javaClass)
        assertTrue(shows(list, R.id.first_list, "Bordeaux evening"))
    }

    @Test
    fun anEventLinkWithItsNumberOpensTheEventAndEndsTheLoading() {
        // ContainerActivity takes the link from the "deeplink_uri" extra, not from the intent
        // data.
        val main = open(ContainerActivity::class.java,
            Intent(app, ContainerActivity::class.java).putExtra("deeplink_uri", "simplewine://events/503"))
        // A non-null result from waitForNext means the link started a further activity; the
        // loading flag must then be off, so the container is not left in its loading state.
        assertTrue(StartScreen.waitForNext(main) != null)
        assertFalse(main.viewModel.state.value.isLoading)
    }

    @Test
    fun theTastingsAndCoursesTabsCarryTheirOwnTitles() {
        val tabs = open(CoursesAndWelvetroActivity::class.java, Intent(app, CoursesAndWelvetroActivity::class.java))
            .findViewById<TabLayout>(R.id.tabs)
        // `0..1` is inclusive, so exactly two tabs are read, in order.
        assertEquals(listOf("Tastings", "Courses"), (0..1).map { tabs.getTabAt(it)!!.text.toString() })
    }

    @Test
    fun aShopChosenInTheFilterNarrowsTheTastingsToThatShop() {
        val list = open(CoursesAndWelvetroActivity::class.java, Intent(app, CoursesAndWelvetroActivity::class.java))
        assertTrue(shows(list, R.id.first_list, "Italian reds"))
        // The action row opens the type filter sheet.
        list.click(R.id.actionRow)
        val fm = (list as FragmentActivity).supportFragmentManager
        // The sheet is added by a fragment transaction that commits later; waiting for a non-null
        // view keeps requireView below from throwing.
        assertTrue("shop filter", idleUntil { fm.fragments.any { it is FilterTypeDialogFragment && it.view != null } })
        val sheet = fm.fragments.filterIsInstance<FilterTypeDialogFragment>().single().requireView()
        val shops = sheet.findViewById<RecyclerView>(R.id.filterTypeList)
        // Sizes the shop list so its checkbox rows exist for `find`.
        shops.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        shops.layout(0, 0, 1080, 2000)
        (shops.find("Wine Store Nevsky") as CheckBox).isChecked = true
        sheet.findViewById<View>(R.id.filterTypeApply).tap()
        assertTrue("the shop's tasting only", idleUntil {
            list.layOut(R.id.first_list)
            StartScreen.describe(list).let { it.contains("Italian reds") && !it.contains("Bordeaux evening") }
        })
    }

    @Test
    fun theTastingsListBringsItsNextPageWhenScrolledToTheEnd() {
        val list = open(CoursesAndWelvetroActivity::class.java, Intent(app, CoursesAndWelvetroActivity::class.java))
        val rows = list.findViewById<RecyclerView>(R.id.first_list)
        // The first page holds 30 rows.
        assertTrue("the first page", shows(list, R.id.first_list, "Bordeaux evening") && rows.adapter!!.itemCount == 30)
        // 100000 pixels overshoots the end, and RecyclerView clamps the scroll there; reaching the
        // end asks for the next page.
        rows.scrollBy(0, 100000)
        // 31 is the 30 rows of the first page plus the one row of the second page.
        assertTrue("the second page", idleUntil { rows.adapter!!.itemCount == 31 })
        // Index 30 is the 31st row, the first one from the second page, scrolled into view so its
        // text can be seen.
        rows.scrollToPosition(30)
        assertTrue(shows(list, R.id.first_list, "Late harvest finale"))
    }

    /** The chip row: the hall chip checks itself on, its icon opens the hall's hint, two filters bring a button that clears both. */
    @Test
    fun theHallChipKeepsTastingsInAHallItsIconExplainsItAndClearAllBringsEverythingBack() {
        val list = open(CoursesAndWelvetroActivity::class.java, Intent(app, CoursesAndWelvetroActivity::class.java))
        assertTrue(shows(list, R.id.first_list, "Champagne before New Year"))
        val chips = list.findViewById<RecyclerView>(R.id.third_list)
        // Lays the chip row out again on each call because chips rebind when filters change; it
        // returns the parent of the title text, the chip container that takes taps and holds the
        // icons.
        fun chip(title: String): View { list.layOut(R.id.third_list); return chips.find(title)!!.parent as View }
        chip("Tasting hall").tap()
        assertTrue("hall shops only", idleUntil {
            list.layOut(R.id.first_list)
            StartScreen.describe(list).let { it.contains("Bordeaux evening") && !it.contains("Champagne before New Year") }
        })
        // The chip's second icon opens the hint sheet rather than toggling the filter.
        chip("Tasting hall").findViewById<View>(R.id.secondActionIcon).tap()
        val fm = (list as FragmentActivity).supportFragmentManager
        assertTrue("hall hint", idleUntil { fm.fragments.any { it is HallHintSheet && it.view != null } })
        assertTrue(fm.fragments.filterIsInstance<HallHintSheet>().single().requireView()
            .find("Tastings in a hall of the shop: seats, glasses and a sommelier.") != null)
        // The hint is dismissed so it does not stay on top while the shop sheet is opened.
        fm.fragments.filterIsInstance<HallHintSheet>().single().dismiss()

        // With the hall chip still on, choosing a shop combines both filters.
        chip("Shop").tap()
        assertTrue("shop filter", idleUntil { fm.fragments.any { it is FilterTypeDialogFragment && it.view != null } })
        val sheet = fm.fragments.filterIsInstance<FilterTypeDialogFragment>().single().requireView()
        // Only the list is sized, but `find` below searches the whole sheet view.
        sheet.findViewById<View>(R.id.filterTypeList).run {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 2000)
        }
        (sheet.find("Wine Store Nevsky") as CheckBox).isChecked = true
        sheet.findViewById<View>(R.id.filterTypeApply).tap()
        // The hall and the shop filters together leave only the tasting that meets both.
        assertTrue("in a hall at Nevsky", idleUntil {
            list.layOut(R.id.first_list)
            StartScreen.describe(list).let { it.contains("Italian reds") && !it.contains("Bordeaux evening") }
        })
        list.layOut(R.id.third_list)
        // Position 0 of the chip row carries the clear-all icon; isShown is true only when the
        // icon and all its parents are visible, which this test expects once two filters are on.
        val clearAll = chips.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.thirdIcon)
        assertTrue(clearAll.isShown)
        clearAll.tap()
        // After clearing, the tasting that the hall filter had hidden must return.
        assertTrue("every tasting again", shows(list, R.id.first_list, "Champagne before New Year"))
    }

    @Test
    fun theCoursesTabNarrowsItsCoursesByShopAndByDates() {
        val list = open(CoursesAndWelvetroActivity::class.java, Intent(app, CoursesAndWelvetroActivity::class.java))
        list.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        val fm = (list as FragmentActivity).supportFragmentManager
        // EventsListFragment is the courses tab's content, found by type once its view exists.
        assertTrue("courses tab", idleUntil { fm.fragments.any { it is EventsListFragment && it.view != null } })
        val tab = fm.fragments.filterIsInstance<EventsListFragment>().single().requireView()
        val rows = tab.findViewById<RecyclerView>(R.id.recycler)
        // Sizes the list on every call and returns which of the two known course titles are bound
        // right now; a set makes the row order irrelevant.
        fun courses(): Set<String> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            rows.layout(0, 0, 1080, 2000)
            return listOf("Wine basics course", "Sparkling wines course").filter { rows.find(it) != null }.toSet()
        }
        assertTrue("both courses", idleUntil { courses().size == 2 })

        // Tapping the empty layout opens the shop sheet.
        tab.findViewById<View>(R.id.emptyLayout).tap()
        assertTrue("shop sheet", idleUntil { fm.fragments.any { it is ShopFilterSheet && it.view != null } })
        val shops = fm.fragments.filterIsInstance<ShopFilterSheet>().single().requireView().findViewById<RecyclerView>(R.id.searchRecyclerView)
        shops.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        shops.layout(0, 0, 1080, 2000)
        (shops.find("Wine Hall Arbat")!!.parent as View).tap()
        assertTrue("Arbat's course", idleUntil { courses() == setOf("Sparkling wines course") })
        // The close icon clears the chosen shop, and both courses must come back.
        tab.findViewById<View>(R.id.ivCloseStore).tap()
        assertTrue("no shop chosen", idleUntil { courses().size == 2 })

        // The top layout opens the date range sheet.
        tab.findViewById<View>(R.id.topLayout).tap()
        assertTrue("date sheet", idleUntil { fm.fragments.any { it is DateFilterDialogFragment && it.view != null } })
        val dates = fm.fragments.filterIsInstance<DateFilterDialogFragment>().single().requireView()
        // Taps a date label, waits for the picker fragment under `tag`, selects `day` of a fixed
        // month and year and presses OK; Calendar month constants are zero-based.
        fun pick(label: Int, tag: String, day: Int) {
            dates.findViewById<View>(label).tap()
            assertTrue(tag, idleUntil { fm.findFragmentByTag(tag)?.view != null })
            (fm.findFragmentByTag(tag) as DatePickerDialog).run {
                onDayOfMonthSelected(2027, Calendar.FEBRUARY, day)
                requireView().findViewById<View>(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).tap()
            }
        }
        // The range runs from day 1 to day 28 of the same month.
        pick(R.id.dateFilterFrom, "DatePickerDialogFrom", 1)
        pick(R.id.dateFilterTo, "DatePickerDialogTo", 28)
        // The To label must show the picked day in day.month.year form with two-digit day and
        // month.
        assertEquals("28.02.2027", dates.findViewById<TextView>(R.id.dateFilterTo).text.toString())
        dates.findViewById<View>(R.id.dateFilterApply).tap()
        assertTrue("February's course", idleUntil { courses() == setOf("Sparkling wines course") })
        // The date close icon clears the range, and both courses must come back.
        tab.findViewById<View>(R.id.ivCloseDate).tap()
        assertTrue("no dates chosen", idleUntil { courses().size == 2 })
    }

    /** Opens a sheet of the tastings-and-courses screen, recreates the screen and tells whether the sheet closed. */
    private inline fun <reified T : Fragment> recreatingTheScreenCloses(open: (FragmentActivity) -> Unit): Boolean {
        val screen = Robolectric.buildActivity(CoursesAndWelvetroActivity::class.java,
            Intent(app, CoursesAndWelvetroActivity::class.java)).setup()
        open(screen.get())
        val fm = screen.get().supportFragmentManager
        assertTrue("sheet", idleUntil { fm.fragments.any { it is T && it.view != null } })
        screen.recreate()
        return idleUntil { screen.get().supportFragmentManager.fragments.none { it is T } }
    }

    @Test
    fun theDateSheetClosesWhenTheScreenIsRecreatedWithoutItsListener() {
        // Passes when, after recreation, no DateFilterDialogFragment remains in the new activity's
        // fragment manager.
        assertTrue("no sheet that drops the range", recreatingTheScreenCloses<DateFilterDialogFragment> { screen ->
            screen.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
            val fm = screen.supportFragmentManager
            assertTrue("courses tab", idleUntil { fm.fragments.any { it is EventsListFragment && it.view != null } })
            fm.fragments.filterIsInstance<EventsListFragment>().single().requireView().findViewById<View>(R.id.topLayout).tap()
        })
    }

    @Test
    fun theTypeSheetClosesWhenTheScreenIsRecreatedWithoutItsListener() {
        // Waits for the list before clicking, so the action row is there to open the type sheet.
        assertTrue("no sheet that drops the choice", recreatingTheScreenCloses<FilterTypeDialogFragment> { screen ->
            assertTrue(shows(screen, R.id.first_list, "Italian reds"))
            screen.click(R.id.actionRow)
        })
    }

    @Test
    fun aTastingFromTheListOpensItsCardWhichAddsItsWineToTheCartAndShowsItsHost() {
        val list = Robolectric.buildActivity(CoursesAndWelvetroActivity::class.java,
            Intent(app, CoursesAndWelvetroActivity::class.java)).setup().get()
        assertTrue(shows(list, "Bordeaux evening"))
        (list.window.decorView.find("Bordeaux evening")!!.parent.parent as View).tap()
        // Robolectric records the started intent without launching it; nextStartedActivity takes
        // it off the queue and `open` then builds the card from it.
        val next = shadowOf(list).nextStartedActivity
        assertEquals(TastingDetailActivity::class.java.name, next.component!!.className)
        val card = open(TastingDetailActivity::class.java, next)
        assertTrue(shows(card, "Six wines of the left bank."))
        assertTrue(shows(card, "Chateau Belair Rouge"))
        // The first product row; its seventh action button adds the wine, and the title view must
        // then read "1".
        val wine = card.findViewById<RecyclerView>(R.id.rvProducts).getChildAt(0)
        wine.findViewById<View>(R.id.action_button_7).tap()
        assertTrue("one in the cart", idleUntil { wine.findViewById<TextView>(R.id.title_view).text.toString() == "1" })

        // The host block starts CalvarioActivity, which is then opened from that intent to check
        // its text.
        card.click(R.id.layoutCalvario)
        val host = shadowOf(card).nextStartedActivity
        assertEquals(CalvarioActivity::class.java.name, host.component!!.className)
        val profile = open(CalvarioActivity::class.java, host)
        assertTrue(StartScreen.describe(profile).let { it.contains("Irina Volkova") && it.contains("Fifteen years with the wines of Bordeaux.") })
    }

    @Test
    fun eventCardSignsUpThroughItsFormThenOffersTheCalendarAndTheShopsPhone() {
        // Event 503, the same number used by the deep link test.
        val card = open(EventDetailActivity::class.java,
            createIntent(app, EventDetailActivity::class.java, EventDetailArguments(503)))
        assertTrue(shows(card, "Four evenings on tasting and grapes."))
        card.click(R.id.textAsButtonTastingDetail)
        val form = fill(card, "Anna", "Petrova", "9001234567", "anna@example.com", "2")
        form.requireView().findViewById<View>(R.id.bnt).tap()
        val button = card.findViewById<TextView>(R.id.textAsButtonTastingDetail)
        // A finished sign-up turns the button into the message_ok text and disables it; the form
        // fragment must also be removed.
        assertTrue("signed up", idleUntil { button.text == card.getString(R.string.message_ok) && !button.isEnabled })
        assertFalse(form.isAdded)

        // A fresh card for the same event shows the calendar entry, so the sign-up is kept beyond
        // the first activity.
        val again = open(EventDetailActivity::class.java,
            createIntent(app, EventDetailActivity::class.java, EventDetailArguments(503)))
        assertTrue("calendar for a signed-up event", idleUntil { again.findViewById<View>(R.id.layoutCalendar).isShown })
        again.click(R.id.layoutCalendar)
        val calendar = shadowOf(again).nextStartedActivity
        // The calendar intent is an ACTION_INSERT carrying the event title in
        // CalendarContract.Events.TITLE.
        assertEquals(Intent.ACTION_INSERT, calendar.action)
        assertEquals("Wine basics course", calendar.getStringExtra(CalendarContract.Events.TITLE))
        // Registers a component with an ACTION_DIAL filter for the tel scheme in the shadow
        // package manager, so an activity is there to take the call intent.
        val dialer = ComponentName("phone.dialer", "phone.dialer.Dial")
        shadowOf(app.packageManager).addActivityIfNotPresent(dialer)
        shadowOf(app.packageManager).addIntentFilterForActivity(dialer, IntentFilter(Intent.ACTION_DIAL).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("tel")
        })
        again.click(R.id.layoutTastingDetailAddress)
        val fm = (again as FragmentActivity).supportFragmentManager
        assertTrue("shop details", idleUntil { fm.fragments.any { it is ShopDetailsDialog && it.view != null } })
        fm.fragments.filterIsInstance<ShopDetailsDialog>().single().requireView().findViewById<View>(R.id.button_call).tap()
        // The call button must start an intent whose data is the shop's tel URI.
        assertEquals("tel:+74950000002", shadowOf(again).nextStartedActivity.dataString)
    }

    @Test
    fun signUpFormWantsEveryFieldAndAValidEmailAndShowsTheServersRefusal() {
        val card = open(EventDetailActivity::class.java,
            createIntent(app, EventDetailActivity::class.java, EventDetailArguments(503)))
        assertTrue(shows(card, "Four evenings on tasting and grapes."))
        card.click(R.id.textAsButtonTastingDetail)
        // The last name is left empty, so the send button must stay disabled.
        val form = fill(card, "Anna", "", "9001234567", "anna@example.com", "2")
        val send = form.requireView().findViewById<Button>(R.id.bnt)
        assertFalse("no last name", send.isEnabled)
        form.requireView().findViewById<EditText>(R.id.lastnameInput).setText("Petrova")
        form.requireView().findViewById<EditText>(R.id.emailInput).setText("anna@")
        // The condition is never true, so this just lets queued work run for the bound of 1 and
        // returns false; it gives the form time to re-check its fields.
        idleUntil(1) { false }
        assertFalse("wrong email", send.isEnabled)
        form.requireView().findViewById<EditText>(R.id.emailInput).setText("anna@example.com")
        // An unknown promo code passes the form's checks, so the server's refusal must come back
        // as a toast.
        form.requireView().findViewById<EditText>(R.id.promoInput).setText("NOSUCHCODE")
        assertTrue(idleUntil { send.isEnabled })
        send.tap()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "Promo code not found" })
        // After a refusal the form stays added so the entries are not lost.
        assertTrue("form stays open", form.isAdded)
    }

    @Test
    fun aSignedInCustomersFormComesFilledFromTheProfile() {
        // Signing in before the card opens gives the form a profile to fill from.
        signIn(app)
        val card = open(EventDetailActivity::class.java,
            createIntent(app, EventDetailActivity::class.java, EventDetailArguments(503)))
        assertTrue(shows(card, "Four evenings on tasting and grapes."))
        card.click(R.id.textAsButtonTastingDetail)
        val fm = (card as FragmentActivity).supportFragmentManager
        assertTrue("sign-up form", idleUntil { fm.fragments.any { it is EventSignUpFragment && it.view != null } })
        val v = fm.fragments.filterIsInstance<EventSignUpFragment>().single().requireView()
        assertTrue("profile in the form", idleUntil {
            v.findViewById<EditText>(R.id.nameInput).text.toString() == "Anna" &&
                v.findViewById<EditText>(R.id.emailInput).text.toString() == "anna@example.com" &&
                v.findViewById<EditText>(R.id.etPhone).text.toString().filter { it.isDigit() } == "79001234567"
        })
    }

    @Test
    fun theSignUpFormClosesWhenTheCardIsRecreatedWithoutItsListener() {
        // The controller is kept so `recreate()` can be called; `card.get()` then returns the new
        // activity.
        val card = Robolectric.buildActivity(EventDetailActivity::class.java,
            createIntent(app, EventDetailActivity::class.java, EventDetailArguments(503))).setup()
        assertTrue(shows(card.get(), "Four evenings on tasting and grapes."))
        card.get().click(R.id.textAsButtonTastingDetail)
        assertTrue("sign-up form", idleUntil { card.get().supportFragmentManager.fragments.any { it is EventSignUpFragment } })
        card.recreate()
        // Passes when the recreated card holds no sign-up form.
        assertTrue("no form that drops the sign-up", idleUntil { card.get().supportFragmentManager.fragments.none { it is EventSignUpFragment } })
    }

    /**
     * Waits for the sign-up form, fills its five fields and checks its checkbox, then lets queued
     * work run. Returns the fragment so callers can tap send or check whether it is still added.
     */
    private fun fill(card: Activity, name: String, lastname: String, phone: String, email: String, count: String): EventSignUpFragment {
        val fm = (card as FragmentActivity).supportFragmentManager
        assertTrue("sign-up form", idleUntil { fm.fragments.any { it is EventSignUpFragment && it.view != null } })
        val form = fm.fragments.filterIsInstance<EventSignUpFragment>().single()
        val v = form.requireView()
        v.findViewById<EditText>(R.id.nameInput).setText(name)
        v.findViewById<EditText>(R.id.lastnameInput).setText(lastname)
        v.findViewById<EditText>(R.id.etPhone).setText(phone)
        v.findViewById<EditText>(R.id.emailInput).setText(email)
        v.findViewById<EditText>(R.id.countInput).setText(count)
        v.findViewById<CheckBox>(R.id.checkBox).isChecked = true
        // Same settle step as above, so the send button's enabled state reflects the new text
        // before the caller reads it.
        idleUntil(1) { false }
        return form
    }

    @Test
    fun individualTastingRequestIsCheckedThenSent() {
        // The individual tasting request form, opened directly without a link.
        val form = open(IndividualRegistrationActivity::class.java, Intent(app, IndividualRegistrationActivity::class.java))
        form.findViewById<CheckBox>(R.id.checkBox).isChecked = true
        // The first send with empty fields must put a non-empty error on each of the six input
        // layouts and must not close the form.
        form.click(R.id.btnSingUp)
        for (field in listOf(R.id.tilStore, R.id.tilDate, R.id.tilName, R.id.tilPhone, R.id.tilCnt, R.id.tilComment)) {
            assertTrue("error on ${app.resources.getResourceEntryName(field)}",
                idleUntil(2) { form.findViewById<TextInputLayout>(field).error != null && form.findViewById<TextInputLayout>(field).error!!.isNotEmpty() })
        }
        assertFalse(form.isFinishing)

        // The store field starts a picker for a result; receiveResult hands back RESULT_OK with
        // the "storeId" and "store_name" extras as if a store had been chosen.
        form.click(R.id.etStore)
        val picker = shadowOf(form).nextStartedActivityForResult
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putExtra("storeId", "1").putExtra("store_name", "Wine Hall Arbat"))
        form.click(R.id.etDate)
        // The date field opens an AlertDialog, and its second label is picked.
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.secondLabel).tap()
        form.findViewById<EditText>(R.id.nameInput).setText("Anna")
        form.findViewById<EditText>(R.id.etPhone).setText("9001234567")
        form.findViewById<EditText>(R.id.cntInput).setText("4")
        form.findViewById<EditText>(R.id.commentInput).setText("Old world reds")
        // With every field set, sending finishes the activity with RESULT_OK and a thank-you
        // "message" extra.
        form.click(R.id.btnSingUp)
        assertTrue("sent", idleUntil { form.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        assertEquals("Thank you! A sommelier will call you back", shadowOf(form).resultIntent.getStringExtra("message"))
    }
}
