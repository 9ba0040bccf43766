/*
 * Builds a list delegate that shows a SelmeTroItem in a FrameIncludedBinding. The click listener
 * is attached once when the view holder is created. It passes whatever item is bound at the moment
 * of the click. Each bind fills the caption, switches between shimmer and content using the
 * loading flag, and loads the images.
 */
package selmetro

import androidx.core.view.isVisible
import app.catalog.model.ListItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.util2.setShimmerVisible
import app.util2.loadImage
import app.ui.binding.FrameIncludedBinding

fun selmeTroDelegate(
    onClicked: (Any) -> Unit,
) = adapterDelegateViewBinding<SelmeTroItem, ListItem, FrameIncludedBinding>(
    { layoutInflater, parent -> FrameIncludedBinding.inflate(layoutInflater, parent, false) }
) {
    binding.root.setOnClickListener { onClicked(item) }
    bind {
        with(item) {
            binding.includedContent.caption.text = bannerText
            binding.includedContent.nestedBinding.shimmerLayout.setShimmerVisible(loadingState)
            binding.includedContent.contentLayout.isVisible = contentVisible

            // A null image skips loading, so a reused view keeps the picture it showed before.
            backgroundImage?.let { binding.includedContent.bottomImage.loadImage(it) }

            image?.let { binding.includedContent.topImage.loadImage(it) }
        }
    }
}
