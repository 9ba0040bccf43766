/*
 * Shows one store for express delivery, splits the cart into items the store has and items it
 * lacks, and lets the user confirm the store. onCreate reads the store id from the intent and asks
 * the presenter to load it. The presenter answers through showStore and showCartItems. When the
 * presenter calls finishWithSuccess, RESULT_OK goes back to the caller. Moxy builds the presenter
 * through providePresenter from the injected presenterProvider. Every view is reached through
 * findViewCached, which fills viewCache lazily, so lookups only work after setContentView has run.
 */
package ru.telnelio.wine.ui.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import base.BaseMvpActivity
import cart.CartItemEntity
import com.google.android.flexbox.FlexboxLayout
import di.ActivityComponent
import expressdelivery.ExpressDeliveryStorePresenter
import expressdelivery.ExpressDeliveryStoreView
import ids.ViewIds
import java.util.LinkedHashMap
import javax.inject.Inject
import metro.MetroLayoutHelper
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import provider.PresenterProvider
import ru.telnelio.wine.R
import ru.telnelio.wine.ui.widget.font.SimpleButton
import ru.telnelio.wine.ui.widget.font.SimpleTextView
import ru.telnelio.wine.ui.widget.recyclerview.SimpleRecyclerView
import ru.telnelio.wine.utils.plugin.eventDeliveryShopSetClick
import storeitems.StoreItemsAdapter
import stores.Store
import utils.StringUtils

