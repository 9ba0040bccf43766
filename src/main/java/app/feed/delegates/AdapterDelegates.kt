/*
 * Builds three list adapter delegates for a feed whose items are typed Any. Each delegate inflates
 * its own view binding, fills it from one item type and sets a debounced click. The event delegate
 * opens a detail screen. The promo delegate loads a background drawable into a container and
 * routes its button by link type. The sign-in delegate hands its click back to the caller.
 */
package app.feed.delegates

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.event.EventCertificateItem
import app.event.EventIndividualItem
import app.event.EventItem
import app.tasting.detail.TastingDetailArguments
import app.ui.base.createIntent
import app.ui.binding.ButtonImageBinding
import app.ui.binding.ButtonTextBinding
import app.ui.binding.ConstraintDetailBinding
import app.util2.createHeaders
import app.util2.setOnDebouncedClickListener
import app.util2.loadImage
import app.util2.Analytics.openLink
import app.web.WebPageParams
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import eventdetail.EventDetailArguments
import ru.telnelio.wine.features.coursesandtastings.tastingdetail.TastingDetailActivity
import ru.telnelio.wine.features.events.detail.EventDetailActivity
import ru.telnelio.wine.features.web.WebActivity

/**
 * The isTasting flag is fixed when the delegate is created, so one delegate instance sends every
 * row to the same detail screen. Both branches pass only item.id as the screen argument.
 */
fun createTastingDelegate(isTasting: Boolean) =
    adapterDelegateViewBinding<EventItem, Any, ConstraintDetailBinding>(
        { layoutInflater, root -> ConstraintDetailBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            binding.apply {
                description.text = item.name
                title.text = item.date
                rating.text = item.price
                price.text = item.point.name
                caption.isVisible = item.point.hall
                // The badge shows only when drinkShield has text, and the same text fills
                // subtitle, so an empty string hides the badge and leaves subtitle blank.
                badge.isVisible = item.drinkShield.isNotEmpty()
                subtitle.text = item.drinkShield
                image.loadImage(item.image)
                root.setOnDebouncedClickListener {
                    if (isTasting) {
                        ContextCompat.startActivity(
                            context,
                            createIntent(context, TastingDetailActivity::class.java, TastingDetailArguments(item.id)),
                            null
                        )
                    } else {
                        ContextCompat.startActivity(
                            context,
                            createIntent(context, EventDetailActivity::class.java, EventDetailArguments(item.id)),
                            null
                        )
                    }
                }
            }
        }
    }

fun createPromoDelegate() =
    adapterDelegateViewBinding<EventCertificateItem, Any, ButtonImageBinding>(
        { layoutInflater, root -> ButtonImageBinding.inflate(layoutInflater, root, false) }
    ) {
        // Created once per view holder, outside bind, so each rebind can clear the request started
        // by the previous bind. Otherwise a slow earlier load could finish later and set an old
        // background on a recycled row.
        var backgroundTarget: CustomTarget<Drawable>? = null
        bind {
            item.apply {
                binding.titleText.text = this.text
                binding.button.text = buttonText
                // The background image is requested with extra headers built for its url
                Glide.with(context).clear(backgroundTarget)
                backgroundTarget = Glide.with(context)
                    .load(GlideUrl(backgroundImage, createHeaders(backgroundImage)))
                    .into(object : CustomTarget<Drawable>() {
                        // Glide calls this when it releases the drawable, for example on the clear
                        // above. The container then drops the old resource and falls back to the
                        // placeholder, which may be null.
                        override fun onLoadCleared(placeholder: Drawable?) {
                            binding.leftFrame.background = placeholder
                        }

                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            binding.leftFrame.background = resource
                        }
                    })
                binding.imageView.loadImage(image)
                binding.button.setOnDebouncedClickListener {
                    // Only the exact string "url" opens the link in the in-app web screen, and any
                    // other value, including null, goes to openLink. On both paths a null link
                    // becomes an empty string.
                    if (linkType == "url") {
                        ContextCompat.startActivity(
                            context,
                            createIntent(context, WebActivity::class.java, WebPageParams(link ?: "", true)),
                            null
                        )
                    } else {
                        openLink(context, link.orEmpty())
                    }
                }
            }
        }
    }

/**
 * This delegate does no navigation of its own: the button only calls onSignInClicked, so the
 * caller decides what happens.
 */
fun createSignInDelegate(onSignInClicked: () -> Unit) =
    adapterDelegateViewBinding<EventIndividualItem, Any, ButtonTextBinding>(
        { layoutInflater: LayoutInflater, root: ViewGroup -> ButtonTextBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            item.apply {
                binding.subtitleText.text = name
                binding.titleText.text = text
                binding.button.text = buttonText
                binding.imageView.loadImage(image)
                binding.button.setOnDebouncedClickListener { onSignInClicked() }
            }
        }
    }
