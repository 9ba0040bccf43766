/*
 * Shows wine shops in a tabbed ViewPager, with a search bar that filters the adapter's content and
 * analytics events sent on setup and on each page change. createIntent packs the launch options
 * into intent extras, and initViews reads them back to build EvreNixPagerAdapter, wire the tabs
 * and listeners, and start the injected presenter. The presenter calls back through the
 * WineShopsView methods (updateContent, showEmptyState, refreshPages). Those methods use the views
 * found in initViews, and releaseViews later nulls those views. The presenter must be injected
 * before initViews runs, because initViews calls it at its end.
 */
package ru.telnelio.wine.features.evrenix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import javax.inject.Inject;

import dialogs.LoadingDialog;

import ru.telnelio.wine.R;
import ru.telnelio.wine.features.views.StateViewFlipper;
import ru.telnelio.wine.utils.plugin.AFPlugin;
import ru.telnelio.wine.utils.plugin.FirebaseAnalyticsPluginKt;

import enums.WineShopMode;
import contracts.WineShopsView;
import base.BaseActivity;

public class EvreNixActivity extends BaseActivity implements WineShopsView {

  private EvreNixPagerAdapter pagerAdapter = null;
  private AppCompatImageView searchButton = null;
  private MaterialSearchView searchView = null;
  private StateViewFlipper stateViewFlipper = null;
  private ViewPager viewPager = null;
  private LoadingDialog dialog = null;
  /**
   * Stays null unless the intent carries PRODUCT_DETAILED_ID. It feeds both the adapter and the
   * analytics product id.
   */
  private Long productDetailedId = null;
  /**
   * Replaced only when the intent carries MODE. Otherwise DEFAULT, which maps to the "Главная"
   * screen label.
   */
  private WineShopMode mode = WineShopMode.DEFAULT;
  @Inject
  EvreNixPresenter presenter;

  /**
   * Each key written here must match the key that initViews reads. productDetailedId and
   * selectedStore are written only when non-null, so their containsKey checks in initViews leave
   * the null defaults in place.
   */
  public static Intent createIntent(Context context,
                                    Integer selectedShop,
                                    boolean productCard,
                                    WineShopMode mode,
                                    Long productDetailedId,
                                    Integer selectedStore,
                                    boolean canReserved,
                                    boolean expressBooking,
                                    int categoryId) {
    Intent intent = new Intent(context, EvreNixActivity.class);
    intent.putExtra("ru.telnelio.wine.wine.shop.id", selectedShop);
    intent.putExtra("show_btn", productCard);
    intent.putExtra("can_reserved", canReserved);
    // The enum is stored as a Serializable and read back with getSerializable plus a cast.
    intent.putExtra("MODE", mode);
    intent.putExtra("expressBooking", expressBooking);
    if (productDetailedId != null) {
      intent.putExtra("PRODUCT_DETAILED_ID", productDetailedId);
    }
    if (selectedStore != null) {
      intent.putExtra("SELECTED_STORE", selectedStore);
    }
    // Always written, so the getInt call at the end of initViews finds it for intents built here.
    intent.putExtra("categoryId", categoryId);
    return intent;
  }

  private void onBackClicked(View view) {
    goBack();
  }

  private void onSearchClicked(View view) {
    searchView.showSearch(true);
  }

  public void showSearchButton() {
    searchButton.setVisibility(View.VISIBLE);
    searchButton.setEnabled(true);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_wine_shops;
  }

  @Override
  protected void inject() {
    getAppComponent().inject(this);
  }

  /**
   * Closes any open search before disabling the button, so the search bar does not stay open once
   * search is unavailable.
   */
  public void hideSearchButton() {
    searchView.closeSearch();
    searchButton.setEnabled(false);
    searchButton.setVisibility(View.INVISIBLE);
  }

  @Override
  public void updateContent() {
    // Page index 1 is the only page that offers search. The button is also kept hidden while the
    // flipper shows an error, but content is shown either way.
    final boolean isListViewVisible = viewPager.getCurrentItem() == 1;
    final boolean isError = stateViewFlipper.isError();
    if (isListViewVisible && !isError) {
      showSearchButton();
    }
    stateViewFlipper.showContent();
  }

  @Override
  protected void initViews() {
    this.findViewById(R.id.imageEvreNixBack).setOnClickListener(this::onBackClicked);
    searchButton = findViewById(R.id.imageEvreNixSearch);
    searchButton.setOnClickListener(this::onSearchClicked);
    searchView = findViewById(R.id.materialSearchViewEvreNix);
    searchView.setCursorDrawable(R.drawable.cursor_wine_shops_search);
    searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String query) {
        // Filtering happens only on submit. Text changes are ignored, and both handlers return
        // false.
        pagerAdapter.filter(query);
        return false;
      }

