/*
 * Wires the app's object graph from a CoreModule given to the Builder, plus three modules it
 * creates itself. The constructor only stores lazy, once-only providers. An object and the chain
 * it needs are built on the first get() that reaches them and shared after that; for a repository
 * that chain runs through preferences, the HTTP client, Retrofit and then its API object. Each
 * view-model factory method returns a lambda that makes a new view model from those shared objects
 * and the caller's arguments, then runs bind on it. The two inject methods fill messaging services
 * from the same providers, and activityComponent hands some providers on to a child component.
 */
package app.components;

import app.ui.base.BaseViewModel;
import app.ui.base.StateBinder;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import ru.telnelio.wine.di.module.AuthModule;
import ru.telnelio.wine.di.module.CoreModule;
import ru.telnelio.wine.di.module.FilterModule;
import ru.telnelio.wine.di.module.ServiceModule;
import ru.telnelio.wine.service.MessageProcessService;
import ru.telnelio.wine.service.MessageProcessServiceInjector;
import ru.telnelio.wine.service.messaging.SimpleFirebaseMessagingService;

/**
 * The application's component, written in the form Dagger generates: one scoped provider for each
 * object of CoreModule and ServiceModule, shared by every screen, and one factory for each screen's
 * view model. SimpleApplication builds it with {@code builder().coreModule(...).build()}.
 */
public final class AppComponent implements ServiceInjector, AppComponent2 {

    /**
     * The one module supplied from outside; builder() and build() make sure it is non-null. The
     * provider lambdas call this same object through the constructor parameter, and most providers
     * below depend on it.
     */
    private final CoreModule module;
    /**
     * Made here with no arguments, so a Builder caller cannot replace these three modules. Field
     * initializers run before the constructor body, so they already exist when the provider
     * lambdas are created.
     */
    private final ServiceModule serviceModule = new ServiceModule();
    private final AuthModule authModule = new AuthModule();
    private final FilterModule filterModule = new FilterModule();

    /**
     * Each provider field is set once in the constructor by DoubleCheck.provider. Its get() makes
     * the object on the first call and returns that same object afterwards, even when called from
     * several threads.
     */
    private Provider<android.app.Application> application;
    private Provider<android.content.Context> context;
    /**
     * Holds a DataSource. The same instance goes to the request processor, to the HTTP client and
     * to every view model passed through bind.
     */
    private Provider<app.ui.base.DataSource> networkErrorBus;
    private Provider<app.local.ErrorHandler> errorHandler;
    private Provider<com.google.gson.Gson> gson;
    private Provider<app.local.AppPreferences> appPreferences;
    private Provider<app.net.interceptors.BaseUrlInterceptor> baseUrlInterceptor;
    private Provider<app.net.interceptors.UrlDecodeInterceptor> urlDecodeInterceptor;
    private Provider<okhttp3.OkHttpClient> okHttpClient;
    private Provider<retrofit2.Retrofit> retrofit;
    private Provider<ru.telnelio.wine.service.database.AppDatabase> appDatabase;
    /**
     * The ServiceModule objects are scoped too. checkOutDataSource and storesRepository receive
     * the same reservationStore and storesCache instances. cityCache is shared by
     * profileRepository, storesRepository, appSettings and several view models.
     */
    private Provider<app.checkout.ReservationStore> reservationStore;
    private Provider<app.city.CityCache> cityCache;
    private Provider<app.cache.HomeCache> homeCache;
    private Provider<app.stores.StoresCache> storesCache;
    private Provider<data.event.EventSource> eventSource;
    private Provider<app.auth.AuthFinishOutput> authFinishOutput;
    /**
     * One instance is shared by the FilterViewModel, FilterListViewModel,
     * FilterMultiListViewModel, FilterRangeViewModel, RangeComboViewModel and FiltersViewModel
     * factories.
     */
    private Provider<ru.telnelio.wine.features.catalog.product_list.filters.FiltersOutput> filtersOutput;
    /**
     * Created with new rather than by a module, yet still scoped. ProfileHostPresenter,
     * ProfileViewModel, DevViewModel and WriteSupportViewModel therefore all get this one
     * instance.
     */
    private Provider<app.nav.ProfileHostOutput> profileHostOutput;
    private Provider<fullscreen.gallery.GalleryImageChangeOutput> galleryImageChangeOutput;
    /**
     * The same instance reaches productRepository, CartViewModel and ContainerViewModel.
     */
    private Provider<cart.CartRefreshOutput> cartRefreshOutput;
    /**
     * Shared by EvreNixHostViewModel and ShopsListPresenter.
     */
    private Provider<mapsearch.MapSearchOutput> mapSearchOutput;
    /**
     * Shared by ContainerViewModel, PromoViewModel and SearchSuggestPresenter.
     * FeedCashBackViewModel receives it through a setter rather than its constructor.
     */
    private Provider<searchoutput.SearchOutput> searchOutput;
    private Provider<config.RemoteConfigSource> remoteConfigSource;
    private Provider<app.hints.InitialDataRepository> initialDataRepository;
    private Provider<app.backend.SystemApi> systemApi;
    private Provider<app.feedback.FeedbackDataSource> feedbackDataSource;
    private Provider<app.repository.OrderRepository> orderRepository;
    private Provider<products.ProductDataSource> productDataSource;
    private Provider<app.gravity.GravityFieldRepository> gravityFieldRepository;
    /**
     * Holds what provideReviewRepository returns. It is handed to the product card, reviews and
     * add-review view models.
     */
    private Provider<app.api.ApiService> apiService;
    private Provider<app.auth2.AuthRepository> authRepository;
    private Provider<api.client.EventsRepository> eventsRepository;
    private Provider<app.order.PageFetcher> pageFetcher;
    private Provider<cart.remote.CartRepository> cartRepository;
    private Provider<app.product3.ProductRepository> productRepository;
    private Provider<app.favorite.flow.ProfileRepository> profileRepository;
    private Provider<app.address3.AddressDataSource> addressDataSource;
    private Provider<app.booking.ExpressBookingRepository> expressBookingRepository;
    private Provider<wine.category.CategoryRepository> categoryRepository;
    private Provider<app.sunflower.SunflowerRepository> sunflowerRepository;
    private Provider<checkout.CheckOutDataSource> checkOutDataSource;
    private Provider<app.search.SearchRepository> searchRepository;
    private Provider<app.promo.PromoRepository> promoRepository;
    private Provider<app.push.PushNotificationRepository> pushNotificationRepository;
    private Provider<app.location.LocationRepository> locationRepository;
    private Provider<app.shop2.StoresRepository> storesRepository;
    private Provider<app.article.data.ArticleRepository> articleRepository;
    private Provider<app.settings.AppSettings> appSettings;
    private Provider<app.home2.HomeRepository> homeRepository;

