package app.shop

import app.shop.model.FilterChipItem
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder as DelegateScope
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate as ViewBindingAdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ConstraintViewBinding
import app.util2.setOnDebouncedClickListener

object HintDelegates {

    fun createDelegate(onClick: Function1<Any, Unit?>, onHintClicked: Function1<Any, Unit?>): AdapterDelegate {
        return ViewBindingAdapterDelegate(
                { layoutInflater, root -> ConstraintViewBinding.inflate(layoutInflater, root, false) },
                HintMatcher(),
                {
                    bindHint(onClick, onHintClicked, this)
                },
                HintInflater)
    }


    object HintInflater : Function1<ViewGroup, LayoutInflater> {

        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater
                    .from(parent.context)
        }
    }

    private class HintMatcher : (Any?, List<Any>, Int) -> Boolean {
        override fun invoke(item: Any?, items: List<Any>, position: Int): Boolean {
            // Only FilterChipItem items match, which keeps the casts in bindHintItems valid.
            return item is FilterChipItem
        }
    }

    private fun bindHint(onClick: Function1<Any, Unit?>, onHintClicked: Function1<Any, Unit?>, scope: DelegateScope) {
        scope.onBind {
            bindHintItems(scope, onClick, onHintClicked, it)
        }
    }

    private fun bindHintItems(
            scope: DelegateScope,
            onClick: Function1<Any, Unit?>,
            onHintClicked: Function1<Any, Unit?>,
            items: MutableList<out Any>) {

        with(scope.binding as ConstraintViewBinding) {
                    // A click on the row passes the whole item, while a click on the hint passes
                    // only its filterHint.
                    root.setOnDebouncedClickListener { onClick(scope.item) }
                    hint.setOnDebouncedClickListener {
                        (scope.item as FilterChipItem).filterHint?.also {
                            onHintClicked(it)
                        }
                    }
                    (scope.item as FilterChipItem).apply {
                        // The explicit this@with is needed because FilterChipItem's title and
                        // description would otherwise shadow the binding's views of the same name.
                        this@with.title.text = this.title
                        this@with.description.visibility = if (this.showDescription) View.VISIBLE else View.GONE
                        this@with.description.text = this.description
                        // Hint visibility depends only on showHint, not on whether filterHint is
                        // null.
                        hint.visibility = if (this.showHint) View.VISIBLE else View.GONE
                    }
                }
    }
}
