/*
 * Supplies a Retrofit instance from NetworkModule.provideSecure3Retrofit, using the same three
 * inputs as the other Retrofit factories: Json, AppConfig and OkHttpClient. The dependencies stay
 * behind providers until get() runs and then go straight into the module method. The static method
 * throws NullPointerException if the module returns null.
 */
package com.lorrevio.lorrevio.di;

import com.lorrevio.lorrevio.common.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideSecure3RetrofitFactory implements Factory<Retrofit> {
  private final Provider<Json> jsonProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideSecure3RetrofitFactory(Provider<Json> jsonProvider,
      Provider<AppConfig> appConfigProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.jsonProvider = jsonProvider;
    this.appConfigProvider = appConfigProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments resolve left to right, Json first, and nothing is stored between calls, so each
    // get() builds its result anew through the module.
    return provideSecure3Retrofit(jsonProvider.get(), appConfigProvider.get(), okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideSecure3RetrofitFactory create(Provider<Json> jsonProvider,
      Provider<AppConfig> appConfigProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideSecure3RetrofitFactory(jsonProvider, appConfigProvider, okHttpClientProvider);
  }

  public static Retrofit provideSecure3Retrofit(Json json, AppConfig appConfig,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSecure3Retrofit(json, appConfig, okHttpClient));
  }
}
