/*
 * Loads remote images into ImageViews with Glide, offers shared RequestOptions presets and adds
 * Authorization headers by URL prefix. Every loader passes its URL through createHeaders and wraps
 * both in a GlideUrl, so the headers travel with each request. loadThumbnail builds a second
 * request from a rewritten URL and hands it to loadImage as the thumbnail; loadSvg decodes into a
 * PictureDrawable instead.
 */
package app.util2

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.widget.ImageView
import app.image.svg.SvgDrawableListener
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerDrawable
import ru.telnelio.wine.R

private val shimmer: Shimmer =
    Shimmer.AlphaHighlightBuilder()
        .setDuration(1800)
        .setBaseAlpha(0.7f)
        .setHighlightAlpha(0.6f)
        .setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
        .setAutoStart(true)
        .build()
private val shimmerDrawable = ShimmerDrawable().apply {
    setShimmer(shimmer)
}

// обычные опции
val cachedOptions: RequestOptions = RequestOptions()
    .centerCrop()
    .dontAnimate()
    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)

// опции с плейсхолдером
val placeholderOptions: RequestOptions = RequestOptions()
    .placeholder(2131231198)
    .error(2131231198)
    .dontAnimate()
    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)

/**
 * The crop, animation and disk caching settings of cachedOptions, plus the loading and
 * placeholder_logo error drawables from withErrorPlaceholder.
 */
val errorOptions: RequestOptions = cachedOptions.withErrorPlaceholder()

// добавлять эту плашку к существующему RequestOptions().
private fun RequestOptions.withErrorPlaceholder(): RequestOptions {
    return this
        .placeholder(2131231198)
        .error(R.drawable.placeholder_logo)
}

// добавлять эту плашку к существующему RequestOptions().
fun RequestOptions.withErrorDrawable(): RequestOptions {
    // Shows placeholder_banner both while loading and when loading fails.
    return this
        .placeholder(R.drawable.placeholder_banner)
        .error(R.drawable.placeholder_banner)
}

// для этих префиксов к запросу добавляется заголовок Authorization
@SuppressLint("CheckResult")
fun createHeaders(url: String): LazyHeaders {
    // The three prefixes differ in their first character after the scheme, so at most one check
    // matches and a URL gets at most one Authorization header; any other URL gets an empty header
    // set.
    val builder = LazyHeaders.Builder()

    val userName = ""
    val userPassword = ""

    val prefixTest = url.startsWith("https://msk3")
    if (prefixTest) {
        builder.addHeader("Authorization", BasicAuthCredentials(userName, userPassword))
    }

    val prefixTest2 = url.startsWith("https://stage")
    if (prefixTest2) {
        builder.addHeader("Authorization", BasicAuthCredentials(userName, userPassword))
    }

    val prefixTest3 = url.startsWith("https://ext-msk3")
    if (prefixTest3) {
        builder.addHeader("Authorization", BasicAuthCredentials(userName, userPassword))
    }

    return builder.build()
}

fun ImageView.loadImage(
    url: String,
    options: BaseRequestOptions<*>? = null,
    thumbnail: RequestBuilder<Drawable>? = null,
) {

    // An empty URL starts no request and leaves whatever the view already shows.
    if (url.isEmpty())
        return

    val headers = createHeaders(url)
    val requestBuilder: RequestBuilder<Drawable> = Glide
        .with(this)
        .load(
            GlideUrl(url, headers)
        )
    if (options != null) {
        requestBuilder.apply(options)
    }
    if (thumbnail != null) {
        requestBuilder.thumbnail(thumbnail)
    }
    // into() starts the load; Glide clears any earlier request on the same view first, so a
    // recycled view does not get a stale image.
    requestBuilder.into(this)
}

fun ImageView.loadThumbnail(
    url: String,
    options: BaseRequestOptions<*>? = RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.RESOURCE),
) {
    val headers = createHeaders(url)

    // Removes every "@1242" and appends "@36": "img@1242" becomes "img@36", and "img" also becomes
    // "img@36". The main image still loads from the unchanged URL.
    val urlForThumbnail = url.replace("@1242", "")

    val thumbnailRequest = Glide
        .with(this)
        .load(
            GlideUrl(urlForThumbnail + "@36", headers)
        )

    // The thumbnail request carries no options of its own; options apply only to the main request.
    loadImage(url, options, thumbnailRequest)
}

fun ImageView.loadSvg(
    url: String,
    requestOptions: BaseRequestOptions<*>? = cachedOptions.withErrorPlaceholder()
) {

    val headers = createHeaders(url)

    val requestBuilder = Glide
        .with(this)
        .`as`(PictureDrawable::class.java)
        .listener(SvgDrawableListener())
        .load(
            GlideUrl(url, headers)
        )
    // Passing null loads without the default placeholders or cache settings.
    if (requestOptions != null) {
        requestBuilder.apply(requestOptions)
    }

    requestBuilder.into(this)
}
