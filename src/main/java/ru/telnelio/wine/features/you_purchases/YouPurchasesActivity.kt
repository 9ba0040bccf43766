/*
 * Shows the user's purchased products in a list, along with an empty state, bottom navigation, a
 * cart badge and an unread-notification dot, all drawn from YouPurchasesViewState. Input flows one
 * way: list callbacks, scrolling, resume and dialog choices become events passed to
 * viewModel.handleEvent. The view model answers with new states through onState and with one-off
 * effects through onEvent. Cart effects are delegated to the shared handleCartEvent, product taps
 * open the product card, and the empty-state button either opens login or shows a toast.
 */
package ru.telnelio.wine.features.you_purchases

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelLazy
import app.adapter.DelegatesAdapter
import app.cart.CartEffect
import app.cart.CartEvent
import app.cart.handleCartEvent
import app.catalog.model.ItemDiffCallback
import app.catalog3.ProductItemDelegates
import app.factory.ActivityFactoryProvider
import app.factory.CreationExtrasProvider
import app.factory.ViewModelStoreProvider
import app.home.CarouselProduct
import app.mapscreen.MapMode
import app.mapscreen.ScreenArguments
import app.product4.ProductCardArguments
import app.ui.base.BaseActivity
import app.ui.base.UiEvent
import app.ui.base.createIntent
import app.ui.dialogs.MenuHandler
import app.ui.text.resolve
import app.util2.Analytics
import app.util2.addOnScrollCallbacks
import app.util2.applyItemSpacing
import app.util2.setOnDebouncedClickListener
import by.kirich1409.viewbindingdelegate.viewBinding
import picker.PickerItem
import picker.QuantityPickerDialog
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.ActivityYouPurchasesBinding
import ru.telnelio.wine.features.auth.AuthActivity
import ru.telnelio.wine.features.product_card.ProductCardActivity
import ru.telnelio.wine.features.product_card.ProductCardEvent
import ru.telnelio.wine.features.evrenix.host.EvreNixActivity
import ru.telnelio.wine.features.you_purchases.YouPurchasesViewState.EmptyHolder.EmptyHolderAction

class YouPurchasesActivity : BaseActivity<YouPurchasesViewState>(R.layout.activity_you_purchases) {

    /**
     * Built through the application's appComponent factory, so the application class must
     * implement ConfigProvider or the cast fails when viewModel is first read.
     */
    override val viewModel: YouPurchasesViewModel by ViewModelLazy(
        YouPurchasesViewModel::class,
        ViewModelStoreProvider(this),
        ActivityFactoryProvider(this) {
            val appComponent = (application as ConfigProvider).config.appComponent
            appComponent.youPurchasesViewModelFactory().create()
        },
        CreationExtrasProvider(null, this)
    )

    /**
     * Registered as a property initializer because registerForActivityResult must run before the
     * activity is started. An OK result is reported to the view model as the post-auth subscribe
     * event, and any other result is ignored.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.handleEvent(ProductCardEvent.OnSubscribeDialogAfterAuthClicked)
            }
        }

    private val binding by viewBinding(ActivityYouPurchasesBinding::bind)

    override fun getSnackbarAnchor(): View = binding.root

    private val adapter by lazy { createAdapter() }

    override fun initViews() {
        setContentView(binding.root)
        binding.includedEmpty.bottomNavigation.menu.findItem(R.id.menuProfile).isChecked = true
        val bottomNavigationMenu = binding.includedEmpty.bottomNavigation

        bottomNavigationMenu.setOnItemSelectedListener { item ->
            MenuHandler.handleMenuItem(this, item)
        }

        with(binding.purchases) {
            applyItemSpacing()
            // Item animations are switched off so the list updates from each new state are applied
            // without change animations.
            itemAnimator = null
            adapter = this@YouPurchasesActivity.adapter
        }
        binding.back.setOnDebouncedClickListener { finish() }
        // Every scroll callback reports the current position to the view model as OnScrolled.
        binding.purchases.addOnScrollCallbacks({
            viewModel.handleEvent(PurchasesAction.OnScrolled(it))
        })
    }

    override fun onEvent(event: UiEvent) {
        when (event) {
            is CartEffect -> {
                handleCartEvent(
                    event = event,
                    launcher = null,
                    rootView = binding.root,
                    supportFragmentManager = supportFragmentManager,
                    selectShop = { openEvreNixForReserve(it as CartEffect.ShowReserve) },
                    screenName = "bought page"
                )
            }

            is PurchasesEvent.ShowProduct -> startActivity(
                createIntent(
                    context = this@YouPurchasesActivity,
                    clazz = ProductCardActivity::class.java,
                    screenArguments = ProductCardArguments(id = event.id)
                )
            )
        }
    }

    /**
     * Renders the whole state on every call. The list is always replaced, and the visibility of
     * the list, empty message and button follows hasItems and showEmptyState rather than whether
     * emptyHolder is null.
     */
    override fun onState(viewState: YouPurchasesViewState) = with(binding) {
        adapter.setItems(viewState.items)
        viewState.emptyHolder?.let {
            errorMessage.text = it.errorText
            toCatalog.text = it.buttonText.resolve(resources)
            // The click listener is replaced on each state that carries an emptyHolder, so the
            // action it opens is the one from the latest such state.
            toCatalog.setOnDebouncedClickListener {
                openEmptyAction(
                    viewState.emptyHolder.onClickOpen
                )
            }
        }
        purchases.isVisible = viewState.hasItems
        errorMessage.isVisible = viewState.showEmptyState
        toCatalog.isVisible = viewState.showEmptyState

        includedHeader.root.isVisible = viewState.isLoading

        includedEmpty.cartBadge.isVisible = viewState.hasCart
        // The badge text is set even when hasCart hides the badge.
        includedEmpty.cartBadge.text = viewState.cartCount.toString()

        includedEmpty.newNotificationsIndicator.isVisible = viewState.hasUnreadMessages
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including the first one after creation, so the view model hears
        // each time the screen comes back to the foreground.
        viewModel.handleEvent(PurchasesAction.OnResumed)
    }

