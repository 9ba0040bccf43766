/*
 * Builds the list delegate for header rows: it shows the item's title and sets a bottom padding
 * given in dp.
 */
package profile.ui

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

import app.ui.binding.LinearTextBinding
import app.ui.items.ListHeaderItem
import app.ui.dpToPx

fun createTextItemDelegate() = adapterDelegateViewBinding<ListHeaderItem, AbsProfileItem, LinearTextBinding>(
  { layoutInflater, root ->
    LinearTextBinding.inflate(layoutInflater, root, false)
  },
  { item, _, _ ->
    item is ListHeaderItem
  }
) {
    bind {
      binding.messageText.text = item.title
      // Left, top and right padding are forced to zero. The bottom value is converted from dp to
      // pixels.
      binding.root.setPadding(0, 0, 0, dpToPx(item.bottomPaddingDp))
    }
}
