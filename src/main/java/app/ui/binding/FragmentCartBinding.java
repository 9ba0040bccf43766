/*
 * Gives the cart screen's code direct references to its views, starting from an already inflated
 * FrameLayout root. bind only casts the root. The constructor then resolves each field by ID with
 * findViewById over the whole tree under that root, in declaration order. The two included roots
 * are wrapped by calling the bind method of their binding types, and the resulting nested objects
 * are stored as fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.telnelio.wine.R;

/**
 * Views of the cart tab (fragment_cart). The gift banner and the loading overlay are includes with
 * their own bindings.
 */
public final class FragmentCartBinding implements ViewBinding {
  /**
   * Kept only to be returned by getRoot. Every other field is found as a descendant of this view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull public final SwipeRefreshLayout swipeRefresh;
  @NonNull public final NestedScrollView scrollView;
  /**
   * The five growing-discount banner fields are each found by their own ID rather than through the
   * outer banner layout, so each can be changed on its own.
   */
  @NonNull public final LinearLayout layoutGrowingDiscountBanner;
  @NonNull public final LinearLayout layoutGrowingDiscountBannerContent;
  @NonNull public final TextView tvGrowingDiscountBannerTitle;
  @NonNull public final ImageView ivGrowingDiscountBannerQuestion;
  @NonNull public final LinearLayout layoutGrowingDiscountPoints;
  @NonNull public final LinearLayout layoutMinSum;
  @NonNull public final TextView tvMinSum;
  @NonNull public final ProgressBar progressMinSum;
  @NonNull public final LinearLayout layoutOnlyDelivery;
  @NonNull public final TextView tvOnlyDelivery;
  @NonNull public final LinearLayout layoutAvailable;
  @NonNull public final TextView tvItemsCountAvailable;
  @NonNull public final RecyclerView rvCartAvailable;
  @NonNull public final LinearLayout layoutNotAvailable;
  @NonNull public final TextView tvHasSimilar;
  @NonNull public final TextView tvNoSimilar;
  @NonNull public final RecyclerView rvCartNotAvailable;
  @NonNull public final TextView tvWithoutDiscount;
  @NonNull public final FrameLayout giftContainer;
  /**
   * Not a view but a nested binding, built in the constructor from the view found under
   * gift_banner.
   */
  @NonNull public final LayoutCartGiftBinding giftBanner;
  @NonNull public final RecyclerView rvCartGift;
  @NonNull public final EditText etCoupon;
  @NonNull public final Button btnApplyCoupon;
  @NonNull public final TextView tvCouponError;
  @NonNull public final TextView tvCouponSuccess;
  /**
   * btnPromo is typed TextView, not Button, so the view under btn_promo only has to be a TextView.
   * Changing the field to Button would throw ClassCastException in the constructor if the layout
   * still holds a plain TextView.
   */
  @NonNull public final TextView btnPromo;
  @NonNull public final TextView tvItemsCount;
  @NonNull public final TextView tvSumOld;
  @NonNull public final LinearLayout layoutDiscountLoyalty;
  @NonNull public final TextView tvDiscountLoyalty;
  @NonNull public final LinearLayout layoutDiscount;
  @NonNull public final TextView tvDiscount;
  @NonNull public final LinearLayout layoutBonuses;
  @NonNull public final TextView tvBonuses;
  @NonNull public final LinearLayout layoutIncreasedCashback;
  @NonNull public final TextView tvIncreasedCashback;
  @NonNull public final TextView tvItemsCountTotal;
  @NonNull public final TextView tvSum;
  @NonNull public final Button btnCheckout;
  @NonNull public final FrameLayout layoutShare;
  @NonNull public final Button btnShare;
  @NonNull public final FrameLayout layoutShareHint;
  @NonNull public final LinearLayout layoutShareHintBubble;
  @NonNull public final TextView tvDefaultMessage;
  @NonNull public final ImageView ivCartHintClose;
  /**
   * Typed as plain View, so any view type under divider_share_gf fits this field.
   */
  @NonNull public final View dividerShareGf;
  @NonNull public final RecyclerView rvGFFirst;
  @NonNull public final LinearLayout layoutReferral;
  @NonNull public final ImageView ivReferral;
  @NonNull public final TextView tvReferralTitle;
  @NonNull public final Button btnReferral;
  /**
   * btnHelp is a TextView and btnTooltip an ImageView despite their prefix. The field type decides
   * the cast that findViewById makes in the constructor.
   */
  @NonNull public final TextView btnHelp;
  @NonNull public final ImageView btnTooltip;
  /**
   * A second NestedScrollView apart from scrollView, found under layout_empty. It is followed by
   * its own pair of fields, layoutGFEmpty and rvGFEmpty.
   */
  @NonNull public final NestedScrollView layoutEmpty;
  @NonNull public final LinearLayout layoutGFEmpty;
  @NonNull public final RecyclerView rvGFEmpty;
  /**
   * buttonLayout and the four fields after it repeat the item count, sum, old sum and checkout
   * button held above, under separate IDs ending in bottom. They are distinct views, so setting
   * one set leaves the other unchanged.
   */
  @NonNull public final LinearLayout buttonLayout;
  @NonNull public final TextView tvItemsCountBottom;
  @NonNull public final TextView tvSumBottom;
  @NonNull public final TextView tvSumOldBottom;
  @NonNull public final Button btnCheckoutBottom;
  /**
   * A nested binding rather than a view, built last in the constructor from the view under
   * layout_loading.
   */
  @NonNull public final LoadingLayoutBinding layoutLoading;

