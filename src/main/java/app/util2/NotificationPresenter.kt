/*
 * Builds and posts notifications on the simpleDefault channel. Both public show methods end in
 * show. A link becomes an ACTION_VIEW intent aimed at DeepLinkProcessing, and without a link the
 * app's launch intent is used. show tags that intent with the from_push extra, which isFromPush
 * later reads back from the opened activity's extras.
 */
package app.util2

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.app.NotificationCompat
import ru.telnelio.wine.R
import ru.telnelio.wine.features.deep_link.DeepLinkProcessing

/**
 * Shows push messages that Mindbox leaves to the app; a tap opens the message's link through
 * DeepLinkProcessing, or the app itself when there is none.
 */
object NotificationPresenter {
    private const val CHANNEL_ID = "simpleDefault"
    private const val EXTRA_FROM_PUSH = "from_push"

    fun isFromPush(extras: Bundle): Boolean = extras.getBoolean(EXTRA_FROM_PUSH, false)

    fun showNotification(context: Context, title: String?, body: String?, deepLink: Uri?) {
        val intent = if (deepLink != null) linkIntent(context, deepLink)
        else context.packageManager.getLaunchIntentForPackage(context.packageName)
        show(context, title, body, intent)
    }

    fun showDeepLinkNotification(context: Context, title: String?, body: String?, deepLink: String) {
        show(context, title, body, linkIntent(context, Uri.parse(deepLink)))
    }

    private fun linkIntent(context: Context, link: Uri) =
        Intent(Intent.ACTION_VIEW, link, context, DeepLinkProcessing::class.java)

    private fun show(context: Context, title: String?, body: String?, intent: Intent?) {
        // The current time truncated to Int serves as both notification ID and PendingIntent
        // request code. Distinct codes keep the PendingIntents of separate notifications apart,
        // since FLAG_UPDATE_CURRENT would otherwise merge matching intents into one carrying the
        // latest extras.
        val id = System.currentTimeMillis().toInt()
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
        intent?.let {
            // The intent is started from a notification, outside any activity task, so it needs
            // FLAG_ACTIVITY_NEW_TASK.
            it.putExtra(EXTRA_FROM_PUSH, true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            builder.setContentIntent(
                PendingIntent.getActivity(context, id, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
        }
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(id, builder.build())
    }
}
