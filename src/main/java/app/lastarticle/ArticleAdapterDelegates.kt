/*
 * Builds the RecyclerView delegate that shows an ArticleItem as a card with its image, name and
 * date, and reports taps on the card to the given callback.
 */
package app.lastarticle

import app.catalog.model.ListItem
import app.ui.binding.CardInfoBinding
import app.util2.errorOptions
import app.util2.loadImage
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

object ArticleAdapterDelegates {
    fun createArticleDelegate(
        onArticleClicked: (ArticleItem) -> Unit
    ) = adapterDelegateViewBinding<ArticleItem, ListItem, CardInfoBinding>(
        { layoutInflater, root -> CardInfoBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is ArticleItem }
    ) {
        binding.root.setOnClickListener {
            // The listener reads the item bound at tap time, so a recycled holder reports the
            // article it currently shows.
            onArticleClicked(item as ArticleItem)
        }
        bind {
            val item = item as ArticleItem
            binding.icon.loadImage(url = item.image, options = errorOptions)
            binding.subtitle.text = item.name
            binding.title.text = item.date
        }
    }
}
