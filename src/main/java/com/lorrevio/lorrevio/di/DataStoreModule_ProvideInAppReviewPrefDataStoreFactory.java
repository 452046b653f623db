/*
 * Supplies the DataStore that holds InAppReviewPref to the dependency graph. get() pulls a Context
 * and an InAppReviewPrefSerializer from the two providers and hands both to
 * DataStoreModule.INSTANCE. Callers that already hold both values can use the static method
 * directly and skip the providers.
 */
package com.lorrevio.lorrevio.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import com.lorrevio.lorrevio.core.data.InAppReviewPref;
import com.lorrevio.lorrevio.core.data.InAppReviewPrefSerializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideInAppReviewPrefDataStoreFactory implements Factory<DataStore<InAppReviewPref>> {
  /**
   * This provider is read on every get() and never at construction, so the Context is fetched only
   * when a store is requested.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<InAppReviewPrefSerializer> serializerProvider;

  public DataStoreModule_ProvideInAppReviewPrefDataStoreFactory(
      Provider<Context> appContextProvider,
      Provider<InAppReviewPrefSerializer> serializerProvider) {
    this.appContextProvider = appContextProvider;
    this.serializerProvider = serializerProvider;
  }

  @Override
  public DataStore<InAppReviewPref> get() {
    // The module runs again on each call because this class keeps no instance, so any sharing of
    // one DataStore has to come from the module or from outside this class.
    return provideInAppReviewPrefDataStore(appContextProvider.get(), serializerProvider.get());
  }

  public static DataStoreModule_ProvideInAppReviewPrefDataStoreFactory create(
      Provider<Context> appContextProvider,
      Provider<InAppReviewPrefSerializer> serializerProvider) {
    return new DataStoreModule_ProvideInAppReviewPrefDataStoreFactory(appContextProvider, serializerProvider);
  }

  public static DataStore<InAppReviewPref> provideInAppReviewPrefDataStore(Context appContext,
      InAppReviewPrefSerializer serializer) {
    // Throws NullPointerException if the module returns null, so a null never enters the graph.
    return Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.provideInAppReviewPrefDataStore(appContext, serializer));
  }
}
