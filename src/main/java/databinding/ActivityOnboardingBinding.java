/*
 * Gives typed access to the onboarding screen's views. bind wraps an already inflated root view,
 * which must be a CoordinatorLayout. The private constructor then looks up the age, city and
 * sign-in page containers, their buttons and the city text by id, once. Each field keeps that view
 * for the binding's whole life, and getRoot returns the same root to ViewBinding callers.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ru.telnelio.wine.R;

/**
 * Binding of R.layout.activity_onboarding: the age, city and sign-in pages.
 */
public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View layoutAgeMain;

  @NonNull
  public final View btnYesContinue;

  @NonNull
  public final View layoutCityMain;

  @NonNull
  public final View layoutCity;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final View btnContinue;

  @NonNull
  public final View layoutAuthMain;

  @NonNull
  public final View btnEnter;

  @NonNull
  public final View tvSkipOnBoarding;

  /**
   * Each lookup searches the tree under the root once. The final fields are never updated if views
   * are swapped later.
   */
  private ActivityOnboardingBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
    this.layoutAgeMain = rootView.findViewById(R.id.layout_age_main);
    this.btnYesContinue = rootView.findViewById(R.id.btn_yes_continue);
    this.layoutCityMain = rootView.findViewById(R.id.layout_city_main);
    this.layoutCity = rootView.findViewById(R.id.layout_city);
    this.tvCity = rootView.findViewById(R.id.tv_city);
    this.btnContinue = rootView.findViewById(R.id.btn_continue);
    this.layoutAuthMain = rootView.findViewById(R.id.layout_auth_main);
    this.btnEnter = rootView.findViewById(R.id.btn_enter);
    this.tvSkipOnBoarding = rootView.findViewById(R.id.tv_skip_on_boarding);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // Nothing is inflated here. The cast throws ClassCastException when the root is not a
    // CoordinatorLayout.
    return new ActivityOnboardingBinding((CoordinatorLayout) rootView);
  }
}