    /**
     * Only stores providers. Each lambda reads the provider fields it uses when it runs, not when
     * it is created, so the order of these assignments does not decide what gets built. Nothing is
     * created before some get() call. A get() made inside this constructor on a field not yet
     * assigned would fail.
     */
    private AppComponent(CoreModule module) {
        this.module = module;
        // The cast gives each lambda the Factory type that DoubleCheck.provider wraps.
        application = DoubleCheck.provider((Factory<android.app.Application>) () -> module.provideApplication());
        context = DoubleCheck.provider((Factory<android.content.Context>) () -> module.getContext());
        networkErrorBus = DoubleCheck.provider((Factory<app.ui.base.DataSource>) () -> module.provideNetworkErrorBus());
        // Built from networkErrorBus, the same instance the HTTP client and bind use, so a first
        // get() here also creates the bus.
        errorHandler = DoubleCheck.provider((Factory<app.local.ErrorHandler>) () -> module.provideRequestProcessor(networkErrorBus.get()));
        gson = DoubleCheck.provider((Factory<com.google.gson.Gson>) () -> module.provideGson());
        // Preferences need the Application and Gson, so the first get() here creates both of those
        // as well.
        appPreferences = DoubleCheck.provider((Factory<app.local.AppPreferences>) () -> module.provideLocalRepository(application.get(), gson.get()));
        // Built from preferences, so creating it also creates preferences and what they need.
        baseUrlInterceptor = DoubleCheck.provider((Factory<app.net.interceptors.BaseUrlInterceptor>) () -> module.provideHostSelectionInterceptor(appPreferences.get()));
        urlDecodeInterceptor = DoubleCheck.provider((Factory<app.net.interceptors.UrlDecodeInterceptor>) () -> module.provideUrlDecoderInterceptor());
        // The client needs preferences, both interceptors and the error bus. A first
        // retrofit.get() therefore builds Gson, the Application, preferences, both interceptors,
        // the bus and the client through this chain of calls.
        okHttpClient = DoubleCheck.provider((Factory<okhttp3.OkHttpClient>) () -> module.provideHttpClientWithInterceptors(appPreferences.get(), baseUrlInterceptor.get(), urlDecodeInterceptor.get(), networkErrorBus.get()));
        // Retrofit and preferences receive the same Gson instance.
        retrofit = DoubleCheck.provider((Factory<retrofit2.Retrofit>) () -> module.provideRetrofit(gson.get(), okHttpClient.get()));
        appDatabase = DoubleCheck.provider((Factory<ru.telnelio.wine.service.database.AppDatabase>) () -> module.provideAppDatabase());
        // Of the ServiceModule objects, only homeCache takes an argument, the shared Gson.
        reservationStore = DoubleCheck.provider((Factory<app.checkout.ReservationStore>) () -> serviceModule.provideReservationStore());
        cityCache = DoubleCheck.provider((Factory<app.city.CityCache>) () -> serviceModule.provideCityCache());
        homeCache = DoubleCheck.provider((Factory<app.cache.HomeCache>) () -> serviceModule.provideHomeCache(gson.get()));
        storesCache = DoubleCheck.provider((Factory<app.stores.StoresCache>) () -> serviceModule.provideStoresCache());
        eventSource = DoubleCheck.provider((Factory<data.event.EventSource>) () -> serviceModule.provideEventSource());
        authFinishOutput = DoubleCheck.provider((Factory<app.auth.AuthFinishOutput>) () -> authModule.provideAuthFinishOutput());
        filtersOutput = DoubleCheck.provider((Factory<ru.telnelio.wine.features.catalog.product_list.filters.FiltersOutput>) () -> filterModule.provideProductFilters());
        // DoubleCheck keeps a single instance of each output even though the lambda calls new.
        profileHostOutput = DoubleCheck.provider((Factory<app.nav.ProfileHostOutput>) () -> new app.nav.ProfileHostOutput());
        galleryImageChangeOutput = DoubleCheck.provider((Factory<fullscreen.gallery.GalleryImageChangeOutput>) () -> new fullscreen.gallery.GalleryImageChangeOutput());
        cartRefreshOutput = DoubleCheck.provider((Factory<cart.CartRefreshOutput>) () -> new cart.CartRefreshOutput());
        mapSearchOutput = DoubleCheck.provider((Factory<mapsearch.MapSearchOutput>) () -> new mapsearch.MapSearchOutput());
        searchOutput = DoubleCheck.provider((Factory<searchoutput.SearchOutput>) () -> new searchoutput.SearchOutput());
        remoteConfigSource = DoubleCheck.provider((Factory<config.RemoteConfigSource>) () -> module.provideNoOpRepository());
        // The API object is obtained inside this provider's lambda. Each repository therefore
        // makes its own module call for its API, and that call happens once, when the repository
        // is first built; the providers below follow the same pattern.
        initialDataRepository = DoubleCheck.provider((Factory<app.hints.InitialDataRepository>) () -> module.provideInitialDataRepository(module.provideInitialDataService(retrofit.get()), errorHandler.get(), appPreferences.get()));
        systemApi = DoubleCheck.provider((Factory<app.backend.SystemApi>) () -> module.provideSystemApi(retrofit.get()));
        feedbackDataSource = DoubleCheck.provider((Factory<app.feedback.FeedbackDataSource>) () -> module.provideFeedbackRepository(module.provideFeedbackApi(retrofit.get()), errorHandler.get()));
        orderRepository = DoubleCheck.provider((Factory<app.repository.OrderRepository>) () -> module.provideDeliveryRepository(module.provideDeliveryApi(retrofit.get()), errorHandler.get()));
        productDataSource = DoubleCheck.provider((Factory<products.ProductDataSource>) () -> module.provideProductsRepository(module.provideProductsApi(retrofit.get()), errorHandler.get(), context.get()));
        // Also takes systemApi, the same instance that authRepository and appSettings receive.
        gravityFieldRepository = DoubleCheck.provider((Factory<app.gravity.GravityFieldRepository>) () -> module.provideGravityFieldRepository(module.provideGravityFieldApi(retrofit.get()), errorHandler.get(), appPreferences.get(), systemApi.get()));
        apiService = DoubleCheck.provider((Factory<app.api.ApiService>) () -> module.provideReviewRepository(module.provideReviewsApi(retrofit.get()), errorHandler.get()));
        // provideCatalogRepository returns the AuthRepository here. It is built from the backend
        // API, preferences, the error handler, systemApi and eventSource.
        authRepository = DoubleCheck.provider((Factory<app.auth2.AuthRepository>) () -> module.provideCatalogRepository(module.provideBackendApi(retrofit.get()), appPreferences.get(), errorHandler.get(), systemApi.get(), eventSource.get()));
        // provideStoreRepository returns the EventsRepository that the events, tasting and
        // welvetro view models use.
        eventsRepository = DoubleCheck.provider((Factory<api.client.EventsRepository>) () -> module.provideStoreRepository(module.provideEventApi(retrofit.get()), errorHandler.get()));
        // provideStocksRepository returns the PageFetcher, which only BookingViewModel receives.
        pageFetcher = DoubleCheck.provider((Factory<app.order.PageFetcher>) () -> module.provideStocksRepository(module.provideStocksApi(retrofit.get()), appPreferences.get(), errorHandler.get()));
        cartRepository = DoubleCheck.provider((Factory<cart.remote.CartRepository>) () -> module.provideCartRepository(module.provideCartApi(retrofit.get()), appPreferences.get(), errorHandler.get(), appDatabase.get()));
        // Makes its own provideProfileApi call, separate from profileRepository's. It also takes
        // cartRepository and cartRefreshOutput, so a first get() here also builds the cart
        // repository and the database.
        productRepository = DoubleCheck.provider((Factory<app.product3.ProductRepository>) () -> module.provideProductRepository(module.provideProductService(retrofit.get()), module.provideProfileApi(retrofit.get()), errorHandler.get(), appPreferences.get(), context.get(), eventSource.get(), appDatabase.get(), cartRepository.get(), cartRefreshOutput.get()));
        // Takes cityCache, so the profile repository and the city screens share one city cache.
        profileRepository = DoubleCheck.provider((Factory<app.favorite.flow.ProfileRepository>) () -> module.provideProfileRepository(module.provideProfileApi(retrofit.get()), errorHandler.get(), appPreferences.get(), appDatabase.get(), cityCache.get()));
        addressDataSource = DoubleCheck.provider((Factory<app.address3.AddressDataSource>) () -> module.provideUserAddressRepository(module.provideUserAddressApi(retrofit.get()), appPreferences.get(), errorHandler.get()));
        expressBookingRepository = DoubleCheck.provider((Factory<app.booking.ExpressBookingRepository>) () -> module.provideProductDetailsRepository(module.provideProductDetailsApi(retrofit.get()), errorHandler.get(), appPreferences.get(), eventSource.get()));
        categoryRepository = DoubleCheck.provider((Factory<wine.category.CategoryRepository>) () -> module.provideCategoryRepository(errorHandler.get(), module.provideCategoryApi(retrofit.get())));
        sunflowerRepository = DoubleCheck.provider((Factory<app.sunflower.SunflowerRepository>) () -> module.provideSunflowerRepository(errorHandler.get(), module.provideSunflowerApi(retrofit.get())));
        // Receives the same reservationStore and storesCache instances that storesRepository gets.
        checkOutDataSource = DoubleCheck.provider((Factory<checkout.CheckOutDataSource>) () -> module.provideCheckOutRepository(module.provideLoyaltyApi(retrofit.get()), errorHandler.get(), reservationStore.get(), storesCache.get()));
        searchRepository = DoubleCheck.provider((Factory<app.search.SearchRepository>) () -> module.provideSearchRepository(errorHandler.get(), module.provideSearchApi(retrofit.get()), appDatabase.get()));
        promoRepository = DoubleCheck.provider((Factory<app.promo.PromoRepository>) () -> module.provideOrdersRepository(module.provideOrdersApi(retrofit.get()), appPreferences.get(), errorHandler.get()));
        // Makes its own provideHomeApi call, separate from homeRepository's.
        // injectMessagingService hands this instance to the messaging service.
        pushNotificationRepository = DoubleCheck.provider((Factory<app.push.PushNotificationRepository>) () -> module.provideMainRepository(appPreferences.get(), module.provideHomeApi(retrofit.get()), errorHandler.get(), appDatabase.get()));
        locationRepository = DoubleCheck.provider((Factory<app.location.LocationRepository>) () -> module.provideLocationRepository(context.get()));
        // Depends on locationRepository and checkOutDataSource, so its first get() also builds the
        // loyalty API chain, the reservation store and the stores cache.
        storesRepository = DoubleCheck.provider((Factory<app.shop2.StoresRepository>) () -> module.provideShopRepository(appPreferences.get(), module.provideShopApi(retrofit.get()), errorHandler.get(), locationRepository.get(), checkOutDataSource.get(), reservationStore.get(), storesCache.get(), cityCache.get()));
        articleRepository = DoubleCheck.provider((Factory<app.article.data.ArticleRepository>) () -> module.provideArticleRepository(module.provideArticleApi(retrofit.get()), errorHandler.get()));
        // provideCityRepository returns the AppSettings object, built with cityCache and
        // systemApi.
        appSettings = DoubleCheck.provider((Factory<app.settings.AppSettings>) () -> module.provideCityRepository(appPreferences.get(), systemApi.get(), errorHandler.get(), cityCache.get()));
        // Needs homeCache, gravityFieldRepository and expressBookingRepository, so its first get()
        // builds those chains as well.
        homeRepository = DoubleCheck.provider((Factory<app.home2.HomeRepository>) () -> module.provideHomeRepository(module.provideHomeApi(retrofit.get()), appPreferences.get(), errorHandler.get(), homeCache.get(), gravityFieldRepository.get(), expressBookingRepository.get()));
    }

