package app.loyalty.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.loyalty.model.SortItem
import app.ui.binding.FrameImageTextBinding
import app.util2.setOnDebouncedClickListener
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate

/**
 * Builds a delegate that renders each SortItem as an icon-and-title row; tapping the row hands the
 * bound item to onClick.
 */
fun createAdapterDelegate(onClick: (Any) -> Unit): AdapterDelegate<List<Any>> =
        DslViewBindingListAdapterDelegate<SortItem, Any, FrameImageTextBinding>(
                { li: LayoutInflater, p: ViewGroup -> FrameImageTextBinding.inflate(li, p, false) },
                OperationItemMatcher(),
                {
                    // The listener is set once per holder but reads item at click time, so it
                    // reports the currently bound item.
                    binding.root.setOnDebouncedClickListener {
                        onClick.invoke(item)
                    }
                    bind { pls ->
                        binding.apply {
                            // The check icon appears only for accepted items.
                            this.icAccept.isVisible = item.isAccepted
                            this.title.text = item.title
                        }
                    }
                },
                ParentInflaterFunction
        )
