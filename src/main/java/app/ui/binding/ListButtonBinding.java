/*
 * Binds a ConstraintLayout screen that holds an action button, a header text, a RecyclerView and
 * four more text views, for callers that already have the inflated view. bind tries each child in
 * a fixed order and reports the first absent one by resource name in a NullPointerException. There
 * is no separate field for the root; it is reachable only through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.font.SimpleButton;

public final class ListButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleButton actionButton;

  @NonNull
  public final TextView headerText;

  /**
   * This binding sets neither an adapter nor a layout manager on the list; it only stores the
   * reference.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * The four text fields share the TextView type, so the constructor and the final call keep them
   * apart by argument position alone.
   */
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  private ListButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleButton actionButton, @NonNull TextView headerText, @NonNull RecyclerView list,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.headerText = headerText;
    this.list = list;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListButtonBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131361924;
      SimpleButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362147;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = 2131362578;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131363071;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131363380;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131363506;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131363788;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, and a root that is not a ConstraintLayout
      // then throws ClassCastException.
      return new ListButtonBinding((ConstraintLayout) rootView, actionButton, headerText, list,
          firstText, secondText, thirdText, fourthText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
