/*
 * Builds the list delegate for privacy-policy rows: a checkbox that reports each change to the
 * given callback, and a label with two clickable phrases. Each phrase opens WebActivity with a URL
 * from the bound item. The check listener is attached once when the view holder is created, while
 * the links are rebuilt on every bind.
 */
package profile.ui

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

import app.ui.binding.CheckboxRowBinding
import app.ui.items.PrivacyPolicyItem
import app.ui.setClickableLinks
import app.ui.base.createIntent
import app.web.WebPageParams

import android.view.View

import ru.telnelio.wine.features.web.WebActivity

fun createConsentDelegate(
  onCheckChanged: (Boolean) -> Unit
) = adapterDelegateViewBinding<PrivacyPolicyItem, AbsProfileItem, CheckboxRowBinding>(
  { layoutInflater, root ->
    CheckboxRowBinding.inflate(layoutInflater, root, false)
  },
  { item, _, _ ->
    item is PrivacyPolicyItem
  }
) {
    // Set up once per view holder, not per bind, so the callback only gets the new checked state
    // and not the row.
    binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
      onCheckChanged(isChecked)
    }

    bind {
      // The click lambda reads item when it is clicked, so it opens the URL of whichever item the
      // holder is showing at that moment.
      val privacyPolicyClickableWord = Pair("Personal Data Processing Policy", View.OnClickListener { v ->
        context.startActivity(createIntent(context,
          WebActivity::class.java,
          WebPageParams(item.privacyPolicyUrl, isExternalBrowser = true)
        ))
      })

      val softConsentClickableWord = Pair("consent to the processing of my personal data", View.OnClickListener { v ->
        context.startActivity(createIntent(context,
          WebActivity::class.java,
          WebPageParams(item.userTermsUrl, isExternalBrowser = true)
        ))
      })

      binding.label.setClickableLinks(
        privacyPolicyClickableWord,
        softConsentClickableWord
      )
    }
}
