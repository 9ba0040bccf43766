/*
 * Acts as an entry activity for deep links and push taps. It logs opens that come from a push and
 * forwards any URI in the intent to ContainerActivity as a string extra under KEY_DEEPLINK_URI. It
 * then finishes itself. onCreate and onNewIntent both report the app open to AppMetrica and run
 * the same routing, but onNewIntent first replaces the stored intent.
 */
package ru.telnelio.wine.features.deep_link

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.appmetrica.analytics.AppMetrica
import app.logging.Logger
import app.util2.NotificationPresenter
import ru.telnelio.wine.features.container.ContainerActivity

class DeepLinkProcessing : AppCompatActivity() {
    private fun routeDeepLink() {
        val deepLink: Uri? = intent.data
        /*PUSH. Log that we open from Push*/
        intent.extras?.let {
            if (NotificationPresenter.isFromPush(it)) Logger.logInfo(
                "%s: %s", TAG,
                "Opened From Push",
            )
        }

        deepLink?.let {
            /*Handle DeepLink*/
            val intent = Intent(
                this,
                ContainerActivity::class.java,
            ).putExtra(
                KEY_DEEPLINK_URI, deepLink.toString(),
            )
            // CLEAR_TOP closes any activities above an existing ContainerActivity in its task, and
            // NEW_TASK allows starting it in a task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
        // The activity is finished even when there is no URI, so it never stays on screen.
        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.logDebug("%s: %s", TAG, "onCreate")
        super.onCreate(savedInstanceState)
        // A recreated activity has saved state, so reporting only on a fresh start avoids counting
        // one open twice.
        if (savedInstanceState == null) {
            AppMetrica.reportAppOpen(this)
        }
        routeDeepLink()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger.logDebug(
            "%s: %s", TAG,
            "onNewIntent",
        )
        AppMetrica.reportAppOpen(intent)
        // routeDeepLink reads data and extras from getIntent, so the new intent must be stored
        // before the routing call.
        setIntent(intent)
        routeDeepLink()
    }

    companion object {
        private const val TAG = "DeepLinkProcessing"
        const val KEY_DEEPLINK_URI = "deeplink_uri"
    }
}
