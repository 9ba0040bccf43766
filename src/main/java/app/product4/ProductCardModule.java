/*
 * Creates ProductCardViewModel instances from twelve Providers. build fetches ten of them as
 * constructor dependencies, adds the caller's ProductCardArguments as the second argument, and
 * then binds a DataSource and an AppPreferences through StateBinder. Providers are held unresolved
 * and called only inside build, so each build calls get on all twelve again.
 */
package app.product4;

import app.api.ApiService;
import app.booking.ExpressBookingRepository;
import app.favorite.flow.ProfileRepository;
import app.gravity.GravityFieldRepository;
import app.hints.InitialDataRepository;
import app.inject.Provider;
import app.local.AppPreferences;
import app.product3.ProductRepository;
import app.push.PushNotificationRepository;
import app.ui.base.DataSource;
import app.ui.base.StateBinder;
import cart.remote.CartRepository;
import fullscreen.gallery.FeatureFlags;
import ru.telnelio.wine.features.product_card.ProductCardViewModel;

public final class ProductCardModule {
    private final Provider apiService;

    private final Provider productRepository;

    private final Provider cartRepository;

    private final Provider favoritesRepository;

    private final Provider priceFormatter;

    private final Provider imageLoader;

    private final Provider analyticsTracker;

    private final Provider featureFlags;

    private final Provider productRouter;

    private final Provider resourceProvider;

    private final Provider userInjector;

    private final Provider presenterInjector;

    /**
     * Only stores the providers; none is called here.
     */
    public ProductCardModule(Provider apiService, Provider productRepository, Provider cartRepository, Provider favoritesRepository, Provider priceFormatter, Provider imageLoader, Provider analyticsTracker, Provider featureFlags, Provider productRouter, Provider resourceProvider, Provider userInjector, Provider presenterInjector) {
        this.apiService = apiService;
        this.productRepository = productRepository;
        this.cartRepository = cartRepository;
        this.favoritesRepository = favoritesRepository;
        this.priceFormatter = priceFormatter;
        this.imageLoader = imageLoader;
        this.analyticsTracker = analyticsTracker;
        this.featureFlags = featureFlags;
        this.productRouter = productRouter;
        this.resourceProvider = resourceProvider;
        this.userInjector = userInjector;
        this.presenterInjector = presenterInjector;
    }

    public static ProductCardModule of(Provider apiService, Provider productRepository, Provider cartRepository, Provider favoritesRepository, Provider priceFormatter, Provider imageLoader, Provider analyticsTracker, Provider featureFlags, Provider productRouter, Provider resourceProvider, Provider userInjector, Provider presenterInjector) {
        return new ProductCardModule(apiService, productRepository, cartRepository, favoritesRepository, priceFormatter, imageLoader, analyticsTracker, featureFlags, productRouter, resourceProvider, userInjector, presenterInjector);
    }

    /**
     * Creates a view model directly from already resolved dependencies, without any StateBinder
     * binding.
     */
    public static ProductCardViewModel newPresenter(AppPreferences preferences, ProductCardArguments arguments, ProductRepository repository, GravityFieldRepository gravityFieldRepository, PushNotificationRepository pushNotificationRepository, InitialDataRepository initialDataRepository, ApiService apiService, ExpressBookingRepository expressBookingRepository, FeatureFlags featureFlags, ProfileRepository profileRepository, CartRepository cartRepository) {
        return new ProductCardViewModel(preferences, arguments, repository, gravityFieldRepository, pushNotificationRepository, initialDataRepository, apiService, expressBookingRepository, featureFlags, profileRepository, cartRepository);
    }

    /**
     * Every call creates a new view model; arguments is passed through unchanged.
     */
    public ProductCardViewModel build(ProductCardArguments arguments) {
        // Providers map to arguments by position, not by field name: apiService gives
        // AppPreferences, cartRepository GravityFieldRepository, favoritesRepository
        // PushNotificationRepository, priceFormatter InitialDataRepository, imageLoader
        // ApiService, analyticsTracker ExpressBookingRepository, productRouter ProfileRepository,
        // resourceProvider CartRepository; a provider yielding another type fails its cast with
        // ClassCastException.
        ProductCardViewModel presenter = newPresenter((AppPreferences) apiService.get(), arguments, (ProductRepository) productRepository.get(), (GravityFieldRepository) cartRepository.get(), (PushNotificationRepository) favoritesRepository.get(), (InitialDataRepository) priceFormatter.get(), (ApiService) imageLoader.get(), (ExpressBookingRepository) analyticsTracker.get(), (FeatureFlags) featureFlags.get(), (ProfileRepository) productRouter.get(), (CartRepository) resourceProvider.get());
        // Binding runs after the constructor: userInjector supplies the DataSource and
        // presenterInjector a second AppPreferences, separate from the one passed to the
        // constructor.
        StateBinder.bindModel(presenter, (DataSource) userInjector.get());
        StateBinder.bindListener(presenter, (AppPreferences) presenterInjector.get());
        return presenter;
    }
}
