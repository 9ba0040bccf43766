/*
 * Binds a RelativeLayout root, eight child views found by id, and the root itself as
 * relativeContent. inflate creates the layout from a fixed resource, optionally attaches it, and
 * calls bind. bind searches the children in a fixed order and throws with the resource name of the
 * first one missing. If every lookup succeeds, the private constructor stores all the views, with
 * the root held twice, once as rootView and once as relativeContent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.SimpleWidthSquareLayout;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class RelativeSquareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleTextView header;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SimpleWidthSquareLayout imageSquare;

  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Refers to the same object as rootView. It is set from a cast in bind, not from a lookup.
   */
  @NonNull
  public final RelativeLayout relativeContent;

  @NonNull
  public final View separator;

  @NonNull
  public final SimpleTextView smallText;

  @NonNull
  public final SimpleTextView value;

  private RelativeSquareBinding(@NonNull RelativeLayout rootView, @NonNull SimpleTextView header,
      @NonNull ImageView icon, @NonNull SimpleWidthSquareLayout imageSquare,
      @NonNull LinearLayout linearContent, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout relativeContent, @NonNull View separator,
      @NonNull SimpleTextView smallText, @NonNull SimpleTextView value) {
    this.rootView = rootView;
    this.header = header;
    this.icon = icon;
    this.imageSquare = imageSquare;
    this.linearContent = linearContent;
    this.progressBar = progressBar;
    this.relativeContent = relativeContent;
    this.separator = separator;
    this.smallText = smallText;
    this.value = value;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout parameters during inflation. Attaching, if requested, happens
    // on the next step.
    View root = inflater.inflate(2131558904, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise NullPointerException
      // is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeSquareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = 2131362213;
      SimpleTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131362519;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362537;
      SimpleWidthSquareLayout imageSquare = ViewBindings.findChildViewById(rootView, id);
      if (imageSquare == null) {
        break missingId;
      }

      id = 2131362550;
      LinearLayout linearContent = ViewBindings.findChildViewById(rootView, id);
      if (linearContent == null) {
        break missingId;
      }

      id = 2131362567;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root view itself serves as the relative content.
      RelativeLayout relativeContent = (RelativeLayout) rootView;

      // relativeContent comes from a cast, not a lookup. A root that is not a RelativeLayout
      // therefore fails with ClassCastException before separator is searched, after five children
      // have already been found.
      id = 2131362756;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = 2131362983;
      SimpleTextView smallText = ViewBindings.findChildViewById(rootView, id);
      if (smallText == null) {
        break missingId;
      }

      id = 2131363567;
      SimpleTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root is cast again for the first argument, so rootView and relativeContent end up as
      // the same RelativeLayout.
      return new RelativeSquareBinding((RelativeLayout) rootView, header, icon, imageSquare,
          linearContent, progressBar, relativeContent, separator, smallText, value);
    }
    // id keeps the lookup that failed. For example, if the first five children and the cast
    // succeed but separator is missing, the message names separator's resource. getResourceName
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
