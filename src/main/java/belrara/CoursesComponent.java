/*
 * Creates CoursesAndWelvetroViewModel instances and uses StateBinder to bind each one to a
 * DataSource and to AppPreferences.
 */
package belrara;

import app.inject.Provider;
import app.local.AppPreferences;
import app.ui.base.DataSource;
import app.ui.base.StateBinder;
import ru.telnelio.wine.features.coursesandtastings.CoursesAndWelvetroViewModel;

/**
 * Builds a CoursesAndWelvetroViewModel for CoursesFactory, bound to the DataSource and
 * AppPreferences the providers give.
 */
public final class CoursesComponent {
    private final Provider dataSource;
    private final Provider preferences;

    public CoursesComponent(Provider dataSource, Provider preferences) {
        this.dataSource = dataSource;
        this.preferences = preferences;
    }

    /**
     * Each call builds a new instance; a provider that returns another type makes its cast throw
     * ClassCastException.
     */
    public CoursesAndWelvetroViewModel get() {
        CoursesAndWelvetroViewModel instance = new CoursesAndWelvetroViewModel();
        StateBinder.bindModel(instance, (DataSource) dataSource.get());
        StateBinder.bindListener(instance, (AppPreferences) preferences.get());
        return instance;
    }
}
