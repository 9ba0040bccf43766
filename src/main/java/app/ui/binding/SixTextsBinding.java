package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Typed handles to the six text views of the six_texts layout, found once in bind so callers never
 * repeat the lookups.
 */
public final class SixTextsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleTextView firstText;

  @NonNull
  public final SimpleTextView fifthText;

  @NonNull
  public final SimpleTextView fourthText;

  @NonNull
  public final SimpleTextView secondText;

  @NonNull
  public final SimpleTextView sixthText;

  @NonNull
  public final SimpleTextView thirdText;

  private SixTextsBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleTextView firstText,
      @NonNull SimpleTextView fifthText, @NonNull SimpleTextView fourthText,
      @NonNull SimpleTextView secondText, @NonNull SimpleTextView sixthText,
      @NonNull SimpleTextView thirdText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.fifthText = fifthText;
    this.fourthText = fourthText;
    this.secondText = secondText;
    this.sixthText = sixthText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SixTextsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach set to false gives the root layout params from the parent
    // without adding it; adding happens only on request below.
    View root = inflater.inflate(R.layout.six_texts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SixTextsBinding bind(@NonNull View rootView) {
    // Breaking out of the block keeps the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the exception names the
      // first one here, not the first field.
      id = R.id.firstText;
      SimpleTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.fifthText;
      SimpleTextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.fourthText;
      SimpleTextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.secondText;
      SimpleTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.sixthText;
      SimpleTextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = R.id.thirdText;
      SimpleTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException even
      // when all six texts exist.
      return new SixTextsBinding((ConstraintLayout) rootView, firstText, fifthText, fourthText,
          secondText, sixthText, thirdText);
    }
    // Turns the numeric id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
