/*
 * Tests the data layer through the objects CoreModule builds, run against the stub server. The
 * article repository sits on Retrofit over the client with its interceptors, and the product and
 * booking repositories are taken from the app's component. One error bus is shared by the client
 * and the request processor, so withPosted sees what either of them posts. Each test first stores
 * the stub's address as DevHost and stops the stub afterwards. The lazy fields are built on first
 * use inside a test, so they are built only after start() has stored that address.
 */
package ru.telnelio.wine.di.module

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.booking.ExpressBookingRepository
import app.product3.ProductRepository
import app.result.Result
import app.ui.base.ErrorMessage
import app.ui.text.resolve
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.telnelio.wine.start.StartScreen
import ru.telnelio.wine.start.provided
import ru.telnelio.wine.stub.server.StubServer

/** The network client, its interceptors and a repository's response and error mapping, wired as CoreModule wires them. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val module = CoreModule(app)
    /**
     * Built at construction and handed to both the HTTP client and the request processor.
     */
    private val bus = module.provideNetworkErrorBus()
    private val preferences by lazy { module.provideLocalRepository(app, module.provideGson()) }
    private val articles by lazy {
        // The preferences object is passed both directly and to the host selection interceptor, so
        // both work over the one store.
        val client = module.provideHttpClientWithInterceptors(
            preferences, module.provideHostSelectionInterceptor(preferences), module.provideUrlDecoderInterceptor(), bus
        )
        module.provideArticleRepository(
            module.provideArticleApi(module.provideRetrofit(module.provideGson(), client)), module.provideRequestProcessor(bus)
        )
    }

    @Before
    fun start() = StartScreen.pointAtStandIn(app)

    @After
    fun stop() = StubServer.stop()

    /** Runs [call] and returns its result with the first message it posted on the error bus, if any. */
    private fun <T> withPosted(call: suspend () -> T): Pair<T, ErrorMessage?> = runBlocking {
        // Started UNDISPATCHED, so the subscription to the bus exists before call() can post
        // anything.
        val posted = async(Dispatchers.IO, CoroutineStart.UNDISPATCHED) { bus.observeData().first() }
        val result = call()
        // Waits at most 2000 ms. On timeout withTimeout throws and runCatching turns that into
        // null, so a call that posts nothing gives a null message instead of failing the test.
        val message = runCatching { kotlinx.coroutines.withTimeout(2000) { posted.await() } }.getOrNull()
        // runBlocking waits for its children, so a collector that never received a message would
        // keep the test blocked without this cancel.
        posted.cancel()
        result to message
    }

    @Test
    fun aGuestIsServedWithoutAHashAndStaysAGuest() {
        // Precondition: the settings start with no stored hash.
        assertTrue(preferences.token.isNullOrEmpty())
        assertTrue(runBlocking { articles.loadArticles() } is Result.Success)
        // the program takes any stored hash for a signed-in user: a guest is told apart by its device code
        assertTrue("no hash for a guest", preferences.token.isNullOrEmpty())
    }

    @Test
    fun serverErrorsAndNetworkFailuresBecomeFailuresAndReachTheErrorBus() {
        // An unknown id: the server's own message must come back both in the Failure and as a
        // ServerError on the bus.
        val (missing, serverMessage) = withPosted { articles.loadArticle("no-such-article") }
        assertEquals("Article not found", (missing as Result.Failure).error.message)
        assertEquals("Article not found", (serverMessage as ErrorMessage.ServerError).text.resolve(app.resources))

        // With the stub stopped the next call fails below HTTP, and the test expects a Failure
        // plus a NetworkError on the bus.
        StubServer.stop()
        val (down, networkMessage) = withPosted { articles.loadArticles() }
        assertTrue(down is Result.Failure)
        assertEquals(ErrorMessage.NetworkError(-1), networkMessage)
    }

    @Test
    fun productDetailsComeFromTheCacheUntilAForcedLoadOrAnExpressShopChoice() = runBlocking {
        // The same instances the screens use, so the cache checked here is theirs.
        val products = provided<ProductRepository>(app, "productRepository")
        val booking = provided<ExpressBookingRepository>(app, "expressBookingRepository")
        suspend fun details(force: Boolean) = (products.loadProductDetails(101, "", force) as Result.Success).value

        // Example: the stub returns product 101 with 0 in the basket and 10 available.
        val first = details(false)
        assertEquals(listOf(0, 10), listOf(first.basketQuantity, first.availableQuantity))
        // Changes the basket count on the server to 2 without going through loadProductDetails.
        assertTrue(products.loadSmallCount(101, 2) is Result.Success)
        // assertSame needs the very same object, so the cache answered rather than a fresh parse.
        assertSame("answered from the cache, the server not asked", first, details(false))
        assertEquals("a forced load asks the server", 2, details(true).basketQuantity)
        // After choosing shop "2" in express mode, an unforced load must return 0 available
        // instead of the 10 it returned earlier.
        assertTrue(booking.enableExpressOrderMode("2", "Wine Corner Tverskaya", null) is Result.Success)
        assertEquals("choosing a shop drops the cache: its stock is shown", 0, details(false).availableQuantity)
    }
}
