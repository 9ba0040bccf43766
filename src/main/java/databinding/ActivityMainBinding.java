/*
 * A view binding for the main screen's CoordinatorLayout. It looks up the toolbar, title, search
 * icon, title container and suggestions container by id. It wraps three sub-layouts, the header,
 * the search field and the search results bar, in nested bindings that look up their own children,
 * and binds the bottom navigation through BottomNavBinding. Everything is resolved once in the
 * constructor.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.BottomNavBinding;
import ru.telnelio.wine.R;

/**
 * Binding of the main screen (R.layout.activity_main): toolbars, the search field with its
 * scrolling hints, the tab content, the suggestions overlay and the bottom navigation.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout mainCoordinator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final View ordinarySearchIcon;

  @NonNull
  public final View layoutGeneralTitleContainer;

  @NonNull
  public final Header header;

  @NonNull
  public final Search search;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final View contentSuggestsContainer;

  @NonNull
  public final BottomNavBinding bottomNavigationLayout;

  /**
   * Lookups run once here; findViewById returns null for an id the layout lacks.
   */
  private ActivityMainBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
    // The root is itself the main coordinator, so both fields hold the same object.
    this.mainCoordinator = rootView;
    this.toolbar = rootView.findViewById(R.id.toolbar);
    this.toolbarTitle = rootView.findViewById(R.id.toolbar_title);
    this.ordinarySearchIcon = rootView.findViewById(R.id.ordinary_search_icon);
    this.layoutGeneralTitleContainer = rootView.findViewById(R.id.layout_general_title_container);
    // Each nested binding searches only its own container, so an id like R.id.title is resolved
    // inside container_search_bar and not anywhere else in the screen.
    this.header = new Header(rootView.findViewById(R.id.header));
    this.search = new Search(rootView.findViewById(R.id.search));
    this.searchBar = new SearchBar(rootView.findViewById(R.id.container_search_bar));
    this.contentSuggestsContainer = rootView.findViewById(R.id.content_suggests_container);
    // The bottom navigation include is bound through its own generated binding, from its root
    // view.
    this.bottomNavigationLayout = BottomNavBinding.bind(rootView.findViewById(R.id.bottom_navigation_layout));
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException unless the given root is a CoordinatorLayout.
    return new ActivityMainBinding((CoordinatorLayout) rootView);
  }

  /** The general toolbar: shops button and the loyalty points card. */
  public static final class Header implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View ivStores;

    @NonNull
    public final View cardLoyaltyPoints;

    @NonNull
    public final TextView loyaltyPointsText;

    /**
     * The nested constructors are package-private, so code outside this package reaches these
     * bindings only through the outer binding's fields.
     */
    Header(@NonNull View rootView) {
      this.rootView = rootView;
      // Looked up under the header container passed in, not under the screen root.
      this.ivStores = rootView.findViewById(R.id.iv_stores);
      this.cardLoyaltyPoints = rootView.findViewById(R.id.card_loyalty_points);
      this.loyaltyPointsText = rootView.findViewById(R.id.loyalty_points_text);
    }

    @Override
    @NonNull
    public View getRoot() {
      return rootView;
    }
  }

  /** The search field with its scrolling hints, scanner, clear and close buttons. */
  public static final class Search implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView hints;

    @NonNull
    public final View tapZone;

    @NonNull
    public final View buttonCloseSearch;

    @NonNull
    public final View buttonScanner;

    @NonNull
    public final View clearButton;

    @NonNull
    public final SearchView searchView;

    Search(@NonNull View rootView) {
      this.rootView = rootView;
      // hints is the RecyclerView that holds the search field's scrolling hints.
      this.hints = rootView.findViewById(R.id.hints);
      this.tapZone = rootView.findViewById(R.id.tap_zone);
      this.buttonCloseSearch = rootView.findViewById(R.id.button_close_search);
      this.buttonScanner = rootView.findViewById(R.id.button_scanner);
      this.clearButton = rootView.findViewById(R.id.clear_button);
      this.searchView = rootView.findViewById(R.id.search_view);
    }

    @Override
    @NonNull
    public View getRoot() {
      return rootView;
    }
  }

  /** The search results bar: back button and the query as title. */
  public static final class SearchBar implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final View back;

    SearchBar(@NonNull View rootView) {
      this.rootView = rootView;
      // This R.id.title is resolved within the search bar container only.
      this.title = rootView.findViewById(R.id.title);
      this.back = rootView.findViewById(R.id.back);
    }

    @Override
    @NonNull
    public View getRoot() {
      return rootView;
    }
  }
}
