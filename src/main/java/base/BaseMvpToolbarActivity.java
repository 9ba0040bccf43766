package base;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.Toolbar;

import ru.telnelio.wine.R;

/**
 * A presenter screen that works on its toolbar (R.id.toolbar), may give it its own back icon, and
 * names the bottom navigation item it belongs to.
 */
public abstract class BaseMvpToolbarActivity<V extends MvpView, P extends MvpPresenter<V>> extends BaseMvpActivity<V, P> {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        Drawable icon = getNavigationIcon();
        if (icon != null) getToolbar().setNavigationIcon(icon);
    }

    protected Toolbar getToolbar() {
        return findViewById(R.id.toolbar);
    }

    /**
     * The toolbar's back icon; null keeps the action bar's.
     */
    protected Drawable getNavigationIcon() {
        return null;
    }

    protected abstract int getNavigationItemId();
}
