/*
 * Supplies AuthRepositoryImpl to Dagger from four dependencies: coroutine dispatchers, the
 * ResponseHandler, the UserDataStore and the AuthService. create captures the providers once, and
 * get resolves them in the same order as the constructor parameters. Each call to get builds a new
 * repository, so any single-instance behaviour must come from scoping outside this class.
 */
package com.lorrevio.lorrevio.data.auth;

import com.lorrevio.lorrevio.common.CoroutineDispatchers;
import com.lorrevio.lorrevio.core.datastore.UserDataStore;
import com.lorrevio.lorrevio.data.ResponseHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AuthRepositoryImpl_Factory implements Factory<AuthRepositoryImpl> {
  // The four provider fields map one-to-one onto the AuthRepositoryImpl constructor arguments.
  // Adding a dependency means adding a field and a parameter to the constructor, create and
  // newInstance.
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  private final Provider<UserDataStore> userDataStoreProvider;

  private final Provider<AuthService> serviceProvider;

  public AuthRepositoryImpl_Factory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<ResponseHandler> responseHandlerProvider,
      Provider<UserDataStore> userDataStoreProvider, Provider<AuthService> serviceProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.responseHandlerProvider = responseHandlerProvider;
    this.userDataStoreProvider = userDataStoreProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AuthRepositoryImpl get() {
    // Providers are resolved left to right, with the dispatchers first and the service last.
    return newInstance(dispatchersProvider.get(), responseHandlerProvider.get(), userDataStoreProvider.get(), serviceProvider.get());
  }

  public static AuthRepositoryImpl_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<ResponseHandler> responseHandlerProvider,
      Provider<UserDataStore> userDataStoreProvider, Provider<AuthService> serviceProvider) {
    return new AuthRepositoryImpl_Factory(dispatchersProvider, responseHandlerProvider, userDataStoreProvider, serviceProvider);
  }

  public static AuthRepositoryImpl newInstance(CoroutineDispatchers dispatchers,
      ResponseHandler responseHandler, UserDataStore userDataStore, AuthService service) {
    return new AuthRepositoryImpl(dispatchers, responseHandler, userDataStore, service);
  }
}
