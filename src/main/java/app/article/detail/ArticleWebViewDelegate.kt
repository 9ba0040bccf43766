/*
 * Builds an adapter delegate that shows ArticleDetailInfoItem rows by loading their HTML into a
 * WebView. setupBinding runs once for each created view holder, so JavaScript is enabled before
 * any bind. The bindBody callback it registers then reloads the WebView with the current item's
 * HTML on every bind.
 */
package app.article.detail

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import app.catalog.model.ListItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.FrameWebViewBinding
import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup

object ArticleWebViewDelegate {

    fun create(): com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<ListItem>> {
        return adapterDelegateViewBinding(
            ArticleWebViewDelegate::inflateBinding,
            { item, _, _ -> item is ArticleDetailInfoItem },
            block = ArticleWebViewDelegate::setupBinding,
            layoutInflater = ArticleWebViewInflater.instance
        )
    }

    private fun inflateBinding(
        layoutInflater: LayoutInflater,
        root: ViewGroup
    ): FrameWebViewBinding = FrameWebViewBinding.inflate(layoutInflater, root, false)

    /**
     * 启用 JavaScript 并注册绑定回调
     */
    private fun setupBinding(scope: AdapterDelegateViewBindingViewHolder<ListItem, ViewBinding>) {
        val binding = scope.binding as FrameWebViewBinding
        binding.webView.settings.javaScriptEnabled = true
        scope.bind { items -> bindBody(scope, items) }
    }

    private fun bindBody(
        scope: AdapterDelegateViewBindingViewHolder<ListItem, ViewBinding>,
        items: List<Any>
    ) {
        val binding = scope.binding as FrameWebViewBinding
        // The cast holds because the delegate matches only ArticleDetailInfoItem.
        val item = scope.item as ArticleDetailInfoItem
        // Loads the HTML string directly as UTF-8 text/html, with no base URL and no history URL.
        binding.webView.loadDataWithBaseURL(null, item.html, "text/html", "UTF-8", null)
    }

    object ArticleWebViewInflater {
        /**
         * Supplies a LayoutInflater built from the parent's context for each new row.
         */
        val instance: (ViewGroup) -> LayoutInflater = ArticleWebViewDelegate.ArticleWebViewInflater::createInflater
        fun createInflater(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
    }
}
