/*
 * Builds two RecyclerView delegates: an outer one that hosts a nested row of sampling entries, and
 * an inner one that binds each entry to an icon and a label. The outer delegate passes its wrapped
 * list into a diffing adapter that is built from the inner delegate.
 */
package pelrarel

import android.view.View
import app.catalog.model.ItemDiffCallback
import app.catalog.model.ListItem
import app.ui.binding.LinearIconLabelBinding
import app.ui.binding.ListContainerBinding
import app.util2.dpToPx
import app.util2.loadImage
import app.util2.Analytics
import app.util2.setOnDebouncedClickListener
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.telnelio.wine.utils.plugin.eventSamplingClick

fun createSamplingItemDelegate(): AdapterDelegate<List<ListItem>> =
        adapterDelegateViewBinding<SamplingItem, ListItem, LinearIconLabelBinding>(
                { layoutInflater, root -> LinearIconLabelBinding.inflate(layoutInflater, root, false) }
        ) {
            // The listener is set once per view holder and reads item when clicked, so it uses
            // whichever entry is bound at that moment.
            binding.contentLayout.setOnDebouncedClickListener {
                eventSamplingClick("Main", item.name)
                Analytics.openLink(context, item.deepLink)
            }
            bind {
                with(binding) {
                    iconImage.loadImage(item.image)
                    labelText.text = item.name
                }
            }
        }

fun createSamplingListDelegate(): AdapterDelegate<List<ListItem>> =
        adapterDelegateViewBinding<SamplingListItems, ListItem, ListContainerBinding>(
                { layoutInflater, root -> ListContainerBinding.inflate(layoutInflater, root, false) }
        ) {
            // Each outer view holder creates its own nested adapter and layout manager once and
            // reuses them on every bind.
            val adapter = AsyncListDifferDelegationAdapter(ItemDiffCallback, createSamplingItemDelegate())
            val spacing = context.dpToPx(16F)
            binding.recyclerView.layoutManager = SpacingLayoutManager(spacing)
            binding.recyclerView.adapter = adapter
            bind {
                with(binding) {
                    adapter.items = item.items
                    // The footer shows only when the wrapped list is empty.
                    footer.visibility = if (item.isEmpty) View.VISIBLE else View.GONE
                }
            }
        }
