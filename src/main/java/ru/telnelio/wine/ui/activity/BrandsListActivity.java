/*
 * Hosts a brands list screen. onCreate inflates the layout, reads an optional "title" extra for
 * the toolbar, and adds a BrandsFragment built with that same title to the content container. The
 * presenter comes in through injectComponent. The coordinator and app bar views found in onCreate
 * are returned to the base class and to AppBarProvider callers.
 */
package ru.telnelio.wine.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import javax.inject.Inject;
import javax.inject.Provider;

import appbar.AppBarProvider;
import base.BaseMvpToolbarActivity;
import brands.BrandsListPresenter;
import brands.BrandsListView;
import catalog.BrandsFragment;
import di.ActivityComponent;

import ru.telnelio.wine.R;

public class BrandsListActivity extends BaseMvpToolbarActivity<BrandsListView, BrandsListPresenter> implements BrandsListView, AppBarProvider {

	//<editor-fold desc="Fields" defaultstate="collapsed">
	@Inject
	BrandsListPresenter presenter;
	@Inject
	Provider<BrandsListPresenter> presenterProvider;

	private CoordinatorLayout coordinatorLayout;
	private AppBarLayout appBarLayout;
	//</editor-fold>

	//<editor-fold desc="OnLifeCycle" defaultstate="collapsed">
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_brand_list);

		coordinatorLayout = findViewById(R.id.coordinator);
		appBarLayout = findViewById(R.id.app_bar);

		// Without extras or a "title" key the title stays empty, so the toolbar title is left
		// alone, but the fragment still receives the empty string.
		Bundle extras = getIntent().getExtras();
		String title = "";
		if (extras != null) {
			title = extras.getString("title", "");
			if (!title.isEmpty()) setToolbarTitle(title);
		}

		// A fragment is added on a fresh start, or when a restore did not bring back the tagged
		// one. Otherwise the restored fragment is kept, so no second copy is stacked after a
		// configuration change.
		if ((savedInstanceState != null ? getSupportFragmentManager().findFragmentByTag("BARND_FRAGMENT") : null) == null) {
			BrandsFragment fragment = BrandsFragment.newInstance(title);
			getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment, "BARND_FRAGMENT").commit();
		}
	}
	//</editor-fold>

	@Override
	protected int getNavigationItemId() {
		// Tells the base class to treat the catalog item as the current navigation entry.
		return R.id.catalog;
	}

	@Override
	public TextView getToolbarTitleView() {
		return null;
	}

	@Override
	public AppBarLayout getAppBarLayout() {
		return appBarLayout;
	}

	@Override
	protected CoordinatorLayout getCoordinatorLayout() {
		return coordinatorLayout;
	}

	@Override
	protected void injectComponent(ActivityComponent activityComponent) {
		activityComponent.inject(this);
	}

	@Override
	protected BrandsListPresenter getPresenter() {
		return presenter;
	}

	//<editor-fold desc="Provide" defaultstate="collapsed">
	BrandsListPresenter providePresenter() {
		// Obtains a presenter through the injected provider, not from the presenter field that
		// getPresenter returns.
		return presenterProvider.get();
	}
	//</editor-fold>



}
