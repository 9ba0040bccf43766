package app.article.detail

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate
import app.catalog.model.ListItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.CardListItemBinding
import app.ui.binding.ViewBinding
import app.util2.loadImage
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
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
    private fun setupBinding(scope: AdapterDelegateViewBindingViewHolder<ViewBinding, ListItem>) {
        scope.bind { items -> bindHeader(scope, items) }
    }

    private fun bindHeader(
        scope: AdapterDelegateViewBindingViewHolder<ViewBinding, ListItem>,
        items: List<ListItem>
    ) {
        // Both casts throw on any other type; create() pairs a CardListItemBinding with a
        // predicate accepting only ArticleDetailHeaderItem.
        val binding = scope.binding as CardListItemBinding
        val item = scope.item as ArticleDetailHeaderItem

        binding.run {
            // Blank strings count as absent here, and GONE also frees the view's space.
            tvArticleName.visibility = if (item.hasName()) View.VISIBLE else View.GONE
            tvArticleDate.visibility = if (item.hasDate()) View.VISIBLE else View.GONE
            cvArticle.visibility = if (item.hasImage()) View.VISIBLE else View.GONE
            item.name.let(tvArticleName::setText)
            item.date.let(tvArticleDate::setText)

            // The image is loaded only when it is non-null.
            item.image?.let { binding.ivArticle.loadImage(it) }
        }

    }

    object ArticleHeaderInflater {
        /**
         * The inflater is built from each parent's context, so inflated views take that context's
         * theme.
         */
        val instance: (ViewGroup) -> LayoutInflater = ArticleHeaderDelegate.ArticleHeaderInflater::createInflater
        fun createInflater(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
    }
}
