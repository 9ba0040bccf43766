package app.calvario;

import app.inject.Provider;
import app.local.AppPreferences;
import app.ui.base.DataSource;
import app.ui.base.StateBinder;
import ru.telnelio.wine.features.coursesandtastings.tastingdetail.calvario.CalvarioViewModel;

/**
 * Builds a CalvarioViewModel for CalvarioFactory from the caller's arguments, bound to the
 * DataSource and AppPreferences the providers give.
 */
public final class CalvarioComponent {
    private final Provider dataSource;
    private final Provider preferences;

    public CalvarioComponent(Provider dataSource, Provider preferences) {
        this.dataSource = dataSource;
        this.preferences = preferences;
    }

    public CalvarioViewModel get(CalvarioArguments args) {
        CalvarioViewModel instance = new CalvarioViewModel(args);
        StateBinder.bindModel(instance, (DataSource) dataSource.get());
        StateBinder.bindListener(instance, (AppPreferences) preferences.get());
        return instance;
    }
}
