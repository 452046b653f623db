/*
 * Builds LegacyRepositoryImpl for Dagger from six dependencies: the two legacy secure services,
 * coroutine dispatchers, the UserDataStore, the ResponseHandler and AppConfig. create stores a
 * provider for each one. get resolves all six and forwards them to newInstance, which calls the
 * constructor. No instance is cached, so every get makes a new repository.
 */
package com.lorrevio.lorrevio.data.legacy;

import com.lorrevio.lorrevio.common.AppConfig;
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
public final class LegacyRepositoryImpl_Factory implements Factory<LegacyRepositoryImpl> {
  // The two legacy service providers have distinct types, so LegacySecure2Service and
  // LegacySecure3Service cannot be swapped by mistake.
  private final Provider<LegacySecure2Service> legacy2ServiceProvider;

  private final Provider<LegacySecure3Service> legacy3ServiceProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<UserDataStore> userDataStoreProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  // AppConfig is the last constructor argument. Its provider is resolved only when get is called,
  // after the other five.
  private final Provider<AppConfig> appConfigProvider;

  public LegacyRepositoryImpl_Factory(Provider<LegacySecure2Service> legacy2ServiceProvider,
      Provider<LegacySecure3Service> legacy3ServiceProvider,
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<UserDataStore> userDataStoreProvider,
      Provider<ResponseHandler> responseHandlerProvider, Provider<AppConfig> appConfigProvider) {
    this.legacy2ServiceProvider = legacy2ServiceProvider;
    this.legacy3ServiceProvider = legacy3ServiceProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.userDataStoreProvider = userDataStoreProvider;
    this.responseHandlerProvider = responseHandlerProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public LegacyRepositoryImpl get() {
    // Resolution follows the field order, from legacy2ServiceProvider to appConfigProvider. A
    // provider that throws stops construction before the later providers are reached.
    return newInstance(legacy2ServiceProvider.get(), legacy3ServiceProvider.get(), dispatchersProvider.get(), userDataStoreProvider.get(), responseHandlerProvider.get(), appConfigProvider.get());
  }

  public static LegacyRepositoryImpl_Factory create(
      Provider<LegacySecure2Service> legacy2ServiceProvider,
      Provider<LegacySecure3Service> legacy3ServiceProvider,
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<UserDataStore> userDataStoreProvider,
      Provider<ResponseHandler> responseHandlerProvider, Provider<AppConfig> appConfigProvider) {
    return new LegacyRepositoryImpl_Factory(legacy2ServiceProvider, legacy3ServiceProvider, dispatchersProvider, userDataStoreProvider, responseHandlerProvider, appConfigProvider);
  }

  // This direct construction path matches the LegacyRepositoryImpl constructor parameter for
  // parameter. Keep it in step with create and get whenever the constructor changes.
  public static LegacyRepositoryImpl newInstance(LegacySecure2Service legacy2Service,
      LegacySecure3Service legacy3Service, CoroutineDispatchers dispatchers,
      UserDataStore userDataStore, ResponseHandler responseHandler, AppConfig appConfig) {
    return new LegacyRepositoryImpl(legacy2Service, legacy3Service, dispatchers, userDataStore, responseHandler, appConfig);
  }
}
