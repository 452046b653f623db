/*
 * Supplies a CoroutineScope from PlatformModule.provideCoroutineScope. It takes no inputs, so
 * create() hands out a single factory held in InstanceHolder.
 */
package com.lorrevio.lorrevio.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class PlatformModule_ProvideCoroutineScopeFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return provideCoroutineScope();
  }

  public static PlatformModule_ProvideCoroutineScopeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineScope provideCoroutineScope() {
    // Each call asks the module again, so whether callers share one scope depends on what the
    // module returns.
    return Preconditions.checkNotNullFromProvides(PlatformModule.INSTANCE.provideCoroutineScope());
  }

  private static final class InstanceHolder {
    private static final PlatformModule_ProvideCoroutineScopeFactory INSTANCE = new PlatformModule_ProvideCoroutineScopeFactory();
  }
}
