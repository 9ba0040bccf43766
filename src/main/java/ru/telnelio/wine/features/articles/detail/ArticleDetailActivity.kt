/*
 * Shows an article as one list whose adapter combines product cards, an article header and a web
 * view section, redrawn from each ArticleDetailViewState passed to onState. Taps in the list, the
 * share menu item and the quantity picker become ArticleDetailAction or CartEvent values passed to
 * viewModel.handleEvent. The view model replies with UiEvents in onEvent, which opens the product
 * card, the auth screen or a share chooser, and passes every CartEffect to handleCartEvent.
 * Screens started through resultLauncher report back, and RESULT_OK sends RefreshData. The view
 * model is built once from the application's component and the screen arguments.
 */
package ru.telnelio.wine.features.articles.detail

import android.app.Activity
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelLazy
import app.article.detail.ArticleHeaderDelegate
import app.article.detail.ArticleWebViewDelegate
import app.cart.CartEffect
import app.cart.CartEvent
import app.cart.handleCartEvent
import app.catalog.model.ItemDiffCallback
import app.catalog3.createDelegate
import app.adapter.DelegatesAdapter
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
import app.ui.base.getScreenArguments
import app.ui.dialogs.handleMenuItem
import app.ui.dialogs.setupToolbar
import by.kirich1409.viewbindingdelegate.internal.findRootView
import app.viewbinding.viewBinding
import articles.ArticleDetailViewState
import articles.ArticleDetailsArguments
import picker.PickerItem
import picker.QuantityPickerDialog
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.ActivityArticleDetailBinding
import ru.telnelio.wine.features.auth.AuthActivity
import ru.telnelio.wine.features.product_card.ProductCardActivity
import ru.telnelio.wine.features.evrenix.host.EvreNixActivity

class ArticleDetailActivity : BaseActivity<ArticleDetailViewState>(R.layout.activity_article_detail) {

    /**
     * BindingFactory binds the root view already found in the activity instead of inflating a
     * second layout.
     */
    private val binding by viewBinding(BindingFactory())

    /**
     * The instance is kept in this activity's ViewModelStore, so createViewModel runs only when
     * the store has none, and a configuration change reuses the same view model.
     */
    override val viewModel by ViewModelLazy(
        ArticleDetailViewModel::class,
        ViewModelStoreProvider(this),
        ActivityFactoryProvider(this) { createViewModel() },
        CreationExtrasProvider(null, this)
    )

    /**
     * Each product card callback goes through a companion function that receives this activity
     * explicitly; only the count tap stays local and opens the quantity dialog instead of reaching
     * the view model.
     */
    private val adapter = DelegatesAdapter(
        diffCallback = ItemDiffCallback,
        delegates = *arrayOf(
            createDelegate(
                onProductClicked = { onProductClicked(this, it) },
                onAddToCartClicked = { onAddToCartClicked(this, it) },
                onIncreaseQuantityClicked = { onQuantityChangeClicked(this, it) },
                onDecreaseQuantityClicked = { onRemoveFromCartClicked(this, it) },
                onReserveClicked = { onOpenProductCard(this, it) },
                onSubscribeClicked = { onOpenWineShop(this, it) },
                onFavoriteClicked = { onAddItemClicked(this, it) },
                onCountClicked = { onQuantityDialogRequested(this, it) },
                centered = true
            ),
            ArticleHeaderDelegate.create(),
            ArticleWebViewDelegate.create()
        )
    )

    /**
     * Registered as a field initializer so it exists before the activity starts; the auth screen
     * and handleCartEvent both launch through it, so a RESULT_OK from either reloads the data.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        onActivityResultReceived(this, it)
    }

    override fun onState(state: ArticleDetailViewState) {
        renderViewState(state)
    }

    override fun initViews() {
        setContentView(binding.root)
        binding.recyclerView.adapter = adapter
        // Animations are off, so replacing the whole item list on each state does not animate the
        // rows.
        binding.recyclerView.itemAnimator = null
        binding.toolbarInclude.bottomNavigation.setOnItemSelectedListener {
            onBottomNavItemSelected(this, it)
        }
        // Triggers onCreateOptionsMenu, which inflates the menu that holds the share item.
        invalidateOptionsMenu()

        setupToolbar(binding.toolbar)
        // With no screen arguments the title is set to null and stays empty.
        binding.titleText.text =
            getScreenArguments<ArticleDetailsArguments>()?.name
    }

    /**
     * The when handles only ArticleDetailEvent subtypes; any other event passes through it
     * untouched before the CartEffect check below.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            is ArticleDetailEvent.ShowProduct -> startActivity(
                createIntent(this, ProductCardActivity::class.java, ProductCardArguments(event.id))
            )
            ArticleDetailEvent.ShowAuth -> {
                // Started through resultLauncher so a successful login sends RefreshData.
                resultLauncher.launch(Intent(this@ArticleDetailActivity, AuthActivity::class.java))
            }
            is ArticleDetailEvent.ShareProduct -> {
                // The URL goes in as the shared text and event.title becomes the chooser title.
                startActivity(Intent.createChooser(Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, event.url)
                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT, getString(R.string.product_card_share))
                }, event.title))
            }
        }
        // Runs after the when for every event; the reserve callback casts its argument to
        // CartEffect.ShowReserve and throws ClassCastException for any other effect.
        if (event is CartEffect) handleCartEvent(
            event,
            resultLauncher,
            binding.root,
            supportFragmentManager,
            { onOpenProductReserve(this, it as CartEffect.ShowReserve) },
            screenName = "article page"
        )
    }

    override fun getSnackbarAnchor(): ConstraintLayout {
        return binding.root
    }

    private fun renderViewState(viewState: ArticleDetailViewState) {
        // Each state replaces the adapter's full list of items.
        adapter.items = viewState.items
        binding.errorInclude.root.isVisible = viewState.isLoading
        binding.toolbarInclude.cartBadge.isVisible = viewState.hasCartItems
        // The count text is set even while the badge is hidden.
        binding.toolbarInclude.cartBadge.text = viewState.cartCount.toString()
        binding.toolbarInclude.newNotificationsIndicator.isVisible = viewState.hasUnreadMessages
    }

    private fun showQuantityDialog(item: CarouselProduct) {
        // The picker gets the product's current and available quantities; the listener later
        // compares the chosen value with the current one.
        val dialog = QuantityPickerDialog.newInstance(
            PickerItem(item.product.quantity, item.product.availableQuantity),
            QuantityPickerListener(item, this)
        )
        dialog.show(supportFragmentManager, dialog.tag)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.common_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the share item is handled here; every other item goes to the superclass.
        if (item.itemId == R.id.menuShare) {
            viewModel.handleEvent(ArticleDetailAction.OnShareClicked)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Captures the product as it was when the dialog opened, so the quantity it compares against
     * does not follow later state updates.
     */
    class QuantityPickerListener(
        private val item: CarouselProduct,
        private val activity: ArticleDetailActivity
    ) : QuantityPickerDialog.OnQuantitySelectedListener {

        // A quantity above the current one increases the cart entry, anything else decreases it
        override fun onQuantitySelected(selectedQuantity: Int) {
            // With a current quantity of 2, choosing 5 sends OnProductIncreased with 5, while
            // choosing 2 or 1 sends OnProductDecreased with that number, so an unchanged choice
            // still counts as a decrease.
            if (selectedQuantity > item.product.quantity) {
                activity.viewModel.handleEvent(
                    CartEvent.OnProductIncreased(
                        productItem = item,
                        newQuantity = selectedQuantity
                    )
                )
            } else {
                activity.viewModel.handleEvent(
                    CartEvent.OnProductDecreased(
                        productItem = item,
                        newQuantity = selectedQuantity
                    )
                )
            }
        }
    }

