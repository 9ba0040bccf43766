package app.welvetro

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate as BindingAdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder as DelegateScope
import app.event.EventDateItem
import app.ui.binding.FrameTextPairBinding

/**
 * Title row with a date and a day of the week
 */
internal object TitleDelegate {

    fun createDelegate(): AdapterDelegate<Any> {
        return BindingAdapterDelegate(
                ::inflateBinding,
                { o, _, _ ->
                    o is EventDateItem
                }, ::setupBinding, TitleInflater
        )
    }

    private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup): FrameTextPairBinding {
        return FrameTextPairBinding.inflate(layoutInflater, root, false)
    }

    /**
     * Only registers the bind callback. Views are filled when onBind runs.
     */
    private fun setupBinding(scope: DelegateScope<Any>) {
        scope.onBind { bindTitle(scope, it) }
    }

    /**
     * Both texts come straight from the item on every bind. The payload list is ignored.
     */
    private fun bindTitle(scope: DelegateScope<Any>, it: List<Any>) {
        scope.binding<FrameTextPairBinding>().apply {
            dateText.text = scope.item<EventDateItem>().dateForTitle
            nameText.text = scope.item<EventDateItem>().dayOfWeek
        }
    }

    private object TitleInflater : (ViewGroup) -> LayoutInflater {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater.from(parent.context)
        }
    }
}
