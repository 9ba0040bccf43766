package base;

import androidx.appcompat.widget.Toolbar;

import ru.telnelio.wine.R;

/**
 * A presenter screen that works on its toolbar (R.id.toolbar) and names the bottom navigation item
 * it belongs to.
 */
public abstract class BaseMvpToolbarActivity<V extends MvpView, P extends MvpPresenter<V>> extends BaseMvpActivity<V, P> {

    protected Toolbar getToolbar() {
        return findViewById(R.id.toolbar);
    }

    protected abstract int getNavigationItemId();
}
