/*
 * Fills the userDataStore field of a SplashActivity that already exists. The injectMembers method
 * reads a UserDataStore from the held provider and passes it to the static injectUserDataStore,
 * which assigns the field.
 */
package com.lorrevio.lorrevio.intro;

import com.lorrevio.lorrevio.core.datastore.UserDataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<UserDataStore> userDataStoreProvider;

  public SplashActivity_MembersInjector(Provider<UserDataStore> userDataStoreProvider) {
    this.userDataStoreProvider = userDataStoreProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<UserDataStore> userDataStoreProvider) {
    return new SplashActivity_MembersInjector(userDataStoreProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A new value is fetched from the provider on each call, so injecting the same activity twice
    // overwrites the field.
    injectUserDataStore(instance, userDataStoreProvider.get());
  }

  public static void injectUserDataStore(SplashActivity instance, UserDataStore userDataStore) {
    // This direct assignment requires the field to be accessible from this package. Until
    // injection runs, the field keeps its previous value.
    instance.userDataStore = userDataStore;
  }
}
