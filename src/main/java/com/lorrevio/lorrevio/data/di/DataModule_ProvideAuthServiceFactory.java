/*
 * Provides AuthService to Dagger by passing the injected Retrofit to DataModule.provideAuthService.
 */
package com.lorrevio.lorrevio.data.di;

import com.lorrevio.lorrevio.data.auth.AuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DataModule_ProvideAuthServiceFactory implements Factory<AuthService> {
  // The Retrofit is held as a provider and is fetched in get(), not when the factory is built.
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_ProvideAuthServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  // Each get() fetches the Retrofit from the provider and builds the service through the static
  // method below.
  @Override
  public AuthService get() {
    return provideAuthService(retrofitProvider.get());
  }

  public static DataModule_ProvideAuthServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideAuthServiceFactory(retrofitProvider);
  }

  // checkNotNullFromProvides throws a NullPointerException if DataModule returns null, so a null
  // never reaches an injection site.
  public static AuthService provideAuthService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideAuthService(retrofit));
  }
}
