/*
 * Shows a list of shops in a recycler view and sends user actions to a presenter. The presenter
 * comes from the application's config component and is built with this fragment's screen
 * arguments. A row click goes to the presenter as ShopClickAction.OnShopClicked. The presenter
 * answers with view states, which renderViewState draws, and with UI events, which onEvent
 * handles. An event either opens a shop details dialog as a child fragment or starts the express
 * delivery activity for a result, and an OK result is handed to the host activity, which then
 * finishes.
 */
package app.shops.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.view.isVisible
import app.catalog.model.ItemDiffCallback
import app.catalog.model.ListItem
import app.mapscreen.ScreenArguments
import app.mapscreen.ShopItemScreenArgument
import shop.ShopItem
import app.ui.base.BaseStateFragment
import app.ui.base.UiEvent
import app.ui.base.createIntent
import app.ui.base.getScreenArguments
import app.ui.base.setScreenArguments
import app.factory.lazyViewModel
import app.util2.setAdapterWhileAttached
import app.viewbinding.fragmentViewBinding
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import express.StoreDetailsExpressArguments
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.FragmentEvreNixListBinding
import ru.telnelio.wine.features.evrenix.details_express_delivery.StoreDetailsExpressDeliveryActivity
import shop.details.ShopDetailsDialog

class EvreNixListFragment :
    BaseStateFragment<EvreNixListViewState>(layoutRes = R.layout.coordinator_recycler) {

    /**
     * Bound to the fragment's current view, so it may only be read between view creation and view
     * destruction.
     */
    private val binding by fragmentViewBinding { FragmentEvreNixListBinding.bind(it.requireView()) }

    override val viewModel by lazyViewModel { createViewModelFactory() }

    /**
     * Created once per fragment instance and kept when the view is recreated; onViewInitialized
     * attaches it to each new recycler view.
     */
    val shopsAdapter by lazy { createShopsAdapter() }

    /**
     * Registered during field initialisation because AndroidX requires result launchers to be
     * registered before the fragment is created.
     */
    private val activityResultLauncher = registerForActivityResult(
        StartActivityForResult()
    ) { onActivityResultReceived(it) }

    private fun createShopsAdapter(): AsyncListDifferDelegationAdapter<ListItem> {
        return AsyncListDifferDelegationAdapter(
            ItemDiffCallback,
            createShopDelegate { onShopItemClicked(it) }
        )
    }

    private fun onShopItemClicked(shopItem: ShopItem) {
        viewModel.handleEvent(ShopClickAction.OnShopClicked(shopItem))
    }

    /**
     * Only RESULT_OK is passed on, with the returned data, to the host activity. A cancelled
     * result leaves this list open, and nothing happens if the fragment is detached.
     */
    private fun onActivityResultReceived(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity?.apply {
                setResult(Activity.RESULT_OK, result.data)
                finish()
            }
        }
    }

    /**
     * The application object must implement ConfigProvider or the cast throws; the screen
     * arguments read here are set by newInstance.
     */
    private fun createViewModelFactory(): ShopsListPresenter {
        val applicationContext = requireActivity().application
        val configProvider = applicationContext as ConfigProvider
        return configProvider.getConfig().appComponent.shopsListPresenterFactory()
            .create(getScreenArguments<ScreenArguments>())
    }

    override fun onRender(state: EvreNixListViewState) {
        renderViewState(state)
    }

    override fun onViewInitialized() {
        binding.recyclerViewEvreNixList.setAdapterWhileAttached(shopsAdapter)
    }

    override fun onEvent(event: UiEvent) {
        when (event) {
            is ShopEvent.ShowDetails -> {
                val dialog = ShopDetailsDialog.newInstance(
                    ShopItemScreenArgument(
                        shop = event.shopItem,
                        mapMode = event.mapMode,
                        isCanReserved = event.isCanReserved,
                        productDetailedId = event.productId
                    )
                )
                // Checking the tag stops a second details dialog from being stacked on top when
                // the event repeats while one is already shown.
                if (childFragmentManager.findFragmentByTag(ShopDetailsDialog::class.java.simpleName) == null) dialog.show(
                    childFragmentManager,
                    ShopDetailsDialog::class.java.simpleName
                )
            }

            is ShopEvent.ShowExpressDetails -> {
                val intent = createIntent(
                    requireContext(),
                    StoreDetailsExpressDeliveryActivity::class.java,
                    StoreDetailsExpressArguments(shop = event.store),
                )
                activityResultLauncher.launch(intent)
            }
        }
    }

    fun renderViewState(viewState: EvreNixListViewState) {
        // Only a Result state replaces the list, and other states keep the last items shown; the
        // warning block and its text below are updated for every state.
        when (val state = viewState.state) {
            is EvreNixListViewState.State.Result -> {
                shopsAdapter.setItems(state.filteredShops)
            }

            else -> {
                //no - op
            }
        }

        binding.layoutStoresTime.isVisible = viewState.hasWarning
        binding.emptyText.text = viewState.warningMessage
    }

    companion object {
        fun newInstance(arguments: ScreenArguments): EvreNixListFragment {
            return EvreNixListFragment().also {
                it.setScreenArguments(arguments)
            }
        }
    }
}
