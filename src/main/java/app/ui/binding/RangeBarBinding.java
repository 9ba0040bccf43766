/*
 * Binds a layout whose CoordinatorLayout root holds a button, a title, a SimpleRangeBar between
 * two FrameLayouts, and one included sub-layout. There is no inflate, so callers pass an already
 * inflated root to bind. bind resolves each child by id in a fixed order and wraps the included
 * view with ImageTextPairBinding.bind. It throws a NullPointerException naming the first id not
 * found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;
import ru.telnelio.wine.ui.widget.rangeBar.SimpleRangeBar;

public final class RangeBarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SimpleButton button;

  /**
   * Nested binding built from the view with id included_second.
   */
  @NonNull
  public final ImageTextPairBinding includedLayout;

  /**
   * Looked up under R.id.frameRoot, not under an id named after the field.
   */
  @NonNull
  public final FrameLayout rangeFirst;

  @NonNull
  public final SimpleRangeBar rangeBar;

  @NonNull
  public final FrameLayout rangeSecond;

  /**
   * Looked up under R.id.rangeTitleText.
   */
  @NonNull
  public final SimpleTextView titleText;

  private RangeBarBinding(@NonNull CoordinatorLayout rootView, @NonNull SimpleButton button,
      @NonNull ImageTextPairBinding includedLayout, @NonNull FrameLayout rangeFirst,
      @NonNull SimpleRangeBar rangeBar, @NonNull FrameLayout rangeSecond,
      @NonNull SimpleTextView titleText) {
    this.rootView = rootView;
    this.button = button;
    this.includedLayout = includedLayout;
    this.rangeFirst = rangeFirst;
    this.rangeBar = rangeBar;
    this.rangeSecond = rangeSecond;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RangeBarBinding bind(@NonNull View rootView) {
    // Breaking out of the block keeps the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button;
      SimpleButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The nested bind runs as soon as the included view is found. If it throws, the range views
      // and the title are never looked up.
      id = R.id.included_second;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      ImageTextPairBinding binding_includedLayout = ImageTextPairBinding.bind(includedLayout);

      id = R.id.frameRoot;
      FrameLayout rangeFirst = ViewBindings.findChildViewById(rootView, id);
      if (rangeFirst == null) {
        break missingId;
      }

      // Lookup order continues with range bar, second frame, then title. The first null among them
      // is the id named in the error.
      id = R.id.rangeBar;
      SimpleRangeBar rangeBar = ViewBindings.findChildViewById(rootView, id);
      if (rangeBar == null) {
        break missingId;
      }

      id = R.id.rangeSecond;
      FrameLayout rangeSecond = ViewBindings.findChildViewById(rootView, id);
      if (rangeSecond == null) {
        break missingId;
      }

      id = R.id.rangeTitleText;
      SimpleTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all six children are resolved. A root other than
      // CoordinatorLayout throws ClassCastException here.
      return new RangeBarBinding((CoordinatorLayout) rootView, button, binding_includedLayout,
          rangeFirst, rangeBar, rangeSecond, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
