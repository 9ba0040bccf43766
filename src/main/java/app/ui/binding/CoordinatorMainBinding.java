/*
 * Binds the main screen's CoordinatorLayout tree. It covers an app bar and a panel, each wrapped
 * in its own binding, plus a button, several layouts, two images, a recycler list, a toolbar and
 * thirteen subtitle text views. bind is the only way to build it: it walks the required ids in a
 * fixed order against an existing root, stops at the first one not found and throws with that id's
 * name. The root itself is held twice, as the private rootView returned by getRoot and as the
 * public coordinator field, both the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.SimpleToolbar;
import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;
import ru.telnelio.wine.ui.widget.recyclerview.SimpleRecyclerView;

public final class CoordinatorMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Built by AppBarBinding.bind on the view found under R.id.appBar, rather than holding the raw
   * view.
   */
  @NonNull
  public final AppBarBinding appBar;

  /**
   * Filled from the view with id R.id.primaryButton, so a change to that id in the layout must be
   * matched in bind, not by this field's name.
   */
  @NonNull
  public final SimpleButton actionButton;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Not a child lookup: bind casts the root itself, so this is the same instance that getRoot
   * returns.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Wraps the view found under R.id.panel through PanelBinding.bind.
   */
  @NonNull
  public final PanelBinding panel;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final AppCompatImageView previewImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RelativeLayout detailsLayout;

  @NonNull
  public final SimpleTextView itemSubtitle1;

  @NonNull
  public final SimpleRecyclerView timesList;

  @NonNull
  public final SimpleTextView itemSubtitle2;

  @NonNull
  public final SimpleTextView itemSubtitle3;

  @NonNull
  public final SimpleTextView itemSubtitle4;

  @NonNull
  public final SimpleTextView itemSubtitle5;

  @NonNull
  public final SimpleTextView itemSubtitle6;

  @NonNull
  public final SimpleTextView itemSubtitle7;

  @NonNull
  public final SimpleTextView itemSubtitle8;

  @NonNull
  public final SimpleToolbar toolbar;

  @NonNull
  public final SimpleTextView itemSubtitle9;

  @NonNull
  public final SimpleTextView itemSubtitle10;

  @NonNull
  public final SimpleTextView itemSubtitle11;

  @NonNull
  public final SimpleTextView itemSubtitle12;

  @NonNull
  public final SimpleTextView itemSubtitle13;

  /**
   * Private; bind is the only caller and passes only views it has null-checked, so every field is
   * non-null once constructed.
   */
  private CoordinatorMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarBinding appBar, @NonNull SimpleButton actionButton,
      @NonNull RelativeLayout contentLayout, @NonNull CoordinatorLayout coordinator,
      @NonNull PanelBinding panel, @NonNull AppCompatImageView logoImage,
      @NonNull AppCompatImageView previewImage, @NonNull LinearLayout infoLayout,
      @NonNull FrameLayout frameLayout, @NonNull RelativeLayout detailsLayout,
      @NonNull SimpleTextView itemSubtitle1, @NonNull SimpleRecyclerView timesList,
      @NonNull SimpleTextView itemSubtitle2, @NonNull SimpleTextView itemSubtitle3,
      @NonNull SimpleTextView itemSubtitle4, @NonNull SimpleTextView itemSubtitle5,
      @NonNull SimpleTextView itemSubtitle6, @NonNull SimpleTextView itemSubtitle7,
      @NonNull SimpleTextView itemSubtitle8, @NonNull SimpleToolbar toolbar,
      @NonNull SimpleTextView itemSubtitle9, @NonNull SimpleTextView itemSubtitle10,
      @NonNull SimpleTextView itemSubtitle11, @NonNull SimpleTextView itemSubtitle12,
      @NonNull SimpleTextView itemSubtitle13) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.coordinator = coordinator;
    this.panel = panel;
    this.logoImage = logoImage;
    this.previewImage = previewImage;
    this.infoLayout = infoLayout;
    this.frameLayout = frameLayout;
    this.detailsLayout = detailsLayout;
    this.itemSubtitle1 = itemSubtitle1;
    this.timesList = timesList;
    this.itemSubtitle2 = itemSubtitle2;
    this.itemSubtitle3 = itemSubtitle3;
    this.itemSubtitle4 = itemSubtitle4;
    this.itemSubtitle5 = itemSubtitle5;
    this.itemSubtitle6 = itemSubtitle6;
    this.itemSubtitle7 = itemSubtitle7;
    this.itemSubtitle8 = itemSubtitle8;
    this.toolbar = toolbar;
    this.itemSubtitle9 = itemSubtitle9;
    this.itemSubtitle10 = itemSubtitle10;
    this.itemSubtitle11 = itemSubtitle11;
    this.itemSubtitle12 = itemSubtitle12;
    this.itemSubtitle13 = itemSubtitle13;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root given to bind, the same object as the coordinator field.
    return rootView;
  }

  @NonNull
  public static CoordinatorMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Every lookup sets id before searching, so a break leaves id naming the view that failed. The
    // return inside the block means the lines after it run only when a lookup failed.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Wrapped as soon as it is found; if a later lookup fails, this binding is dropped along
      // with everything else found so far.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.primaryButton;
      SimpleButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is cast here, partway through the lookups. A missing appBar, primaryButton or
      // contentLayout is still reported first. But a root that is not a CoordinatorLayout throws
      // ClassCastException before panel and the later views are even searched.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.panel;
      View panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }
      PanelBinding binding_panel = PanelBinding.bind(panel);

      id = R.id.logoImage;
      AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.previewImage;
      AppCompatImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      RelativeLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.itemSubtitle1;
      SimpleTextView itemSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtitle1 == null) {
        break missingId;
      }

      // The search follows this sequence, not the numbering in the field names. For example, if
      // timesList and itemSubtitle2 are both absent, the error names timesList.
      id = R.id.timesList;
      SimpleRecyclerView timesList = ViewBindings.findChildViewById(rootView, id);
      if (timesList == null) {
        break missingId;
      }

      id = R.id.itemSubtitle2;
      SimpleTextView itemSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtitle2 == null) {
        break missingId;
      }

      id = R.id.itemSubtitle3;
      SimpleTextView itemSubtitle3 = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtitle3 == null) {
        break missingId;
      }

      id = R.id.itemSubtitle4;
      SimpleTextView itemSubtitle4 = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtitle4 == null) {
        break missingId;
      }

      id = R.id.itemSubtitle5;
      SimpleTextView itemSubtitle5 = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtitle5 == null) {
        break missingId;
      }

      id = R.id.itemSubtitle6;
      SimpleTextView itemSubtitle6 = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtitle6 == null) {
        break missingId;
      }

      id = R.id.itemSubtitle7;
      SimpleTextView itemSubtitle7 = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtitle7 == null) {
        break missingId;
      }

      id = R.id.itemSubtitle8;
      SimpleTextView itemSubtitle8 = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtitle8 == null) {
        break missingId;
      }

      // The toolbar is searched after itemSubtitle8 and before itemSubtitle9, so when it is
      // missing, no subtitle from 9 to 13 is checked.
      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.itemSubtitle9;
      SimpleTextView itemSubtitle9 = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtitle9 == null) {
        break missingId;
      }

      id = R.id.itemSubtitle10;
      SimpleTextView itemSubtitle10 = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtitle10 == null) {
        break missingId;
      }

      id = R.id.itemSubtitle11;
      SimpleTextView itemSubtitle11 = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtitle11 == null) {
        break missingId;
      }

      id = R.id.itemSubtitle12;
      SimpleTextView itemSubtitle12 = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtitle12 == null) {
        break missingId;
      }

      id = R.id.itemSubtitle13;
      SimpleTextView itemSubtitle13 = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtitle13 == null) {
        break missingId;
      }

      // The arguments must follow the constructor's twenty-six parameters in order. Thirteen of
      // them are SimpleTextView, so two of those swapped here would still compile and would
      // silently fill the wrong fields. The same coordinator value fills both rootView and the
      // coordinator field.
      return new CoordinatorMainBinding(coordinator, binding_appBar, actionButton, contentLayout,
          coordinator, binding_panel, logoImage, previewImage, infoLayout, frameLayout,
          detailsLayout, itemSubtitle1, timesList, itemSubtitle2, itemSubtitle3, itemSubtitle4,
          itemSubtitle5, itemSubtitle6, itemSubtitle7, itemSubtitle8, toolbar, itemSubtitle9,
          itemSubtitle10, itemSubtitle11, itemSubtitle12, itemSubtitle13);
    }
    // For example, if only itemSubtitle13 is absent, every earlier lookup passes, id ends as
    // R.id.itemSubtitle13, and the message ends with that name in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
