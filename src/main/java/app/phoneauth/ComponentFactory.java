/*
 * Builds PhoneLoginViewModel instances from eight injected providers, which are stored by the
 * constructor or by the static of method. buildPresenter pulls six of the providers, casts each
 * value to the type the view model constructor takes, and hands them to createPresenter. The other
 * two providers feed StateBinder after construction: first a DataSource, then an AppPreferences.
 * Each buildPresenter call calls get on every provider again, so whether dependencies are shared
 * between view models is decided by the providers themselves.
 */
package app.phoneauth;

import app.auth.AuthFinishOutput;
import app.auth2.AuthRepository;
import app.favorite.flow.ProfileRepository;
import app.gravity.GravityFieldRepository;
import app.home2.HomeRepository;
import app.inject.Provider;
import app.local.AppPreferences;
import app.ui.base.DataSource;
import app.ui.base.StateBinder;
import cart.remote.CartRepository;

public final class ComponentFactory {
    /**
     * The providers are untyped, so the casts in buildPresenter decide what each must supply:
     * stateProvider must yield an AuthRepository and analyticsProvider an AppPreferences, for
     * example. A mismatched binding surfaces only as a ClassCastException when a view model is
     * built.
     */
    private final Provider stateProvider;
    private final Provider cacheProvider;
    private final Provider pageProvider;
    private final Provider clientProvider;
    private final Provider mapperProvider;
    private final Provider repositoryProvider;
    private final Provider routerProvider;
    private final Provider analyticsProvider;

    public ComponentFactory(
            Provider stateProvider,
            Provider cacheProvider,
            Provider pageProvider,
            Provider clientProvider,
            Provider mapperProvider,
            Provider repositoryProvider,
            Provider routerProvider,
            Provider analyticsProvider) {
        this.stateProvider = stateProvider;
        this.cacheProvider = cacheProvider;
        this.pageProvider = pageProvider;
        this.clientProvider = clientProvider;
        this.mapperProvider = mapperProvider;
        this.repositoryProvider = repositoryProvider;
        this.routerProvider = routerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Static factory equivalent to the constructor, taking the same eight providers in the same
     * order.
     */
    public static ComponentFactory of(
            Provider stateProvider,
            Provider cacheProvider,
            Provider pageProvider,
            Provider clientProvider,
            Provider mapperProvider,
            Provider repositoryProvider,
            Provider routerProvider,
            Provider analyticsProvider) {
        return new ComponentFactory(
                stateProvider,
                cacheProvider,
                pageProvider,
                clientProvider,
                mapperProvider,
                repositoryProvider,
                routerProvider,
                analyticsProvider);
    }

    /**
     * Static, so a view model can be built from explicit dependencies without providers or
     * binding. The arguments go to the PhoneLoginViewModel constructor in the order received.
     */
    public static PhoneLoginViewModel createPresenter(
            AuthRepository authRepository,
            CartRepository cartRepository,
            ProfileRepository profileRepository,
            AuthFinishOutput authFinishOutput,
            GravityFieldRepository gravityFieldRepository,
            HomeRepository homeRepository) {
        return new PhoneLoginViewModel(authRepository, cartRepository, profileRepository, authFinishOutput,
                gravityFieldRepository, homeRepository);
    }

    public PhoneLoginViewModel buildPresenter() {
        PhoneLoginViewModel instance = createPresenter(
                (AuthRepository) stateProvider.get(),
                (CartRepository) cacheProvider.get(),
                (ProfileRepository) pageProvider.get(),
                (AuthFinishOutput) clientProvider.get(),
                (GravityFieldRepository) mapperProvider.get(),
                (HomeRepository) repositoryProvider.get());
        // Binding happens after construction and before return, so callers always receive an
        // instance already given its DataSource and AppPreferences.
        StateBinder.bindModel(instance, (DataSource) routerProvider.get());
        StateBinder.bindListener(instance, (AppPreferences) analyticsProvider.get());
        return instance;
    }
}
