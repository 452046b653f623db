/*
 * Supplies the OkHttpClient from NetworkModule.provideOkhttpClient, which is fed a Set of
 * Interceptor. The set arrives through one provider, so every interceptor in that set reaches the
 * module together in a single call.
 */
package com.lorrevio.lorrevio.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkhttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Set<Interceptor>> interceptorsProvider;

  public NetworkModule_ProvideOkhttpClientFactory(
      Provider<Set<Interceptor>> interceptorsProvider) {
    this.interceptorsProvider = interceptorsProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkhttpClient(interceptorsProvider.get());
  }

  public static NetworkModule_ProvideOkhttpClientFactory create(
      Provider<Set<Interceptor>> interceptorsProvider) {
    return new NetworkModule_ProvideOkhttpClientFactory(interceptorsProvider);
  }

  /**
   * A Set holds each Interceptor at most once, and an empty set is passed through as is.
   */
  public static OkHttpClient provideOkhttpClient(Set<Interceptor> interceptors) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkhttpClient(interceptors));
  }
}
