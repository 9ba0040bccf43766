/*
 * Builds two adapter delegates for cart items: a plain tile that reports the item's bitrixId on
 * tap, and a swipeable card. For the card, setup runs once per view holder. It creates a nested
 * shield adapter on a flexbox layout, a swipe helper and a TreeSet, and sets listeners that read
 * the holder's current item only when clicked. Each bind then pushes the item's shields,
 * availability state, prices, discount color and quantity handlers onto the views, and finally
 * posts a delayed height sync. Quantity changes reach onChangeQuantity as a copied item, a change
 * type and the previous quantity.
 */
package app.cart.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.adapter.DelegatesAdapter
import app.ui.binding.RelativeSquareBinding
import app.ui.binding.SwipeItemBinding
import app.cart2.CartItemItem
import cart.CartScreenEvent
import com.chauthai.swipereveallayout.ViewBinderHelper
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.catalog.model.ItemDiffCallback
import app.util2.loadImage
import app.util2.setOnDebouncedClickListener
import java.util.TreeSet
import app.logging.Logger
import ru.telnelio.wine.R
import ru.telnelio.wine.utils.plugin.eventNameDeleteFromCartClick
import app.cart.shield.cartShieldDelegate

/** Простая карточка-плитка. */
fun createSimpleCartAdapter(onClickItem: (Long) -> Unit) =
    adapterDelegateViewBinding<CartItemItem, Any, RelativeSquareBinding>(
        ::inflateSimpleBinding,
        { item, _, _ -> item is CartItemItem }
    ) { registerSimpleDelegate(onClickItem) }

/**
 * Inflates with attachToRoot false, because RecyclerView attaches item views itself.
 */
private fun inflateSimpleBinding(
    layoutInflater: LayoutInflater,
    root: ViewGroup
): RelativeSquareBinding =
    RelativeSquareBinding.inflate(layoutInflater, root, false)

private fun AdapterDelegateViewBindingViewHolder<CartItemItem, RelativeSquareBinding>.registerSimpleDelegate(
    onClickItem: (Long) -> Unit
) {
    // The bind block runs on every bind, so the click listener and texts are reset for each item
    // the holder shows.
    bind { bindSimpleItem(onClickItem) }
}

private fun AdapterDelegateViewBindingViewHolder<CartItemItem, RelativeSquareBinding>.bindSimpleItem(
    onClickItem: (Long) -> Unit
) {
    binding.relativeContent.setOnDebouncedClickListener { onSimpleItemClick(onClickItem) }
    binding.header.text = item.title
    // The subtitle span receives the resolved disabled-text color as an int, not a resource id.
    binding.smallText.text = item.buildSubtitleSpan(
        ContextCompat.getColor(context, R.color.text_disabled_color)
    )
    binding.icon.loadImage(item.picture)
}

private fun AdapterDelegateViewBindingViewHolder<CartItemItem, RelativeSquareBinding>.onSimpleItemClick(
    onClickItem: (Long) -> Unit
) {
    // Reports bitrixId, not itemId; itemId is used only as the swipe-layout key in the swipeable
    // card.
    onClickItem.invoke(item.bitrixId)
}

/** Основная карточка в корзине — с поддержкой свайпа. */
fun createCartAdapter(
    onClickItem: (Long) -> Unit,
    onChangeQuantity: (CartItemItem, CartScreenEvent.OnChangeQuantity.QuantityChangeType, Int) -> Unit,
    onClickFavorites: (CartItemItem) -> Unit,
    onClickReplacement: (CartItemItem) -> Unit,
    onHintClicked: (String, String) -> Unit
) = adapterDelegateViewBinding<CartItemItem, Any, SwipeItemBinding>(
    ::inflateCartBinding,
    { item, _, _ -> item is CartItemItem }
) {
    // This block runs once when a view holder is created, not per bind, so everything set up in
    // configureCartDelegate belongs to that one holder.
    configureCartDelegate(
        onClickItem = onClickItem,
        onClickReplacement = onClickReplacement,
        onHintClicked = onHintClicked,
        onClickFavorites = onClickFavorites,
        onChangeQuantity = onChangeQuantity
    )
}

