/*
 * Shows the user's purchased items, or an empty state, from the data the presenter passes to
 * showPurchasedItems. Adapter callbacks send removals and quantity changes to the presenter's
 * updateItem. Opening reviews round-trips the row position through request code 2404, so an OK
 * result can drop that row. When the last row goes, the empty layout replaces the list. The
 * catalog button and product card open other screens through deep links and IntentNavigator.
 */
package ru.telnelio.wine.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import base.BaseMvpActivity
import card.ProductCardArgs
import catalog.PurchasedItem
import deeplink.DeepLinkNavigator
import di.ActivityComponent
import ids.ViewIds
import javax.inject.Inject
import javax.inject.Provider
import navigation.IntentNavigator
import purchases.PurchasedItemsPresenter
import purchases.PurchasedItemsView
import ru.telnelio.wine.R
import ru.telnelio.wine.features.product_card.ProductCardActivity
import ru.telnelio.wine.service.api.responses.profile.PurchasedItemsData
import ru.telnelio.wine.ui.adapter.YourPurchasedItemsRecyclerViewAdapter
import ru.telnelio.wine.ui.widget.font.SimpleButton
import ru.telnelio.wine.ui.widget.font.SimpleTextView
import ru.telnelio.wine.ui.widget.recyclerview.SimpleRecyclerView

class YourPurchasedItemsActivity : BaseMvpActivity<PurchasedItemsView, PurchasedItemsPresenter>(),
    PurchasedItemsView {

    companion object

    @Inject
    lateinit var presenterProvider: Provider<PurchasedItemsPresenter>

    @Inject
    lateinit var yourPurchasedItemsActivityPresenter: PurchasedItemsPresenter

    override fun getCoordinatorLayout(): CoordinatorLayout {
        return findViewById(ViewIds.coordinator)
    }

    override fun injectComponent(mvpComponent: ActivityComponent) {
        mvpComponent.inject(this)
    }

    override fun providePresenter(): PurchasedItemsPresenter {
        return yourPurchasedItemsActivityPresenter
    }

    fun createPresenter(): PurchasedItemsPresenter {
        return presenterProvider.get()
    }

    /**
     * Forwards to the base activity's error display.
     */
    override fun showError(error: String) {
        showErrorMessage(error)
    }

    override fun openProductCard(id: Long) {
        // The item id travels inside ProductCardArgs, built by IntentNavigator.
        val intent = IntentNavigator.createIntent(this, ProductCardActivity::class.java, ProductCardArgs(id))
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_your_purchased_items)

        setToolbarTitle(getString(R.string.your_purchased_items))

        findViewById<SimpleButton>(ViewIds.toCatalogButton).setOnClickListener {
            // The categories deep link comes from a string resource, not a hard-coded target.
            DeepLinkNavigator.open(this, getString(R.string.deep_link_categories))
        }
    }

    override fun showPurchasedItems(purchasedItemsData: PurchasedItemsData) {
        // Both a null and an empty list lead to the empty state.
        if (purchasedItemsData.items != null && purchasedItemsData.items!!.isNotEmpty()) {
            // Each call builds a new adapter, replacing the previous one and any row changes it
            // held.
            findViewById<SimpleRecyclerView>(ViewIds.purchasedItemsList).adapter = YourPurchasedItemsRecyclerViewAdapter(
                this,
                yourPurchasedItemsActivityPresenter.getAdapterData(),
                purchasedItemsData.items!!,
                object : YourPurchasedItemsRecyclerViewAdapter.Listener {
                    override fun onRemoveClick(xmlId: Long) {
                        // Removal is encoded as quantity 0 with false; a quantity change passes
                        // the new value with true.
                        yourPurchasedItemsActivityPresenter.updateItem(xmlId, 0, false)
                    }

                    override fun onQuantityChange(xmlId: Long, quantity: Int) {
                        yourPurchasedItemsActivityPresenter.updateItem(xmlId, quantity, true)
                    }
                }
            )

            findViewById<LinearLayout>(ViewIds.emptyLayout).visibility = View.GONE
            findViewById<SimpleRecyclerView>(ViewIds.purchasedItemsList).visibility = View.VISIBLE
        } else {
            // Empty-state text comes from server messages when present; otherwise hasOrders picks
            // between two string pairs. Example: no items, newMessages null, hasOrders true gives
            // you_buy_nothing_not_empty.
            if (purchasedItemsData.newMessages != null) {
                findViewById<SimpleTextView>(ViewIds.emptyTitle).text = purchasedItemsData.newMessages!!.youBuyNothing
                findViewById<SimpleTextView>(ViewIds.emptyDescription).text = purchasedItemsData.newMessages!!.youBuyNothingDescription
            } else {
                if (purchasedItemsData.hasOrders) {
                    findViewById<SimpleTextView>(ViewIds.emptyTitle).setText(R.string.you_buy_nothing_not_empty)
                    findViewById<SimpleTextView>(ViewIds.emptyDescription).setText(R.string.you_buy_nothing_description_not_empty)
                } else {
                    findViewById<SimpleTextView>(ViewIds.emptyTitle).setText(R.string.you_buy_nothing)
                    findViewById<SimpleTextView>(ViewIds.emptyDescription).setText(R.string.you_buy_nothing_description)
                }
            }

            findViewById<LinearLayout>(ViewIds.emptyLayout).visibility = View.VISIBLE
            findViewById<SimpleRecyclerView>(ViewIds.purchasedItemsList).visibility = View.GONE
        }
    }

    override fun openReviews(entity: PurchasedItem, position: Int) {
        val intent = Intent(this, ProductReviewsActivity::class.java)
        intent.putExtra("itemId", entity.id)
        intent.putExtra("ITEM_TAGS", entity.tags)
        intent.putExtra("ITEM_FLAGS", entity.flags)
        intent.putExtra("ITEM_FOCUS_DOWN", true)
        // The position is sent out so the result can say which row to remove.
        intent.putExtra("position", position)
        // 2404 must match the request code checked in handleActivityResult.
        launchForResult(2404, intent)
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A row is removed only for an OK result with a position extra; the hasExtra check means
        // the 0 default is never used.
        if (requestCode == 2404 && resultCode == Activity.RESULT_OK && data != null && data.hasExtra("position")) {
            val position = data.getIntExtra("position", 0)
            (findViewById<SimpleRecyclerView>(ViewIds.purchasedItemsList).adapter as YourPurchasedItemsRecyclerViewAdapter).removeItem(position)

            // After the last row is removed, the list is swapped for the empty layout, which shows
            // whatever empty texts were last set.
            if ((findViewById<SimpleRecyclerView>(ViewIds.purchasedItemsList).adapter as YourPurchasedItemsRecyclerViewAdapter).itemCount == 0) {
                findViewById<LinearLayout>(ViewIds.emptyLayout).visibility = View.VISIBLE
                findViewById<SimpleRecyclerView>(ViewIds.purchasedItemsList).visibility = View.GONE
            }
        } else {
            // Any other result goes to the base activity.
            super.handleActivityResult(requestCode, resultCode, data)
        }
    }
}
