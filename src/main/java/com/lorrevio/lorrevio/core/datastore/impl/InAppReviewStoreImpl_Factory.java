/*
 * Creates InAppReviewStoreImpl for Dagger from two providers: the DataStore holding
 * InAppReviewPref and the CoroutineDispatchers. It passes both to the constructor in that order.
 * create wraps the providers once, and get resolves them on every call.
 */
package com.lorrevio.lorrevio.core.datastore.impl;

import androidx.datastore.core.DataStore;

import com.lorrevio.lorrevio.common.CoroutineDispatchers;
import com.lorrevio.lorrevio.core.data.InAppReviewPref;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InAppReviewStoreImpl_Factory implements Factory<InAppReviewStoreImpl> {
  private final Provider<DataStore<InAppReviewPref>> dataStoreProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  public InAppReviewStoreImpl_Factory(Provider<DataStore<InAppReviewPref>> dataStoreProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public InAppReviewStoreImpl get() {
    // The data store provider is resolved before the dispatchers provider. Both are fetched fresh
    // on each call, so nothing is cached here.
    return newInstance(dataStoreProvider.get(), dispatchersProvider.get());
  }

  public static InAppReviewStoreImpl_Factory create(
      Provider<DataStore<InAppReviewPref>> dataStoreProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new InAppReviewStoreImpl_Factory(dataStoreProvider, dispatchersProvider);
  }

  // The argument order must match the InAppReviewStoreImpl constructor, with the data store first
  // and the dispatchers second.
  public static InAppReviewStoreImpl newInstance(DataStore<InAppReviewPref> dataStore,
      CoroutineDispatchers dispatchers) {
    return new InAppReviewStoreImpl(dataStore, dispatchers);
  }
}
