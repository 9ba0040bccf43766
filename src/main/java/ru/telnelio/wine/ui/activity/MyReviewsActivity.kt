/*
 * Lists the reviews the presenter supplies under the my-reviews title, with an optional
 * new-messages banner and an empty-state block when there are no reviews. onCreate only sets the
 * layout and title, and loading is left to the presenter. The presenter answers with showReviews,
 * hideProgress and onError. Tapping a review sends its product id to the presenter, which can
 * answer with openProductCard; that call opens the product card and closes this screen.
 */
package ru.telnelio.wine.ui.activity

import adapters.ReviewsAdapter
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import base.BaseMvpActivity
import di.ActivityComponent
import ids.ViewIds
import java.util.LinkedHashMap
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import navigation.IntentNavigator
import productcard.ProductCardArgs
import provider.PresenterProvider
import reviews.MyReviewsPresenter
import reviews.MyReviewsView
import ru.telnelio.wine.R
import ru.telnelio.wine.features.product_card.ProductCardActivity
import ru.telnelio.wine.service.repository.entities.api.product.ProductReviewsData
import ru.telnelio.wine.ui.widget.font.SimpleTextView
import ru.telnelio.wine.ui.widget.recyclerview.SimpleRecyclerView

class MyReviewsActivity : BaseMvpActivity<MyReviewsView, MyReviewsPresenter>(), MyReviewsView {


    @Inject
    lateinit var presenterProvider: PresenterProvider<MyReviewsPresenter>

    /**
     * Moxy fills this through providePresenter; both getMvpPresenter and the review click handler
     * use it.
     */
    @Inject
    @InjectPresenter
    lateinit var myReviewsActivityPresenter: MyReviewsPresenter

    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    @ProvidePresenter
    fun providePresenter(): MyReviewsPresenter = presenterProvider.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_reviews)
        setScreenTitle(getString(R.string.sim_profile_items_my_reviews))
    }

    override fun showReviews(data: ProductReviewsData) {
        // The banner texts are set only when newMessages is present; otherwise the layout's own
        // texts stay.
        data.newMessages?.let {
            findViewCached<SimpleTextView>(ViewIds.tv_new_messages_title).text = it.title()
            findViewCached<SimpleTextView>(ViewIds.tv_new_messages_text).text = it.text()
        }

        // A null or empty list shows the empty block and hides the list; a non-empty list does the
        // reverse.
        if (!data.reviews.isNullOrEmpty()) {
            findViewCached<SimpleRecyclerView>(ViewIds.rv_reviews).adapter = ReviewsAdapter(
                data.reviews,
                onReviewClickListener = object : ReviewsAdapter.OnReviewClickListener {
                    // A tap goes through the presenter rather than calling openProductCard
                    // directly, so the presenter decides what happens.
                    override fun onReviewClick(productId: Long) {
                        myReviewsActivityPresenter.onReviewSelected(productId)
                    }
                })

            findViewCached<LinearLayout>(ViewIds.layout_empty_reviews).visibility = View.GONE
            findViewCached<SimpleRecyclerView>(ViewIds.rv_reviews).visibility = View.VISIBLE
        } else {
            findViewCached<LinearLayout>(ViewIds.layout_empty_reviews).visibility = View.VISIBLE
            findViewCached<SimpleRecyclerView>(ViewIds.rv_reviews).visibility = View.GONE
        }

    }

    /**
     * Progress is only hidden here; no code in this class shows it.
     */
    override fun hideProgress() {
        findViewCached<ProgressBar>(ViewIds.progress_bar).visibility = View.GONE
    }

    override fun getMvpPresenter(): MyReviewsPresenter = myReviewsActivityPresenter

    override fun injectDependencies(mvpComponent: ActivityComponent) {
        mvpComponent.inject(this)
    }

    override fun getCoordinatorLayout(): CoordinatorLayout =
        findViewCached(ViewIds.coordinator)

    /**
     * Passes the presenter's message on to the base class showError.
     */
    override fun onError(error: String) {
        showError(error)
    }

    override fun openProductCard(productId: Long) {
        // Only the main product id is set; the other ProductCardArgs fields keep their defaults.
        val productCardArgs = ProductCardArgs(
            mainProductId = productId
        )
        startActivity(
            IntentNavigator.createIntent(
                this@MyReviewsActivity,
                ProductCardActivity::class.java,
                productCardArgs
            )
        )
        // This screen finishes after starting the card, so going back from the card skips this
        // list.
        this@MyReviewsActivity.finish()
    }

    // Looks a view up once and keeps it for later calls with the same id
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewCached(id: Int): T {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            // Only a found view is stored, so a missing id is looked up again on every call.
            if (view != null) {
                viewCache[id] = view
            }
        }
        // The cast to T is unchecked, so the caller's type must match the view the layout declares
        // for that id.
        return view as T
    }

}
