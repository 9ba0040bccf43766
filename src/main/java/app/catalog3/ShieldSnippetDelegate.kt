package app.catalog3

import O4.b_2
import P4.a_2
import android.view.LayoutInflater
import android.view.ViewGroup
import app.catalog4.HorizontalProductTabItem
import app.ui.binding.ShieldSnippetBinding
import app.util2.requireDrawable

/**
 * Adapter delegate for HorizontalProductTabItem entries; other item types are left for other
 * delegates.
 */
object ShieldSnippetDelegate {

    fun createDelegate(onClicked: (HorizontalProductTabItem) -> Unit): b_2<List<Any>> {
        return P4.b_2<HorizontalProductTabItem, Any, ShieldSnippetBinding>(
            { inflater, parent ->
                inflateBinding(inflater,parent)
            },
            { item: Any, _, _ -> item is HorizontalProductTabItem },
            { bindItem(onClicked) }
        ) {
            ShieldSnippetInflater.inflate(it)
        }
    }

    private fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): ShieldSnippetBinding {
        return ShieldSnippetBinding.inflate(inflater,parent, false)
    }


    /**
     * The click listener is set once and reads f() at click time, so it follows whatever item is
     * bound later.
     */
    private fun a_2<HorizontalProductTabItem, ShieldSnippetBinding>.bindItem(onClicked: (HorizontalProductTabItem) -> Unit) {
        c().root.setOnClickListener {
            // Clicking an already selected item does nothing, so onClicked fires only when the
            // selection changes.
            if (!f().selected) {
                onClicked(f())
            }
        }
        b {
            bindContent()
        }
    }

    private fun a_2<HorizontalProductTabItem, ShieldSnippetBinding>.bindContent() {
        val binding = c()
        val item = f()

        binding.nameText.text = item.name
        // The item's icon resource replaces the whole root background, not a separate icon view.
        binding.root.background = requireDrawable(e(), item.iconResId)
    }
}
