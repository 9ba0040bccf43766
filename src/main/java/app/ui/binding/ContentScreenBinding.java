/*
 * Binds a screen layout with a CoordinatorLayout root to twelve child views, plus the root itself.
 * bind looks the children up one at a time in a fixed order and records each id before it tries
 * it. At the first lookup that returns null, it stops and throws a NullPointerException naming
 * that id's resource. Only when every lookup succeeds does it build the binding through the
 * private constructor. bind is the only factory, so the caller must supply an already inflated
 * view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleEditText;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;
import ru.telnelio.wine.ui.widget.recyclerview.SimpleRecyclerView;

public final class ContentScreenBinding implements ViewBinding {
  /**
   * This is the same object as container. It is the value getRoot returns.
   */
  private final CoordinatorLayout rootView;

  /**
   * Found under the id action_button, so the field name and the layout id differ.
   */
  @NonNull
  public final SimpleButton button;

  /**
   * Not looked up by id. bind assigns rootView cast to CoordinatorLayout, so this field and
   * getRoot return the same view.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final FrameLayout frameA;

  @NonNull
  public final FrameLayout frameB;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final AppCompatImageView iconStart;

  @NonNull
  public final AppCompatImageView iconEnd;

  @NonNull
  public final SimpleRecyclerView list;

  @NonNull
  public final CardView card;

  @NonNull
  public final SimpleEditText searchInput;

  @NonNull
  public final SimpleTextView titleView;

  @NonNull
  public final SimpleTextView subtitleView;

  /**
   * Only stores references. bind calls this only after every lookup returned non-null, which is
   * what the NonNull annotations rely on.
   */
  private ContentScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull SimpleButton button,
      @NonNull CoordinatorLayout container, @NonNull RelativeLayout headerLayout,
      @NonNull FrameLayout frameA, @NonNull FrameLayout frameB,
      @NonNull RelativeLayout footerLayout, @NonNull AppCompatImageView iconStart,
      @NonNull AppCompatImageView iconEnd, @NonNull SimpleRecyclerView list,
      @NonNull CardView card, @NonNull SimpleEditText searchInput, @NonNull SimpleTextView titleView,
      @NonNull SimpleTextView subtitleView) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.headerLayout = headerLayout;
    this.frameA = frameA;
    this.frameB = frameB;
    this.footerLayout = footerLayout;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.list = list;
    this.card = card;
    this.searchInput = searchInput;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id.
    int id;
    // Example: if header_layout is absent, id still holds R.id.header_layout when the break runs,
    // so the message names that resource. The nine lookups after it are never tried. When several
    // views are missing, only the first one in this order is reported.
    missingId: {
      id = R.id.action_button;
      SimpleButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Needs no id and no null check. If the root is not a CoordinatorLayout, this throws
      // ClassCastException once the button has been found.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.frameA;
      FrameLayout frameA = ViewBindings.findChildViewById(rootView, id);
      if (frameA == null) {
        break missingId;
      }

      id = R.id.frameB;
      FrameLayout frameB = ViewBindings.findChildViewById(rootView, id);
      if (frameB == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.icon_start;
      AppCompatImageView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = R.id.icon_end;
      AppCompatImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = R.id.list;
      SimpleRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.search_input;
      SimpleEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.title_view;
      SimpleTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      SimpleTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and container refer to one
      // object.
      return new ContentScreenBinding((CoordinatorLayout) rootView, button, container, headerLayout,
          frameA, frameB, footerLayout, iconStart, iconEnd, list, card, searchInput, titleView,
          subtitleView);
    }
    // Reached only through a break, so id always holds the id whose lookup returned null.
    // getResourceName turns that number into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
