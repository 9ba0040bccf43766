/*
 * Listens for SMS Retriever broadcasts. On success it launches the consent screen from the
 * supplied activity under the given request code, so the result comes back to that activity.
 * Timeouts are only logged, and other actions and status codes are ignored.
 */
package sms

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.logging.Logger
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsRetrieverReceiver(
    private val activity: Activity,
    private val requestCode: Int,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            // Requires the status extra; if it is missing, this cast throws.
            val status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
            when (status.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    // Ask the user for consent to read the received message
                    val consentIntent =
                        extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                    try {
                        // Launch failures are logged instead of rethrown, so the receiver returns
                        // normally.
                        activity.startActivityForResult(consentIntent, requestCode)
                    } catch (e: Exception) {
                        Logger.logError(e)
                    }
                }

                // A timeout only writes a debug log and starts no further action.
                CommonStatusCodes.TIMEOUT -> Logger.logDebug("sms timeout")
            }
        }
    }
}
