/*
 * Shows two horizontal previews, one of courses and one of welvetro tastings, filled by an
 * injected presenter whose results arrive through the CoursesAndWelvetroView callbacks. onCreate
 * inflates the layout, asks the presenter to load, then builds one adapter per list with the
 * presenter's date formatter and this activity as click listener. The show methods switch each
 * recycler and its empty placeholder between VISIBLE and GONE, and that visibility is the state
 * the two header buttons read before opening a full list. Item taps come back through the listener
 * methods, which start the matching detail activity.
 */
package ru.telnelio.wine.ui.activity

import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.telnelio.wine.features.views.StateViewFlipper
import pf.MvpActivity
import p5.PresenterProvider
import jf.AnalyticsProvider
import r9.CoursesAndWelvetroPresenter
import r9.CoursesAndWelvetroView
import se.Tasting
import x7.MvpComponent
import ye.Course
import ru.telnelio.wine.R
import ru.telnelio.wine.features.coursesandtastings.coursedetail.CourseDetailActivity
import ru.telnelio.wine.features.coursesandtastings.courses.CoursesActivity
import ru.telnelio.wine.features.coursesandtastings.courses.CoursesAdapter
import ru.telnelio.wine.features.coursesandtastings.tastingdetail.TastingDetailActivity
import ru.telnelio.wine.features.coursesandtastings.welvetro.WelvetroActivity
import ru.telnelio.wine.features.coursesandtastings.welvetro.WelvetroAdapter
import ru.telnelio.wine.service.api.responses.events.EventsNewMessageApi
import ru.telnelio.wine.utils.plugin.AFPlugin
import ru.telnelio.wine.utils.plugin.DYPlugin
import ru.telnelio.wine.utils.plugin.eventEventsListScreenAppear

/**
 * Screen with two horizontal previews, courses and welvetro; each opens its own full list or an
 * item's detail screen.
 */
