/*
 * Builds adapter delegates for the category screen: plain rows for CategorySubItem, styled cards
 * for CategoryItem, and a CategoryRootItem row that hosts its own two-column RecyclerView of those
 * cards. Content and click handling are set inside bind, so a recycled holder reflects the item it
 * currently shows. A click passes the item's deeplink to the caller's callback and then logs a
 * catalog click event. The choice row builds its nested adapter and grid once per holder and only
 * swaps the list on each bind.
 */
package catalog.categories.ui

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.catalog.model.ItemDiffCallback
import app.catalog.model.ListItem
import app.ui.binding.CardProgressBinding
import app.ui.binding.ChoiceListBinding
import app.ui.binding.FrameTextImageBinding
import app.util2.setOnDebouncedClickListener
import app.util2.loadImage
import category.CategoryItem
import category.CategoryRootItem
import category.CategorySubItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.telnelio.wine.utils.plugin.eventCatalogScreenCategoryClick

/**
 * Binder for plain category list items (FrameTextImageBinding).
 */
private fun AdapterDelegateViewBindingViewHolder<CategorySubItem, FrameTextImageBinding>.registerCategoryBinder(
    onClickItem: (String) -> Unit,
) {
    bind {
        // Line breaks in the logged name become spaces, so "Red\nWine" is logged as "Red Wine".
        itemView.setOnDebouncedClickListener {
            onClickItem(item.deeplink)
            eventCatalogScreenCategoryClick(
                item.name.replace("\n", " "),
                item.id,
            )
        }

        binding.titleText.text = item.name.trim()
        binding.subcategoryIndicator.visibility = if (item.subCat) View.VISIBLE else View.GONE
    }
}

fun createCategoryDelegate(onClickItem: (String) -> Unit): AdapterDelegate<List<ListItem>> =
    adapterDelegateViewBinding<CategorySubItem, ListItem, FrameTextImageBinding>(
        { inflater, parent ->
            FrameTextImageBinding.inflate(inflater, parent, false)
        },
    ) { registerCategoryBinder(onClickItem) }

// ---------------------------------------------------------------------------
// Choice delegate — binds CardProgressBinding rows inside a nested RV
// ---------------------------------------------------------------------------

private fun AdapterDelegateViewBindingViewHolder<CategoryItem, CardProgressBinding>.registerSubcategoryBinder(
    onClickItem: (String) -> Unit,
) {
    bind {
        binding.layoutMain.setOnDebouncedClickListener {
            onClickItem(item.deeplink)
            eventCatalogScreenCategoryClick(
                item.name.replace("\n", " "),
                item.id,
            )
        }

        binding.captionText.text = item.name.trim()

        // Each color is applied only when its string is non-empty and is parsed by
        // Color.parseColor, which accepts forms such as "#RRGGBB".
        if (item.textColor.isNotEmpty()) {
            binding.captionText.setTextColor(Color.parseColor(item.textColor))
        }

        if (item.backgroundColor.isNotEmpty()) {
            binding.layoutMain.setBackgroundColor(Color.parseColor(item.backgroundColor))
        }

        if (item.image.isNotEmpty()) {
            // The foreground URL gets an "@256" suffix, while the background image is loaded as
            // given.
            binding.image.loadImage("${item.image}@256")
        }

        if (item.backgroundImage.isNotEmpty()) {
            binding.imageBackground.loadImage(item.backgroundImage)
        }

        binding.imageBackground.visibility = if (item.backgroundImage.isNotEmpty()) View.VISIBLE else View.GONE

        binding.image.visibility = if (item.backgroundImage.isEmpty()) View.VISIBLE else View.GONE

        // This assignment sets the final visibility: the foreground image shows only with no
        // background image and no subcategories.
        binding.image.visibility = if (item.backgroundImage.isEmpty() && !item.subCat) View.VISIBLE else View.GONE

        binding.subcategoryIndicator.visibility = if (!item.subCat) View.GONE else View.VISIBLE
    }
}

fun createSubcategoryDelegate(onClickItem: (String) -> Unit): AdapterDelegate<List<ListItem>> =
    adapterDelegateViewBinding<CategoryItem, ListItem, CardProgressBinding>(
        { inflater, parent ->
            CardProgressBinding.inflate(inflater, parent, false)
        },
    ) { registerSubcategoryBinder(onClickItem) }

/**
 * AsyncListDiffer computes the diff off the main thread with ItemDiffCallback, and this adapter
 * knows only the CategoryItem card delegate.
 */
private fun createChoiceAdapter(onClickItem: (String) -> Unit) =
    AsyncListDifferDelegationAdapter<ListItem>(
        ItemDiffCallback,
        createSubcategoryDelegate(onClickItem),
    )

private fun AdapterDelegateViewBindingViewHolder<CategoryRootItem, ChoiceListBinding>.registerChoiceBinder(
    onClickItem: (String) -> Unit,
) {
    // Setup outside bind runs once per created holder, and the lazy is resolved at once and shared
    // with the span lookup so both read the same adapter.
    val choiceAdapter = lazy { createChoiceAdapter(onClickItem) }
    binding.recyclerView.adapter = choiceAdapter.value

    // Two columns, so a span of 1 is half width and a span of 2 fills a row.
    val gridLayoutManager = GridLayoutManager(context, 2)
    gridLayoutManager.spanSizeLookup = CategorySpanSizeLookup(this, choiceAdapter)
    binding.recyclerView.layoutManager = gridLayoutManager

    bind {
        choiceAdapter.value.items = item.items
    }
}

fun createChoiceDelegate(onClickItem: (String) -> Unit): AdapterDelegate<List<ListItem>> =
    adapterDelegateViewBinding<CategoryRootItem, ListItem, ChoiceListBinding>(
        { inflater, parent ->
            ChoiceListBinding.inflate(inflater, parent, false)
        },
    ) { registerChoiceBinder(onClickItem) }

// ---------------------------------------------------------------------------
// Span-size helpers
// ---------------------------------------------------------------------------

fun itemClassAt(
    items: List<ListItem>,
    i: Int,
): Class<*> =
    try {
        // Any failure, such as an index outside the list, yields ListItem::class.java, so an empty
        // list with i = 0 returns ListItem::class.java.
        items[i]::class.java
    } catch (e: Exception) {
        ListItem::class.java
    }
