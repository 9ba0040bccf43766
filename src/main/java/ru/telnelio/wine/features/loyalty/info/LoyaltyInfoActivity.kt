/*
 * Shows the loyalty program info screen: a toolbar with a back arrow and a recycler list whose
 * rows come from section, divider, pager and item delegates. Each state from the view model
 * reaches onState. renderState then writes the screen title into titleText and hands the blocks to
 * the adapter. The async differ compares them with the previous list using ItemDiffCallback.
 */
package ru.telnelio.wine.features.loyalty.info

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.catalog.model.ItemDiffCallback
import app.factory.lazyViewModel
import app.loyalty.data.createDividerDelegate
import app.loyalty.data.createItemDelegate
import app.loyalty.data.createPagerDelegate
import app.loyalty.data.createSectionDelegate
import app.ui.base.BaseActivity
import app.viewbinding.viewBinding
import loyalty.LoyaltyInfoViewState
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.RecyclerScreenBinding3
import by.kirich1409.viewbindingdelegate.internal.findRootView

class LoyaltyInfoActivity : BaseActivity<LoyaltyInfoViewState>(R.layout.activity_loyalty_info) {

    private val binding by viewBinding { activity: LoyaltyInfoActivity -> RecyclerScreenBinding3.bind(findRootView(activity)) }

    /**
     * The Application must implement ConfigProvider, or this cast throws.
     */
    override val viewModel by lazyViewModel<LoyaltyInfoViewModel>(
            create = { (application as ConfigProvider).config.appComponent.loyaltyInfoViewModelSource().providedViewModel })

    override fun getSnackbarAnchor(): CoordinatorLayout = binding.root

    /**
     * Lazy, so the instance attached in initViews is the same one that renderState later fills.
     */
    private val adapter by lazy {
        com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter(ItemDiffCallback, createSectionDelegate(),
                createDividerDelegate(),
                createPagerDelegate(),
                createItemDelegate()
        )
    }

    override fun onState(state: LoyaltyInfoViewState) {
        renderState(state)
    }

    override fun initViews() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        // The toolbar's own title is blanked because the screen title is shown in titleText.
        supportActionBar?.setTitle("")
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        // The toolbar arrow runs the same path as the system back button.
        binding.toolbar.setNavigationOnClickListener { navigateBack() }
        binding.recyclerView.adapter = adapter
    }

    private fun navigateBack() {
        onBackPressed()
    }

    fun renderState(viewState: LoyaltyInfoViewState) {
        binding.titleText.text = viewState.screenTitle
        // Setting items submits the list to AsyncListDiffer, which computes the diff off the main
        // thread and then updates the rows.
        viewState.blocks.let { adapter.items = it }
    }

}
