/*
 * Builds the adapter delegate for the BottomProfileItem footer, shown with the three-text layout.
 * Setup attaches debounced listeners once per view holder, and they read item at tap time, so they
 * act on whichever item is bound then. The phone tap hands the number to the caller, and the
 * privacy tap opens WebActivity. The bind callback fills in the phone and version text.
 */
package app.ui.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.web.WebPageParams
import app.catalog.model.ListItem
import app.profile.item.BottomProfileItem
import app.ui.binding.ThreeTextBinding
import app.ui.base.createIntent
import app.util2.setOnDebouncedClickListener
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ru.telnelio.wine.features.web.WebActivity

object ContactDelegate {

    fun createDelegate(onCallClicked: (String) -> Unit): AdapterDelegate<List<ListItem>> {
        return adapterDelegateViewBinding<BottomProfileItem, ListItem, ThreeTextBinding>(
                { layoutInflater, parent -> contactBinding(layoutInflater, parent) }
        ) { helpBind(onCallClicked) }
    }

    private fun contactBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ThreeTextBinding {
        return ThreeTextBinding.inflate(layoutInflater, parent, false)
    }

    private fun AdapterDelegateViewBindingViewHolder<BottomProfileItem, ThreeTextBinding>.helpBind(
            onCallClicked: (String) -> Unit
    ) {
        binding.phone.setOnDebouncedClickListener {
            onCallClicked(item.supportPhone)
        }
        binding.confidentiality.setOnDebouncedClickListener {
            // A null policy URL is passed on as an empty string, so the web screen is still
            // started.
            ContextCompat.startActivity(
                    context,
                    createIntent(context,
                            WebActivity::class.java,
                            WebPageParams(item.privacyPolicyUrl ?: "", false)
                    ),
                    null
            )
        }
        bindTextTitle()
    }

    private fun AdapterDelegateViewBindingViewHolder<BottomProfileItem, ThreeTextBinding>.bindTextTitle() {
        bind {
            // Refreshed on every bind; the confidentiality text is left as the layout defines it.
            binding.phone.text = item.supportPhone
            binding.thirdText.text = item.version
        }
    }

}
