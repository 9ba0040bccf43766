/*
 * Binds two_text_item4, a LinearLayout root holding two SimpleTextViews. inflate inflates without
 * letting the inflater attach, adds the root to parent when asked, and delegates to bind. bind
 * looks up first_text and then second_text, throws a NullPointerException naming the first one
 * absent, and otherwise returns the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class TwoTextBinding4 implements ViewBinding {
  /**
   * The LinearLayout root handed out by getRoot.
   */
  private final LinearLayout rootView;

  @NonNull
  public final SimpleTextView firstText;

  @NonNull
  public final SimpleTextView secondText;

  private TwoTextBinding4(@NonNull LinearLayout rootView, @NonNull SimpleTextView firstText,
      @NonNull SimpleTextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoTextBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the inflated LinearLayout, not parent. Attachment happens
    // only through addView below.
    View root = inflater.inflate(R.layout.two_text_item4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoTextBinding4 bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id.
    int id;
    // Example: if both text views are missing, the break happens at first_text, so only that id is
    // reported and second_text is never looked up.
    missingId: {
      id = R.id.first_text;
      SimpleTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      SimpleTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout root has another type,
      // and it runs only after both lookups succeed.
      return new TwoTextBinding4((LinearLayout) rootView, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
