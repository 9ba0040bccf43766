package base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * The base of the old screens: each names the CoordinatorLayout its messages show in, and titles
 * itself.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract CoordinatorLayout getCoordinatorLayout();

    protected void setToolbarTitle(String title) {
        setTitle(title);
    }
}
