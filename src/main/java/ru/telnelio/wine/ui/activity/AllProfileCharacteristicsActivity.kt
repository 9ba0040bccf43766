/*
 * Shows the user's wine taste profile. It builds red and white characteristic rows from serialized
 * lists passed in the launching Intent, shows a horizontal wine list sent by the presenter, and
 * has buttons that open the purchases screen. onCreate asks the injected presenter to loadData
 * before building the rows. The presenter then reaches the screen through
 * AllProfileCharacteristicsView calls such as showWineList, openProductCard, showAddToCartSuccess
 * and showError. Each row's icon is chosen by setCharacteristicIcon from its code and value. Taps
 * in the wine list go back to the presenter as product opens or cart additions, and a successful
 * addition shows a snackbar that opens the cart deep link.
 */
package ru.telnelio.wine.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseMvpActivity
import characteristics.AllProfileCharacteristicsPresenter
import characteristics.AllProfileCharacteristicsView
import ru.telnelio.wine.R.id as ViewIds
import adapters.WineListAdapter
import app.util2.Analytics
import com.kingfisher.easyviewindicator.AnyViewIndicator
import di.ActivityComponent
import ru.telnelio.wine.service.repository.entities.api.user.UserWineProfileApi
import app.product4.ProductCardArguments
import javax.inject.Provider
import messages.SnackbarMessage
import snackbar.SnackbarActionListener
import snackbar.SnackbarType
import ru.telnelio.wine.R
import ru.telnelio.wine.features.product_card.ProductCardActivity
import ru.telnelio.wine.ui.widget.font.SimpleButton
import ru.telnelio.wine.ui.widget.font.SimpleTextView
import ru.telnelio.wine.ui.widget.recyclerview.SimpleRecyclerView
import ru.telnelio.wine.service.repository.entities.api.product.ProductApi
import app.ui.base.createIntent
import ru.telnelio.wine.features.you_purchases.YouPurchasesActivity
import recycler.RecyclerViewHelper
import recycler.SpaceItemDecoration
import javax.inject.Inject

class AllProfileCharacteristicsActivity : BaseMvpActivity<AllProfileCharacteristicsView, AllProfileCharacteristicsPresenter>(), AllProfileCharacteristicsView {

    companion object;


    /**
     * Filled in by injectComponent; onCreate calls loadData on it directly, so injection has to
     * happen before then or the lateinit access throws.
     */
    @Inject
    lateinit var allProfileCharacteristicsActivityPresenter: AllProfileCharacteristicsPresenter

    /**
     * getPresenterInstance returns whatever presenterProvider.get() yields, which need not be the
     * same object as allProfileCharacteristicsActivityPresenter.
     */
    @Inject
    lateinit var presenterProvider: Provider<AllProfileCharacteristicsPresenter>

    /**
     * Attached to the wine list each time showWineList runs.
     */
    private val recyclerViewHelper = RecyclerViewHelper()

    override fun getCoordinatorLayout(): CoordinatorLayout = findViewById(ViewIds.coordinator)

    override fun injectComponent(mvpComponent: ActivityComponent) {
        mvpComponent.inject(this)
    }

    /**
     * The base class gets the same injected presenter that this activity calls directly, so both
     * work on one instance.
     */
    override fun getPresenter() = allProfileCharacteristicsActivityPresenter

    fun getPresenterInstance(): AllProfileCharacteristicsPresenter = presenterProvider.get()

    override fun showError(error: String) {
        showErrorMessage(error)
    }

