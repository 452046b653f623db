/*
 * Supplies an OkHttp Interceptor made by NetworkModule.provideHeaderInterceptor from an AppConfig
 * and a UserDataStore. get() resolves both providers on each call and passes the values straight
 * to the module. A null result throws NullPointerException.
 */
package com.lorrevio.lorrevio.di;

import com.lorrevio.lorrevio.common.AppConfig;
import com.lorrevio.lorrevio.core.datastore.UserDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class NetworkModule_ProvideHeaderInterceptorFactory implements Factory<Interceptor> {
  private final Provider<AppConfig> appConfigProvider;

  /**
   * The field is named preferences but is typed UserDataStore; it is passed to the module
   * unchanged as the second argument.
   */
  private final Provider<UserDataStore> preferencesProvider;

  public NetworkModule_ProvideHeaderInterceptorFactory(Provider<AppConfig> appConfigProvider,
      Provider<UserDataStore> preferencesProvider) {
    this.appConfigProvider = appConfigProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Interceptor get() {
    // AppConfig is fetched before UserDataStore, in the same order as the module method's
    // parameters.
    return provideHeaderInterceptor(appConfigProvider.get(), preferencesProvider.get());
  }

  public static NetworkModule_ProvideHeaderInterceptorFactory create(
      Provider<AppConfig> appConfigProvider, Provider<UserDataStore> preferencesProvider) {
    return new NetworkModule_ProvideHeaderInterceptorFactory(appConfigProvider, preferencesProvider);
  }

  public static Interceptor provideHeaderInterceptor(AppConfig appConfig,
      UserDataStore preferences) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideHeaderInterceptor(appConfig, preferences));
  }
}
