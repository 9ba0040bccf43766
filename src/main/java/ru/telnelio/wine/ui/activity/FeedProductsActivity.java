/*
 * Opens a vertical product feed. onCreate reads a title, a database key, a category id and a
 * FeedType from the extras, sets the toolbar title, then adds a category feed or a favorites feed
 * under the tag "FeedVertical". A DEEP_LINK type adds no fragment and leaves the screen open,
 * while UNKNOWN closes it. showCategory, called through the view interface, clears the back stack
 * and replaces the content with a filtered category feed.
 */
package ru.telnelio.wine.ui.activity;

import android.os.Bundle;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import java.util.HashMap;

import javax.inject.Inject;

import base.BaseMvpToolbarActivity;
import catalog.FavoritesFeedFragment;
import catalog.FeedVerticalFragment;
import di.ActivityComponent;
import feed.FeedProductsPresenter;
import feed.FeedProductsView;
import helpers.StringUtils;
import p7.a_2;

import ru.telnelio.wine.R;

public class FeedProductsActivity extends BaseMvpToolbarActivity<FeedProductsView, FeedProductsPresenter> implements FeedProductsView {

	//<editor-fold desc="Fields" defaultstate="collapsed">
	@Inject
	FeedProductsPresenter presenter;
	@Inject
	a_2<FeedProductsPresenter> presenterProvider;

	private CoordinatorLayout coordinatorLayout;
	//</editor-fold>

	//<editor-fold desc="OnLifeCycle" defaultstate="collapsed">
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feed_products);

		coordinatorLayout = findViewById(R.id.coordinator);

		Bundle extras = getIntent().getExtras();
		String title = "";
		FeedType type = FeedType.UNKNOWN;
		int categoryId = 0;
		// This default holds only when there are no extras. With extras, a missing "databaseKey"
		// or "title" gives null.
		String baseProductKey = "baseProductKey";
		if (extras != null) {
			baseProductKey = extras.getString("databaseKey");
			title = extras.getString("title");
			if (extras.containsKey("categoryId")) {
				categoryId = extras.getInt("categoryId");
			}
			if (extras.containsKey("verticalFeedType")) {
				type = (FeedType) getIntent().getSerializableExtra("verticalFeedType");
			}
		}

		setToolbarTitle(title);

		Fragment fragment = null;
		// The tagged fragment is looked up only after a restore, so a recreated activity keeps its
		// feed instead of adding another.
		if (savedInstanceState != null) {
			fragment = getSupportFragmentManager().findFragmentByTag("FeedVertical");
		}

		if (fragment == null) {
			if (type == FeedType.CATEGORY) {
				fragment = FeedVerticalFragment.newCategoryInstance(baseProductKey, title, categoryId);
			} else if (type == FeedType.FAVORITES) {
				fragment = FavoritesFeedFragment.newInstance(baseProductKey, title);
			} else if (type != FeedType.DEEP_LINK) {
				finish();
			}
			if (fragment != null)
				getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment, "FeedVertical").commit();
		}
	}
	//</editor-fold>


	@Override
	protected int getNavigationItemId() {
		return R.id.catalog;
	}


	@Override
	protected CoordinatorLayout getCoordinatorLayout() {
		return coordinatorLayout;
	}

	@Override
	protected void injectComponent(ActivityComponent activityComponent) {
		activityComponent.injectFeedProducts(this);
	}

	@Override
	protected FeedProductsPresenter getMvpPresenter() {
		return presenter;
	}

	//<editor-fold desc="Provide" defaultstate="collapsed">
	FeedProductsPresenter providePresenter() {
		return presenterProvider.get();
	}
	//</editor-fold>


	@Override
	public void showCategory(String categoryId, HashMap<String, String> categoryParams, String verticalSortBy, String verticalFilter) {
		// Only a numeric id is used. It becomes the suffix of the database key, so "12" gives
		// "productList12", and it is parsed as the int category id.
		if (categoryId != null && StringUtils.isNumeric(categoryId)) {
			FeedVerticalFragment fragment = FeedVerticalFragment.newFilteredInstance("productList" + categoryId,
					categoryParams, verticalSortBy, verticalFilter, Integer.parseInt(categoryId));

			while (getSupportFragmentManager().getBackStackEntryCount() != 0) {
				getSupportFragmentManager().h1();
			}

			getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment, "FeedVertical").commit();
		}
	}

	/**
	 * Selects which fragment onCreate builds; it arrives as a serializable intent extra.
	 */
	public enum FeedType {
		UNKNOWN,
		CATEGORY,
		FAVORITES,
		DEEP_LINK
	}
}
