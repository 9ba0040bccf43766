/*
 * Builds OrderDetailsViewModel instances for a given route. get takes the
 * OrderDetailScreenArgument from its caller, asks seven providers for values, and hands the route
 * and those values by position to createDetails. It then passes the new model to StateBinder:
 * bindModel with the DataSource provider's value, and bindListener with the second AppPreferences
 * provider's value. Binding happens only in get, after construction.
 */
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

import dagger.internal.Provider;

import ru.telnelio.wine.features.orders.details.OrderDetailsViewModel;

public final class OrderDetailsFactory {
  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<GravityFieldRepository> gravityFieldRepositoryProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  /**
   * preferencesProvider and listenerPreferencesProvider share the AppPreferences type. The first
   * feeds the constructor, where it fills the errorReporter parameter; the second is used only for
   * the bindListener call.
   */
  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<CartRepository> cartRepositoryProvider;

  private final Provider<StoresRepository> storesRepositoryProvider;

  /**
   * Used only by get, for bindModel.
   */
  private final Provider<DataSource> dataSourceProvider;

  private final Provider<AppPreferences> listenerPreferencesProvider;

  public OrderDetailsFactory(Provider<OrderRepository> orderRepositoryProvider,
      Provider<GravityFieldRepository> gravityFieldRepositoryProvider, Provider<ProductRepository> productRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider, Provider<AppPreferences> preferencesProvider,
      Provider<CartRepository> cartRepositoryProvider, Provider<StoresRepository> storesRepositoryProvider,
      Provider<DataSource> dataSourceProvider, Provider<AppPreferences> listenerPreferencesProvider) {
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
   * Static form of the constructor, taking the same nine providers in the same order.
   */
  public static OrderDetailsFactory create(Provider<OrderRepository> orderRepositoryProvider,
      Provider<GravityFieldRepository> gravityFieldRepositoryProvider, Provider<ProductRepository> productRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider, Provider<AppPreferences> preferencesProvider,
      Provider<CartRepository> cartRepositoryProvider, Provider<StoresRepository> storesRepositoryProvider,
      Provider<DataSource> dataSourceProvider, Provider<AppPreferences> listenerPreferencesProvider) {
    return new OrderDetailsFactory(orderRepositoryProvider, gravityFieldRepositoryProvider, productRepositoryProvider, profileRepositoryProvider, preferencesProvider, cartRepositoryProvider, storesRepositoryProvider, dataSourceProvider, listenerPreferencesProvider);
  }

  /**
   * The route is the only argument not drawn from a provider. This method runs no StateBinder
   * call, so a model built here directly stays unbound.
   */
  public static OrderDetailsViewModel createDetails(OrderDetailScreenArgument route,
      OrderRepository repository, GravityFieldRepository client, ProductRepository productRepository,
      ProfileRepository authState, AppPreferences errorReporter, CartRepository cartManager,
      StoresRepository storesRepository) {
    return new OrderDetailsViewModel(route, repository, client, productRepository, authState, errorReporter, cartManager, storesRepository);
  }

  /**
   * The route varies per call; the eight other inputs are fetched from providers on every call,
   * and a null route is passed on unchecked.
   */
  public OrderDetailsViewModel get(OrderDetailScreenArgument route) {
    // Position decides which provider fills which parameter; for example, preferencesProvider
    // lands in errorReporter, the sixth constructor slot.
    OrderDetailsViewModel instance = createDetails(route,orderRepositoryProvider.get(),gravityFieldRepositoryProvider.get(),productRepositoryProvider.get(),profileRepositoryProvider.get(),preferencesProvider.get(),cartRepositoryProvider.get(),storesRepositoryProvider.get());
    // bindModel runs before bindListener, matching ContainerFactory.get.
    StateBinder.bindModel(instance, dataSourceProvider.get());
    StateBinder.bindListener(instance, listenerPreferencesProvider.get());
    return instance;
  }
}
