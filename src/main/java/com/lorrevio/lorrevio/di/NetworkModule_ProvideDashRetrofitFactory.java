/*
 * Supplies a Retrofit instance from NetworkModule.provideDashRetrofit, built from a Json, an
 * AppConfig and an OkHttpClient. get() resolves the three providers and passes the values to the
 * static method, which null-checks the module's result. The Secure2 and Secure3 factories take the
 * same three inputs and differ only in which module method they call.
 */
package com.lorrevio.lorrevio.di;

import com.lorrevio.lorrevio.common.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideDashRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Json> jsonProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideDashRetrofitFactory(Provider<Json> jsonProvider,
      Provider<AppConfig> appConfigProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.jsonProvider = jsonProvider;
    this.appConfigProvider = appConfigProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates the arguments left to right, so the Json provider is resolved first and the
    // OkHttpClient provider last.
    return provideDashRetrofit(jsonProvider.get(), appConfigProvider.get(), okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideDashRetrofitFactory create(Provider<Json> jsonProvider,
      Provider<AppConfig> appConfigProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideDashRetrofitFactory(jsonProvider, appConfigProvider, okHttpClientProvider);
  }

  public static Retrofit provideDashRetrofit(Json json, AppConfig appConfig,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideDashRetrofit(json, appConfig, okHttpClient));
  }
}
