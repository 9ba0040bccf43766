/*
 * Holds five untyped providers; each get call builds a fresh view model from three repositories
 * and then binds it to a data source and to preferences.
 */
package registration;

import api.client.EventsRepository;
import app.favorite.flow.ProfileRepository;
import app.hints.InitialDataRepository;
import app.inject.Provider;
import app.local.AppPreferences;
import app.ui.base.DataSource;
import app.ui.base.StateBinder;
import ru.telnelio.wine.features.coursesandtastings.individual.IndividualViewModel;

/**
 * Builds an IndividualViewModel for IndividualCourseFactory from the repositories in constructor
 * order, bound to the DataSource and AppPreferences the providers give.
 */
public final class IndividualCourseComponent {
    /**
     * Untyped: the casts in get decide the types, and a provider that gives another type fails
     * there with a ClassCastException.
     */
    private final Provider events;
    private final Provider profile;
    private final Provider initialData;
    private final Provider dataSource;
    private final Provider preferences;

    public IndividualCourseComponent(Provider events, Provider profile, Provider initialData, Provider dataSource,
            Provider preferences) {
        this.events = events;
        this.profile = profile;
        this.initialData = initialData;
        this.dataSource = dataSource;
        this.preferences = preferences;
    }

    public IndividualViewModel get() {
        // The constructor takes events, profile and initial data in that order; StateBinder gets
        // the model only once it exists, with the data source before the preferences.
        IndividualViewModel instance = new IndividualViewModel((EventsRepository) events.get(),
                (ProfileRepository) profile.get(), (InitialDataRepository) initialData.get());
        StateBinder.bindModel(instance, (DataSource) dataSource.get());
        StateBinder.bindListener(instance, (AppPreferences) preferences.get());
        return instance;
    }
}
