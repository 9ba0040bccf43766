/*
 * Binds the article detail layout. inflate builds R.layout.activity_article_detail and passes its
 * root to bind, which finds three views by id and wraps two included layouts as
 * LoadingLayoutBinding and BottomNavBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.telnelio.wine.R;

/** Binding of the article screen: the toolbar with the title, the item list, the loading overlay and the bottom navigation. */
public final class ActivityArticleDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * errorInclude and toolbarInclude are bindings over the views with ids error_include and
   * toolbar_include; their own views are reached through them.
   */
  @NonNull
  public final LoadingLayoutBinding errorInclude;

  @NonNull
  public final BottomNavBinding toolbarInclude;

  private ActivityArticleDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView titleText, @NonNull RecyclerView recyclerView, @NonNull LoadingLayoutBinding errorInclude, @NonNull BottomNavBinding toolbarInclude) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.errorInclude = errorInclude;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects. When
    // attachToParent is true, parent must be non-null before addView.
    View root = inflater.inflate(R.layout.activity_article_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleDetailBinding bind(@NonNull View rootView) {
    // The layout's root must be a ConstraintLayout for this cast, and the arguments must keep the
    // constructor's parameter order.
    return new ActivityArticleDetailBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.toolbar),
        rootView.findViewById(R.id.title_text),
        rootView.findViewById(R.id.recycler_view),
        LoadingLayoutBinding.bind(rootView.findViewById(R.id.error_include)),
        BottomNavBinding.bind(rootView.findViewById(R.id.toolbar_include)));
  }
}
