/*
 * Builds SignInViewModel objects from three Providers: coroutine dispatchers, the auth repository
 * and the user repository. The get method takes one value from each provider and passes them to
 * newInstance, which forwards them to the constructor. The create method is a static shorthand for
 * the constructor, with the same three providers in the same order.
 */
package com.lorrevio.lorrevio.feature.signin;

import com.lorrevio.lorrevio.common.CoroutineDispatchers;
import com.lorrevio.lorrevio.data.auth.AuthRepository;
import com.lorrevio.lorrevio.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInViewModel_Factory implements Factory<SignInViewModel> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public SignInViewModel_Factory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SignInViewModel get() {
    // The providers are read in argument order (dispatchers, then auth, then user), and each call
    // builds a separate view model.
    return newInstance(dispatchersProvider.get(), authRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static SignInViewModel_Factory create(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new SignInViewModel_Factory(dispatchersProvider, authRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Builds a view model straight from values that are already in hand, with no provider lookup. It
   * forwards the arguments by position, so their order must match the SignInViewModel constructor.
   */
  public static SignInViewModel newInstance(CoroutineDispatchers dispatchers,
      AuthRepository authRepository, UserRepository userRepository) {
    return new SignInViewModel(dispatchers, authRepository, userRepository);
  }
}
