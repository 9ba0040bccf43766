/*
 * Builds a list adapter delegate that shows SortItem entries in the image-and-text frame layout.
 * It picks entries through OperationItemMatcher and inflates rows through ParentInflaterFunction.
 * A debounced click on a row passes that row's item to onClick, and each bind shows the accept
 * icon only for selected items and sets the title.
 */
package app.loyalty.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import sorting.SortItem
import app.ui.binding.FrameImageTextBinding
import app.util2.setOnDebouncedClickListener
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun createAdapterDelegate(onClick: (Any) -> Unit): AdapterDelegate<List<Any>> =
        adapterDelegateViewBinding<SortItem, Any, FrameImageTextBinding>(
                { li: LayoutInflater, p: ViewGroup -> FrameImageTextBinding.inflate(li, p, false) },
                OperationItemMatcher(),
                block = {
                    binding.root.setOnDebouncedClickListener {
                        // item is read when the click happens, so after a rebind the newly bound
                        // item is reported.
                        onClick.invoke(item)
                    }
                    bind { pls ->
                        binding.apply {
                            this.icAccept.isVisible = item.isSelected
                            this.title.text = item.title
                        }
                    }
                },
                layoutInflater = ParentInflaterFunction
        )