class CoursesAndWelvetroActivity :
    MvpActivity<CoursesAndWelvetroView, CoursesAndWelvetroPresenter>(),
    CoursesAndWelvetroView,
    CoursesAdapter.CourseClickListener,
    WelvetroAdapter.TastingClickListener {

    override fun getCoordinatorLayout(): CoordinatorLayout = coordinator

    /**
     * Each view property is a getter that calls findViewById on every access, so none of them
     * resolves before setContentView in onCreate.
     */
    private val coordinator get() = findViewById<CoordinatorLayout>(R.id.coordinator)
    private val coursesButton get() = findViewById<View>(R.id.coursesButton)
    private val coursesRecycler get() = findViewById<RecyclerView>(R.id.coursesRecycler)
    private val welvetroButton get() = findViewById<View>(R.id.welvetroButton)
    private val welvetroRecycler get() = findViewById<RecyclerView>(R.id.welvetroRecycler)
    private val emptyCoursesText get() = findViewById<TextView>(R.id.emptyCoursesText)
    private val emptyWelvetroText get() = findViewById<TextView>(R.id.emptyWelvetroText)
    private val stateFlipper get() = findViewById<StateViewFlipper>(R.id.stateFlipper)

    /**
     * Both adapters are lateinit and assigned only in onCreate, after loadData is called, so
     * showCourses and showWelvetro must not arrive before onCreate returns.
     */
    lateinit var coursesAdapter: CoursesAdapter
    lateinit var welvetroAdapter: WelvetroAdapter

    /**
     * This injected instance is what createPresenter returns and what onCreate uses for loadData
     * and the date formatter.
     */
    @Inject
    lateinit var articlesActivityPresenter: CoursesAndWelvetroPresenter

    @Inject
    lateinit var presenterProvider: PresenterProvider<CoursesAndWelvetroPresenter>

    /**
     * Must run before onCreate reaches loadData, since this is what sets
     * articlesActivityPresenter.
     */
    override fun injectComponent(mvpComponent: MvpComponent) {
        mvpComponent.inject(this)
    }

    override fun createPresenter(): CoursesAndWelvetroPresenter = articlesActivityPresenter

    fun providePresenter(): CoursesAndWelvetroPresenter = presenterProvider.get()

    /**
     * A null provider, or any provider not listed, gives no screen name.
     */
    override fun getScreenName(analytics: AnalyticsProvider?): String? = when (analytics) {
        AnalyticsProvider.DY -> DYPlugin.SCREENS.ARTICLES_ACTIVITY.value
        AnalyticsProvider.AF -> AFPlugin.SCREENS.ARTICLES_ACTIVITY.value
        AnalyticsProvider.CRASHLYTICS -> "SocialNetworkAuthActivity"
        else -> null
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        setContentView(R.layout.activity_courses_and_welvetro)

        this.articlesActivityPresenter.loadData()

        // Opens the full course list only while the preview is VISIBLE; after showNoCourses or
        // showError the recycler is GONE and a tap does nothing.
        this.coursesButton.setOnClickListener {
            if (this.coursesRecycler.visibility == View.VISIBLE)
                this.startActivity(CoursesActivity.createIntent(this))
        }
        this.coursesRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Both adapters take the same date formatter from the presenter, and this activity
        // receives their item clicks.
        this.coursesAdapter = CoursesAdapter(this, this.articlesActivityPresenter.getDateFormatter())
        this.coursesAdapter.setHorizontal(true)
        this.coursesAdapter.setCourseClickListener(this)
        this.coursesRecycler.adapter = this.coursesAdapter

        this.welvetroButton.setOnClickListener {
            if (this.welvetroRecycler.visibility == View.VISIBLE)
                this.startActivity(WelvetroActivity.createIntent(this))
        }
        this.welvetroRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        this.welvetroAdapter = WelvetroAdapter(this, this.articlesActivityPresenter.getDateFormatter())
        this.welvetroAdapter.setHorizontal(true)
        this.welvetroAdapter.setTastingClickListener(this)
        this.welvetroRecycler.adapter = this.welvetroAdapter
        // Sends the screen-appear event on every onCreate, so a recreated activity reports it
        // again.
        eventEventsListScreenAppear()
    }

    /**
     * Only sets the placeholder texts; whether each placeholder shows is decided by showCourses,
     * showWelvetro, their showNo variants and showError.
     */
    override fun showNewMessages(newMessages: EventsNewMessageApi) {
        this.emptyCoursesText.text = newMessages.emptyCourses
        this.emptyWelvetroText.text = newMessages.emptyWelvetro
    }

    override fun showLoading() {
        this.stateFlipper.displayState()
    }

    /**
     * Hides both recyclers and shows both placeholders, which also turns both header buttons into
     * no-ops until a later show call makes a recycler VISIBLE again.
     */
    override fun showError() {
        this.stateFlipper.displayError()
        this.coursesRecycler.visibility = View.GONE
        this.welvetroRecycler.visibility = View.GONE
        this.emptyCoursesText.visibility = View.VISIBLE
        this.emptyWelvetroText.visibility = View.VISIBLE
    }

    override fun showCourses(courses: List<Course>) {
        this.coursesAdapter.setCourses(courses)
        this.coursesAdapter.refresh()
        // The recycler stays VISIBLE even for an empty list so the courses button still opens the
        // full list; an empty list shows recycler and empty text together, three courses show the
        // recycler alone.
        this.coursesRecycler.visibility = View.VISIBLE
        if (courses.isEmpty()) {
            this.emptyCoursesText.visibility = View.VISIBLE
        } else {
            this.emptyCoursesText.visibility = View.GONE
        }
    }

    /**
     * Unlike an empty showCourses, this hides the recycler, so the courses button stops
     * responding.
     */
    override fun showNoCourses() {
        this.coursesRecycler.visibility = View.GONE
        this.emptyCoursesText.visibility = View.VISIBLE
    }

    override fun showWelvetro(welvetro: List<Tasting>) {
        this.welvetroAdapter.setWelvetro(welvetro)
        this.welvetroAdapter.refresh()
        // Same rule as showCourses: an empty list keeps the welvetro button working.
        this.welvetroRecycler.visibility = View.VISIBLE
        if (welvetro.isEmpty()) {
            this.emptyWelvetroText.visibility = View.VISIBLE
        } else {
            this.emptyWelvetroText.visibility = View.GONE
        }
    }

    /**
     * Hides the welvetro recycler the same way, which makes the welvetro button ignore taps.
     */
    override fun showNoWelvetro() {
        this.welvetroRecycler.visibility = View.GONE
        this.emptyWelvetroText.visibility = View.VISIBLE
    }

    /**
     * The course may be null and is passed to CourseDetailActivity.createIntent as it is;
     * openTastingDetail does the same for tastings.
     */
    override fun openCourseDetail(course: Course?) {
        this.startActivity(CourseDetailActivity.createIntent(this, course))
    }

    override fun openTastingDetail(tasting: Tasting?) {
        this.startActivity(TastingDetailActivity.createIntent(this, tasting))
    }
}
