/*
 * Builds a delegate for a SamplingBannersListItem whose row holds its own inner list of category
 * badges.
 */
package app.adapter2

import app.catalog.model.ItemDiffCallback
import app.sampling.SamplingBannersListItem
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.RecyclerTextBinding

fun createSubjectDelegate() =
    adapterDelegateViewBinding<SamplingBannersListItem, Any, RecyclerTextBinding>(
        { layoutInflater, root -> RecyclerTextBinding.inflate(layoutInflater, root, false) }
    ) {
        // The setup block runs once per view holder, so each row gets one adapter; bind only swaps
        // in the new items and lets the differ compare them with the old list.
        val subjectAdapter by lazy {
            AsyncListDifferDelegationAdapter(ItemDiffCallback, createCategoryDelegate())
        }
        binding.recyclerView.adapter = subjectAdapter
        bind {
            subjectAdapter.items = item.items
        }
    }
