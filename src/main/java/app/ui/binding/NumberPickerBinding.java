/*
 * Binds a ConstraintLayout holding an icon, a NumberPicker, a confirm button and a text. bind
 * resolves icon_view, picker, confirmButton and subtitle_text in that order. The first id for
 * which ChildViews.find returns null is turned into its resource name and thrown in a
 * NullPointerException; otherwise a binding holding all four children is returned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.ChildViews;
import bindings.RootBinding;
import ru.telnelio.wine.R;

public final class NumberPickerBinding implements RootBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button confirmButton;

  /**
   * Taken from the view with id subtitle_text.
   */
  @NonNull
  public final TextView counterText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final NumberPicker picker;

  private NumberPickerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
      @NonNull NumberPicker picker, @NonNull Button confirmButton,
      @NonNull TextView counterText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.picker = picker;
    this.confirmButton = confirmButton;
    this.counterText = counterText;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberPickerBinding bind(@NonNull View rootView) {
    // Children are looked up in layout order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.icon_view;
      ImageView iconView = ChildViews.find(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.picker;
      NumberPicker picker = ChildViews.find(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ChildViews.find(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView counterText = ChildViews.find(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      // The root cast happens last, so when both the root type is wrong and a child is missing,
      // the missing-view exception is the one thrown.
      return new NumberPickerBinding((ConstraintLayout) rootView, iconView, picker, confirmButton,
          counterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
