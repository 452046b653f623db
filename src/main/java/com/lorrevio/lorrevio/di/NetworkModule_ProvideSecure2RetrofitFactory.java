/*
 * Supplies a Retrofit instance from NetworkModule.provideSecure2Retrofit. get() fetches a Json, an
 * AppConfig and an OkHttpClient from its providers, in that order. The static method hands them to
 * the module and rejects a null result with NullPointerException.
 */
package com.lorrevio.lorrevio.di;

import com.lorrevio.lorrevio.common.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideSecure2RetrofitFactory implements Factory<Retrofit> {
  /**
   * The three provider fields match the module method's parameters one to one; they are final and
   * set only by the constructor.
   */
  private final Provider<Json> jsonProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideSecure2RetrofitFactory(Provider<Json> jsonProvider,
      Provider<AppConfig> appConfigProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.jsonProvider = jsonProvider;
    this.appConfigProvider = appConfigProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // No instance is cached, so each get() goes to the module again.
    return provideSecure2Retrofit(jsonProvider.get(), appConfigProvider.get(), okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideSecure2RetrofitFactory create(Provider<Json> jsonProvider,
      Provider<AppConfig> appConfigProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideSecure2RetrofitFactory(jsonProvider, appConfigProvider, okHttpClientProvider);
  }

  public static Retrofit provideSecure2Retrofit(Json json, AppConfig appConfig,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSecure2Retrofit(json, appConfig, okHttpClient));
  }
}