class ExpressDeliveryStoreActivity :
    BaseMvpActivity<ExpressDeliveryStoreView, ExpressDeliveryStorePresenter>(),
    ExpressDeliveryStoreView {

    /**
     * providePresenter reads this provider, so it must be injected before Moxy asks for a
     * presenter.
     */
    @Inject
    lateinit var presenterProvider: PresenterProvider<ExpressDeliveryStorePresenter>

    /**
     * Moxy fills this through providePresenter; getMvpPresenter hands this same instance to the
     * rest of the class.
     */
    @Inject
    @InjectPresenter
    lateinit var activityPresenter: ExpressDeliveryStorePresenter

    /**
     * Maps a view id to the view found for it; only findViewCached writes to it, and nothing
     * clears it.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    @ProvidePresenter
    fun providePresenter(): ExpressDeliveryStorePresenter = presenterProvider.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_express_delivery_store)
        // A missing extra also yields 0, which counts as no store, so the screen closes instead of
        // loading.
        val storeId = intent.getIntExtra("storeId", 0)
        if (storeId != 0) {
            // The layout is set before this call because the presenter answers through showStore
            // and showCartItems, which look views up.
            getMvpPresenter().loadStore(storeId)
        } else {
            this.finish()
        }
    }

    override fun injectDependencies(mvpComponent: ActivityComponent) {
        mvpComponent.inject(this)
    }

    override fun showStore(store: Store) {
        // The listener captures this store, so a later showStore call replaces it with the newer
        // store.
        findViewCached<SimpleButton>(ViewIds.btn_select_store).setOnClickListener {
            getMvpPresenter().selectStore(store)
        }

        findViewCached<SimpleTextView>(ViewIds.tv_store_name).text = store.name
        findViewCached<SimpleTextView>(ViewIds.tv_store_address).text = store.address
        // The trim lambda strips every char at or below a space, so hours made only of blanks or
        // tabs count as empty and clear the field; otherwise the text is lowercased and then
        // passed to StringUtils.capitalize.
        if (store.businessHours != null && store.businessHours.trim { it <= ' ' }.isNotEmpty()) {
            findViewCached<SimpleTextView>(ViewIds.tv_business_hours).text =
                StringUtils.capitalize(store.businessHours.lowercase())
        } else {
            findViewCached<SimpleTextView>(ViewIds.tv_business_hours).text = ""
        }
        // The phone row is shown only when the phone has display text; a null phone or empty text
        // hides the row.
        if (!store.phone?.text.isNullOrEmpty()) {
            findViewCached<SimpleTextView>(ViewIds.tv_phone).text = store.phone.text
            findViewCached<SimpleTextView>(ViewIds.tv_phone).visibility = View.VISIBLE
        } else {
            findViewCached<SimpleTextView>(ViewIds.tv_phone).visibility = View.GONE
        }
        // This handler is set even when the row is hidden. It dials phone.number, not the display
        // text, and does nothing for a null phone or a number made only of blanks.
        findViewCached<SimpleTextView>(ViewIds.tv_phone).setOnClickListener {
            store.phone?.let { phone ->
                if (phone.number.trim { it <= ' ' }.isNotEmpty()) {
                    StringUtils.dialPhone(this, phone.number)
                }
            }
        }

        // Stations are added only for a non-empty metro list; a null or empty list hides the
        // flexbox.
        if (!store.metro.isNullOrEmpty() && store.metro!!.isNotEmpty()) {
            MetroLayoutHelper.addStations(findViewCached(ViewIds.layout_metro), store.metro)
            findViewCached<FlexboxLayout>(ViewIds.layout_metro).visibility = View.VISIBLE
        } else {
            findViewCached<FlexboxLayout>(ViewIds.layout_metro).visibility = View.GONE
        }

        // The note block is shown and filled only for a non-empty note; a null or empty note hides
        // the whole block.
        if (!store.note.isNullOrEmpty()) {
            findViewCached<LinearLayout>(ViewIds.layout_store_note).visibility = View.VISIBLE
            findViewCached<SimpleTextView>(ViewIds.tv_store_note).text = store.note
        } else {
            findViewCached<LinearLayout>(ViewIds.layout_store_note).visibility = View.GONE
        }

    }

    override fun getMvpPresenter(): ExpressDeliveryStorePresenter = activityPresenter

    override fun showCartItems(
        itemsAvailable: List<CartItemEntity>,
        itemsNotAvailable: List<CartItemEntity>,
        store: Store
    ) {
        // Each group (available and not available) shows its own count and list only when it has
        // items; an empty group hides its block.
        if (itemsAvailable.isNotEmpty()) {
            findViewCached<FrameLayout>(ViewIds.layout_available_items).visibility = View.VISIBLE
            findViewCached<LinearLayout>(ViewIds.layout_available_header).visibility = View.VISIBLE
            // The size is passed twice, once to pick the plural form and once as the format
            // argument, so 3 items pick the form for 3 and print 3.
            findViewCached<SimpleTextView>(ViewIds.tv_available_count).text = resources.getQuantityString(
                R.plurals.sim_product_items_count,
                itemsAvailable.size,
                itemsAvailable.size
            )

            val listAvailable = findViewCached<SimpleRecyclerView>(ViewIds.rv_available_items)
            // A new adapter is built on each call, using the mode the presenter reports.
            listAvailable.adapter = StoreItemsAdapter(this, itemsAvailable, getMvpPresenter().getAdapterMode())
        } else {
            findViewCached<FrameLayout>(ViewIds.layout_available_items).visibility = View.GONE
            findViewCached<LinearLayout>(ViewIds.layout_available_header).visibility = View.GONE
        }

        if (itemsNotAvailable.isNotEmpty()) {
            findViewCached<LinearLayout>(ViewIds.layout_not_available_items).visibility = View.VISIBLE
            findViewCached<SimpleTextView>(ViewIds.tv_not_available_count).text = resources.getQuantityString(
                R.plurals.sim_product_items_count,
                itemsNotAvailable.size.toInt(),
                itemsNotAvailable.size.toInt()
            )
            val listNotAvailable = findViewCached<SimpleRecyclerView>(ViewIds.rv_not_available_items)
            listNotAvailable.adapter = StoreItemsAdapter(this, itemsNotAvailable, getMvpPresenter().getAdapterMode())
        } else {
            findViewCached<LinearLayout>(ViewIds.layout_not_available_items).visibility = View.GONE
        }

        // Reports the choice: the total and available counts as strings, the store code and name,
        // and whether no item is missing. With 3 available and 2 missing, it sends "5", "3" and
        // false.
        eventDeliveryShopSetClick(
            (itemsAvailable.size + itemsNotAvailable.size).toString(),
            itemsAvailable.size.toString(),
            store.code,
            store.name,
            itemsNotAvailable.isEmpty()
        )
    }

    override fun finishWithSuccess() {
        // The result is set before finish so the caller receives RESULT_OK when this screen
        // closes.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun getCoordinatorLayout(): CoordinatorLayout =
        findViewCached(ViewIds.coordinator)

    // Looks a view up once and keeps it for later calls with the same id
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewCached(id: Int): T {
        // The cache is checked first, so each id costs at most one successful findViewById.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            // Only a found view is stored, so a failed lookup is retried on the next call.
            if (view != null) {
                viewCache[id] = view
            }
        }
        // The cast to T is not checked here, so the type the caller expects must match the view
        // the layout declares for that id.
        return view as T
    }

}
