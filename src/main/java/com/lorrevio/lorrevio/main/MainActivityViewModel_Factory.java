/*
 * Supplies MainActivityViewModel instances to Dagger by holding a Provider for each of the seven
 * constructor dependencies. get() resolves all seven providers on each call and passes the values
 * to newInstance, which calls the constructor. create offers a static way to wire the factory from
 * providers. Beyond its final provider fields the factory keeps no state, so one instance can
 * serve any number of get() calls.
 */
package com.lorrevio.lorrevio.main;

import com.lorrevio.lorrevio.common.CoroutineDispatchers;
import com.lorrevio.lorrevio.core.datastore.InAppReviewStore;
import com.lorrevio.lorrevio.core.datastore.UserDataStore;
import com.lorrevio.lorrevio.data.legacy.LegacyRepository;
import com.lorrevio.lorrevio.data.subscription.SubscriptionRepository;
import com.lorrevio.lorrevio.data.usecase.LogoutUseCase;
import com.lorrevio.lorrevio.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  private final Provider<InAppReviewStore> inAppReviewStoreProvider;

  private final Provider<UserDataStore> userDataStoreProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Provides the LogoutUseCase that the view model receives as its logout parameter.
   */
  private final Provider<LogoutUseCase> logoutProvider;

  private final Provider<SubscriptionRepository> subRepositoryProvider;

  private final Provider<LegacyRepository> legacyRepositoryProvider;

  /**
   * The providers are only stored here, so no dependency is created until get() runs.
   */
  public MainActivityViewModel_Factory(Provider<InAppReviewStore> inAppReviewStoreProvider,
      Provider<UserDataStore> userDataStoreProvider,
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<LogoutUseCase> logoutProvider,
      Provider<SubscriptionRepository> subRepositoryProvider,
      Provider<LegacyRepository> legacyRepositoryProvider) {
    this.inAppReviewStoreProvider = inAppReviewStoreProvider;
    this.userDataStoreProvider = userDataStoreProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.logoutProvider = logoutProvider;
    this.subRepositoryProvider = subRepositoryProvider;
    this.legacyRepositoryProvider = legacyRepositoryProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // Every provider is queried once per call, even for a dependency the view model may not use;
    // an unscoped provider therefore yields a new dependency for each view model built.
    return newInstance(inAppReviewStoreProvider.get(), userDataStoreProvider.get(), dispatchersProvider.get(), userRepositoryProvider.get(), logoutProvider.get(), subRepositoryProvider.get(), legacyRepositoryProvider.get());
  }

  /**
   * Equivalent to calling the constructor with these seven providers, in the same order.
   */
  public static MainActivityViewModel_Factory create(
      Provider<InAppReviewStore> inAppReviewStoreProvider,
      Provider<UserDataStore> userDataStoreProvider,
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<LogoutUseCase> logoutProvider,
      Provider<SubscriptionRepository> subRepositoryProvider,
      Provider<LegacyRepository> legacyRepositoryProvider) {
    return new MainActivityViewModel_Factory(inAppReviewStoreProvider, userDataStoreProvider, dispatchersProvider, userRepositoryProvider, logoutProvider, subRepositoryProvider, legacyRepositoryProvider);
  }

  /**
   * Builds the view model from already resolved values and bypasses the providers, for callers
   * that already hold every dependency.
   */
  public static MainActivityViewModel newInstance(InAppReviewStore inAppReviewStore,
      UserDataStore userDataStore, CoroutineDispatchers dispatchers,
      UserRepository userRepository, LogoutUseCase logout,
      SubscriptionRepository subRepository, LegacyRepository legacyRepository) {
    return new MainActivityViewModel(inAppReviewStore, userDataStore, dispatchers, userRepository, logout, subRepository, legacyRepository);
  }
}
