/*
 * Implements ActivityComponent from six providers passed to the constructor. Each inject call
 * builds a presenter from the providers' current values and stores it in the screen. Every screen
 * except the brands fragment also gets a reference it can call later to build another fresh
 * presenter. Fields are set either directly or through the MembersInjector helpers. The component
 * keeps no presenter itself, so two injections never share one.
 */
package di;

import app.auth2.AuthRepository;
import app.favorite.flow.ProfileRepository;
import app.home2.HomeRepository;
import app.local.AppPreferences;
import banner.BannerCardPresenter;
import app.product3.ProductRepository;
import characteristics.AllProfileCharacteristicsPresenter;
import bc.MailingManagementPresenter;
import brand.BrandCardPresenter;
import brands.BrandsListPresenter;
import brands.BrandsPresenter;
import catalog.BrandsFragment;
import dev.DevPresenter;
import dc.NotificationsPresenter;
import operations.AllOperationsPresenter;
import presenter.SocialNetworkAuthActivityPresenter;
import javax.inject.Provider;
import wine.category.CategoryRepository;
import ru.telnelio.wine.ui.activity.AllOperationsActivity;
import ru.telnelio.wine.ui.activity.AllOperationsActivity_MembersInjector;
import ru.telnelio.wine.ui.activity.BannerCardActivity;
import ru.telnelio.wine.ui.activity.BannerCardActivity_MembersInjector;
import ru.telnelio.wine.ui.activity.BrandCardActivity;
import ru.telnelio.wine.ui.activity.BrandCardActivity_MembersInjector;
import ru.telnelio.wine.ui.activity.BrandsListActivity;
import ru.telnelio.wine.ui.activity.BrandsListActivity_MembersInjector;
import ru.telnelio.wine.ui.activity.AllProfileCharacteristicsActivity;
import ru.telnelio.wine.ui.activity.DevActivity;
import ru.telnelio.wine.ui.activity.DevActivity_MembersInjector;
import ru.telnelio.wine.ui.activity.MailingManagementActivity;
import ru.telnelio.wine.ui.activity.NotificationsFromUsActivity;
import ru.telnelio.wine.ui.activity.SocialNetworkAuthActivity;

/**
 * ActivityComponent written in the form Dagger generates, over the application component's scoped
 * providers: a new presenter for each screen it injects.
 */
public final class DaggerActivityComponent implements ActivityComponent {

    /**
     * These are providers, not instances. Each presenter factory calls get() when it runs. Whether
     * that returns the same object every time depends on the provider.
     */
    private final Provider<ProfileRepository> profileRepository;
    private final Provider<AppPreferences> appPreferences;
    private final Provider<HomeRepository> homeRepository;
    private final Provider<CategoryRepository> categoryRepository;
    private final Provider<ProductRepository> productRepository;
    private final Provider<AuthRepository> authRepository;

    /**
     * Providers are not null-checked here. A null one fails with NullPointerException at the first
     * inject that uses it.
     */
    public DaggerActivityComponent(Provider<ProfileRepository> profileRepository, Provider<AppPreferences> appPreferences, Provider<HomeRepository> homeRepository, Provider<CategoryRepository> categoryRepository, Provider<ProductRepository> productRepository, Provider<AuthRepository> authRepository) {
        this.profileRepository = profileRepository;
        this.appPreferences = appPreferences;
        this.homeRepository = homeRepository;
        this.categoryRepository = categoryRepository;
        this.productRepository = productRepository;
        this.authRepository = authRepository;
    }

    /**
     * Builds a new presenter on each call. It serves both as the eager field value and as the
     * screen's provider, so the two never share state.
     */
    private NotificationsPresenter notificationsPresenter() {
        return new NotificationsPresenter(profileRepository.get());
    }

