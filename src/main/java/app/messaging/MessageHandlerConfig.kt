/*
 * Handler settings with an image failure handler and an image loader, each defaulting to its
 * library default. toString prints both under a fixed label.
 */
package app.messaging

import app.image.ImageFailureHandler
import app.image.ImageLoader
import app.image.default

data class MessageHandlerConfig(
    val imageFailureHandler: ImageFailureHandler = ImageFailureHandler.default,
    val imageLoader: ImageLoader = ImageLoader.default,
) {
    override fun toString(): String =
        "MindboxMessageHandler(imageFailureHandler=$imageFailureHandler, imageLoader=$imageLoader)"
}
