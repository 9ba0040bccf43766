/*
 * Turns an inflated toggle_row layout into typed fields and wraps the child with id toggle_row in
 * its own ShimmerLayoutBinding. inflate builds the view and calls bind. bind walks toggle_row,
 * title, switch_notification, tap_zone and subtitle in that order and throws a
 * NullPointerException with the resource name of the first absent id. The nested binding is
 * created right after its view is found, so a failure inside ShimmerLayoutBinding.bind surfaces
 * before the later ids are checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.ChildViews;
import bindings.RootBinding;
import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Binds a ConstraintLayout row: an included ShimmerLayoutBinding, a tap zone, a title, a switch
 * and a subtitle.
 */
public final class ToggleRowBinding implements RootBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleTextView subtitle;

  @NonNull
  public final Switch switchNotification;

  /**
   * Typed only as View, so whatever view sits under tap_zone is accepted without a narrower type.
   */
  @NonNull
  public final View tapZone;

  /**
   * Wraps the child with id toggle_row, not the layout root, which is held in rootView.
   */
  @NonNull
  public final ShimmerLayoutBinding toggleRow;

  @NonNull
  public final SimpleTextView title;

  private ToggleRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerLayoutBinding toggleRow, @NonNull SimpleTextView title,
      @NonNull Switch switchNotification, @NonNull View tapZone,
      @NonNull SimpleTextView subtitle) {
    this.rootView = rootView;
    this.toggleRow = toggleRow;
    this.title = title;
    this.switchNotification = switchNotification;
    this.tapZone = tapZone;
    this.subtitle = subtitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToggleRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toggle_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToggleRowBinding bind(@NonNull View rootView) {
    // Children are looked up in layout order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.toggle_row;
      View toggleRow = ChildViews.find(rootView, id);
      if (toggleRow == null) {
        break missingId;
      }
      // The raw included view is not kept; only this nested binding reaches the constructor.
      ShimmerLayoutBinding binding_toggleRow = ShimmerLayoutBinding.bind(toggleRow);

      id = R.id.title;
      SimpleTextView title = ChildViews.find(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.switch_notification;
      Switch switchNotification = ChildViews.find(rootView, id);
      if (switchNotification == null) {
        break missingId;
      }

      id = R.id.tap_zone;
      View tapZone = ChildViews.find(rootView, id);
      if (tapZone == null) {
        break missingId;
      }

      id = R.id.subtitle;
      SimpleTextView subtitle = ChildViews.find(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after the nested binding already exists,
      // so a wrong root type is reported last.
      return new ToggleRowBinding((ConstraintLayout) rootView, binding_toggleRow, title,
          switchNotification, tapZone, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
