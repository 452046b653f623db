/*
 * Exposes DataModule's LegacySecure2Service to Dagger, creating it from the Retrofit instance that
 * retrofitProvider yields.
 */
package com.lorrevio.lorrevio.data.di;

import com.lorrevio.lorrevio.data.legacy.LegacySecure2Service;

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
public final class DataModule_ProvideLegacy2ServiceFactory implements Factory<LegacySecure2Service> {
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_ProvideLegacy2ServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LegacySecure2Service get() {
    // Retrofit is resolved on each call before delegating to the static method, so every get asks
    // DataModule for the service again.
    return provideLegacy2Service(retrofitProvider.get());
  }

  public static DataModule_ProvideLegacy2ServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideLegacy2ServiceFactory(retrofitProvider);
  }

  public static LegacySecure2Service provideLegacy2Service(Retrofit retrofit) {
    // If DataModule returns null, checkNotNullFromProvides throws here, so a missing service fails
    // at once instead of at a later use.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideLegacy2Service(retrofit));
  }
}
