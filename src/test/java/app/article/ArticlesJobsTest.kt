/*
 * Robolectric tests for the articles list and an article's detail screen. A local server is
 * pointed at before each test and StubServer is stopped after it. Each test polls until expected
 * texts appear, then checks which activity the taps would start next. shows waits on
 * StartScreen.describe of a whole activity, and find locates a single view by its exact text.
 */
package app.article

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.ui.base.createIntent
import articles.ArticleDetailsArguments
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
import ru.telnelio.wine.R
import ru.telnelio.wine.features.articles.ArticlesActivity
import ru.telnelio.wine.features.articles.detail.ArticleDetailActivity
import ru.telnelio.wine.features.product_card.ProductCardActivity
import ru.telnelio.wine.start.StartScreen
import ru.telnelio.wine.start.idleUntil
import ru.telnelio.wine.start.tap
import ru.telnelio.wine.stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
class ArticlesJobsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() = StartScreen.pointAtStandIn(app)

    @After
    fun stop() = StubServer.stop()

    /**
     * Returns idleUntil's boolean, so asserting on it fails the test when the text never shows up
     * within the wait.
     */
    private fun shows(activity: Activity, text: String) = idleUntil { StartScreen.describe(activity).contains(text) }

    /**
     * Searches depth-first and returns the first TextView, buttons included, whose whole text is
     * equal; partial text does not match.
     */
    private fun View.find(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    @Test
    fun articlesShowByCategoryAndACategoryListsItsArticles() {
        val articles = Robolectric.buildActivity(ArticlesActivity::class.java, Intent(app, ArticlesActivity::class.java)).setup().get()
        assertTrue(shows(articles, "Guides"))
        assertTrue(shows(articles, "New whisky arrivals"))
        articles.window.decorView.find("Show all")!!.tap()
        assertTrue("the category's articles", shows(articles, "Serving temperatures"))
        // Taps the title's parent, the row holding it, rather than the text view itself.
        articles.window.decorView.find("Serving temperatures")!!.let { (it.parent as View).tap() }
        // Robolectric only records the started intent and launches nothing, so only the target
        // class name can be compared.
        val next = shadowOf(articles).nextStartedActivity
        assertEquals(ArticleDetailActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun articleShowsItsTextAndProductsThatOpenAndGoToTheCart() {
        val article = Robolectric.buildActivity(ArticleDetailActivity::class.java,
            createIntent(app, ArticleDetailActivity::class.java, ArticleDetailsArguments("7", ""))).setup().get()
        assertTrue(shows(article, "How to choose a red wine"))
        assertTrue(shows(article, "Chateau Belair Rouge"))
        // Robolectric does not render HTML, so the article text is read from the data last passed
        // to loadDataWithBaseURL. orEmpty makes a missing load fail the assertion instead of
        // throwing.
        val text = shadowOf(article.findViewById<WebView>(R.id.webView))
        assertTrue(text.lastLoadDataWithBaseURL?.data.orEmpty().contains("Start from the food and the grape."))
        // Climbs two levels from the product name to the card that owns the action button and the
        // count.
        val wine = article.window.decorView.find("Chateau Belair Rouge")!!.parent.parent as View
        wine.findViewById<View>(R.id.action_button_7).tap()
        assertTrue("one in the cart", idleUntil { wine.findViewById<TextView>(R.id.title_view).text.toString() == "1" })
        wine.tap()
        val product = shadowOf(article).nextStartedActivity
        assertEquals(ProductCardActivity::class.java.name, product?.component?.className)
    }

    @Test
    fun aProductCardWhoseNameAndDescriptionFitKeepsTheirLines() {
        val article = Robolectric.buildActivity(ArticleDetailActivity::class.java,
            createIntent(app, ArticleDetailActivity::class.java, ArticleDetailsArguments("7", ""))).setup().get()
        assertTrue(shows(article, "Chateau Belair Rouge"))
        val wine = article.window.decorView.find("Chateau Belair Rouge")!!.parent.parent as View
        val description = wine.findViewById<TextView>(R.id.title_text_4)
        // Passes only if maxLines stays other than 1 for the whole wait of 3, because idleUntil
        // reports whether the condition ever held.
        assertFalse("the description is cut to one line", idleUntil(3) { description.maxLines == 1 })
    }
}
