/*
 * Builds two list adapter delegates for an articles screen: an article row that shows one
 * article's image, date and name, and a section row that shows a title, an action button and a
 * nested list. The section delegate owns a nested differ adapter built from articleDelegate, so an
 * article click inside any section reaches the same onClickItem callback. The section button sends
 * the section's categoryId to onClick.
 */
package app.articles

import app.catalog.model.ItemDiffCallback
import app.catalog.model.ListItem
import app.ui.binding.LinearButtonRecyclerBinding
import app.ui.binding.LinearImageTextBinding
import app.util2.loadImage
import app.util2.setOnDebouncedClickListener
import articles2.ArticleListItem
import articles2.ArticlesItem
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.telnelio.wine.utils.plugin.eventMainScreenArticlesClick

fun articleDelegate(onClickItem: (ArticleListItem) -> Unit) =
    adapterDelegateViewBinding<ArticleListItem, ListItem, LinearImageTextBinding>(
        { layoutInflater, root -> LinearImageTextBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            binding.container.setOnDebouncedClickListener {

                // Reports an event with the article name and the row's layout position as text,
                // then passes the item on.
                eventMainScreenArticlesClick(item.name,layoutPosition.toString())
                onClickItem(item)
            }
            with(binding) {
                icon.loadImage(item.image)
                title.text = item.date
                subtitle.text = item.name

            }
        }
    }

fun sectionDelegate(
    onClick: (String) -> Unit,
    onClickItem: (ArticleListItem) -> Unit
) = adapterDelegateViewBinding<ArticlesItem, Any, LinearButtonRecyclerBinding>(
    { layoutInflater, root -> LinearButtonRecyclerBinding.inflate(layoutInflater, root, false) }
) {
    // Lazy, so each section view holder gets one nested adapter, created when it is attached to
    // the recycler below.
    val nestedAdapter by lazy {
        AsyncListDifferDelegationAdapter(
            ItemDiffCallback,
            articleDelegate {
                onClickItem(it)
            },
        )
    }
    // Set once per view holder, outside bind, and reads item when clicked, so it always uses the
    // currently bound section.
    binding.actionButton.setOnDebouncedClickListener {
        onClick(item.categoryId)
    }
    binding.recyclerView.adapter = nestedAdapter
    bind {
        binding.titleText.text = item.name
        // On rebinding to another section, the differ compares the new list with ItemDiffCallback
        // instead of rebuilding every row.
        nestedAdapter.items = item.items
    }
}
