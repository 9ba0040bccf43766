/*
 * Assembles an event-detail view model from eight untyped providers. get() pulls each dependency
 * and casts it to its constructor parameter type, then constructs the model. It then passes the
 * model to StateBinder with the data source, and again with the same preferences. Every call
 * returns a separate view model.
 */
package eventdetail;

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
import ru.telnelio.wine.features.events.detail.EventDetailViewModel;

/**
 * Builds an EventDetailViewModel for EventDetailFactory: the repositories in constructor order,
 * then the DataSource and AppPreferences it is bound to; the caller's arguments go in third.
 */
public final class EventDetailComponent {
    /**
     * The providers are raw, so the types come only from the casts in get(). A provider of the
     * wrong type fails with ClassCastException at that call, not at construction.
     */
    private final Provider events;
    private final Provider products;
    private final Provider preferences;
    private final Provider profile;
    private final Provider gravity;
    private final Provider initialData;
    private final Provider cart;
    private final Provider dataSource;

    public EventDetailComponent(Provider events, Provider products, Provider preferences, Provider profile,
            Provider gravity, Provider initialData, Provider cart, Provider dataSource) {
        this.events = events;
        this.products = products;
        this.preferences = preferences;
        this.profile = profile;
        this.gravity = gravity;
        this.initialData = initialData;
        this.cart = cart;
        this.dataSource = dataSource;
    }

    public EventDetailViewModel get(EventDetailArguments args) {
        // Read once into a local so the constructor and bindListener get one preferences object,
        // even if the provider returns a new one per call.
        AppPreferences appPreferences = (AppPreferences) preferences.get();
        EventDetailViewModel instance = new EventDetailViewModel((EventsRepository) events.get(),
                (ProductRepository) products.get(), args, appPreferences, (ProfileRepository) profile.get(),
                (GravityFieldRepository) gravity.get(), (InitialDataRepository) initialData.get(),
                (CartRepository) cart.get());
        // Binding happens after construction, so the model's constructor runs before any
        // DataSource is attached.
        StateBinder.bindModel(instance, (DataSource) dataSource.get());
        StateBinder.bindListener(instance, appPreferences);
        return instance;
    }
}
