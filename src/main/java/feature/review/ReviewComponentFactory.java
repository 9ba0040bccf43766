/*
 * Builds ReviewsViewModel instances from seven injected providers plus caller-supplied
 * ReviewsArguments. buildPresenter pulls five providers and casts them to ApiService,
 * AppPreferences, ProductRepository, GravityFieldRepository and PushNotificationRepository. It
 * hands those, together with the arguments, to the static createPresenter. The remaining two
 * providers then supply a DataSource and an AppPreferences to StateBinder, in that order, before
 * the view model is returned.
 */
package feature.review;

import app.api.ApiService;
import app.gravity.GravityFieldRepository;
import app.inject.Provider;
import app.local.AppPreferences;
import app.product3.ProductRepository;
import app.push.PushNotificationRepository;
import app.ui.base.DataSource;
import app.ui.base.StateBinder;
import ru.telnelio.wine.features.reviews.ReviewsArguments;
import ru.telnelio.wine.features.reviews.ReviewsViewModel;

public final class ReviewComponentFactory {
    /**
     * Supplies the ApiService for the view model. The casts in buildPresenter fix the rest:
     * ratingProvider supplies AppPreferences, clockProvider ProductRepository, storeProvider
     * GravityFieldRepository and mapperProvider PushNotificationRepository.
     */
    private final Provider reviewSourceProvider;

    private final Provider ratingProvider;

    private final Provider clockProvider;

    private final Provider storeProvider;

    private final Provider mapperProvider;

    private final Provider schedulerProvider;

    private final Provider loggerProvider;

    public ReviewComponentFactory(Provider reviewSourceProvider,
                           Provider ratingProvider,
                           Provider clockProvider,
                           Provider storeProvider,
                           Provider mapperProvider,
                           Provider schedulerProvider,
                           Provider loggerProvider) {
        this.reviewSourceProvider = reviewSourceProvider;

        this.ratingProvider = ratingProvider;

        this.clockProvider = clockProvider;

        this.storeProvider = storeProvider;

        this.mapperProvider = mapperProvider;

        this.schedulerProvider = schedulerProvider;

        this.loggerProvider = loggerProvider;
    }

    /**
     * Static alias for the constructor with the same parameter order. A swapped pair of providers
     * is not detected here; it shows up only as a ClassCastException inside buildPresenter.
     */
    public static ReviewComponentFactory of(Provider reviewSourceProvider,
                                         Provider ratingProvider,
                                         Provider clockProvider,
                                         Provider storeProvider,
                                         Provider mapperProvider,
                                         Provider schedulerProvider,
                                         Provider loggerProvider) {
        return new ReviewComponentFactory(reviewSourceProvider,
                ratingProvider,
                clockProvider,
                storeProvider,
                mapperProvider,
                schedulerProvider,
                loggerProvider);
    }

    /**
     * The arguments come first here, matching the ReviewsViewModel constructor order. The other
     * factories instead insert their arguments among the repositories.
     */
    public static ReviewsViewModel createPresenter(ReviewsArguments arguments, ApiService apiService, AppPreferences appPreferences, ProductRepository productRepository, GravityFieldRepository gravityFieldRepository, PushNotificationRepository pushNotificationRepository) {
        return new ReviewsViewModel(arguments, apiService, appPreferences, productRepository, gravityFieldRepository, pushNotificationRepository);
    }

    public ReviewsViewModel buildPresenter(ReviewsArguments arguments) {
        // Each call runs get on every provider again, so one factory can build several view models
        // for different ReviewsArguments values.
        ReviewsViewModel presenter = createPresenter(arguments,
                (ApiService) reviewSourceProvider.get(),
                (AppPreferences) ratingProvider.get(),
                (ProductRepository) clockProvider.get(),
                (GravityFieldRepository) storeProvider.get(),
                (PushNotificationRepository) mapperProvider.get());

        // Binding comes after construction, so StateBinder always receives a fully constructed
        // view model.
        StateBinder.bindModel(presenter, (DataSource) schedulerProvider.get());
        StateBinder.bindListener(presenter, (AppPreferences) loggerProvider.get());

        return presenter;
    }
}
