/*
 * Wraps a LinearLayout root holding one SimpleTextView with ID textView. Only bind is offered, so
 * the caller supplies an already inflated view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class LinearTextBinding2 implements ViewBinding {
  private final LinearLayout root;

  /**
   * Same object as the root: bind casts rootView and stores it in both fields.
   */
  public final LinearLayout contentLayout;

  public final SimpleTextView textView;

  private LinearTextBinding2(LinearLayout root, LinearLayout contentLayout,
      SimpleTextView textView) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.textView = textView;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static LinearTextBinding2 bind(View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of the wrong type throws ClassCastException
      // before a missing textView could be reported.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.textView;
      SimpleTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new LinearTextBinding2((LinearLayout) rootView, contentLayout, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
