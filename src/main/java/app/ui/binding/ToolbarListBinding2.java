/*
 * Binds a CoordinatorLayout screen with an app bar, a toolbar, two icon views, a title, a search
 * field, a content ConstraintLayout, an included section, a RecyclerView and a footer
 * LinearLayout. bind resolves these ids one by one, casts the root partway through and turns the
 * panel view into a SectionBinding. It throws a NullPointerException naming the first id that
 * yields null. Every reference is final and set in the private constructor, whose parameter order
 * differs from the field order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import bindings.ChildViews;
import bindings.RootBinding;
import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.SimpleToolbar;
import ru.telnelio.wine.ui.widget.font.SimpleEditText;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class ToolbarListBinding2 implements RootBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Bound to the child with id action_button.
   */
  @NonNull
  public final AppCompatImageView actionButton;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * The root itself, cast to CoordinatorLayout, not a looked-up child.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Built from the child with id panel through SectionBinding.bind.
   */
  @NonNull
  public final SectionBinding includedPanel;

  @NonNull
  public final LinearLayout footer;

  /**
   * Taken from the child with id recycler.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatImageView navButton;

  @NonNull
  public final SimpleEditText searchField;

  @NonNull
  public final SimpleTextView titleText;

  @NonNull
  public final SimpleToolbar toolbar;

  private ToolbarListBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView actionButton, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout coordinator, @NonNull ConstraintLayout contentLayout,
      @NonNull SimpleEditText searchField, @NonNull SectionBinding includedPanel,
      @NonNull RecyclerView list, @NonNull AppCompatImageView navButton,
      @NonNull SimpleTextView titleText, @NonNull SimpleToolbar toolbar,
      @NonNull LinearLayout footer) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.contentLayout = contentLayout;
    this.searchField = searchField;
    this.includedPanel = includedPanel;
    this.list = list;
    this.navButton = navButton;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.footer = footer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarListBinding2 bind(@NonNull View rootView) {
    // Children are looked up in layout order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.action_button;
      AppCompatImageView actionButton = ChildViews.find(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ChildViews.find(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The cast falls after action_button and app_bar are checked but before the rest. A wrong
      // root type is therefore reported only when those two exist, and content_layout and the
      // later ids are then never checked.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ChildViews.find(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.search_field;
      SimpleEditText searchField = ChildViews.find(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.panel;
      View includedPanel = ChildViews.find(rootView, id);
      if (includedPanel == null) {
        break missingId;
      }
      // Runs as soon as the panel view is found, so an exception from SectionBinding.bind stops
      // the lookups of recycler and the ids after it.
      SectionBinding binding_includedPanel = SectionBinding.bind(includedPanel);

      id = R.id.recycler;
      RecyclerView list = ChildViews.find(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.nav_button;
      AppCompatImageView navButton = ChildViews.find(rootView, id);
      if (navButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      SimpleTextView titleText = ChildViews.find(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SimpleToolbar toolbar = ChildViews.find(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ChildViews.find(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // Arguments follow constructor order, which puts searchField before includedPanel and footer
      // last. actionButton and navButton share the type AppCompatImageView, so exchanging them
      // would compile and silently swap the two icons.
      return new ToolbarListBinding2((CoordinatorLayout) rootView, actionButton, appBar,
          coordinator, contentLayout, searchField, binding_includedPanel, list, navButton,
          titleText, toolbar, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
