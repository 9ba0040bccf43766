/*
 * Builds ContainerViewModel instances from fourteen injected providers. get asks twelve of them
 * for a value and hands those values by position to createContainer. It then passes the new model
 * to StateBinder twice: bindModel with the DataSource provider's value, and bindListener with the
 * value of the second AppPreferences provider. Both binding calls run only inside get, after
 * construction, so the static createContainer used alone yields a model without them. Providers
 * are queried on every get call; whether that yields fresh objects depends on the providers passed
 * in.
 */
package app.di;

import app.gravity.GravityFieldRepository;

import app.favorite.flow.ProfileRepository;

import app.ui.base.StateBinder;
import app.ui.base.DataSource;

import dagger.internal.Provider;

import cart.CartRefreshOutput;

import searchoutput.SearchOutput;

import config.RemoteConfigSource;

import app.local.AppPreferences;

import app.hints.InitialDataRepository;

import cart.remote.CartRepository;

import api.client.EventsRepository;

import app.push.PushNotificationRepository;

import app.settings.AppSettings;

import app.home2.HomeRepository;

import ru.telnelio.wine.features.container.ContainerViewModel;

public final class ContainerFactory {
  private final Provider<GravityFieldRepository> dataProvider;

  private final Provider<SearchOutput> configProvider;

  private final Provider<ProfileRepository> navigatorProvider;

  private final Provider<RemoteConfigSource> storeProvider;

  /**
   * networkProvider and startupProvider share the AppPreferences type but are kept apart:
   * networkProvider feeds the view-model constructor, while startupProvider is used only for the
   * bindListener call in get.
   */
  private final Provider<AppPreferences> networkProvider;

  private final Provider<InitialDataRepository> cacheProvider;

  private final Provider<CartRepository> sessionProvider;

  private final Provider<EventsRepository> clockProvider;

  private final Provider<PushNotificationRepository> loggerProvider;

  private final Provider<CartRefreshOutput> resourcesProvider;

  private final Provider<AppSettings> analyticsProvider;

  private final Provider<HomeRepository> authProvider;

  /**
   * Used only in get, for bindModel; its value never reaches the constructor.
   */
  private final Provider<DataSource> lifecycleProvider;

  private final Provider<AppPreferences> startupProvider;

  public ContainerFactory(Provider<GravityFieldRepository> dataProvider,
      Provider<SearchOutput> configProvider, Provider<ProfileRepository> navigatorProvider,
      Provider<RemoteConfigSource> storeProvider, Provider<AppPreferences> networkProvider,
      Provider<InitialDataRepository> cacheProvider, Provider<CartRepository> sessionProvider,
      Provider<EventsRepository> clockProvider,
      Provider<PushNotificationRepository> loggerProvider,
      Provider<CartRefreshOutput> resourcesProvider, Provider<AppSettings> analyticsProvider,
      Provider<HomeRepository> authProvider, Provider<DataSource> lifecycleProvider,
      Provider<AppPreferences> startupProvider) {
    this.dataProvider = dataProvider;
    this.configProvider = configProvider;
    this.navigatorProvider = navigatorProvider;
    this.storeProvider = storeProvider;
    this.networkProvider = networkProvider;
    this.cacheProvider = cacheProvider;
    this.sessionProvider = sessionProvider;
    this.clockProvider = clockProvider;
    this.loggerProvider = loggerProvider;
    this.resourcesProvider = resourcesProvider;
    this.analyticsProvider = analyticsProvider;
    this.authProvider = authProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.startupProvider = startupProvider;
  }

  /**
   * Static form of the constructor; it takes the same fourteen providers in the same order and
   * stores them unchanged.
   */
  public static ContainerFactory create(Provider<GravityFieldRepository> dataProvider,
      Provider<SearchOutput> configProvider, Provider<ProfileRepository> navigatorProvider,
      Provider<RemoteConfigSource> storeProvider, Provider<AppPreferences> networkProvider,
      Provider<InitialDataRepository> cacheProvider, Provider<CartRepository> sessionProvider,
      Provider<EventsRepository> clockProvider,
      Provider<PushNotificationRepository> loggerProvider,
      Provider<CartRefreshOutput> resourcesProvider, Provider<AppSettings> analyticsProvider,
      Provider<HomeRepository> authProvider, Provider<DataSource> lifecycleProvider,
      Provider<AppPreferences> startupProvider) {
    return new ContainerFactory(dataProvider, configProvider, navigatorProvider, storeProvider, networkProvider, cacheProvider, sessionProvider, clockProvider, loggerProvider, resourcesProvider, analyticsProvider, authProvider, lifecycleProvider, startupProvider);
  }

  /**
   * Builds the model from already resolved values and runs no StateBinder call, so a caller using
   * it directly gets an unbound model. Arguments go to the ContainerViewModel constructor in the
   * order received.
   */
  public static ContainerViewModel createContainer(GravityFieldRepository repository,
      SearchOutput favoritesRepository, ProfileRepository navigator,
      RemoteConfigSource authRepository, AppPreferences networkMonitor,
      InitialDataRepository appOpenAgentState, CartRepository cartRepository,
      EventsRepository eventsRepository, PushNotificationRepository notificationManager,
      CartRefreshOutput resources, AppSettings analytics, HomeRepository homeRepository) {
    return new ContainerViewModel(repository, favoritesRepository, navigator, authRepository, networkMonitor, appOpenAgentState, cartRepository, eventsRepository, notificationManager, resources, analytics, homeRepository);
  }

  public ContainerViewModel get() {
    // Each provider is matched to a parameter by position only; for example, configProvider's
    // SearchOutput fills the second slot, favoritesRepository. Reordering the arguments here
    // shifts every later one.
    ContainerViewModel instance = createContainer(dataProvider.get(),configProvider.get(),navigatorProvider.get(),storeProvider.get(),networkProvider.get(),cacheProvider.get(),sessionProvider.get(),clockProvider.get(),loggerProvider.get(),resourcesProvider.get(),analyticsProvider.get(),authProvider.get());
    // Binding runs on the finished instance, bindModel before bindListener;
    // OrderDetailsFactory.get uses the same order.
    StateBinder.bindModel(instance, lifecycleProvider.get());
    StateBinder.bindListener(instance, startupProvider.get());
    return instance;
  }
}
