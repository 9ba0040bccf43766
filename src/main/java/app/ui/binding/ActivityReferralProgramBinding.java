/*
 * Gives typed access to the views of the activity_referral_program layout, whose root is a
 * ConstraintLayout. Callers either inflate the layout through one of the two inflate overloads,
 * which end in bind, or pass an already inflated root straight to bind. bind looks up eight
 * required children in a fixed order and wraps two included layouts in SectionBinding and
 * BottomNavBinding. It throws a NullPointerException naming the first ID it cannot find. The
 * result only keeps references and does not change any view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.SimpleToolbar;
import ru.telnelio.wine.ui.widget.font.SimpleButton;

/**
 * Binding for the activity_referral_program layout.
 */
public final class ActivityReferralProgramBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleToolbar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout rulesBackground;

  @NonNull
  public final SimpleButton btnRules;

  @NonNull
  public final FrameLayout layoutInvite;

  @NonNull
  public final SimpleButton btnInvite;

  /**
   * Wraps the included view with ID empty_state. Its inner views come from SectionBinding.bind.
   */
  @NonNull
  public final SectionBinding emptyStateBinding;

  /**
   * Wraps the included view with ID header, bound through BottomNavBinding.bind.
   */
  @NonNull
  public final BottomNavBinding headerBinding;

  private ActivityReferralProgramBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleToolbar toolbar,
      @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout rulesBackground,
      @NonNull SimpleButton btnRules,
      @NonNull FrameLayout layoutInvite,
      @NonNull SimpleButton btnInvite,
      @NonNull SectionBinding emptyStateBinding,
      @NonNull BottomNavBinding headerBinding) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.rulesBackground = rulesBackground;
    this.btnRules = btnRules;
    this.layoutInvite = layoutInvite;
    this.btnInvite = btnInvite;
    this.emptyStateBinding = emptyStateBinding;
    this.headerBinding = headerBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the inflater cannot resolve the root's XML
   * layout parameters against a container.
   */
  @NonNull
  public static ActivityReferralProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferralProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so it returns the layout's own root rather than the
    // parent. Attaching is done afterwards with addView, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_referral_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated anywhere, as long as it is a ConstraintLayout holding all eight
   * required IDs.
   */
  @NonNull
  public static ActivityReferralProgramBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rules_background;
      FrameLayout rulesBackground = ViewBindings.findChildViewById(rootView, id);
      if (rulesBackground == null) {
        break missingId;
      }

      id = R.id.btn_rules;
      SimpleButton btnRules = ViewBindings.findChildViewById(rootView, id);
      if (btnRules == null) {
        break missingId;
      }

      id = R.id.layout_invite;
      FrameLayout layoutInvite = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvite == null) {
        break missingId;
      }

      id = R.id.btn_invite;
      SimpleButton btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.empty_state;
      // The included view is fetched as a plain View and only then passed to SectionBinding.bind,
      // which looks up the included layout's own children.
      View emptyStateBinding_view = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateBinding_view == null) {
        break missingId;
      }
      SectionBinding emptyStateBinding = SectionBinding.bind(emptyStateBinding_view);

      // A missing header leaves through the same break, so the error names R.id.header even though
      // SectionBinding was already built for empty_state.
      id = R.id.header;
      View headerBinding_view = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding_view == null) {
        break missingId;
      }
      BottomNavBinding headerBinding = BottomNavBinding.bind(headerBinding_view);

      // Reached only when all eight lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityReferralProgramBinding((ConstraintLayout) rootView, toolbar, recyclerView, rulesBackground, btnRules, layoutInvite, btnInvite, emptyStateBinding, headerBinding);
    }
    // getResourceName turns the ID left in id into its full resource name. For example, with
    // btn_rules absent, the message names btn_rules.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
