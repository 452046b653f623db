/*
 * Builds SignUpViewModel objects from a Provider of coroutine dispatchers and a Provider of the
 * auth repository. The get method resolves both and hands them to newInstance, which calls the
 * constructor directly. The create method wraps the two providers in a new factory.
 */
package com.lorrevio.lorrevio.feature.signup;

import com.lorrevio.lorrevio.common.CoroutineDispatchers;
import com.lorrevio.lorrevio.data.auth.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpViewModel_Factory implements Factory<SignUpViewModel> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public SignUpViewModel_Factory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public SignUpViewModel get() {
    // Both providers are queried on every call, so each call returns its own view model built from
    // whatever the providers supply at that moment.
    return newInstance(dispatchersProvider.get(), authRepositoryProvider.get());
  }

  public static SignUpViewModel_Factory create(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new SignUpViewModel_Factory(dispatchersProvider, authRepositoryProvider);
  }

  /**
   * Arguments go to the constructor in the same positions, with dispatchers first and the auth
   * repository second.
   */
  public static SignUpViewModel newInstance(CoroutineDispatchers dispatchers,
      AuthRepository authRepository) {
    return new SignUpViewModel(dispatchers, authRepository);
  }
}
