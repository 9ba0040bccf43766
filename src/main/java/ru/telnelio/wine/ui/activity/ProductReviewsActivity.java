/*
 * Shows a product's reviews with an add-review form below them. onCreate hands saved state to the
 * list's layout state and reads the product id plus optional flags, tags, rating, focus-down flag
 * and position from the intent extras. It then asks the presenter to load the product and request
 * the add-review form. showProduct passes the product's reviews to the adapter's loadReviews, and
 * onReviewsLoaded restores the saved layout state. showAddReview builds an AddReviewFragment from
 * the stored extras for the add_review_content container.
 */
package ru.telnelio.wine.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ReviewsAdapter;
import addreview.AddReviewFragment;
import base.BaseMvpToolbarActivity;
import decoration.SpacingItemDecoration;
import di.ActivityComponent;
import message.SnackbarMessage;
import model.Product;
import model.ProductTags;
import model.Review;
import recycler.RecyclerLayoutState;
import reviews.ProductReviewsPresenter;
import reviews.ProductReviewsView;
import snackbar.SnackbarListener;
import snackbar.SnackbarType;

import java.util.HashMap;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.SimpleLinearLayoutManager;
import ru.telnelio.wine.utils.plugin.FirebaseAnalyticsPluginKt;

/**
 * Product reviews screen
 */
public class ProductReviewsActivity extends BaseMvpToolbarActivity<ProductReviewsView, ProductReviewsPresenter> implements ProductReviewsView {

    /**
     * Coordinator layout for snack bars
     */
    private CoordinatorLayout coordinatorLayout;

    /**
     * Scroll content view
     */
    private NestedScrollView contentScrollView;

    /**
     * showProduct passes the previous value to disposeSubscription before replacing it, and
     * registers each new one with addSubscription.
     */
    private y5.c_2 reviewsSubscription;

    /**
     * Product
     */
    Product product;

    /**
     * Read from the ITEM_TAGS and ITEM_FLAGS extras. They stay null when absent and are passed to
     * AddReviewFragment as they are.
     */
    ProductTags tags;

    HashMap<String, String> flags;

    /**
     * Without their extras, rating stays 0 and focusDown stays false.
     */
    private int rating;
    private boolean focusDown;

    /**
     * Boxed, so null means no "position" extra. showAddReview uses newInstance for null and
     * newInstanceAtPosition otherwise.
     */
    private Integer position;

    /**
     * Keeps the layout state of the reviews list
     */
    private class ReviewsLayoutState extends RecyclerLayoutState<ReviewsAdapter, RecyclerLayoutState.Holder<ReviewsAdapter>> {

        ReviewsLayoutState(final String name, final int recyclerViewId) {
            super(name, recyclerViewId);
        }

        /**
         * Always builds a SimpleLinearLayoutManager on the outer activity, whatever context and
         * orientation are passed.
         */
        @Override
        protected RecyclerView.LayoutManager createLayoutManager(Context context, int layoutOrientation) {
            return new SimpleLinearLayoutManager(ProductReviewsActivity.this);
        }

        /**
         * Replaces the spacing decoration instead of stacking it, so a repeated setup does not
         * double the gaps. The same spacing, for example 16 px, also goes on all four sides of the
         * list padding, with clipToPadding off.
         */
        @Override
        protected void setItemSpacing(int spacing) {
            if (itemDecoration != null){
                recyclerView.removeItemDecoration(itemDecoration);
            }
            itemDecoration = new SpacingItemDecoration(spacing);
            recyclerView.invalidateItemDecorations();
            recyclerView.setClipToPadding(false);
            recyclerView.setPadding(spacing, spacing, spacing, spacing);
            recyclerView.addItemDecoration(itemDecoration);
        }

    }

    /**
     * Created with the field initialiser. onCreate, onSaveInstanceState and onDestroy forward to
     * it.
     */
    private ReviewsLayoutState layoutState = new ReviewsLayoutState("ReviewLayoutState", R.id.reviews_list);

    /**
     * Presenter instance for reviews screen
     */
    ProductReviewsPresenter presenter;

    /**
     * Presenter provider
     */
    p7.a_2<ProductReviewsPresenter> presenterProvider;

    /**
     * Adapter factory given to layoutState. It reads the current user id from the presenter when
     * it runs. Likes and dislikes go to the presenter; an unauthorized user or a vote on one's own
     * review shows an error snackbar through showError.
     */
    private ReviewsAdapter createAdapter(){
        return new ReviewsAdapter(this, presenter.getCurrentUserId(), new ReviewsAdapter.Listener() {
            @Override
            public void onUserNotAuthorized() {
                ProductReviewsActivity.this.showError(getString(R.string.user_not_authorized));
            }

            @Override
            public void onLikeClick(int id, int vote, Review review) {
                getPresenter().like(id, vote, review);
            }

            @Override
            public void onDislikeClick(int id, int vote, Review review) {
                getPresenter().dislike(id, vote, review);
            }

            @Override
            public void onOwnReviewVote() {
                ProductReviewsActivity.this.showError(getString(R.string.you_can_not_vote_for_your_review));
            }
        });
    }

