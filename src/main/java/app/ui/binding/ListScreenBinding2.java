/*
 * Binds a list screen with a CoordinatorLayout root. The bound views are three RecyclerViews, two
 * side panels, a frame, a StateViewFlipper and two text views. An included section gets its own
 * FrameRootBinding. bind looks each view up in the order of the fields, stops at the first one
 * missing and throws a NullPointerException naming its id. Otherwise it constructs the binding
 * with the root cast to CoordinatorLayout. Only bind is offered, so the view must already be
 * inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.features.views.StateViewFlipper;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class ListScreenBinding2 implements ViewBinding {
  /**
   * The root view, returned by getRoot. No other field points to it.
   */
  private final CoordinatorLayout rootView;

  /**
   * Holds a nested binding, not a view. The section's own children are reached through it.
   */
  @NonNull
  public final FrameRootBinding section;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final RecyclerView thirdList;

  @NonNull
  public final StateViewFlipper flipper;

  @NonNull
  public final SimpleTextView titleText;

  @NonNull
  public final SimpleTextView subtitleText;

  /**
   * Stores references only. bind reaches this call only once every lookup produced a non-null
   * view.
   */
  private ListScreenBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull FrameRootBinding section, @NonNull LinearLayout leftPanel,
      @NonNull LinearLayout rightPanel, @NonNull FrameLayout frame,
      @NonNull RecyclerView firstList, @NonNull RecyclerView secondList,
      @NonNull RecyclerView thirdList, @NonNull StateViewFlipper flipper,
      @NonNull SimpleTextView titleText, @NonNull SimpleTextView subtitleText) {
    this.rootView = rootView;
    this.section = section;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.frame = frame;
    this.firstList = firstList;
    this.secondList = secondList;
    this.thirdList = thirdList;
    this.flipper = flipper;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding2 bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id.
    int id;
    // Example: a layout lacking second_list passes the section, left_panel, right_panel, frame and
    // first_list checks. It then breaks with id equal to R.id.second_list, and third_list, flipper
    // and both text views are never looked up.
    missingId: {
      id = R.id.section;
      View section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }
      // Runs as soon as the section view is found, before any later lookup. A missing section is
      // therefore reported here under the section id.
      FrameRootBinding bindingSection = FrameRootBinding.bind(section);

      id = R.id.left_panel;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.right_panel;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.first_list;
      RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = R.id.second_list;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = R.id.third_list;
      RecyclerView thirdList = ViewBindings.findChildViewById(rootView, id);
      if (thirdList == null) {
        break missingId;
      }

      id = R.id.flipper;
      StateViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.title_text;
      SimpleTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      SimpleTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root of the wrong type therefore fails
      // with ClassCastException only when every child was found.
      return new ListScreenBinding2((CoordinatorLayout) rootView, bindingSection, leftPanel,
          rightPanel, frame, firstList, secondList, thirdList, flipper, titleText, subtitleText);
    }
    // Runs only after a break, so the resource name tells which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