    /**
     * The only way to obtain a component, since both this constructor and the Builder's are
     * private.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Stays null until coreModule(...) is called.
         */
        private CoreModule coreModule;

        private Builder() {
        }

        /**
         * checkNotNull throws at once on null, so a null module never reaches build(). Calling
         * this method twice keeps the last module given.
         */
        public Builder coreModule(CoreModule coreModule) {
            this.coreModule = Preconditions.checkNotNull(coreModule);
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException if coreModule was never set. Each
         * build() makes a new component with its own providers, so two components built this way
         * would not share any instances.
         */
        public AppComponent build() {
            Preconditions.checkBuilderRequirement(coreModule, CoreModule.class);
            return new AppComponent(coreModule);
        }
    }

    /**
     * Assigns the field directly. The service gets the same PushNotificationRepository instance
     * that the view models receive, and the first such call builds it together with preferences,
     * its API, the error handler and the database.
     */
    @Override
    public void injectMessagingService(SimpleFirebaseMessagingService service) {
        service.notificationRepository = pushNotificationRepository.get();
    }

    /**
     * Hands the shared preferences to the service through its injector.
     */
    @Override
    public void injectMessageProcessService(MessageProcessService messageProcessService) {
        MessageProcessServiceInjector.injectSession(messageProcessService, appPreferences.get());
    }

