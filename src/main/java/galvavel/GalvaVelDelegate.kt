/*
 * Builds an adapter delegate that renders GalvaVelItem entries from a mixed List<Any> into a
 * ConstraintImageTextsBinding row. Four text fields go into text views, and the image name is
 * loaded as a circle-cropped avatar. Inflation goes through ReviewInflaterFactory and does not
 * attach the row to its parent.
 */
package galvavel

import ru.telnelio.wine.R

import com.bumptech.glide.request.RequestOptions
import app.ui.binding.ConstraintImageTextsBinding
import app.util2.loadImage
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup

object GalvaVelDelegate {
    /**
     * Takes the inflater from the parent's context, so each row is inflated with the context of
     * the list that hosts it.
     */
    object ReviewInflaterFactory : (ViewGroup) -> LayoutInflater {
        override fun invoke(p1: ViewGroup): LayoutInflater {
            return LayoutInflater.from(p1.context)
        }
    }

    /**
     * Claims only GalvaVelItem entries; these rows have no click handling.
     */
    fun createDelegate(): AdapterDelegate<List<Any>> {
        // The Any type argument matches the shared List<Any>, and the predicate below checks the
        // runtime type, so entries of other types are not claimed here.
        return adapterDelegateViewBinding<GalvaVelItem, Any, ConstraintImageTextsBinding>(
            { layoutInflater, root ->
                ConstraintImageTextsBinding.inflate(
                    layoutInflater,
                    root, false
                )
            },
            { item, _, _ -> item is GalvaVelItem },
            block = {

                bind {
                    // Fields are routed crosswise: title goes to noticeText, comment to titleText,
                    // expertName to addressText and position to detailText; keep this pairing in
                    // mind when changing the layout.
                    binding.noticeText.setText(item.title)
                    binding.titleText.setText(item.comment)
                    binding.addressText.setText(item.expertName)
                    binding.detailText.setText(item.position)
                    // Both option calls receive ic_avatar; the cast keeps the chain typed as RequestOptions
                    // for the second call.
                    binding.iconImage.loadImage(
                        item.imageName,
                        (RequestOptions.circleCropTransform()
                            .placeholder(R.drawable.ic_avatar) as RequestOptions)
                            .error(R.drawable.ic_avatar)
                    )
                }
            },
            layoutInflater = ReviewInflaterFactory
        )
    }
}
