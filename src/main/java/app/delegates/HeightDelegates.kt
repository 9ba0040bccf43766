/*
 * Supplies a list adapter delegate that draws each EmptyItem as a blank frame whose height comes
 * from the item.
 */
package app.delegates

import app.listitems.EmptyItem
import app.ui.binding.FrameOnlyBinding
import app.util2.dpToPx
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

object HeightDelegates {
    fun createDelegate(): AdapterDelegate<List<Any>> {

        return adapterDelegateViewBinding<EmptyItem, Any, FrameOnlyBinding>(
            { layoutInflater, parent -> FrameOnlyBinding.inflate(layoutInflater, parent, false) }
        ) {
            bind {
                // item.height goes through context.dpToPx before it becomes the root's layout
                // height, and each bind of a reused view sets it again.
                binding.root.layoutParams.height = context.dpToPx(item.height)
            }
        }
    }
}
