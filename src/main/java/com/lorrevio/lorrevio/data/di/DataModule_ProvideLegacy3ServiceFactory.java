/*
 * Hands DataModule's LegacySecure3Service to Dagger, building it from whichever Retrofit the
 * provider returns.
 */
package com.lorrevio.lorrevio.data.di;

import com.lorrevio.lorrevio.data.legacy.LegacySecure3Service;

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
public final class DataModule_ProvideLegacy3ServiceFactory implements Factory<LegacySecure3Service> {
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_ProvideLegacy3ServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LegacySecure3Service get() {
    // No result is cached, so every get does a fresh Retrofit lookup and DataModule call.
    return provideLegacy3Service(retrofitProvider.get());
  }

  public static DataModule_ProvideLegacy3ServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideLegacy3ServiceFactory(retrofitProvider);
  }

  public static LegacySecure3Service provideLegacy3Service(Retrofit retrofit) {
    // DataModule is reached through its INSTANCE object. checkNotNullFromProvides rejects a null
    // result with an exception instead of letting it be injected.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideLegacy3Service(retrofit));
  }
}
