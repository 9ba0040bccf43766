/*
 * Builds a TastingDetailViewModel for a caller-supplied TastingDetailArguments value, drawing on
 * nine injected providers. buildPresenter pulls seven providers and casts each to the type the
 * view model constructor expects. It places the caller's arguments in third position and passes
 * all eight values to the static createPresenter. The last two providers then supply a DataSource
 * and an AppPreferences to StateBinder before the instance is returned.
 */
package app.tasting.detail;

import api.client.EventsRepository;
import app.favorite.flow.ProfileRepository;
import app.gravity.GravityFieldRepository;
import app.hints.InitialDataRepository;
import app.inject.Provider;
import app.local.AppPreferences;
import app.product3.ProductRepository;
import app.ui.base.DataSource;
import app.ui.base.StateBinder;
import cart.remote.CartRepository;
import ru.telnelio.wine.features.coursesandtastings.tastingdetail.TastingDetailViewModel;

public final class TastingDetailComponentFactory {
    /**
     * These providers are untyped, and buildPresenter fixes their meaning by casting. listProvider
     * becomes an EventsRepository, clockProvider an AppPreferences, loggerProvider a
     * CartRepository, and so on, so a mismatched binding fails with ClassCastException only when a
     * presenter is built.
     */
    private final Provider listProvider;
    private final Provider detailProvider;
    private final Provider clockProvider;
    private final Provider storeProvider;
    private final Provider mapperProvider;
    private final Provider reducerProvider;
    private final Provider loggerProvider;
    private final Provider schedulerProvider;
    private final Provider routerProvider;

    public TastingDetailComponentFactory(
            Provider listProvider,
            Provider detailProvider,
            Provider clockProvider,
            Provider storeProvider,
            Provider mapperProvider,
            Provider reducerProvider,
            Provider loggerProvider,
            Provider schedulerProvider,
            Provider routerProvider) {
        this.listProvider = listProvider;
        this.detailProvider = detailProvider;
        this.clockProvider = clockProvider;
        this.storeProvider = storeProvider;
        this.mapperProvider = mapperProvider;
        this.reducerProvider = reducerProvider;
        this.loggerProvider = loggerProvider;
        this.schedulerProvider = schedulerProvider;
        this.routerProvider = routerProvider;
    }

    /**
     * Static alias for the constructor, taking the same nine providers in the same order.
     */
    public static TastingDetailComponentFactory of(
            Provider listProvider,
            Provider detailProvider,
            Provider clockProvider,
            Provider storeProvider,
            Provider mapperProvider,
            Provider reducerProvider,
            Provider loggerProvider,
            Provider schedulerProvider,
            Provider routerProvider) {
        return new TastingDetailComponentFactory(
                listProvider,
                detailProvider,
                clockProvider,
                storeProvider,
                mapperProvider,
                reducerProvider,
                loggerProvider,
                schedulerProvider,
                routerProvider);
    }

    /**
     * AppPreferences is requested twice per build, once from clockProvider for this constructor
     * and once from routerProvider for bindListener. Whether both are the same object depends on
     * those providers.
     */
    public static TastingDetailViewModel createPresenter(
            EventsRepository eventsRepository,
            ProductRepository productRepository,
            TastingDetailArguments arguments,
            AppPreferences appPreferences,
            ProfileRepository profileRepository,
            GravityFieldRepository gravityFieldRepository,
            InitialDataRepository initialDataRepository,
            CartRepository cartRepository) {
        return new TastingDetailViewModel(eventsRepository, productRepository, arguments, appPreferences,
                profileRepository, gravityFieldRepository, initialDataRepository, cartRepository);
    }

    /**
     * value is passed through unchecked, so a null reaches the TastingDetailViewModel constructor
     * as is.
     */
    public TastingDetailViewModel buildPresenter(TastingDetailArguments value) {
        TastingDetailViewModel instance = createPresenter(
                (EventsRepository) listProvider.get(),
                (ProductRepository) detailProvider.get(),
                value,
                (AppPreferences) clockProvider.get(),
                (ProfileRepository) storeProvider.get(),
                (GravityFieldRepository) mapperProvider.get(),
                (InitialDataRepository) reducerProvider.get(),
                (CartRepository) loggerProvider.get());
        // Binding follows construction, so the view model already holds its repositories and
        // arguments when StateBinder receives it.
        StateBinder.bindModel(instance, (DataSource) schedulerProvider.get());
        StateBinder.bindListener(instance, (AppPreferences) routerProvider.get());
        return instance;
    }
}
