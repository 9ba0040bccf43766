/*
 * Builds ReportOnReceiptViewModel instances by combining three injected repositories with screen
 * arguments supplied on each call. It then binds a DataSource and an AppPreferences from the
 * remaining two providers through StateBinder. build takes the arguments as a parameter because
 * they come from the caller rather than from a provider, and SessionProvider forwards them
 * unchanged.
 */
package app.module.session;

import app.favorite.flow.ProfileRepository;
import app.hints.InitialDataRepository;
import app.inject.Provider;
import app.local.AppPreferences;
import app.product3.ProductRepository;
import app.ui.base.DataSource;
import app.ui.base.StateBinder;

public final class SessionBuilder {
    private final Provider repositoryProvider;
    private final Provider storageProvider;
    private final Provider mapperProvider;
    private final Provider configProvider;
    private final Provider preferencesProvider;

    public SessionBuilder(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.repositoryProvider = provider;
        this.storageProvider = provider2;
        this.mapperProvider = provider3;
        this.configProvider = provider4;
        this.preferencesProvider = provider5;
    }

    public static SessionBuilder create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new SessionBuilder(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Static constructor helper that passes its arguments through unchanged, so a model can be
     * built without providers.
     */
    public static ReportOnReceiptViewModel createSession(ProductRepository productRepository, ProfileRepository profileRepository, InitialDataRepository initialDataRepository, ReportOnReceiptScreenArguments reportOnReceiptArguments) {
        return new ReportOnReceiptViewModel(productRepository, profileRepository, initialDataRepository, reportOnReceiptArguments);
    }

    /**
     * Providers are queried on every call, so each screen gets a new model. The arguments object
     * goes straight to the constructor and is not checked for null here.
     */
    public ReportOnReceiptViewModel build(ReportOnReceiptScreenArguments reportOnReceiptArguments) {
        ReportOnReceiptViewModel session = createSession((ProductRepository) this.repositoryProvider.get(), (ProfileRepository) this.storageProvider.get(), (InitialDataRepository) this.mapperProvider.get(), reportOnReceiptArguments);
        StateBinder.bindModel(session, (DataSource) this.configProvider.get());
        StateBinder.bindListener(session, (AppPreferences) this.preferencesProvider.get());
        return session;
    }
}
