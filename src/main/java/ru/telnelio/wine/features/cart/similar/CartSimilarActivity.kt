/*
 * Shows a list of products similar to a cart item and lets the user choose one. During setup it
 * reads "static_unifier" and "quantity" from the launch extras and asks SimilarViewModel to load.
 * Loaded ListItems come back through onState and are rendered into an adapter that diffs
 * asynchronously. Tapping a choice sends OnChangeClick with the chosen id, the extras' quantity
 * and "id_for_delete". The view model replies with CloseScreen, which finishes the activity, or
 * with ShowError, which appears as a toast.
 */
package ru.telnelio.wine.features.cart.similar

import android.app.Activity
import android.view.View
import android.widget.Toast
import app.ui.base.BaseActivity
import app.ui.base.UiEvent
import by.kirich1409.viewbindingdelegate.internal.findRootView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import ui.similar.SimilarItemAdapterDelegate
import app.catalog.model.ItemDiffCallback
import app.catalog.model.ListItem
import app.config.ConfigProvider
import ru.telnelio.wine.R
import ru.telnelio.wine.databinding.ActivityCartSimilarBinding
import app.factory.lazyViewModel

class CartSimilarActivity :
    BaseActivity<ViewState>(R.layout.activity_cart_similar) {
    /**
     * The factory binds to the activity's existing root view instead of inflating a new layout.
     */
    private val binding: ActivityCartSimilarBinding by viewBinding(ActivityBindingFactory())

    override val viewModel: SimilarViewModel by lazyViewModel { createViewModel() }

    override fun getSnackbarAnchor(): View {
        return binding.root
    }

    private val adapter by lazy { createAdapter() }

    override fun onState(state: ViewState) = render(state)

    override fun initViews() {
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.title = ""
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // Loading starts only when the extras contain "static_unifier". If the key is missing, the
        // state stays LoadingState and the list stays empty. A missing quantity defaults to 1.
        intent.extras?.let {
            if (it.containsKey("static_unifier")) {
                viewModel.handleEvent(
                    SimilarIntent.OnProductsLoad(
                        it.getString("static_unifier", ""),
                        it.getInt("quantity", 1)
                    )
                )
            }
        }
        binding.list.adapter = adapter
    }

    override fun onEvent(event: UiEvent) {
        when (event) {
            is SimilarEvent.ShowError -> {
                Toast.makeText(this, event.error, Toast.LENGTH_SHORT).show()
            }
            is SimilarEvent.CloseScreen -> {
                finish()
            }
        }
    }

    fun render(viewState: ViewState) {
        // LoadingState draws nothing, so any items already in the list stay there until a Result
        // arrives.
        when (val state = viewState.state) {
            is ViewState.SimilarState.LoadingState -> {}
            is ViewState.SimilarState.Result -> {
                // The adapter diffs the new list against the old one with ItemDiffCallback, off
                // the main thread.
                adapter.setItems(state.products)
            }
        }
    }

    /**
     * The cast fails with ClassCastException unless the application implements ConfigProvider.
     */
    private fun CartSimilarActivity.createViewModel(): SimilarViewModel {
        val component = (application as ConfigProvider).config.appComponent
        val provider = component.similarViewModelProvider()
        return provider.getViewModel()
    }

    private fun CartSimilarActivity.createAdapter(): AsyncListDifferDelegationAdapter<ListItem> {
        return AsyncListDifferDelegationAdapter(
            ItemDiffCallback,
            SimilarItemAdapterDelegate.createSimilarItemDelegate(
                onChoiceClicked = {
                    intent.extras.let { bundle ->
                        if (bundle != null) {
                            // This is sent only when launch extras exist. A missing quantity
                            // defaults to 1 and a missing "id_for_delete" defaults to 0L.
                            viewModel.handleEvent(
                                SimilarIntent.OnChangeClick(
                                    itemId = it,
                                    quantity = bundle.getInt("quantity", 1),
                                    itemForDelete = bundle.getLong("id_for_delete", 0L),
                                )
                            )
                        }
                    }
                }
            )
        )
    }

    companion object {
        const val ITEM_SPAN = 8
    }

    /**
     * Implementing the function type lets the viewBinding delegate call invoke on this factory.
     */
    class ActivityBindingFactory : (Activity) -> ActivityCartSimilarBinding {
        fun createBinding(activity: Activity): ActivityCartSimilarBinding {
            return ActivityCartSimilarBinding.bind(findRootView(activity))
        }

        override fun invoke(p1: Activity): ActivityCartSimilarBinding {
            return createBinding(p1)
        }
    }
}
