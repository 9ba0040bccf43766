/*
 * Gives typed access to the activity_you_purchases layout under a ConstraintLayout root: a back
 * image, the purchases list, an error message, a button and two included sections. The inflate
 * overloads build the layout and end in bind, and bind can also take a root inflated elsewhere. It
 * checks the six required children in a fixed order and wraps the included ones with
 * SectionBinding and BottomNavBinding. It throws a NullPointerException naming the first missing
 * ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Binding for the activity_you_purchases layout.
 */
public final class ActivityYouPurchasesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView purchases;

  @NonNull
  public final SimpleTextView errorMessage;

  @NonNull
  public final SimpleButton toCatalog;

  /**
   * Wraps the included view with ID included_header through SectionBinding.
   */
  @NonNull
  public final SectionBinding includedHeader;

  /**
   * Wraps the included view with ID included_empty through BottomNavBinding.
   */
  @NonNull
  public final BottomNavBinding includedEmpty;

  private ActivityYouPurchasesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back,
      @NonNull RecyclerView purchases,
      @NonNull SimpleTextView errorMessage,
      @NonNull SimpleButton toCatalog,
      @NonNull SectionBinding includedHeader,
      @NonNull BottomNavBinding includedEmpty) {
    this.rootView = rootView;
    this.back = back;
    this.purchases = purchases;
    this.errorMessage = errorMessage;
    this.toCatalog = toCatalog;
    this.includedHeader = includedHeader;
    this.includedEmpty = includedEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching.
   */
  @NonNull
  public static ActivityYouPurchasesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYouPurchasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the return value is the layout root. The addView
    // below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_you_purchases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYouPurchasesBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // The order of checks decides which ID is reported. For example, with both back and
      // purchases missing, only back is named.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.purchases;
      RecyclerView purchases = ViewBindings.findChildViewById(rootView, id);
      if (purchases == null) {
        break missingId;
      }

      id = R.id.error_message;
      SimpleTextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.to_catalog;
      SimpleButton toCatalog = ViewBindings.findChildViewById(rootView, id);
      if (toCatalog == null) {
        break missingId;
      }

      id = R.id.included_header;
      View includedHeader_view = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader_view == null) {
        break missingId;
      }
      // Bound only after its root view was found, so SectionBinding.bind always receives a
      // non-null view.
      SectionBinding includedHeader = SectionBinding.bind(includedHeader_view);

      id = R.id.included_empty;
      View includedEmpty_view = ViewBindings.findChildViewById(rootView, id);
      if (includedEmpty_view == null) {
        break missingId;
      }
      // Likewise, BottomNavBinding.bind runs only once included_empty has been found.
      BottomNavBinding includedEmpty = BottomNavBinding.bind(includedEmpty_view);

      // Reached only when all six lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityYouPurchasesBinding((ConstraintLayout) rootView, back, purchases, errorMessage, toCatalog, includedHeader, includedEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
