package app.catalog3

import O4.b_2
import P4.a_2
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.FrameBinding3

object HeaderDelegate {

    /**
     * Every DividerItem shows the same frame; no per-item data is bound.
     */
    fun createHeaderDelegate(): b_2<List<Any>> {
        return P4.b_2<DividerItem, Any, FrameBinding3>(
            { inflater, parent ->
                inflateHeader(inflater,parent)
            },
            { item: Any, _, _ -> item is DividerItem },
            {
                bindHeader()
            }
        ) {
            HeaderInflater.inflate(it)
        }
    }

    private fun inflateHeader(inflater: LayoutInflater, parent:ViewGroup): FrameBinding3 {
        // false leaves the view unattached; the caller attaches it.
        return  FrameBinding3.inflate(inflater,parent, false)
    }

    /**
     * The bind block is empty on purpose, as the layout is static.
     */
    private fun a_2<DividerItem, FrameBinding3>.bindHeader() {
        b {
            //do nothing
        }
    }
}
