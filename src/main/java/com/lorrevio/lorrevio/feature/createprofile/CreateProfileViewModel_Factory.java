/*
 * Builds CreateProfileViewModel instances for Dagger from five providers: the dispatchers, the
 * user and subscription repositories, the Play subscription manager and the Application. The
 * providers are kept from construction, and get() resolves each one and passes the values to
 * newInstance. newInstance is the only place the view-model constructor is called, so a change to
 * that constructor's parameters must be mirrored in the fields, in both constructors here and in
 * create().
 */
package com.lorrevio.lorrevio.feature.createprofile;

import android.app.Application;

import com.lorrevio.lorrevio.billing.GooglePlaySubManager;
import com.lorrevio.lorrevio.common.CoroutineDispatchers;
import com.lorrevio.lorrevio.data.subscription.SubscriptionRepository;
import com.lorrevio.lorrevio.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateProfileViewModel_Factory implements Factory<CreateProfileViewModel> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  private final Provider<GooglePlaySubManager> googlePlaySubManagerProvider;

  private final Provider<Application> appProvider;

  public CreateProfileViewModel_Factory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<GooglePlaySubManager> googlePlaySubManagerProvider,
      Provider<Application> appProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.googlePlaySubManagerProvider = googlePlaySubManagerProvider;
    this.appProvider = appProvider;
  }

  @Override
  public CreateProfileViewModel get() {
    // Providers are resolved once per call, in the constructor's parameter order, so each new view
    // model gets whatever instance each provider yields at that moment.
    return newInstance(dispatchersProvider.get(), userRepositoryProvider.get(), subscriptionRepositoryProvider.get(), googlePlaySubManagerProvider.get(), appProvider.get());
  }

  /**
   * This static entry point only wraps the same five providers and resolves nothing itself, so no
   * dependency is built until get() runs.
   */
  public static CreateProfileViewModel_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<GooglePlaySubManager> googlePlaySubManagerProvider,
      Provider<Application> appProvider) {
    return new CreateProfileViewModel_Factory(dispatchersProvider, userRepositoryProvider, subscriptionRepositoryProvider, googlePlaySubManagerProvider, appProvider);
  }

  public static CreateProfileViewModel newInstance(CoroutineDispatchers dispatchers,
      UserRepository userRepository, SubscriptionRepository subscriptionRepository,
      GooglePlaySubManager googlePlaySubManager, Application app) {
    return new CreateProfileViewModel(dispatchers, userRepository, subscriptionRepository, googlePlaySubManager, app);
  }
}
