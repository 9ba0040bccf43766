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
 * Binds a ConstraintLayout row: an included ShimmerLayoutBinding, a title, a switch, a divider and
 * a subtitle.
 */
public final class ToggleRowBinding implements RootBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final SimpleTextView subtitleText;

  @NonNull
  public final Switch switchView;

  @NonNull
  public final ShimmerLayoutBinding toggleRow;

  @NonNull
  public final SimpleTextView titleText;

  private ToggleRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerLayoutBinding toggleRow, @NonNull SimpleTextView titleText,
      @NonNull Switch switchView, @NonNull View divider,
      @NonNull SimpleTextView subtitleText) {
    this.rootView = rootView;
    this.toggleRow = toggleRow;
    this.titleText = titleText;
    this.switchView = switchView;
    this.divider = divider;
    this.subtitleText = subtitleText;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToggleRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so the returned root is the row itself. A
    // failed bind leaves it in parent.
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
      // The included layout is bound before the remaining lookups. If its bind throws, the later
      // views are never checked and the missing-id path is skipped.
      ShimmerLayoutBinding binding_toggleRow = ShimmerLayoutBinding.bind(toggleRow);

      // titleText is read from R.id.main_text.
      id = R.id.main_text;
      SimpleTextView titleText = ChildViews.find(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.switch_view;
      Switch switchView = ChildViews.find(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      // divider is only required to exist; it is kept as a plain View.
      id = R.id.divider;
      View divider = ChildViews.find(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      SimpleTextView subtitleText = ChildViews.find(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ToggleRowBinding((ConstraintLayout) rootView, binding_toggleRow, titleText,
          switchView, divider, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