    /**
     * Runs only when the view model store has no instance yet. A cast failure follows if the
     * application is not a ConfigProvider.
     */
    private fun createViewModel(): ArticleDetailViewModel {
        val viewModelFactory = (application as ConfigProvider)
            .config
            .appComponent
            .articleDetailViewModelFactory()

        // The argument type is inferred from the factory's create parameter.
        return viewModelFactory.create(getScreenArguments())
    }

    /**
     * These handlers take the activity as a parameter, so the adapter and launcher lambdas pass
     * only this and the product or result along.
     */
    companion object {

        private fun onProductClicked(activity: ArticleDetailActivity, it: CarouselProduct) = activity.viewModel.handleEvent(
            ArticleDetailAction.OnProductClicked(it)
        )

        private fun onAddToCartClicked(activity: ArticleDetailActivity, it: CarouselProduct) = activity.viewModel.handleEvent(
            CartEvent.OnBuyClicked(it)
        )

        /**
         * The card buttons send increase and decrease without a quantity, unlike the picker path,
         * which passes newQuantity.
         */
        private fun onQuantityChangeClicked(activity: ArticleDetailActivity, it: CarouselProduct) = activity.viewModel.handleEvent(
            CartEvent.OnProductIncreased(it)
        )

        private fun onRemoveFromCartClicked(activity: ArticleDetailActivity, it: CarouselProduct) = activity.viewModel.handleEvent(
            CartEvent.OnProductDecreased(it)
        )

        /**
         * Sends a reserve event keyed by the product's bitrixId rather than the whole item.
         */
        private fun onOpenProductCard(activity: ArticleDetailActivity, productItem: CarouselProduct) = activity.viewModel.handleEvent(
            CartEvent.OnReserveClicked(productItem.product.bitrixId)
        )

        private fun onOpenWineShop(activity: ArticleDetailActivity, it: CarouselProduct) = activity.viewModel.handleEvent(
            CartEvent.OnSubscribeClicked(it.product.bitrixId)
        )

        private fun onAddItemClicked(activity: ArticleDetailActivity, productItem: CarouselProduct) = activity.viewModel.handleEvent(
            CartEvent.OnFavoriteClicked(productItem)
        )

        private fun onQuantityDialogRequested(activity: ArticleDetailActivity, it: CarouselProduct) = activity.showQuantityDialog(it)

        private fun onActivityResultReceived(activity: ArticleDetailActivity, result: ActivityResult) {
            // Any other result code, cancel included, leaves the shown data as it is.
            if (result.resultCode == Activity.RESULT_OK) activity.viewModel.handleEvent(ArticleDetailAction.RefreshData)
        }

        private fun onBottomNavItemSelected(activity: ArticleDetailActivity, menuItem: MenuItem): Boolean {
            activity.handleMenuItem(menuItem)
            // Returning true lets the bottom navigation show the tapped item as selected.
            return true
        }

        // Opens the wine shops map in product reserve mode
        private fun onOpenProductReserve(activity: ArticleDetailActivity, it: CartEffect.ShowReserve) {
            // Uses startActivityForResult with request code 623, so its result bypasses
            // resultLauncher and sends no RefreshData.
            activity.startActivityForResult(
                createIntent(activity, EvreNixActivity::class.java, ScreenArguments(MapMode.PRODUCT_RESERVE, it.id, null, true, false, 0)),
                623
            )
        }
    }

    /**
     * Named class used as the binding factory; it binds to the view that findRootView returns for
     * the activity.
     */
    class BindingFactory : (Activity) -> ActivityArticleDetailBinding {
        override fun invoke(activity: Activity): ActivityArticleDetailBinding {
            return ActivityArticleDetailBinding.bind(findRootView(activity))
        }
    }
}
