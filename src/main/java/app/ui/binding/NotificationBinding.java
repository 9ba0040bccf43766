/*
 * Wraps one notification history row: a title, a message, a new-item indicator and a date. The
 * inflate methods create the row from its layout and pass it to bind. bind finds the four children
 * in a fixed order, casts the root to LinearLayout, and throws NullPointerException naming the
 * first missing one.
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

/**
 * Binding for the notification_history_item layout.
 */
public final class NotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleTextView title;

  @NonNull
  public final SimpleTextView message;

  @NonNull
  public final View newIndicator;

  @NonNull
  public final SimpleTextView date;

  private NotificationBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleTextView title,
      @NonNull SimpleTextView message,
      @NonNull View newIndicator,
      @NonNull SimpleTextView date) {
    this.rootView = rootView;
    this.title = title;
    this.message = message;
    this.newIndicator = newIndicator;
    this.date = date;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the row gets no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the row root rather than the parent, since bind must receive
    // the row itself.
    View root = inflater.inflate(R.layout.notification_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.title;
      SimpleTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.message;
      SimpleTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.new_indicator;
      // Fetched as a plain View, since it is only shown or hidden and no widget type is needed.
      View newIndicator = ViewBindings.findChildViewById(rootView, id);
      if (newIndicator == null) {
        break missingId;
      }

      id = R.id.date;
      SimpleTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // Lookup order is title, message, new_indicator, date; if several are missing, only the
      // first in that order is named in the exception.
      return new NotificationBinding((LinearLayout) rootView, title, message, newIndicator, date);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
