/*
 * Supplies CoroutineDispatchers from PlatformModule.provideCoroutineDispatcher. The factory needs
 * no inputs, so create() returns one shared instance held in a nested class, and get() forwards to
 * the static method.
 */
package com.lorrevio.lorrevio.di;

import com.lorrevio.lorrevio.common.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlatformModule_ProvideCoroutineDispatcherFactory implements Factory<CoroutineDispatchers> {
  @Override
  public CoroutineDispatchers get() {
    return provideCoroutineDispatcher();
  }

  public static PlatformModule_ProvideCoroutineDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatchers provideCoroutineDispatcher() {
    // Rejects a null from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(PlatformModule.INSTANCE.provideCoroutineDispatcher());
  }

  private static final class InstanceHolder {
    private static final PlatformModule_ProvideCoroutineDispatcherFactory INSTANCE = new PlatformModule_ProvideCoroutineDispatcherFactory();
  }
}
