/*
 * Builds IntroViewModel objects for Dagger from a Provider of InAppReviewStore. The get method
 * reads the store and passes it to newInstance, which calls the constructor. The create method
 * wraps a provider in a new factory.
 */
package com.lorrevio.lorrevio.intro;

import com.lorrevio.lorrevio.core.datastore.InAppReviewStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntroViewModel_Factory implements Factory<IntroViewModel> {
  private final Provider<InAppReviewStore> inAppReviewStoreProvider;

  public IntroViewModel_Factory(Provider<InAppReviewStore> inAppReviewStoreProvider) {
    this.inAppReviewStoreProvider = inAppReviewStoreProvider;
  }

  @Override
  public IntroViewModel get() {
    // Every call makes a new view model. Only the provider's binding decides whether those view
    // models share one InAppReviewStore.
    return newInstance(inAppReviewStoreProvider.get());
  }

  public static IntroViewModel_Factory create(
      Provider<InAppReviewStore> inAppReviewStoreProvider) {
    return new IntroViewModel_Factory(inAppReviewStoreProvider);
  }

  public static IntroViewModel newInstance(InAppReviewStore inAppReviewStore) {
    return new IntroViewModel(inAppReviewStore);
  }
}
