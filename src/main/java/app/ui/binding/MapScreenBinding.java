/*
 * Collects the views of a screen with a CoordinatorLayout root: an app bar, a toolbar, a map, a
 * list, a state flipper, panels and rows, a flexbox of tags, many text views and an included
 * section wrapped in its own SectionBinding. Callers pass an already inflated root to bind, since
 * no inflate method is offered. bind looks up twenty-seven children by id in one fixed sequence.
 * It either constructs the binding or throws naming the first id that could not be found, so every
 * listed view is required for this screen to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.AppBarLayout;

import ru.telnelio.wine.features.views.StateViewFlipper;
import ru.telnelio.wine.ui.widget.SimpleToolbar;
import ru.telnelio.wine.ui.widget.expandable_text.ExpandableTextView;
import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class MapScreenBinding implements ViewBinding {
  /**
   * Always the same object as coordinator; both come from the single cast of the view passed to
   * bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final SimpleTextView addressText;

  @NonNull
  public final SimpleButton button;

  @NonNull
  public final SimpleTextView countText;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ExpandableTextView descriptionText;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * footerView and headerView are typed only as View, so callers need their own cast to use any
   * subtype-specific method.
   */
  @NonNull
  public final View footerView;

  @NonNull
  public final View headerView;

  /**
   * Holds a nested binding rather than a View. The view found under the section id is handed to
   * SectionBinding.bind, and the plain view itself is not kept in any field.
   */
  @NonNull
  public final SectionBinding infoSection;

  @NonNull
  public final SimpleTextView infoText;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final LinearLayout leftPanel;

  /**
   * The binding only stores the MapView reference and forwards none of the host's lifecycle calls,
   * which a MapView needs from whoever owns this binding.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final SimpleTextView oldPriceText;

  @NonNull
  public final SimpleTextView priceText;

  @NonNull
  public final LinearLayout priceRow;

  @NonNull
  public final SimpleTextView ratingText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final SimpleTextView sellerText;

  @NonNull
  public final StateViewFlipper stateFlipper;

  @NonNull
  public final SimpleTextView subtitleText;

  @NonNull
  public final FlexboxLayout tagsLayout;

  @NonNull
  public final SimpleTextView titleText;

  @NonNull
  public final SimpleToolbar toolbar;

  @NonNull
  public final SimpleTextView statusText;

  /**
   * Parameters follow the lookup order in bind, not the field declaration order, and each is
   * stored in the field of the same name. Many parameters share the type SimpleTextView, so
   * swapping two arguments in the call in bind would still compile and silently bind the wrong
   * view.
   */
  private MapScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout coordinator, @NonNull View footerView,
      @NonNull View headerView, @NonNull SectionBinding infoSection,
      @NonNull AppCompatImageView image, @NonNull LinearLayout actionRow,
      @NonNull LinearLayout leftPanel, @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayout priceRow, @NonNull LinearLayout rightPanel, @NonNull MapView map,
      @NonNull FlexboxLayout tagsLayout, @NonNull RecyclerView recyclerView,
      @NonNull StateViewFlipper stateFlipper, @NonNull SimpleButton button,
      @NonNull SimpleTextView addressText, @NonNull SimpleTextView countText,
      @NonNull SimpleTextView infoText, @NonNull SimpleTextView oldPriceText,
      @NonNull ExpandableTextView descriptionText, @NonNull SimpleTextView priceText,
      @NonNull SimpleTextView ratingText, @NonNull SimpleTextView sellerText,
      @NonNull SimpleTextView subtitleText, @NonNull SimpleTextView titleText,
      @NonNull SimpleToolbar toolbar, @NonNull SimpleTextView statusText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.footerView = footerView;
    this.headerView = headerView;
    this.infoSection = infoSection;
    this.image = image;
    this.actionRow = actionRow;
    this.leftPanel = leftPanel;
    this.contentLayout = contentLayout;
    this.priceRow = priceRow;
    this.rightPanel = rightPanel;
    this.map = map;
    this.tagsLayout = tagsLayout;
    this.recyclerView = recyclerView;
    this.stateFlipper = stateFlipper;
    this.button = button;
    this.addressText = addressText;
    this.countText = countText;
    this.infoText = infoText;
    this.oldPriceText = oldPriceText;
    this.descriptionText = descriptionText;
    this.priceText = priceText;
    this.ratingText = ratingText;
    this.sellerText = sellerText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * None of the lookups is optional: a layout variant lacking any one of these ids cannot be bound
   * by this class.
   */
  @NonNull
  public static MapScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below can name the missing view.
    int id;
    // The labelled block is left early by the first lookup that returns null. Control then falls
    // to the throw with id set to that lookup's id.
    missingId: {
      id = 2131361903;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The root cast comes after the appBar lookup. A missing app bar is therefore reported by
      // name even if the root is not a CoordinatorLayout, while every later failure happens after
      // this cast has already succeeded.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = 2131362246;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = 2131362247;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = 2131362451;
      View infoSection = ViewBindings.findChildViewById(rootView, id);
      if (infoSection == null) {
        break missingId;
      }
      // Runs only after the section view was found, so SectionBinding.bind always receives a
      // non-null view. If it throws, none of the lookups that follow are run.
      SectionBinding binding_infoSection = SectionBinding.bind(infoSection);

      id = 2131362532;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131362672;
      LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      id = 2131362744;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = 2131362752;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362755;
      LinearLayout priceRow = ViewBindings.findChildViewById(rootView, id);
      if (priceRow == null) {
        break missingId;
      }

      id = 2131362796;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = 2131362863;
      // Like every lookup here, the result is cast to the variable's type at assignment. A view of
      // another class under this id throws ClassCastException instead of reaching the missing-view
      // path.
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = 2131363145;
      FlexboxLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = 2131363218;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363358;
      StateViewFlipper stateFlipper = ViewBindings.findChildViewById(rootView, id);
      if (stateFlipper == null) {
        break missingId;
      }

      id = 2131363431;
      SimpleButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131363432;
      SimpleTextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = 2131363458;
      SimpleTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131363459;
      SimpleTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = 2131363460;
      SimpleTextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = 2131363461;
      ExpandableTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131363462;
      SimpleTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131363463;
      SimpleTextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = 2131363464;
      SimpleTextView sellerText = ViewBindings.findChildViewById(rootView, id);
      if (sellerText == null) {
        break missingId;
      }

      id = 2131363465;
      SimpleTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363466;
      SimpleTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363525;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131363687;
      SimpleTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // coordinator fills both the root and the coordinator field, and the section is passed as
      // its binding object rather than as a view.
      return new MapScreenBinding(coordinator, appBar, coordinator, footerView, headerView,
          binding_infoSection, image, actionRow, leftPanel, contentLayout, priceRow, rightPanel,
          map, tagsLayout, recyclerView, stateFlipper, button, addressText, countText, infoText,
          oldPriceText, descriptionText, priceText, ratingText, sellerText, subtitleText,
          titleText, toolbar, statusText);
    }
    // The message names only the first missing view in lookup order. With twenty-seven required
    // views, fixing one missing id can reveal the next one on the following run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
