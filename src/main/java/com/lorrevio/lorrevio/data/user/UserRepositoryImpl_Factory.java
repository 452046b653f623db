/*
 * Builds UserRepositoryImpl objects from four providers: dispatchers, response handler, user data
 * store and user service. get resolves all four on each call and hands them to newInstance. create
 * wraps providers, and newInstance builds straight from instances.
 */
package com.lorrevio.lorrevio.data.user;

import com.lorrevio.lorrevio.common.CoroutineDispatchers;
import com.lorrevio.lorrevio.core.datastore.UserDataStore;
import com.lorrevio.lorrevio.data.ResponseHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepositoryImpl_Factory implements Factory<UserRepositoryImpl> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  private final Provider<UserDataStore> userDataStoreProvider;

  private final Provider<UserService> serviceProvider;

  /**
   * The parameter order here differs from the subscription factory, with dispatchers first and the
   * service last, so callers must pass providers in exactly this order.
   */
  public UserRepositoryImpl_Factory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<ResponseHandler> responseHandlerProvider,
      Provider<UserDataStore> userDataStoreProvider, Provider<UserService> serviceProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.responseHandlerProvider = responseHandlerProvider;
    this.userDataStoreProvider = userDataStoreProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UserRepositoryImpl get() {
    // Resolves the providers in field order and forwards them unchanged, matching the
    // UserRepositoryImpl constructor order.
    return newInstance(dispatchersProvider.get(), responseHandlerProvider.get(), userDataStoreProvider.get(), serviceProvider.get());
  }

  public static UserRepositoryImpl_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<ResponseHandler> responseHandlerProvider,
      Provider<UserDataStore> userDataStoreProvider, Provider<UserService> serviceProvider) {
    return new UserRepositoryImpl_Factory(dispatchersProvider, responseHandlerProvider, userDataStoreProvider, serviceProvider);
  }

  /**
   * Passes the four values positionally, so swapping two arguments of the same type would still
   * compile.
   */
  public static UserRepositoryImpl newInstance(CoroutineDispatchers dispatchers,
      ResponseHandler responseHandler, UserDataStore userDataStore, UserService service) {
    return new UserRepositoryImpl(dispatchers, responseHandler, userDataStore, service);
  }
}
