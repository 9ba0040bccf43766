package app.orderdetails;

import app.repository.OrderRepository;

import app.gravity.GravityFieldRepository;

import app.product3.ProductRepository;

import app.favorite.flow.ProfileRepository;

import app.local.AppPreferences;

import cart.remote.CartRepository;

import app.shop2.StoresRepository;

import app.ui.base.DataSource;
import app.ui.base.StateBinder;

import app.inject.e_2;

import ru.telnelio.wine.features.orders.details.OrderDetailsViewModel;

/**
 * Same shape as the container factory, but the screen route is supplied per call rather than held.
 * Fields map to view-model arguments by position.
 */
public final class OrderDetailsFactory {
  private final e_2<OrderRepository> orderRepositoryProvider;

  private final e_2<GravityFieldRepository> gravityFieldRepositoryProvider;

  private final e_2<ProductRepository> productRepositoryProvider;

  private final e_2<ProfileRepository> profileRepositoryProvider;

  private final e_2<AppPreferences> preferencesProvider;

  private final e_2<CartRepository> cartRepositoryProvider;

  private final e_2<StoresRepository> storesRepositoryProvider;

  private final e_2<DataSource> dataSourceProvider;

  /**
   * Shares its type with preferencesProvider. This one feeds bindListener; preferencesProvider
   * feeds the view-model constructor.
   */
  private final e_2<AppPreferences> listenerPreferencesProvider;

  public OrderDetailsFactory(e_2<OrderRepository> orderRepositoryProvider,
      e_2<GravityFieldRepository> gravityFieldRepositoryProvider, e_2<ProductRepository> productRepositoryProvider,
      e_2<ProfileRepository> profileRepositoryProvider, e_2<AppPreferences> preferencesProvider,
      e_2<CartRepository> cartRepositoryProvider, e_2<StoresRepository> storesRepositoryProvider,
      e_2<DataSource> dataSourceProvider, e_2<AppPreferences> listenerPreferencesProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.gravityFieldRepositoryProvider = gravityFieldRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.storesRepositoryProvider = storesRepositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.listenerPreferencesProvider = listenerPreferencesProvider;
  }

  /**
   * The argument order must match the constructor. The two AppPreferences arguments are
   * interchangeable to the compiler.
   */
  public static OrderDetailsFactory create(e_2<OrderRepository> orderRepositoryProvider,
      e_2<GravityFieldRepository> gravityFieldRepositoryProvider, e_2<ProductRepository> productRepositoryProvider,
      e_2<ProfileRepository> profileRepositoryProvider, e_2<AppPreferences> preferencesProvider,
      e_2<CartRepository> cartRepositoryProvider, e_2<StoresRepository> storesRepositoryProvider,
      e_2<DataSource> dataSourceProvider, e_2<AppPreferences> listenerPreferencesProvider) {
    return new OrderDetailsFactory(orderRepositoryProvider, gravityFieldRepositoryProvider, productRepositoryProvider, profileRepositoryProvider, preferencesProvider, cartRepositoryProvider, storesRepositoryProvider, dataSourceProvider, listenerPreferencesProvider);
  }

  /**
   * Builds the view model without any StateBinder step. The route is passed through as given, so a
   * null route reaches the view model unchanged.
   */
  public static OrderDetailsViewModel createDetails(OrderDetailScreenArgument route,
      OrderRepository repository, GravityFieldRepository client, ProductRepository productRepository,
      ProfileRepository authState, AppPreferences errorReporter, CartRepository cartManager,
      StoresRepository storesRepository) {
    return new OrderDetailsViewModel(route, repository, client, productRepository, authState, errorReporter, cartManager, storesRepository);
  }

  /**
   * The route is not stored, so every call must supply it. Each call resolves all held fields
   * again.
   */
  public OrderDetailsViewModel get(OrderDetailScreenArgument route) {
    OrderDetailsViewModel instance = createDetails(route,orderRepositoryProvider.get(),gravityFieldRepositoryProvider.get(),productRepositoryProvider.get(),profileRepositoryProvider.get(),preferencesProvider.get(),cartRepositoryProvider.get(),storesRepositoryProvider.get());
    // Runs only after construction so the instance exists; both binds finish before it is
    // returned.
    StateBinder.bindModel(instance, dataSourceProvider.get());
    StateBinder.bindListener(instance, listenerPreferencesProvider.get());
    return instance;
  }
}
