/*
 * Supplies UserDataStoreImpl to Dagger by combining a DataStore of UserData with the
 * CoroutineDispatchers. Both come from providers stored at construction and are resolved only when
 * get is called.
 */
package com.lorrevio.lorrevio.core.datastore.impl;

import androidx.datastore.core.DataStore;

import com.lorrevio.lorrevio.common.CoroutineDispatchers;
import com.lorrevio.lorrevio.core.data.UserData;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserDataStoreImpl_Factory implements Factory<UserDataStoreImpl> {
  private final Provider<DataStore<UserData>> dataStoreProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  public UserDataStoreImpl_Factory(Provider<DataStore<UserData>> dataStoreProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public UserDataStoreImpl get() {
    // Each get yields a new UserDataStoreImpl, and any sharing of the underlying DataStore depends
    // on the scope of that provider.
    return newInstance(dataStoreProvider.get(), dispatchersProvider.get());
  }

  public static UserDataStoreImpl_Factory create(Provider<DataStore<UserData>> dataStoreProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new UserDataStoreImpl_Factory(dataStoreProvider, dispatchersProvider);
  }

  // Code that already holds the two dependencies can build the store here without going through
  // providers.
  public static UserDataStoreImpl newInstance(DataStore<UserData> dataStore,
      CoroutineDispatchers dispatchers) {
    return new UserDataStoreImpl(dataStore, dispatchers);
  }
}
