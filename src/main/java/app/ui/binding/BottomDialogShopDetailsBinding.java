/*
 * Holds typed references to the views of a shop details sheet whose root is a FrameLayout. bind
 * only casts the root. The private constructor then finds each view by ID with findViewById, which
 * searches the root and all its descendants, and stores the results without a null check. The
 * footer is wrapped in the nested IncludedFooter binding, which does its own lookup inside the
 * included view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

import ru.telnelio.wine.R;

/**
 * Binding of R.layout.bottom_dialog_shop_details: the shop's picture, name, address, phone, hours,
 * metro, warnings and the bottom buttons.
 */
public final class BottomDialogShopDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View layoutMain;

  @NonNull
  public final View imageWineShopDetailClose;

  @NonNull
  public final View storePicLayout;

  @NonNull
  public final ImageView storePic;

  @NonNull
  public final ImageView ivBySimple;

  @NonNull
  public final View cvTooltipText;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView itemMapInfoDetailsText;

  @NonNull
  public final View itemMapInfoPhoneLayout;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final View itemMapInfoWorkTimeLayout;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final FlexboxLayout metro;

  @NonNull
  public final View timeWarning;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final View layoutInformerDeliveryPoint;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final View buttonCall;

  @NonNull
  public final View buttonRoute;

  @NonNull
  public final View buttonShare;

  @NonNull
  public final View divider;

  @NonNull
  public final View layoutBottomButton;

  @NonNull
  public final Button select;

  @NonNull
  public final View layoutBottomButtons;

  /**
   * Nested binding for the included footer; its getRoot returns the included view, not this
   * sheet's root.
   */
  @NonNull
  public final IncludedFooter includedFooter;

  /**
   * Lookups run here rather than in bind, one findViewById per field, and each result is stored as
   * returned; unlike the ViewBindings-based binders, nothing is checked, so a missing ID leaves
   * that field null instead of raising an error.
   */
  private BottomDialogShopDetailsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    // findViewById searches the whole tree below rootView, so IDs inside included layouts are
    // found too; if an ID repeats, the first match in traversal order wins.
    this.layoutMain = rootView.findViewById(R.id.layout_main);
    this.imageWineShopDetailClose = rootView.findViewById(R.id.image_wine_shop_detail_close);
    this.storePicLayout = rootView.findViewById(R.id.store_pic_layout);
    this.storePic = rootView.findViewById(R.id.store_pic);
    this.ivBySimple = rootView.findViewById(R.id.iv_by_simple);
    this.cvTooltipText = rootView.findViewById(R.id.cv_tooltip_text);
    this.textFive = rootView.findViewById(R.id.text_five);
    this.subtitleText = rootView.findViewById(R.id.subtitle_text);
    this.textOne = rootView.findViewById(R.id.text_one);
    this.itemMapInfoDetailsText = rootView.findViewById(R.id.item_map_info_details_text);
    this.itemMapInfoPhoneLayout = rootView.findViewById(R.id.item_map_info_phone_layout);
    this.captionText = rootView.findViewById(R.id.caption_text);
    this.itemMapInfoWorkTimeLayout = rootView.findViewById(R.id.item_map_info_work_time_layout);
    this.textTwo = rootView.findViewById(R.id.text_two);
    this.metro = rootView.findViewById(R.id.metro);
    this.timeWarning = rootView.findViewById(R.id.time_warning);
    this.textFour = rootView.findViewById(R.id.text_four);
    this.layoutInformerDeliveryPoint = rootView.findViewById(R.id.layout_informer_delivery_point);
    this.textThree = rootView.findViewById(R.id.text_three);
    this.buttonCall = rootView.findViewById(R.id.button_call);
    this.buttonRoute = rootView.findViewById(R.id.button_route);
    this.buttonShare = rootView.findViewById(R.id.button_share);
    this.divider = rootView.findViewById(R.id.divider);
    this.layoutBottomButton = rootView.findViewById(R.id.layout_bottom_button);
    this.select = rootView.findViewById(R.id.select);
    this.layoutBottomButtons = rootView.findViewById(R.id.layout_bottom_buttons);
    // The included_footer view must exist, because IncludedFooter's constructor calls findViewById
    // on it straight away.
    this.includedFooter = new IncludedFooter(rootView.findViewById(R.id.included_footer));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Only casts and delegates; a root that is not a FrameLayout fails with ClassCastException
   * before any lookup runs.
   */
  @NonNull
  public static BottomDialogShopDetailsBinding bind(@NonNull View rootView) {
    return new BottomDialogShopDetailsBinding((FrameLayout) rootView);
  }

  /** The warning block under the shop's details. */
  public static final class IncludedFooter implements ViewBinding {
    /**
     * The included layout's own root, returned by getRoot.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView footerText;

    IncludedFooter(@NonNull View rootView) {
      this.rootView = rootView;
      // The search covers only the included view, so a footer_text elsewhere in the sheet is not
      // picked up.
      this.footerText = rootView.findViewById(R.id.footer_text);
    }

    @Override
    @NonNull
    public View getRoot() {
      return rootView;
    }
  }
}
