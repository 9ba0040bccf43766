/*
 * Assembles an onboarding view model from five untyped providers. get() pulls and casts the
 * preferences, profile, location and city dependencies, then constructs the model. It then passes
 * the model to StateBinder with the data source, and again with the same preferences.
 */
package onboarding;

import app.city.CityCache;
import app.favorite.flow.ProfileRepository;
import app.local.AppPreferences;
import app.location.LocationRepository;
import app.ui.base.DataSource;
import app.ui.base.StateBinder;
import dagger.internal.Provider;
import ru.telnelio.wine.features.on_boarding.OnBoardingViewModel;

/**
 * Builds an OnBoardingViewModel for OnBoardingFactory: the constructor arguments in order, then
 * the DataSource and AppPreferences it is bound to. Every get() builds a new instance.
 */
public final class OnBoardingComponent {
    /**
     * These are raw providers, so a value of the wrong type shows up only as a ClassCastException
     * inside get().
     */
    private final Provider preferences;
    private final Provider profile;
    private final Provider location;
    private final Provider cities;
    private final Provider dataSource;

    public OnBoardingComponent(Provider preferences, Provider profile, Provider location, Provider cities,
            Provider dataSource) {
        this.preferences = preferences;
        this.profile = profile;
        this.location = location;
        this.cities = cities;
        this.dataSource = dataSource;
    }

    public OnBoardingViewModel get() {
        // Read once so the constructor and bindListener get one preferences instance, even if the
        // provider returns a new one per call.
        AppPreferences appPreferences = (AppPreferences) preferences.get();
        OnBoardingViewModel instance = new OnBoardingViewModel(appPreferences, (ProfileRepository) profile.get(),
                (LocationRepository) location.get(), (CityCache) cities.get());
        StateBinder.bindModel(instance, (DataSource) dataSource.get());
        StateBinder.bindListener(instance, appPreferences);
        return instance;
    }
}
