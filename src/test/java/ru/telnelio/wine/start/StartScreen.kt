package ru.telnelio.wine.start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.local.Storage
import com.google.gson.Gson
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.telnelio.wine.features.deep_link.DeepLinkProcessing
import ru.telnelio.wine.features.splash.SplashActivity
import ru.telnelio.wine.stub.server.StubServer
import java.io.File
import java.time.Duration

/**
 * The start command (README, "Start"): runs the shop stand-in and the program in the Robolectric host, from the
 * launcher as a user starts it, follows the screens it opens, prints what the last one shows and saves its picture
 * to target/start-screen.png. `-Dlink=simplewine://...` then opens that deep link; `-Dstarts=2` starts the program
 * a second time over the same settings. Not a test: surefire runs it only when named with `-Dtest=StartScreen`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreen {

    @After
    fun stopServer() = StubServer.stop()

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        pointAtStandIn(app)
        var screen = launch(Intent(app, SplashActivity::class.java))
        repeat((System.getProperty("starts")?.toIntOrNull() ?: 1) - 1) {
            screen = launch(Intent(app, SplashActivity::class.java))
        }
        System.getProperty("link")?.takeIf { it.isNotBlank() }?.let { link ->
            screen = launch(Intent(Intent.ACTION_VIEW, Uri.parse(link), app, DeepLinkProcessing::class.java))
        }
        println(describe(screen))
        File("target").mkdirs()
        save(screen, File("target/start-screen.png"))
    }

    companion object {
        /**
         * Starts the stand-in and sets the program's DevHost to it, before the program builds its HTTP client.
         * Material's SnackbarManager is one for the process and outlives a test's looper: a snackbar an earlier test
         * left showing stays its "current" one, whose end never comes, and every later snackbar waits behind it; so
         * each test starts with a fresh manager.
         */
        fun pointAtStandIn(app: Application) {
            Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
                .apply { isAccessible = true }.set(null, null)
            val port = StubServer.start()
            Storage(app, Gson()).putString("DevHost", "http://127.0.0.1:$port/")
        }

        /** Starts [intent]'s activity and follows every activity it starts in turn; returns the last one. */
        fun launch(intent: Intent): Activity {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            var current: Activity = Robolectric.buildActivity(type, intent).setup().get()
            while (true) {
                val next = waitForNext(current) ?: return current
                current = launch(next)
            }
        }

        /**
         * Runs the main looper, with background work in real time, until [activity] starts another of the program's
         * activities or settles; intents for other apps or the system (permissions, links) are passed over.
         */
        fun waitForNext(activity: Activity, seconds: Int = 10): Intent? {
            val shadow = shadowOf(activity)
            repeat(seconds * 10) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                generateSequence { shadow.nextStartedActivity }
                    .firstOrNull { it.component?.packageName == activity.packageName }?.let { return it }
                Thread.sleep(100)
            }
            return null
        }

        /** The visible views of [activity]: class, id and text, indented by depth. */
        fun describe(activity: Activity): String = buildString {
            appendLine("screen: ${activity.javaClass.name}")
            fun walk(view: View, depth: Int) {
                if (view.visibility != View.VISIBLE) return
                val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }
                    .getOrNull() else null
                val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }
                appendLine("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") +
                    (text?.let { " \"$it\"" } ?: ""))
                if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), depth + 1)
            }
            walk(activity.window.decorView, 0)
        }

        fun save(activity: Activity, file: File) {
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1),
                Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("picture: ${file.absolutePath}")
        }
    }
}
