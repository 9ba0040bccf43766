/*
 * Builds an adapter delegate that claims GalleryPreviewItem rows, inflates ShapeImageBinding
 * through InflaterFactory and forwards debounced clicks to onClick. On each bind it loads the
 * item's image. When the selection calls for a different outline color, it animates the image's
 * stroke from its current color to the selected mask or to transparent over 100 ms.
 */
package gallery2

import ru.telnelio.wine.R

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.animation.LinearInterpolator
import app.ui.binding.ShapeImageBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.catalog.model.ListItem
import app.ui.dpToPxFloat
import app.util2.setOnDebouncedClickListener
import app.util2.loadImage

fun createDelegate(
    onClick: (GalleryPreviewItem) -> Unit,
): AdapterDelegate<List<ListItem>> = adapterDelegateViewBinding<GalleryPreviewItem, ListItem, ShapeImageBinding>(
    { inflater, parent ->
        ShapeImageBinding.inflate(inflater, parent, false)
    }, { item: ListItem, _: List<ListItem>, _: Int ->
        item is GalleryPreviewItem
    }, block = {
        val rootView = binding.root
        rootView.setOnDebouncedClickListener {
            // item is read when the click fires, so the callback gets whichever item is bound at
            // that moment.
            onClick.invoke(item)
        }
        bind {
            binding.imageView.loadImage(item.image)
            val color = getColor(R.color.selected_mask.takeIf { _ -> item.selected }
                ?: R.color.transparent)
            val currentColor =
                binding.imageView.strokeColor?.defaultColor
            if (currentColor != color) {
                // With no stroke color yet, the animation starts at its target, so it sets width
                // and color without a visible fade.
                val colorAnimator = ValueAnimator.ofArgb(currentColor ?: color, color).apply {
                    duration = 100
                    interpolator = LinearInterpolator()
                    addUpdateListener { animator ->
                        run {
                            val animatedColor = animator.animatedValue as Int
                            binding.imageView.strokeColor =
                                ColorStateList.valueOf(animatedColor)
                            binding.imageView.strokeWidth =
                                dpToPxFloat(item.aspectRatio)
                        }
                    }
                    start()
                }
            }
        }
    },
    layoutInflater = InflaterFactory
)
