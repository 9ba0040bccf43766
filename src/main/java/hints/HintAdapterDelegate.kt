package hints

import app.ui.binding.SingleTextBinding
import app.ui.items.SearchScrollingHint
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * One scrolling search hint of the main screen's search field.
 */
fun hintAdapterDelegate(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<SearchScrollingHint, Any, SingleTextBinding>(
        { layoutInflater, parent -> SingleTextBinding.inflate(layoutInflater, parent, false) },
        block = {
            bind { binding.textView.text = item.text }
        }
    )
