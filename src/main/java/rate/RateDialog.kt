/*
 * A dialog fragment whose positive button opens the app's store page and whose negative button
 * only closes it; every dismissal reaches the listener newInstance set.
 */
package rate

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ru.telnelio.wine.R

/**
 * Asks the user to rate the app in the store; closing it either way tells the listener.
 */
class RateDialog : DialogFragment() {

    interface Listener {
        fun onClose()
    }

    /**
     * Set only by newInstance and not kept in the arguments, so a dialog the system recreates from
     * saved state has none.
     */
    private var listener: Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.rate_app_title)
            .setMessage(R.string.rate_app_text)
            .setPositiveButton(R.string.rate_app_rate) { _, _ -> openStore() }
            .setNegativeButton(R.string.rate_app_later, null)
            .create()

    /**
     * Runs after either button and after back or an outside touch, so onClose comes with every
     * close.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onClose()
    }

    /**
     * The market scheme needs a store app; without one startActivity throws, and the same page
     * opens as a web address.
     */
    private fun openStore() {
        val uri = Uri.parse("market://details?id=${requireContext().packageName}")
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${requireContext().packageName}")))
        }
    }

    companion object {
        fun newInstance(listener: Listener) = RateDialog().apply { this.listener = listener }
    }
}
