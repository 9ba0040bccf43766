package app.di;

import app.gravity.GravityFieldRepository;

import app.favorite.flow.ProfileRepository;

import app.ui.base.StateBinder;
import app.ui.base.DataSource;

import app.inject.e_2;

import cart.CartRefreshOutput;

import config.ConfigRepository;

import remoteconfig.RemoteConfigSource;

import app.local.AppPreferences;

import app.hints.InitialDataRepository;

import cart.remote.CartRepository;

import api.client.EventsRepository;

import app.push.PushNotificationRepository;

import app.settings.AppSettings;

import app.home2.HomeRepository;

import ru.telnelio.wine.features.container.ContainerViewModel;

/**
 * Builds a ContainerViewModel and then runs both StateBinder steps on it. Each held field is tied
 * to a view-model argument by its position, not by its name: dataProvider feeds the
 * GravityFieldRepository argument.
 */
public final class ContainerFactory {
  private final e_2<GravityFieldRepository> dataProvider;

  private final e_2<ConfigRepository> configProvider;

  private final e_2<ProfileRepository> navigatorProvider;

  private final e_2<RemoteConfigSource> storeProvider;

  /**
   * Both this field and startupProvider hold AppPreferences, so swapping them still compiles. This
   * one goes to the view-model constructor; startupProvider goes to bindListener.
   */
  private final e_2<AppPreferences> networkProvider;

  private final e_2<InitialDataRepository> cacheProvider;

  private final e_2<CartRepository> sessionProvider;

  private final e_2<EventsRepository> clockProvider;

  private final e_2<PushNotificationRepository> loggerProvider;

  private final e_2<CartRefreshOutput> resourcesProvider;

  private final e_2<AppSettings> analyticsProvider;

  private final e_2<HomeRepository> authProvider;

  private final e_2<DataSource> lifecycleProvider;

  private final e_2<AppPreferences> startupProvider;

  public ContainerFactory(e_2<GravityFieldRepository> dataProvider,
      e_2<ConfigRepository> configProvider, e_2<ProfileRepository> navigatorProvider,
      e_2<RemoteConfigSource> storeProvider, e_2<AppPreferences> networkProvider,
      e_2<InitialDataRepository> cacheProvider, e_2<CartRepository> sessionProvider,
      e_2<EventsRepository> clockProvider,
      e_2<PushNotificationRepository> loggerProvider,
      e_2<CartRefreshOutput> resourcesProvider, e_2<AppSettings> analyticsProvider,
      e_2<HomeRepository> authProvider, e_2<DataSource> lifecycleProvider,
      e_2<AppPreferences> startupProvider) {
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
   * The argument order must match the constructor exactly. The two AppPreferences arguments share
   * a type, so a mix-up there is not caught at compile time.
   */
  public static ContainerFactory create(e_2<GravityFieldRepository> dataProvider,
      e_2<ConfigRepository> configProvider, e_2<ProfileRepository> navigatorProvider,
      e_2<RemoteConfigSource> storeProvider, e_2<AppPreferences> networkProvider,
      e_2<InitialDataRepository> cacheProvider, e_2<CartRepository> sessionProvider,
      e_2<EventsRepository> clockProvider,
      e_2<PushNotificationRepository> loggerProvider,
      e_2<CartRefreshOutput> resourcesProvider, e_2<AppSettings> analyticsProvider,
      e_2<HomeRepository> authProvider, e_2<DataSource> lifecycleProvider,
      e_2<AppPreferences> startupProvider) {
    return new ContainerFactory(dataProvider, configProvider, navigatorProvider, storeProvider, networkProvider, cacheProvider, sessionProvider, clockProvider, loggerProvider, resourcesProvider, analyticsProvider, authProvider, lifecycleProvider, startupProvider);
  }

  /**
   * Only constructs the view model and runs no StateBinder step. Callers that need a bound
   * instance must use get().
   */
  public static ContainerViewModel createContainer(GravityFieldRepository repository,
      ConfigRepository favoritesRepository, ProfileRepository navigator,
      RemoteConfigSource authRepository, AppPreferences networkMonitor,
      InitialDataRepository appOpenAgentState, CartRepository cartRepository,
      EventsRepository eventsRepository, PushNotificationRepository notificationManager,
      CartRefreshOutput resources, AppSettings analytics, HomeRepository homeRepository) {
    return new ContainerViewModel(repository, favoritesRepository, navigator, authRepository, networkMonitor, appOpenAgentState, cartRepository, eventsRepository, notificationManager, resources, analytics, homeRepository);
  }

  public ContainerViewModel get() {
    // get() is called on every field each time this method runs. Nothing is cached here, so each
    // call yields a separate view model.
    ContainerViewModel instance = createContainer(dataProvider.get(),configProvider.get(),navigatorProvider.get(),storeProvider.get(),networkProvider.get(),cacheProvider.get(),sessionProvider.get(),clockProvider.get(),loggerProvider.get(),resourcesProvider.get(),analyticsProvider.get(),authProvider.get());
    // Binding needs the finished instance, so both binds run after construction and before the
    // return. Callers never receive an unbound view model.
    StateBinder.bindModel(instance, lifecycleProvider.get());
    StateBinder.bindListener(instance, startupProvider.get());
    return instance;
  }
}