    /**
     * Returns this, so whoever asks for the AppComponent2 shares every provider with this
     * component.
     */
    @Override
    public AppComponent2 getAppComponent() {
        return this;
    }

    /**
     * Runs both StateBinder steps on a new view model, as the generated view-model factories do, so that its
     * events see network errors and the session.
     */
    private <T extends BaseViewModel<?>> T bind(T viewModel) {
        // bindModel runs before bindListener, and both finish before a factory returns, so callers
        // receive view models already bound. Because T keeps the concrete type, factories can
        // return bind(...) directly.
        StateBinder.bindModel(viewModel, networkErrorBus.get());
        StateBinder.bindListener(viewModel, appPreferences.get());
        return viewModel;
    }

    @Override
    public app.welvetro.WelvetroViewModel.WelvetroViewModelFactory welvetroViewModelFactory() {
        // Each factory method returns a new lambda. Every call of that lambda builds a fresh,
        // unscoped view model from the shared objects plus the caller's argument, then binds it.
        return arguments -> bind(new app.welvetro.WelvetroViewModel(eventsRepository.get(), appPreferences.get(), arguments));
    }

    @Override
    public ru.telnelio.wine.features.loyalty.LoyaltyViewModel.Factory loyaltyViewModelFactory() {
        return loyaltyCardArguments -> bind(new ru.telnelio.wine.features.loyalty.LoyaltyViewModel(appPreferences.get(), profileRepository.get(), loyaltyCardArguments, pushNotificationRepository.get()));
    }

    @Override
    public cart.CartViewModel.Factory cartViewModelFactory() {
        // CartViewModel gets the same cartRefreshOutput instance as productRepository, and the
        // shared cityCache.
        return args -> bind(new cart.CartViewModel(appPreferences.get(), cartRepository.get(), productRepository.get(), gravityFieldRepository.get(), args, initialDataRepository.get(), profileRepository.get(), cityCache.get(), cartRefreshOutput.get()));
    }

    @Override
    public notifications.NotificationsViewModel.Factory notificationsViewModelFactory() {
        return () -> bind(new notifications.NotificationsViewModel(profileRepository.get()));
    }

    @Override
    public ru.telnelio.wine.features.events.detail.EventDetailViewModel.Factory eventDetailViewModelFactory() {
        // Takes the same dependencies in the same order as the TastingDetailViewModel factory.
        return args -> bind(new ru.telnelio.wine.features.events.detail.EventDetailViewModel(eventsRepository.get(), productRepository.get(), args, appPreferences.get(), profileRepository.get(), gravityFieldRepository.get(), initialDataRepository.get(), cartRepository.get()));
    }

    @Override
    public ru.telnelio.wine.features.articles.detail.ArticleDetailViewModel.Factory articleDetailViewModelFactory() {
        return args -> bind(new ru.telnelio.wine.features.articles.detail.ArticleDetailViewModel(appPreferences.get(), args, articleRepository.get(), productRepository.get(), gravityFieldRepository.get(), pushNotificationRepository.get(), initialDataRepository.get(), profileRepository.get(), cartRepository.get()));
    }

    @Override
    public filters.FilterViewModel.Factory filterViewModelFactory() {
        // Shares productDataSource and Gson with ProductListViewModel, and filtersOutput with the
        // other filter view models.
        return arguments -> bind(new filters.FilterViewModel(arguments, productDataSource.get(), gson.get(), expressBookingRepository.get(), filtersOutput.get()));
    }

    @Override
    public ru.telnelio.wine.features.scan.ScanViewModel.Factory scanViewModelFactory() {
        return () -> bind(new ru.telnelio.wine.features.scan.ScanViewModel(initialDataRepository.get()));
    }

    @Override
    public ru.telnelio.wine.features.product_card.ProductCardViewModel.Factory productCardViewModelFactory() {
        // The FeatureFlags lambda calls getGfConfigEnabled on the shared preferences each time it
        // is asked. The flag therefore follows the current preference instead of being fixed when
        // the view model is made.
        return arguments -> bind(new ru.telnelio.wine.features.product_card.ProductCardViewModel(appPreferences.get(), arguments, productRepository.get(), gravityFieldRepository.get(), pushNotificationRepository.get(), initialDataRepository.get(), apiService.get(), expressBookingRepository.get(), (fullscreen.gallery.FeatureFlags) () -> appPreferences.get().getGfConfigEnabled(), profileRepository.get(), cartRepository.get()));
    }