private fun inflateCartBinding(
    layoutInflater: LayoutInflater,
    root: ViewGroup
): SwipeItemBinding =
    SwipeItemBinding.inflate(layoutInflater, root, false)

private fun AdapterDelegateViewBindingViewHolder<CartItemItem, SwipeItemBinding>.configureCartDelegate(
    onClickItem: (Long) -> Unit,
    onClickReplacement: (CartItemItem) -> Unit,
    onHintClicked: (String, String) -> Unit,
    onClickFavorites: (CartItemItem) -> Unit,
    onChangeQuantity: (CartItemItem, CartScreenEvent.OnChangeQuantity.QuantityChangeType, Int) -> Unit
) {
    // One TreeSet per holder; the same instance goes to formatDisplayPrice on every bind of this
    // holder.
    val sortedSet = TreeSet<Long>()
    // The shield adapter gets an empty callback, so whatever the shield delegate invokes on click
    // does nothing here.
    val parentAdapter = DelegatesAdapter(
        ItemDiffCallback,
        cartShieldDelegate { }
    )
    // The swipe helper is also per holder, so its bind, open and close calls only see this
    // holder's swipeLayout.
    val swipeLayoutHelper = ViewBinderHelper()

    // These listeners are set once, but their handlers read item at click time, so they always act
    // on the currently bound item.
    binding.layoutTop.setOnDebouncedClickListener { onItemClick(onClickItem) }
    binding.layoutTop.setOnLongClickListener {
        // Returning true consumes the long press, so the debounced click does not also fire.
        onItemLongClick(swipeLayoutHelper)
    }
    binding.actionButton.setOnDebouncedClickListener { onReplacementClick(onClickReplacement) }
    binding.card.setOnDebouncedClickListener { onHintClick(onHintClicked) }

    val flexboxLayoutManager = FlexboxLayoutManager(context)
    // WRAP lets shields flow onto further lines instead of one scrolling row.
    flexboxLayoutManager.flexWrap = FlexWrap.WRAP
    binding.recyclerView.layoutManager = flexboxLayoutManager

    val dividerDrawableColumn: Drawable? = ContextCompat.getDrawable(context, R.drawable.shield_margin_divider_column)
    // Each divider decoration is added only if its drawable resolves; a null drawable leaves that
    // spacing out.
    if (dividerDrawableColumn != null) {
        val dividerItemDecoration = FlexboxItemDecoration(context).apply {
            setOrientation(FlexboxItemDecoration.VERTICAL)
            setDrawable(dividerDrawableColumn)
        }
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
    }

    val dividerDrawableRow: Drawable? = ContextCompat.getDrawable(context, R.drawable.shield_margin_divider_row)
    if (dividerDrawableRow != null) {
        val dividerItemDecoration = FlexboxItemDecoration(context).apply {
            setOrientation(FlexboxItemDecoration.HORIZONTAL)
            setDrawable(dividerDrawableRow)
        }
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
    }

    binding.recyclerView.adapter = parentAdapter

    bind {
        bindCartItem(
            parentAdapter,
            swipeLayoutHelper,
            sortedSet,
            onClickFavorites,
            onChangeQuantity
        )
    }
}

private fun AdapterDelegateViewBindingViewHolder<CartItemItem, SwipeItemBinding>.onItemClick(
    onClickItem: (Long) -> Unit
) {
    onClickItem.invoke(item.bitrixId)
}

private fun AdapterDelegateViewBindingViewHolder<CartItemItem, SwipeItemBinding>.onItemLongClick(
    swipeLayoutHelper: ViewBinderHelper
): Boolean {
    swipeLayoutHelper.openLayout(item.itemId)
    return true
}

