/*
 * Gives typed access to a FrameLayout holding two labels, a DatePicker and a text view. Both
 * inflate overloads end in bind. bind finds each child under the root, throws naming the first one
 * missing, then casts the root to FrameLayout. The one-argument inflate builds the layout with no
 * parent and attaches nothing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class FrameDatePickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from the view with id R.id.secondText, while the field named secondText is filled from
   * R.id.secondLabel.
   */
  @NonNull
  public final TextView dateTime;

  @NonNull
  public final DatePicker datePicker;

  /**
   * Filled from the view with id R.id.firstLabel.
   */
  @NonNull
  public final SimpleTextView firstText;

  @NonNull
  public final SimpleTextView secondText;

  /**
   * Private; the parameter order here differs from the field order, and bind passes firstText,
   * secondText, datePicker, dateTime to match it.
   */
  private FrameDatePickerBinding(@NonNull FrameLayout rootView, @NonNull SimpleTextView firstText,
      @NonNull SimpleTextView secondText, @NonNull DatePicker datePicker,
      @NonNull TextView dateTime) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.datePicker = datePicker;
    this.dateTime = dateTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false keeps the code off the addView branch, which would be called on the null
    // parent; the root then gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout's own root, which bind casts, rather
    // than parent; attaching, when asked, is done by hand below.
    View root = inflater.inflate(R.layout.frame_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameDatePickerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.firstLabel;
      SimpleTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondLabel;
      SimpleTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.datePicker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root and runs only after all four lookups succeed.
      return new FrameDatePickerBinding((FrameLayout) rootView, firstText, secondText, datePicker,
          dateTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
