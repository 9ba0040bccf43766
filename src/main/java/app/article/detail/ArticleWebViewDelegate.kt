package app.article.detail

import app.catalog.model.ListItem
import app.ui.binding.FrameWebViewBinding
import app.ui.binding.ViewBinding
import P4.a_2
import android.view.LayoutInflater
import android.view.ViewGroup

object ArticleWebViewDelegate {

    fun create(): O4.b_2<List<ListItem>> {
        return P4.b_2(
            ArticleWebViewDelegate::inflateBinding,
            { item, _, _ -> item is ArticleDetailInfoItem },
            ArticleWebViewDelegate::setupBinding,
            ArticleWebViewInflater.instance
        )
    }

    private fun inflateBinding(
        layoutInflater: LayoutInflater,
        root: ViewGroup
    ): FrameWebViewBinding = FrameWebViewBinding.inflate(layoutInflater, root, false)

    /**
     * 启用 JavaScript 并注册绑定回调
     */
    private fun setupBinding(scope: a_2<ViewBinding, ListItem>) {
        val binding = scope.c() as FrameWebViewBinding
        // Set once per created binding, before any html is loaded into it.
        binding.webView.settings.javaScriptEnabled = true
        scope.b { items -> bindBody(scope, items) }
    }

    private fun bindBody(
        scope: a_2<ViewBinding, ListItem>,
        items: List<ListItem>
    ) {
        // These casts rely on create() pairing FrameWebViewBinding with a predicate accepting only
        // ArticleDetailInfoItem.
        val binding = scope.c() as FrameWebViewBinding
        val item = scope.f() as ArticleDetailInfoItem
        // A null base URL makes the page load as about:blank, so relative links in html have no
        // site to resolve against.
        binding.webView.loadDataWithBaseURL(null, item.html, "text/html", "UTF-8", null)
    }

    object ArticleWebViewInflater {
        val instance: (ViewGroup) -> LayoutInflater = ArticleWebViewDelegate.ArticleWebViewInflater::createInflater
        fun createInflater(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
    }
}
