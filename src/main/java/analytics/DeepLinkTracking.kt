package analytics

import android.content.Context
import io.appmetrica.analytics.AppMetrica

/**
 * Reports that the app was opened by deepLink.
 */
fun trackDeepLink(context: Context, deepLink: String) = AppMetrica.reportAppOpen(deepLink)