    /**
     * Picks one of five drawables for a characteristic code by its value 1..5; for example code
     * "tannins" with value 3 gets ic_wine_profile_tannins_3. Any other code, or a value outside
     * 1..5, leaves the ImageView showing the image it already had, because neither when has an
     * else branch.
     */
    private fun setCharacteristicIcon(characteristic: UserWineProfileApi, view: ImageView) {
        when (characteristic.code) {
            "body" -> when (characteristic.value) {
                1 -> view.setImageResource(R.drawable.ic_wine_profile_body_1)
                2 -> view.setImageResource(R.drawable.ic_wine_profile_body_2)
                3 -> view.setImageResource(R.drawable.ic_wine_profile_body_3)
                4 -> view.setImageResource(R.drawable.ic_wine_profile_body_4)
                5 -> view.setImageResource(R.drawable.ic_wine_profile_body_5)
            }
            "tannins" -> when (characteristic.value) {
                1 -> view.setImageResource(R.drawable.ic_wine_profile_tannins_1)
                2 -> view.setImageResource(R.drawable.ic_wine_profile_tannins_2)
                3 -> view.setImageResource(R.drawable.ic_wine_profile_tannins_3)
                4 -> view.setImageResource(R.drawable.ic_wine_profile_tannins_4)
                5 -> view.setImageResource(R.drawable.ic_wine_profile_tannins_5)
            }
            "sourness" -> when (characteristic.value) {
                1 -> view.setImageResource(R.drawable.ic_wine_profile_sourness_1)
                2 -> view.setImageResource(R.drawable.ic_wine_profile_sourness_2)
                3 -> view.setImageResource(R.drawable.ic_wine_profile_sourness_3)
                4 -> view.setImageResource(R.drawable.ic_wine_profile_sourness_4)
                5 -> view.setImageResource(R.drawable.ic_wine_profile_sourness_5)
            }
            "sweetness" -> when (characteristic.value) {
                1 -> view.setImageResource(R.drawable.ic_wine_profile_sweetness_1)
                2 -> view.setImageResource(R.drawable.ic_wine_profile_sweetness_2)
                3 -> view.setImageResource(R.drawable.ic_wine_profile_sweetness_3)
                4 -> view.setImageResource(R.drawable.ic_wine_profile_sweetness_4)
                5 -> view.setImageResource(R.drawable.ic_wine_profile_sweetness_5)
            }
            "aromaticity" -> when (characteristic.value) {
                1 -> view.setImageResource(R.drawable.ic_wine_profile_aroma_1)
                2 -> view.setImageResource(R.drawable.ic_wine_profile_aroma_2)
                3 -> view.setImageResource(R.drawable.ic_wine_profile_aroma_3)
                4 -> view.setImageResource(R.drawable.ic_wine_profile_aroma_4)
                5 -> view.setImageResource(R.drawable.ic_wine_profile_aroma_5)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_profile_characteristics)
        setToolbarTitle(getString(R.string.my_vine_profile))
        // Loading is requested before the Intent extras are read; the wine list the presenter
        // later delivers does not depend on the rows built below.
        allProfileCharacteristicsActivityPresenter.loadData()
        // The same extra fills both message views; without it they keep the text set in the
        // layout.
        if (intent.hasExtra("messages")) {
            findViewById<SimpleTextView>(ViewIds.firstMessagesText).text = intent.getStringExtra("messages")
            findViewById<SimpleTextView>(ViewIds.secondMessagesText).text = intent.getStringExtra("messages")
        }
        // The empty layout ends up visible when the extra is missing or the list is empty, and
        // hidden only when at least one row is added.
        if (intent.hasExtra("characteristicsRed")) {
            findViewById<RelativeLayout>(ViewIds.redEmptyLayout).visibility = View.GONE
            // The cast is unchecked: the extra has to have been put as a Serializable ArrayList of
            // UserWineProfileApi for the rows to build.
            val redWines = intent.getSerializableExtra("characteristicsRed") as ArrayList<UserWineProfileApi>
            if (redWines.size > 0) {
                val layoutInflater = LayoutInflater.from(this)
                redWines.indices.forEach { i ->
                    val rowView = layoutInflater.inflate(R.layout.element_user_wine_rating, null, false)
                    val ivRating = rowView.findViewById<ImageView>(R.id.ivRating)
                    val tvTitle = rowView.findViewById<TextView>(R.id.tvTitle)
                    val tvDescription = rowView.findViewById<TextView>(R.id.tvDescription)
                    // The name goes into the title and the text into the description, while the
                    // icon comes from code and value.
                    tvTitle.text = redWines[i].name
                    tvDescription.text = redWines[i].text
                    setCharacteristicIcon(redWines[i], ivRating)
                    val llCharacteristics = findViewById<LinearLayout>(ViewIds.redCharacteristicsContainer)
                    llCharacteristics.addView(rowView)
                }
            } else {
                findViewById<RelativeLayout>(ViewIds.redEmptyLayout).visibility = View.VISIBLE
            }
        } else {
            findViewById<RelativeLayout>(ViewIds.redEmptyLayout).visibility = View.VISIBLE
        }

        // Same steps as the red block, applied to the white list, container and empty layout.
        if (intent.hasExtra("characteristicsWhite")) {
            findViewById<RelativeLayout>(ViewIds.whiteEmptyLayout).visibility = View.GONE
            val whiteWines = intent.getSerializableExtra("characteristicsWhite") as ArrayList<UserWineProfileApi>
            if (whiteWines.size > 0) {
                val layoutInflater = LayoutInflater.from(this)
                whiteWines.indices.forEach { i ->
                    val rowView = layoutInflater.inflate(R.layout.element_user_wine_rating, null, false)
                    val ivRating = rowView.findViewById<ImageView>(R.id.ivRating)
                    val tvTitle = rowView.findViewById<TextView>(R.id.tvTitle)
                    val tvDescription = rowView.findViewById<TextView>(R.id.tvDescription)
                    tvTitle.text = whiteWines[i].name
                    tvDescription.text = whiteWines[i].text
                    setCharacteristicIcon(whiteWines[i], ivRating)
                    val llCharacteristics = findViewById<LinearLayout>(ViewIds.whiteCharacteristicsContainer)
                    llCharacteristics.addView(rowView)
                }
            } else {
                findViewById<RelativeLayout>(ViewIds.whiteEmptyLayout).visibility = View.VISIBLE
            }
        } else {
            findViewById<RelativeLayout>(ViewIds.whiteEmptyLayout).visibility = View.VISIBLE
        }
        // Both purchase buttons start the same screen, with no extras.
        findViewById<SimpleButton>(ViewIds.firstPurchasedItemsButton).setOnClickListener {
            val intent = Intent(this, YouPurchasesActivity::class.java)
            startActivity(intent)
        }
        findViewById<SimpleButton>(ViewIds.secondPurchasedItemsButton).setOnClickListener {
            val intent = Intent(this, YouPurchasesActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * The id is wrapped in ProductCardArguments and handed to ProductCardActivity through
     * createIntent.
     */
    override fun openProductCard(id: Long) {
        val args = ProductCardArguments(id)
        val moveIntent = createIntent(this, ProductCardActivity::class.java, args)
        startActivity(moveIntent)
    }

    override fun showWineList(list: List<ProductApi>) {

        // The click listener indexes into this same list, so the adapter's positions must line up
        // with it.
        val wineListAdapter = WineListAdapter(this@AllProfileCharacteristicsActivity,
                list,
                allProfileCharacteristicsActivityPresenter.getAdapterParams(),
                object : WineListAdapter.WineListAdapterListener {
                    override fun onItemClick(index: Int) {
                        allProfileCharacteristicsActivityPresenter.openProduct(list[index].bitrixId)
                    }

                    override fun onAddClick(index: Int) {
                        // Sends the target quantity rather than an increment. For example, an item
                        // with 2 in the basket is requested as 3.
                        allProfileCharacteristicsActivityPresenter.addToCart(list[index].bitrixId, list[index].basketQuantity + 1)
                    }
                })
        findViewById<SimpleRecyclerView>(ViewIds.wineList).adapter = wineListAdapter
        // The gap size and colour come from resources. invalidateItemDecorations marks the
        // decoration offsets for recomputation before the new decoration is added.
        val divider = resources.getDimensionPixelSize(R.dimen.sim_main_tab_divider_space)
        val itemDecoration = SpaceItemDecoration(divider, ContextCompat.getColor(this, R.color.sim_tab_on_main_divider))
        findViewById<SimpleRecyclerView>(ViewIds.wineList).invalidateItemDecorations()
        findViewById<SimpleRecyclerView>(ViewIds.wineList).clipToPadding = false
        findViewById<SimpleRecyclerView>(ViewIds.wineList).addItemDecoration(itemDecoration)
        findViewById<SimpleRecyclerView>(ViewIds.wineList).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Returns early when the layout manager is not a LinearLayoutManager, because
                    // the position lookup below needs one.
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager? ?: return
                    val pos = layoutManager.findFirstCompletelyVisibleItemPosition()
                    // The indicator has one dot per two items, so the position is halved: first
                    // fully visible item 5 gives dot 2. When no item is fully visible the position
                    // is -1, and integer division gives 0.
                    findViewById<AnyViewIndicator>(ViewIds.wineListIndicator).setCurrentPosition(pos / 2)
                }
            }

        })
        recyclerViewHelper.attach(findViewById<SimpleRecyclerView>(ViewIds.wineList))
        // The dot count is half the list size rounded down, for example 7 wines give 3 dots. This
        // matches the halving in the scroll listener.
        findViewById<AnyViewIndicator>(ViewIds.wineListIndicator).setItemCount(list.size / 2)
        findViewById<AnyViewIndicator>(ViewIds.wineListIndicator).setCurrentPosition(0)
    }

    override fun showAddToCartSuccess() {
        showSnackbar(SnackbarMessage(type = SnackbarType.ALERT,
                msg = getString(R.string.sim_add_to_cart_success),
                actionTitle = getString(R.string.sim_snack_bar_button_go_to),
                snackbarActionListener = object : SnackbarActionListener {
                    override fun onActionClick() {
                        val deepLink = getString(R.string.deep_link_cart)
                        // The snackbar action passes the cart deep link to Analytics.openLink
                        // instead of starting an activity itself.
                        Analytics.openLink(this@AllProfileCharacteristicsActivity, deepLink)
                    }
                }
        ))
    }

}