  /**
   * Each findViewById call searches the root and all its descendants and returns the first view
   * with that ID, cast to the field's type. A view whose type differs from the field's type throws
   * ClassCastException at that assignment.
   */
  private FragmentCartBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
    this.scrollView = rootView.findViewById(R.id.scroll_view);
    this.layoutGrowingDiscountBanner = rootView.findViewById(R.id.layout_growing_discount_banner);
    this.layoutGrowingDiscountBannerContent = rootView.findViewById(R.id.layout_growing_discount_banner_content);
    this.tvGrowingDiscountBannerTitle = rootView.findViewById(R.id.tv_growing_discount_banner_title);
    this.ivGrowingDiscountBannerQuestion = rootView.findViewById(R.id.iv_growing_discount_banner_question);
    this.layoutGrowingDiscountPoints = rootView.findViewById(R.id.layout_growing_discount_points);
    this.layoutMinSum = rootView.findViewById(R.id.layout_min_sum);
    this.tvMinSum = rootView.findViewById(R.id.tv_min_sum);
    this.progressMinSum = rootView.findViewById(R.id.progress_min_sum);
    this.layoutOnlyDelivery = rootView.findViewById(R.id.layout_only_delivery);
    this.tvOnlyDelivery = rootView.findViewById(R.id.tv_only_delivery);
    this.layoutAvailable = rootView.findViewById(R.id.layout_available);
    this.tvItemsCountAvailable = rootView.findViewById(R.id.tv_items_count_available);
    this.rvCartAvailable = rootView.findViewById(R.id.rv_cart_available);
    this.layoutNotAvailable = rootView.findViewById(R.id.layout_not_available);
    this.tvHasSimilar = rootView.findViewById(R.id.tv_has_similar);
    this.tvNoSimilar = rootView.findViewById(R.id.tv_no_similar);
    this.rvCartNotAvailable = rootView.findViewById(R.id.rv_cart_not_available);
    this.tvWithoutDiscount = rootView.findViewById(R.id.tv_without_discount);
    this.giftContainer = rootView.findViewById(R.id.gift_container);
    // The gift_banner view is handed to LayoutCartGiftBinding.bind, which resolves the children of
    // that include. Its place among these lookups does not affect the other fields.
    this.giftBanner = LayoutCartGiftBinding.bind(rootView.findViewById(R.id.gift_banner));
    this.rvCartGift = rootView.findViewById(R.id.rv_cart_gift);
    this.etCoupon = rootView.findViewById(R.id.et_coupon);
    this.btnApplyCoupon = rootView.findViewById(R.id.btn_apply_coupon);
    this.tvCouponError = rootView.findViewById(R.id.tv_coupon_error);
    this.tvCouponSuccess = rootView.findViewById(R.id.tv_coupon_success);
    this.btnPromo = rootView.findViewById(R.id.btn_promo);
    this.tvItemsCount = rootView.findViewById(R.id.tv_items_count);
    this.tvSumOld = rootView.findViewById(R.id.tv_sum_old);
    this.layoutDiscountLoyalty = rootView.findViewById(R.id.layout_discount_loyalty);
    this.tvDiscountLoyalty = rootView.findViewById(R.id.tv_discount_loyalty);
    this.layoutDiscount = rootView.findViewById(R.id.layout_discount);
    this.tvDiscount = rootView.findViewById(R.id.tv_discount);
    this.layoutBonuses = rootView.findViewById(R.id.layout_bonuses);
    this.tvBonuses = rootView.findViewById(R.id.tv_bonuses);
    this.layoutIncreasedCashback = rootView.findViewById(R.id.layout_increased_cashback);
    this.tvIncreasedCashback = rootView.findViewById(R.id.tv_increased_cashback);
    this.tvItemsCountTotal = rootView.findViewById(R.id.tv_items_count_total);
    this.tvSum = rootView.findViewById(R.id.tv_sum);
    this.btnCheckout = rootView.findViewById(R.id.btn_checkout);
    this.layoutShare = rootView.findViewById(R.id.layout_share);
    this.btnShare = rootView.findViewById(R.id.btn_share);
    this.layoutShareHint = rootView.findViewById(R.id.layout_share_hint);
    this.layoutShareHintBubble = rootView.findViewById(R.id.layout_share_hint_bubble);
    this.tvDefaultMessage = rootView.findViewById(R.id.tv_default_message);
    this.ivCartHintClose = rootView.findViewById(R.id.iv_cart_hint_close);
    this.dividerShareGf = rootView.findViewById(R.id.divider_share_gf);
    this.rvGFFirst = rootView.findViewById(R.id.rv_gf_first);
    this.layoutReferral = rootView.findViewById(R.id.layout_referral);
    this.ivReferral = rootView.findViewById(R.id.iv_referral);
    this.tvReferralTitle = rootView.findViewById(R.id.tv_referral_title);
    this.btnReferral = rootView.findViewById(R.id.btn_referral);
    this.btnHelp = rootView.findViewById(R.id.btn_help);
    this.btnTooltip = rootView.findViewById(R.id.btn_tooltip);
    this.layoutEmpty = rootView.findViewById(R.id.layout_empty);
    this.layoutGFEmpty = rootView.findViewById(R.id.layout_gf_empty);
    this.rvGFEmpty = rootView.findViewById(R.id.rv_gf_empty);
    this.buttonLayout = rootView.findViewById(R.id.button_layout);
    this.tvItemsCountBottom = rootView.findViewById(R.id.tv_items_count_bottom);
    this.tvSumBottom = rootView.findViewById(R.id.tv_sum_bottom);
    this.tvSumOldBottom = rootView.findViewById(R.id.tv_sum_old_bottom);
    this.btnCheckoutBottom = rootView.findViewById(R.id.btn_checkout_bottom);
    // This is the final step, so every plain field is already assigned when
    // LoadingLayoutBinding.bind runs.
    this.layoutLoading = LoadingLayoutBinding.bind(rootView.findViewById(R.id.layout_loading));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    // The cast makes a root other than FrameLayout fail with ClassCastException before any lookup
    // runs.
    return new FragmentCartBinding((FrameLayout) rootView);
  }
}
