/*
 * Builds a list-adapter delegate for a single PickUpTodayState row holding a switch, a store area,
 * an error text and a shimmer area. createDelegate wires the DSL with PickUpTodayMatcher and
 * PickUpTodayInflater. The setup block registers bindDelegateView, and that then runs
 * bindPickUpToday on every bind. bindPickUpToday attaches the listeners and then copies each state
 * field into the matching view.
 */
package app.shop

import app.shop.model.PickUpTodayState
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder as DelegateScope
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.ui.binding.PickUpTodayBinding
import app.util2.setShimmerVisible
import app.util2.setOnDebouncedClickListener

object PickUpTodayDelegates {

    /**
     * onClicked receives the state that is currently bound, and onShopClicked is called with no
     * argument when the pick-up area is clicked.
     */
    fun createDelegate(onClicked: (PickUpTodayState) -> Unit, onShopClicked: () -> Unit): AdapterDelegate<List<Any>> {
        return adapterDelegateViewBinding<PickUpTodayState, Any, PickUpTodayBinding>(
                { layoutInflater, root -> PickUpTodayBinding.inflate(layoutInflater, root, false) },
                PickUpTodayMatcher(),
                PickUpTodayInflater,
                {
                    bindDelegateView(onClicked, onShopClicked, this)
                })
    }


    /**
     * Returns the inflater for the parent's context, which the DSL passes to the binding lambda
     * above.
     */
    object PickUpTodayInflater : Function1<ViewGroup, LayoutInflater> {

        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater
                    .from(parent.context)
        }
    }

    /**
     * Claims a row only when the item is a PickUpTodayState.
     */
    private class PickUpTodayMatcher : (Any?, List<Any>, Int) -> Boolean {
        override fun invoke(item: Any?, items: List<Any>, position: Int): Boolean {
            return item is PickUpTodayState
        }
    }

    /**
     * Only registers the bind callback, so the views are filled each time an item is bound.
     */
    private fun bindDelegateView(onClicked: (PickUpTodayState) -> Unit, onShopClicked: () -> Unit, scope: DelegateScope<PickUpTodayState, PickUpTodayBinding>) {
        scope.bind {
            bindPickUpToday(scope, onClicked, onShopClicked, it)
        }
    }

    private fun bindPickUpToday(
            scope: DelegateScope<PickUpTodayState, PickUpTodayBinding>,
            onClicked: (PickUpTodayState) -> Unit,
            onShopClicked: () -> Unit,
            items: List<Any>) {

        with(scope.binding as PickUpTodayBinding) {
                    // Returning true consumes every touch, so the switch never toggles itself; its
                    // checked state changes only through the bind below.
                    pickUpSwitch.setOnTouchListener { _, event ->
                        if (event.action == MotionEvent.ACTION_UP) {
                            // The state is passed unchanged, not flipped as in the checkbox rows.
                            // The caller decides the new checked value.
                            onClicked(scope.item)
                        }
                        true
                    }

                    // This is set again on each bind. If showPickUp is false, the area is GONE and
                    // cannot be clicked.
                    layoutPickUpToday.setOnDebouncedClickListener { onShopClicked() }
                    (scope.item as PickUpTodayState).apply {
                        pickUpSwitch.isChecked = checked
                        layoutBtnChangeStore.visibility = if (showChangeStore) View.VISIBLE else View.GONE
                        tvPickUpTodayError.visibility = if (showError) View.VISIBLE else View.GONE
                        // The shimmer is driven by the loading flag through setShimmerVisible,
                        // separately from the other visibility flags.
                        layoutShimmer.shimmer.setShimmerVisible(loading)
                        layoutPickUpToday.visibility = if (showPickUp) View.VISIBLE else View.GONE
                        pickUpTitle.text = title
                        // The message is set even while the error view is GONE, so it is ready
                        // when showError turns true.
                        tvPickUpTodayError.text = errorMessage
                    }
                }
    }
}
