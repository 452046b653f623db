/*
 * Supplies a GooglePlaySubManager from PlatformModule.provideSubManager, built from a Context and
 * a CoroutineScope. get() resolves both providers at call time and passes them on. The static
 * method throws NullPointerException if the module returns null.
 */
package com.lorrevio.lorrevio.di;

import android.content.Context;

import com.lorrevio.lorrevio.billing.GooglePlaySubManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class PlatformModule_ProvideSubManagerFactory implements Factory<GooglePlaySubManager> {
  private final Provider<Context> contextProvider;

  /**
   * This provider is resolved only inside get(), after the Context provider, because Java
   * evaluates arguments left to right.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public PlatformModule_ProvideSubManagerFactory(Provider<Context> contextProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.contextProvider = contextProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public GooglePlaySubManager get() {
    return provideSubManager(contextProvider.get(), coroutineScopeProvider.get());
  }

  public static PlatformModule_ProvideSubManagerFactory create(Provider<Context> contextProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new PlatformModule_ProvideSubManagerFactory(contextProvider, coroutineScopeProvider);
  }

  /**
   * Callers that already hold a Context and a scope can call this directly and skip the providers.
   */
  public static GooglePlaySubManager provideSubManager(Context context,
      CoroutineScope coroutineScope) {
    return Preconditions.checkNotNullFromProvides(PlatformModule.INSTANCE.provideSubManager(context, coroutineScope));
  }
}
