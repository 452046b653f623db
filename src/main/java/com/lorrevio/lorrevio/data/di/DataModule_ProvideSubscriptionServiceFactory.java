/*
 * Provides SubscriptionService to Dagger by passing the injected Retrofit to
 * DataModule.provideSubscriptionService.
 */
package com.lorrevio.lorrevio.data.di;

import com.lorrevio.lorrevio.data.subscription.SubscriptionService;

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
public final class DataModule_ProvideSubscriptionServiceFactory implements Factory<SubscriptionService> {
  // This is kept as a provider, so Retrofit is obtained only once a SubscriptionService is
  // requested.
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_ProvideSubscriptionServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SubscriptionService get() {
    return provideSubscriptionService(retrofitProvider.get());
  }

  public static DataModule_ProvideSubscriptionServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideSubscriptionServiceFactory(retrofitProvider);
  }

  public static SubscriptionService provideSubscriptionService(Retrofit retrofit) {
    // Creation is delegated to DataModule and the result is checked, throwing when it is null so
    // no consumer ever receives a null service.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideSubscriptionService(retrofit));
  }
}
