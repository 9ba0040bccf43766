/*
 * Builds an adapter delegate that draws ElbeVanItem entries of a ListItem list into a
 * ShimmerScrollingBinding row and passes row clicks to the caller. On each bind it cancels the
 * Glide request kept in the holder's target variable. It then loads the item's image with headers
 * from createHeaders as the text's background, renders the item text as HTML, and switches between
 * the text and the shimmer by isLoading. Because target lives across binds of one view holder,
 * cancelling it first stops a late image for an earlier item from landing on a recycled row.
 */
@file:JvmName("ElbeVanDelegate")

package app.elbevan

import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import androidx.core.view.isVisible
import app.catalog.model.ListItem
import app.ui.binding.ShimmerScrollingBinding
import app.util2.createHeaders
import app.util2.setShimmerVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun create(
    onClick: (ElbeVanItem) -> Unit,
): AdapterDelegate<List<ListItem>> =
    adapterDelegateViewBinding<ElbeVanItem, ListItem, ShimmerScrollingBinding>(
        { layoutInflater, parent -> ShimmerScrollingBinding.inflate(layoutInflater, parent, false) }
    ) {
        // The listener reads item when the click happens, so it always reports the item bound most
        // recently.
        binding.root.setOnClickListener {
            onClick(item)
        }
        // Created once per view holder; it holds the current image request so the next bind can
        // cancel it.
        var target: CustomTarget<Drawable>? = null
        bind {
            with(binding) {
                // Any previous load is cleared first, so an empty image URL leaves no
                // background.
                Glide.with(context).clear(target)
                target = null
                scrollingText.background = null
                if (item.image.isNotEmpty()) {
                    with(context) {
                        target = Glide.with(this)
                            .load(
                                GlideUrl(
                                    item.image,
                                    createHeaders(item.image)
                                )
                            )
                            .into(
                                object : CustomTarget<Drawable>() {
                                    override fun onResourceReady(
                                        resource: Drawable,
                                        transition: Transition<in Drawable>?
                                    ) {
                                        scrollingText.background = resource
                                    }

                                    override fun onLoadCleared(placeholder: Drawable?) {
                                        // When Glide clears this request, the background is
                                        // replaced so the row stops drawing a drawable Glide may
                                        // reuse.
                                        scrollingText.background = placeholder
                                    }
                                }
                            )
                    }
                }
                // The flag-taking overload exists only from API 24 (N); older devices use the
                // single-argument form.
                scrollingText.setText(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(item.text, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(item.text)
                })
                scrollingText.isVisible = !item.isLoading
                shimmerLayout.setShimmerVisible(item.isLoading)
            }
        }
    }