    @Override
    public app.eventsignup.EventSignUpViewModel.Factory eventSignUpViewModelFactory() {
        return args -> bind(new app.eventsignup.EventSignUpViewModel(eventsRepository.get(), profileRepository.get(), initialDataRepository.get(), args));
    }

    @Override
    public ru.telnelio.wine.features.evrenix.host.EvreNixHostViewModel.Factory evreNixHostViewModelFactory() {
        // Shares mapSearchOutput with ShopsListPresenter, and storesCache with the store and
        // checkout repositories.
        return searchParams -> bind(new ru.telnelio.wine.features.evrenix.host.EvreNixHostViewModel(appPreferences.get(), searchParams, mapSearchOutput.get(), storesRepository.get(), locationRepository.get(), productRepository.get(), storesCache.get()));
    }

    @Override
    public passwordchange.PersonalDataChangePasswordViewModel.Factory changePasswordViewModelFactory() {
        return () -> bind(new passwordchange.PersonalDataChangePasswordViewModel(profileRepository.get()));
    }

    @Override
    public app.subscription.SubscriptionsViewModel.SubscriptionsViewModelHolder subscriptionsViewModelHolder() {
        return () -> bind(new app.subscription.SubscriptionsViewModel(profileRepository.get()));
    }

    @Override
    public picker.PickerViewModel.ViewModelProvider pickerViewModelProvider() {
        // Takes no dependencies but still goes through bind, so it gets the error bus and
        // preferences like the others.
        return () -> bind(new picker.PickerViewModel());
    }

    @Override
    public ru.telnelio.wine.features.auth.AuthViewModel.Factory authViewModelFactory() {
        // authFinishOutput is the same instance that the sign-up and login view models receive.
        return args -> bind(new ru.telnelio.wine.features.auth.AuthViewModel(args, authFinishOutput.get(), profileRepository.get()));
    }

    @Override
    public app.favorites.FavoritesViewModel.ViewModelProvider favoritesViewModelProvider() {
        return () -> bind(new app.favorites.FavoritesViewModel(profileRepository.get(), appPreferences.get(), productRepository.get(), gravityFieldRepository.get(), initialDataRepository.get(), cartRepository.get()));
    }

    @Override
    public ru.telnelio.wine.features.web.WebViewModel.Factory webViewModelFactory() {
        return args -> bind(new ru.telnelio.wine.features.web.WebViewModel(args));
    }

    @Override
    public ru.telnelio.wine.features.catalog.feed_cash_back.FeedCashBackViewModel.ViewModelHolder feedCashBackViewModelHolder() {
        return () -> {
            // The search output is set through a setter after bind has run, but before the holder
            // returns the view model.
            ru.telnelio.wine.features.catalog.feed_cash_back.FeedCashBackViewModel viewModel = bind(new ru.telnelio.wine.features.catalog.feed_cash_back.FeedCashBackViewModel(appPreferences.get(), initialDataRepository.get(), gravityFieldRepository.get(), pushNotificationRepository.get()));
            viewModel.setSearchOutput(searchOutput.get());
            return viewModel;
        };
    }

    @Override
    public app.home.HomeViewModel.HomeViewModelOwner homeViewModelOwner() {
        // Its first creation can build the whole home chain, including the home cache and the
        // express booking repository.
        return () -> bind(new app.home.HomeViewModel(appPreferences.get(), homeRepository.get(), gravityFieldRepository.get(), profileRepository.get(), productRepository.get(), orderRepository.get(), initialDataRepository.get()));
    }

    @Override
    public ru.telnelio.wine.features.profile.referral.ReferralViewModel.ViewModelProvider referralViewModelProvider() {
        return () -> bind(new ru.telnelio.wine.features.profile.referral.ReferralViewModel(appPreferences.get(), profileRepository.get(), pushNotificationRepository.get()));
    }

    @Override
    public ru.telnelio.wine.features.cart.similar.SimilarViewModel.SimilarViewModelProvider similarViewModelProvider() {
        return () -> bind(new ru.telnelio.wine.features.cart.similar.SimilarViewModel(cartRepository.get()));
    }

    @Override
    public ru.telnelio.wine.features.coursesandtastings.individual.IndividualViewModel.Factory individualViewModelFactory() {
        return () -> bind(new ru.telnelio.wine.features.coursesandtastings.individual.IndividualViewModel(eventsRepository.get(), profileRepository.get(), initialDataRepository.get()));
    }

    @Override
    public app.module.main.SignUpViewModel.Factory signUpViewModelFactory() {
        // Shares authFinishOutput with AuthViewModel and the login view models.
        return () -> bind(new app.module.main.SignUpViewModel(authRepository.get(), profileRepository.get(), cartRepository.get(), gravityFieldRepository.get(), authFinishOutput.get()));
    }

    @Override
    public ru.telnelio.wine.features.you_purchases.YouPurchasesViewModel.Factory youPurchasesViewModelFactory() {
        return () -> bind(new ru.telnelio.wine.features.you_purchases.YouPurchasesViewModel(productRepository.get(), appPreferences.get(), gravityFieldRepository.get(), initialDataRepository.get(), profileRepository.get(), cartRepository.get(), pushNotificationRepository.get()));
    }

    @Override
    public app.shops.ui.ShopsListPresenter.Factory shopsListPresenterFactory() {
        return arguments -> bind(new app.shops.ui.ShopsListPresenter(appPreferences.get(), arguments, storesRepository.get(), mapSearchOutput.get(), initialDataRepository.get()));
    }

    @Override
    public ru.telnelio.wine.features.coursesandtastings.tastingdetail.calvario.CalvarioViewModel.Factory calvarioViewModelFactory() {
        // CalvarioComponent.get performs the same two binding steps, using the objects its
        // providers give.
        return arguments -> bind(new ru.telnelio.wine.features.coursesandtastings.tastingdetail.calvario.CalvarioViewModel(arguments));
    }

    @Override
    public app.profile.ProfileHostPresenter.HostOwner profileHostPresenterFactory() {
        return () -> bind(new app.profile.ProfileHostPresenter(appPreferences.get(), profileRepository.get(), profileHostOutput.get(), cartRepository.get()));
    }

