/*
 * Wraps a two_text layout, a LinearLayout with an upper and a lower text view, created by inflate
 * or bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class TwoTextBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Filled from the view with ID topText; secondText comes from bottomText.
   */
  @NonNull
  public final SimpleTextView firstText;

  @NonNull
  public final SimpleTextView secondText;

  private TwoTextBinding2(@NonNull LinearLayout root, @NonNull SimpleTextView firstText,
      @NonNull SimpleTextView secondText) {
    this.root = root;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TwoTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent's layout parameters but left unattached, then added only
    // when attachToParent is true, so bind always gets the LinearLayout itself.
    View root = inflater.inflate(R.layout.two_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoTextBinding2 bind(@NonNull View rootView) {
    int id;
    // topText is checked first, so if both texts are missing only topText appears in the message.
    missingId: {
      id = R.id.topText;
      SimpleTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.bottomText;
      SimpleTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new TwoTextBinding2((LinearLayout) rootView, firstText, secondText);
    }
    // getResourceName converts the stored numeric ID to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