    @Override
    public void inject(NotificationsFromUsActivity activity) {
        // The field is assigned from another package, so it must be public on the activity.
        activity.notificationsActivityPresenter = notificationsPresenter();
        // The method reference captures this component, so the component stays reachable as long
        // as the screen holds the provider.
        activity.presenterProvider = this::notificationsPresenter;
    }

    private AllOperationsPresenter allOperationsPresenter() {
        return new AllOperationsPresenter(profileRepository.get());
    }

    @Override
    public void inject(AllOperationsActivity activity) {
        // For these screens the generated helpers do the assignment instead of direct field
        // writes.
        AllOperationsActivity_MembersInjector.injectPresenter(activity, allOperationsPresenter());
        AllOperationsActivity_MembersInjector.injectPresenterProvider(activity, this::allOperationsPresenter);
    }

    private DevPresenter devPresenter() {
        // DevPresenter takes only preferences, so no repository is read here.
        return new DevPresenter(appPreferences.get());
    }

    @Override
    public void inject(DevActivity activity) {
        DevActivity_MembersInjector.injectPresenter(activity, devPresenter());
        DevActivity_MembersInjector.injectPresenterProvider(activity, this::devPresenter);
    }

    private MailingManagementPresenter mailingManagementPresenter() {
        return new MailingManagementPresenter(profileRepository.get());
    }

    @Override
    public void inject(MailingManagementActivity activity) {
        activity.mailingManagementActivityPresenter = mailingManagementPresenter();
        activity.presenterProvider = this::mailingManagementPresenter;
    }

    private BannerCardPresenter bannerCardPresenter() {
        // Both providers are read again on each call, in constructor order.
        return new BannerCardPresenter(homeRepository.get(), appPreferences.get());
    }

    @Override
    public void inject(BannerCardActivity activity) {
        BannerCardActivity_MembersInjector.injectPresenter(activity, bannerCardPresenter());
        BannerCardActivity_MembersInjector.injectPresenterProvider(activity, this::bannerCardPresenter);
    }

    private BrandCardPresenter brandCardPresenter() {
        return new BrandCardPresenter(categoryRepository.get(), appPreferences.get());
    }

    @Override
    public void inject(BrandCardActivity activity) {
        BrandCardActivity_MembersInjector.injectPresenter(activity, brandCardPresenter());
        BrandCardActivity_MembersInjector.injectPresenterProvider(activity, this::brandCardPresenter);
    }

    @Override
    public void inject(BrandsListActivity activity) {
        // BrandsListPresenter takes no dependencies, so its constructor reference works directly
        // as the provider and no factory method is needed.
        BrandsListActivity_MembersInjector.injectPresenter(activity, new BrandsListPresenter());
        BrandsListActivity_MembersInjector.injectPresenterProvider(activity, BrandsListPresenter::new);
    }

    @Override
    public void inject(BrandsFragment fragment) {
        // The fragment gets only a presenter, built once per inject. It gets no provider for later
        // instances.
        fragment.presenter = new BrandsPresenter(categoryRepository.get());
    }

    private AllProfileCharacteristicsPresenter allProfileCharacteristicsPresenter() {
        return new AllProfileCharacteristicsPresenter(productRepository.get());
    }

    @Override
    public void inject(AllProfileCharacteristicsActivity activity) {
        // Same direct-field pattern as the notifications screen: an eager presenter plus a factory
        // for later ones.
        activity.allProfileCharacteristicsActivityPresenter = allProfileCharacteristicsPresenter();
        activity.presenterProvider = this::allProfileCharacteristicsPresenter;
    }

    private SocialNetworkAuthActivityPresenter socialNetworkAuthPresenter() {
        // Only this screen's presenter reads the auth repository provider.
        return new SocialNetworkAuthActivityPresenter(authRepository.get());
    }

    @Override
    public void inject(SocialNetworkAuthActivity activity) {
        activity.socialNetworkAuthActivityPresenter = socialNetworkAuthPresenter();
        activity.presenterProvider = this::socialNetworkAuthPresenter;
    }
}
