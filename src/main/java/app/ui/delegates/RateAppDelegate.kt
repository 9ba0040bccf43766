/*
 * Builds a list adapter delegate that shows a horizontal carousel of banners inside one list row.
 * Each view holder owns its own nested DelegatesAdapter, built from the promo banner delegate. On
 * bind, the container's banners list becomes the nested adapter's items. The rate and close
 * callbacks are passed through unchanged to every banner. Deeplink taps are resolved here by
 * openLink.
 */
package app.ui.delegates

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.PagerSnapHelper
import app.ui.base.createIntent
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.adapter.DelegatesAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.FrameRecyclerBinding
import app.ui.EndSpacingDecoration
import app.catalog.model.ItemDiffCallback
import app.profile.item.BannerContainerItem
import ru.telnelio.wine.features.web.WebActivity
import app.util2.Analytics
import app.util2.dpToPx
import app.web.WebPageParams

object RateAppDelegate {
    fun createRateAppDelegate(
        onRateAppClicked: () -> Unit,
        onCloseClicked: () -> Unit,
    ): AdapterDelegate<List<Any>> {
        // The nested adapter, padding, snap helper and spacing decoration are set up once per view
        // holder, outside bind. The same 16dp value pads both horizontal sides, and the snap
        // helper stops each fling on a single banner.
        return adapterDelegateViewBinding<BannerContainerItem, Any, FrameRecyclerBinding>(
            viewBinding = { layoutInflater, root ->
                FrameRecyclerBinding.inflateAndBind(layoutInflater, root, false)
            },
            on = { item, _, _ ->
                item is BannerContainerItem
            },
            block = {
                // Web links open in the in-app browser, anything else goes to the URL handler
                fun openLink(deeplink: String) {
                    // Any link starting with "http", including "https", opens WebActivity with
                    // isFiltered set. A custom-scheme link skips this branch.
                    if (deeplink.startsWith("http")) {
                        val params = WebPageParams(deeplink, isFiltered = true)
                        val intent = createIntent(context, WebActivity::class.java, params)
                        ContextCompat.startActivity(context, intent, null)
                    } else {
                        // Non-web links are passed to Analytics.openLink together with the current
                        // context.
                        Analytics.openLink(context, deeplink)
                    }
                }

                val adapter = DelegatesAdapter(
                    ItemDiffCallback,
                    createPromoDelegate(
                        onDeeplinkClicked = {
                            openLink(it)
                        },
                        onRateAppClicked = {
                            onRateAppClicked.invoke()
                        },
                        onCloseClicked = {
                            onCloseClicked.invoke()
                        }
                    ),
                )

                val height = context.dpToPx(16f)
                binding.recyclerView.setPadding(height, 0, height, 0)

                PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
                binding.recyclerView.addItemDecoration(EndSpacingDecoration(context.dpToPx(10f)))
                binding.recyclerView.adapter = adapter

                bind {
                    // Items are replaced on every bind, so a reused row shows only the banners of
                    // the container that is bound now.
                    adapter.items = item.banners
                }

            },
        )
    }
}
