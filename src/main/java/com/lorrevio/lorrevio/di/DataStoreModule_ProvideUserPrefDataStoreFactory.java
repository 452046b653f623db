/*
 * Supplies the DataStore that holds UserData. get() reads a Context and a UserDataSerializer from
 * its providers at call time and passes them to DataStoreModule.INSTANCE. The static
 * provideUserPrefDataStore does the same work for callers that already have both values.
 */
package com.lorrevio.lorrevio.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import com.lorrevio.lorrevio.core.data.UserData;
import com.lorrevio.lorrevio.core.data.UserDataSerializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideUserPrefDataStoreFactory implements Factory<DataStore<UserData>> {
  private final Provider<Context> appContextProvider;

  private final Provider<UserDataSerializer> serializerProvider;

  public DataStoreModule_ProvideUserPrefDataStoreFactory(Provider<Context> appContextProvider,
      Provider<UserDataSerializer> serializerProvider) {
    this.appContextProvider = appContextProvider;
    this.serializerProvider = serializerProvider;
  }

  @Override
  public DataStore<UserData> get() {
    // Each call goes to the module again rather than returning a cached store.
    return provideUserPrefDataStore(appContextProvider.get(), serializerProvider.get());
  }

  public static DataStoreModule_ProvideUserPrefDataStoreFactory create(
      Provider<Context> appContextProvider, Provider<UserDataSerializer> serializerProvider) {
    return new DataStoreModule_ProvideUserPrefDataStoreFactory(appContextProvider, serializerProvider);
  }

  public static DataStore<UserData> provideUserPrefDataStore(Context appContext,
      UserDataSerializer serializer) {
    // A null from the module fails here with NullPointerException instead of reaching an injected
    // field.
    return Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.provideUserPrefDataStore(appContext, serializer));
  }
}
