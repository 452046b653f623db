/*
 * Builds ForgotPasswordViewModel instances for Dagger. It holds providers for the dispatchers and
 * the auth repository, resolves both on each get(), and passes them to newInstance, which is the
 * only caller of the view-model constructor.
 */
package com.lorrevio.lorrevio.feature.forgotpassword;

import com.lorrevio.lorrevio.common.CoroutineDispatchers;
import com.lorrevio.lorrevio.data.auth.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordViewModel_Factory implements Factory<ForgotPasswordViewModel> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public ForgotPasswordViewModel_Factory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {
    // Both providers are queried on every call, so repeated get() calls yield new view models
    // whose dependencies are shared only if their providers are scoped that way.
    return newInstance(dispatchersProvider.get(), authRepositoryProvider.get());
  }

  public static ForgotPasswordViewModel_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new ForgotPasswordViewModel_Factory(dispatchersProvider, authRepositoryProvider);
  }

  public static ForgotPasswordViewModel newInstance(CoroutineDispatchers dispatchers,
      AuthRepository authRepository) {
    return new ForgotPasswordViewModel(dispatchers, authRepository);
  }
}
