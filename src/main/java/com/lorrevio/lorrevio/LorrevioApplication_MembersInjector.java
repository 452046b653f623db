/*
 * Fills the application's `UserDataStore` field. It takes a value from the provider each time
 * `injectMembers` runs and assigns it straight to the instance.
 */
package com.lorrevio.lorrevio;

import com.lorrevio.lorrevio.core.datastore.UserDataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LorrevioApplication_MembersInjector implements MembersInjector<LorrevioApplication> {
  private final Provider<UserDataStore> userDataStoreProvider;

  public LorrevioApplication_MembersInjector(Provider<UserDataStore> userDataStoreProvider) {
    this.userDataStoreProvider = userDataStoreProvider;
  }

  public static MembersInjector<LorrevioApplication> create(
      Provider<UserDataStore> userDataStoreProvider) {
    return new LorrevioApplication_MembersInjector(userDataStoreProvider);
  }

  @Override
  public void injectMembers(LorrevioApplication instance) {
    // Calls `get()` on every injection. Whether the same store comes back each time depends on how
    // the provider is scoped.
    injectUserDataStore(instance, userDataStoreProvider.get());
  }

  public static void injectUserDataStore(LorrevioApplication instance,
      UserDataStore userDataStore) {
    // Writes the field directly, so it must stay non-private and visible from this package.
    instance.userDataStore = userDataStore;
  }
}
