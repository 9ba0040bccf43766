/*
 * Wraps an already created promo screen with a CoordinatorLayout root and resolves 28 views plus
 * one nested binding by id. There is no inflate method: the caller creates the views and passes
 * the root to bind, which casts it and runs the constructor. All lookups happen once during
 * construction, so the public fields reflect the hierarchy at that moment, and views added later
 * are not picked up.
 */
package ru.telnelio.wine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.ui.binding.BottomNavBinding;
import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.expandable_text.ExpandableTextView2;

/**
 * Binding of R.layout.activity_promo_card: the collapsing promo header with its discount code and
 * countdown, the promo's catalog, the search suggestions and the bottom navigation.
 */
public final class ActivityPromoCardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView percent;

  @NonNull
  public final ExpandableTextView2 description;

  @NonNull
  public final TextView tvPromoRulesAll;

  @NonNull
  public final TextView titleText;

  /**
   * layoutDiscount, layoutDiscountCode, pbDiscount, layoutTimer, priceContainer, cardHour0,
   * content, contentSuggests and divider are held as plain View, so only View members are
   * available on them without a cast.
   */
  @NonNull
  public final View layoutDiscount;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final View layoutDiscountCode;

  @NonNull
  public final TextView tvDiscountCode;

  @NonNull
  public final ImageView ivDiscountCode;

  @NonNull
  public final View pbDiscount;

  @NonNull
  public final View layoutTimer;

  @NonNull
  public final View priceContainer;

  @NonNull
  public final View cardHour0;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView volumeText;

  @NonNull
  public final TextView strengthText;

  @NonNull
  public final TextView sugarText;

  @NonNull
  public final TextView acidityText;

  @NonNull
  public final View content;

  @NonNull
  public final View contentSuggests;

  @NonNull
  public final View divider;

  /**
   * A nested binding, so its views are found under the section_header view rather than directly
   * under rootView.
   */
  @NonNull
  public final BottomNavBinding sectionHeader;

  /**
   * Each lookup is View.findViewById, which also checks rootView itself and returns the first
   * match in a depth-first walk. If an id occurs twice, the earlier view in the tree is the one
   * kept.
   */
  private ActivityPromoCardBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
    this.appBar = rootView.findViewById(R.id.app_bar);
    this.collapsingToolbar = rootView.findViewById(R.id.collapsing_toolbar);
    this.toolbar = rootView.findViewById(R.id.toolbar);
    this.countryText = rootView.findViewById(R.id.country_text);
    this.backImage = rootView.findViewById(R.id.back_image);
    this.image = rootView.findViewById(R.id.image);
    this.priceText = rootView.findViewById(R.id.price_text);
    this.percent = rootView.findViewById(R.id.percent);
    this.description = rootView.findViewById(R.id.description);
    this.tvPromoRulesAll = rootView.findViewById(R.id.tv_promo_rules_all);
    this.titleText = rootView.findViewById(R.id.title_text);
    this.layoutDiscount = rootView.findViewById(R.id.layout_discount);
    this.ratingText = rootView.findViewById(R.id.rating_text);
    this.layoutDiscountCode = rootView.findViewById(R.id.layout_discount_code);
    this.tvDiscountCode = rootView.findViewById(R.id.tv_discount_code);
    this.ivDiscountCode = rootView.findViewById(R.id.iv_discount_code);
    this.pbDiscount = rootView.findViewById(R.id.pb_discount);
    this.layoutTimer = rootView.findViewById(R.id.layout_timer);
    this.priceContainer = rootView.findViewById(R.id.price_container);
    this.cardHour0 = rootView.findViewById(R.id.card_hour0);
    this.typeText = rootView.findViewById(R.id.type_text);
    this.volumeText = rootView.findViewById(R.id.volume_text);
    this.strengthText = rootView.findViewById(R.id.strength_text);
    this.sugarText = rootView.findViewById(R.id.sugar_text);
    this.acidityText = rootView.findViewById(R.id.acidity_text);
    this.content = rootView.findViewById(R.id.content);
    this.contentSuggests = rootView.findViewById(R.id.contentSuggests);
    this.divider = rootView.findViewById(R.id.divider);
    // The section_header view is looked up first and then handed to BottomNavBinding.bind, which
    // resolves that part's own children.
    this.sectionHeader = BottomNavBinding.bind(rootView.findViewById(R.id.section_header));
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the view given to bind; the binding keeps no other state besides the looked-up
    // references.
    return rootView;
  }

  @NonNull
  public static ActivityPromoCardBinding bind(@NonNull View rootView) {
    // A root that is not a CoordinatorLayout throws ClassCastException here, before any lookup
    // runs.
    return new ActivityPromoCardBinding((CoordinatorLayout) rootView);
  }
}
