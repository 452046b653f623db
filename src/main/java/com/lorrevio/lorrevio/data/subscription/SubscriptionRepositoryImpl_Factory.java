/*
 * Builds SubscriptionRepositoryImpl objects by holding three providers and asking each one for a
 * value on every get call. The static create and newInstance methods let callers either wrap
 * providers or build directly from instances they already hold.
 */
package com.lorrevio.lorrevio.data.subscription;

import com.lorrevio.lorrevio.common.CoroutineDispatchers;
import com.lorrevio.lorrevio.data.ResponseHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps the providers only and resolves nothing at construction, so dependencies are fetched
 * lazily when get runs.
 */
public final class SubscriptionRepositoryImpl_Factory implements Factory<SubscriptionRepositoryImpl> {
  private final Provider<SubscriptionService> serviceProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  public SubscriptionRepositoryImpl_Factory(Provider<SubscriptionService> serviceProvider,
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    this.serviceProvider = serviceProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.responseHandlerProvider = responseHandlerProvider;
  }

  @Override
  public SubscriptionRepositoryImpl get() {
    // The argument order must match the SubscriptionRepositoryImpl constructor: service,
    // dispatchers, then response handler.
    return newInstance(serviceProvider.get(), dispatchersProvider.get(), responseHandlerProvider.get());
  }

  public static SubscriptionRepositoryImpl_Factory create(
      Provider<SubscriptionService> serviceProvider,
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    return new SubscriptionRepositoryImpl_Factory(serviceProvider, dispatchersProvider, responseHandlerProvider);
  }

  /**
   * Skips the providers, so a caller with ready instances can build the repository without
   * creating a factory.
   */
  public static SubscriptionRepositoryImpl newInstance(SubscriptionService service,
      CoroutineDispatchers dispatchers, ResponseHandler responseHandler) {
    return new SubscriptionRepositoryImpl(service, dispatchers, responseHandler);
  }
}
