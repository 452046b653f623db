/*
 * Builds EditProfileViewModel instances for Dagger from providers of the dispatchers, the user
 * repository, the user data store and the Application. The providers are held from construction
 * and resolved on every get(). The resolved values go to newInstance, which alone calls the
 * view-model constructor.
 */
package com.lorrevio.lorrevio.feature.editprofile;

import android.app.Application;

import com.lorrevio.lorrevio.common.CoroutineDispatchers;
import com.lorrevio.lorrevio.core.datastore.UserDataStore;
import com.lorrevio.lorrevio.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditProfileViewModel_Factory implements Factory<EditProfileViewModel> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserDataStore> userDataStoreProvider;

  private final Provider<Application> appProvider;

  public EditProfileViewModel_Factory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserDataStore> userDataStoreProvider, Provider<Application> appProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userDataStoreProvider = userDataStoreProvider;
    this.appProvider = appProvider;
  }

  @Override
  public EditProfileViewModel get() {
    // All four providers are resolved again on each call, in parameter order, so how fresh each
    // dependency is depends on how its provider is scoped.
    return newInstance(dispatchersProvider.get(), userRepositoryProvider.get(), userDataStoreProvider.get(), appProvider.get());
  }

  public static EditProfileViewModel_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserDataStore> userDataStoreProvider, Provider<Application> appProvider) {
    return new EditProfileViewModel_Factory(dispatchersProvider, userRepositoryProvider, userDataStoreProvider, appProvider);
  }

  /**
   * get() routes through this method, so changing the view-model constructor's parameters means
   * changing this signature, get(), the fields and create() together.
   */
  public static EditProfileViewModel newInstance(CoroutineDispatchers dispatchers,
      UserRepository userRepository, UserDataStore userDataStore, Application app) {
    return new EditProfileViewModel(dispatchers, userRepository, userDataStore, app);
  }
}