      @Override
      public boolean onQueryTextChange(String newText) {
        return false;
      }
    });
    stateViewFlipper = findViewById(R.id.stateViewFlipperEvreNix);
    // Stays null when the SELECTED_STORE extra is absent. getInt is auto-boxed into it only when
    // the key exists.
    Integer selectedStore = null;
    Bundle bundle = getIntent().getExtras();
    if (bundle!=null) {
      if (bundle.containsKey("MODE")) {
        mode = (WineShopMode) bundle.getSerializable("MODE");
      }
      if (bundle.containsKey("SELECTED_STORE")) {
        selectedStore = bundle.getInt("SELECTED_STORE");
      }
      if (bundle.containsKey("PRODUCT_DETAILED_ID")) {
        productDetailedId = bundle.getLong("PRODUCT_DETAILED_ID");
      }
    }
    viewPager = findViewById(R.id.viewPagerEvreNix);
    // A missing shop id reaches the adapter as -1, and missing flags reach it as false.
    pagerAdapter = new EvreNixPagerAdapter(
            getSupportFragmentManager(),
            getResources().getStringArray(R.array.wine_shops_pager_titles),
            getIntent().getIntExtra("ru.telnelio.wine.wine.shop.id", -1),
            getIntent().getBooleanExtra("show_btn", false),
            mode,
            productDetailedId,
            selectedStore,
            getIntent().getBooleanExtra("can_reserved", false),
            getIntent().getBooleanExtra("expressBooking", false)
                                        );
    viewPager.setAdapter(pagerAdapter);
    // An absent id and an id of 0 both report null. For example, 42L is reported as "42".
    String productId = (productDetailedId == null || productDetailedId == 0L) ? null : productDetailedId + "";
    // Ternary chain: PRODUCT_RESERVE, CHECK_OUT and BOOK each get their own label, and every other
    // mode falls through to "Главная".
    final String currentScreen = mode == WineShopMode.PRODUCT_RESERVE ? "Карточка товара" : (mode == WineShopMode.CHECK_OUT ? "CheckOut" : (mode == WineShopMode.BOOK ? "Фильтр" : "Главная"));
    // Sent once during setup, before any page change is reported.
    FirebaseAnalyticsPluginKt.eventVinothequeListScreenAppear(productId, currentScreen);

    TabLayout tabLayout = findViewById(R.id.tabLayoutEvreNix);
    tabLayout.setupWithViewPager(viewPager);

    // Setting the limit to the page count keeps every page alive while switching tabs.
    viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {

      }

      @Override
      public void onPageSelected(int page) {
        if (page == 1) {
          showSearchButton();
        } else {
          hideSearchButton();
        }
        AFPlugin.eventSwitchPickupType(EvreNixActivity.this, AFPlugin.PAGE_TYPES.Checkout, page == 1 ? "Списком" : "На карте");
        String productId = (productDetailedId == null || productDetailedId == 0L) ? null : productDetailedId + "";
        final String currentScreen = mode == WineShopMode.PRODUCT_RESERVE ? "Карточка товара" : (mode == WineShopMode.CHECK_OUT ? "CheckOut" : (mode == WineShopMode.BOOK ? "Фильтр" : "Главная"));
        if (page == 1) {
          FirebaseAnalyticsPluginKt.eventVinothequeListScreenAppear(productId, currentScreen);
        } else {
          FirebaseAnalyticsPluginKt.eventVinothequeMapScreenAppear(productId, currentScreen);
        }
      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });
    presenter.start();
    // Bundle.getInt gives 0 when the categoryId key is absent.
    presenter.loadCategory(getIntent().getExtras().getInt("categoryId"));
  }

  @Override
  public void showEmptyState() {
    stateViewFlipper.showEmpty();
  }

  @Override
  public void onBackPressed() {
    // Back first closes an open search bar and only leaves the screen when search is closed.
    if (searchView.isSearchOpen()) {
      searchView.closeSearch();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void attachPresenter() {
    presenter.attachView(this);
  }

  @Override
  protected void releaseViews() {
    if (dialog != null) {
      dialog.dismiss();
    }
    dialog = null;
    presenter.detachView();
    pagerAdapter = null;
    searchButton = null;
    searchView = null;
    stateViewFlipper = null;
    viewPager = null;
  }

  @Override
  public void refreshPages() {
    pagerAdapter.refresh();
  }
}
