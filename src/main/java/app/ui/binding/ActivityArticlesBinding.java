/*
 * Binds the articles layout, whose root is a CoordinatorLayout. inflate builds
 * R.layout.activity_articles and hands the root to bind, which looks up six views by id and wraps
 * the view with id status_include as a LoadingLayoutBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.telnelio.wine.R;

/** Binding of the articles screen: the category sections and one category's article list. */
public final class ActivityArticlesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final LinearLayout layoutAllArticles;

  @NonNull
  public final TextView counterText;

  /**
   * items (id items) and allItems (id all_items) are both RecyclerViews, so swapping their
   * arguments in bind would still compile and bind each field to the other list.
   */
  @NonNull
  public final RecyclerView allItems;

  /**
   * A nested binding over an included layout; its views are reached through it.
   */
  @NonNull
  public final LoadingLayoutBinding statusInclude;

  private ActivityArticlesBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView subtitleText, @NonNull RecyclerView items, @NonNull LinearLayout layoutAllArticles, @NonNull TextView counterText, @NonNull RecyclerView allItems, @NonNull LoadingLayoutBinding statusInclude) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
    this.items = items;
    this.layoutAllArticles = layoutAllArticles;
    this.counterText = counterText;
    this.allItems = allItems;
    this.statusInclude = statusInclude;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticlesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the result is the layout root. With attachToParent true,
    // parent must be non-null before addView.
    View root = inflater.inflate(R.layout.activity_articles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticlesBinding bind(@NonNull View rootView) {
    // The cast needs a CoordinatorLayout root or it throws ClassCastException; the remaining
    // arguments must keep the constructor's order.
    return new ActivityArticlesBinding((CoordinatorLayout) rootView,
        rootView.findViewById(R.id.toolbar),
        rootView.findViewById(R.id.subtitle_text),
        rootView.findViewById(R.id.items),
        rootView.findViewById(R.id.layout_all_articles),
        rootView.findViewById(R.id.counter_text),
        rootView.findViewById(R.id.all_items),
        LoadingLayoutBinding.bind(rootView.findViewById(R.id.status_include)));
  }
}
