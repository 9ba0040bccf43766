/*
 * Builds the delegate for a title row. It claims only EventDateItem entries, and on each bind it
 * writes the item's dateForTitle and dayOfWeek into the two text views of the inflated pair
 * layout. The binding is inflated without being attached to the parent, and the RecyclerView adds
 * it itself.
 */
package app.welvetro

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder as DelegateScope
import app.event.EventDateItem
import app.ui.binding.FrameTextPairBinding

/**
 * Title row with a date and a day of the week
 */
internal object TitleDelegate {

    fun createDelegate(): AdapterDelegate<List<Any>> {
        return adapterDelegateViewBinding<EventDateItem, Any, FrameTextPairBinding>(
                ::inflateBinding,
                { o, _, _ ->
                    o is EventDateItem
                }, TitleInflater, ::setupBinding
        )
    }

    private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup): FrameTextPairBinding {
        return FrameTextPairBinding.inflate(layoutInflater, root, false)
    }

    private fun setupBinding(scope: DelegateScope<EventDateItem, FrameTextPairBinding>) {
        scope.bind { bindTitle(scope, it) }
    }

    /**
     * The payload list is not used, so every bind, full or partial, rewrites both texts.
     */
    private fun bindTitle(scope: DelegateScope<EventDateItem, FrameTextPairBinding>, it: List<Any>) {
        scope.binding.apply {
            titleText.text = scope.item.dateForTitle
            subtitleText.text = scope.item.dayOfWeek
        }
    }

    private object TitleInflater : (ViewGroup) -> LayoutInflater {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater.from(parent.context)
        }
    }
}
