package base;

import android.os.Bundle;

import analytics.AnalyticsProvider;
import app.config.ConfigProvider;
import di.ActivityComponent;
import ru.telnelio.wine.utils.plugin.DYPlugin;

/**
 * A screen with a presenter: its fields are injected from the application's ActivityComponent
 * before the subclass's onCreate body, and the presenter holds the screen as its view until the
 * screen is destroyed.
 */
public abstract class BaseMvpActivity<V extends MvpView, P extends MvpPresenter<V>> extends BaseToolbarActivity {

    protected abstract void injectComponent(ActivityComponent component);

    protected abstract P getPresenter();

    /**
     * The name the screen is reported under to [provider]; null reports nothing.
     */
    protected String getScreenName(AnalyticsProvider provider) {
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        injectComponent(((ConfigProvider) getApplication()).getConfig().getAppComponent().activityComponent());
        super.onCreate(savedInstanceState);
        getPresenter().attachView((V) this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String screenName = getScreenName(AnalyticsProvider.DY);
        if (screenName != null) DYPlugin.trackPageView(screenName);
    }

    @Override
    protected void onDestroy() {
        getPresenter().detachView();
        super.onDestroy();
    }
}
