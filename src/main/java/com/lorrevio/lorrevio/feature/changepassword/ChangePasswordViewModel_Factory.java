/*
 * Builds ChangePasswordViewModel instances for Dagger. The dispatchers and user repository
 * providers are stored once at construction. Each get() resolves them and hands the results to
 * newInstance, which is the one place the view-model constructor is called.
 */
package com.lorrevio.lorrevio.feature.changepassword;

import com.lorrevio.lorrevio.common.CoroutineDispatchers;
import com.lorrevio.lorrevio.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordViewModel_Factory implements Factory<ChangePasswordViewModel> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ChangePasswordViewModel_Factory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ChangePasswordViewModel get() {
    // Each call asks both providers again, so whether the dispatchers and repository are shared or
    // new depends on how those providers are scoped, not on this factory.
    return newInstance(dispatchersProvider.get(), userRepositoryProvider.get());
  }

  public static ChangePasswordViewModel_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ChangePasswordViewModel_Factory(dispatchersProvider, userRepositoryProvider);
  }

  public static ChangePasswordViewModel newInstance(CoroutineDispatchers dispatchers,
      UserRepository userRepository) {
    return new ChangePasswordViewModel(dispatchers, userRepository);
  }
}
