/*
 * Builds AdapterDelegates view-binding delegates that render loyalty-program info items and
 * operation rows, each pairing a type check in `on` with a bind block. The horizontal-card
 * delegate owns a nested pager adapter fed by the banner delegate, and the section delegate owns a
 * nested list adapter fed by the numbered delegate. Each bind pushes that item's child list into
 * the nested adapter. The link-button delegate opens a web page, and the product delegate hands
 * order ids to a caller-supplied callback.
 */
package app.loyalty.data

import android.graphics.Color
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import app.ui.base.createIntent
import app.catalog.model.ItemDiffCallback
import app.catalog.model.ListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.ButtonItemBinding
import app.ui.binding.CardTextBinding3
import app.ui.binding.EmptyBinding
import app.ui.binding.FourValueBinding
import app.ui.binding.PagerBinding
import app.ui.binding.RecyclerListBinding3
import app.ui.binding.TwoTextBinding4
import app.model.operation.LoyaltyProgramInfoCardHorizontalItem
import app.model.operation.LoyaltyProgramInfoLinkButtonItem
import app.model.operation.LoyaltyProgramInfoTextWithTitleIContentItem
import app.model.operation.LoyaltyProgramInfoTextWithTitleItem
import app.model.operation.LoyaltyProgramInfoWrapperBlockItem
import app.model.operation.OperationItem
import ru.telnelio.wine.features.web.WebActivity
import app.util2.dpToPx
import app.util2.setHeightByScreenFraction
import app.util2.setHorizontalPaddingDp
import app.util2.setOnDebouncedClickListener
import app.web.WebPageParams

fun createPagerDelegate(): AdapterDelegate<List<ListItem>> {
    return adapterDelegateViewBinding<LoyaltyProgramInfoCardHorizontalItem, ListItem, PagerBinding>(
        viewBinding = { layoutInflater, root ->
            PagerBinding.inflate(layoutInflater, root, false)
        },
        on = { item, _, _ ->
            item is LoyaltyProgramInfoCardHorizontalItem
        }
    ) {
        // Created once per view holder, outside `bind`, so rebinding reuses this adapter and only
        // swaps its list; ItemDiffCallback diffs the lists off the main thread.
        val blockAdapter = AsyncListDifferDelegationAdapter(ItemDiffCallback, createBannerPagerDelegate())

        with(binding.viewPager) {
            // Runs once at holder creation, so pager height does not change between binds.
            setHeightByScreenFraction(
                16f,
                32f,
                0.67142856f
            )

            // ViewPager2 hosts its pages in an inner RecyclerView
            (getChildAt(0) as RecyclerView).apply {
                // Side padding with clipToPadding off lets neighbouring pages show inside the
                // padded area instead of being cut off.
                setHorizontalPaddingDp(16f, 32f)
                clipToPadding = false

                // RecyclerView has no setPageTransformer, so this call resolves to the enclosing
                // ViewPager2 and puts a 16dp gap between pages.
                setPageTransformer(
                    MarginPageTransformer(context.dpToPx(16f))
                )
            }

            adapter = blockAdapter
        }
        bind {
            with(binding) {
                // Blocks that are not ListItem are dropped; each bind replaces the pager's whole
                // page list.
                blockAdapter.setItems(item.blocks.filterIsInstance<ListItem>())
            }
        }
    }
}

fun createBannerPagerDelegate(): AdapterDelegate<List<ListItem>> {
    return adapterDelegateViewBinding<LoyaltyProgramInfoWrapperBlockItem, ListItem, CardTextBinding3>(
        viewBinding = { layoutInflater, root ->
            CardTextBinding3.inflate(layoutInflater, root, false)
        },
        on = { item, _, _ ->
            item is LoyaltyProgramInfoWrapperBlockItem
        }
    ) {
        bind {
            with(binding) {
                // A null `content` sets null text on both views, which shows them empty.
                subtitleView.text =
                    (item as LoyaltyProgramInfoWrapperBlockItem).content?.titleValue
                titleView.text =
                    (item as LoyaltyProgramInfoWrapperBlockItem).content?.contentValue

                (item as LoyaltyProgramInfoWrapperBlockItem).content?.titleValueFontSizeSp?.let {
                    // Font size is changed only when the item supplies one, and is read as sp, so
                    // 14 means 14sp scaled by the user's font setting.
                    subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat())
                }
            }
        }
    }
}

/**
 * Matches any ListItem and binds nothing, so every item it is chosen for renders as the empty
 * layout.
 */
