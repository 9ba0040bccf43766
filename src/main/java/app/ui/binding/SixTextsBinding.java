/*
 * Binds the six_texts layout, a LinearLayout root with six SimpleTextViews. Either inflate
 * overload creates the layout and passes its root to bind. bind finds each text view by id in a
 * fixed order and returns the binding, or throws a NullPointerException naming the first id not
 * found.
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
 * Binding for the six_texts layout.
 */
public final class SixTextsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields start at secondText, since there is no first_text lookup here. The six views are
   * second_text through sixth_text plus bonuses.
   */
  @NonNull
  public final SimpleTextView secondText;

  @NonNull
  public final SimpleTextView thirdText;

  @NonNull
  public final SimpleTextView fourthText;

  @NonNull
  public final SimpleTextView fifthText;

  @NonNull
  public final SimpleTextView sixthText;

  @NonNull
  public final SimpleTextView bonuses;

  /**
   * All six view parameters share one type, so the compiler accepts any order. The call in bind
   * must pass them in this declared order.
   */
  private SixTextsBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleTextView secondText,
      @NonNull SimpleTextView thirdText,
      @NonNull SimpleTextView fourthText,
      @NonNull SimpleTextView fifthText,
      @NonNull SimpleTextView sixthText,
      @NonNull SimpleTextView bonuses) {
    this.rootView = rootView;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.bonuses = bonuses;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SixTextsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SixTextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only with attachToParent false, because addView is called on parent
    // when it is true.
    View root = inflater.inflate(R.layout.six_texts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SixTextsBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run second through sixth text, then bonuses. If second_text is absent, it is
      // reported regardless of the rest.
      id = R.id.second_text;
      SimpleTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text;
      SimpleTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.fourth_text;
      SimpleTextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.fifth_text;
      SimpleTextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.sixth_text;
      SimpleTextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = R.id.bonuses;
      SimpleTextView bonuses = ViewBindings.findChildViewById(rootView, id);
      if (bonuses == null) {
        break missingId;
      }

      // The cast runs after all six lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      return new SixTextsBinding((LinearLayout) rootView, secondText, thirdText, fourthText, fifthText, sixthText, bonuses);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
