/*
 * Binds the checkout layout, rooted in a CoordinatorLayout, to 116 typed fields. bind collects
 * views by id into an array and throws NullPointerException at the first id it cannot find. The
 * private constructor then casts each array slot to its field's type, wrapping two slots as nested
 * bindings. inflate builds the layout, adds it to a parent when asked, and calls bind. The ids
 * array and the constructor indices share one order, so any change must be made to both at the
 * same position.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.SimpleToolbar;
import ru.telnelio.wine.ui.widget.TopArrowBubbleView;
import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleEditText;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Binding for R.layout.activity_pay, the checkout screen.
 */
public final class ActivityCheckOutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the layout root to CoordinatorLayout, so the layout must keep
   * that root class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The view with id toolbar must be a SimpleToolbar or a subclass of it, or the cast of views[0]
   * throws ClassCastException.
   */
  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * layoutHeaderCity, ivHeaderCity and tvHeaderCity are views[1] to views[3], found by ids of the
   * same names.
   */
  @NonNull
  public final LinearLayout layoutHeaderCity;

  @NonNull
  public final AppCompatImageView ivHeaderCity;

  @NonNull
  public final SimpleTextView tvHeaderCity;

  /**
   * views[4], which must be a NestedScrollView.
   */
  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * A RecyclerView despite its layout prefix, taken from views[7].
   */
  @NonNull
  public final RecyclerView layoutOrderImages;

  @NonNull
  public final LinearLayout layoutDiscountInformer;

  @NonNull
  public final SimpleTextView tvDiscountInformer;

  @NonNull
  public final LinearLayout layoutChangeDelivery;

  /**
   * layoutChangeDeliveryCourier and layoutChangeDeliveryStore are FrameLayouts, unlike the
   * LinearLayout layout fields around them, and the casts of views[11] and views[15] need that
   * class.
   */
  @NonNull
  public final FrameLayout layoutChangeDeliveryCourier;

  @NonNull
  public final AppCompatImageView ivChangeDeliveryCourier;

  @NonNull
  public final SimpleTextView tvChangeDeliveryCourier;

  @NonNull
  public final LinearLayout layoutChangeDeliveryCourierDisabled;

  @NonNull
  public final FrameLayout layoutChangeDeliveryStore;

  @NonNull
  public final AppCompatImageView ivChangeDeliveryStore;

  @NonNull
  public final SimpleTextView tvChangeDeliveryStore;

  @NonNull
  public final LinearLayout layoutChangeDeliveryStoreDisabled;

  /**
   * toolTipCourier and toolTipDelivery are TopArrowBubbleViews, at views[19] and views[23]; the
   * three views between them, views[20] to views[22], come next in the ids order.
   */
  @NonNull
  public final TopArrowBubbleView toolTipCourier;

  @NonNull
  public final SimpleTextView tvTooltipCourier;

  @NonNull
  public final AppCompatImageView ivCourierTooltipClose;

  @NonNull
  public final SimpleTextView tvTooltipCourierToCatalog;

  @NonNull
  public final TopArrowBubbleView toolTipDelivery;

  @NonNull
  public final SimpleTextView tvPickupLabel;

  @NonNull
  public final LinearLayout layoutDelivery;

  @NonNull
  public final SimpleTextView tvDeliveryHeader;

  @NonNull
  public final SimpleTextView tvDeliveryTitle;

  @NonNull
  public final LinearLayout layoutDeliverySubtitle;

  @NonNull
  public final SimpleTextView tvDeliverySubtitle;

  @NonNull
  public final LinearLayout layoutDeliverySubtitleSomeItem;

  @NonNull
  public final SimpleTextView tvDeliverySubtitleSomeItem;

  @NonNull
  public final LinearLayout layoutBtnDelivery;

  /**
   * Buttons on this screen are SimpleButtons, such as btnDelivery at views[33] and btnDeliveryInfo
   * at views[39].
   */
  @NonNull
  public final SimpleButton btnDelivery;

  @NonNull
  public final LinearLayout layoutDeliveryInfo;

  @NonNull
  public final SimpleTextView tvDeliveryInfoAddress;

  @NonNull
  public final SimpleTextView tvDeliveryInfoAddressSubtitle;

  @NonNull
  public final LinearLayout layoutNoAddressInfo;

  @NonNull
  public final SimpleTextView tvAddressInfo;

  @NonNull
  public final SimpleButton btnDeliveryInfo;

  @NonNull
  public final LinearLayout layoutDeliveryIntervalInfo;

  @NonNull
  public final SimpleTextView tvDeliveryInfoDate;

  @NonNull
  public final SimpleTextView tvDeliveryInfoInterval;

  @NonNull
  public final SimpleTextView tvDeliveryInfoPrice;

  @NonNull
  public final SimpleTextView tvDeliveryInfoPriceFree;

  @NonNull
  public final SimpleButton btnDeliveryIntervalInfo;

  @NonNull
  public final LinearLayout layoutDeliveryNoIntervals;

  @NonNull
  public final SimpleTextView tvDeliveryNoIntervals;

  /**
   * A LinearLayout despite its tv prefix, taken from views[48]; the SimpleTextView
   * tvDeliveryTomorrowInfo follows at views[49].
   */
  @NonNull
  public final LinearLayout tvDeliveryTomorrowInfoLayout;

  @NonNull
  public final SimpleTextView tvDeliveryTomorrowInfo;

  @NonNull
  public final LinearLayout layoutWineStore;

  @NonNull
  public final SimpleTextView tvWineStoreName;

  @NonNull
  public final AppCompatImageView ivBySimpleLabel;

  @NonNull
  public final SimpleTextView tvWineStoreAddress;

  @NonNull
  public final SimpleButton btnWineStoreShopDelivery;

  @NonNull
  public final SimpleTextView tvShopDeliveryDate;

  @NonNull
  public final SimpleButton btnDateShopDelivery;

  /**
   * A LinearLayout despite its tv prefix, taken from views[57]; tvShopTomorrowInfo follows at
   * views[58].
   */
  @NonNull
  public final LinearLayout tvShopTomorrowInfoLayout;

  @NonNull
  public final SimpleTextView tvShopTomorrowInfo;

  @NonNull
  public final LinearLayout layoutInformerDeliveryPoint;

  @NonNull
  public final SimpleTextView tvInformerDeliveryPoint;

  @NonNull
  public final LinearLayout layoutDeliveryAskManager;

  @NonNull
  public final SimpleTextView tvDeliveryAskManager;

  /**
   * The only ConstraintLayout field, at views[63], followed by tvDeliveryPriceInfo and
   * progressDeliveryPrice at views[64] and views[65].
   */
  @NonNull
  public final ConstraintLayout clDeliveryPrice;

  @NonNull
  public final SimpleTextView tvDeliveryPriceInfo;

  @NonNull
  public final ProgressBar progressDeliveryPrice;

  @NonNull
  public final LinearLayout layoutDeliveryPrices;

  @NonNull
  public final SimpleButton btnShowCatalog;

  /**
   * The fields from layoutBonusesMain (views[68]) to tvNoBonusesForPromo (views[84]) include both
   * nested bindings and the only SimpleEditText.
   */
  @NonNull
  public final LinearLayout layoutBonusesMain;

  @NonNull
  public final LinearLayout layoutBonusesDetailTitle;

  @NonNull
  public final SimpleTextView tvBonusesTitle;

  @NonNull
  public final AppCompatImageView ivBonusesDetailTitle;

  /**
   * An android.widget.Switch at views[72]; the view with id switchBonuses must be that class or a
   * subclass of it for the cast to succeed.
   */
  @NonNull
  public final Switch switchBonuses;

  @NonNull
  public final SimpleTextView tvBonusesSubtitle;

  /**
   * A binding, not a view: LinearTextBinding2.bind wraps views[74], the view with id
   * layoutBonusesWarning, and that layout's own views are reached through it.
   */
  @NonNull
  public final LinearTextBinding2 layoutBonusesWarning;

  @NonNull
  public final LinearLayout layoutBonusesDetail;

  @NonNull
  public final LinearLayout layoutBonusesAndMilesSwitcher;

  @NonNull
  public final SimpleTextView tvBonusesTab;

  @NonNull
  public final SimpleTextView tvMilesTab;

  @NonNull
  public final SimpleTextView tvBonusesDescription;

  /**
   * The only SimpleEditText field, cast from views[80].
   */
  @NonNull
  public final SimpleEditText etMiles;

  @NonNull
  public final SimpleTextView tvMilesError;

  /**
   * A FrameRootBinding wrapping views[82], the view with id layoutBonusesBanner.
   */
  @NonNull
  public final FrameRootBinding layoutBonusesBanner;

  @NonNull
  public final LinearLayout layoutNoBonusesForPromo;

  @NonNull
  public final SimpleTextView tvNoBonusesForPromo;

  /**
   * Like switchBonuses, an android.widget.Switch, taken from views[85].
   */
  @NonNull
  public final Switch switchPrive;

  /**
   * tvResultItems to tvResultTotal are views[86] to views[97]; the text fields among them are
   * SimpleTextViews and the layout fields between them are LinearLayouts.
   */
  @NonNull
  public final SimpleTextView tvResultItems;

  @NonNull
  public final SimpleTextView tvResultSum;

  @NonNull
  public final LinearLayout layoutDiscount;

  @NonNull
  public final SimpleTextView tvResultDiscount;

  @NonNull
  public final LinearLayout layoutDiscountBonuses;

  @NonNull
  public final SimpleTextView tvResultBonuses;

  @NonNull
  public final LinearLayout layoutDiscountMiles;

  @NonNull
  public final SimpleTextView tvResultMiles;

  @NonNull
  public final SimpleTextView tvResultMilesDiscount;

  @NonNull
  public final LinearLayout layoutDeliveryResult;

  @NonNull
  public final SimpleTextView tvResultDelivery;

  @NonNull
  public final SimpleTextView tvResultTotal;

  @NonNull
  public final LinearLayout layoutBonuses;

  @NonNull
  public final SimpleTextView tvBonusesAccrual;

  @NonNull
  public final SimpleTextView tvPaymentDescription;

  /**
   * The name bntOrder is used as it stands in the ids array too; it is views[101], and
   * bntOrderPayment is views[111].
   */
  @NonNull
  public final SimpleButton bntOrder;

  @NonNull
  public final LinearLayout layoutPaymentTypes;

  @NonNull
  public final SimpleTextView tvUserName;

  @NonNull
  public final LinearLayout layoutPaymentList;

  /**
   * A RecyclerView at views[105]; the only other RecyclerView field is layoutOrderImages.
   */
  @NonNull
  public final RecyclerView rvPaymentTypes;

  /**
   * views[106], followed by the four tvNotice text views at views[107] to views[110].
   */
  @NonNull
  public final LinearLayout layoutPaymentQr;

  @NonNull
  public final SimpleTextView tvNoticeTitle;

  @NonNull
  public final SimpleTextView tvNoticeText;

  @NonNull
  public final SimpleTextView tvNoticeFooter;

  @NonNull
  public final SimpleTextView tvNoticeCaption;

  @NonNull
  public final SimpleButton bntOrderPayment;

  /**
   * layoutSuccess and ivSuccess are views[112] and views[113].
   */
  @NonNull
  public final LinearLayout layoutSuccess;

  @NonNull
  public final AppCompatImageView ivSuccess;

  /**
   * tvTitle and tvSubtitle are views[114] and views[115], the last two ids.
   */
  @NonNull
  public final SimpleTextView tvTitle;

  @NonNull
  public final SimpleTextView tvSubtitle;

  /**
   * views[i] is the view bind found for ids[i]. For example, ids[74] is layoutBonusesWarning, so
   * views[74] goes to LinearTextBinding2.bind instead of being cast. Inserting an id shifts every
   * later index by one: a new id placed after toolbar makes layoutHeaderCity views[2], so every
   * assignment below it must move as well.
   */
  private ActivityCheckOutBinding(@NonNull CoordinatorLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.toolbar = (SimpleToolbar) views[0];
    this.layoutHeaderCity = (LinearLayout) views[1];
    this.ivHeaderCity = (AppCompatImageView) views[2];
    this.tvHeaderCity = (SimpleTextView) views[3];
    this.nestedScroll = (NestedScrollView) views[4];
    this.layoutMain = (LinearLayout) views[5];
    this.layoutContent = (LinearLayout) views[6];
    this.layoutOrderImages = (RecyclerView) views[7];
    this.layoutDiscountInformer = (LinearLayout) views[8];
    this.tvDiscountInformer = (SimpleTextView) views[9];
    this.layoutChangeDelivery = (LinearLayout) views[10];
    this.layoutChangeDeliveryCourier = (FrameLayout) views[11];
    this.ivChangeDeliveryCourier = (AppCompatImageView) views[12];
    this.tvChangeDeliveryCourier = (SimpleTextView) views[13];
    this.layoutChangeDeliveryCourierDisabled = (LinearLayout) views[14];
    this.layoutChangeDeliveryStore = (FrameLayout) views[15];
    this.ivChangeDeliveryStore = (AppCompatImageView) views[16];
    this.tvChangeDeliveryStore = (SimpleTextView) views[17];
    this.layoutChangeDeliveryStoreDisabled = (LinearLayout) views[18];
    this.toolTipCourier = (TopArrowBubbleView) views[19];
    this.tvTooltipCourier = (SimpleTextView) views[20];
    this.ivCourierTooltipClose = (AppCompatImageView) views[21];
    this.tvTooltipCourierToCatalog = (SimpleTextView) views[22];
    this.toolTipDelivery = (TopArrowBubbleView) views[23];
    this.tvPickupLabel = (SimpleTextView) views[24];
    this.layoutDelivery = (LinearLayout) views[25];
    this.tvDeliveryHeader = (SimpleTextView) views[26];
    this.tvDeliveryTitle = (SimpleTextView) views[27];
    this.layoutDeliverySubtitle = (LinearLayout) views[28];
    this.tvDeliverySubtitle = (SimpleTextView) views[29];
    this.layoutDeliverySubtitleSomeItem = (LinearLayout) views[30];
    this.tvDeliverySubtitleSomeItem = (SimpleTextView) views[31];
    this.layoutBtnDelivery = (LinearLayout) views[32];
    this.btnDelivery = (SimpleButton) views[33];
    this.layoutDeliveryInfo = (LinearLayout) views[34];
    this.tvDeliveryInfoAddress = (SimpleTextView) views[35];
    this.tvDeliveryInfoAddressSubtitle = (SimpleTextView) views[36];
    this.layoutNoAddressInfo = (LinearLayout) views[37];
    this.tvAddressInfo = (SimpleTextView) views[38];
    this.btnDeliveryInfo = (SimpleButton) views[39];
    this.layoutDeliveryIntervalInfo = (LinearLayout) views[40];
    this.tvDeliveryInfoDate = (SimpleTextView) views[41];
    this.tvDeliveryInfoInterval = (SimpleTextView) views[42];
    this.tvDeliveryInfoPrice = (SimpleTextView) views[43];
    this.tvDeliveryInfoPriceFree = (SimpleTextView) views[44];
    this.btnDeliveryIntervalInfo = (SimpleButton) views[45];
    this.layoutDeliveryNoIntervals = (LinearLayout) views[46];
    this.tvDeliveryNoIntervals = (SimpleTextView) views[47];
    this.tvDeliveryTomorrowInfoLayout = (LinearLayout) views[48];
    this.tvDeliveryTomorrowInfo = (SimpleTextView) views[49];
    this.layoutWineStore = (LinearLayout) views[50];
    this.tvWineStoreName = (SimpleTextView) views[51];
    this.ivBySimpleLabel = (AppCompatImageView) views[52];
    this.tvWineStoreAddress = (SimpleTextView) views[53];
    this.btnWineStoreShopDelivery = (SimpleButton) views[54];
    this.tvShopDeliveryDate = (SimpleTextView) views[55];
    this.btnDateShopDelivery = (SimpleButton) views[56];
    this.tvShopTomorrowInfoLayout = (LinearLayout) views[57];
    this.tvShopTomorrowInfo = (SimpleTextView) views[58];
    this.layoutInformerDeliveryPoint = (LinearLayout) views[59];
    this.tvInformerDeliveryPoint = (SimpleTextView) views[60];
    this.layoutDeliveryAskManager = (LinearLayout) views[61];
    this.tvDeliveryAskManager = (SimpleTextView) views[62];
    this.clDeliveryPrice = (ConstraintLayout) views[63];
    this.tvDeliveryPriceInfo = (SimpleTextView) views[64];
    this.progressDeliveryPrice = (ProgressBar) views[65];
    this.layoutDeliveryPrices = (LinearLayout) views[66];
    this.btnShowCatalog = (SimpleButton) views[67];
    this.layoutBonusesMain = (LinearLayout) views[68];
    this.layoutBonusesDetailTitle = (LinearLayout) views[69];
    this.tvBonusesTitle = (SimpleTextView) views[70];
    this.ivBonusesDetailTitle = (AppCompatImageView) views[71];
    this.switchBonuses = (Switch) views[72];
    this.tvBonusesSubtitle = (SimpleTextView) views[73];
    // The nested bind runs inside this constructor, so anything it throws leaves through
    // ActivityCheckOutBinding.bind and inflate.
    this.layoutBonusesWarning = LinearTextBinding2.bind(views[74]);
    this.layoutBonusesDetail = (LinearLayout) views[75];
    this.layoutBonusesAndMilesSwitcher = (LinearLayout) views[76];
    this.tvBonusesTab = (SimpleTextView) views[77];
    this.tvMilesTab = (SimpleTextView) views[78];
    this.tvBonusesDescription = (SimpleTextView) views[79];
    this.etMiles = (SimpleEditText) views[80];
    this.tvMilesError = (SimpleTextView) views[81];
    this.layoutBonusesBanner = FrameRootBinding.bind(views[82]);
    this.layoutNoBonusesForPromo = (LinearLayout) views[83];
    this.tvNoBonusesForPromo = (SimpleTextView) views[84];
    this.switchPrive = (Switch) views[85];
    this.tvResultItems = (SimpleTextView) views[86];
    this.tvResultSum = (SimpleTextView) views[87];
    this.layoutDiscount = (LinearLayout) views[88];
    this.tvResultDiscount = (SimpleTextView) views[89];
    this.layoutDiscountBonuses = (LinearLayout) views[90];
    this.tvResultBonuses = (SimpleTextView) views[91];
    this.layoutDiscountMiles = (LinearLayout) views[92];
    this.tvResultMiles = (SimpleTextView) views[93];
    this.tvResultMilesDiscount = (SimpleTextView) views[94];
    this.layoutDeliveryResult = (LinearLayout) views[95];
    this.tvResultDelivery = (SimpleTextView) views[96];
    this.tvResultTotal = (SimpleTextView) views[97];
    this.layoutBonuses = (LinearLayout) views[98];
    this.tvBonusesAccrual = (SimpleTextView) views[99];
    this.tvPaymentDescription = (SimpleTextView) views[100];
    this.bntOrder = (SimpleButton) views[101];
    this.layoutPaymentTypes = (LinearLayout) views[102];
    this.tvUserName = (SimpleTextView) views[103];
    this.layoutPaymentList = (LinearLayout) views[104];
    this.rvPaymentTypes = (RecyclerView) views[105];
    this.layoutPaymentQr = (LinearLayout) views[106];
    this.tvNoticeTitle = (SimpleTextView) views[107];
    this.tvNoticeText = (SimpleTextView) views[108];
    this.tvNoticeFooter = (SimpleTextView) views[109];
    this.tvNoticeCaption = (SimpleTextView) views[110];
    this.bntOrderPayment = (SimpleButton) views[111];
    this.layoutSuccess = (LinearLayout) views[112];
    this.ivSuccess = (AppCompatImageView) views[113];
    this.tvTitle = (SimpleTextView) views[114];
    // Index 115 is the last slot, since ids holds 116 entries.
    this.tvSubtitle = (SimpleTextView) views[115];
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckOutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent, so its layout_ attributes
    // are not applied, and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than the parent; the
    // parent, if given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_pay, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckOutBinding bind(@NonNull View rootView) {
    // This order fixes each view's index in the constructor: toolbar is first, so it arrives as
    // views[0], and layoutBonusesBanner is 83rd, so it arrives as views[82].
    int[] ids = {
        R.id.toolbar,
        R.id.layoutHeaderCity,
        R.id.ivHeaderCity,
        R.id.tvHeaderCity,
        R.id.nestedScroll,
        R.id.layoutMain,
        R.id.layoutContent,
        R.id.layoutOrderImages,
        R.id.layoutDiscountInformer,
        R.id.tvDiscountInformer,
        R.id.layoutChangeDelivery,
        R.id.layoutChangeDeliveryCourier,
        R.id.ivChangeDeliveryCourier,
        R.id.tvChangeDeliveryCourier,
        R.id.layoutChangeDeliveryCourierDisabled,
        R.id.layoutChangeDeliveryStore,
        R.id.ivChangeDeliveryStore,
        R.id.tvChangeDeliveryStore,
        R.id.layoutChangeDeliveryStoreDisabled,
        R.id.toolTipCourier,
        R.id.tvTooltipCourier,
        R.id.ivCourierTooltipClose,
        R.id.tvTooltipCourierToCatalog,
        R.id.toolTipDelivery,
        R.id.tvPickupLabel,
        R.id.layoutDelivery,
        R.id.tvDeliveryHeader,
        R.id.tvDeliveryTitle,
        R.id.layoutDeliverySubtitle,
        R.id.tvDeliverySubtitle,
        R.id.layoutDeliverySubtitleSomeItem,
        R.id.tvDeliverySubtitleSomeItem,
        R.id.layoutBtnDelivery,
        R.id.btnDelivery,
        R.id.layoutDeliveryInfo,
        R.id.tvDeliveryInfoAddress,
        R.id.tvDeliveryInfoAddressSubtitle,
        R.id.layoutNoAddressInfo,
        R.id.tvAddressInfo,
        R.id.btnDeliveryInfo,
        R.id.layoutDeliveryIntervalInfo,
        R.id.tvDeliveryInfoDate,
        R.id.tvDeliveryInfoInterval,
        R.id.tvDeliveryInfoPrice,
        R.id.tvDeliveryInfoPriceFree,
        R.id.btnDeliveryIntervalInfo,
        R.id.layoutDeliveryNoIntervals,
        R.id.tvDeliveryNoIntervals,
        R.id.tvDeliveryTomorrowInfoLayout,
        R.id.tvDeliveryTomorrowInfo,
        R.id.layoutWineStore,
        R.id.tvWineStoreName,
        R.id.ivBySimpleLabel,
        R.id.tvWineStoreAddress,
        R.id.btnWineStoreShopDelivery,
        R.id.tvShopDeliveryDate,
        R.id.btnDateShopDelivery,
        R.id.tvShopTomorrowInfoLayout,
        R.id.tvShopTomorrowInfo,
        R.id.layoutInformerDeliveryPoint,
        R.id.tvInformerDeliveryPoint,
        R.id.layoutDeliveryAskManager,
        R.id.tvDeliveryAskManager,
        R.id.clDeliveryPrice,
        R.id.tvDeliveryPriceInfo,
        R.id.progressDeliveryPrice,
        R.id.layoutDeliveryPrices,
        R.id.btnShowCatalog,
        R.id.layoutBonusesMain,
        R.id.layoutBonusesDetailTitle,
        R.id.tvBonusesTitle,
        R.id.ivBonusesDetailTitle,
        R.id.switchBonuses,
        R.id.tvBonusesSubtitle,
        R.id.layoutBonusesWarning,
        R.id.layoutBonusesDetail,
        R.id.layoutBonusesAndMilesSwitcher,
        R.id.tvBonusesTab,
        R.id.tvMilesTab,
        R.id.tvBonusesDescription,
        R.id.etMiles,
        R.id.tvMilesError,
        R.id.layoutBonusesBanner,
        R.id.layoutNoBonusesForPromo,
        R.id.tvNoBonusesForPromo,
        R.id.switchPrive,
        R.id.tvResultItems,
        R.id.tvResultSum,
        R.id.layoutDiscount,
        R.id.tvResultDiscount,
        R.id.layoutDiscountBonuses,
        R.id.tvResultBonuses,
        R.id.layoutDiscountMiles,
        R.id.tvResultMiles,
        R.id.tvResultMilesDiscount,
        R.id.layoutDeliveryResult,
        R.id.tvResultDelivery,
        R.id.tvResultTotal,
        R.id.layoutBonuses,
        R.id.tvBonusesAccrual,
        R.id.tvPaymentDescription,
        R.id.bntOrder,
        R.id.layoutPaymentTypes,
        R.id.tvUserName,
        R.id.layoutPaymentList,
        R.id.rvPaymentTypes,
        R.id.layoutPaymentQr,
        R.id.tvNoticeTitle,
        R.id.tvNoticeText,
        R.id.tvNoticeFooter,
        R.id.tvNoticeCaption,
        R.id.bntOrderPayment,
        R.id.layoutSuccess,
        R.id.ivSuccess,
        R.id.tvTitle,
        R.id.tvSubtitle
    };
    // One slot per id, so views has 116 entries, indexed as the constructor expects.
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // findChildViewById searches the root's children and their subtrees but not the root itself;
      // if an id occurs twice, the match under the earlier child is the one bound.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // The resource name has the form package:id/tvMilesError, so the message names the exact
        // id that was not found.
        String missingId = rootView.getResources().getResourceName(ids[i]);
        // The first id not found ends the loop with this exception, which leaves through bind and
        // inflate; later ids are not checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The layout's root must be a CoordinatorLayout, or this cast throws ClassCastException after
    // every id was found.
    return new ActivityCheckOutBinding((CoordinatorLayout) rootView, views);
  }
}
