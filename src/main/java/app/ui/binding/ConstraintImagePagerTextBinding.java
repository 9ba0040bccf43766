/*
 * Binds an already inflated ConstraintLayout root to its image, ViewPager2 and text children.
 * There is no inflate method, so callers must inflate the layout themselves and pass its root to
 * bind, which looks up image, pager and text in that order and throws for the first one absent,
 * naming its resource.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class ConstraintImagePagerTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final SimpleTextView text;

  private ConstraintImagePagerTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image, @NonNull ViewPager2 pager,
      @NonNull SimpleTextView text) {
    this.rootView = rootView;
    this.image = image;
    this.pager = pager;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A missing child is detected before the root is cast, so with a root of another type the
   * missing-view message wins over a ClassCastException whenever a child is absent.
   */
  @NonNull
  public static ConstraintImagePagerTextBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the error.
    int id;
    missingId: {
      id = 2131362632;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131363050;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Reached only when image and pager were both found; a null here reports the text's name.
      id = 2131363724;
      SimpleTextView text = (SimpleTextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast runs last and throws ClassCastException if the root is not a ConstraintLayout.
      return new ConstraintImagePagerTextBinding((ConstraintLayout) rootView, image, pager, text);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
