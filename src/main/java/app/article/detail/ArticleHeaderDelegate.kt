/*
 * Builds an adapter delegate that renders ArticleDetailHeaderItem rows with the card list item
 * layout. create passes inflateBinding, a type check, setupBinding and a parent-context inflater
 * to the library's view-binding delegate. setupBinding registers bindHeader, which runs on each
 * bind. bindHeader casts the binding and the item back to their concrete types, sets visibility,
 * and then fills in the texts and the thumbnail.
 */
package app.article.detail

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import app.catalog.model.ListItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.CardListItemBinding
import androidx.viewbinding.ViewBinding
import app.util2.loadImage
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object ArticleHeaderDelegate {

    fun create(): com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<ListItem>> {
        return adapterDelegateViewBinding(
            ArticleHeaderDelegate::inflateBinding,
            { item, _, _ -> item is ArticleDetailHeaderItem },
            block = ArticleHeaderDelegate::setupBinding,
            layoutInflater = ArticleHeaderInflater.instance
        )
    }

    private fun inflateBinding(
        layoutInflater: LayoutInflater,
        root: ViewGroup
    ): CardListItemBinding = CardListItemBinding.inflate(layoutInflater, root, false)

    /**
     * 注册绑定回调
     */
    private fun setupBinding(scope: AdapterDelegateViewBindingViewHolder<ListItem, ViewBinding>) {
        scope.bind { items -> bindHeader(scope, items) }
    }

    private fun bindHeader(
        scope: AdapterDelegateViewBindingViewHolder<ListItem, ViewBinding>,
        items: List<Any>
    ) {
        val binding = scope.binding as CardListItemBinding
        // These casts hold because the delegate accepts only ArticleDetailHeaderItem and inflates
        // only CardListItemBinding.
        val item = scope.item as ArticleDetailHeaderItem

        binding.run {
            // Visibility follows the blank checks, so a whitespace-only name or date is hidden
            // even though its text is still set below.
            titleText.visibility = if (item.hasName()) View.VISIBLE else View.GONE
            subtitleText.visibility = if (item.hasDate()) View.VISIBLE else View.GONE
            card.visibility = if (item.hasImage()) View.VISIBLE else View.GONE
            item.name.let(titleText::setText)
            item.date.let(subtitleText::setText)

            // A null image skips loading, and its card has already been hidden above.
            item.image?.let { binding.thumbnail.loadImage(it) }
        }

    }

    object ArticleHeaderInflater {
        val instance: (ViewGroup) -> LayoutInflater = ArticleHeaderDelegate.ArticleHeaderInflater::createInflater
        fun createInflater(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
    }
}
