/*
 * Provides UserService to Dagger by passing the injected Retrofit to DataModule.provideUserService.
 */
package com.lorrevio.lorrevio.data.di;

import com.lorrevio.lorrevio.data.user.UserService;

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
public final class DataModule_ProvideUserServiceFactory implements Factory<UserService> {
  // The Retrofit is held as a provider and is fetched in get(), not when the factory is built.
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_ProvideUserServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  // Each get() fetches the Retrofit from the provider and builds the service through the static
  // method below.
  @Override
  public UserService get() {
    return provideUserService(retrofitProvider.get());
  }

  public static DataModule_ProvideUserServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideUserServiceFactory(retrofitProvider);
  }

  // checkNotNullFromProvides throws a NullPointerException if DataModule returns null, so a null
  // never reaches an injection site.
  public static UserService provideUserService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideUserService(retrofit));
  }
}
