/*
 * Builds LogoutUseCaseImpl objects from a UserDataStore provider and a CoroutineScope provider.
 * Each get call asks both providers for a value and passes them to newInstance, which fixes the
 * constructor's argument order.
 */
package com.lorrevio.lorrevio.data.usecase.impl;

import com.lorrevio.lorrevio.core.datastore.UserDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class LogoutUseCaseImpl_Factory implements Factory<LogoutUseCaseImpl> {
  private final Provider<UserDataStore> userDataStoreProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public LogoutUseCaseImpl_Factory(Provider<UserDataStore> userDataStoreProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.userDataStoreProvider = userDataStoreProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public LogoutUseCaseImpl get() {
    // Both providers are resolved on every call, so the scope and data store are whatever the
    // providers return at that moment.
    return newInstance(userDataStoreProvider.get(), coroutineScopeProvider.get());
  }

  public static LogoutUseCaseImpl_Factory create(
      Provider<UserDataStore> userDataStoreProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new LogoutUseCaseImpl_Factory(userDataStoreProvider, coroutineScopeProvider);
  }

  /**
   * Lets a caller that already holds both instances construct the use case without a factory
   * object.
   */
  public static LogoutUseCaseImpl newInstance(UserDataStore userDataStore,
      CoroutineScope coroutineScope) {
    return new LogoutUseCaseImpl(userDataStore, coroutineScope);
  }
}