    @Override
    public ru.telnelio.wine.features.booking.BookingViewModel.Factory bookingViewModelFactory() {
        // pageFetcher is the object that provideStocksRepository returns.
        return () -> bind(new ru.telnelio.wine.features.booking.BookingViewModel(pageFetcher.get(), profileRepository.get(), productRepository.get(), gravityFieldRepository.get()));
    }

    @Override
    public notificationchannels.NotificationChannelViewModel.ViewModelFactory notificationChannelViewModelFactory() {
        return () -> bind(new notificationchannels.NotificationChannelViewModel(profileRepository.get()));
    }

    @Override
    public app.deeplink.DeeplinkViewModel.Factory deeplinkViewModelFactory() {
        return arguments -> bind(new app.deeplink.DeeplinkViewModel(arguments));
    }

    @Override
    public ru.telnelio.wine.features.edit_address.EditAddressViewModel.Factory editAddressViewModelFactory() {
        // The address passed in goes straight to the view model with the shared address source.
        return initialAddress -> bind(new ru.telnelio.wine.features.edit_address.EditAddressViewModel(initialAddress, addressDataSource.get()));
    }

    @Override
    public ru.telnelio.wine.features.myadress.MyAddressViewModel.MyAddressViewModelFactory myAddressViewModelFactory() {
        return () -> bind(new ru.telnelio.wine.features.myadress.MyAddressViewModel(addressDataSource.get()));
    }

    @Override
    public app.catalog.ProductListViewModel.Factory productListViewModelFactory() {
        // ProductListViewModel gets both productDataSource and productRepository, plus
        // searchRepository, which also feeds SearchSuggestPresenter.
        return arguments -> bind(new app.catalog.ProductListViewModel(appPreferences.get(), arguments, productDataSource.get(), productRepository.get(), gson.get(), expressBookingRepository.get(), gravityFieldRepository.get(), initialDataRepository.get(), searchRepository.get(), profileRepository.get()));
    }

    @Override
    public ru.telnelio.wine.features.check_out.CheckOutViewModel.Factory checkOutViewModelFactory() {
        // remoteConfigSource is shared with DevViewModel and ContainerViewModel.
        return () -> bind(new ru.telnelio.wine.features.check_out.CheckOutViewModel(appPreferences.get(), checkOutDataSource.get(), addressDataSource.get(), initialDataRepository.get(), cityCache.get(), remoteConfigSource.get()));
    }

    @Override
    public ru.telnelio.wine.features.reviews.add_review.AddReviewViewModel.Factory addReviewViewModelFactory() {
        return arguments -> bind(new ru.telnelio.wine.features.reviews.add_review.AddReviewViewModel(arguments, productRepository.get(), apiService.get()));
    }

    @Override
    public app.devsettings.DevViewModel.DevViewModelProvider devViewModelProvider() {
        // DevViewModel gets profileHostOutput, the same instance the profile screens use.
        return () -> bind(new app.devsettings.DevViewModel(remoteConfigSource.get(), profileRepository.get(), cartRepository.get(), appPreferences.get(), profileHostOutput.get()));
    }

    @Override
    public ru.telnelio.wine.features.reviews.ReviewsViewModel.ReviewsViewModelFactory reviewsViewModelFactory() {
        return args -> bind(new ru.telnelio.wine.features.reviews.ReviewsViewModel(args, apiService.get(), appPreferences.get(), productRepository.get(), gravityFieldRepository.get(), pushNotificationRepository.get()));
    }

    @Override
    public ru.telnelio.wine.features.coursesandtastings.tastingdetail.TastingDetailViewModel.Factory tastingDetailViewModelFactory() {
        return args -> bind(new ru.telnelio.wine.features.coursesandtastings.tastingdetail.TastingDetailViewModel(eventsRepository.get(), productRepository.get(), args, appPreferences.get(), profileRepository.get(), gravityFieldRepository.get(), initialDataRepository.get(), cartRepository.get()));
    }

    @Override
    public ru.telnelio.wine.features.full_screen_gallery.GalleryViewModel.ViewModelFactory galleryViewModelFactory() {
        // galleryImageChangeOutput reaches this view model and no other factory shown here.
        return input -> bind(new ru.telnelio.wine.features.full_screen_gallery.GalleryViewModel(input, galleryImageChangeOutput.get()));
    }

    @Override
    public app.module.session.ReportOnReceiptViewModel.ViewModelFactory reportOnReceiptViewModelFactory() {
        return arguments -> bind(new app.module.session.ReportOnReceiptViewModel(productRepository.get(), profileRepository.get(), initialDataRepository.get(), arguments));
    }

    @Override
    public ru.telnelio.wine.features.splash.SplashViewModel.SplashViewModelFactory splashViewModelFactory() {
        // appSettings and homeRepository are first built here if no earlier get() created them.
        return () -> bind(new ru.telnelio.wine.features.splash.SplashViewModel(appPreferences.get(), appSettings.get(), homeRepository.get(), profileRepository.get(), gravityFieldRepository.get(), expressBookingRepository.get(), initialDataRepository.get()));
    }

    @Override
    public ru.telnelio.wine.features.loyalty.info.LoyaltyInfoViewModel.LoyaltyInfoViewModelSource loyaltyInfoViewModelSource() {
        return () -> bind(new ru.telnelio.wine.features.loyalty.info.LoyaltyInfoViewModel(appPreferences.get(), profileRepository.get()));
    }

    @Override
    public app.filters.FilterMultiListViewModel.Factory filterMultiListViewModelFactory() {
        // Like FilterListViewModel, this view model gets the caller's arguments plus the shared
        // filtersOutput.
        return arguments -> bind(new app.filters.FilterMultiListViewModel(arguments, filtersOutput.get()));
    }

    @Override
    public app.checklist.FilterListViewModel.Factory filterListViewModelFactory() {
        return arguments -> bind(new app.checklist.FilterListViewModel(arguments, filtersOutput.get()));
    }

