/*
 * Binds a CoordinatorLayout-rooted screen to typed fields: a custom toolbar, a divider, a content
 * container, a suggestions container and an included bottom navigation. bind checks each required
 * view in turn with ViewBindings.findChildViewById. The first view not found ends the labelled
 * block, and the ID still held in id becomes the resource name in the thrown NullPointerException.
 * The navigation is bound and the object built only when all five views are found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.SimpleToolbar;

/**
 * Binding of a list screen with a toolbar, the list container, the search suggestions panel over
 * it and the bottom navigation.
 */
public final class ActivityPromoListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SimpleToolbar appBar;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout contentSuggests;

  @NonNull
  public final BottomNavBinding navigation;

  private ActivityPromoListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SimpleToolbar appBar, @NonNull View divider, @NonNull FrameLayout container,
      @NonNull FrameLayout contentSuggests, @NonNull BottomNavBinding navigation) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.divider = divider;
    this.container = container;
    this.contentSuggests = contentSuggests;
    this.navigation = navigation;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromoListBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. It is assigned before each lookup, so after a break it names
    // the missing view.
    int id;
    missingId: {
      id = R.id.appBar;
      SimpleToolbar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.contentSuggests;
      FrameLayout contentSuggests = ViewBindings.findChildViewById(rootView, id);
      if (contentSuggests == null) {
        break missingId;
      }

      id = R.id.navigation;
      // Kept as a plain View because BottomNavBinding.bind takes the included layout's root and
      // finds that layout's own children.
      View navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout. Any other root type throws
      // ClassCastException here, after every lookup has passed.
      return new ActivityPromoListBinding((CoordinatorLayout) rootView, appBar, divider, container,
          contentSuggests, BottomNavBinding.bind(navigation));
    }
    // For example, if the divider is absent, id still equals R.id.divider, so the message ends
    // with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
