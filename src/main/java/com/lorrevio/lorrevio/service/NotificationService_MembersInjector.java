/*
 * Fills the userDataStore field of an already constructed NotificationService from a held
 * provider; injectMembers resolves the provider and hands the value to the static setter.
 */
package com.lorrevio.lorrevio.service;

import com.lorrevio.lorrevio.core.datastore.UserDataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationService_MembersInjector implements MembersInjector<NotificationService> {
  private final Provider<UserDataStore> userDataStoreProvider;

  public NotificationService_MembersInjector(Provider<UserDataStore> userDataStoreProvider) {
    this.userDataStoreProvider = userDataStoreProvider;
  }

  public static MembersInjector<NotificationService> create(
      Provider<UserDataStore> userDataStoreProvider) {
    return new NotificationService_MembersInjector(userDataStoreProvider);
  }

  @Override
  public void injectMembers(NotificationService instance) {
    // The provider is resolved on each call, so injecting the same service twice may assign a
    // different instance if the provider is unscoped.
    injectUserDataStore(instance, userDataStoreProvider.get());
  }

  public static void injectUserDataStore(NotificationService instance,
      UserDataStore userDataStore) {
    instance.userDataStore = userDataStore;
  }
}