    @Override
    public ru.telnelio.wine.features.evrenix.activity_map_container.ActivityMapContainerViewModel.ViewModelFactory activityMapContainerViewModelFactory() {
        return mapArgs -> bind(new ru.telnelio.wine.features.evrenix.activity_map_container.ActivityMapContainerViewModel(appPreferences.get(), mapArgs));
    }

    @Override
    public app.auth.forgotpassword.SignInViewModel.Provider signInViewModelProvider() {
        return () -> bind(new app.auth.forgotpassword.SignInViewModel(authRepository.get()));
    }

    @Override
    public ru.telnelio.wine.features.promo.PromoViewModel.PromoViewModelFactory promoViewModelFactory() {
        return arguments -> bind(new ru.telnelio.wine.features.promo.PromoViewModel(appPreferences.get(), promoRepository.get(), arguments, pushNotificationRepository.get(), searchOutput.get(), initialDataRepository.get(), gravityFieldRepository.get()));
    }

    @Override
    public app.feed.delegates.EventsViewModel.ViewModelFactory eventsViewModelFactory() {
        return () -> bind(new app.feed.delegates.EventsViewModel(eventsRepository.get(), appPreferences.get()));
    }

    @Override
    public ru.telnelio.wine.features.chat_sunflower.ChatSunflowerViewModel.Factory chatSunflowerViewModelFactory() {
        return () -> bind(new ru.telnelio.wine.features.chat_sunflower.ChatSunflowerViewModel(profileRepository.get(), sunflowerRepository.get()));
    }

    @Override
    public evrenix.EvreNixViewModel.EvreNixViewModelFactory evreNixViewModelFactory() {
        return arguments -> bind(new evrenix.EvreNixViewModel(appPreferences.get(), storesRepository.get(), arguments, locationRepository.get(), initialDataRepository.get(), cityCache.get()));
    }

    @Override
    public ru.telnelio.wine.features.coursesandtastings.CoursesAndWelvetroViewModel.ViewModelFactory coursesAndWelvetroViewModelFactory() {
        return () -> bind(new ru.telnelio.wine.features.coursesandtastings.CoursesAndWelvetroViewModel());
    }

    @Override
    public ru.telnelio.wine.features.container.ContainerViewModel.Factory containerViewModelFactory() {
        // Creating this view model fetches twelve shared objects, which builds any of their chains
        // that do not exist yet.
        return () -> bind(new ru.telnelio.wine.features.container.ContainerViewModel(gravityFieldRepository.get(), searchOutput.get(), profileRepository.get(), remoteConfigSource.get(), appPreferences.get(), initialDataRepository.get(), cartRepository.get(), eventsRepository.get(), pushNotificationRepository.get(), cartRefreshOutput.get(), appSettings.get(), homeRepository.get()));
    }

    @Override
    public ru.telnelio.wine.features.evrenix.details_express_delivery.StoreDetailsExpressDeliveryViewModel.Factory storeDetailsExpressDeliveryViewModelFactory() {
        // The store argument is passed through with the shared checkout data source.
        return store -> bind(new ru.telnelio.wine.features.evrenix.details_express_delivery.StoreDetailsExpressDeliveryViewModel(appPreferences.get(), store, checkOutDataSource.get()));
    }

    @Override
    public address.AddressViewModel.AddressViewModelProvider addressViewModelProvider() {
        return () -> bind(new address.AddressViewModel(profileRepository.get()));
    }

    @Override
    public ru.telnelio.wine.features.orders.details.OrderDetailsViewModel.Factory orderDetailsViewModelFactory() {
        return arguments -> bind(new ru.telnelio.wine.features.orders.details.OrderDetailsViewModel(arguments, orderRepository.get(), gravityFieldRepository.get(), productRepository.get(), profileRepository.get(), appPreferences.get(), cartRepository.get(), storesRepository.get()));
    }

    @Override
    public ru.telnelio.wine.features.fullscreen.FullScreenViewModel.Factory fullScreenViewModelFactory() {
        return arguments -> bind(new ru.telnelio.wine.features.fullscreen.FullScreenViewModel(arguments));
    }

    @Override
    public ru.telnelio.wine.features.on_boarding.OnBoardingViewModel.Factory onBoardingViewModelFactory() {
        return () -> bind(new ru.telnelio.wine.features.on_boarding.OnBoardingViewModel(appPreferences.get(), profileRepository.get(), locationRepository.get(), cityCache.get()));
    }

    @Override
    public ru.telnelio.wine.features.articles.ArticlesViewModel.Factory articlesViewModelFactory() {
        return () -> bind(new ru.telnelio.wine.features.articles.ArticlesViewModel(appPreferences.get(), articleRepository.get()));
    }

    @Override
    public help.HelpViewModel.HelpViewModelFactory helpViewModelFactory() {
        return () -> bind(new help.HelpViewModel(profileRepository.get(), appSettings.get()));
    }

    @Override
    public app.di2.SelectCityViewModel.Factory selectCityViewModelFactory() {
        // eventSource is the same instance that the auth, product and express booking repositories
        // and ProfileViewModel receive.
        return () -> bind(new app.di2.SelectCityViewModel(profileRepository.get(), homeRepository.get(), eventSource.get()));
    }

    @Override
    public catalog.categories.ui.CategoryViewModel.Factory categoryViewModelFactory() {
        return arguments -> bind(new catalog.categories.ui.CategoryViewModel(appPreferences.get(), categoryRepository.get(), productRepository.get(), gravityFieldRepository.get(), arguments, profileRepository.get()));
    }

    @Override
    public app.auth.login.LoginViewModel.Factory loginViewModelFactory() {
        // Three LoginViewModel classes appear in this component, in app.auth.login, auth.email and
        // auth.login. The fully qualified names keep them apart.
        return () -> bind(new app.auth.login.LoginViewModel(authRepository.get(), profileRepository.get(), cartRepository.get(), authFinishOutput.get(), homeRepository.get(), gravityFieldRepository.get()));
    }

    @Override
    public shopdetails.ShopDetailsViewModel.ViewModelFactory shopDetailsViewModelFactory() {
        return arguments -> bind(new shopdetails.ShopDetailsViewModel(appPreferences.get(), arguments));
    }

