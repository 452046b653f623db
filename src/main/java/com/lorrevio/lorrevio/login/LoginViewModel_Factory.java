/*
 * Builds LoginViewModel instances for Dagger by holding one Provider per constructor dependency
 * and resolving both of them whenever a view model is requested.
 */
package com.lorrevio.lorrevio.login;

import com.lorrevio.lorrevio.common.CoroutineDispatchers;
import com.lorrevio.lorrevio.core.datastore.UserDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<UserDataStore> userDataStoreProvider;

  public LoginViewModel_Factory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<UserDataStore> userDataStoreProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.userDataStoreProvider = userDataStoreProvider;
  }

  @Override
  public LoginViewModel get() {
    // Both providers are queried on every call, so each get() constructs a new view model; whether
    // the dependencies are shared depends on the providers' own scopes.
    return newInstance(dispatchersProvider.get(), userDataStoreProvider.get());
  }

  public static LoginViewModel_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<UserDataStore> userDataStoreProvider) {
    return new LoginViewModel_Factory(dispatchersProvider, userDataStoreProvider);
  }

  /**
   * Builds the view model straight from already resolved values, with no providers involved.
   */
  public static LoginViewModel newInstance(CoroutineDispatchers dispatchers,
      UserDataStore userDataStore) {
    return new LoginViewModel(dispatchers, userDataStore);
  }
}