    /**
     * Opens the map screen in product-reserve mode for the reserved product's id, with reservation
     * allowed.
     */
    private fun openEvreNixForReserve(item: CartEffect.ShowReserve) {
        startActivityForResult(
            createIntent(
                context = this,
                clazz = EvreNixActivity::class.java,
                screenArguments = ScreenArguments(
                    mapMode = MapMode.PRODUCT_RESERVE,
                    productDetailedId = item.id,
                    null,
                    canReserved = true,
                    false,
                    0
                )
            ),
            623
        )
    }

    /**
     * Built lazily on first use in initViews. Each list callback is turned into a CartEvent or
     * PurchasesAction for the view model, except count taps, which open the quantity dialog in
     * this activity.
     */
    private fun createAdapter() = DelegatesAdapter(
        ItemDiffCallback,
        ProductItemDelegates.createProductDelegate(
            onBuyClicked = { item -> viewModel.handleEvent(CartEvent.OnBuyClicked(item)) },
            onIncreaseClicked = { item -> viewModel.handleEvent(CartEvent.OnProductIncreased(item)) },
            onRemoveClicked = { item -> viewModel.handleEvent(CartEvent.OnProductDecreased(item)) },
            onFavoriteClicked = { item -> viewModel.handleEvent(CartEvent.OnFavoriteClicked(item)) },
            onReserveClicked = { item -> viewModel.handleEvent(CartEvent.OnReserveClicked(item.product.bitrixId)) },
            onCardClicked = { item -> viewModel.handleEvent(PurchasesAction.OnShowProductClicked(item)) },
            onSubscribeClicked = { id -> viewModel.handleEvent(CartEvent.OnSubscribeClicked(id as Long)) },
            onCountClicked = { item -> showQuantityDialog(item) }
        )
    )

    /**
     * The picker starts from the product's current cart quantity and its available quantity. A
     * choice above the current quantity is sent as an increase and anything else as a decrease
     * carrying the new value. For example, with quantity 3, picking 5 sends OnProductIncreased
     * with 5, while picking 3 or 1 sends OnProductDecreased with 3 or 1.
     */
    private fun showQuantityDialog(item: CarouselProduct) {
        val currentItem =
            PickerItem(
                quantity = item.product.quantity,
                availableQuantity = item.product.availableQuantity
            )

        val dialog = QuantityPickerDialog.newInstance(
            pickerItem = currentItem,
            listener = object : QuantityPickerDialog.OnQuantitySelectedListener {
                override fun onQuantitySelected(selectedQuantity: Int) {
                    if (selectedQuantity > item.product.quantity) {
                        viewModel.handleEvent(
                            CartEvent.OnProductIncreased(
                                productItem = item,
                                newQuantity = selectedQuantity
                            )
                        )
                    } else {
                        viewModel.handleEvent(
                            CartEvent.OnProductDecreased(
                                productItem = item,
                                newQuantity = selectedQuantity
                            )
                        )
                    }
                }
            }
        )
        dialog.show(supportFragmentManager, dialog.tag)
    }

    /**
     * The catalog action only shows the soon string as a toast, and the login action starts
     * AuthActivity without waiting for a result.
     */
    private fun openEmptyAction(onClickOpen: EmptyHolderAction) {
        when (onClickOpen) {
            EmptyHolderAction.CATALOG -> Analytics.showToast(
                this,
                getString(R.string.soon)
            )

            EmptyHolderAction.LOGIN -> {
                val intent = Intent(this, AuthActivity::class.java)
                startActivity(intent)
            }
        }
    }

    companion object
}