    @Override
    public app.profile2.ProfileViewModel.ProfileHolder profileViewModelHolder() {
        // A new LoyaltyCardChecker is made for each view model, with the shared profile and
        // initial-data repositories.
        return () -> bind(new app.profile2.ProfileViewModel(appPreferences.get(), profileRepository.get(), profileHostOutput.get(), pushNotificationRepository.get(), homeRepository.get(), eventSource.get(), initialDataRepository.get(), cartRepository.get(), new app.favorite.flow.LoyaltyCardChecker(profileRepository.get(), initialDataRepository.get())));
    }

    @Override
    public solvaria.SolvaRiaViewModel.SolvaRiaViewModelFactory solvaRiaViewModelFactory() {
        return arguments -> bind(new solvaria.SolvaRiaViewModel(appPreferences.get(), arguments));
    }

    @Override
    public app.melsarel.MelsaRelViewModel.ViewModelFactory melsaRelViewModelFactory() {
        return arguments -> bind(new app.melsarel.MelsaRelViewModel(arguments, initialDataRepository.get()));
    }

    @Override
    public sorting.SortingViewModel.SortingViewModelFactory sortingViewModelFactory() {
        return arguments -> bind(new sorting.SortingViewModel(arguments));
    }

    @Override
    public filter.range.FilterRangeViewModel.Factory filterRangeViewModelFactory() {
        return arguments -> bind(new filter.range.FilterRangeViewModel(arguments, filtersOutput.get()));
    }

    @Override
    public app.filter.rangecombo.RangeComboViewModel.Factory rangeComboViewModelFactory() {
        return filter -> bind(new app.filter.rangecombo.RangeComboViewModel(filter, filtersOutput.get()));
    }

    @Override
    public ui.filterlist.FiltersListViewModel.Factory filtersListViewModelFactory() {
        return arguments -> bind(new ui.filterlist.FiltersListViewModel(arguments));
    }

    @Override
    public ru.telnelio.wine.features.catalog.product_list.filters.FiltersViewModel.FiltersViewModelFactory filtersViewModelFactory() {
        // Shares filtersOutput with the other filter view models above.
        return filterArgs -> bind(new ru.telnelio.wine.features.catalog.product_list.filters.FiltersViewModel(filterArgs, filtersOutput.get()));
    }

    @Override
    public search.SearchSuggestPresenter.PresenterHolder searchSuggestPresenterHolder() {
        // Shares searchOutput with ContainerViewModel and PromoViewModel.
        return () -> bind(new search.SearchSuggestPresenter(searchOutput.get(), searchRepository.get(), gravityFieldRepository.get()));
    }

    @Override
    public orders.OrdersViewModel.ViewModelHolder ordersViewModelHolder() {
        return () -> bind(new orders.OrdersViewModel(orderRepository.get(), profileRepository.get(), appPreferences.get()));
    }

    @Override
    public auth.email.LoginViewModel.LoginHost loginHost() {
        // This is the auth.email LoginViewModel; it takes the same objects as the app.auth.login
        // one, in a different order.
        return () -> bind(new auth.email.LoginViewModel(authRepository.get(), profileRepository.get(), cartRepository.get(), authFinishOutput.get(), gravityFieldRepository.get(), homeRepository.get()));
    }

    @Override
    public app.phoneauth.PhoneLoginViewModel.Host phoneLoginHost() {
        return () -> bind(new app.phoneauth.PhoneLoginViewModel(authRepository.get(), cartRepository.get(), profileRepository.get(), authFinishOutput.get(), gravityFieldRepository.get(), homeRepository.get()));
    }

    @Override
    public auth.login.LoginViewModel.Factory phoneSignInViewModelFactory() {
        // This is the auth.login LoginViewModel, built from authRepository and
        // initialDataRepository only.
        return () -> bind(new auth.login.LoginViewModel(authRepository.get(), initialDataRepository.get()));
    }

    @Override
    public app.di3.PasswordChangeSuccessViewModel.ViewModelFactory passwordChangeSuccessViewModelFactory() {
        return () -> bind(new app.di3.PasswordChangeSuccessViewModel());
    }

    @Override
    public app.writesupport.WriteSupportViewModel.Factory writeSupportViewModelFactory() {
        return () -> bind(new app.writesupport.WriteSupportViewModel(profileRepository.get(), profileHostOutput.get(), appSettings.get()));
    }

    @Override
    public app.feedback2.FeedbackViewModel.Factory feedbackViewModelFactory() {
        return () -> bind(new app.feedback2.FeedbackViewModel(profileRepository.get(), feedbackDataSource.get(), initialDataRepository.get()));
    }

    @Override
    public notification.history.NotificationHistoryViewModel.NotificationHistoryViewModelProvider notificationHistoryViewModelProvider() {
        return () -> bind(new notification.history.NotificationHistoryViewModel(appPreferences.get(), pushNotificationRepository.get(), initialDataRepository.get()));
    }

    @Override
    public profile.edit.ProfileViewModel.ProfileHost profileEditHost() {
        // profile.edit.ProfileViewModel is a different class from the app.profile2
        // ProfileViewModel above.
        return () -> bind(new profile.edit.ProfileViewModel(profileRepository.get()));
    }

    @Override
    public ru.telnelio.wine.features.profile.crop_image.CropImageViewModel.Factory cropImageViewModelFactory() {
        return () -> bind(new ru.telnelio.wine.features.profile.crop_image.CropImageViewModel(profileRepository.get()));
    }

    @Override
    public di.ActivityComponent activityComponent() {
        // Passes the provider objects themselves, not their values. The child component therefore
        // shares these scoped instances and creates them only when it needs them, and each call
        // makes a new child component.
        return new di.DaggerActivityComponent(profileRepository, appPreferences, homeRepository, categoryRepository, productRepository, authRepository);
    }

    @Override
    public ru.telnelio.wine.features.example.ExampleViewModel.Factory exampleViewModelFactory() {
        // The text argument is the view model's only input before bind.
        return text -> bind(new ru.telnelio.wine.features.example.ExampleViewModel(text));
    }
}
