/*
 * Shows the articles section of a list as one row: a header, plus a horizontal two-row grid of
 * article cards. Each view holder creates its own inner differ-backed adapter once. That adapter
 * has delegates for article cards and for LastArticleItem entries, and both routes open
 * ArticlesActivity. On each bind, the ArticleListItem's items are pushed into the adapter. Whether
 * that list is empty decides which views show: the list, the header title and image, or the
 * shimmer panels and footer.
 */
package app.lastarticle

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.catalog.model.ItemDiffCallback
import app.catalog.model.ListItem
import app.ui.binding.LinearListBinding2
import app.ui.base.createIntent
import app.web.WebPageParams
import app.util2.setOnDebouncedClickListener
import app.util2.setShimmerVisible
import articles.ArticleDetailsArguments
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.telnelio.wine.features.articles.ArticlesActivity
import ru.telnelio.wine.features.articles.detail.ArticleDetailActivity
import ru.telnelio.wine.features.web.WebActivity
import ru.telnelio.wine.utils.plugin.eventMainScreenArticlesClick

object ArticleListDelegates {

    fun createArticleListDelegate() = adapterDelegateViewBinding<ArticleListItem, ListItem, LinearListBinding2>(
        { layoutInflater, root -> LinearListBinding2.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is ArticleListItem }
    ) {
        val adapter = AsyncListDifferDelegationAdapter(
            ItemDiffCallback,
            ArticleAdapterDelegates.createArticleDelegate {
                // Links starting with http open in the in-app web screen. Any other link is parsed
                // as a URI, and its last path segment goes to the article detail screen as the
                // slug. Nothing opens if the URI has no path segment.
                if (it.link.startsWith("http")) {
                    ContextCompat.startActivity(
                        context,
                        createIntent(context,
                            WebActivity::class.java,
                            WebPageParams(it.link)
                        ),
                        null
                    )
                } else {
                    Uri.parse(it.link).lastPathSegment?.also { slug ->
                        context.startActivity(createIntent(context, ArticleDetailActivity::class.java, ArticleDetailsArguments(slug, it.name)))
                    }
                }
                // The click event is logged with the name and position whichever branch ran,
                // including when no screen opened.
                eventMainScreenArticlesClick(it.name, it.position.toString())
            },
            ArticlesHeaderDelegates.createHeaderDelegate {
                context.startActivity(
                    Intent(context, ArticlesActivity::class.java)
                )
            }
        )
        // Snaps scrolling so that a card settles aligned after a fling.
        androidx.recyclerview.widget.LinearSnapHelper().attachToRecyclerView(binding.list)
        binding.list.apply {
            // Two spans with horizontal orientation give two rows, filled column by column.
            layoutManager = GridLayoutManager(context, 2).apply {
                orientation = GridLayoutManager.HORIZONTAL
                setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // The last entry spans both rows. With five items, position 4 gets 2 spans
                        // and positions 0 to 3 get 1. The lookup reads the item currently bound to
                        // the holder.
                        return if ((item as ArticleListItem).items.size - 1 == position) {
                            2
                        } else {
                            1
                        }
                    }
                })
            }
            this.adapter = adapter
        }

        binding.header.root.setOnDebouncedClickListener { view ->
            context.startActivity(Intent(context, ArticlesActivity::class.java))
        }
        bind {
            // The new items are diffed through ItemDiffCallback instead of replacing the whole
            // list.
            adapter.setItems((item as ArticleListItem).items)

            binding.header.titleText.text = "Articles"

            // An empty items list hides the list, title and image, and shows the shimmer panels
            // and the footer instead.
            binding.list.visibility = if (item.hasItems) View.VISIBLE else View.GONE
            binding.header.titleText.visibility = if (item.hasItems) View.VISIBLE else View.GONE
            binding.header.imageView.visibility = if (item.hasItems) View.VISIBLE else View.GONE

            binding.header.firstPanel.shimmer.setShimmerVisible(item.isEmpty2)
            binding.header.secondPanel.shimmer.setShimmerVisible(item.isEmpty2)

            binding.footer.visibility = if (item.isEmpty2) View.VISIBLE else View.GONE
        }
    }
}
