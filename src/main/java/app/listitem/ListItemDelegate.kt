/*
 * Builds an adapter delegate that draws SelectablePositionItem rows from a List<Any> into a
 * CardImagesBinding card, and a ListItemDelegate object that exposes the same factory. Each bind
 * rebuilds the card's corner shape from the item's corner style, sets an optional tinted icon,
 * resolves title and subtitle against resources, styles the subtitle and applies horizontal
 * margins converted from dp. Most view properties are reassigned on every bind, so a recycled card
 * mostly takes its look from the current item alone.
 */
package app.listitem

import android.view.ViewGroup
import androidx.core.view.isVisible
import app.selection.SelectablePositionItem
import app.ui.base.ResultState
import app.ui.binding.CardImagesBinding
import app.ui.text.resolve
import app.util2.dpToPx
import app.util2.getColor
import app.util2.requireDrawable
import com.google.android.material.shape.CornerFamily
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.telnelio.wine.R

fun create(
    onClick: (ResultState) -> Unit,
): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<SelectablePositionItem, Any, CardImagesBinding>(
        { layoutInflater, root -> CardImagesBinding.inflate(layoutInflater, root, false) }
    ) {
        // A null clickEvent makes the click do nothing, so rows can be shown without an action.
        binding.root.setOnClickListener {
            val resultState = item.clickEvent
            resultState?.let(onClick)
        }

        // Each corner style starts from the view's current shape; styles that round only some
        // corners first reset every corner to zero.
        bind {
            // The 10 dp radius goes through dpToPx and becomes a Float for the shape builder.
            val radius = context.dpToPx(10f).toFloat()
            when (item.rounded) {
                // Only the two top corners are rounded; the bottom ones stay square.
                SelectablePositionItem.CornerStyle.Circle -> {
                    binding.root.shapeAppearanceModel = binding.root.shapeAppearanceModel.toBuilder()
                        .setAllCornerSizes(0f)
                        .setTopLeftCorner(CornerFamily.ROUNDED, radius)
                        .setTopRightCorner(CornerFamily.ROUNDED, radius)
                        .build()
                }

                // Only the two bottom corners are rounded, the mirror of Circle.
                SelectablePositionItem.CornerStyle.Sharp -> {
                    binding.root.shapeAppearanceModel = binding.root.shapeAppearanceModel.toBuilder()
                        .setAllCornerSizes(0f)
                        .setBottomLeftCorner(CornerFamily.ROUNDED, radius)
                        .setBottomRightCorner(CornerFamily.ROUNDED, radius)
                        .build()
                }

                // All four corners become square, whatever the style name suggests.
                SelectablePositionItem.CornerStyle.Rounded -> {
                    binding.root.shapeAppearanceModel =
                        binding.root.shapeAppearanceModel.toBuilder().setAllCornerSizes(0f).build()
                }

                // All four corners get the same 10 dp radius.
                SelectablePositionItem.CornerStyle.Slight -> {
                    binding.root.shapeAppearanceModel =
                        binding.root.shapeAppearanceModel.toBuilder().setAllCornerSizes(radius).build()
                }
            }
            // With a null icon the image view keeps whatever drawable it had; only hasIcon below
            // decides whether it shows.
            item.icon?.let { icon ->
                val iconDrawable = context.requireDrawable(icon)
                if (item.tintIconToBlack) {
                    iconDrawable.setTint(context.getColor(R.color.icons_tint_color))
                }
                binding.leftImage.setImageDrawable(iconDrawable)
            }
            binding.leftImage.isVisible = item.hasIcon
            binding.titleText.text = item.text.resolve(context.resources)
            binding.subtitleText.text = item.subtitle?.resolve(context.resources)
            binding.subtitleText.isVisible = item.hasSubtitle
            // A null trailingIcon maps to 0, which Android treats as removing the background.
            binding.subtitleText.setBackgroundResource(item.trailingIcon ?: 0)
            binding.subtitleText.setTextAppearance(item.textAppearance)
            binding.subtitleText.setTextColor(context.getColor(item.tintColor))
            val marginLayoutParams =
                binding.root.layoutParams as? ViewGroup.MarginLayoutParams
            marginLayoutParams?.let { param ->
                val marginPx = context.dpToPx(item.horizontalMargin.toFloat())
                param.setMargins(marginPx, 0, marginPx, 0)
                // Assigning the params back requests a new layout so the changed margins take
                // effect.
                binding.root.layoutParams = param
            }
        }
    }

object ListItemDelegate {
    /**
     * The fully qualified name is needed: an unqualified create here would call this member itself
     * and recurse.
     */
    fun create(onClick: (ResultState) -> Unit): AdapterDelegate<List<Any>> = app.listitem.create(onClick)
}
