/*
 * Renders CatalogBannerItem entries as a banner holding an image and a WebView that shows the
 * item's name as HTML. A tap on the root, or a touch release on the WebView, logs a banner-click
 * event with the deeplink and category name. It then passes the deeplink to onClicked when that
 * deeplink is not null. All wiring, including the listeners, happens inside bind, so each rebind
 * replaces the previous listeners with ones for the new item.
 */
package app.ui.tinted

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder as DelegateScope
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.catalog2.CatalogBannerItem
import app.ui.binding.WebViewBinding2
import app.util2.loadImage
import app.util2.setOnDebouncedClickListener
import ru.telnelio.wine.utils.plugin.eventCatalogItemListBannerClick

object BannerDelegates {

    fun createBannerDelegate(onClicked: (String) -> Unit): AdapterDelegate<List<Any>> =
        adapterDelegateViewBinding<CatalogBannerItem, Any, WebViewBinding2>(
            viewBinding = { layoutInflater: LayoutInflater, root: ViewGroup ->
                inflateBanner(layoutInflater, root)
            },
            on = { item: Any, _, _ -> item is CatalogBannerItem },
            block = {
                bindBannerAdapter(onClicked, this)
            },
            layoutInflater = { LayoutInflater.from(it.context) },
        )

    private fun inflateBanner(layoutInflater: LayoutInflater, root: ViewGroup) =
        WebViewBinding2.inflate(layoutInflater, root, false)

    private fun bindBannerAdapter(onClicked: (String) -> Unit, scope: DelegateScope<*, WebViewBinding2>) {
        // Unlike delegates that set listeners once per holder, everything here is redone on every
        // bind.
        scope.bind {
            bindBanner(scope, onClicked)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindBanner(
        scope: DelegateScope<*, WebViewBinding2>,
        onClicked: (String) -> Unit,
    ) {
        scope.binding.root.setOnDebouncedClickListener {
            eventCatalogItemListBannerClick(
                (scope.item as CatalogBannerItem).deeplink,
                (scope.item as CatalogBannerItem).categoryName
            )
            (scope.item as CatalogBannerItem).deeplink?.run(onClicked)
        }

        // The WebView gets its own handler because touches on it do not reach the root's click
        // listener.
        scope.binding.webView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                eventCatalogItemListBannerClick(
                    (scope.item as CatalogBannerItem).deeplink,
                    (scope.item as CatalogBannerItem).categoryName
                )
                (scope.item as CatalogBannerItem).deeplink?.run(onClicked)
            }
            // Returning true consumes every event, so the WebView's own touch handling never runs:
            // links in the HTML are not followed and the page does not scroll.
            return@setOnTouchListener true
        }
        with(scope.binding) {
            image.loadImage((scope.item as CatalogBannerItem).image)
            // A transparent background means the WebView paints no colour of its own behind the
            // HTML.
            webView.setBackgroundColor(Color.TRANSPARENT)
            // The name is loaded as UTF-8 HTML, with no base URL and no history URL.
            webView.loadDataWithBaseURL(
                null,
                (scope.item as CatalogBannerItem).name,
                "text/html; charset=utf-8",
                "utf8",
                null
            );
        }
    }
}
