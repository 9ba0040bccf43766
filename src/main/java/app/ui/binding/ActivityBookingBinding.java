/*
 * Binds the booking layout, whose root is a FrameLayout, to 22 typed fields. Only bind is offered:
 * it looks up each id with findViewById on the given root, wraps the view with id section as a
 * LoadingLayoutBinding, and passes everything to the private constructor in parameter order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.telnelio.wine.R;

/**
 * Binding of the reserve-in-a-shop screen: the product, the quantity, the shop and the success view.
 */
public final class ActivityBookingBinding implements ViewBinding {
  /**
   * The cast in bind requires the layout's root view to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A ViewPager2 found by id pager; its pages come from whatever adapter is set on it.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  /**
   * quantityRemove and quantityAdd are ImageViews, with ids quantity_remove and quantity_add, not
   * Buttons.
   */
  @NonNull
  public final ImageView quantityRemove;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView quantityAdd;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final Button btnBooking;

  /**
   * frameTop and frameMiddle are LinearLayouts, found by ids frame_top and frame_middle.
   */
  @NonNull
  public final LinearLayout frameTop;

  @NonNull
  public final LinearLayout frameMiddle;

  @NonNull
  public final ImageView ivProductsOrder;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final Button btnOrderDetail;

  @NonNull
  public final Button btnToMain;

  /**
   * A nested binding over the view with id section; that layout's views are reached through it.
   */
  @NonNull
  public final LoadingLayoutBinding section;

  /**
   * Parameters arrive in the order bind passes them. Eleven of them are TextViews, so an argument
   * swapped in bind still compiles and puts text in the wrong view.
   */
  private ActivityBookingBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar, @NonNull ViewPager2 pager, @NonNull TextView ratingText, @NonNull TextView priceText, @NonNull TextView dateText, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView countText, @NonNull ImageView quantityRemove, @NonNull TextView nameText, @NonNull ImageView quantityAdd, @NonNull TextView detailText, @NonNull TextView typeText, @NonNull Button btnBooking, @NonNull LinearLayout frameTop, @NonNull LinearLayout frameMiddle, @NonNull ImageView ivProductsOrder, @NonNull TextView footerText, @NonNull TextView infoText, @NonNull Button btnOrderDetail, @NonNull Button btnToMain, @NonNull LoadingLayoutBinding section) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.pager = pager;
    this.ratingText = ratingText;
    this.priceText = priceText;
    this.dateText = dateText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.quantityRemove = quantityRemove;
    this.nameText = nameText;
    this.quantityAdd = quantityAdd;
    this.detailText = detailText;
    this.typeText = typeText;
    this.btnBooking = btnBooking;
    this.frameTop = frameTop;
    this.frameMiddle = frameMiddle;
    this.ivProductsOrder = ivProductsOrder;
    this.footerText = footerText;
    this.infoText = infoText;
    this.btnOrderDetail = btnOrderDetail;
    this.btnToMain = btnToMain;
    this.section = section;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookingBinding bind(@NonNull View rootView) {
    // Each id is the snake_case form of its field, such as btn_order_detail for btnOrderDetail.
    // findViewById also checks the root itself, and the 22 arguments must keep the constructor's
    // order.
    return new ActivityBookingBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.toolbar),
        rootView.findViewById(R.id.pager),
        rootView.findViewById(R.id.rating_text),
        rootView.findViewById(R.id.price_text),
        rootView.findViewById(R.id.date_text),
        rootView.findViewById(R.id.title_text),
        rootView.findViewById(R.id.subtitle_text),
        rootView.findViewById(R.id.count_text),
        rootView.findViewById(R.id.quantity_remove),
        rootView.findViewById(R.id.name_text),
        rootView.findViewById(R.id.quantity_add),
        rootView.findViewById(R.id.detail_text),
        rootView.findViewById(R.id.type_text),
        rootView.findViewById(R.id.btn_booking),
        rootView.findViewById(R.id.frame_top),
        rootView.findViewById(R.id.frame_middle),
        rootView.findViewById(R.id.iv_products_order),
        rootView.findViewById(R.id.footer_text),
        rootView.findViewById(R.id.info_text),
        rootView.findViewById(R.id.btn_order_detail),
        rootView.findViewById(R.id.btn_to_main),
        LoadingLayoutBinding.bind(rootView.findViewById(R.id.section)));
  }
}
