package app.image

import com.bumptech.glide.request.RequestOptions

/**
 * Glide options the screens share.
 */
object ImageOptions {
    /** A person's photo, cut to a circle. */
    fun photoOptions(): RequestOptions = RequestOptions.circleCropTransform()
}
