/*
 * Builds InfoViewModel objects for Dagger. The factory holds a Provider of UserDataStore, and each
 * get call takes one store from it and passes that store to the static newInstance, which calls
 * the constructor.
 */
package com.lorrevio.lorrevio.feature.info;

import com.lorrevio.lorrevio.core.datastore.UserDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InfoViewModel_Factory implements Factory<InfoViewModel> {
  private final Provider<UserDataStore> userDataStoreProvider;

  public InfoViewModel_Factory(Provider<UserDataStore> userDataStoreProvider) {
    this.userDataStoreProvider = userDataStoreProvider;
  }

  @Override
  public InfoViewModel get() {
    // Each call returns a new view model. Whether the view models share one UserDataStore depends
    // only on how the provider's binding is scoped.
    return newInstance(userDataStoreProvider.get());
  }

  public static InfoViewModel_Factory create(Provider<UserDataStore> userDataStoreProvider) {
    return new InfoViewModel_Factory(userDataStoreProvider);
  }

  public static InfoViewModel newInstance(UserDataStore userDataStore) {
    return new InfoViewModel(userDataStore);
  }
}