    /**
     * The total is not read; only the saved layout state is restored.
     */
    private void onReviewsLoaded(Integer total) throws Exception {
        layoutState.restoreLayoutState();
    }

    private void scrollToAddReview() {
        contentScrollView.p(View.FOCUS_DOWN);
    }

    @Override
    protected CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    /**
     * Init reviews list
     */
    @Override
    public void initReviewsList() {
        // The spacing comes in pixels from R.dimen.sim_review_item_spacing. The adapter factory
        // must be set before setup.
        if (layoutState != null) {
            int margin = getResources().getDimensionPixelSize(R.dimen.sim_review_item_spacing);
            layoutState.setAdapterFactory(this::createAdapter);
            layoutState.setup(this, false, 1, margin);
        }
    }

    /**
     * Show product
     *
     * @param product Product entity
     */
    @Override
    public void showProduct(final Product product) {
        // The product is stored outside the adapter check, so it is kept even before the list is
        // set up. The analytics event below fires in either case.
        this.product = product;
        if (layoutState != null && layoutState.getAdapter() != null) {
            disposeSubscription(reviewsSubscription);
            reviewsSubscription = layoutState.getAdapter().loadReviews(product.reviews, product.reviewCount, product.rating, 0, getPresenter().getReviewsFilter())
                    .t(this::onReviewsLoaded, Throwable::printStackTrace);
            addSubscription(reviewsSubscription);
            // scroll down to the add review form after a delay, so the list can load first
            if (focusDown) {
                new Handler().postDelayed(this::scrollToAddReview, 1000);
            }
        }
        // Every value is turned into text with ""+, so an object field that is null arrives as
        // "null". name, manufacturer and the category names are passed unchanged.
        FirebaseAnalyticsPluginKt.eventReviewScreenAppear(""+product.id, ""+product.sku, ""+ product.categoryId, ""+product.brand
                , product.name, ""+product.country,""+product.color, product.manufacturer, ""+product.year, ""+ product.volume,
                product.categoryName, product.subcategoryName ,""+product.price);


    }

    @Override
    public void showError(final String message) {
        // Shows an ERROR snackbar with an OK label. Every listener callback is empty, so
        // dismissing it has no further effect.
        showSnackbar(new SnackbarMessage(SnackbarType.ERROR, null, message, getString(R.string.sim_button_ok),
                null, null, new SnackbarListener() {
            @Override
            public void onPositiveClick() {

            }

            @Override
            public void onNegativeClick() {

            }

            @Override
            public void onNeutralClick() {

            }

            @Override
            public void onClose() {

            }
        }, false));

    }


    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected ProductReviewsPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getMenuItemId() {
        return R.id.catalog;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_product_reviews);
        // Runs right after setContentView, before any extras are read.
        if (layoutState != null) {
            layoutState.onCreate(this, savedInstanceState);
        }

        setToolbarTitleRes(R.string.sim_reviews_header);

        coordinatorLayout = findViewById(R.id.coordinator);
        contentScrollView = findViewById(R.id.content);

        // Each optional extra is read only when its key is present. Missing ones keep their
        // defaults: flags and tags null, rating 0, focusDown false and position null.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            final Long productId = extras.getLong("itemId");
            getPresenter().setProductId(productId);
            if(extras.containsKey("ITEM_FLAGS")){
                flags = (HashMap<String, String>) extras.getSerializable("ITEM_FLAGS");
            }
            if(extras.containsKey("ITEM_TAGS")){
                tags = (ProductTags)extras.getSerializable("ITEM_TAGS");
            }
            if(extras.containsKey("ITEM_RATING")){
                rating = extras.getInt("ITEM_RATING");
            }
            if(extras.containsKey("ITEM_FOCUS_DOWN")){
                focusDown = extras.getBoolean("ITEM_FOCUS_DOWN", false);
            }
            if(extras.containsKey("position")){
                position = extras.getInt("position", 0);
            }
        } else {
            finish();
        }

        // Both requests run in either branch, since finish() does not end onCreate.
        getPresenter().loadProduct();
        getPresenter().requestAddReview();
    }

    /**
     * Provider method for reviews screen presenter
     *
     * @return Product reviews screen presenter
     */
    ProductReviewsPresenter providePresenter() {
        return presenterProvider.get();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_reviews, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (layoutState != null) {
            layoutState.onDestroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The add item makes the same contentScrollView call as scrollToAddReview, without the
        // delay.
        if (id == R.id.menu_add) {
            contentScrollView.p(View.FOCUS_DOWN);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // layoutState writes into outState before the superclass call.
        if (layoutState != null){
            layoutState.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void showAddReview(Long productID) {
        // position is null when no "position" extra arrived, and that chooses between the two
        // factory methods.
        AddReviewFragment addReviewFragment =
                position == null ? AddReviewFragment.newInstance(productID, flags, tags, rating) :
                        AddReviewFragment.newInstanceAtPosition(productID, flags, tags, rating, position);
        getSupportFragmentManager().q().c(R.id.add_review_content, addReviewFragment, "add_review").i();
        // The same call runs as soon as the form is added. showProduct also schedules it one
        // second after the reviews load starts.
        if(focusDown){
            contentScrollView.p(View.FOCUS_DOWN);
        }
    }

}
