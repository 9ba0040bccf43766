/*
 * Wraps the bottom navigation layout, whose root is a FrameLayout: bind finds the navigation view,
 * the cart badge and the new-notifications indicator by ID and passes them straight to the private
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.telnelio.wine.R;

/**
 * Binding of the included bottom navigation with the cart count badge and the unread-notifications dot.
 */
public final class BottomNavBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final TextView cartBadge;

  @NonNull
  public final View newNotificationsIndicator;

  private BottomNavBinding(@NonNull FrameLayout rootView, @NonNull BottomNavigationView bottomNavigation, @NonNull TextView cartBadge, @NonNull View newNotificationsIndicator) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.cartBadge = cartBadge;
    this.newNotificationsIndicator = newNotificationsIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavBinding bind(@NonNull View rootView) {
    // Arguments are evaluated left to right, so the cast runs before the lookups and a wrong root
    // type fails first; the findViewById results go to the constructor unchecked, so a missing ID
    // stores null in the matching field.
    return new BottomNavBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.bottom_navigation),
        rootView.findViewById(R.id.cart_badge),
        rootView.findViewById(R.id.new_notifications_indicator));
  }
}
