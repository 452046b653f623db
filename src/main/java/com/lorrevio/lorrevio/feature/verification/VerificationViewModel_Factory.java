/*
 * Builds VerificationViewModel objects from three Providers: coroutine dispatchers, the auth
 * repository and an AndroidX SavedStateHandle. The get method resolves each provider in turn and
 * passes the values to newInstance, which forwards them to the constructor. The create method is a
 * static alternative to calling the constructor.
 */
package com.lorrevio.lorrevio.feature.verification;

import androidx.lifecycle.SavedStateHandle;

import com.lorrevio.lorrevio.common.CoroutineDispatchers;
import com.lorrevio.lorrevio.data.auth.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerificationViewModel_Factory implements Factory<VerificationViewModel> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * SavedStateHandle is AndroidX's key-value saved state for a ViewModel. This provider is read
   * again on every get call, once for each new view model.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public VerificationViewModel_Factory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public VerificationViewModel get() {
    // The providers are read in constructor order: dispatchers, auth repository, then saved state
    // handle.
    return newInstance(dispatchersProvider.get(), authRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static VerificationViewModel_Factory create(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new VerificationViewModel_Factory(dispatchersProvider, authRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Forwards the arguments by position, so their order must match the VerificationViewModel
   * constructor.
   */
  public static VerificationViewModel newInstance(CoroutineDispatchers dispatchers,
      AuthRepository authRepository, SavedStateHandle savedStateHandle) {
    return new VerificationViewModel(dispatchers, authRepository, savedStateHandle);
  }
}
