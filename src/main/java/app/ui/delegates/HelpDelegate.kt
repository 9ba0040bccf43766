/*
 * Builds the adapter delegate for ManagerItem, a contact panel with email, messenger and call
 * buttons. Setup attaches debounced listeners once per view holder. Each listener reads the bound
 * item at tap time, reports the channel through eventChatStartClick and then launches the matching
 * intent. The bind callback fills in the name, hours and photo, and enables the buttons from
 * isWorkTime and from whether an email exists.
 */
package app.ui.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.catalog.model.ListItem
import app.image.ImageOptions
import app.profile.item.ManagerItem
import app.ui.binding.ActionPanelBinding
import app.util2.isPackageInstalled
import app.util2.loadImage
import app.util2.setOnDebouncedClickListener
import app.util2.DateRangeFormatter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ru.telnelio.wine.utils.plugin.eventChatStartClick

object HelpDelegate {

    fun createDelegate(): AdapterDelegate<List<ListItem>> {
        return adapterDelegateViewBinding<ManagerItem, ListItem, ActionPanelBinding>(
                { layoutInflater, root -> helpBinding(layoutInflater, root) }
        ) { helpBind() }
    }

    private fun helpBinding(layoutInflater: LayoutInflater, root: ViewGroup): ActionPanelBinding {
        return ActionPanelBinding.inflate(layoutInflater, root, false)
    }

    private fun AdapterDelegateViewBindingViewHolder<ManagerItem, ActionPanelBinding>.helpBind() {
        binding.bthHelpEmail.setOnDebouncedClickListener {
            // An empty or null email makes the tap do nothing, independent of the button's enabled
            // state.
            if (!item.email.isNullOrEmpty()) {
                eventChatStartClick("mail", "profile")
                val mailUri: Uri = Uri.parse("mailto:${item.email}")
                        .buildUpon().build()
                val intent = Intent(Intent.ACTION_SENDTO, mailUri)
                // A chooser with a blank title lets the user pick an app for the ACTION_SENDTO
                // mailto intent.
                ContextCompat.startActivity(context, Intent.createChooser(intent, ""), null)
            }
        }
        binding.bthHelpText.setOnDebouncedClickListener {
            if (!item.phone.isNullOrEmpty()) {
                eventChatStartClick("whatsapp", "profile")
                // The phone is appended to the URL as it is; when the package is not installed,
                // the store page opens instead.
                if (context.isPackageInstalled("com.whatsapp")) {
                    val url = "https://api.whatsapp.com/send?phone=" + item.phone
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(url)
                    ContextCompat.startActivity(context, i, null)
                } else {
                    context.openMarket("com.whatsapp")
                }
            }
        }
        binding.bthHelpCall.setOnDebouncedClickListener {
            // Only a null phone is skipped here, so an empty one is still passed to
            // DateRangeFormatter.dialPhone, unlike the text button's check.
            item.phone?.let { phone ->
                eventChatStartClick("phone", "profile")
                DateRangeFormatter.dialPhone(context, phone)
            }
        }
        bindHelpItem()
    }

    private fun AdapterDelegateViewBindingViewHolder<ManagerItem, ActionPanelBinding>.bindHelpItem() = bind {
        binding.titleText.text = item.name
        binding.subtitleText.text = item.workTimeRange

        item.photo?.let {
            binding.ivHelp.loadImage(it, ImageOptions.photoOptions())
        }

        // The text and call buttons depend only on isWorkTime, and the email button depends only
        // on a non-empty email. For example, outside working hours with an email set, only the
        // email button stays enabled.
        binding.bthHelpText.isEnabled = item.isWorkTime
        binding.bthHelpCall.isEnabled = item.isWorkTime
        binding.bthHelpEmail.isEnabled = item.email.isNullOrEmpty().not()
    }

    // Opens the store app page, falling back to the web store when no market app can handle it.
    private fun Context.openMarket(packageName: String) {

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }

    }

}
