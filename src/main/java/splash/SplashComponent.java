/*
 * Keeps eight untyped Providers and, in create(), takes one value from each, casting it to the
 * type SplashViewModel expects. AppPreferences is read once and used twice, as a constructor
 * argument and as the bound listener. The model is bound to its DataSource and listener before it
 * is returned.
 */
package splash;

import app.booking.ExpressBookingRepository;
import app.favorite.flow.ProfileRepository;
import app.gravity.GravityFieldRepository;
import app.hints.InitialDataRepository;
import app.home2.HomeRepository;
import app.local.AppPreferences;
import app.settings.AppSettings;
import app.ui.base.DataSource;
import app.ui.base.StateBinder;
import dagger.internal.Provider;
import ru.telnelio.wine.features.splash.SplashViewModel;

/**
 * Builds a SplashViewModel for SplashFactory: the constructor arguments in order, then the
 * DataSource and AppPreferences it is bound to. Every create() builds a new instance.
 */
public final class SplashComponent {
    /**
     * Raw Provider fields: a provider supplying the wrong type fails only at the matching cast in
     * create(), with ClassCastException.
     */
    private final Provider preferences;
    private final Provider settings;
    private final Provider home;
    private final Provider profile;
    private final Provider gravity;
    private final Provider expressBooking;
    private final Provider initialData;
    private final Provider dataSource;

    /**
     * Every parameter has the same type, so swapping two arguments compiles and only fails at a
     * cast when create() runs.
     */
    public SplashComponent(Provider preferences, Provider settings, Provider home, Provider profile,
            Provider gravity, Provider expressBooking, Provider initialData, Provider dataSource) {
        this.preferences = preferences;
        this.settings = settings;
        this.home = home;
        this.profile = profile;
        this.gravity = gravity;
        this.expressBooking = expressBooking;
        this.initialData = initialData;
        this.dataSource = dataSource;
    }

    public SplashViewModel create() {
        // Fetched once so that the same AppPreferences object reaches both the constructor and
        // bindListener.
        AppPreferences appPreferences = (AppPreferences) preferences.get();
        SplashViewModel instance = new SplashViewModel(appPreferences, (AppSettings) settings.get(),
                (HomeRepository) home.get(), (ProfileRepository) profile.get(), (GravityFieldRepository) gravity.get(),
                (ExpressBookingRepository) expressBooking.get(), (InitialDataRepository) initialData.get());
        // Binding happens before the model is returned, so no caller gets a model without its
        // DataSource and listener.
        StateBinder.bindModel(instance, (DataSource) dataSource.get());
        StateBinder.bindListener(instance, appPreferences);
        return instance;
    }
}