private fun AdapterDelegateViewBindingViewHolder<CartItemItem, SwipeItemBinding>.onReplacementClick(
    onClickReplacement: (CartItemItem) -> Unit
) {
    onClickReplacement.invoke(item)
}

private fun AdapterDelegateViewBindingViewHolder<CartItemItem, SwipeItemBinding>.onHintClick(
    onHintClicked: (String, String) -> Unit
) {
    onHintClicked.invoke(
        item.messages?.withoutDiscountPopupHeader ?: "",
        item.messages?.withoutDiscountPopup ?: ""
    )
}

private fun AdapterDelegateViewBindingViewHolder<CartItemItem, SwipeItemBinding>.bindCartItem(
    parentAdapter: DelegatesAdapter,
    swipeLayoutHelper: ViewBinderHelper,
    sortedSet: TreeSet<Long>,
    onClickFavorites: (CartItemItem) -> Unit,
    onChangeQuantity: (CartItemItem, CartScreenEvent.OnChangeQuantity.QuantityChangeType, Int) -> Unit
) {
    // Replacing items hands the new shield list to the nested adapter, which uses
    // ItemDiffCallback.
    parentAdapter.items = item.shields

    swipeLayoutHelper.setOpenOnlyOne(true)
    // Binding under itemId and then closing makes a recycled view show closed, even if its
    // previous item was swiped open.
    swipeLayoutHelper.bind(binding.swipeLayout, item.itemId)
    swipeLayoutHelper.closeLayout(item.itemId)

    // Availability toggles two view groups. Unavailable items show topSeparator and linearLayout
    // and hide contentLayout while keeping its space. Available items show the favorite and
    // details views and make actionButton invisible.
    binding.topSeparator.isVisible = !item.available
    binding.contentLayout.isInvisible = !item.available
    binding.linearLayout.isVisible = !item.available
    binding.menuButton.isVisible = item.available
    binding.detailsLayout.isVisible = item.available
    binding.actionButton.isInvisible = item.available

    // For unavailable items the message depends on hasSimilar. actionButton becomes visible only
    // when a similar item exists, overriding the invisibility set just above.
    if (!item.available) {
        if (item.hasSimilar) {
            binding.countText.text = item.messages?.hasSimilarItemText
            binding.actionButton.text = item.messages?.hasSimilarButtonText
        } else {
            binding.countText.text = item.messages?.noSimilarItemText
        }
        binding.actionButton.isVisible = item.hasSimilar
    }

    // The discount hint card appears only for an available item with fixPrice; tapping it passes
    // the popup header and text, or empty strings when messages is null.
    binding.card.isVisible = (item.available && item.fixPrice)
    binding.infoText.text = item.messages?.withoutDiscount
    binding.statusText.text = item.title

    // The icon is reset only when the enabled state changes. If the view was disabled and
    // hasStockSurplus is true, it becomes enabled and gets stockIconRes; equal states skip both
    // calls.
    if (binding.editButton.isEnabled != item.hasStockSurplus) {
        binding.editButton.isEnabled = item.hasStockSurplus
        binding.editButton.setImageResource(item.stockIconRes)
    }

    binding.menuButton.setImageResource(item.favoriteIconRes)
    binding.menuButton.setOnDebouncedClickListener { onFavoriteClick(onClickFavorites) }
    binding.amountText.text = item.formatDisplayPrice(sortedSet)
    binding.valueText.isVisible = item.hasDiscount
    binding.divider.isVisible = item.hasDiscount
    binding.valueText.text = item.formattedTotalOldPrice

    binding.subtitleText.text = item.buildSubtitleSpan(
        ContextCompat.getColor(context, R.color.text_disabled_color)
    )
    binding.nameText.text = getString(R.string.article_formatted, item.article)
    binding.dateText.text = item.quantity.toString()
    binding.image.loadImage(item.picture)

    if (item.minSumVisible) {
        // The text is written only when the note is shown; a hidden note keeps whatever text it
        // had before.
        binding.noteText.text = "${context.getString(R.string.min_order_sum, item.formattedPricePerPack)} ₽"
    }
    binding.noteText.isVisible = item.minSumVisible

    binding.editButton.setOnDebouncedClickListener {
        // Increase fires only below availableQuantity. With quantity 3 and availableQuantity 3
        // nothing happens; with 2, the copy carries 3, Increase(1) and previous 2.
        if (item.quantity < item.availableQuantity) {
            onChangeQuantity.invoke(
                item.copy(quantity = item.quantity + 1),
                CartScreenEvent.OnChangeQuantity.QuantityChangeType.Increase(1),
                item.quantity
            )
        }
    }
    binding.deleteButton.setOnDebouncedClickListener {
        // At quantity 0 the tap does nothing. At quantity 1 the copy carries 0 with Decrease(1)
        // and previous 1.
        if (item.quantity > 0) {
            onChangeQuantity.invoke(
                item.copy(quantity = item.quantity - 1),
                CartScreenEvent.OnChangeQuantity.QuantityChangeType.Decrease(1),
                item.quantity
            )
            // Only the step that takes quantity from 1 to 0 also logs the delete-from-cart event.
            if (item.quantity - 1 < 1) {
                eventNameDeleteFromCartClick(
                    item.bitrixId.toString(),
                    item.diff.toString(),
                    item.available.toString(),
                    item.price.toString(),
                    item.name,
                    "no info",
                    "",
                    "no info",
                    item.year,
                    item.volume,
                    "Корзина",
                    item.article,
                    item.staticUnificator
                )
            }
        }
    }
    // A completed tap on the frame sets quantity to 0 and logs a delete.
    binding.frameLayout.setOnDebouncedClickListener {
        // Removes the whole quantity at once: with quantity 4 the copy carries 0, Decrease(4) and
        // previous 4.
        onChangeQuantity.invoke(
            item.copy(quantity = 0),
            CartScreenEvent.OnChangeQuantity.QuantityChangeType.Decrease(item.quantity),
            item.quantity
        )
        eventNameDeleteFromCartClick(
            item.bitrixId.toString(),
            item.diff.toString(),
            item.available.toString(),
            item.price.toString(),
            item.name,
            "no info",
            "",
            "no info",
            item.year,
            item.volume,
            "Корзина",
            item.article,
            item.staticUnificator
        )
    }

    val colorStr = item.validGrowingDiscountColor

    // A null or empty color falls back to a fixed light gray tint.
    if (colorStr.isNullOrEmpty()) {
        binding.bottomSeparator.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#E2E2E2"))
    } else {
        // Color.parseColor throws IllegalArgumentException on an unparseable string; it is caught
        // and logged, and the separator keeps its previous tint.
        try {
            binding.bottomSeparator.backgroundTintList = ColorStateList.valueOf(Color.parseColor(item.validGrowingDiscountColor))
        } catch (e: Exception) {
            Logger.logDebugThrowable(e)
        }

    }

    // The 300 ms delay on the main looper gives the row time to lay out before its height is
    // copied.
    Handler(Looper.getMainLooper()).postDelayed({
        syncImageHeights()
    }, 300)
}

private fun AdapterDelegateViewBindingViewHolder<CartItemItem, SwipeItemBinding>.syncImageHeights() {
    // Before layout, height is 0, so the sync is skipped and the earlier layout parameter heights
    // stay.
    if (binding.layoutTop.height > 0) {
        // frameLayout and swipeLayout get the same pixel height as layoutTop, so the swipe row
        // matches the visible content.
        binding.frameLayout.layoutParams.height = binding.layoutTop.height
        binding.swipeLayout.layoutParams.height = binding.layoutTop.height
    }
}

private fun AdapterDelegateViewBindingViewHolder<CartItemItem, SwipeItemBinding>.onFavoriteClick(
    onClickFavorites: (CartItemItem) -> Unit
) {
    // The whole bound item is passed, so the receiver sees its current favorite state and ids.
    onClickFavorites.invoke(item)
}
