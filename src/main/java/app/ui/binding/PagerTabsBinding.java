/*
 * Binds a ConstraintLayout screen with a frame, a title, two tab views and a ViewPager2. Each tab
 * view is wrapped in its own nested ShimmerLayoutBinding through that class's bind, so firstTab
 * and secondTab hold bindings, not views. inflate builds the layout and calls bind, which looks
 * the children up in order and throws at the first missing one, naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class PagerTabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final SimpleTextView titleText;

  @NonNull
  public final ShimmerLayoutBinding firstTab;

  @NonNull
  public final ShimmerLayoutBinding secondTab;

  @NonNull
  public final ViewPager2 pager;

  private PagerTabsBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frame,
      @NonNull ConstraintLayout contentLayout, @NonNull SimpleTextView titleText,
      @NonNull ShimmerLayoutBinding firstTab, @NonNull ShimmerLayoutBinding secondTab,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.frame = frame;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.firstTab = firstTab;
    this.secondTab = secondTab;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558674, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerTabsBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131361989;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // contentLayout is the root itself. The cast comes after the frame lookup, so a root of the
      // wrong type throws ClassCastException only when the frame exists.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131362647;
      SimpleTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363297;
      // Found as a plain View and handed to ShimmerLayoutBinding.bind. Any exception thrown inside
      // that call propagates directly and does not go through this method's missing-id message.
      View firstTab = ViewBindings.findChildViewById(rootView, id);
      if (firstTab == null) {
        break missingId;
      }
      ShimmerLayoutBinding binding_firstTab = ShimmerLayoutBinding.bind(firstTab);

      id = 2131363298;
      // This view is looked up only after the first tab's nested bind has succeeded, so a failure
      // inside that nested bind hides whether this view exists.
      View secondTab = ViewBindings.findChildViewById(rootView, id);
      if (secondTab == null) {
        break missingId;
      }
      ShimmerLayoutBinding binding_secondTab = ShimmerLayoutBinding.bind(secondTab);

      id = 2131363829;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new PagerTabsBinding((ConstraintLayout) rootView, frame, contentLayout, titleText,
          binding_firstTab, binding_secondTab, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
