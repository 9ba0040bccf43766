/*
 * Binds a layout whose root is a ConstraintLayout holding a card, a title, an icon and a subtitle.
 * inflate builds the tree from a layout resource and hands it to bind, which fetches each child by
 * id and constructs the binding. bind can also be called directly on a tree inflated elsewhere.
 * Any absent child aborts the whole bind with a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class CardInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CardView card;

  @NonNull
  public final SimpleTextView title;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SimpleTextView subtitle;

  private CardInfoBinding(@NonNull ConstraintLayout root, @NonNull CardView card,
      @NonNull SimpleTextView title, @NonNull ImageView icon, @NonNull SimpleTextView subtitle) {
    this.root = root;
    this.card = card;
    this.title = title;
    this.icon = icon;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with attachToParent false so the parent only supplies layout parameters, then adds
   * the root itself when asked. With attachToParent true, a non-null parent is required.
   */
  @NonNull
  public static CardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558480, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is card, title, icon, subtitle, and the first null lookup decides which id the error
   * reports.
   */
  @NonNull
  public static CardInfoBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that was not found.
    int id;
    missingId: {
      CardView card = ViewBindings.findChildViewById(rootView, 2131362189);
      if (card == null) {
        id = 2131362189;
        break missingId;
      }

      SimpleTextView title = ViewBindings.findChildViewById(rootView, 2131362197);
      if (title == null) {
        id = 2131362197;
        break missingId;
      }

      ImageView icon = ViewBindings.findChildViewById(rootView, 2131362582);
      if (icon == null) {
        id = 2131362582;
        break missingId;
      }

      SimpleTextView subtitle = ViewBindings.findChildViewById(rootView, 2131363506);
      if (subtitle == null) {
        id = 2131363506;
        break missingId;
      }

      // The root is cast last, after all four children are found.
      return new CardInfoBinding((ConstraintLayout) rootView, card, title, icon, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
