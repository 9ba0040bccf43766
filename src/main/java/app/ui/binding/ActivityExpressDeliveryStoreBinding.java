/*
 * Gives typed access to the activity_express_delivery_store layout: twenty views plus the
 * CoordinatorLayout root, held in final fields that the private constructor sets once. inflate
 * builds the tree from the layout and hands its root to bind. bind looks up every view by id
 * beneath that root and passes them to the constructor by position. The fields include a toolbar,
 * several labels and linear blocks, a FlexboxLayout for metro, two product sections each with a
 * count label and its own RecyclerView, and a bottom button inside its own layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.flexbox.FlexboxLayout;

import ru.telnelio.wine.R;

/** Binding of the express delivery shop screen: the shop's data, the available and unavailable products and the choose button. */
public final class ActivityExpressDeliveryStoreBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final ImageView ivBySimple;

  @NonNull
  public final LinearLayout cvTooltipText;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView itemMapInfoPhone;

  /**
   * FlexboxLayout wraps its children onto a new line when they overflow the width, unlike the
   * LinearLayouts around it.
   */
  @NonNull
  public final FlexboxLayout layoutMetro;

  @NonNull
  public final LinearLayout layoutWarning;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final LinearLayout layoutAvailable;

  @NonNull
  public final TextView tvProductsCnt;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LinearLayout layoutNotAvailable;

  @NonNull
  public final TextView tvProductsNotAvailableCnt;

  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final Button buttonMakeChoice;

  /**
   * Only bind calls this. It stores each reference as given and does no lookups of its own, so the
   * binding holds exactly the views found for its root.
   */
  private ActivityExpressDeliveryStoreBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar, @NonNull LinearLayout linearLayout, @NonNull TextView labelThree, @NonNull ImageView ivBySimple, @NonNull LinearLayout cvTooltipText, @NonNull TextView labelFour, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView itemMapInfoPhone, @NonNull FlexboxLayout layoutMetro, @NonNull LinearLayout layoutWarning, @NonNull TextView labelFive, @NonNull LinearLayout layoutAvailable, @NonNull TextView tvProductsCnt, @NonNull RecyclerView listView, @NonNull LinearLayout layoutNotAvailable, @NonNull TextView tvProductsNotAvailableCnt, @NonNull RecyclerView secondaryList, @NonNull LinearLayout buttonLayout, @NonNull Button buttonMakeChoice) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.linearLayout = linearLayout;
    this.labelThree = labelThree;
    this.ivBySimple = ivBySimple;
    this.cvTooltipText = cvTooltipText;
    this.labelFour = labelFour;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.itemMapInfoPhone = itemMapInfoPhone;
    this.layoutMetro = layoutMetro;
    this.layoutWarning = layoutWarning;
    this.labelFive = labelFive;
    this.layoutAvailable = layoutAvailable;
    this.tvProductsCnt = tvProductsCnt;
    this.listView = listView;
    this.layoutNotAvailable = layoutNotAvailable;
    this.tvProductsNotAvailableCnt = tvProductsNotAvailableCnt;
    this.secondaryList = secondaryList;
    this.buttonLayout = buttonLayout;
    this.buttonMakeChoice = buttonMakeChoice;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpressDeliveryStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that inflate returns the CoordinatorLayout root itself
    // for bind. If attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_express_delivery_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpressDeliveryStoreBinding bind(@NonNull View rootView) {
    // Each lookup is tied to a constructor parameter by position alone. Many neighbouring
    // parameters share a type (the TextViews, the LinearLayouts, the two RecyclerViews), so a
    // reordered line compiles but wires the wrong view. A root that is not a CoordinatorLayout
    // fails the cast with ClassCastException.
    return new ActivityExpressDeliveryStoreBinding((CoordinatorLayout) rootView,
        rootView.findViewById(R.id.toolbar),
        rootView.findViewById(R.id.linear_layout),
        rootView.findViewById(R.id.label_three),
        rootView.findViewById(R.id.iv_by_simple),
        rootView.findViewById(R.id.cv_tooltip_text),
        rootView.findViewById(R.id.label_four),
        rootView.findViewById(R.id.title_text),
        rootView.findViewById(R.id.subtitle_text),
        rootView.findViewById(R.id.item_map_info_phone),
        rootView.findViewById(R.id.layout_metro),
        rootView.findViewById(R.id.layout_warning),
        rootView.findViewById(R.id.label_five),
        rootView.findViewById(R.id.layout_available),
        rootView.findViewById(R.id.tv_products_cnt),
        rootView.findViewById(R.id.list_view),
        rootView.findViewById(R.id.layout_not_available),
        rootView.findViewById(R.id.tv_products_not_available_cnt),
        rootView.findViewById(R.id.secondary_list),
        rootView.findViewById(R.id.button_layout),
        rootView.findViewById(R.id.button_make_choice));
  }
}
