/*
 * Builds the list adapter delegate that renders a product header: an image pager, a strip of
 * thumbnail previews, a flex-wrapped list of shields, two info cards and a pointer bubble with a
 * badge. createDelegate wires inflation and view binding, then passes each new view holder to
 * bindDelegate. bindDelegate creates three nested list adapters and attaches listeners and
 * decorations once per holder, and registers bindItem to push each bound item's data into those
 * adapters and views. Click handlers read the holder's current item when tapped, so they act on
 * the item bound at that moment.
 */
package app.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.catalog.model.ItemDiffCallback
import app.catalog.model.ListItem
import app.ui.EndSpacingDecoration
import app.ui.binding.PagerBubbleBinding
import app.ui.dpToPx
import app.util2.Analytics
import app.util2.DateRangeFormatter
import app.util2.setOnDebouncedClickListener
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.telnelio.wine.R
import ru.telnelio.wine.utils.plugin.eventProductImageScroll
import ru.telnelio.wine.utils.plugin.eventProductScreenPromoBannerClick
import shield.ShieldItem
import shield.createShieldDelegate
import gallery2.GalleryPreviewItem
import gallery2.createDelegate as createGalleryPreviewDelegate

object ProductCardDelegates {

    /**
     * Matches only ProductHeaderItem entries in the list, and hands the same five callbacks to
     * bindDelegate for every holder it creates.
     */
    fun createDelegate(
        onClosePopup: () -> Unit,
        onGalleryClicked: (Collection<String>, Int, ViewPager2, RecyclerView?) -> Unit,
        onShieldClicked: (ShieldItem) -> Unit,
        onBubbleDetailsClicked: (String) -> Unit,
        onGallerySwiped: (Int) -> Unit
    ): AdapterDelegate<List<ListItem>> = adapterDelegateViewBinding<ProductHeaderItem, ListItem, PagerBubbleBinding>(
        layoutInflater = InflaterFromParent::createInflater,
        viewBinding = ::inflateBinding,
        on = { item, _, _ -> item is ProductHeaderItem },
        block = {
            bindDelegate(
                onGalleryClicked,
                onShieldClicked,
                onClosePopup,
                onGallerySwiped,
                onBubbleDetailsClicked,
                this
            )
        }
    )