fun createItemDelegate(): AdapterDelegate<List<ListItem>> {
    return adapterDelegateViewBinding<ListItem, ListItem, EmptyBinding>(
        viewBinding = { layoutInflater, root ->
            EmptyBinding.inflate(layoutInflater, root, false)
        },
        on = { item, _, _ ->
            item is ListItem
        }
    ) {
        bind {

        }
    }
}

fun createDividerDelegate(): AdapterDelegate<List<ListItem>> {
    return adapterDelegateViewBinding<LoyaltyProgramInfoLinkButtonItem, ListItem, ButtonItemBinding>(
        viewBinding = { layoutInflater, root ->
            ButtonItemBinding.inflate(layoutInflater, root, false)
        },
        on = { item, _, _ ->
            item is LoyaltyProgramInfoLinkButtonItem
        }
    ) {
        bind {
            with(binding) {
                (item as LoyaltyProgramInfoLinkButtonItem).buttonData?.let { buttonData ->
                    btn.text = buttonData.title
                    // `buttonData` is captured per bind; if it is null, the text and listener from
                    // an earlier bind of this holder stay in place.
                    btn.setOnDebouncedClickListener {
                        // A missing link text becomes an empty url; the page opens in compact
                        // mode.
                        ContextCompat.startActivity(
                            context,
                            createIntent(context, WebActivity::class.java, WebPageParams(
                                    url = buttonData.text ?: "",
                                    compact = true
                                )),
                            null
                        )
                    }
                }
            }
        }
    }
}

fun createNumberedDelegate(): AdapterDelegate<List<ListItem>> {
    return adapterDelegateViewBinding<LoyaltyProgramInfoTextWithTitleIContentItem, ListItem, TwoTextBinding4>(
        viewBinding = { layoutInflater, root ->
            TwoTextBinding4.inflate(layoutInflater, root, false)
        },
        on = { item, _, _ ->
            item is LoyaltyProgramInfoTextWithTitleIContentItem
        }
    ) {
        bind {
            with(binding) {
                // Numbering comes from the holder's position in the nested list, so the third row
                // shows "3".
                secondText.text = (layoutPosition + 1).toString()
                firstText.text =
                    (item as LoyaltyProgramInfoTextWithTitleIContentItem).title
            }
        }
    }
}

fun createSectionDelegate(): AdapterDelegate<List<ListItem>> {
    return adapterDelegateViewBinding<LoyaltyProgramInfoTextWithTitleItem, ListItem, RecyclerListBinding3>(
        viewBinding = { layoutInflater, root ->
            RecyclerListBinding3.inflate(layoutInflater, root, false)
        },
        on = { item, _, _ ->
            item is LoyaltyProgramInfoTextWithTitleItem
        }
    ) {
        // One nested adapter per section holder, reused across binds.
        val adapter = AsyncListDifferDelegationAdapter(ItemDiffCallback, createNumberedDelegate())
        with(binding.recyclerView) {
            this.adapter = adapter
        }

        bind {
            with(binding) {
                emptyText.text =
                    item.titleValue
                // Only ListItem entries of `contentValues` reach the nested list; others are
                // silently skipped.
                adapter.setItems(item.contentValues.filterIsInstance<ListItem>())
            }
        }
    }
}

fun createProductDelegate(onClickItem: (String) -> Unit): AdapterDelegate<List<ListItem>> {
    return adapterDelegateViewBinding<OperationItem, ListItem, FourValueBinding>(
        viewBinding = { layoutInflater, root ->
            FourValueBinding.inflate(layoutInflater, root, false)
        },
        on = { item, _, _ ->
            item is OperationItem
        }
    ) {
        bind {
            with(binding) {
                // The listener reads the order id at click time, and rows with an empty id do not
                // call the callback.
                layoutContent.setOnDebouncedClickListener {
                    val orderId = (item as OperationItem).getOrderId()
                    if (orderId.isNotEmpty()) {
                        onClickItem(orderId)
                    }
                }
                statusText.text = (item as OperationItem).getTitle()
                detailText.text = item.getDate()
                labelText.text = (item as OperationItem).bonusesText
                // Color.parseColor accepts forms such as "#FF8800" and throws
                // IllegalArgumentException for a string it cannot parse, which would fail this
                // bind.
                labelText.setTextColor(Color.parseColor(item.color))
                valueText.text = item.getDaysLeft()
            }
        }
    }
}
