/*
 * Gives typed access to the activity_loyalty_card layout: twenty-two required views under a
 * CoordinatorLayout root. Two of them are wrapped as nested bindings, BottomNavBinding for app_bar
 * and SectionBinding for bottom_sheet. Both inflate overloads build the tree and pass its root to
 * bind. bind checks the views one by one and either returns a binding with every field set or
 * throws, naming the first id it could not find. All fields are final and assigned only in the
 * private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.SimpleToolbar;
import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Binding for the activity_loyalty_card layout.
 */
public final class ActivityLoyaltyCardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * Nested binding over the view with id app_bar, so that layout's own views are reached through
   * this field rather than as fields here.
   */
  @NonNull
  public final BottomNavBinding appBar;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final SimpleTextView tvSubtitle;

  @NonNull
  public final SimpleButton btnToCatalog;

  @NonNull
  public final ImageView ivOperationsMessage;

  @NonNull
  public final LinearLayout layoutOperationsMessage;

  @NonNull
  public final SimpleTextView label9;

  /**
   * Nested binding over the bottom_sheet view, built the same way as appBar.
   */
  @NonNull
  public final SectionBinding bottomSheet;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final SimpleTextView label2;

  @NonNull
  public final SimpleTextView label3;

  @NonNull
  public final SimpleTextView label7;

  @NonNull
  public final SimpleTextView titleText;

  @NonNull
  public final SimpleTextView label4;

  @NonNull
  public final SimpleTextView label5;

  @NonNull
  public final SimpleTextView label10;

  @NonNull
  public final SimpleTextView label6;

  @NonNull
  public final SimpleTextView label8;

  @NonNull
  public final SimpleTextView label11;

  @NonNull
  public final FrameLayout layoutEmpty;

  /**
   * Parameter order must match the single call in bind. Twelve of these parameters are
   * SimpleTextView, so a misordered argument still compiles and silently binds the wrong label.
   */
  private ActivityLoyaltyCardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SimpleToolbar toolbar,
      @NonNull BottomNavBinding appBar,
      @NonNull RecyclerView itemsList,
      @NonNull SimpleTextView tvSubtitle,
      @NonNull SimpleButton btnToCatalog,
      @NonNull ImageView ivOperationsMessage,
      @NonNull LinearLayout layoutOperationsMessage,
      @NonNull SimpleTextView label9,
      @NonNull SectionBinding bottomSheet,
      @NonNull LinearLayout cardLayout,
      @NonNull ImageView image,
      @NonNull SimpleTextView label2,
      @NonNull SimpleTextView label3,
      @NonNull SimpleTextView label7,
      @NonNull SimpleTextView titleText,
      @NonNull SimpleTextView label4,
      @NonNull SimpleTextView label5,
      @NonNull SimpleTextView label10,
      @NonNull SimpleTextView label6,
      @NonNull SimpleTextView label8,
      @NonNull SimpleTextView label11,
      @NonNull FrameLayout layoutEmpty) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.appBar = appBar;
    this.itemsList = itemsList;
    this.tvSubtitle = tvSubtitle;
    this.btnToCatalog = btnToCatalog;
    this.ivOperationsMessage = ivOperationsMessage;
    this.layoutOperationsMessage = layoutOperationsMessage;
    this.label9 = label9;
    this.bottomSheet = bottomSheet;
    this.cardLayout = cardLayout;
    this.image = image;
    this.label2 = label2;
    this.label3 = label3;
    this.label7 = label7;
    this.titleText = titleText;
    this.label4 = label4;
    this.label5 = label5;
    this.label10 = label10;
    this.label6 = label6;
    this.label8 = label8;
    this.label11 = label11;
    this.layoutEmpty = layoutEmpty;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attaching. The returned root has no parent-made
   * layout params, and the caller must place it.
   */
  @NonNull
  public static ActivityLoyaltyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoyaltyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the layout's root as the return value so bind can
    // wrap it. If attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_loyalty_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoyaltyCardBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.app_bar;
      // The view is fetched as a plain View and only then wrapped, so this null check reports
      // app_bar by its own id before BottomNavBinding.bind runs. Any exception thrown inside that
      // nested bind propagates out of this method unchanged.
      View appBar_view = ViewBindings.findChildViewById(rootView, id);
      if (appBar_view == null) {
        break missingId;
      }
      BottomNavBinding appBar = BottomNavBinding.bind(appBar_view);

      id = R.id.items_list;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      SimpleTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.btn_to_catalog;
      SimpleButton btnToCatalog = ViewBindings.findChildViewById(rootView, id);
      if (btnToCatalog == null) {
        break missingId;
      }

      id = R.id.iv_operations_message;
      ImageView ivOperationsMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivOperationsMessage == null) {
        break missingId;
      }

      id = R.id.layout_operations_message;
      LinearLayout layoutOperationsMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutOperationsMessage == null) {
        break missingId;
      }

      id = R.id.label9;
      SimpleTextView label9 = ViewBindings.findChildViewById(rootView, id);
      if (label9 == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      // Same two-step pattern as app_bar: the presence of bottom_sheet is checked here, and the
      // nested SectionBinding is built only after that.
      View bottomSheet_view = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet_view == null) {
        break missingId;
      }
      SectionBinding bottomSheet = SectionBinding.bind(bottomSheet_view);

      id = R.id.card_layout;
      LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      // The lookup order decides which id is reported when several views are absent. If both image
      // and label2 are missing, the break happens at image and the message names image.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label2;
      SimpleTextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      SimpleTextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.label7;
      SimpleTextView label7 = ViewBindings.findChildViewById(rootView, id);
      if (label7 == null) {
        break missingId;
      }

      id = R.id.title_text;
      SimpleTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.label4;
      SimpleTextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.label5;
      SimpleTextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = R.id.label10;
      SimpleTextView label10 = ViewBindings.findChildViewById(rootView, id);
      if (label10 == null) {
        break missingId;
      }

      id = R.id.label6;
      SimpleTextView label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      id = R.id.label8;
      SimpleTextView label8 = ViewBindings.findChildViewById(rootView, id);
      if (label8 == null) {
        break missingId;
      }

      id = R.id.label11;
      SimpleTextView label11 = ViewBindings.findChildViewById(rootView, id);
      if (label11 == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      FrameLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeed, so every field of the new binding is
      // non-null.
      return new ActivityLoyaltyCardBinding((CoordinatorLayout) rootView, toolbar, appBar, itemsList, tvSubtitle, btnToCatalog, ivOperationsMessage, layoutOperationsMessage, label9, bottomSheet, cardLayout, image, label2, label3, label7, titleText, label4, label5, label10, label6, label8, label11, layoutEmpty);
    }
    // Reached only by a break. getResourceName gives a name in package:type/name form, for example
    // ending in :id/layout_empty if the last check failed. The exception raised is a
    // NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
