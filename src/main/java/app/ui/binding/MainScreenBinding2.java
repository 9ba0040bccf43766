/*
 * Binds a large detail screen with a CoordinatorLayout root. It covers twenty-five child views, an
 * included section wrapped in its own FrameRootBinding, and the root itself under the name
 * contentRoot. bind performs the lookups in a fixed order, keeping the id of the current one in
 * id. The first lookup that returns null ends the block, and the code after it throws a
 * NullPointerException naming that resource. Only after the last view, the pager, is found does
 * the private constructor run. There is no inflate method, so the caller supplies an inflated
 * view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.SimpleToolbar;
import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class MainScreenBinding2 implements ViewBinding {
  /**
   * This is the same instance as contentRoot. getRoot returns it.
   */
  private final CoordinatorLayout rootView;

  /**
   * Looked up under R.id.app_bar_layout.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final SimpleButton positiveButton;

  @NonNull
  public final SimpleButton negativeButton;

  @NonNull
  public final SimpleButton neutralButton;

  /**
   * Not found by id. bind assigns the root cast to CoordinatorLayout, so this always equals
   * getRoot.
   */
  @NonNull
  public final CoordinatorLayout contentRoot;

  /**
   * Resolved from R.id.header_title. subtitleText is resolved likewise from R.id.header_subtitle.
   */
  @NonNull
  public final SimpleTextView titleText;

  @NonNull
  public final SimpleTextView subtitleText;

  /**
   * A nested binding over the included section view, built by FrameRootBinding.bind partway
   * through this class's bind.
   */
  @NonNull
  public final FrameRootBinding section;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final FrameLayout frameMiddle;

  @NonNull
  public final FrameLayout frameBottom;

  /**
   * closeButton and menuButton are plain ImageButtons, found under close_button and menu_button.
   */
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SimpleTextView captionText;

  @NonNull
  public final SimpleToolbar toolbar;

  @NonNull
  public final SimpleTextView priceText;

  @NonNull
  public final SimpleTextView ratingText;

  @NonNull
  public final SimpleTextView countText;

  @NonNull
  public final SimpleTextView dateText;

  @NonNull
  public final SimpleTextView nameText;

  @NonNull
  public final SimpleTextView typeText;

  @NonNull
  public final SimpleTextView detailText;

  @NonNull
  public final SimpleTextView infoText;

  @NonNull
  public final SimpleTextView footerText;

  @NonNull
  public final ViewPager pager;

  /**
   * Only stores each reference as handed in. bind supplies them only after each lookup returned
   * non-null, so no checks are repeated here.
   */
  private MainScreenBinding2(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull SimpleButton positiveButton, @NonNull SimpleButton negativeButton,
      @NonNull SimpleButton neutralButton, @NonNull CoordinatorLayout contentRoot,
      @NonNull SimpleTextView titleText, @NonNull SimpleTextView subtitleText,
      @NonNull FrameRootBinding section, @NonNull ImageView icon, @NonNull FrameLayout frameTop,
      @NonNull FrameLayout frameMiddle, @NonNull FrameLayout frameBottom,
      @NonNull ImageButton closeButton, @NonNull ImageButton menuButton,
      @NonNull NestedScrollView scrollView, @NonNull SimpleTextView captionText,
      @NonNull SimpleToolbar toolbar, @NonNull SimpleTextView priceText,
      @NonNull SimpleTextView ratingText, @NonNull SimpleTextView countText,
      @NonNull SimpleTextView dateText, @NonNull SimpleTextView nameText,
      @NonNull SimpleTextView typeText, @NonNull SimpleTextView detailText,
      @NonNull SimpleTextView infoText, @NonNull SimpleTextView footerText,
      @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.neutralButton = neutralButton;
    this.contentRoot = contentRoot;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.section = section;
    this.icon = icon;
    this.frameTop = frameTop;
    this.frameMiddle = frameMiddle;
    this.frameBottom = frameBottom;
    this.closeButton = closeButton;
    this.menuButton = menuButton;
    this.scrollView = scrollView;
    this.captionText = captionText;
    this.toolbar = toolbar;
    this.priceText = priceText;
    this.ratingText = ratingText;
    this.countText = countText;
    this.dateText = dateText;
    this.nameText = nameText;
    this.typeText = typeText;
    this.detailText = detailText;
    this.infoText = infoText;
    this.footerText = footerText;
    this.pager = pager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding2 bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id.
    int id;
    // Example: if only menu_button is absent, the twelve lookups before it succeed, and
    // FrameRootBinding.bind has already run on the section. The error then names R.id.menu_button,
    // and scrollView through pager are never searched.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      SimpleButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      SimpleButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.neutralButton;
      SimpleButton neutralButton = ViewBindings.findChildViewById(rootView, id);
      if (neutralButton == null) {
        break missingId;
      }

      // No id check here. A root that is not a CoordinatorLayout throws ClassCastException at this
      // point, after the three button lookups and before header_title is tried.
      CoordinatorLayout contentRoot = (CoordinatorLayout) rootView;

      id = R.id.header_title;
      SimpleTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.header_subtitle;
      SimpleTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The section is found as a plain View and then wrapped. The field therefore holds a
      // FrameRootBinding rather than a widget class.
      id = R.id.section;
      View section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }
      // This call happens mid-sequence. Any effect it has on the section view occurs even if a
      // later required view turns out to be missing.
      FrameRootBinding bindingSection = FrameRootBinding.bind(section);

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.frameTop;
      FrameLayout frameTop = ViewBindings.findChildViewById(rootView, id);
      if (frameTop == null) {
        break missingId;
      }

      id = R.id.frameMiddle;
      FrameLayout frameMiddle = ViewBindings.findChildViewById(rootView, id);
      if (frameMiddle == null) {
        break missingId;
      }

      id = R.id.frameBottom;
      FrameLayout frameBottom = ViewBindings.findChildViewById(rootView, id);
      if (frameBottom == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.menu_button;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.caption_text;
      SimpleTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // R.id.toolbar also appears in CoordinatorToolbarBinding. Each bind searches only its own
      // rootView, so the same id in two layouts does not clash.
      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.priceText;
      SimpleTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.ratingText;
      SimpleTextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.countText;
      SimpleTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.dateText;
      SimpleTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.nameText;
      SimpleTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.typeText;
      SimpleTextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.detailText;
      SimpleTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.infoText;
      SimpleTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.footerText;
      SimpleTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The pager is the last required view. Construction happens only once it is found.
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so rootView and contentRoot refer
      // to the same view.
      return new MainScreenBinding2((CoordinatorLayout) rootView, appBar, positiveButton,
          negativeButton, neutralButton, contentRoot, titleText, subtitleText, bindingSection, icon,
          frameTop, frameMiddle, frameBottom, closeButton, menuButton, scrollView, captionText,
          toolbar, priceText, ratingText, countText, dateText, nameText, typeText, detailText,
          infoText, footerText, pager);
    }
    // Reached only by a break, so the resource name of id identifies exactly which lookup above
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