    /**
     * attachToParent is false because the RecyclerView attaches the item view itself.
     */
    private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup) =
        PagerBubbleBinding.inflate(layoutInflater, root, false)

    /**
     * Runs once per created view holder, not once per bind, so the adapters, decorations and
     * listeners set up here last across rebinds; per-item data is applied in bindItem.
     */
    private fun bindDelegate(
        onGalleryClicked: (Collection<String>, Int, ViewPager2, RecyclerView?) -> Unit,
        onShieldClicked: (ShieldItem) -> Unit,
        onClosePopup: () -> Unit,
        onGallerySwiped: (Int) -> Unit,
        onBubbleDetailsClicked: (String) -> Unit,
        scope: AdapterDelegateViewBindingViewHolder<ProductHeaderItem, PagerBubbleBinding>
    ) {
        // A per-holder flag shared with the page callback below. The first onPageSelected sets it
        // to true, and it stays true for the holder's life, including later binds.
        var hasScrolled = false
        val pagerAdapter = AsyncListDifferDelegationAdapter(
            ItemDiffCallback,
            gallery.galleryDelegate { onGalleryImageClick(onGalleryClicked, scope, it) }
        )
        val shieldsAdapter = AsyncListDifferDelegationAdapter(
            ItemDiffCallback,
            createShieldDelegate { onShieldClicked(it) }
        )
        // Tapping a thumbnail moves the pager to the matching image through scrollToPreview.
        val previewAdapter = AsyncListDifferDelegationAdapter(
            ItemDiffCallback,
            createGalleryPreviewDelegate { scrollToPreview(scope, it) } as AdapterDelegate<List<ListItem>>
        )
        scope.binding.run {
            firstCard.run {
                rightIcon.isVisible = true
            }
            pager.adapter = pagerAdapter
            tabList.adapter = previewAdapter
            // With the item animator cleared, preview list updates apply without change
            // animations.
            tabList.itemAnimator = null
            tabList.addItemDecoration(EndSpacingDecoration(dpToPx(8)))
            detailList.adapter = shieldsAdapter
            firstCard.root.setOnDebouncedClickListener { onCloseClick(onClosePopup, it) }
            secondCard.root.setOnDebouncedClickListener { onLinkClick(scope, it) }
            // WRAP lets the shields flow onto new lines. Each of the two decorations below is
            // added only when its divider drawable resolves.
            val layoutManager = FlexboxLayoutManager(scope.context)
            layoutManager.flexWrap = FlexWrap.WRAP
            detailList.layoutManager = layoutManager
            ContextCompat.getDrawable(scope.context, R.drawable.divider_y)?.let { drawable ->
                detailList.addItemDecoration(FlexboxItemDecoration(scope.context).apply {
                    setOrientation(FlexboxItemDecoration.VERTICAL)
                    setDrawable(drawable)
                })
            }
            ContextCompat.getDrawable(scope.context, R.drawable.divider_x)?.let { drawable ->
                detailList.addItemDecoration(FlexboxItemDecoration(scope.context).apply {
                    setOrientation(FlexboxItemDecoration.HORIZONTAL)
                    setDrawable(drawable)
                })
            }
            // The first selection this holder sees only calls onGallerySwiped. Later ones also log
            // the scroll. For example, selecting position 2 of a 5-image pager reports 2 and 5,
            // and a missing adapter reports a count of 0.
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    onGallerySwiped.invoke(position)
                    // Every selection after the first one is reported
                    if (hasScrolled) {
                        eventProductImageScroll(
                            "product card",
                            position,
                            pager.adapter?.itemCount ?: 0
                        )
                    }
                    hasScrolled = true
                }
            })
        }
        // The bind lambda runs on every bind with the payload list. It has to be registered during
        // holder setup so the adapters created above are available to it.
        scope.bind {
            bindItem(
                scope,
                pagerAdapter,
                shieldsAdapter,
                previewAdapter,
                onBubbleDetailsClicked,
                it
            )
        }
    }

    private fun onCloseClick(onClosePopup: () -> Unit, it: View) {
        onClosePopup()
    }

    private fun onLinkClick(
        scope: AdapterDelegateViewBindingViewHolder<ProductHeaderItem, PagerBubbleBinding>,
        it: View
    ) {
        // Nothing happens when the bound item has no redirect link.
        scope.item.redirectLink?.let { Analytics.openLink(scope.context, it) }
    }

    /**
     * Each call replaces the lists in all three adapters with the current item's data and sets
     * view visibility from the item's derived flags.
     */
    private fun bindItem(
        scope: AdapterDelegateViewBindingViewHolder<ProductHeaderItem, PagerBubbleBinding>,
        pagerAdapter: AsyncListDifferDelegationAdapter<ListItem>,
        shieldsAdapter: AsyncListDifferDelegationAdapter<ListItem>,
        previewAdapter: AsyncListDifferDelegationAdapter<ListItem>,
        onBubbleDetailsClicked: (String) -> Unit,
        list: List<Any>
    ) = scope.binding.run {
        val item = scope.item
        pagerAdapter.items = item.images
        // Passing false jumps straight to mainImageIndex with no smooth-scroll animation.
        pager.setCurrentItem(item.mainImageIndex, false)
        pager.setPageTransformer(null)
        (pager.getChildAt(0) as? RecyclerView)?.itemAnimator = null
        // filterIsInstance keeps only the shields that are ListItem instances and drops the rest.
        shieldsAdapter.items = item.shields.filterIsInstance<ListItem>()
        previewAdapter.items = item.productImages
        titleText.text = item.name
        subtitleText.text = item.highlightVolume(scope.getColor(R.color.gray79))
        subtitleText.isVisible = item.hasSubtitle
        firstCard.root.isVisible = item.hasPopUpText
        firstCard.labelText.text = item.popUpText
        firstCard.leftIcon.isVisible = false
        secondCard.root.isVisible = item.hasRedirectMessage
        // When redirectMessage is null, the label keeps whatever text it had before.
        item.redirectMessage?.let { secondCard.labelText.text = DateRangeFormatter.fromHtml(it) }
        icon.isVisible = item.isNonAlcoholic
        arrowBubble.isGone = !item.hasBubble
        footerText.text = item.bubbleText
        badge.isGone = !item.bubbleVisible
        // The arrow moves only if detailList already has a view holder for the matching shield.
        // Otherwise scrollToBubble leaves it where it was.
        item.showingBubble?.let { scrollToBubble(shieldsAdapter, scope, it.idOfShield) }
        // The badge listener is attached only when the item has a showing bubble, and it captures
        // that bubble's data for the click.
        item.showingBubble?.let { data ->
            badge.setOnDebouncedClickListener { view ->
                onBubbleClick(
                    data,
                    onBubbleDetailsClicked,
                    scope,
                    view
                )
            }
        }
        // hasMultipleImages also decides whether onGalleryImageClick passes tabList or null.
        tabList.isGone = !item.hasMultipleImages
    }

    private fun onBubbleClick(
        data: ProductHeaderItem.ShowingBubble,
        onBubbleDetailsClicked: (String) -> Unit,
        scope: AdapterDelegateViewBindingViewHolder<ProductHeaderItem, PagerBubbleBinding>,
        it: View
    ) {
        // The click is logged before branching. It then either opens the bottom sheet through the
        // callback with the shield id, or opens the item's shields deeplink if one is present.
        eventProductScreenPromoBannerClick(data.idOfShield)
        if (data.isNeedShowBottomSheet) {
            onBubbleDetailsClicked.invoke(data.idOfShield)
        } else {
            scope.item.shieldsDeeplink?.let { Analytics.openLink(scope.context, it) }
        }
    }

    /**
     * Passes every image URL of the current item, the tapped position and the pager. tabList is
     * passed only when the item has multiple images; otherwise this argument is null.
     */
    private fun onGalleryImageClick(
        onGalleryClicked: (Collection<String>, Int, ViewPager2, RecyclerView?) -> Unit,
        scope: AdapterDelegateViewBindingViewHolder<ProductHeaderItem, PagerBubbleBinding>,
        position: Int
    ) = onGalleryClicked.invoke(
        scope.item.images.map { it.image },
        position,
        scope.binding.pager,
        scope.item.takeIf { it.hasMultipleImages }
            ?.let { scope.binding.tabList }
    )


    private fun scrollToPreview(
        scope: AdapterDelegateViewBindingViewHolder<ProductHeaderItem, PagerBubbleBinding>,
        it: GalleryPreviewItem
    ) {
        // Matches on the image value in productImages and applies that index to the pager. A
        // result of -1 (no match) leaves the current page unchanged.
        val i = scope.item.productImages.indexOfFirst { image ->
            image.image == it.image
        }
        if (i != -1) {
            scope.binding.pager.currentItem = i
        }
    }

    // Points the bubble at the horizontal centre of the matching shield's view
    private fun scrollToBubble(
        adapter: AsyncListDifferDelegationAdapter<ListItem>,
        scope: AdapterDelegateViewBindingViewHolder<ProductHeaderItem, PagerBubbleBinding>,
        id: String
    ) {
        // Example: a shield view at window x 100 with width 60 gives x = 130, and with a
        // detailList height of 200 and a view top of 40, the vertical argument is 160.
        val index = adapter.items.indexOfFirst { it is ShieldItem && it.shieldId == id }
        if (index != -1) {
            scope.binding.run {
                detailList.findViewHolderForAdapterPosition(index)?.itemView?.let {
                    val location = IntArray(2)
                    it.getLocationInWindow(location)
                    val x = location[0] + it.width / 2
                    arrowBubble.updateArrowPosition(x.toFloat(), detailList.height - it.top)
                }
            }
        }
    }

    /**
     * Inflates from the parent's context, so views pick up the parent's theme.
     */
    private object InflaterFromParent {
        fun createInflater(parent: ViewGroup) = LayoutInflater.from(parent.context)
    }

}
