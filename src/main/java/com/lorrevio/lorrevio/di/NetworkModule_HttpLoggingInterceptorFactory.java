/*
 * Supplies an OkHttp Interceptor that NetworkModule builds from the current AppConfig. get()
 * resolves the AppConfig provider and delegates to the static httpLoggingInterceptor, which
 * rejects a null result.
 */
package com.lorrevio.lorrevio.di;

import com.lorrevio.lorrevio.common.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class NetworkModule_HttpLoggingInterceptorFactory implements Factory<Interceptor> {
  private final Provider<AppConfig> appConfigProvider;

  public NetworkModule_HttpLoggingInterceptorFactory(Provider<AppConfig> appConfigProvider) {
    // The provider is kept unresolved so the AppConfig is fetched only when get() runs.
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public Interceptor get() {
    return httpLoggingInterceptor(appConfigProvider.get());
  }

  public static NetworkModule_HttpLoggingInterceptorFactory create(
      Provider<AppConfig> appConfigProvider) {
    return new NetworkModule_HttpLoggingInterceptorFactory(appConfigProvider);
  }

  public static Interceptor httpLoggingInterceptor(AppConfig appConfig) {
    // This method adds only the null check; how the interceptor behaves depends entirely on what
    // NetworkModule does with appConfig.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.httpLoggingInterceptor(appConfig));
  }
}
