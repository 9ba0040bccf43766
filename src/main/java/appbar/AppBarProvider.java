package appbar;

import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * A screen that hands its fragments its app bar and its toolbar's title view (null when the toolbar
 * shows the title itself).
 */
public interface AppBarProvider {
    TextView getToolbarTitleView();

    AppBarLayout getAppBarLayout();
}
